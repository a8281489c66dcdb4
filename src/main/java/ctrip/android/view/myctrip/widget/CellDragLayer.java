/*
 * Lets a logged-in member drag a content layout vertically under a header block through a
 * ViewDragHelper. onInterceptTouchEvent takes the gesture once it passes the touch slop,
 * onTouchEvent feeds the helper, and onViewReleased snaps the content to the header bottom or
 * stickyTop. As the content top moves, the header views are stretched above stickyTop, or the
 * account name, avatar, community bar and header background are interpolated from expanded to
 * collapsed between the header bottom and stickyTop. dispatchDraw reapplies the collapsed look
 * while the content covers the header, and initFlagAfterLogin makes the next layout reset the
 * content to stickyTop.
 */
package ctrip.android.view.myctrip.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;

import ctrip.business.login.CtripLoginManager;
import ctrip.android.myctrip.R;
import ctrip.android.view.myctrip.helper.MyCtripRouter;
import ctrip.base.ui.image.CtripCircleImageView;
import ctrip.business.util.DeviceInfoUtil;

public class CellDragLayer extends ViewGroup
{
    /**
     * Captures only contentLayout; the settle animation it starts in onViewReleased is advanced
     * frame by frame by computeScroll.
     */
    private final ViewDragHelper dragHelper;
    private LinearLayout contentLayout;

    private final int loggedOutHeight = DeviceInfoUtil.getPixelFromDip(145);//userinfo layout height for logged out;
    private final int stickyTop = DeviceInfoUtil.getPixelFromDip(170);//the threshold at which the header becomes stuck
    /**
     * Lower clamp for the content top in clampViewPositionVertical; applyDragHeight fades the blur
     * banner to 0 when the top reaches it.
     */
    private int maxTop = DeviceInfoUtil.getPixelFromDip(190);//top postion when drag the content layout to the bottom
    /**
     * Left edge of the account info in the collapsed look: the account text width and 68dp are
     * subtracted from the screen width and the rest halved, recomputed from the current text on
     * each drag step and on collapse.
     */
    private int accountInfoLeft = 0;

    public static final int ACCOUNT_MARGIN_TOP = 55;
    public static final int PORTRAIT_MOVE_DISTANCE = 68;
    public static final int PORTRAIT_STICKYHEAD_MARGINTOP = 5;

    /**
     * 5dp, compared against the vertical distance from the last down event by hasMovedBeyondSlop.
     */
    private final int touchSlop;
    private float lastTouchY;
    private float downTouchY;

    /**
     * Taken from index 0 of getScreenSize and used as the width when centring the account info.
     */
    private final int screenWidth;

    private TextView accountText;
    private View headerView;
    private View loginUserLayout;
    private View userInfoLayout;
    private View bannerLayout;
    private View accountInfoView;
    private CtripCircleImageView avatarImage;
    private View levelIcon;
    private View communityInfoBar;
    private View blurBannerView;
    private View avatarBgView;
    /**
     * One drawable reused for the header; only its alpha changes, 0 when expanded and 255 when
     * collapsed, and it is reassigned to headerView after each change.
     */
    private ColorDrawable headerBackground;

    /**
     * How far the account text is scrolled to the right: 0 when expanded, 16dp when collapsed.
     */
    private int nameScrollOffset;

    /**
     * Set by initFlagAfterLogin and cleared by the next onLayout, which then places the content at
     * stickyTop and sizes the login layout to match.
     */
    private boolean afterLoginFlag = false;

    public CellDragLayer(Context context)
    {
        this(context, null);
    }

    @SuppressWarnings("unchecked")
    public CellDragLayer(final Context context, AttributeSet attrs)
    {
        super(context, attrs);
        final ViewGroup viewGroup = this;
        dragHelper = ViewDragHelper.create(viewGroup, 1.0f, new CellDragCallback());
        touchSlop = DeviceInfoUtil.getPixelFromDip(5.0f);
        screenWidth = DeviceInfoUtil.getScreenSize(getResources().getDisplayMetrics())[0];
        headerBackground = new ColorDrawable(getResources().getColor(R.color.myctrip_actionbar_color));
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // Later methods use these views directly, so the inflated layout must supply each id, with
        // cell_drag_content as a LinearLayout and the avatar as a CtripCircleImageView.
        this.contentLayout = (LinearLayout) findViewById(R.id.cell_drag_content);
        headerView = findViewById(R.id.my_ctrip_top_header_layout);
        accountText = (TextView) findViewById(R.id.userinfo_account);
        loginUserLayout = findViewById(R.id.login_user_layout);
        bannerLayout = findViewById(R.id.userinfo_banner_layout);
        userInfoLayout = findViewById(R.id.userinfo_layout);
        accountInfoView = findViewById(R.id.account_info_view);
        avatarImage = (CtripCircleImageView) findViewById(R.id.user_avatar_imageview);
        avatarBgView = findViewById(R.id.user_avatar_imageview_bg);
        levelIcon = findViewById(R.id.user_level_icon);
        communityInfoBar = findViewById(R.id.infobar_my_community);
        blurBannerView = findViewById(R.id.myctrip_home_banner_blur);
    }

