/*
 * Positions up to six inflated TextView tags at fixed offsets around a centre point shifted 18.5
 * dp below the view's middle. onFinishInflate finds the six children by id and fills them from the
 * current list. setTipsData replaces the list and refreshes the views, hiding any view without an
 * entry, then requests a new layout. setTipAnimationOffset applies one alpha to all six views.
 */
package ctrip.android.view.myctrip.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.myctrip.R;
import ctrip.android.view.myctrip.model.model.TagInfoModel;
import ctrip.business.util.DeviceInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class UserTipsLayout extends ViewGroup {

	/** 6个标签 */
	private View[] tipViews;
	/** 6个标签相对中心点的偏移位置 */
	private Point[] tipOffsets;

	private float scale = 1.0f;

	private List<TagInfoModel> tips = new ArrayList<>();

	public UserTipsLayout(Context context) {
		super(context);
	}

	public UserTipsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UserTipsLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The inflated layout must hold all six ids, each a TextView: refreshTips casts them and
		// onLayout positions every one.
		tipViews = new View[] {
				findViewById(R.id.userInfoTips1),
				findViewById(R.id.userInfoTips2),
				findViewById(R.id.userInfoTips3),
				findViewById(R.id.userInfoTips4),
				findViewById(R.id.userInfoTips5),
				findViewById(R.id.userInfoTips6) };
		initOffsets();
		// With the initial empty list, this hides all six tags until data arrives.
		refreshTips();
	}

	/** 初始化6个标签相对于中心点的偏移位置（dp） */
	private void initOffsets() {
		tipOffsets = new Point[6];
		// Each offset marks where a tag's centre sits relative to the shifted centre, before
		// conversion and scaling in onLayout.
		tipOffsets[0] = new Point(-91, -20);
		tipOffsets[1] = new Point(63, -43);
		tipOffsets[2] = new Point(88, -10);
		tipOffsets[3] = new Point(84, 45);
		tipOffsets[4] = new Point(-55, 56);
		tipOffsets[5] = new Point(-125, 30);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightSpecMode = MeasureSpec.UNSPECIFIED;
		int heightSpec = MeasureSpec.makeMeasureSpec(heightSpecSize,
				heightSpecMode);

		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthSpecMode = MeasureSpec.UNSPECIFIED;
		int widthSpec = MeasureSpec.makeMeasureSpec(widthSpecSize,
				widthSpecMode);
		// Tags measure to their own text size. The group's own size comes from super.onMeasure.
		measureChildren(widthSpec, heightSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	// ========================================================

	public void setTipsData(List<TagInfoModel> data) {
		if (data == null) {
			this.tips = new ArrayList<>();
		} else {
			// Kept by reference, so later changes by the caller show up on the next refresh.
			this.tips = data;
		}
		refreshTips();
	}

	public int getTipsCount() {
		return tips.size();
	}

	private void refreshTips() {
		for (int i = 0; i < tipViews.length; i++) {
			TextView tipView = (TextView) tipViews[i];
			// Entries beyond the sixth are ignored. Hidden tags are still positioned by onLayout.
			if (i < tips.size()) {
				tipView.setText(tips.get(i).tagName);// 设置文案
				tipView.setVisibility(View.VISIBLE);// 显示
			} else {
				tipView.setVisibility(View.GONE);// 隐藏
			}
		}
		requestLayout();
	}
	// ========================================================

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int centerX = getMeasuredWidth() / 2;
		int centerY = getMeasuredHeight() / 2;

		// 中心点往下移
		centerY += DeviceInfoUtil.getPixelFromDip(18.5f);

		for (int i = 0; i < tipViews.length; i++) {
			// 6个标签重新定位到新的中心点的周围
			int left = (int) (DeviceInfoUtil.getPixelFromDip(tipOffsets[i].x) * scale)
					+ centerX - tipViews[i].getMeasuredWidth() / 2;
			int top = (int) (DeviceInfoUtil.getPixelFromDip(tipOffsets[i].y) * scale)
					+ centerY - tipViews[i].getMeasuredHeight() / 2;
			tipViews[i].layout(left, top, left + tipViews[i].getMeasuredWidth(),
					top + tipViews[i].getMeasuredHeight());
			// 标签置于其他子控件之上
			tipViews[i].bringToFront();
		}
	}

	/** 设置标签透明度 */
	public void setTipAnimationOffset(float alpha) {
		for (int i = 0; i < tipViews.length; i++) {
			// The same alpha goes to every tag view, visible or hidden.
			tipViews[i].setAlpha(alpha);
		}
	}

}
