/*
 * A list view that inflates the common-info layout: passengers, addresses, invoice titles, visa
 * info and three sample bars. It also sends a click on any of these rows to a single
 * OnItemClickListener. Each click passes through onClick, which hands over the clicked View, so
 * the receiver tells rows apart by that view. The sample bars are visible only when
 * Env.isTestEnv() is true, which is checked once at construction. When attached inside a
 * FrameLayout, the view gives itself a 20dp margin on the left and the right.
 */
package ctrip.android.view.myctrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.ui.CtripInfoBar;
import ctrip.base.ui.list.CtripBaseListView;
import ctrip.business.util.DeviceInfoUtil;

/**
 * 常用信息列表：常用联系人，常用地址，发票抬头，签证信息，样例
 */

public class MyCtripCommonInfoListView extends CtripBaseListView implements View.OnClickListener {

    public MyCtripCommonInfoListView(Context context) {
        // Delegates with null attributes, and that constructor in turn delegates with a style of
        // 0.
        this(context, null);
    }

    public MyCtripCommonInfoListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCtripCommonInfoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        // Passing true for attachToRoot makes the inflated rows children of this view, so the
        // findViewById calls below find them here.
        LayoutInflater.from(context).inflate(R.layout.my_ctrip_common_info_listview, this, true);
        //常用联系人
        findViewById(R.id.common_passenger_linearlayout).setOnClickListener(this);
        //常用地址
        findViewById(R.id.common_address_linearlayout).setOnClickListener(this);
        //发票抬头
        findViewById(R.id.invoice_linearlayout).setOnClickListener(this);
        //签证信息
        findViewById(R.id.tv_tourist_visa_info).setOnClickListener(this);
        //常用信息(样例)
        View emptyView = findViewById(R.id.empty_linearlayout);
        // All eight views share this view as their click listener, so every tap arrives in
        // onClick.
        emptyView.setOnClickListener(this);
        CtripInfoBar commonMsgABar = (CtripInfoBar) findViewById(R.id.common_msg_bar_a);
        commonMsgABar.setOnClickListener(this);
        CtripInfoBar commonMsgBBar = (CtripInfoBar) findViewById(R.id.common_msg_bar_b);
        commonMsgBBar.setOnClickListener(this);
        CtripInfoBar commonMsgCBar = (CtripInfoBar) findViewById(R.id.common_msg_bar_c);
        commonMsgCBar.setOnClickListener(this);

        //样例仅在测试环境中可见
        if (Env.isTestEnv()) {
            commonMsgABar.setVisibility(VISIBLE);
            commonMsgBBar.setVisibility(VISIBLE);
            commonMsgCBar.setVisibility(VISIBLE);
        } else {
            commonMsgABar.setVisibility(GONE);
            commonMsgBBar.setVisibility(GONE);
            commonMsgCBar.setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        if (ASMUtils.getInterface("109d6f246d7482183db3c460ab4cad20", 1) != null) {
            ASMUtils.getInterface("109d6f246d7482183db3c460ab4cad20", 1).accessFunc(1, new Object[]{}, this);
            return;
        }

        super.onAttachedToWindow();
        // The margins are changed only when the parent is a FrameLayout. The dp value is converted
        // for the screen density, so for example 20dp becomes 60px at density 3.
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            //设置左右margin 20dp
            int dp20 = DeviceInfoUtil.getPixelFromDip(getResources().getDisplayMetrics(), 20);
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) getLayoutParams();
            frameLayoutParams.leftMargin = dp20;
            frameLayoutParams.rightMargin = dp20;
        }
    }

    /**
     * 所有点击
     *
     * @param view :点击view
     */
    @Override
    public void onClick(View view) {
        if (ASMUtils.getInterface("109d6f246d7482183db3c460ab4cad20", 2) != null) {
            ASMUtils.getInterface("109d6f246d7482183db3c460ab4cad20", 2).accessFunc(2, new Object[]{view}, this);
            return;
        }

        // Clicks are dropped until a listener has been set.
        if (itemClickListener != null)
            itemClickListener.onItemClick(view);
    }

    /**
     * Replaces any earlier listener; passing null stops clicks from being forwarded.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        if (ASMUtils.getInterface("109d6f246d7482183db3c460ab4cad20", 3) != null) {
            ASMUtils.getInterface("109d6f246d7482183db3c460ab4cad20", 3).accessFunc(3, new Object[]{onItemClickListener}, this);
            return;
        }

        this.itemClickListener = onItemClickListener;
    }

    private OnItemClickListener itemClickListener;
}
