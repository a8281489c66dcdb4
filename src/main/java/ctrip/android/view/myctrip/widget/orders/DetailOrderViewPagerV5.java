/*
 * Shows order cards as horizontal pages followed by one extra footer page, and turns a leftward
 * drag past the last card into a pull action. setOrderItemList copies the items and installs a
 * fresh OrderPagerAdapter, which builds cards through OrderDetailFactory and the footer from a
 * layout. The page-change listener added in initView slides back to the last card whenever the
 * footer starts to come into view or gets selected. The touch overrides share touchDownX,
 * scrollStartX, overscrolling, pullReady and touching: dispatchTouchEvent records where a gesture
 * began, and onTouchEvent drags the pager by half the finger travel, fires the listener on release
 * if the drag went far enough, then animates back. Most methods first ask ASMUtils.getInterface
 * for a handler under their own key and index; when one is returned, the call goes to its
 * accessFunc and the rest of the body is skipped.
 */
package ctrip.android.view.myctrip.widget.orders;

import ctrip.android.view.myctrip.R;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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

public class DetailOrderViewPagerV5 extends ViewPager {
    /**
     * Static, so the conversion in initView writes one value shared by every instance.
     */
    private static float pageMargin = 0;

    /**
     * Screen width minus 24dp, computed once in initView.
     */
    private int pageWidth;
    private float itemWidth;
    /**
     * This list object is never reassigned in this class, only cleared and refilled, so the
     * reference handed out by getOrderItemList reflects later updates.
     */
    private List<BaseOrderItem> orderItems = new ArrayList<>();

