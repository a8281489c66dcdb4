/*
 * Shows a list of toolbar entries as a grid of tappable tiles inside this frame and reports taps
 * to a registered listener. refresh and refreshSuper each store the list, clear the frame, add a
 * new GridLayout and fill it with one inflated tile per entry. The two differ only in which image
 * field of the entry they load. filledSuper records which one ran last, so onConfigurationChanged
 * can rebuild the same way at the new width. Each method first asks ASMUtils for a handler under
 * its index; if one is returned, the call is passed to it and the method's own body is skipped.
 */
package ctrip.android.view.myctrip.widget;

import ctrip.android.view.myctrip.R;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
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
	 * Column count given to each new grid, so entries wrap into rows of this many. Tile widths
	 * divide by the literal 4, not by this field.
	 */
	public static int CLOUMN = 4;
	/**
	 * Layout inflated for every tile. It must contain the text, icon and new-flag ids, because
	 * their lookups are cast and used without null checks.
	 */
	private int layoutRes = R.layout.myctrip_common_list_item;
	/**
	 * Last non-empty list given to refresh or refreshSuper, reused when the configuration changes.
	 */
	public List<ToolBarItem> toolBarItems;
	/**
	 * Read at click time, so a listener set after the tiles are built still receives their taps.
	 * While it is null, taps do nothing.
	 */
	private MyCtripToolBarView.OnItemClickListener itemClickListener;
	/**
	 * Overwritten by every tile built, so it ends up holding the flag view of the most recently
	 * created tile.
	 */
	private ImageView newFlagView;
	/**
	 * True when refreshSuper built the current tiles, false when refresh did.
	 */
	private boolean filledSuper = false;
	/**
	 * Starts as the full display width in pixels. Each tile gets a quarter of it.
	 */
	private int width = getResources().getDisplayMetrics().widthPixels;

	public MyCtripToolBarView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Forwards to the ASMUtils handler at index 1 when one exists; otherwise stores the listener.
	 */
	public void setOnItemCLickLitener(
			MyCtripToolBarView.OnItemClickListener listener) {
		if (ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 1) != null) {
			ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 1)
					.accessFunc(1,
							new Object[] { listener }, this);
			return;
		}
		this.itemClickListener = listener;
	}

	public void refresh(final List<ToolBarItem> items) {
		if (ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 2) != null) {
			ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 2)
					.accessFunc(2, new Object[] { items }, this);
			return;
		}
		// A null or empty list returns early, leaving the current tiles, toolBarItems and
		// filledSuper unchanged.
		if ((items == null) || (items.isEmpty())) {
			return;
		}
		this.toolBarItems = items;
		this.filledSuper = false;
		setPadding(0, DeviceInfoUtil.getPixelFromDip(5.0F), 0,
				DeviceInfoUtil.getPixelFromDip(10.0F));
		// Clears the previous grid so repeated refreshes replace the tiles instead of stacking
		// grids.
		removeAllViews();
		GridLayout grid = createGridLayout();
		// Fills this view and is centered.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
		addView(grid, params);
		// Tiles are appended in list order and wrap by column count, e.g. six entries with four
		// columns give a row of four and a row of two.
		Iterator iterator = items.iterator();
		while (true) {
			if (!iterator.hasNext()) {
				return;
			}
			final ToolBarItem item = (ToolBarItem) iterator
					.next();
			View itemView = createItemView(item);
			// The anonymous listener captures this loop's item, so each tile reports its own
			// entry.
			itemView.setOnClickListener(new View.OnClickListener() {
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
								.onItemClick(item);
					}
				}
			});
			grid.addView(itemView);
		}
	}

	/**
	 * Same steps as refresh, but tiles come from createVipItemView and filledSuper is set to true,
	 * so later rebuilds also take this path.
	 */
	public void refreshSuper(final List<ToolBarItem> items) {
		if (ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 3) != null) {
			ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 3)
					.accessFunc(3, new Object[] { items }, this);
			return;
		}
		if ((items == null) || (items.isEmpty())) {
			return;
		}
		this.toolBarItems = items;
		this.filledSuper = true;
		setPadding(0, DeviceInfoUtil.getPixelFromDip(5.0F), 0,
				DeviceInfoUtil.getPixelFromDip(10.0F));
		removeAllViews();
		GridLayout grid = createGridLayout();
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
		addView(grid, params);
		Iterator iterator = items.iterator();
		while (true) {
			if (!iterator.hasNext()) {
				return;
			}
			final ToolBarItem item = (ToolBarItem) iterator
					.next();
			View itemView = createVipItemView(item);
			itemView.setOnClickListener(new View.OnClickListener() {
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
								.onItemClick(item);
					}
				}
			});
			grid.addView(itemView);
		}
	}

	/**
	 * Returns the handler's grid when a handler exists; otherwise a new empty grid in this view's
	 * context.
	 */
	private GridLayout createGridLayout() {
		if (ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 4) != null) {
			return (GridLayout) ASMUtils
					.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 4)
					.accessFunc(4, new Object[0], this);
		}
		GridLayout grid = new GridLayout(getContext());
		grid.setColumnCount(CLOUMN);
		return grid;
	}

	/**
	 * Only tiles built by a later refresh or refreshSuper use the new layout.
	 */
	public void setLayout(int layoutRes) {
		if (ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 5) != null) {
			ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 5)
					.accessFunc(5, new Object[] { new Integer(layoutRes) }, this);
			return;
		}
		this.layoutRes = layoutRes;
	}

	/**
	 * Like setLayout, this takes effect on the next build. onConfigurationChanged replaces the
	 * value with one derived from the display.
	 */
	public void setWidth(int width) {
		if (ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 6) != null) {
			ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 6)
					.accessFunc(6, new Object[] { new Integer(width) }, this);
			return;
		}
		this.width = width;
	}

	/**
	 * Inflates one tile, sets its title and new-flag visibility, and sizes it to a quarter of
	 * width. Its icon is either set from a resource id now or loaded asynchronously.
	 */
	private View createItemView(final ToolBarItem item) {
		if (ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 7) != null) {
			return (View) ASMUtils
					.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 7)
					.accessFunc(7, new Object[] { item }, this);
		}
		// Inflating against this frame without attaching gives the view layout params, which the
		// width code below relies on. grid.addView attaches it later.
		View view = LayoutInflater.from(getContext()).inflate(
				this.layoutRes, this, false);
		TextView textView = (TextView) view
				.findViewById(R.id.myctrip_common_list_item_text);
		final TintColorImageView tintImageView = (TintColorImageView) view
				.findViewById(R.id.myctrip_common_list_item_icon);
		this.newFlagView = ((ImageView) view
				.findViewById(R.id.myctrip_common_list_item_new));
		int visibility;
		if (item.showNewFlag) {
			visibility = View.VISIBLE;
		} else {
			visibility = View.GONE;
		}
		this.newFlagView.setVisibility(visibility);
		textView.setText(item.title);
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Integer division: with width 1080 each tile is 270 pixels wide; with 990 it is 247.
		params.width = (this.width / 4);
		view.requestLayout();

		// "drawable://<resId>" points at a local resource, anything else is loaded remotely
		if (item.imgUrl.startsWith("drawable://")) {
			tintImageView.setImageResource(Integer.parseInt(item.imgUrl.replace("drawable://", "")));
		} else {
			// Start and failure both show the default image. Completion puts the bitmap on the
			// icon captured from this tile rather than on the imageView argument.
			ImageLoadListener loadListener = new ImageLoadListener() {
				public void onLoadingComplete(String imageUri,
						ImageView imageView, Bitmap loadedImage) {
					if (ASMUtils.getInterface(
							"fa3990740b314d306ddb685b13756140", 3) != null) {
						ASMUtils.getInterface(
								"fa3990740b314d306ddb685b13756140", 3)
								.accessFunc(
										3,
										new Object[] { imageUri,
												imageView, loadedImage },
										this);
						return;
					}
					// Any exception while setting the bitmap is printed and swallowed, so a bad
					// result leaves the previous image in place.
					try {
						tintImageView.setImageBitmap(loadedImage);
					} catch (Exception exception) {
						exception.printStackTrace();
					}
				}

				public void onLoadingFailed(String imageUri,
						ImageView imageView, Throwable cause) {
					if (ASMUtils.getInterface(
							"fa3990740b314d306ddb685b13756140", 2) != null) {
						ASMUtils.getInterface(
								"fa3990740b314d306ddb685b13756140", 2)
								.accessFunc(
										2,
										new Object[] { imageUri,
												imageView, cause },
										this);
						return;
					}
					tintImageView
							.setImageResource(R.drawable.myctrip_common_default_img);
				}

				public void onLoadingStarted(String imageUri,
						ImageView imageView) {
					if (ASMUtils.getInterface(
							"fa3990740b314d306ddb685b13756140", 1) != null) {
						ASMUtils.getInterface(
								"fa3990740b314d306ddb685b13756140", 1)
								.accessFunc(1,
										new Object[] { imageUri, imageView },
										this);
						return;
					}
					tintImageView.setImageResource(R.drawable.myctrip_common_default_img);
				}
			};
			// The loader is given only the URL and listener, so the icon changes only through the
			// callbacks above.
			CtripImageLoader.getInstance().loadBitmap(item.imgUrl,
					loadListener);
		}
		return view;
	}

	/**
	 * Builds a tile like createItemView but takes the icon from vipImgUrl. When vipImgUrl is null,
	 * no image is set and the icon keeps whatever the inflated layout defines.
	 */
	private View createVipItemView(final ToolBarItem item) {
	
		if (ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 8) != null) {
			return (View) ASMUtils
					.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 8)
					.accessFunc(8, new Object[] { item }, this);
		}
		View view = LayoutInflater.from(getContext()).inflate(layoutRes, this,
				false);
		TextView textView = (TextView) view
				.findViewById(R.id.myctrip_common_list_item_text);
		final TintColorImageView tintImageView = (TintColorImageView) view
				.findViewById(R.id.myctrip_common_list_item_icon);
		newFlagView = (ImageView) view
				.findViewById(R.id.myctrip_common_list_item_new);
		newFlagView.setVisibility(item.showNewFlag ? View.VISIBLE
				: View.GONE);
		textView.setText(item.title);

		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = width / 4;
		view.requestLayout();
		// The null check means an entry without a vip image still gets a tile with title and flag.
		if (item.vipImgUrl != null) {
			if (item.vipImgUrl.startsWith("drawable://")) {
				tintImageView.setImageResource(Integer
						.parseInt(item.vipImgUrl.replace(
								"drawable://", "")));
			} else {

				ImageLoadListener loadListener = new ImageLoadListener() {
					@Override
					public void onLoadingComplete(String imageUri,
							ImageView imageView, Bitmap loadedImage) {
						if (ASMUtils
								.getInterface(
										"bb36620dc8ede5447660bebc585ff808", 3) != null) {
							ASMUtils.getInterface(
									"bb36620dc8ede5447660bebc585ff808", 3)
									.accessFunc(
											3,
											new Object[] { imageUri,
													imageView, loadedImage },
											this);
							return;
						}
						try {
							tintImageView.setImageBitmap(loadedImage);
						} catch (Exception exception) {
							exception.printStackTrace();
						}
					}

					@Override
					public void onLoadingFailed(String imageUri,
							ImageView imageView, Throwable cause) {
						if (ASMUtils
								.getInterface(
										"bb36620dc8ede5447660bebc585ff808", 2) != null) {
							ASMUtils.getInterface(
									"bb36620dc8ede5447660bebc585ff808", 2)
									.accessFunc(
											2,
											new Object[] { imageUri,
													imageView, cause },
											this);
							return;
						}

						tintImageView
								.setImageResource(R.drawable.myctrip_common_default_img);
					}

					@Override
					public void onLoadingStarted(String imageUri,
							ImageView imageView) {
						if (ASMUtils
								.getInterface(
										"bb36620dc8ede5447660bebc585ff808", 1) != null) {
							ASMUtils.getInterface(
									"bb36620dc8ede5447660bebc585ff808", 1)
									.accessFunc(
											1,
											new Object[] { imageUri,
													imageView }, this);
							return;
						}

						tintImageView
								.setImageResource(R.drawable.myctrip_common_default_img);
					}
				};

				CtripImageLoader.getInstance().loadBitmap(
						item.vipImgUrl, loadListener);
			}

		}
		return view;
	}

	/**
	 * Recomputes the tile width from the new display width and rebuilds the grid.
	 */
	protected void onConfigurationChanged(Configuration newConfig) {
		if (ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 9) != null) {
			ASMUtils.getInterface("7b46353c5a2c9f8012a6647acd4aefa9", 9)
					.accessFunc(9, new Object[] { newConfig }, this);
			return;
		}
		super.onConfigurationChanged(newConfig);
		// The display width less 30 dip. For example, if 30 dip is 90 pixels on a 1080-pixel
		// display, width becomes 990.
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
	 * Called on the UI thread by the tile click handlers with the entry whose tile was tapped.
	 */
	public static abstract interface OnItemClickListener {
		public abstract void onItemClick(ToolBarItem item);
	}
}
