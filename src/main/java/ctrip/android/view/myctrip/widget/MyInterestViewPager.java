/*
 * Shows a list of reminder items as horizontally paged cards, two items per page, and adds an
 * elastic pull past the last page that springs back on release. The item list lives in the outer
 * view and is read by the inner adapter, which maps each page index to a pair of list indices and
 * fills one inflated two-card layout per page. Touch handling is split across methods:
 * dispatchTouchEvent records where a drag on the last page starts, onTouchEvent moves the view by
 * half the drag, and animateScrollBack returns it to that recorded scroll position.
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
 * 我的兴趣ViewPager
 */

public class MyInterestViewPager extends ViewPager {
    /**
     * Called when a card is tapped; the position passed is the index in the item list, not the
     * page index.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Holds the items shown; the adapter reads this same list, placing items 2k and 2k+1 on page
     * k.
     */
    private List<GetRemindInfo.RemindDetails> items;
    private OnItemClickListener listener;

    /**
     * Created on the first spring-back and reused afterwards, so only one update listener is ever
     * attached.
     */
    private ValueAnimator scrollAnimator;
    /**
     * -1 means no drag start is recorded; it is set only on a down touch while the last page is
     * showing, and reset to -1 when that touch ends.
     */
    private float touchStartX = -1;
    private int scrollXAtTouchStart = -1;
    /**
     * True while the current drag pulls left of its start on the last page, so the release must
     * animate back instead of letting the pager settle.
     */
    private boolean overscrolling = false;
    /**
     * True from a down touch until up or cancel; while set, setMyInterestItemList ignores new data
     * so the pages are not rebuilt under the finger.
     */
    private boolean touching = false;


    public MyInterestViewPager(Context context) {
        super(context);
        items = new ArrayList<>();
        setupPager();
    }

