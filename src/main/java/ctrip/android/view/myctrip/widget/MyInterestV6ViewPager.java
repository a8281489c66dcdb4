/*
 * A horizontal pager that shows a list of remind entries two per page, each as a card with an
 * icon, a title and a subtitle, and reports card taps with the entry's list index. The list
 * setters install a new inner adapter each time, and that adapter lays out the cards and binds
 * them from the shared item list. Touch handling on the last page lets the content be dragged
 * leftward at half the finger speed and then animates it back to the scroll position saved when
 * the touch began. Each method first asks ASMUtils for a handler under a fixed key and index; when
 * one is returned, the call goes to it and the local body is skipped.
 */
package ctrip.android.view.myctrip.widget;

import ctrip.android.view.myctrip.R;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.network.GetRemindInfo;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.RoundParams;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我感兴趣ViewPager
 */
public class MyInterestV6ViewPager extends ViewPager {
	
	/**
	 * Owned list read by the adapter; setters copy elements into it rather than keeping the
	 * caller's list.
	 */
	private List<GetRemindInfo.RemindNewDetails> itemList = new ArrayList<GetRemindInfo.RemindNewDetails>();
	/**
	 * Raw X of the ACTION_DOWN that began a touch on the last page; -1 means none is saved, and it
	 * is reset on every up or cancel.
	 */
	private float downRawX = -1;
	/**
	 * Scroll offset saved with downRawX; both the drag and the return animation measure from it.
	 */
	private int downScrollX = -1;
	/**
	 * Set while a leftward drag past the last page is moving the content, so the release knows to
	 * animate back.
	 */
	private boolean overScrolling = false;
	private OnItemClickListener itemClickListener;
	/**
	 * True from ACTION_DOWN until up or cancel; list updates are ignored while it is set.
	 */
	private boolean isTouching = false;
	/**
	 * Created lazily and reused for every return animation.
	 */
	private ValueAnimator scrollAnimator;

	public MyInterestV6ViewPager(Context context) {
		super(context);
		init();
	}
	
	public MyInterestV6ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public void setOnItemClickListener(OnItemClickListener listener) {
		if(ASMUtils.getInterface("c83eae3d379b47be97147bd3a460adf7", 1) != null) {
			ASMUtils.getInterface("c83eae3d379b47be97147bd3a460adf7", 1).accessFunc(1, new Object[]{listener}, this);
			return;
		}

		this.itemClickListener = listener;
	}
	
	public void setMyInterestItemList(List<GetRemindInfo.RemindNewDetails> list) {
		if(ASMUtils.getInterface("c83eae3d379b47be97147bd3a460adf7", 2) != null) {
			ASMUtils.getInterface("c83eae3d379b47be97147bd3a460adf7", 2).accessFunc(2, new Object[]{list}, this);
			return;
		}

		// An update that arrives during a touch is dropped, not queued, so the pager keeps the old
		// data until the next call.
		if(!isTouching) {
			itemList.clear();
			itemList.addAll(list);
			// A fresh adapter rebuilds every page; the inherited getItemPosition leaves existing
			// pages unchanged, so notifying the old adapter would not rebind them.
			setAdapter(new MyInterestPagerAdapter());
			// An empty list does not hide the view; only clearMyInterestItems sets it to GONE.
			if(list.size() > 0) setVisibility(View.VISIBLE);
		}
	}
	
	public List<GetRemindInfo.RemindNewDetails> getMyInterestItemList() {
		if(ASMUtils.getInterface("c83eae3d379b47be97147bd3a460adf7", 3) != null) return (List) ASMUtils.getInterface("c83eae3d379b47be97147bd3a460adf7", 3).accessFunc(3, new Object[0], this);

		// Returns the live internal list, so caller changes show up on the next rebind.
		return itemList;
	}
	
