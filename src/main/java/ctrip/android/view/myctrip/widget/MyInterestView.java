/*
 * Shows a list of reminder entries as cards, using one of two layouts. setData stores the list and
 * chooses the layout. Fewer than three entries inflate the small stub and fill a left card and an
 * optional right card. Three or more entries inflate the large stub and fill a main card plus top
 * and bottom cards. Each bind method reads entries by index from remindList and loads icons with
 * the shared imageOptions. It wires clicks that report the entry's position to the
 * ItemClickListener. Every method first asks ASMUtils.getInterface for a handler under its own
 * index; when one is returned, the call goes to its accessFunc and the body here is skipped.
 */
package ctrip.android.view.myctrip.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.R;
import ctrip.android.view.myctrip.network.GetRemindInfo;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.RoundParams;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.List;

public class MyInterestView extends LinearLayout {
    /**
     * Holds what inflate returns with attachToRoot true, which is this view itself, so later
     * lookups search this view's own subtree, including stub layouts once inflated.
     */
    private View rootView;
    private ViewStub smallStub;//小于3个兴趣点才显示
    private ViewStub largeStub;
    private LinearLayout smallContainer;//小于3个兴趣点
    /**
     * Stays null until bindLargeList runs, which is why bindSmallList checks it before hiding it.
     */
    private LinearLayout largeContainer;
    private View leftItem;
    private View rightItem;
    private View topItem;
    private View bottomItem;
    /**
     * Called directly by every card's click handler, so it must be set before any card can be
     * clicked.
     */
    private ItemClickListener itemClickListener;

