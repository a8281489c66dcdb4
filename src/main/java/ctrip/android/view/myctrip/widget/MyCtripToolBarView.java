package ctrip.android.view.myctrip.widget;

import ctrip.android.view.myctrip.R;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.entities.ToolBarItem;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.business.util.DeviceInfoUtil;

import java.util.Iterator;
import java.util.List;

@SuppressWarnings("rawtypes")
public class MyCtripToolBarView extends FrameLayout {
	/**
	 * Static, so a change applies to grids created later by every instance.
	 */
	public static int CLOUMN = 4;
	private int layoutRes = R.layout.myctrip_common_list_item;
	public List<ToolBarItem> toolBarItems;
	private MyCtripToolBarView.OnItemClickListener itemClickListener;
	private ImageView newFlagView;
	private boolean filledSuper = false;
	private int width = getResources().getDisplayMetrics().widthPixels;

	public MyCtripToolBarView(Context paramContext,
			AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
	}

	public void setOnItemCLickLitener(
			MyCtripToolBarView.OnItemClickListener paramOnItemClickListener) {
		// When ASMUtils returns an interface for this class key and method index, the call is
		// handed to it and the body below does not run. Every method here follows this pattern
		// with its own index.
		if (ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 1) != null) {
			ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 1)
					.accessFunc(1,
							new Object[] { paramOnItemClickListener }, this);
			return;
		}
		this.itemClickListener = paramOnItemClickListener;
	}

	public void refresh(final List<ToolBarItem> paramList) {
		if (ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 2) != null) {
			ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 2)
					.accessFunc(2, new Object[] { paramList }, this);
			return;
		}
		// A null or empty list leaves the current views and the stored list untouched.
		if ((paramList == null) || (paramList.isEmpty())) {
			return;
		}
		// The list is kept by reference and built again on configuration changes.
		this.toolBarItems = paramList;
		this.filledSuper = false;
		setPadding(0, DeviceInfoUtil.getPixelFromDip(5.0F), 0,
				DeviceInfoUtil.getPixelFromDip(10.0F));
		// Clears the previous grid so that repeated calls do not stack grids.
		removeAllViews();
		GridLayout localGridLayout = createGridLayout();
		// Fills this view (-1 is MATCH_PARENT) and is centered (17 is Gravity.CENTER).
		LayoutParams localLayoutParams = new LayoutParams(-1, -1, 17);
		addView(localGridLayout, localLayoutParams);
		Iterator localIterator = paramList.iterator();
		while (true) {
			if (!localIterator.hasNext()) {
				return;
			}
			final ToolBarItem localToolBarItem = (ToolBarItem) localIterator
					.next();
			View localView = createItemView(localToolBarItem);
			// itemClickListener is read at click time, so a listener set after refresh still
			// applies. Clicks are ignored while it is null.
			localView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View clickedView) {
					if (ASMUtils
							.getInterface("a89fa3149670cca5e28eea540412021c", 1) != null) {
						ASMUtils.getInterface(
								"a89fa3149670cca5e28eea540412021c", 1)
								.accessFunc(1, new Object[] { clickedView }, this);
						return;
					}
					if (MyCtripToolBarView.this.itemClickListener != null) {
						MyCtripToolBarView.this.itemClickListener
								.onItemClick(localToolBarItem);
					}
				}
			});
			localGridLayout.addView(localView);
		}
	}

	/**
	 * Same as refresh, but the items are built with vipImgUrl as the icon source.
	 */
	public void refreshSuper(final List<ToolBarItem> paramList) {
		if (ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 3) != null) {
			ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 3)
					.accessFunc(3, new Object[] { paramList }, this);
			return;
		}
		if ((paramList == null) || (paramList.isEmpty())) {
			return;
		}
		this.toolBarItems = paramList;
		this.filledSuper = true;
		setPadding(0, DeviceInfoUtil.getPixelFromDip(5.0F), 0,
				DeviceInfoUtil.getPixelFromDip(10.0F));
		removeAllViews();
		GridLayout localGridLayout = createGridLayout();
		LayoutParams localLayoutParams = new LayoutParams(-1, -1, 17);
		addView(localGridLayout, localLayoutParams);
		Iterator localIterator = paramList.iterator();
		while (true) {
			if (!localIterator.hasNext()) {
				return;
			}
			final ToolBarItem localToolBarItem = (ToolBarItem) localIterator
					.next();
			View localView = createVipItemView(localToolBarItem);
			localView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View clickedView) {
					if (ASMUtils
							.getInterface("b0b2a62b446410ec6a9490e740de8aa4", 1) != null) {
						ASMUtils.getInterface(
								"b0b2a62b446410ec6a9490e740de8aa4", 1)
								.accessFunc(1, new Object[] { clickedView }, this);
						return;
					}
					if (MyCtripToolBarView.this.itemClickListener != null) {
						MyCtripToolBarView.this.itemClickListener
								.onItemClick(localToolBarItem);
					}
				}
			});
			localGridLayout.addView(localView);
		}
	}

	private GridLayout createGridLayout() {
		if (ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 4) != null) {
			return (GridLayout) ASMUtils
					.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 4)
					.accessFunc(4, new Object[0], this);
		}
		GridLayout localGridLayout = new GridLayout(getContext());
		localGridLayout.setColumnCount(CLOUMN);
		return localGridLayout;
	}

	/**
	 * Takes effect only on the next refresh. The layout must contain the text, icon and new-flag
	 * ids, and the icon must be a TintColorImageView.
	 */
	public void setLayout(int paramInt) {
		if (ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 5) != null) {
			ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 5)
					.accessFunc(5, new Object[] { new Integer(paramInt) }, this);
			return;
		}
		this.layoutRes = paramInt;
	}

	/**
	 * Used by the next rebuild. A configuration change replaces it.
	 */
	public void setWidth(int paramInt) {
		if (ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 6) != null) {
			ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 6)
					.accessFunc(6, new Object[] { new Integer(paramInt) }, this);
			return;
		}
		this.width = paramInt;
	}

	private View createItemView(final ToolBarItem paramToolBarItem) {
		if (ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 7) != null) {
			return (View) ASMUtils
					.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 7)
					.accessFunc(7, new Object[] { paramToolBarItem }, this);
		}
		View localView = LayoutInflater.from(getContext()).inflate(
				this.layoutRes, this, false);
		TextView localTextView = (TextView) localView
				.findViewById(R.id.myctrip_common_list_item_text);
		final TintColorImageView tintImageView = (TintColorImageView) localView
				.findViewById(R.id.myctrip_common_list_item_icon);
		// Overwritten for every item, so after a rebuild it refers to the last item's flag.
		this.newFlagView = ((ImageView) localView
				.findViewById(R.id.myctrip_common_list_item_new));
		ImageView localImageView = this.newFlagView;
		int i;
		if (paramToolBarItem.showNewFlag) {
			// 0 is View.VISIBLE and 8 is View.GONE.
			i = 0;
		} else {
			i = 8;
		}
		localImageView.setVisibility(i);
		localTextView.setText(paramToolBarItem.title);
		// Inflating with this as the parent, without attaching, gives the root its layout params,
		// so this is not null.
		ViewGroup.LayoutParams localLayoutParams = localView.getLayoutParams();
		// Each cell is a quarter of width, for example 1080 px gives 270 px. The divisor stays 4
		// even if CLOUMN changes.
		localLayoutParams.width = (this.width / 4);
		localView.requestLayout();

		// "drawable://<resId>" points at a local resource, anything else is loaded remotely
		if (paramToolBarItem.imgUrl.startsWith("drawable://")) {
			// imgUrl must not be null here. The suffix must parse as an int resource id, or
			// parseInt throws NumberFormatException.
			tintImageView.setImageResource(Integer.parseInt(paramToolBarItem.imgUrl.replace("drawable://", "")));
		} else {
			ImageLoadListener localImageLoadListener = new ImageLoadListener() {
				public void onLoadingComplete(String paramString,
						ImageView paramImageView, Bitmap paramBitmap) {
					if (ASMUtils.getInterface(
							"fa3990740b314d306ddb685b13756140", 3) != null) {
						ASMUtils.getInterface(
								"fa3990740b314d306ddb685b13756140", 3)
								.accessFunc(
										3,
										new Object[] { paramString,
												paramImageView, paramBitmap },
										this);
						return;
					}
					// Failures while setting the bitmap are printed and then dropped.
					try {
						tintImageView.setImageBitmap(paramBitmap);
					} catch (Exception localException) {
						localException.printStackTrace();
					}
				}

				public void onLoadingFailed(String paramString,
						ImageView paramImageView, Throwable paramThrowable) {
					if (ASMUtils.getInterface(
							"fa3990740b314d306ddb685b13756140", 2) != null) {
						ASMUtils.getInterface(
								"fa3990740b314d306ddb685b13756140", 2)
								.accessFunc(
										2,
										new Object[] { paramString,
												paramImageView, paramThrowable },
										this);
						return;
					}
					tintImageView
							.setImageResource(R.drawable.myctrip_common_default_img);
				}

				public void onLoadingStarted(String paramString,
						ImageView paramImageView) {
					if (ASMUtils.getInterface(
							"fa3990740b314d306ddb685b13756140", 1) != null) {
						ASMUtils.getInterface(
								"fa3990740b314d306ddb685b13756140", 1)
								.accessFunc(1,
										new Object[] { paramString, paramImageView },
										this);
						return;
					}
					// The default image is shown while loading and also when loading fails.
					tintImageView.setImageResource(R.drawable.myctrip_common_default_img);
				}
			};
			CtripImageLoader.getInstance().loadBitmap(paramToolBarItem.imgUrl,
					localImageLoadListener);
		}
		return localView;
	}

	private View createVipItemView(final ToolBarItem paramToolBarItem) {
	
		if (ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 8) != null) {
			return (View) ASMUtils
					.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 8)
					.accessFunc(8, new Object[] { paramToolBarItem }, this);
		}
		View view = LayoutInflater.from(getContext()).inflate(layoutRes, this,
				false);
		TextView textView = (TextView) view
				.findViewById(R.id.myctrip_common_list_item_text);
		final TintColorImageView tintImageView = (TintColorImageView) view
				.findViewById(R.id.myctrip_common_list_item_icon);
		newFlagView = (ImageView) view
				.findViewById(R.id.myctrip_common_list_item_new);
		newFlagView.setVisibility(paramToolBarItem.showNewFlag ? View.VISIBLE
				: View.GONE);
		textView.setText(paramToolBarItem.title);

		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = width / 4;
		view.requestLayout();
		// When vipImgUrl is null, the icon keeps whatever the inflated layout provides.
		if (paramToolBarItem.vipImgUrl != null) {
			if (paramToolBarItem.vipImgUrl.startsWith("drawable://")) {
				tintImageView.setImageResource(Integer
						.parseInt(paramToolBarItem.vipImgUrl.replace(
								"drawable://", "")));
			} else {

				ImageLoadListener localImageLoadListener = new ImageLoadListener() {
					@Override
					public void onLoadingComplete(String paramString,
							ImageView paramImageView, Bitmap paramBitmap) {
						if (ASMUtils
								.getInterface(
										"bb36620dc8ede5447660bebc585ff808", 3) != null) {
							ASMUtils.getInterface(
									"bb36620dc8ede5447660bebc585ff808", 3)
									.accessFunc(
											3,
											new Object[] { paramString,
													paramImageView, paramBitmap },
											this);
							return;
						}
						try {
							tintImageView.setImageBitmap(paramBitmap);
						} catch (Exception exception) {
							exception.printStackTrace();
						}
					}

					@Override
					public void onLoadingFailed(String paramString,
							ImageView paramImageView, Throwable paramThrowable) {
						if (ASMUtils
								.getInterface(
										"bb36620dc8ede5447660bebc585ff808", 2) != null) {
							ASMUtils.getInterface(
									"bb36620dc8ede5447660bebc585ff808", 2)
									.accessFunc(
											2,
											new Object[] { paramString,
													paramImageView, paramThrowable },
											this);
							return;
						}

						tintImageView
								.setImageResource(R.drawable.myctrip_common_default_img);
					}

					@Override
					public void onLoadingStarted(String paramString,
							ImageView paramImageView) {
						if (ASMUtils
								.getInterface(
										"bb36620dc8ede5447660bebc585ff808", 1) != null) {
							ASMUtils.getInterface(
									"bb36620dc8ede5447660bebc585ff808", 1)
									.accessFunc(
											1,
											new Object[] { paramString,
													paramImageView }, this);
							return;
						}

						tintImageView
								.setImageResource(R.drawable.myctrip_common_default_img);
					}
				};

				CtripImageLoader.getInstance().loadBitmap(
						paramToolBarItem.vipImgUrl, localImageLoadListener);
			}

		}
		return view;
	}

	protected void onConfigurationChanged(Configuration paramConfiguration) {
		if (ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 9) != null) {
			ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 9)
					.accessFunc(9, new Object[] { paramConfiguration }, this);
			return;
		}
		super.onConfigurationChanged(paramConfiguration);
		// After a configuration change, width becomes the screen width minus 30dp. Before that, it
		// is the full screen width or the value given to setWidth.
		this.width = (getResources().getDisplayMetrics().widthPixels - DeviceInfoUtil
				.getPixelFromDip(30.0F));
		// Rebuilds the items at the new width, the same way they were last filled. If no
		// non-empty list was ever received, toolBarItems is null and nothing is built.
		if (this.filledSuper) {
			refreshSuper(this.toolBarItems);
		} else {
			refresh(this.toolBarItems);
		}
	}

	/**
	 * Receives the ToolBarItem bound to the tapped cell.
	 */
	public static abstract interface OnItemClickListener {
		public abstract void onItemClick(ToolBarItem paramToolBarItem);
	}
}
