/*
 * Shows a membership equity card as a borderless dialog pinned to the top of the screen, filled
 * from a GetEquityCardResponse passed in the arguments. onCreate reads that response, onCreateView
 * inflates the layout, starts a five-second auto-hide timer and calls bindViews, which sizes the
 * card, sets up swipe-up dismissal and calls applyLevelStyle to pick colours and artwork from
 * curLevelCode. The card stays hidden until the level's background bitmap arrives through
 * imageLoadListener, and a failed load dismisses the dialog. onActivityCreated styles the window
 * and logs a show event. Every method first asks ASMUtils.getInterface for a handler with a fixed
 * key and index, and when one exists it passes its arguments to that handler and returns without
 * running the body below.
 */
package ctrip.android.view.myctrip.widget;

import ctrip.android.view.myctrip.R;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.network.GetEquityCard;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.RoundParams;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

public class CTEquityCardDialog extends DialogFragment {
    /**
     * Created and started in onCreateView, so each view creation starts a new countdown, and when
     * it finishes it calls hide().
     */
    private HideCountDownTimer hideTimer;

    /**
     * Read from the arguments in onCreate and read again by bindViews, applyLevelStyle and
     * applyTextColor, so those methods run only after onCreate has set it.
     */
    private GetEquityCard.GetEquityCardResponse equityCardResponse;

    private CardView cardView;
    private ImageView backgroundImage;
    private LinearLayout detailLayout;
    private RelativeLayout levelRow;
    private TextView zeroLevelText;
    private View dividerView;
    private View progressView;

    private TextView nicknameText;
    private TextView nextLevelText;
    private TextView tvLevelHint;
    private TextView hotelDiscountText;
    private TextView tvMidLabel;
    private TextView levelText;
    private TextView tvLabel3;
    private TextView couponCountText;
    private TextView tvLabel4;
    private TextView tvLabel5;
    private TextView pointsFactorText;
    private TextView tvPointsLabel;

    private TextView tvEquityDesc1;
    private TextView tvEquityDesc2;
    private TextView tvEquityDesc3;
    private TextView tvEquityCount;

    private ImageView avatarImage;
    private ImageView bottomImage;

    private ImageView equityIcon1;
    private ImageView equityIcon2;
    private ImageView equityIcon3;

    /**
     * Vertical positions of the last ACTION_DOWN and ACTION_UP on the card, shared between calls
     * of the touch listener in bindViews.
     */
    float touchStartY;
    float touchEndY;