    /**
     * Kept as the same reference passed to setData; only positions 0 to 2 are ever read.
     */
    private List<GetRemindInfo.RemindNewDetails> remindList;
    /**
     * Shared by every card icon: one placeholder drawable covers loading, failure and empty URI,
     * results are cached in memory and on disk, and images are center-cropped with round
     * parameters built from 5 dp in pixels.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.bg_my_home_list_image)
            .showImageForEmptyUri(R.drawable.bg_my_home_list_image)
            .showImageOnLoading(R.drawable.bg_my_home_list_image).cacheInMemory(true).cacheOnDisk(true)
            .setBitmapConfig(Bitmap.Config.ARGB_8888)
            .setScaleType(ImageView.ScaleType.CENTER_CROP)
            .setRoundParams(new RoundParams(DeviceUtil.getPixelFromDip(5), 0, Color.WHITE))
            .build();

    public void setOnItemClickListener(ItemClickListener listener) {
        // When a handler is returned for index 1, it receives the listener and this view, and the
        // field below is left unchanged.
        if (ASMUtils.getInterface("797feec4c1c37d7cc058d86ae2682e54", 1) != null) {
            ASMUtils.getInterface("797feec4c1c37d7cc058d86ae2682e54", 1).accessFunc(1, new Object[]{listener}, this);
            return;
        }
        itemClickListener = listener;
    }

    /**
     * Every constructor inflates the layout right after super, so rootView exists before setData
     * can be called.
     */
    public MyInterestView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateView();
    }

    public MyInterestView(Context context) {
        super(context);
        inflateView();
    }

    public MyInterestView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView();
    }

    public MyInterestView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView();
    }

    private void inflateView() {
        if (ASMUtils.getInterface("797feec4c1c37d7cc058d86ae2682e54", 2) != null) {
            ASMUtils.getInterface("797feec4c1c37d7cc058d86ae2682e54", 2).accessFunc(2, new Object[0], this);
            return;
        }
        // Attaching to this view places the layout's stubs directly under it.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_my_interest, this, true);
    }

    public void setData(List<GetRemindInfo.RemindNewDetails> list) {
        if (ASMUtils.getInterface("797feec4c1c37d7cc058d86ae2682e54", 3) != null) {
            ASMUtils.getInterface("797feec4c1c37d7cc058d86ae2682e54", 3).accessFunc(3, new Object[]{list}, this);
            return;
        }
        // Stored before the size check, so a null or empty list replaces the field but leaves any
        // cards shown earlier untouched.
        remindList = list;
        if (remindList != null && remindList.size() > 0) {
            // For example, two entries pick the small layout, while three or five pick the large
            // one, which shows only the first three.
            if (remindList.size() < 3) {
                // A ViewStub leaves the hierarchy once inflated, so on a repeat call the lookup
                // returns null and inflation is skipped, reusing the views inflated before.
                smallStub = (ViewStub) rootView.findViewById(R.id.small_stub);
                if (smallStub != null)
                    smallStub.inflate();
                bindSmallList();
            } else {
                largeStub = (ViewStub) rootView.findViewById(R.id.large_stub);
                if (largeStub != null)
                    largeStub.inflate();
                bindLargeList();
            }
        }
    }

    private void bindSmallList() {
        if (ASMUtils.getInterface("797feec4c1c37d7cc058d86ae2682e54", 4) != null) {
            ASMUtils.getInterface("797feec4c1c37d7cc058d86ae2682e54", 4).accessFunc(4, new Object[0], this);
            return;
        }
        // Both cards reuse the same inner ids, so title, city and icon are looked up within each
        // card rather than in rootView.
        smallContainer = (LinearLayout) rootView.findViewById(R.id.ll_myinterest_small_container);
        leftItem = rootView.findViewById(R.id.ll_myinterest_small_left);
        rightItem = rootView.findViewById(R.id.ll_myinterest_small_right);
        TextView leftTitle = (TextView) leftItem.findViewById(R.id.tv_myinterest_detail_title);
        TextView leftCity = (TextView) leftItem.findViewById(R.id.tv_myinterest_detail_city);
        ImageView leftIcon = (ImageView) leftItem.findViewById(R.id.iv_myinterest_detail_icon);
        TextView rightTitle = (TextView) rightItem.findViewById(R.id.tv_myinterest_detail_title);
        TextView rightCity = (TextView) rightItem.findViewById(R.id.tv_myinterest_detail_city);
        ImageView rightIcon = (ImageView) rightItem.findViewById(R.id.iv_myinterest_detail_icon);
        // Position 0 always exists here, because setData only binds a non-empty list.
        leftTitle.setText(remindList.get(0).title);
        leftCity.setText(remindList.get(0).subTitle);
        // No load is started when the icon URL is empty or null, so the ImageView keeps its
        // current content.
        if (!StringUtil.emptyOrNull(remindList.get(0).icon)) {
            CtripImageLoader.getInstance().displayImage(remindList.get(0).icon, leftIcon, imageOptions);
        }
        // With two entries, the cards get a 5 dp gap on their facing sides, and the left title may
        // wrap to two lines. With one entry, the right card is hidden, and the left city gets the
        // two lines instead.
        if (remindList.size() > 1) {
            leftTitle.setMaxLines(2);
            leftCity.setMaxLines(1);
            LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) leftItem.getLayoutParams();
            LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) rightItem.getLayoutParams();
            leftParams.setMargins(0, 0, DeviceUtil.getPixelFromDip(5), 0);
            rightParams.setMargins(DeviceUtil.getPixelFromDip(5), 0, 0, 0);
            leftItem.setLayoutParams(leftParams);
            rightItem.setLayoutParams(rightParams);
            rightTitle.setText(remindList.get(1).title);
            rightCity.setText(remindList.get(1).subTitle);
            if (!StringUtil.emptyOrNull(remindList.get(1).icon)) {
                CtripImageLoader.getInstance().displayImage(remindList.get(1).icon, rightIcon, imageOptions);
            }
            rightItem.setVisibility(VISIBLE);
        } else {
            leftTitle.setMaxLines(1);
            leftCity.setMaxLines(2);
            rightItem.setVisibility(GONE);
        }
        // The index passed matches the entry's position in remindList.
        leftItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("2c89a258fa04b932becc6c3ceff81828", 1) != null) {
                    ASMUtils.getInterface("2c89a258fa04b932becc6c3ceff81828", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                itemClickListener.onItemClick(v, 0);
            }
        });
        rightItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("cef22846df95229d6e3694672cfb6b6d", 1) != null) {
                    ASMUtils.getInterface("cef22846df95229d6e3694672cfb6b6d", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                itemClickListener.onItemClick(v, 1);
            }
        });
        // Showing this container and hiding the large one lets a later setData with fewer entries
        // replace a large layout bound earlier.
        smallContainer.setVisibility(VISIBLE);
        if (largeContainer != null) {
            largeContainer.setVisibility(GONE);
        }
    }

    private void bindLargeList() {
        if (ASMUtils.getInterface("797feec4c1c37d7cc058d86ae2682e54", 5) != null) {
            ASMUtils.getInterface("797feec4c1c37d7cc058d86ae2682e54", 5).accessFunc(5, new Object[0], this);
            return;
        }
        // Reads positions 0, 1 and 2, so this relies on setData calling it only for lists of at
        // least three entries.
        largeContainer = (LinearLayout) rootView.findViewById(R.id.ll_myinterest_large_container);
        topItem = rootView.findViewById(R.id.ll_myinterest_large_top);
        bottomItem = rootView.findViewById(R.id.ll_myinterest_large_bottom);
        LinearLayout mainItem = (LinearLayout) rootView.findViewById(R.id.ll_myinterest_large_main);
        ImageView mainIcon = (ImageView) rootView.findViewById(R.id.iv_myinterest_large_bg);
        TextView mainTitle = (TextView) rootView.findViewById(R.id.tv_myinterest_main_title);
        TextView mainCity = (TextView) rootView.findViewById(R.id.tv_myinterest_main_detail);
        TextView topTitle = (TextView) topItem.findViewById(R.id.tv_myinterest_detail_title);
        TextView topCity = (TextView) topItem.findViewById(R.id.tv_myinterest_detail_city);
        ImageView topIcon = (ImageView) topItem.findViewById(R.id.iv_myinterest_detail_icon);
        TextView bottomTitle = (TextView) bottomItem.findViewById(R.id.tv_myinterest_detail_title);
        TextView bottomCity = (TextView) bottomItem.findViewById(R.id.tv_myinterest_detail_city);
        ImageView bottomIcon = (ImageView) bottomItem.findViewById(R.id.iv_myinterest_detail_icon);
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topItem.getLayoutParams();
        LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) bottomItem.getLayoutParams();
        // Puts a 5 dp gap between the stacked top and bottom cards.
        topParams.setMargins(0, 0, 0, DeviceUtil.getPixelFromDip(5));
        bottomParams.setMargins(0, DeviceUtil.getPixelFromDip(5), 0, 0);
        topItem.setLayoutParams(topParams);
        bottomItem.setLayoutParams(bottomParams);
        mainTitle.setText(remindList.get(0).title);
        mainCity.setText(remindList.get(0).subTitle);
        if (!StringUtil.emptyOrNull(remindList.get(0).icon)) {
            CtripImageLoader.getInstance().displayImage(remindList.get(0).icon, mainIcon, imageOptions);
        }
        topTitle.setText(remindList.get(1).title);
        topCity.setText(remindList.get(1).subTitle);
        if (!StringUtil.emptyOrNull(remindList.get(1).icon)) {
            CtripImageLoader.getInstance().displayImage(remindList.get(1).icon, topIcon, imageOptions);
        }
        bottomTitle.setText(remindList.get(2).title);
        bottomCity.setText(remindList.get(2).subTitle);
        if (!StringUtil.emptyOrNull(remindList.get(2).icon)) {
            CtripImageLoader.getInstance().displayImage(remindList.get(2).icon, bottomIcon, imageOptions);
        }
        // The main card reports position 0, the top card 1 and the bottom card 2, matching the
        // entries bound to them above.
        mainItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("633b03cba3a3dc56d86fe4d857a1b818", 1) != null) {
                    ASMUtils.getInterface("633b03cba3a3dc56d86fe4d857a1b818", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                itemClickListener.onItemClick(v, 0);
            }
        });
        topItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("5b31c01c18a4291ba9837418933be83d", 1) != null) {
                    ASMUtils.getInterface("5b31c01c18a4291ba9837418933be83d", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                itemClickListener.onItemClick(v, 1);
            }
        });
        bottomItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("e1880d676175cf1c26fbdd38de144584", 1) != null) {
                    ASMUtils.getInterface("e1880d676175cf1c26fbdd38de144584", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                itemClickListener.onItemClick(v, 2);
            }
        });
        // Mirrors bindSmallList: the small container is hidden only when an earlier bind created
        // it.
        largeContainer.setVisibility(VISIBLE);
        if (smallContainer != null) {
            smallContainer.setVisibility(GONE);
        }
    }

    /**
     * The index is the entry's position in the list last passed to setData, from 0 to 2.
     */
    public interface ItemClickListener {
        void onItemClick(View v, int index);
    }
}