	public void clearMyInterestItems() {
		if(ASMUtils.getInterface("c83eae3d379b47be97147bd3a460adf7", 4) != null) {
			ASMUtils.getInterface("c83eae3d379b47be97147bd3a460adf7", 4).accessFunc(4, new Object[0], this);
			return;
		}

		itemList.clear();
		setVisibility(View.GONE);
		setAdapter(new MyInterestPagerAdapter());
	}
	
	// 初始化方法
	private void init() {
		if(ASMUtils.getInterface("c83eae3d379b47be97147bd3a460adf7", 5) != null) {
			ASMUtils.getInterface("c83eae3d379b47be97147bd3a460adf7", 5).accessFunc(5, new Object[0], this);
			return;
		}

		setAdapter(new MyInterestPagerAdapter());
		// Keeps up to five pages on each side of the current one attached.
		setOffscreenPageLimit(5);
		addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if(ASMUtils.getInterface("8614b47f718ed6b0edb45e6b2ea0def9", 1) != null) {
					ASMUtils.getInterface("8614b47f718ed6b0edb45e6b2ea0def9", 1).accessFunc(1, new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this);
					return;
				}

				// Once the last page is dragged at least 30% of a page width toward a following
				// page, the pager is pulled back to the last page 100 ms later.
				if(position == getItemsCount() - 1 && positionOffset >= 0.3) {
					postDelayed(new Runnable() {

						@Override
						public void run() {
							if(ASMUtils.getInterface("2feb58a6cf9fe7c2518ec1f594aed3d1", 1) != null) {
								ASMUtils.getInterface("2feb58a6cf9fe7c2518ec1f594aed3d1", 1).accessFunc(1, new Object[0], this);
								return;
							}

							setCurrentItem(getItemsCount() - 1, true);
						}
					}, 100);
				}
			}
			