    private final boolean hasMovedBeyondSlop()
    {
        // True once the latest event's Y is at least touchSlop away from the Y of the last down
        // event, in either direction.
        if (Math.abs(lastTouchY - downTouchY) >= touchSlop)
        {
            return true;
        }
        return false;
    }

    public void computeScroll()
    {
        // Advances the settle started by settleCapturedViewAt, posting another invalidate while
        // the helper still reports motion.
        if (dragHelper.continueSettling(true))
        {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);
        // Runs after the children are drawn; while logged in with the content top at or above the
        // header bottom, the collapsed look is forced on every draw, since the drag callback only
        // sets the account info top in that range.
        if(CtripLoginManager.isMemberLogin() && contentLayout.getTop() <= headerView.getHeight()){
            applyCollapsedState();
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Children are measured with the given height as a hint but no limit, so the content
        // layout can report its full height.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.UNSPECIFIED);
        measureChildren(widthMeasureSpec, heightMeasureSpec);//measure all children
        // The layer's own height is the sum of the first two children's measured heights, so at
        // least two children are required.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(this.getChildAt(0).getMeasuredHeight() + this.getChildAt(1).getMeasuredHeight(), MeasureSpec.UNSPECIFIED);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // Header height is the measured login layout height when logged in, 145dp when logged out,
        // or stickyTop right after login; the content starts at the same value.
        int userLayoutHeight = loginUserLayout.getMeasuredHeight();
        int contentTop = userLayoutHeight;
        if (!CtripLoginManager.isMemberLogin())
        {
            userLayoutHeight = loggedOutHeight;
            contentTop = userLayoutHeight;
        }
        else if (afterLoginFlag)
        {
            contentTop = stickyTop;
            userLayoutHeight = contentTop;
        }
        loginUserLayout.layout(0, 0, r - l, userLayoutHeight);
        // The content is reset to contentTop after login, whenever logged out, or on the first
        // layout (bottom still 0); otherwise its current top is kept so a relayout does not undo a
        // drag.
        if (afterLoginFlag || !CtripLoginManager.isMemberLogin() || contentLayout.getBottom() == 0)
        {
            contentLayout.layout(0, contentTop, r - l, contentTop + contentLayout.getMeasuredHeight());
            afterLoginFlag = false;
        }
        else
        {
            contentLayout.layout(0, contentLayout.getTop(), r - l, contentLayout.getTop() + contentLayout.getMeasuredHeight());
        }
        // The header bar and user info layout are both anchored at 0 with their measured heights,
        // regardless of where the content sits.
        headerView.layout(0, 0, r - l, headerView.getMeasuredHeight());
        userInfoLayout.layout(0, 0, r - l, userInfoLayout.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Logged out, ViewGroup's default decides and no drag starts in this layer.
        if (!CtripLoginManager.isMemberLogin())
        {
            return super.onInterceptTouchEvent(ev);
        }
        int action = MotionEventCompat.getActionMasked(ev);
        lastTouchY = ev.getY();
        switch (action)
        {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_POINTER_DOWN:
            // The down position is stored and fed to the helper so it knows the starting pointer,
            // but false is returned so children still receive taps.
            downTouchY = lastTouchY;
            dragHelper.processTouchEvent(ev);
            return false;
        default:
            // Any later event beyond the slop claims the gesture, and the remaining events then go
            // to onTouchEvent.
            if (hasMovedBeyondSlop())
            {
                return true;
            }
            // A gesture that ends within the slop is still passed to the helper so its tracking of
            // this pointer ends.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
            {
                dragHelper.processTouchEvent(ev);
            }
            break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (!CtripLoginManager.isMemberLogin())
        {
            return super.onTouchEvent(ev);
        }
        // Exceptions from the helper are caught and dropped, and true is returned so the rest of
        // the gesture keeps arriving here.
        try
        {
            dragHelper.processTouchEvent(ev);
        }
        catch (Exception e)
        {
        }
        return true;
    }

    private class CellDragCallback extends android.support.v4.widget.ViewDragHelper.Callback
    {

        public boolean tryCaptureView(View child, int pointerId)
        {
            // Only the content layout can be dragged; touches on other children start no drag.
            return child == contentLayout;
        }

        public void onViewPositionChanged(View changedView, int l, int t, int dx, int dy)
        {
            // Stretched state above stickyTop: the header views grow to the content top and every
            // animated view is reset to its expanded value.
            if(contentLayout.getTop() > stickyTop){
                applyDragHeight(contentLayout.getTop());
                // Needed so the bottom margin set by applyDragHeight takes effect.
                accountInfoView.requestLayout();
                ViewHelper.setScaleX(accountInfoView, 1.0f);
                ViewHelper.setScaleY(accountInfoView, 1.0f);
                ViewHelper.setPivotX(accountInfoView, 0.0f);
                ViewHelper.setPivotY(accountInfoView, 0.0f);
                ViewHelper.setAlpha(levelIcon, 1.0f);
                ViewHelper.setAlpha(communityInfoBar, 1.0f);
                ViewHelper.setTranslationX(communityInfoBar, 0.0f);
                ViewHelper.setTranslationY(communityInfoBar, 0.0f);
                ViewHelper.setScaleX(communityInfoBar, 1.0f);
                ViewHelper.setScaleY(communityInfoBar, 1.0f);
                ViewHelper.setAlpha(avatarBgView, 1.0f);
                avatarImage.setBoderAlpha(0.0F);
                avatarImage.setBorderVisbility(true);
                headerBackground.setAlpha(0);
                headerView.setBackgroundDrawable(headerBackground);
            }
            else if((contentLayout.getTop() >= headerView.getHeight() && contentLayout.getTop() < stickyTop)
                    || (contentLayout.getTop() == stickyTop && dy > 0))
            {
                // progress runs from 0 at the header bottom (collapsed) to 1 at stickyTop
                // (expanded); with header 100px, stickyTop 340px and top 220px it is 1 - 120/240 =
                // 0.5. Exactly at stickyTop this branch runs only for downward moves.
                float progress = 1.0f - (float)(stickyTop - contentLayout.getTop()) / (float)(stickyTop - headerView.getHeight());
                int textWidth = (int)accountText.getPaint().measureText(accountText.getText().toString());
                accountInfoLeft = (screenWidth - textWidth - DeviceInfoUtil.getPixelFromDip(68)) / 2;
                int distance_top = (int)(DeviceInfoUtil.getPixelFromDip(50) * progress);
                // The top moves from 5dp when collapsed to 55dp when expanded; offsetTopAndBottom
                // takes a delta, so the current top is subtracted.
                accountInfoView.offsetTopAndBottom(distance_top + DeviceInfoUtil.getPixelFromDip(PORTRAIT_STICKYHEAD_MARGINTOP) - accountInfoView.getTop());
                // The left edge moves linearly from accountInfoLeft at progress 0 to centred on
                // the screen at progress 1.
                int distance_left = (int)((screenWidth / 2 - accountInfoView.getWidth() / 2 - accountInfoLeft) * progress) + accountInfoLeft;
                accountInfoView.offsetLeftAndRight(distance_left - accountInfoView.getLeft());
                // Scale (1 + 1.5p) / 2.5 gives 0.4 collapsed, 1 expanded and 0.7 at p = 0.5,
                // pivoting on the top-left corner.
                ViewHelper.setScaleX(accountInfoView, (float)((1.0D + 1.5D * progress) / 2.5D));
                ViewHelper.setScaleY(accountInfoView, (float)((1.0D + 1.5D * progress) / 2.5D));
                ViewHelper.setPivotX(accountInfoView, 0.0f);
                ViewHelper.setPivotY(accountInfoView, 0.0f);
                // The name shifts right by up to 16dp as progress falls, matching
                // applyCollapsedState at progress 0.
                nameScrollOffset = (int)(DeviceInfoUtil.getPixelFromDip(16) * (1.0F - progress));
                accountText.scrollTo(-nameScrollOffset, 0);
                ViewHelper.setAlpha(levelIcon, progress);
                ViewHelper.setAlpha(communityInfoBar, progress);
                float scaleSize = 1.0F;
                float pro_scaleSize = ((float)(stickyTop - contentLayout.getTop()) / communityInfoBar.getWidth() );
                if(stickyTop != contentLayout.getTop() && stickyTop - contentLayout.getTop() < (stickyTop - headerView.getHeight())*0)
                {
                    scaleSize = 3 * (float)(stickyTop - contentLayout.getTop()) / (float)(stickyTop - headerView.getHeight());
                }

                // Dividing by the bar size and multiplying back cancels out, so the bar moves
                // right and up by the content's distance above stickyTop, in pixels.
                ViewHelper.setTranslationX(communityInfoBar, pro_scaleSize * (communityInfoBar.getWidth()));
                ViewHelper.setTranslationY(communityInfoBar, (float)(stickyTop - contentLayout.getTop())/communityInfoBar.getHeight() * -(communityInfoBar.getHeight()));

                ViewHelper.setScaleX(communityInfoBar, scaleSize);
                ViewHelper.setScaleY(communityInfoBar, scaleSize);
                ViewHelper.setPivotX(communityInfoBar, 0.0f);
                ViewHelper.setPivotY(communityInfoBar, 0.0f);

                // With header 100px and stickyTop 340px, alphaEndTop is 180, so the avatar
                // background fades from 1 at top 340 to 0 at top 160 (0.33 at top 220).
                int alphaEndTop = (stickyTop + headerView.getHeight()*2 ) / 3;
                float alphaProgress = 1.0f - (stickyTop - contentLayout.getTop()) / (float)(alphaEndTop );
                if(alphaProgress > 0.0)
                {
                    ViewHelper.setAlpha(avatarBgView, alphaProgress);
                    avatarImage.setBoderAlpha(0.0F);

                }
                else
                {
                    // Past that point the border fades in instead: the denominator is 340 - 180 -
                    // 100 = 60 in the same example, so top 130 gives 0.5 and top 100 gives 1.
                    float borderAlpha = 1.0f - (float)(contentLayout.getTop() - headerView.getHeight()) / (float)( stickyTop - alphaEndTop - headerView.getHeight());
                    ViewHelper.setAlpha(avatarBgView, 0.0F);
                    avatarImage.setBoderAlpha(borderAlpha);
                }
                avatarImage.setBorderVisbility(true);
                // Header background opacity follows the account info top, 255 at 7dp falling
                // linearly toward 0 at 44dp (7dp + 37dp); when that top is below the header bottom
                // the header is transparent.
                if(accountInfoView.getTop() <= headerView.getHeight() && accountInfoView.getTop() >= DeviceInfoUtil.getPixelFromDip(7))
                {
                    int alpha = 255 - (int)((float)(accountInfoView.getTop() - DeviceInfoUtil.getPixelFromDip(7)) / (float)(DeviceInfoUtil.getPixelFromDip(37)) * 255);

                    headerBackground.setAlpha(alpha);
                    headerView.setBackgroundDrawable(headerBackground);
                }
                else if(accountInfoView.getTop() > headerView.getHeight())
                {
                    headerBackground.setAlpha(0);
                    headerView.setBackgroundDrawable(headerBackground);
                }

            }else {
                // Reached when the content is above the header bottom, or sits exactly at
                // stickyTop without moving down; only the account info top is set to 55dp, and
                // dispatchDraw applies the collapsed look when the content covers the header.
                offsetAccountInfo();
            }

            // The banner is made fully opaque whenever the new top is at or below stickyTop.
            if(t >= stickyTop)
            {
                bannerLayout.setAlpha(1);
            }
            // Redraw so dispatchDraw re-checks the collapsed condition for the new position.
            invalidate();

        }

        public int getOrderedChildIndex(int index) {
            // Every index maps to the content layout, so the helper's search for the child under a
            // touch only ever tests that view.
            return CellDragLayer.this.indexOfChild(contentLayout);
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId)
        {
            super.onViewCaptured(capturedChild, activePointerId);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel)
        {
            super.onViewReleased(releasedChild, xvel, yvel);
            // Snap rules with header 100px and stickyTop 340px (midpoint offset 120): above 340
            // springs back to 340; top 200 (offset 100) collapses to 100; top 250 (offset 150)
            // expands to 340; at or above the header bottom nothing settles and the content stays
            // put.
            int finalTop = 0;
            boolean isBelowBanner = true;
            if(contentLayout.getTop() > stickyTop)
            {
                finalTop = stickyTop;
            }
            else if(contentLayout.getTop() - headerView.getHeight() < (stickyTop - headerView.getHeight()) / 2 && contentLayout.getTop() > headerView.getHeight())
            {
                finalTop = headerView.getHeight();
            }
            else if(contentLayout.getTop() - headerView.getHeight() >= (stickyTop - headerView.getHeight()) / 2)
            {
                finalTop = stickyTop;
            }
            else
            {
                isBelowBanner = false;
            }
            if(isBelowBanner)
            {
                // The settle itself is carried out by computeScroll after the invalidate below.
                dragHelper.settleCapturedViewAt(contentLayout.getLeft(), finalTop);
            }
            invalidate();
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId)
        {
            super.onEdgeTouched(edgeFlags, pointerId);
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId)
        {

        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy)
        {
            final int topBound;
            final int bottomBound;
            // If the content fits under the header in the parent it cannot rise past the header
            // bottom; if taller, the top may go negative until the content bottom sits the header
            // height above the parent bottom, e.g. parent 1000, header 100, content 1500 gives
            // -600.
            int tempTopBound = ((ViewGroup)getParent()).getHeight() - headerView.getHeight() - contentLayout.getHeight();
            if(tempTopBound >= 0)
            {
                topBound = headerView.getHeight();
            }
            else
            {
                topBound = tempTopBound;
            }
            // Downward the top stops at maxTop.
            bottomBound = maxTop;
            int newTop = Math.min(Math.max(top, topBound), bottomBound);
            // Each upward step of the drag, even one stopped by the bound, calls
            // MyCtripRouter.onDragUp.
            if (dy < 0 )
            {
                MyCtripRouter.onDragUp();
            }

            return newTop;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx)
        {
            return super.clampViewPositionHorizontal(child, left, dx);
        }
    }

    private void applyDragHeight(int height)
    {
        // The login, user info and banner layouts all take the content top as their height, so
        // they fill the space above the content while it is pulled down.
        loginUserLayout.getLayoutParams().height = height;
        userInfoLayout.getLayoutParams().height = height;
        bannerLayout.getLayoutParams().height = height;
        ((FrameLayout.LayoutParams) accountInfoView.getLayoutParams()).bottomMargin = (height - stickyTop) / 2 + DeviceInfoUtil.getPixelFromDip(24);
        // The account info bottom margin, set just above, is half the stretch beyond stickyTop
        // plus 24dp, and the blur banner fades from 1 at stickyTop to 0 at maxTop; at 180dp the
        // margin is 29dp and the alpha 0.5.
        ViewHelper.setAlpha(blurBannerView, 1 - (float)(height - stickyTop) / ((float)(maxTop - stickyTop)));
    }

    public void initFlagAfterLogin()
    {
        // The flag makes the next onLayout place the content at stickyTop; the account info is
        // reset to full scale, no avatar border and its 55dp top, matching the expanded look.
        afterLoginFlag = true;
        avatarImage.setBoderAlpha(0.0f);
        ViewHelper.setScaleX(accountInfoView, 1.0f);
        ViewHelper.setScaleY(accountInfoView, 1.0f);
        offsetAccountInfo();
    }

    private void applyCollapsedState(){
        // End state of the drag interpolation at progress 0: opaque header, hidden level icon and
        // community bar, full avatar border, and the account info at scale 0.4, 5dp from the top,
        // at accountInfoLeft, with the name shifted 16dp right.
        headerBackground.setAlpha(255);
        headerView.setBackgroundDrawable(headerBackground);
        ViewHelper.setAlpha(levelIcon, 0.0f);
        ViewHelper.setAlpha(communityInfoBar, 0.0f);
        avatarImage.setBoderAlpha(1.0f);
        ViewHelper.setScaleX(accountInfoView, 0.4f);
        ViewHelper.setScaleY(accountInfoView, 0.4f);

        ViewHelper.setPivotX(accountInfoView, 0.0f);
        ViewHelper.setPivotY(accountInfoView, 0.0f);
        nameScrollOffset = DeviceInfoUtil.getPixelFromDip(16);
        accountText.scrollTo(-nameScrollOffset, 0);
        accountInfoView.offsetTopAndBottom(DeviceInfoUtil.getPixelFromDip(PORTRAIT_STICKYHEAD_MARGINTOP) - accountInfoView.getTop());
        int textWidth = (int)accountText.getPaint().measureText(accountText.getText().toString());
        accountInfoLeft = (screenWidth - textWidth - DeviceInfoUtil.getPixelFromDip(68)) / 2;
        int distance_left = accountInfoLeft;
        accountInfoView.offsetLeftAndRight(distance_left - accountInfoView.getLeft());
    }

    private void offsetAccountInfo(){
        // Puts the account info top at 55dp (50dp + 5dp), its expanded position, by offsetting
        // from the current top.
        int distance_top = DeviceInfoUtil.getPixelFromDip(50);
        accountInfoView.offsetTopAndBottom(distance_top + DeviceInfoUtil.getPixelFromDip(PORTRAIT_STICKYHEAD_MARGINTOP) - accountInfoView.getTop());
    }
}