    /**
     * Callback for the per-level background bitmap that applyLevelStyle loads; it alone makes the
     * card visible, so until it succeeds the card stays GONE as bindViews left it.
     */
    private ImageLoadListener imageLoadListener = new ImageLoadListener() {
        @Override
        public void onLoadingStarted(String imageUri, ImageView imageView) {
            if (ASMUtils.getInterface("4974f443b10c27e6281d153333b21856", 1) != null) {
                ASMUtils.getInterface("4974f443b10c27e6281d153333b21856", 1).accessFunc(1, new Object[]{imageUri, imageView}, this);
                return;
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, ImageView imageView, Throwable failReson) {
            if (ASMUtils.getInterface("4974f443b10c27e6281d153333b21856", 2) != null) {
                ASMUtils.getInterface("4974f443b10c27e6281d153333b21856", 2).accessFunc(2, new Object[]{imageUri, imageView, failReson}, this);
                return;
            }
            // A failed background load dismisses the whole dialog rather than showing the card
            // without its artwork.
            hide();
        }

        @Override
        public void onLoadingComplete(String imageUri, ImageView imageView, Bitmap bitmap) {
            if (ASMUtils.getInterface("4974f443b10c27e6281d153333b21856", 3) != null) {
                ASMUtils.getInterface("4974f443b10c27e6281d153333b21856", 3).accessFunc(3, new Object[]{imageUri, imageView, bitmap}, this);
                return;
            }
            // The bitmap becomes the background of backgroundImage, and only then is the card
            // revealed, so text and artwork appear together.
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            backgroundImage.setBackground(drawable);
            cardView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Used only for the avatar in bindViews: the same placeholder drawable covers empty URIs,
     * failures and loading, and the result is cached in memory and on disk with the given
     * RoundParams.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.myctrip_equity_placeholder)
            .showImageOnFail(R.drawable.myctrip_equity_placeholder)
            .showImageOnLoading(R.drawable.myctrip_equity_placeholder)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .setBitmapConfig(Bitmap.Config.ARGB_8888)
            .setTapToRetryEnabled(false)
            .setDisableRoundsParamsWhenUrlInvalid(true)
            .setRoundParams(new RoundParams(DeviceInfoUtil.getPixelFromDip(50), DeviceInfoUtil.getPixelFromDip(0), Color.WHITE).setIgnoreFade(true)).build();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (ASMUtils.getInterface("7e07723bbdadbfbc9d8494643702288f", 1) != null) {
            ASMUtils.getInterface("7e07723bbdadbfbc9d8494643702288f", 1).accessFunc(1, new Object[]{savedInstanceState}, this);
        } else {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                // The response is stored under the key "equityCardResponse"; when it is absent an
                // empty response is used, so later reads find an object whose fields are unset.
                equityCardResponse = (GetEquityCard.GetEquityCardResponse) getArguments().getSerializable("equityCardResponse");
                if (equityCardResponse == null) {
                    equityCardResponse = new GetEquityCard.GetEquityCardResponse();
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (ASMUtils.getInterface("7e07723bbdadbfbc9d8494643702288f", 2) != null) {
            return (View) ASMUtils.getInterface("7e07723bbdadbfbc9d8494643702288f", 2).accessFunc(2, new Object[]{inflater, container, savedInstanceState}, this);
        }
        // The title feature is requested before the content view is set, which Window requires for
        // requestFeature.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_equity_card, null);
        // Auto-hide after 5000 ms, ticking every 1000 ms; the ticks do nothing, only onFinish
        // acts.
        hideTimer = new HideCountDownTimer(5 * 1000, 1000);
        hideTimer.start();

        cardView = (CardView) view.findViewById(R.id.cv_card);
        backgroundImage = (ImageView) view.findViewById(R.id.iv_background_image);

        detailLayout = (LinearLayout) view.findViewById(R.id.ll_detail);
        levelRow = (RelativeLayout) view.findViewById(R.id.rtl_level_row);
        zeroLevelText = (TextView) view.findViewById(R.id.tv_zero_level);

        dividerView = view.findViewById(R.id.v_divider);
        progressView = view.findViewById(R.id.v_progress);

        nicknameText = (TextView) view.findViewById(R.id.tv_nickname);
        nextLevelText = (TextView) view.findViewById(R.id.tv_next_level);
        tvLevelHint = (TextView) view.findViewById(R.id.tv_level_hint);
        hotelDiscountText = (TextView) view.findViewById(R.id.tv_hotel_discount);
        tvMidLabel = (TextView) view.findViewById(R.id.tv_mid_label);
        levelText = (TextView) view.findViewById(R.id.tv_level);
        tvLabel3 = (TextView) view.findViewById(R.id.tv_label3);
        couponCountText = (TextView) view.findViewById(R.id.tv_coupon_count);
        tvLabel4 = (TextView) view.findViewById(R.id.tv_label4);
        tvLabel5 = (TextView) view.findViewById(R.id.tv_label5);
        pointsFactorText = (TextView) view.findViewById(R.id.tv_points_factor);
        tvPointsLabel = (TextView) view.findViewById(R.id.tv_points_label);

        tvEquityDesc1 = (TextView) view.findViewById(R.id.tv_equity_desc1);
        tvEquityDesc2 = (TextView) view.findViewById(R.id.tv_equity_desc2);
        tvEquityDesc3 = (TextView) view.findViewById(R.id.tv_equity_desc3);
        tvEquityCount = (TextView) view.findViewById(R.id.tv_equity_count);

        avatarImage = (ImageView) view.findViewById(R.id.iv_avatar);
        bottomImage = (ImageView) view.findViewById(R.id.iv_bottom_image);

        equityIcon1 = (ImageView) view.findViewById(R.id.iv_equity_icon1);
        equityIcon2 = (ImageView) view.findViewById(R.id.iv_equity_icon2);
        equityIcon3 = (ImageView) view.findViewById(R.id.iv_equity_icon3);

        // bindViews reads the view fields looked up above, so it must follow all the findViewById
        // calls.
        bindViews();

        return view;
    }

    private void bindViews() {
        if (ASMUtils.getInterface("7e07723bbdadbfbc9d8494643702288f", 3) != null) {
            ASMUtils.getInterface("7e07723bbdadbfbc9d8494643702288f", 3).accessFunc(3, new Object[0], this);
            return;
        }
        // Hidden until imageLoadListener.onLoadingComplete shows it; if curLevelCode matches no
        // case in applyLevelStyle, no background is loaded and the card stays hidden until the
        // timer dismisses the dialog.
        cardView.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();

        // Level "0" gets the short 120dp card with only the zero-level text, and any other code
        // gets the 168dp card with the level row and details. The params object is changed in
        // place, before the view is first laid out.
        if ("0".equals(equityCardResponse.curLevelCode)) {
            layoutParams.height = DeviceInfoUtil.getPixelFromDip(120f);

            levelRow.setVisibility(View.GONE);
            detailLayout.setVisibility(View.GONE);
            zeroLevelText.setVisibility(View.VISIBLE);

        } else {
            layoutParams.height = DeviceInfoUtil.getPixelFromDip(168f);

            levelRow.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.VISIBLE);
            zeroLevelText.setVisibility(View.GONE);
        }

        CtripImageLoader.getInstance().displayImage(equityCardResponse.avatar, avatarImage, displayOptions);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) progressView.getLayoutParams();

        // levelUpPercent is parsed as an int, with 0 passed as the default, and scaled to a
        // fraction of a 189dp bar; for example "45" gives 0.45, and at 2 px per dp that is 378 ×
        // 0.45 = 170.1, truncated to 170 px.
        float progress = StringUtil.toInt(equityCardResponse.levelUpPercent, 0) / 100.0f;
        layoutParams1.width = (int) (DeviceInfoUtil.getPixelFromDip(189f) * progress);

        // Swiping up on the card closes the dialog
        cardView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The listener checks ASMUtils.getInterface with its own key and index, and any
                // handler found takes the event instead of the code below.
                if (ASMUtils.getInterface("9a58b1d0c927adb310982664d47112d7", 1) != null) {
                    return (boolean) ASMUtils.getInterface("9a58b1d0c927adb310982664d47112d7", 1).accessFunc(1, new Object[]{v, event}, this);
                }
                float moveY = event.getY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = moveY;
                        break;
                    case MotionEvent.ACTION_UP:
                        touchEndY = moveY;
                        // A swipe counts only when the finger rises more than 10 px above where it
                        // went down, for example down at 80 and up at 60 gives 20; a start or end
                        // exactly at y = 0 is not counted.
                        if (touchStartY != 0 && touchEndY != 0
                                && (touchStartY - touchEndY) > 10) {

                            // The trace event carries the page id and the current activity's class
                            // name only when a current activity exists, otherwise an empty map is
                            // logged.
                            Map<String, Object> map = new HashMap<String, Object>();
                            if (CtripBaseApplication.getInstance().getCurrentActivity() != null) {
                                map.put("pageID", getCurrentPageId());
                                map.put("stack", CtripBaseApplication.getInstance().getCurrentActivity().getClass().getCanonicalName());
                            }
                            UBTLogUtil.logTrace("o_slide_up_equity_card", map);

                            hide();
                        }
                        break;
                    default:
                        break;
                }
                // Returning true consumes every touch on the card, which also keeps the ACTION_UP
                // that closes the swipe coming to this listener.
                return true;
            }
        });

        applyLevelStyle();
    }

    private void applyLevelStyle() {
        if (ASMUtils.getInterface("7e07723bbdadbfbc9d8494643702288f", 4) != null) {
            ASMUtils.getInterface("7e07723bbdadbfbc9d8494643702288f", 4).accessFunc(4, new Object[0], this);
            return;
        }
        // Text fields are filled straight from the response; the count is wrapped in fixed text on
        // both sides.
        nicknameText.setText(equityCardResponse.nickname);
        nextLevelText.setText(equityCardResponse.nextLevelDescription);
        hotelDiscountText.setText(equityCardResponse.hotelDiscount);
        couponCountText.setText(equityCardResponse.couponCount);
        pointsFactorText.setText(equityCardResponse.pointsFactor);
        tvEquityCount.setText("等" + equityCardResponse.equityCount + "项特权");
        // The three equity rows are filled only when at least three titles exist, and any beyond
        // the third are ignored; with fewer, those rows keep whatever the layout gives them.
        if (equityCardResponse.equityTitles != null && equityCardResponse.equityTitles.size() >= 3) {
            CtripImageLoader.getInstance().displayImage(equityCardResponse.equityTitles.get(0).icon, equityIcon1);
            tvEquityDesc1.setText(equityCardResponse.equityTitles.get(0).description);
            CtripImageLoader.getInstance().displayImage(equityCardResponse.equityTitles.get(1).icon, equityIcon2);
            tvEquityDesc2.setText(equityCardResponse.equityTitles.get(1).description);
            CtripImageLoader.getInstance().displayImage(equityCardResponse.equityTitles.get(2).icon, equityIcon3);
            tvEquityDesc3.setText(equityCardResponse.equityTitles.get(2).description);
        }
        // Reset to white before the switch because only the "40" case gives the level label a
        // different text colour.
        levelText.setTextColor(Color.WHITE);
        // Each level code sets the shared text colour through applyTextColor, the level label
        // background, the bottom artwork and the background bitmap URL whose result goes to
        // imageLoadListener; code "0" sets no label background because its level row is hidden by
        // bindViews.
        switch (equityCardResponse.curLevelCode) {
            case "0": {
                bottomImage.setImageResource(R.drawable.myctrip_equity_level_bottom_zero);
                applyTextColor(Color.parseColor("#0086f6"));
                CtripImageLoader.getInstance().loadBitmap("https://images.example/target/0zc6r120008d97rl227DB.png", imageLoadListener);
                break;
            }
            case "10": {
                applyTextColor(Color.parseColor("#b3802d"));
                levelText.setBackgroundResource(R.drawable.myctrip_equity_level_background_bronze);
                bottomImage.setImageResource(R.drawable.myctrip_equity_level_bottom_bronze);
                CtripImageLoader.getInstance().loadBitmap("https://images.example/target/0zc5d120008d97ymxF614.png", imageLoadListener);
                break;
            }
            case "20": {
                applyTextColor(Color.parseColor("#157b9d"));
                levelText.setBackgroundResource(R.drawable.myctrip_equity_level_background_silver);
                bottomImage.setImageResource(R.drawable.myctrip_equity_level_bottom_silver);
                CtripImageLoader.getInstance().loadBitmap("https://images.example/target/0zc5e120008d97ti9ED12.png", imageLoadListener);
                break;
            }
            case "30": {
                applyTextColor(Color.parseColor("#5f62ba"));
                levelText.setBackgroundResource(R.drawable.myctrip_equity_level_background_gold);
                bottomImage.setImageResource(R.drawable.myctrip_equity_level_bottom_gold);
                CtripImageLoader.getInstance().loadBitmap("https://images.example/target/0zc05120008d97vda9375.png", imageLoadListener);
                break;
            }
            case "35": {
                applyTextColor(Color.parseColor("#354683"));
                levelText.setBackgroundResource(R.drawable.myctrip_equity_level_background_platinum);
                bottomImage.setImageResource(R.drawable.myctrip_equity_level_bottom_platinum);
                CtripImageLoader.getInstance().loadBitmap("https://images.example/target/0zc1q120008m5zar22306.png", imageLoadListener);
                break;
            }
            case "40": {
                applyTextColor(Color.parseColor("#333333"));
                levelText.setTextColor(Color.parseColor("#fde5bc"));
                levelText.setBackgroundResource(R.drawable.myctrip_equity_level_background_diamond);
                bottomImage.setImageResource(R.drawable.myctrip_equity_level_bottom_diamond);
                CtripImageLoader.getInstance().loadBitmap("https://images.example/target/0zc32120008d97vy4728B.png", imageLoadListener);
                break;
            }
        }
    }

    /**
     * Applies the level's colour to the text views and the progress bar fill; four secondary
     * labels are handled apart from the rest.
     */
    private void applyTextColor(int textColor) {
        if (ASMUtils.getInterface("7e07723bbdadbfbc9d8494643702288f", 5) != null) {
            ASMUtils.getInterface("7e07723bbdadbfbc9d8494643702288f", 5).accessFunc(5, new Object[]{textColor}, this);
            return;
        }
        // The four secondary labels start at #666666 and keep it only for level "40"; every other
        // level overwrites them with textColor just below.
        nextLevelText.setTextColor(Color.parseColor("#666666"));
        tvLevelHint.setTextColor(Color.parseColor("#666666"));
        tvLabel3.setTextColor(Color.parseColor("#666666"));
        tvLabel5.setTextColor(Color.parseColor("#666666"));

        if (!"40".equals(equityCardResponse.curLevelCode)) {
            nextLevelText.setTextColor(textColor);
            tvLevelHint.setTextColor(textColor);
            tvLabel3.setTextColor(textColor);
            tvLabel5.setTextColor(textColor);
        }

        nicknameText.setTextColor(textColor);
        hotelDiscountText.setTextColor(textColor);
        tvMidLabel.setTextColor(textColor);
        couponCountText.setTextColor(textColor);
        tvLabel4.setTextColor(textColor);
        pointsFactorText.setTextColor(textColor);
        tvPointsLabel.setTextColor(textColor);

        tvEquityDesc1.setTextColor(textColor);
        tvEquityDesc2.setTextColor(textColor);
        tvEquityDesc3.setTextColor(textColor);
        tvEquityCount.setTextColor(textColor);

        // The filled part of the progress bar uses the same colour as the text, so the bar's width
        // from bindViews and its colour come from two different methods.
        progressView.setBackgroundColor(textColor);
    }

    @Override
    public void onStart() {
        if (ASMUtils.getInterface("7e07723bbdadbfbc9d8494643702288f", 6) != null) {
            ASMUtils.getInterface("7e07723bbdadbfbc9d8494643702288f", 6).accessFunc(6, new Object[0], this);
            return;
        }
        super.onStart();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (ASMUtils.getInterface("7e07723bbdadbfbc9d8494643702288f", 7) != null) {
            ASMUtils.getInterface("7e07723bbdadbfbc9d8494643702288f", 7).accessFunc(7, new Object[]{savedInstanceState}, this);
            return;
        }
        // The window is fetched before calling super, and all window changes below come after it,
        // once the dialog exists.
        Window window = getDialog().getWindow();

        super.onActivityCreated(savedInstanceState);
        // A transparent background lets the card's own shape show, and FLAG_NOT_TOUCH_MODAL passes
        // touches outside the dialog window to windows behind it, so the page under the card stays
        // usable.
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), android.R.color.transparent));
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // Dimming is removed both by clearing FLAG_DIM_BEHIND and by setting dimAmount to 0 below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = window.getAttributes();
        // Pinned to the top at full width and content height, with the enter and exit animations
        // taken from the named style.
        params.windowAnimations = R.style.equity_card_dialog_anim;
        params.gravity = Gravity.TOP;
        params.dimAmount = 0f;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // Logged on every onActivityCreated, with the same map shape as the swipe-up event in
        // bindViews.
        Map<String, Object> map = new HashMap<String, Object>();
        if (CtripBaseApplication.getInstance().getCurrentActivity() != null) {
            map.put("pageID", getCurrentPageId());
            map.put("stack", CtripBaseApplication.getInstance().getCurrentActivity().getClass().getCanonicalName());
        }
        UBTLogUtil.logTrace("o_show_equity_card", map);
    }

    /**
     * Reads the "page" entry from UBTMobileAgent's current page map, returning "" when the map or
     * that entry is missing.
     */
    private String getCurrentPageId() {
        if (ASMUtils.getInterface("7e07723bbdadbfbc9d8494643702288f", 8) != null) {
            return (String) ASMUtils.getInterface("7e07723bbdadbfbc9d8494643702288f", 8).accessFunc(8, new Object[0], this);
        }
        Map map = UBTMobileAgent.getInstance().getCurrentPage();
        return map != null && map.get("page") != null ? (String) map.get("page") : "";
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (ASMUtils.getInterface("7e07723bbdadbfbc9d8494643702288f", 9) != null) {
            ASMUtils.getInterface("7e07723bbdadbfbc9d8494643702288f", 9).accessFunc(9, new Object[]{manager, tag}, this);
            return;
        }
        // An IllegalStateException from super.show, which FragmentManager can raise when showing
        // after state has been saved, is printed and swallowed, so the dialog is simply not shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the timer, a failed background load and a swipe-up, any of which can fire after
     * the host's state is saved; dismissAllowingStateLoss lets the dismissal go ahead then, and
     * any exception is only printed.
     */
    public void hide() {
        if (ASMUtils.getInterface("7e07723bbdadbfbc9d8494643702288f", 10) != null) {
            ASMUtils.getInterface("7e07723bbdadbfbc9d8494643702288f", 10).accessFunc(10, new Object[0], this);
            return;
        }
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner class, so it holds the dialog and can call hide() when the countdown ends.
     */
    class HideCountDownTimer extends CountDownTimer {
        public HideCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks do nothing unless a handler is found for this index.
            if (ASMUtils.getInterface("99b782a1a253ecfd6a49cc8e7809ba54", 2) != null) {
                ASMUtils.getInterface("99b782a1a253ecfd6a49cc8e7809ba54", 2).accessFunc(2, new Object[]{millisUntilFinished}, this);
                return;
            }
        }

        @Override
        public void onFinish() {
            if (ASMUtils.getInterface("99b782a1a253ecfd6a49cc8e7809ba54", 1) != null) {
                ASMUtils.getInterface("99b782a1a253ecfd6a49cc8e7809ba54", 1).accessFunc(1, new Object[0], this);
                return;
            }
            // Dismisses the dialog once the five seconds from onCreateView run out, unless it has
            // already been dismissed.
            hide();
        }
    }
}