			@Override
			public void onPageSelected(int position) {
				if(ASMUtils.getInterface("8614b47f718ed6b0edb45e6b2ea0def9", 2) != null) {
					ASMUtils.getInterface("8614b47f718ed6b0edb45e6b2ea0def9", 2).accessFunc(2, new Object[]{new Integer(position)}, this);
					return;
				}

				// If a page index equal to the page count is selected, it is moved back to the
				// last real page.
				if(position == getItemsCount()) setCurrentItem(getItemsCount() - 1, true);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// Has no local behavior beyond the handler check.
				if(ASMUtils.getInterface("8614b47f718ed6b0edb45e6b2ea0def9", 3) != null) {
					ASMUtils.getInterface("8614b47f718ed6b0edb45e6b2ea0def9", 3).accessFunc(3, new Object[]{new Integer(state)}, this);
				}
			}
		});
	}
	
	// Two items are shown per page
	private int getItemsCount() {
		if(ASMUtils.getInterface("c83eae3d379b47be97147bd3a460adf7", 6) != null) return (Integer) ASMUtils.getInterface("c83eae3d379b47be97147bd3a460adf7", 6).accessFunc(6, new Object[0], this);

		if(itemList != null) {
			// Rounds up so a lone item still gets a page, e.g. 5 items: 5 % 2 = 1, so 5 / 2 + 1 =
			// 3 pages; 4 items give 2.
			return itemList.size() % 2 > 0 ? (itemList.size() / 2 + 1) : itemList.size() / 2;
		} else {
			return 0;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if(ASMUtils.getInterface("c83eae3d379b47be97147bd3a460adf7", 7) != null) return (Boolean) ASMUtils.getInterface("c83eae3d379b47be97147bd3a460adf7", 7).accessFunc(7, new Object[]{ev}, this);

		if(ev.getAction() == MotionEvent.ACTION_DOWN) {
			isTouching = true;
			// Saves the start point only on the last page and only if none is saved yet, so a
			// touch that began on another page leaves downRawX at -1 and later drags never count
			// as overscroll.
			if(getCurrentItem() == getItemsCount() - 1 && downRawX == -1) {
				downRawX = ev.getRawX();
				downScrollX = getScrollX();
			}
		} else if(ev.getAction() == MotionEvent.ACTION_UP 
				|| ev.getAction() == MotionEvent.ACTION_CANCEL) {
			isTouching = false;
		}
		// Always passes the event on; this method only records state.
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(ASMUtils.getInterface("c83eae3d379b47be97147bd3a460adf7", 8) != null) return (Boolean) ASMUtils.getInterface("c83eae3d379b47be97147bd3a460adf7", 8).accessFunc(8, new Object[]{event}, this);

		switch(event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Only the last page keeps the gesture from parents; elsewhere the normal pager drag
			// runs.
			if(getCurrentItem() == getItemsCount() - 1) {
				requestDisallowInterceptTouchEvent(true);
			} else {
				break;
			}
			if(event.getRawX() < downRawX) {
				overScrolling = true;
				// Half-speed drag from the saved offset, e.g. downScrollX 2000, downRawX 500,
				// finger at 400: 2000 + (500 - 400) * 0.5 = 2050.
				scrollTo((int) (downScrollX + (downRawX - event.getRawX()) * 0.5f), getScrollY());
				return true;
			} else if(getCurrentItem() != 0) {
				overScrolling = false;
				break;
			} else {
				// With a single page, page 0 is also the last page, so a rightward drag is
				// consumed and nothing moves.
				return true;
			}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_POINTER_UP:
			// A release left of the start point on the last page counts as overscroll even if no
			// move event set the flag.
			if(getCurrentItem() == getItemsCount() - 1) {
				if(event.getRawX() < downRawX) overScrolling = true;
			}
			// The return animation reads downScrollX as its target, so it must start before the
			// saved values are reset to -1.
			if(overScrolling) {
				// 弹性回滚
				startReturnAnimation();
				downRawX = -1;
				downScrollX = -1;
				overScrolling= false;
				return true;
			}
			downRawX = -1;
			downScrollX = -1;
			break;
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * Animates the scroll position back to where it was when the touch started.
	 */
	private void startReturnAnimation() {
		if(ASMUtils.getInterface("c83eae3d379b47be97147bd3a460adf7", 9) != null) {
			ASMUtils.getInterface("c83eae3d379b47be97147bd3a460adf7", 9).accessFunc(9, new Object[0], this);
			return;
		}

		// The update listener is added once; each run only changes the start and end values.
		if(scrollAnimator == null) {
			scrollAnimator = new ValueAnimator();
			scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					if(ASMUtils.getInterface("ada2150c78c1cfd22fff5d3923ba4c1a", 1) != null) {
						ASMUtils.getInterface("ada2150c78c1cfd22fff5d3923ba4c1a", 1).accessFunc(1, new Object[]{animation}, this);
						return;
					}

					scrollTo((Integer) animation.getAnimatedValue(), getScrollY());
				}
			});
		}
		// A release during a running animation does not restart it; the current run keeps its
		// original target.
		if(!scrollAnimator.isRunning()) {
			scrollAnimator.setIntValues(getScrollX(), downScrollX);
			scrollAnimator.start();
		}
	}
	
	/**
	 * Holds view fields that every instantiateItem call overwrites, so they refer to the newest
	 * page only while that call is binding it.
	 */
	class MyInterestPagerAdapter extends PagerAdapter {
		
		View leftItemView, rightItemView;
		ImageView leftIcon, rightIcon;
		TextView leftTitle, leftSubTitle, rightTitle, rightSubTitle;
		/**
		 * Uses one placeholder for loading, failure and empty URLs, caches in memory and on disk,
		 * decodes as RGB_565 and rounds corners by 5 dp.
		 */
		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.common_loadingimage_longpic)
				.showImageForEmptyUri(R.drawable.common_loadingimage_longpic)
				.showImageOnLoading(R.drawable.common_loadingimage_longpic)
				.cacheInMemory(true).cacheOnDisk(true)
				.setBitmapConfig(Bitmap.Config.RGB_565)
				.setRoundParams(new RoundParams(DeviceUtil.getPixelFromDip(5), 0, Color.WHITE))
				.build();

		public MyInterestPagerAdapter() {
			// Each new adapter installs a new ItemPageTransformer on the pager.
			MyInterestV6ViewPager.this.setPageTransformer(false, new ItemPageTransformer());
		}
		
		@Override
		public void notifyDataSetChanged() {
			if(ASMUtils.getInterface("71f918a7a95528ca785f3cfd296f02d4", 1) != null) {
				ASMUtils.getInterface("71f918a7a95528ca785f3cfd296f02d4", 1).accessFunc(1, new Object[0], this);
				return;
			}

			super.notifyDataSetChanged();
		}
		
		@Override
		public int getItemPosition(Object object) {
			if(ASMUtils.getInterface("71f918a7a95528ca785f3cfd296f02d4", 2) != null) return (Integer) ASMUtils.getInterface("71f918a7a95528ca785f3cfd296f02d4", 2).accessFunc(2, new Object[]{object}, this);

			return super.getItemPosition(object);
		}

		@Override
		public int getCount() {
			if(ASMUtils.getInterface("71f918a7a95528ca785f3cfd296f02d4", 3) != null) return (Integer) ASMUtils.getInterface("71f918a7a95528ca785f3cfd296f02d4", 3).accessFunc(3, new Object[0], this);

			// One page per pair of items, as counted by getItemsCount.
			return getItemsCount();
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			if(ASMUtils.getInterface("71f918a7a95528ca785f3cfd296f02d4", 4) != null) return ASMUtils.getInterface("71f918a7a95528ca785f3cfd296f02d4", 4).accessFunc(4, new Object[]{container, new Integer(position)}, this);

			FrameLayout frameLayout = new FrameLayout(getContext());
			int width = FrameLayout.LayoutParams.MATCH_PARENT;
			// A single page is 100 dp tall; with two or more pages, every page is 116 dp.
			int height = getItemsCount() == 1 ? DeviceInfoUtil.getPixelFromDip(100) : DeviceInfoUtil.getPixelFromDip(116);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
			params.gravity = Gravity.CENTER;
			View woShowItem = LayoutInflater.from(getContext()).inflate(R.layout.myinterest_wo_show_v6_item, null);
			
			// Both halves share one layout, so the same child ids are looked up under each half.
			leftItemView = woShowItem.findViewById(R.id.wo_show_left_item);
			rightItemView = woShowItem.findViewById(R.id.wo_show_right_item);
			
			leftIcon = (ImageView) leftItemView.findViewById(R.id.wo_show_item_image);
			leftTitle = (TextView) leftItemView.findViewById(R.id.wo_show_item_img_title);
			leftSubTitle = (TextView) leftItemView.findViewById(R.id.wo_show_item_img_sub_title);
			
			rightIcon = (ImageView) rightItemView.findViewById(R.id.wo_show_item_image);
			rightTitle = (TextView) rightItemView.findViewById(R.id.wo_show_item_img_title);
			rightSubTitle = (TextView) rightItemView.findViewById(R.id.wo_show_item_img_sub_title);
			
			// Binding must follow the lookups above, because it writes to the view fields they
			// just set.
			bindItem(position);
			
			woShowItem.setLayoutParams(params);
			frameLayout.addView(woShowItem);
			container.addView(frameLayout);
			// The wrapper returned here is the key that isViewFromObject and destroyItem compare
			// and remove.
			return frameLayout;
		}
		
		private int toDataIndex(int position) {
			if(ASMUtils.getInterface("71f918a7a95528ca785f3cfd296f02d4", 5) != null) return (Integer) ASMUtils.getInterface("71f918a7a95528ca785f3cfd296f02d4", 5).accessFunc(5, new Object[]{new Integer(position)}, this);

			// Page p holds items 2p and 2p + 1, e.g. page 2 holds items 4 and 5.
			return position * 2;
		}
		
		private void bindItem(final int position) {
			if(ASMUtils.getInterface("71f918a7a95528ca785f3cfd296f02d4", 6) != null) {
				ASMUtils.getInterface("71f918a7a95528ca785f3cfd296f02d4", 6).accessFunc(6, new Object[]{new Integer(position)}, this);
				return;
			}

			GetRemindInfo.RemindNewDetails detail = itemList.get(toDataIndex(position));
			GetRemindInfo.RemindNewDetails rightDetail = null;
			// With 5 items, page 2 asks for index 5, the lookup throws, and rightDetail stays null
			// so the right card remains INVISIBLE.
			try {
				rightDetail = itemList.get(toDataIndex(position) + 1);
			} catch (IndexOutOfBoundsException e) {
				// odd item count: the last page has no right item
			}
			// Both cards start INVISIBLE so a missing half keeps its space without showing stale
			// content.
			leftItemView.setVisibility(View.INVISIBLE);
			rightItemView.setVisibility(View.INVISIBLE);
			if(detail != null) {
				leftItemView.setVisibility(View.VISIBLE);
				// An empty or null icon URL skips loading, so the ImageView keeps whatever it
				// showed before.
				if(!StringUtil.emptyOrNull(detail.icon)) {
					CtripImageLoader.getInstance().displayImage(detail.icon, leftIcon, displayOptions);
				}
				leftTitle.setText(detail.title);
				leftSubTitle.setText(detail.subTitle);
				leftItemView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if(ASMUtils.getInterface("b20d1ca472cbacc04ac636ddf91b44a4", 1) != null) {
							ASMUtils.getInterface("b20d1ca472cbacc04ac636ddf91b44a4", 1).accessFunc(1, new Object[]{v}, this);
							return;
						}

						// Reports the item's index in the list, not the page number.
						itemClickListener.onItemClick(v, toDataIndex(position));
					}
				});
			}
			
			if(rightDetail != null) {
				rightItemView.setVisibility(View.VISIBLE);
				if(!StringUtil.emptyOrNull(rightDetail.icon)) {
					CtripImageLoader.getInstance().displayImage(rightDetail.icon, rightIcon, displayOptions);
				}
				rightTitle.setText(rightDetail.title);
				rightSubTitle.setText(rightDetail.subTitle);
				rightItemView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if(ASMUtils.getInterface("f0b4443b44496a78ff9a44fdaeb9a160", 1) != null) {
							ASMUtils.getInterface("f0b4443b44496a78ff9a44fdaeb9a160", 1).accessFunc(1, new Object[]{v}, this);
							return;
						}

						// The right card's index is one past the left's, e.g. page 1 reports 3.
						itemClickListener.onItemClick(v, toDataIndex(position) + 1);
					}
				});
			}
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if(ASMUtils.getInterface("71f918a7a95528ca785f3cfd296f02d4", 7) != null) {
				ASMUtils.getInterface("71f918a7a95528ca785f3cfd296f02d4", 7).accessFunc(7, new Object[]{container, new Integer(position), object}, this);
				return;
			}

			// Removes the wrapper added in instantiateItem.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View v, Object obj) {
			if(ASMUtils.getInterface("71f918a7a95528ca785f3cfd296f02d4", 8) != null) return (Boolean) ASMUtils.getInterface("71f918a7a95528ca785f3cfd296f02d4", 8).accessFunc(8, new Object[]{v, obj}, this);

			// Identity check works because instantiateItem returns the same FrameLayout it added.
			return v == obj;
		}
		
		/**
		 * Only checks for a handler; with none it leaves the page unchanged.
		 */
		class ItemPageTransformer implements PageTransformer {

			@Override
			public void transformPage(View page, float position) {
				if(ASMUtils.getInterface("629f5872ea0ac6a43b16e6adb5c018f2", 1) != null) {
					ASMUtils.getInterface("629f5872ea0ac6a43b16e6adb5c018f2", 1).accessFunc(1, new Object[]{page, new Float(position)}, this);
				}
			}
			
		}
	}
	
	public interface OnItemClickListener {
		
		/**
		 * index is the position in the item list, from 0 to its size minus one.
		 */
		void onItemClick(View view, int index);
	}
}