    /**
     * Used for XML inflation; like the code-only constructor, it ends with initView so the adapter
     * and listeners exist on either path.
     */
    public DetailOrderViewPagerV5(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DetailOrderViewPagerV5(Context context) {
        super(context);
        initView();
    }

    /**
     * Does nothing while a finger is down (touching is set by dispatchTouchEvent), so an update
     * arriving mid-gesture is dropped, not deferred, and the adapter is never swapped under a
     * drag.
     */
    public void setOrderItemList(List<BaseOrderItem> orderItems) {
        if (ASMUtils.getInterface("22a493b0b3f2a0076f1b790dac9cebbd", 1) != null) {
            ASMUtils.getInterface("22a493b0b3f2a0076f1b790dac9cebbd", 1).accessFunc(1, new Object[]{orderItems}, this);
            return;
        }

        if (!touching) {
            // The copy is taken before this.orderItems is cleared, so passing in the list from
            // getOrderItemList (the same object) still works; without the copy, clear would empty
            // the source before addAll.
            orderItems = orderItems != null ? new ArrayList<BaseOrderItem>(orderItems) : null;
            this.orderItems.clear();
            if (orderItems != null) {
                this.orderItems.addAll(orderItems);
                // One action-code event is logged per item with its bizType, so duplicate items
                // are logged once each.
                for (BaseOrderItem baseOrderItem : orderItems) {
                    Map map = new HashMap<>();
                    map.put("bizType", baseOrderItem.bizType);
                    CtripActionLogUtil.logCode("c_myctrip_ordertips_bizType", map);
                }
            }
            // A new adapter is installed even for null or empty input, giving a count of 1 (footer
            // only); visibility is only ever turned on here, so an empty update leaves the current
            // visibility unchanged.
            this.setAdapter(new OrderPagerAdapter());
            if (this.orderItems.size() > 0) {
                this.setVisibility(View.VISIBLE);
            }
        }
    }

    public List<BaseOrderItem> getOrderItemList() {
        if (ASMUtils.getInterface("22a493b0b3f2a0076f1b790dac9cebbd", 2) != null) {
            return (List<BaseOrderItem>) ASMUtils.getInterface("22a493b0b3f2a0076f1b790dac9cebbd", 2).accessFunc(2, new Object[]{}, this);
        }

        return orderItems;
    }

    public void clearOrderItems() {
        if (ASMUtils.getInterface("22a493b0b3f2a0076f1b790dac9cebbd", 3) != null) {
            ASMUtils.getInterface("22a493b0b3f2a0076f1b790dac9cebbd", 3).accessFunc(3, new Object[]{}, this);
            return;
        }

        this.orderItems.clear();
        this.setVisibility(View.GONE);
        this.setAdapter(new OrderPagerAdapter());
    }

    private void initView() {
        if (ASMUtils.getInterface("22a493b0b3f2a0076f1b790dac9cebbd", 4) != null) {
            ASMUtils.getInterface("22a493b0b3f2a0076f1b790dac9cebbd", 4).accessFunc(4, new Object[]{}, this);
            return;
        }

        // Example: on a 1080px-wide screen where 24dp is 72px, pageWidth is 1008 and itemWidth is
        // about 869.
        pageWidth = getResources().getDisplayMetrics().widthPixels - DeviceInfoUtil.getPixelFromDip(24);
        pageMargin = DeviceInfoUtil.getPixelFromDip(pageMargin);
        itemWidth = pageWidth * 0.86206895f;
        int margin = (int) ((pageWidth - itemWidth) / 2 * 3);

        this.setAdapter(new OrderPagerAdapter());
        // Keeps up to five pages on each side of the current one attached, so nearby cards are not
        // rebuilt through OrderDetailFactory on every swipe.
        this.setOffscreenPageLimit(5);
        // A pull past the last card opens the full order list through OrderTipManager.
        this.setPullToLoadListener(new PullToLoadListener() {
            @Override
            public void onPullToLoad() {
                if (ASMUtils.getInterface("9ba51eb3838aff2ca42116368abaf622", 1) != null) {
                    ASMUtils.getInterface("9ba51eb3838aff2ca42116368abaf622", 1).accessFunc(1, new Object[]{}, this);
                    return;
                }

                OrderTipManager.openAllOrders(getContext());
            }
        });
        this.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                if (ASMUtils.getInterface("ae9bc94c60af5fafb5382ca8355ae2b9", 1) != null) {
                    ASMUtils.getInterface("ae9bc94c60af5fafb5382ca8355ae2b9", 1).accessFunc(1, new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this);
                    return;
                }
                // Check if this is the page you want.
                if ((position == getOrderItemsCount() - 1) && (positionOffset >= 0.300)) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ASMUtils.getInterface("a6f34c887af88eccf516aafb1a493ec6", 1) != null) {
                                ASMUtils.getInterface("a6f34c887af88eccf516aafb1a493ec6", 1).accessFunc(1, new Object[]{}, this);
                                return;
                            }

                            setCurrentItem(getOrderItemsCount() - 1, true);
                        }
                    }, 100);

                }
            }

            @Override
            public void onPageSelected(int position) {

                if (ASMUtils.getInterface("ae9bc94c60af5fafb5382ca8355ae2b9", 2) != null) {
                    ASMUtils.getInterface("ae9bc94c60af5fafb5382ca8355ae2b9", 2).accessFunc(2, new Object[]{new Integer(position)}, this);
                    return;
                }

                // The footer sits at index getOrderItemsCount(), because the adapter count is
                // cards + 1; with 3 cards, selecting page 3 smooth-scrolls back to page 2.
                if (position == getOrderItemsCount()) {
                    setCurrentItem(getOrderItemsCount() - 1, true);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

                if (ASMUtils.getInterface("ae9bc94c60af5fafb5382ca8355ae2b9", 3) != null) {
                    ASMUtils.getInterface("ae9bc94c60af5fafb5382ca8355ae2b9", 3).accessFunc(3, new Object[]{new Integer(state)}, this);
                }
            }
        });
    }

    /**
     * Returns 0 when the list is null.
     */
    private int getOrderItemsCount() {
        if (ASMUtils.getInterface("22a493b0b3f2a0076f1b790dac9cebbd", 5) != null) {
            return (int) ASMUtils.getInterface("22a493b0b3f2a0076f1b790dac9cebbd", 5).accessFunc(5, new Object[]{}, this);
        }

        if (orderItems != null) {
            return orderItems.size();
        }
        return 0;
    }

    /**
     * Pages 0 to n-1 are order cards and page n is the footer; each page is a FrameLayout wrapper,
     * and that wrapper is the key returned by instantiateItem, matched in isViewFromObject and
     * removed in destroyItem.
     */
    class OrderPagerAdapter extends PagerAdapter {
        /**
         * Holds the footer's wrapper while that page exists; destroyItem clears it.
         */
        private View footerView;

        @Override
        public void notifyDataSetChanged() {
            if (ASMUtils.getInterface("6aed96fb0cb39633dc8d3a815002e1fe", 1) != null) {
                ASMUtils.getInterface("6aed96fb0cb39633dc8d3a815002e1fe", 1).accessFunc(1, new Object[]{}, this);
                return;
            }

            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            if (ASMUtils.getInterface("6aed96fb0cb39633dc8d3a815002e1fe", 2) != null) {
                return (int) ASMUtils.getInterface("6aed96fb0cb39633dc8d3a815002e1fe", 2).accessFunc(2, new Object[]{object}, this);
            }

            return super.getItemPosition(object);
        }

        /**
         * Sets the transformer on the outer pager, so every adapter swap installs a new one.
         */
        public OrderPagerAdapter() {
            setPageTransformer(false, new OrderPageTransformer());
        }

        @Override
        public int getCount() {
            if (ASMUtils.getInterface("6aed96fb0cb39633dc8d3a815002e1fe", 3) != null) {
                return (int) ASMUtils.getInterface("6aed96fb0cb39633dc8d3a815002e1fe", 3).accessFunc(3, new Object[]{}, this);
            }
            // One extra page for the footer: 3 cards give 4 pages, and an empty list gives 1.
            return getOrderItemsCount() + 1;
        }

        @SuppressLint("InflateParams")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (ASMUtils.getInterface("6aed96fb0cb39633dc8d3a815002e1fe", 4) != null) {
                return ASMUtils.getInterface("6aed96fb0cb39633dc8d3a815002e1fe", 4).accessFunc(4, new Object[]{container, new Integer(position)}, this);
            }

            FrameLayout frameLayout = new FrameLayout(getContext());
            // The inner view is full width and 260dp tall, centred in its wrapper.
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceInfoUtil.getPixelFromDip(260));
            frameParams.gravity = Gravity.CENTER;
            View view;
            // A position equal to the card count is the footer.
            if (position == getOrderItemsCount()) {
                view = createFooterView(position);
                footerView = frameLayout;
            } else {
                view = createItemView(position);
            }
            view.setLayoutParams(frameParams);
            frameLayout.addView(view);
            // The wrapper, not the inner view, is added to the container and returned as the page
            // key.
            container.addView(frameLayout);
            return frameLayout;
        }

        private View createItemView(int position) {

            if (ASMUtils.getInterface("6aed96fb0cb39633dc8d3a815002e1fe", 5) != null) {
                return (View) ASMUtils.getInterface("6aed96fb0cb39633dc8d3a815002e1fe", 5).accessFunc(5, new Object[]{new Integer(position)}, this);
            }

            // Reached for positions below the card count; it reads the owned list by index.
            return OrderDetailFactory.createDetailItemV5(getContext(), orderItems.get(position));
        }

        private View createFooterView(int position) {
            if (ASMUtils.getInterface("6aed96fb0cb39633dc8d3a815002e1fe", 6) != null) {
                return (View) ASMUtils.getInterface("6aed96fb0cb39633dc8d3a815002e1fe", 6).accessFunc(6, new Object[]{new Integer(position)}, this);
            }

            // Inflated with a null parent, so the layout root's own params are dropped;
            // instantiateItem applies its own params afterwards.
            return LayoutInflater.from(getContext()).inflate(R.layout.myctrip_block_view_more_orders, null);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            if (ASMUtils.getInterface("6aed96fb0cb39633dc8d3a815002e1fe", 7) != null) {
                ASMUtils.getInterface("6aed96fb0cb39633dc8d3a815002e1fe", 7).accessFunc(7, new Object[]{container, new Integer(position), object}, this);
                return;
            }

            container.removeView((View) object);
            // The reference is cleared only when the destroyed wrapper is the footer's.
            if (object == footerView) {
                footerView = null;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            if (ASMUtils.getInterface("6aed96fb0cb39633dc8d3a815002e1fe", 8) != null) {
                return (boolean) ASMUtils.getInterface("6aed96fb0cb39633dc8d3a815002e1fe", 8).accessFunc(8, new Object[]{view, object}, this);
            }

            // Identity works because the page key is the wrapper view itself.
            return view == object;
        }

        class OrderPageTransformer implements ViewPager.PageTransformer {
            @Override
            public void transformPage(View page, float position) {
                if (ASMUtils.getInterface("74c243dd130b0ee2d8acd57d55da0f81", 1) != null) {
                    ASMUtils.getInterface("74c243dd130b0ee2d8acd57d55da0f81", 1).accessFunc(1, new Object[]{page, new Float(position)}, this);
                    return;
                }
            }
        }
    }

    public interface PullToLoadListener {
        public void onPullToLoad();
    }

    /**
     * touchDownX and scrollStartX use -1 to mean no gesture is recorded; dispatchTouchEvent sets
     * them only on the last card, and onTouchEvent resets them on release.
     */
    private float touchDownX = -1;
    private int scrollStartX = -1;
    private boolean overscrolling = false;
    private boolean pullReady = false;
    private ValueAnimator scrollAnimator;
    /**
     * True from ACTION_DOWN until UP or CANCEL; setOrderItemList checks it.
     */
    private boolean touching = false;

    public PullToLoadListener pullToLoadListener;

    public void setPullToLoadListener(PullToLoadListener pullToLoadListener) {
        if (ASMUtils.getInterface("22a493b0b3f2a0076f1b790dac9cebbd", 6) != null) {
            ASMUtils.getInterface("22a493b0b3f2a0076f1b790dac9cebbd", 6).accessFunc(6, new Object[]{pullToLoadListener}, this);
            return;
        }

        this.pullToLoadListener = pullToLoadListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (ASMUtils.getInterface("22a493b0b3f2a0076f1b790dac9cebbd", 7) != null) {
            return (boolean) ASMUtils.getInterface("22a493b0b3f2a0076f1b790dac9cebbd", 7).accessFunc(7, new Object[]{event}, this);
        }

        // Runs before interception and onTouchEvent, so the start point is recorded even if a
        // child ends up handling the down.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
            // Only the first down on the last card is stored; later downs leave it alone until a
            // release resets it to -1.
            if (getCurrentItem() == getOrderItemsCount() - 1 && touchDownX == -1) {
                touchDownX = event.getRawX();
                scrollStartX = getScrollX();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (ASMUtils.getInterface("22a493b0b3f2a0076f1b790dac9cebbd", 8) != null) {
            return (boolean) ASMUtils.getInterface("22a493b0b3f2a0076f1b790dac9cebbd", 8).accessFunc(8, new Object[]{event}, this);
        }

        boolean rtnVal = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Overscroll handling applies only on the last card; the parent is asked not to
                // intercept so an enclosing scroller does not take over the drag.
                if (getCurrentItem() == getOrderItemsCount() - 1) {
                    requestDisallowInterceptTouchEvent(true);
                    if (event.getRawX() < touchDownX) {
                        overscrolling = true;
                        // Example: down at x=500, now at x=400, gives dis = 50, so the pager sits
                        // 50px past scrollStartX; pullReady needs dis of at least 40dp, which is
                        // 80dp of finger travel.
                        float dis = (touchDownX - event.getRawX()) * 0.5f;
                        scrollTo((int) (scrollStartX + dis), getScrollY());
                        if (dis >= DeviceInfoUtil.getPixelFromDip(40)) {
                            pullReady = true;
                        } else {
                            pullReady = false;
                        }
                        // Returned before ViewPager sees it, so the pager does not page toward the
                        // footer on its own.
                        return true;
                    } else if (getCurrentItem() == 0) {
                        // consume the move while on the first page
                        return true;
                    } else {
                        overscrolling = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                // A release left of the start point counts as overscroll even if no MOVE set the
                // flag.
                if (getCurrentItem() == getOrderItemsCount() - 1 && event.getRawX() < touchDownX) {
                    overscrolling = true;
                }
                // Order matters: the listener fires first, then startScrollBack reads scrollStartX
                // as its target, and only after that are the fields reset; resetting first would
                // animate toward -1.
                if (overscrolling) {
                    if (pullReady) {
                        triggerPullToLoad();
                        pullReady = false;
                    }
                    startScrollBack();
                    touchDownX = -1;
                    scrollStartX = -1;
                    overscrolling = false;
                    return true;
                } else {
                    // A normal release just clears the recorded start and lets ViewPager settle
                    // the page.
                    touchDownX = -1;
                    scrollStartX = -1;
                }
                break;
            default:
                break;
        }

        // An IllegalArgumentException from ViewPager's touch handling is logged and swallowed. Any
        // event that reaches this point returns ViewPager's own result, or false if it threw.
        try {
            rtnVal = super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            rtnVal = false;
        }
        return rtnVal;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (ASMUtils.getInterface("22a493b0b3f2a0076f1b790dac9cebbd", 9) != null) {
            return (boolean) ASMUtils.getInterface("22a493b0b3f2a0076f1b790dac9cebbd", 9).accessFunc(9, new Object[]{event}, this);
        }

        // Same IllegalArgumentException guard as onTouchEvent; when it fires, the pager does not
        // intercept.
        boolean rtnVal = false;
        try {
            rtnVal = super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return rtnVal;
    }

    private void startScrollBack() {
        if (ASMUtils.getInterface("22a493b0b3f2a0076f1b790dac9cebbd", 10) != null) {
            ASMUtils.getInterface("22a493b0b3f2a0076f1b790dac9cebbd", 10).accessFunc(10, new Object[]{}, this);
            return;
        }

        // Created once and reused; its update listener scrolls to each animated value.
        if (scrollAnimator == null) {
            scrollAnimator = new ValueAnimator();
            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    if (ASMUtils.getInterface("2f6456d85a53099bd2b7f5d4fa778011", 1) != null) {
                        ASMUtils.getInterface("2f6456d85a53099bd2b7f5d4fa778011", 1).accessFunc(1, new Object[]{animation}, this);
                        return;
                    }
                    int val = (int) animation.getAnimatedValue();
                    scrollTo(val, getScrollY());
                }
            });
        }


        // A request made while the animator is still running is ignored, so the running animation
        // keeps its target; from scrollX 1058 with scrollStartX 1008, it animates 1058 down to
        // 1008.
        if (!scrollAnimator.isRunning()) {
            scrollAnimator.setIntValues(getScrollX(), scrollStartX);
            scrollAnimator.start();
        }
    }

    private void triggerPullToLoad() {

        if (ASMUtils.getInterface("22a493b0b3f2a0076f1b790dac9cebbd", 11) != null) {
            ASMUtils.getInterface("22a493b0b3f2a0076f1b790dac9cebbd", 11).accessFunc(11, new Object[]{}, this);
            return;
        }

        // Does nothing when no listener is set.
        if (pullToLoadListener != null) {
            pullToLoadListener.onPullToLoad();
        }
    }
}
