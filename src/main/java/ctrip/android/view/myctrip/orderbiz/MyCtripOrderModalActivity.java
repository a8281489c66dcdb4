/*
 * Shows a web page inside a bottom sheet that covers a set fraction of the screen height.
 * startModal packs the URL and height fraction into the Intent and slides the activity in from the
 * bottom. onCreate sizes the container from that fraction and hosts an H5Fragment that loads the
 * URL. A tap on the surrounding mask logs a trace event and closes the sheet, and finish slides it
 * back out. Every method first defers to an ASMUtils handler when one is registered for its index.
 */
package ctrip.android.view.myctrip.orderbiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.view.myctrip.R;
import ctrip.android.view.h5.view.H5Fragment;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * My Ctrip Order Modal Activity
 */
public class MyCtripOrderModalActivity extends CtripBaseActivity {

    /**
     * Public mutable static path for the order list page; this class does not read it itself.
     */
    public static String orderListUrl = "/myctrip/index.html#orders/allorders";

    /**
     * percent is the share of the screen height the sheet takes, for example 0.55 for just over
     * half.
     */
    public static void startModal(Activity activity, String url, double percent) {
        if (ASMUtils.getInterface("6b03d4f961cf613013e92be2843b181a", 1) != null) {
            ASMUtils.getInterface("6b03d4f961cf613013e92be2843b181a", 1).accessFunc(1, new Object[]{activity, url, new Double(percent)}, (Object) null);
            return;
        }
        Intent intent = new Intent(activity, MyCtripOrderModalActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("percent", percent);
        // The caller's default transition is turned off before launch so the slide-in set just
        // after startActivity is the one used.
        if (activity instanceof CtripBaseActivity) {
            ((CtripBaseActivity) activity).ignoreDefaultAnim(true);
        }
        activity.startActivity(intent);
        // The sheet enters from the bottom and the calling screen gets no exit animation.
        activity.overridePendingTransition(R.anim.slide_in_bottom, 0);
    }

    private static int getScreenHeight() {
        if (ASMUtils.getInterface("6b03d4f961cf613013e92be2843b181a", 2) != null) {
            return ((Integer) ASMUtils.getInterface("6b03d4f961cf613013e92be2843b181a", 2).accessFunc(2, new Object[0], (Object) null)).intValue();
        }
        // getScreenSize returns width and height, and index 1 picks the height in pixels.
        return DeviceInfoUtil.getScreenSize(CtripBaseApplication.getInstance().getResources().getDisplayMetrics())[1];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("6b03d4f961cf613013e92be2843b181a", 3) != null) {
            ASMUtils.getInterface("6b03d4f961cf613013e92be2843b181a", 3).accessFunc(3, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        // A missing extra falls back to 0.55 of the screen height.
        double percent = intent.getDoubleExtra("percent", 0.55);
        setContentView(R.layout.activity_my_ctrip_order_modal);
        FrameLayout mask = (FrameLayout) findViewById(R.id.Mask);
        ViewGroup.LayoutParams layoutParamsContainer = ((FrameLayout) findViewById(R.id.Container)).getLayoutParams();
        double screenHeight = getScreenHeight();
        // For a 2000-pixel-high screen and 0.55, the container becomes (int) 1100.0 = 1100 pixels
        // tall; the fraction is truncated, not rounded.
        layoutParamsContainer.height = (int) (screenHeight * percent);
        // The mask is the area around the sheet, and tapping it closes the activity.
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mask) {
                if (ASMUtils.getInterface("0b1b30ea5c1e700f189d0ca125018867", 1) != null) {
                    ASMUtils.getInterface("0b1b30ea5c1e700f189d0ca125018867", 1).accessFunc(1, new Object[]{mask}, this);
                    return;
                }
                Map<String, Object> monitorInfo = new HashMap<>();
                monitorInfo.put("API", "myctrip/closeHybridModal");
                monitorInfo.put("stage", "close modal");
                monitorInfo.put("type", "click mask");
                // Logs a dev trace under event id 128464 with the API, stage and type fields,
                // before finish runs.
                UBTLogUtil.logDevTrace("128464", monitorInfo);
                MyCtripOrderModalActivity.this.finish();
            }
        });
        loadUrl(url);
    }

    public void loadUrl(String url) {
        if (ASMUtils.getInterface("6b03d4f961cf613013e92be2843b181a", 4) != null) {
            ASMUtils.getInterface("6b03d4f961cf613013e92be2843b181a", 4).accessFunc(4, new Object[]{url}, this);
            return;
        }
        // An existing H5Fragment is found by its class-name tag, removed, then re-added below with
        // new arguments, so repeated calls never stack two web fragments.
        H5Fragment h5Fragment = (H5Fragment) getSupportFragmentManager().findFragmentByTag(H5Fragment.class.getName());
        if (h5Fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(h5Fragment).commitAllowingStateLoss();
        } else {
            h5Fragment = new H5Fragment();
        }
        // Any exception while setting arguments is swallowed, and the fragment is still added
        // without them.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("load url", url);
            bundle.putBoolean("hide nav bar flag", true);
            h5Fragment.setArguments(bundle);
        } catch (Exception e) {
        }
        // commitAllowingStateLoss lets the transaction run even after state has been saved, at the
        // cost of losing it on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.Container, h5Fragment, H5Fragment.class.getName()).commitAllowingStateLoss();
    }

    @Override
    public void finish() {
        if (ASMUtils.getInterface("6b03d4f961cf613013e92be2843b181a", 5) != null) {
            ASMUtils.getInterface("6b03d4f961cf613013e92be2843b181a", 5).accessFunc(5, new Object[0], this);
            return;
        }
        super.finish();
        // The exit slide is set after super.finish so it replaces the default closing animation.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }
}
