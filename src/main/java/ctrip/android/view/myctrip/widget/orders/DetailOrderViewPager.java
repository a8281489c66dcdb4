/*
 * Shows a horizontal carousel of order cards followed by one footer page, and turns a leftward
 * drag past the last card into a pull-to-load action. setOrderItemList copies the orders and
 * installs a fresh OrderPagerAdapter. The adapter wraps each card from OrderDetailFactory, and the
 * footer, in a centred FrameLayout narrower than the screen, and scales pages by their distance
 * from the centre. The touch handlers record a start point on the last card, follow a leftward
 * drag at half speed, fire pullToLoadListener on release once the drag passes 40dp, and animate
 * back. Most methods first ask ASMUtils for a handler by id and index, and skip their own body
 * when one is returned.
 */
package ctrip.android.view.myctrip.widget.orders;

import ctrip.android.view.myctrip.R;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.manager.OrderTipManager;
import ctrip.android.view.myctrip.model.entities.BaseOrderItem;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.DeviceInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailOrderViewPager extends ViewPager {

    private static float edgeMarginPx = 0f;
    private float pageWidth;//用于给itemView设定固定的width
    private int screenWidth;
    /**
     * Raw X where a touch began on the last card, or -1 when none is recorded; with -1 the rawX <
     * touchStartX checks fail for on-screen touches.
     */
    private float touchStartX = -1;
    /**
     * scrollX when that touch began; the drag offset is added to it, and restoreScroll animates
     * back to it.
     */
    private int scrollStartX = -1;
    /**
     * True while the current gesture pulls left past the last card; decides whether the release is
     * consumed here.
     */
    private boolean overscrolling = false;
    /**
     * Set while the half-speed drag distance is at least 40dp; read and cleared on release, so the
     * listener fires once per pull.
     */
    private boolean pullTriggered = false;
    private ValueAnimator scrollAnimator;
    public PullToLoadListener pullToLoadListener;

    // 订单列表
    private List<BaseOrderItem> orderItems = new ArrayList<>();

    public interface PullToLoadListener {
        void onPullToLoad();
    }

    public DetailOrderViewPager(Context context) {
        super(context);
        init();
    }

    public DetailOrderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL in dispatchTouchEvent; while
     * set, setOrderItemList drops the new list rather than queuing it.
     */
    private boolean isTouching = false;

    public void setOrderItemList(List<BaseOrderItem> orderItemList) {
        if (ASMUtils.getInterface("094e8f7cee0988539cf308f35ec648f8", 1) != null) {
            ASMUtils.getInterface("094e8f7cee0988539cf308f35ec648f8", 1).accessFunc(1, new Object[]{orderItemList},
                    this);
            return;
        }

        if (isTouching) {
            return;
        }

        // The caller's list is copied, so later edits to it don't reach the pager; a null list
        // clears orderItems and leaves only the footer page.
        List<BaseOrderItem> newItems = orderItemList != null ? new ArrayList<BaseOrderItem>(orderItemList) : null;
        orderItems.clear();
        if (newItems != null) {
            orderItems.addAll(newItems);
        }

        if (orderItemList != null) {
            for (BaseOrderItem item : orderItemList) {
                Map params = new HashMap<>();
                params.put("bizType", item.bizType);
                CtripActionLogUtil.logCode("c_myctrip_ordertips_bizType", params);
            }
        }

        // A new adapter is set rather than calling notifyDataSetChanged, because getItemPosition
        // keeps the default that leaves existing pages in place.
        setAdapter(new OrderPagerAdapter());

        // An empty or null list leaves visibility as it was; only clearOrderItems sets GONE.
        if (orderItemList != null && orderItemList.size() > 0) {
            setVisibility(VISIBLE);
        }
    }

    /**
     * Returns the internal list itself, so a caller's edits change what later-created pages read
     * without rebuilding the adapter.
     */
    public List<BaseOrderItem> getOrderItemList() {
        if (ASMUtils.getInterface("094e8f7cee0988539cf308f35ec648f8", 2) != null) {
            return (List<BaseOrderItem>) ASMUtils.getInterface("094e8f7cee0988539cf308f35ec648f8", 2).accessFunc(2,
                    new Object[]{}, this);
        }

        return orderItems;
    }

    /**
     * The new adapter holds only the footer page.
     */
    public void clearOrderItems() {
        if (ASMUtils.getInterface("094e8f7cee0988539cf308f35ec648f8", 3) != null) {
            ASMUtils.getInterface("094e8f7cee0988539cf308f35ec648f8", 3).accessFunc(3, new Object[]{}, this);
            return;
        }

        orderItems.clear();
        setVisibility(GONE);
        setAdapter(new OrderPagerAdapter());
    }

    private void init() {
        if (ASMUtils.getInterface("094e8f7cee0988539cf308f35ec648f8", 4) != null) {
            ASMUtils.getInterface("094e8f7cee0988539cf308f35ec648f8", 4).accessFunc(4, new Object[]{}, this);
            return;
        }

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        edgeMarginPx = DeviceInfoUtil.getPixelFromDip(edgeMarginPx);
        // The negative page margin is three half-gaps, so neighbouring pages overlap and show at
        // the sides; a width of 1080 gives pageWidth about 931.03, a half-gap of about 74.48 and a
        // margin of -(int)223.45 = -223.
        pageWidth = screenWidth * 0.86206896551F;
        setPageMargin(-(int) (3 * ((screenWidth - pageWidth) / 2)));
        setAdapter(new OrderPagerAdapter());
        // Keeps up to five pages on each side of the current one attached.
        setOffscreenPageLimit(5);
        // By default a pull opens the full order list through OrderTipManager;
        // setPullToLoadListener replaces this.
        setPullToLoadListener(new PullToLoadListener() {
            @Override
            public void onPullToLoad() {
                if (ASMUtils.getInterface("576a8459214a945410ae8e002840573e", 1) != null) {
                    ASMUtils.getInterface("576a8459214a945410ae8e002840573e", 1).accessFunc(1, new Object[]{}, this);
                    return;
                }

                OrderTipManager.openAllOrders(getContext());
            }
        });

        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
                if (ASMUtils.getInterface("aa43adce54f848eed21899307ed7d913", 1) != null) {
                    ASMUtils.getInterface("aa43adce54f848eed21899307ed7d913", 1).accessFunc(1, new Object[]{position,
                            positionOffset, positionOffsetPixels}, this);
                    return;
                }

                // Once the last card has moved 30% or more toward the footer, schedules a smooth
                // return to the last card 100 ms later; it posts again on every such callback
                // while the offset stays at or above 0.3.
                if (position == getOrderItemsCount() - 1 && positionOffset >= 0.3) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ASMUtils.getInterface("5e00994ea19b601fcf28e398d179e4d6", 1) != null) {
                                ASMUtils.getInterface("5e00994ea19b601fcf28e398d179e4d6", 1).accessFunc(1,
                                        new Object[]{}, this);
                                return;
                            }

                            setCurrentItem(getOrderItemsCount() - 1, true);
                        }
                    }, 100);
                }

            }

            @Override
            public void onPageSelected(int position) {
                if (ASMUtils.getInterface("aa43adce54f848eed21899307ed7d913", 2) != null) {
                    ASMUtils.getInterface("aa43adce54f848eed21899307ed7d913", 2).accessFunc(2, new Object[]{position},
                            this);
                    return;
                }

                // Position getOrderItemsCount() is the footer, so landing on it is turned back to
                // the last card.
                if (position == getOrderItemsCount()) {
                    setCurrentItem(getOrderItemsCount() - 1, true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (ASMUtils.getInterface("aa43adce54f848eed21899307ed7d913", 3) != null) {
                    ASMUtils.getInterface("aa43adce54f848eed21899307ed7d913", 3).accessFunc(3, new Object[]{state},
                            this);
                    return;
                }

            }
        });
    }

    private int getOrderItemsCount() {
        if (ASMUtils.getInterface("094e8f7cee0988539cf308f35ec648f8", 5) != null) {
            return (int) ASMUtils.getInterface("094e8f7cee0988539cf308f35ec648f8", 5).accessFunc(5, new Object[]{},
                    this);
        }

        return orderItems != null ? orderItems.size() : 0;
    }

    public void setPullToLoadListener(PullToLoadListener pullToLoadListener) {
        if (ASMUtils.getInterface("094e8f7cee0988539cf308f35ec648f8", 6) != null) {
            ASMUtils.getInterface("094e8f7cee0988539cf308f35ec648f8", 6).accessFunc(6, new Object[]{pullToLoadListener},
                    this);
            return;
        }

        this.pullToLoadListener = pullToLoadListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ASMUtils.getInterface("094e8f7cee0988539cf308f35ec648f8", 7) != null) {
            return (boolean) ASMUtils.getInterface("094e8f7cee0988539cf308f35ec648f8", 7).accessFunc(7,
                    new Object[]{ev}, this);
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            isTouching = true;

            // The -1 check keeps a start point that no release has reset yet.
            if (getCurrentItem() == getOrderItemsCount() - 1 && touchStartX == -1) {
                touchStartX = ev.getRawX();
                scrollStartX = getScrollX();
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            isTouching = false;
        }

        // Always forwards the event, so ViewPager's intercept and drag tracking still run.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ASMUtils.getInterface("094e8f7cee0988539cf308f35ec648f8", 8) != null) {
            return (boolean) ASMUtils.getInterface("094e8f7cee0988539cf308f35ec648f8", 8).accessFunc(8,
                    new Object[]{ev}, this);
        }

        // Only the last card gets special handling; with no orders the last-card index is -1, so
        // every event goes to ViewPager.
        switch (ev.getAction()) {
            // Lifting a finger is handled like ACTION_UP below.
            case MotionEvent.ACTION_POINTER_UP: {
                if (getCurrentItem() == getOrderItemsCount() - 1) {
                    if (ev.getRawX() < touchStartX) {
                        overscrolling = true;
                    }
                }

                if (overscrolling) {
                    if (pullTriggered) {
                        //如果超过了触发点，主动触发
                        triggerPullToLoad();
                        pullTriggered = false;
                    }
                    // restoreScroll must run before scrollStartX is reset, because it copies
                    // scrollStartX into the animator's range.
                    restoreScroll();
                    touchStartX = -1;
                    scrollStartX = -1;
                    overscrolling = false;//重置状态
                    return true;
                }

                touchStartX = -1;
                scrollStartX = -1;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (getCurrentItem() == getOrderItemsCount() - 1) {//如果在最后一页
                    // Stops parent views from taking the gesture while the last card is shown.
                    requestDisallowInterceptTouchEvent(true);
                    if (ev.getRawX() < touchStartX) {//向左拉动时跟随手指滚动一半的距离
                        overscrolling = true;
                        // Follows the finger at half speed and returns true, so ViewPager doesn't
                        // page. A 100 px leftward move scrolls 50 px; at 3 px per dp, 40dp is 120
                        // px, so the finger must travel 240 px to arm the pull.
                        float scrollDistance = (touchStartX - ev.getRawX()) * 0.5f;
                        scrollTo((int) (scrollStartX + scrollDistance), getScrollY());
                        if (scrollDistance >= DeviceInfoUtil.getPixelFromDip(40f)) pullTriggered = true;//拉伸的距离触发
                        else pullTriggered = false;
                        return true;
                    } else {
                        // Here the finger is not left of the start. With one order the last card
                        // is also the first, so the move is consumed; otherwise ViewPager handles
                        // it.
                        int current = getCurrentItem();
                        if (current == 0) {
                            return true;//最后一个向右滑基本无效果，不执行基类事件响应
                        }
                        overscrolling = false;
                    }
                }

                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // A release left of the start counts as an overscroll even if no move event set
                // the flag.
                if (getCurrentItem() == getOrderItemsCount() - 1) {
                    if (ev.getRawX() < touchStartX) {
                        overscrolling = true;
                    }
                }

                // An overscroll animates back and consumes the release whether or not it was
                // armed, so ViewPager's onTouchEvent doesn't get this release.
                if (overscrolling) {
                    if (pullTriggered) {
                        //如果超过了触发点，主动触发
                        triggerPullToLoad();
                        pullTriggered = false;
                    }
                    restoreScroll();
                    touchStartX = -1;
                    scrollStartX = -1;
                    overscrolling = false;//重置状态
                    return true;
                }

                // No overscroll: clear the start point and let ViewPager settle the page.
                touchStartX = -1;
                scrollStartX = -1;
                break;
            }
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Animates scrollX back to scrollStartX over ValueAnimator's default duration; a call made
     * while an animation runs is ignored, so the running one keeps its target.
     */
    private void restoreScroll() {
        if (ASMUtils.getInterface("094e8f7cee0988539cf308f35ec648f8", 9) != null) {
            ASMUtils.getInterface("094e8f7cee0988539cf308f35ec648f8", 9).accessFunc(9, new Object[]{}, this);
            return;
        }

        if (scrollAnimator == null) {
            scrollAnimator = new ValueAnimator();
            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (ASMUtils.getInterface("2f42b1d9cf31a4b87a394f0429f7626f", 1) != null) {
                        ASMUtils.getInterface("2f42b1d9cf31a4b87a394f0429f7626f", 1).accessFunc(1, new Object[]{
                                animation}, this);
                        return;
                    }

                    scrollTo((int) animation.getAnimatedValue(), getScrollY());
                }
            });
        }

        if (!scrollAnimator.isRunning()) {
            scrollAnimator.setIntValues(getScrollX(), scrollStartX);
            scrollAnimator.start();
        }
    }

    private void triggerPullToLoad() {
        if (ASMUtils.getInterface("094e8f7cee0988539cf308f35ec648f8", 10) != null) {
            ASMUtils.getInterface("094e8f7cee0988539cf308f35ec648f8", 10).accessFunc(10, new Object[]{}, this);
            return;
        }

        // With no listener set, a pull does nothing.
        if (pullToLoadListener != null) pullToLoadListener.onPullToLoad();
    }

    /** 适配器 */
    class OrderPagerAdapter extends PagerAdapter {

        /**
         * Wrapper of the footer page while it is attached, or null; transformPage compares pages
         * against it.
         */
        private View footerView;

        public OrderPagerAdapter() {
            // Each new adapter installs its own transformer, so that transformer reads this
            // adapter's footerView.
            setPageTransformer(false, new PageScaleTransformer());
        }

        @Override
        public int getCount() {
            if (ASMUtils.getInterface("297cfc96ebc9bdadad81b50ba9374e06", 3) != null) {
                return (int) ASMUtils.getInterface("297cfc96ebc9bdadad81b50ba9374e06", 3).accessFunc(3, new Object[]{},
                        this);
            }

            // One page per order plus the trailing footer, so an empty list still has one page.
            return getOrderItemsCount() + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {

            if (ASMUtils.getInterface("297cfc96ebc9bdadad81b50ba9374e06", 8) != null) {
                return (boolean) ASMUtils.getInterface("297cfc96ebc9bdadad81b50ba9374e06", 8).accessFunc(8,
                        new Object[]{view, o}, this);
            }

            // instantiateItem returns the page view itself as its key.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (ASMUtils.getInterface("297cfc96ebc9bdadad81b50ba9374e06", 7) != null) {
                ASMUtils.getInterface("297cfc96ebc9bdadad81b50ba9374e06", 7).accessFunc(7, new Object[]{container,
                        position, object}, this);
                return;
            }

            container.removeView((View) object);

            // Clears the footer reference once that page is removed, so a detached view is not
            // matched later.
            if (object == footerView) {
                footerView = null;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (ASMUtils.getInterface("297cfc96ebc9bdadad81b50ba9374e06", 4) != null) {
                return ASMUtils.getInterface("297cfc96ebc9bdadad81b50ba9374e06", 4).accessFunc(4,
                        new Object[]{container, position}, this);
            }

            // Each page is a FrameLayout holding a centred child pageWidth wide and 180dp tall;
            // the space around the child is what the negative page margin overlaps.
            FrameLayout layout = new FrameLayout(getContext());

            FrameLayout.LayoutParams itemChildParams = new FrameLayout.LayoutParams((int) pageWidth,
                    DeviceInfoUtil.getPixelFromDip(180f));
            itemChildParams.gravity = Gravity.CENTER;
            View view;

            if (position == getOrderItemsCount()) {
                view = createFooterView(position);
                itemChildParams.width = (int) pageWidth;
                // The footer child is shifted 5dp left; its width is the same pageWidth set above.
                itemChildParams.leftMargin = -DeviceInfoUtil.getPixelFromDip(5f);
                // Stores the wrapper rather than the inflated footer, because ViewPager passes the
                // wrapper to transformPage and destroyItem.
                footerView = layout;
            } else {
                view = createItemView(position);
            }

            view.setLayoutParams(itemChildParams);
            layout.addView(view);
            container.addView(layout);

            return layout;
        }

        private View createItemView(int position) {

            if (ASMUtils.getInterface("297cfc96ebc9bdadad81b50ba9374e06", 5) != null) {
                return (View) ASMUtils.getInterface("297cfc96ebc9bdadad81b50ba9374e06", 5).accessFunc(5,
                        new Object[]{position}, this);
            }

            // position must be below getOrderItemsCount(), which instantiateItem ensures by
            // sending the last index to the footer.
            return OrderDetailFactory.createDetailItem(getContext(), orderItems.get(position));

        }

        private View createFooterView(int position) {

            if (ASMUtils.getInterface("297cfc96ebc9bdadad81b50ba9374e06", 6) != null) {
                return (View) ASMUtils.getInterface("297cfc96ebc9bdadad81b50ba9374e06", 6).accessFunc(6,
                        new Object[]{position}, this);
            }

            // Inflated with no parent, so its layout params come from instantiateItem.
            return LayoutInflater.from(getContext()).inflate(R.layout.myctrip_order_list_footer, null);
        }

        class PageScaleTransformer implements ViewPager.PageTransformer {

            @Override
            public void transformPage(View page, float position) {
                if (ASMUtils.getInterface("a3f092d7fda34cebac69082ed0158f0b", 1) != null) {
                    ASMUtils.getInterface("a3f092d7fda34cebac69082ed0158f0b", 1).accessFunc(1, new Object[]{page,
                            position}, this);
                    return;
                }

                // The footer keeps 0.8 scale and half opacity. Other pages shrink by 0.2 and fade
                // by 0.5 per page of distance: at 0.5 scale is 0.9 and alpha 0.75, at 1 scale is
                // 0.8 and alpha 0.5, and at 2 alpha is 0.
                if (page == footerView) {//最后一页
                    page.setScaleY(0.8f);
                    page.setScaleX(0.8f);
                    page.setAlpha(0.5f);
                } else {
                    float scaleValue = Math.abs(position) * 0.2f;
                    page.setScaleY(1 - scaleValue);
                    page.setScaleX(1 - scaleValue);
                    page.setAlpha(1 - Math.abs(position) * 0.5f);
                }
            }
        }

        @Override
        public void notifyDataSetChanged() {
            if (ASMUtils.getInterface("297cfc96ebc9bdadad81b50ba9374e06", 1) != null) {
                ASMUtils.getInterface("297cfc96ebc9bdadad81b50ba9374e06", 1).accessFunc(1, new Object[]{}, this);
                return;
            }

            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            if (ASMUtils.getInterface("297cfc96ebc9bdadad81b50ba9374e06", 2) != null) {
                return (int) ASMUtils.getInterface("297cfc96ebc9bdadad81b50ba9374e06", 2).accessFunc(2,
                        new Object[]{object}, this);
            }

            // Keeps PagerAdapter's default of POSITION_UNCHANGED, so notifyDataSetChanged does not
            // rebuild existing pages.
            return super.getItemPosition(object);
        }
    }
}