    public MyInterestViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        items = new ArrayList<>();
        setupPager();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Every method starts with this lookup: when ASMUtils returns a handler for this key and
        // index, the call and its arguments go to that handler and the body below is skipped.
        if (ASMUtils.getInterface("38ed0241d3240e851d7173943cc43d9b", 1) != null) {
            ASMUtils.getInterface("38ed0241d3240e851d7173943cc43d9b", 1).accessFunc(1, new Object[]{listener}, this);
        } else {
            this.listener = listener;
        }
    }

    public void setMyInterestItemList(List<GetRemindInfo.RemindDetails> itemList) {
        if (ASMUtils.getInterface("38ed0241d3240e851d7173943cc43d9b", 2) != null) {
            ASMUtils.getInterface("38ed0241d3240e851d7173943cc43d9b", 2).accessFunc(2, new Object[]{itemList}, this);
            return;
        }
        // The update is dropped, not queued, so data passed in during a touch is lost unless the
        // caller sends it again.
        if (touching) return; // 如果正在touch中，不做任何更新
        items.clear();
        items.addAll(itemList);
        // A fresh adapter is set instead of notifying the old one, so every page is rebuilt from
        // the new list.
        setAdapter(new InterestPagerAdapter());
        // An empty list leaves visibility as it was; only clearMyInterestItems hides the pager.
        if (itemList.size() > 0) {
            setVisibility(VISIBLE);
        }
    }

    public List<GetRemindInfo.RemindDetails> getMyInterestItemList() {
        if (ASMUtils.getInterface("38ed0241d3240e851d7173943cc43d9b", 3) != null) { return (List<GetRemindInfo.RemindDetails>) ASMUtils.getInterface("38ed0241d3240e851d7173943cc43d9b", 3).accessFunc(3, new Object[]{}, this); }
        // Returns the field itself, so changes made by the caller reach the list the adapter
        // reads.
        return items;
    }

    public void clearMyInterestItems() {
        if (ASMUtils.getInterface("38ed0241d3240e851d7173943cc43d9b", 4) != null) {
            ASMUtils.getInterface("38ed0241d3240e851d7173943cc43d9b", 4).accessFunc(4, new Object[]{}, this);
            return;
        }
        items.clear();
        // Hidden before the empty adapter is set, so the pager does not show an empty frame.
        setVisibility(GONE);
        setAdapter(new InterestPagerAdapter());
    }

    private void setupPager() {
        if (ASMUtils.getInterface("38ed0241d3240e851d7173943cc43d9b", 5) != null) {
            ASMUtils.getInterface("38ed0241d3240e851d7173943cc43d9b", 5).accessFunc(5, new Object[]{}, this);
            return;
        }
        setAdapter(new InterestPagerAdapter());
        // Keeps up to five pages on each side of the current one, so the card pages are not
        // destroyed and inflated again while swiping.
        setOffscreenPageLimit(5);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (ASMUtils.getInterface("0582f6532d34ee390035af72aaa68dd1", 1) != null) {
                    ASMUtils.getInterface("0582f6532d34ee390035af72aaa68dd1", 1).accessFunc(1, new Object[]{position, positionOffset, positionOffsetPixels}, this);
                    return;
                }
                // Once a scroll is reported from the last page with offset 0.3 or more, a smooth
                // move back to the last page is posted 100 ms later.
                if (position == getItemsCount() - 1 && positionOffset >= 0.3) {
                    MyInterestViewPager.this.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ASMUtils.getInterface("2d5637409943694100fcff4629046b1b", 1) != null) {
                                ASMUtils.getInterface("2d5637409943694100fcff4629046b1b", 1).accessFunc(1, new Object[]{}, this);
                                return;
                            }
                            setCurrentItem(getItemsCount() - 1, true);
                        }
                    }, 100);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (ASMUtils.getInterface("0582f6532d34ee390035af72aaa68dd1", 2) != null) {
                    ASMUtils.getInterface("0582f6532d34ee390035af72aaa68dd1", 2).accessFunc(2, new Object[]{position}, this);
                    return;
                }
                // A selected position equal to the page count is one past the last page, so the
                // pager moves back to the last valid page.
                if (position == getItemsCount()) {
                    setCurrentItem(getItemsCount() - 1, true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (ASMUtils.getInterface("0582f6532d34ee390035af72aaa68dd1", 3) != null) {
                    ASMUtils.getInterface("0582f6532d34ee390035af72aaa68dd1", 3).accessFunc(3, new Object[]{state}, this);
                }
            }
        });
    }

    private int getItemsCount() {
        if (ASMUtils.getInterface("38ed0241d3240e851d7173943cc43d9b", 6) != null) { return (int) ASMUtils.getInterface("38ed0241d3240e851d7173943cc43d9b", 6).accessFunc(6, new Object[]{}, this); }
        // Page count is the item count divided by two, rounded up: 5 items give 2 + 1 = 3 pages, 4
        // give 2, and 0 give 0.
        if (items == null)
            return 0;
        else
            return items.size() % 2 > 0 ? (items.size() / 2) + 1 : (items.size() / 2);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ASMUtils.getInterface("38ed0241d3240e851d7173943cc43d9b", 7) != null) { return (boolean) ASMUtils.getInterface("38ed0241d3240e851d7173943cc43d9b", 7).accessFunc(7, new Object[]{ev}, this); }
        // Runs before onTouchEvent, so the drag start is in place before any move event is
        // handled.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
            // The start is recorded only while no start is held, so a second down touch does not
            // move the anchor.
            if (getCurrentItem() == getItemsCount() - 1 && touchStartX == -1) {
                touchStartX = ev.getRawX();
                scrollXAtTouchStart = getScrollX();
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ASMUtils.getInterface("38ed0241d3240e851d7173943cc43d9b", 8) != null) { return (boolean) ASMUtils.getInterface("38ed0241d3240e851d7173943cc43d9b", 8).accessFunc(8, new Object[]{ev}, this); }
        // Only the last page overscrolls; on other pages, and when a drag moves right, events go
        // to the normal pager handling.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (getCurrentItem() == getItemsCount() - 1) {
                    // Stops parent views from taking the gesture while the last page is being
                    // dragged.
                    requestDisallowInterceptTouchEvent(true);
                    if (ev.getRawX() < touchStartX) {
                        overscrolling = true;
                        // The view moves half as far as the finger: starting at raw x 500 and now
                        // at 300, dragDistance is (500 - 300) / 2 = 100, so the view scrolls 100
                        // px past its scroll x at touch start.
                        int dragDistance = (int) ((touchStartX - ev.getRawX()) / 2);
                        scrollTo(scrollXAtTouchStart + dragDistance, getScrollY());
                        return true;
                    } else if (getCurrentItem() != 0) {
                        overscrolling = false;
                    } else {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Checked again at release because a drag can end left of the start without a move
                // event having set the flag.
                if (getCurrentItem() == getItemsCount() - 1 && ev.getRawX() < touchStartX) {
                    overscrolling = true;
                }
                if (overscrolling) {
                    // Must run before the recorded scroll x is reset below, because the animation
                    // reads it as its end value.
                    animateScrollBack();
                    touchStartX = -1;
                    scrollXAtTouchStart = -1;
                    overscrolling = false;
                    return true;
                } else {
                    touchStartX = -1;
                    scrollXAtTouchStart = -1;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void animateScrollBack() {
        if (ASMUtils.getInterface("38ed0241d3240e851d7173943cc43d9b", 9) != null) {
            ASMUtils.getInterface("38ed0241d3240e851d7173943cc43d9b", 9).accessFunc(9, new Object[]{}, this);
            return;
        }
        // The listener scrolls the whole pager to each animated x while keeping the current y.
        if (scrollAnimator == null) {
            scrollAnimator = new ValueAnimator();
            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (ASMUtils.getInterface("8b6bf3db710024c398d2e0d5439a5475", 1) != null) {
                        ASMUtils.getInterface("8b6bf3db710024c398d2e0d5439a5475", 1).accessFunc(1, new Object[]{animation}, this);
                    } else {
                        scrollTo((Integer) animation.getAnimatedValue(), getScrollY());
                    }
                }
            });
        }
        // A running spring-back is not restarted; a second release during it is ignored.
        if (!scrollAnimator.isRunning()) {
            // Animates from where the drag left the view back to the scroll x saved at touch
            // start.
            scrollAnimator.setIntValues(getScrollX(), scrollXAtTouchStart);
            scrollAnimator.start();
        }
    }

    /**
     * Builds one page per pair of items; every page is a FrameLayout holding one inflated layout
     * with a first and a second card.
     */
    class InterestPagerAdapter extends PagerAdapter {
        /**
         * These views are overwritten by each instantiateItem call and used at once by bindItem,
         * so they refer only to the page most recently built.
         */
        View firstCard, secondCard;
        ImageView firstIcon, secondIcon;
        TextView firstTitle, firstSubtitle, secondTitle, secondSubtitle;
        DisplayImageOptions imageOptions;

        public InterestPagerAdapter() {
            // Failed loads and empty image addresses both show the placeholder; images are cached
            // in memory and on disk, decoded as RGB_565 and drawn with 5 dp rounded corners and a
            // white border colour.
            imageOptions = new DisplayImageOptions.Builder()
                    .showImageOnFail(R.drawable.my_ctrip_icon_placeholder)
                    .showImageForEmptyUri(R.drawable.my_ctrip_icon_placeholder)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .setBitmapConfig(Bitmap.Config.RGB_565)
                    .setRoundParams(new RoundParams(DeviceUtil.getPixelFromDip(5), 0, Color.WHITE))
                    .build();
            // Sets the transformer on the enclosing pager whenever a new adapter is created.
            setPageTransformer(false, new PassthroughPageTransformer());
        }

        @Override
        public void notifyDataSetChanged() {
            if (ASMUtils.getInterface("5803d30de621f992e1ee9a906b9779bd", 1) != null) {
                ASMUtils.getInterface("5803d30de621f992e1ee9a906b9779bd", 1).accessFunc(1, new Object[]{}, this);
                return;
            }
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            if (ASMUtils.getInterface("5803d30de621f992e1ee9a906b9779bd", 2) != null) { return (int) ASMUtils.getInterface("5803d30de621f992e1ee9a906b9779bd", 2).accessFunc(2, new Object[]{object}, this); }
            // The PagerAdapter default reports every page as unchanged, which is why the outer
            // view sets a new adapter instead of calling notifyDataSetChanged.
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            if (ASMUtils.getInterface("5803d30de621f992e1ee9a906b9779bd", 3) != null) { return (int) ASMUtils.getInterface("5803d30de621f992e1ee9a906b9779bd", 3).accessFunc(3, new Object[]{}, this); }
            return getItemsCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            if (ASMUtils.getInterface("5803d30de621f992e1ee9a906b9779bd", 4) != null) { return ASMUtils.getInterface("5803d30de621f992e1ee9a906b9779bd", 4).accessFunc(4, new Object[]{container, position}, this); }
            FrameLayout layout = new FrameLayout(getContext());
            // A single page is 100 dp tall and two or more pages are 116 dp each, centred in the
            // page frame.
            FrameLayout.LayoutParams itemViewGroupLayoutParams = new FrameLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT,
                    getItemsCount() == 1 ? DeviceInfoUtil.getPixelFromDip(100) : DeviceInfoUtil.getPixelFromDip(116));
            itemViewGroupLayoutParams.gravity = Gravity.CENTER;
            // Inflated without a parent, so the layout params set below decide its size in the
            // frame.
            View itemViewGroup = LayoutInflater.from(getContext()).inflate(R.layout.my_ctrip_view_my_interest_list_layout, null);

            firstCard = itemViewGroup.findViewById(R.id.my_interest_first_card);
            secondCard = itemViewGroup.findViewById(R.id.my_interest_second_card);
            firstIcon = (ImageView) firstCard.findViewById(R.id.my_interest_icon);
            firstTitle = (TextView) firstCard.findViewById(R.id.my_interest_title);
            firstSubtitle = (TextView) firstCard.findViewById(R.id.my_interest_sub_title);
            secondIcon = (ImageView) secondCard.findViewById(R.id.my_interest_icon);
            secondTitle = (TextView) secondCard.findViewById(R.id.my_interest_title);
            secondSubtitle = (TextView) secondCard.findViewById(R.id.my_interest_sub_title);

            // Must follow the lookups above, since bindItem writes into the card views just found.
            bindItem(position);

            itemViewGroup.setLayoutParams(itemViewGroupLayoutParams);
            layout.addView(itemViewGroup);
            container.addView(layout);
            return layout;
        }

        private int toDataIndex(int pageIndex) {
            if (ASMUtils.getInterface("5803d30de621f992e1ee9a906b9779bd", 5) != null) { return (int) ASMUtils.getInterface("5803d30de621f992e1ee9a906b9779bd", 5).accessFunc(5, new Object[]{pageIndex}, this); }
            // Page 2 starts at item 4, so it shows items 4 and 5.
            return pageIndex * 2;
        }

        private void bindItem(final int position) {
            if (ASMUtils.getInterface("5803d30de621f992e1ee9a906b9779bd", 6) != null) {
                ASMUtils.getInterface("5803d30de621f992e1ee9a906b9779bd", 6).accessFunc(6, new Object[]{position}, this);
                return;
            }

            GetRemindInfo.RemindDetails firstItem = items.get(toDataIndex(position));
            GetRemindInfo.RemindDetails secondItem = null;
            // With an odd count the last page has no second item; for 5 items, page 2 reads index
            // 5, the exception is caught and secondItem stays null.
            try {
                secondItem = items.get(toDataIndex(position) + 1);
            } catch (IndexOutOfBoundsException e) {
                // 数量为奇数时最后一页只有一项
            }

            // Cards are hidden with INVISIBLE, not GONE, so a lone first card keeps its place in
            // the layout.
            firstCard.setVisibility(View.INVISIBLE);
            secondCard.setVisibility(View.INVISIBLE);

            if (firstItem != null) {
                firstCard.setVisibility(View.VISIBLE);
                if (!StringUtil.emptyOrNull(firstItem.icon)) {
                    CtripImageLoader.getInstance().displayImage(firstItem.icon, firstIcon, imageOptions);
                }
                firstTitle.setText(firstItem.title);
                firstSubtitle.setText(firstItem.subtitle);
                firstCard.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ASMUtils.getInterface("6b899be48292be459936ac5a0471b0a4", 1) != null) {
                            ASMUtils.getInterface("6b899be48292be459936ac5a0471b0a4", 1).accessFunc(1, new Object[]{v}, this);
                            return;
                        }
                        // Reports the list index of the tapped card; the position is captured when
                        // the page is built.
                        listener.onItemClick(v, toDataIndex(position));
                    }
                });
            }
            if (secondItem != null) {
                secondCard.setVisibility(View.VISIBLE);
                if (!StringUtil.emptyOrNull(secondItem.icon)) {
                    CtripImageLoader.getInstance().displayImage(secondItem.icon, secondIcon, imageOptions);
                }
                secondTitle.setText(secondItem.title);
                secondSubtitle.setText(secondItem.subtitle);
                secondCard.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ASMUtils.getInterface("2151b368bd22929eacd26a6b6f6b6271", 1) != null) {
                            ASMUtils.getInterface("2151b368bd22929eacd26a6b6f6b6271", 1).accessFunc(1, new Object[]{v}, this);
                            return;
                        }
                        listener.onItemClick(v, toDataIndex(position) + 1);
                    }
                });
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (ASMUtils.getInterface("5803d30de621f992e1ee9a906b9779bd", 7) != null) {
                ASMUtils.getInterface("5803d30de621f992e1ee9a906b9779bd", 7).accessFunc(7, new Object[]{container, position, object}, this);
                return;
            }
            // Removes the FrameLayout returned by instantiateItem, which is the page object.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            if (ASMUtils.getInterface("5803d30de621f992e1ee9a906b9779bd", 8) != null) { return (boolean) ASMUtils.getInterface("5803d30de621f992e1ee9a906b9779bd", 8).accessFunc(8, new Object[]{view, object}, this); }
            // The page object is the view itself, so identity is enough.
            return view == object;
        }

        /**
         * transformPage leaves each page unchanged unless the ASMUtils lookup supplies a handler.
         */
        class PassthroughPageTransformer implements PageTransformer {
            @Override
            public void transformPage(View page, float position) {
                if (ASMUtils.getInterface("c12408297eba02fc8fe15b4a1b72277a", 1) != null) {
                    ASMUtils.getInterface("c12408297eba02fc8fe15b4a1b72277a", 1).accessFunc(1, new Object[]{page, position}, this);
                }
            }
        }
    }
}
