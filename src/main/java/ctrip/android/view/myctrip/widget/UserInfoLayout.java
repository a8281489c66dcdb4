/*
 * Plays a staged entry animation for a profile header with an avatar, a ring around it, a badge
 * and a content view. onFinishInflate finds the avatar, ring and badge among the inflated
 * children, so showPortraitAnimation works only after inflation. The content fades in and the
 * avatar grows from its centre in the first 500 ms, the ring fades in and spins once from 400 to
 * 800 ms, and the badge pops in with an overshoot from 800 to 1400 ms.
 */
package ctrip.android.view.myctrip.widget;

import ctrip.android.view.myctrip.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.miderel.patchdispatcher.ASMUtils;
import com.nineoldandroids.view.ViewHelper;

import ctrip.base.ui.image.CtripCircleImageView;

public class UserInfoLayout extends FrameLayout {


    private View ringView;
    private CtripCircleImageView avatarView;
    private View badgeView;
    private View contentView;

    public UserInfoLayout(Context context) {
        this(context, null);
    }

    public UserInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        if (ASMUtils.getInterface("91127dd2eba1324485308a17585b035b", 1) != null) {
            ASMUtils.getInterface("91127dd2eba1324485308a17585b035b", 1).accessFunc(1, new Object[]{}, this);
        } else {
            super.onFinishInflate();
            // These ids must be present in the inflated children; the avatar must be a
            // CtripCircleImageView or the cast fails.
            ringView = findViewById(R.id.layout_ring);
            avatarView = (CtripCircleImageView) findViewById(R.id.layout_avatar);
            badgeView = findViewById(R.id.layout_badge);
        }
    }

    /**
     * The content view is passed in and kept, and it is animated together with the avatar.
     */
    public void showPortraitAnimation(View contentView) {
        if (ASMUtils.getInterface("91127dd2eba1324485308a17585b035b", 2) != null) {
            ASMUtils.getInterface("91127dd2eba1324485308a17585b035b", 2).accessFunc(2, new Object[]{contentView}, this);
            return;
        }
        this.contentView = contentView;

        // Animations are attached with setAnimation, not started directly, so each begins when its
        // view is next drawn.
        AlphaAnimation fadeAnimation = new AlphaAnimation(0f, 1f);
        fadeAnimation.setDuration(500);
        this.contentView.setAnimation(fadeAnimation);

        // Scales from zero to full size about the view's centre (0.5 of its own width and height).
        ScaleAnimation avatarAnimation = new ScaleAnimation(
                0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        avatarAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        avatarAnimation.setDuration(500);
        // The avatar border is set to alpha 0 before the avatar grows.
        avatarView.setBoderAlpha(0);
        avatarView.setAnimation(avatarAnimation);

        // The ring's fade and spin run together in one set; the start offsets make the fade happen
        // from 400 to 500 ms and the spin from 500 to 800 ms.
        AnimationSet ringSet = new AnimationSet(true);
        RotateAnimation ringRotationAnimation = new RotateAnimation(0, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        ringRotationAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        ringRotationAnimation.setDuration(300);
        ringRotationAnimation.setStartOffset(500);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1);
        alphaAnimation.setDuration(100);
        alphaAnimation.setStartOffset(400);

        ringSet.addAnimation(alphaAnimation);
        ringSet.addAnimation(ringRotationAnimation);
        ringView.setAnimation(ringSet);

        ScaleAnimation badgeAnimation = new ScaleAnimation(
                0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // OvershootInterpolator lets the badge grow past full size and settle back, and its 800 ms
        // offset starts it after the ring stops spinning.
        badgeAnimation.setInterpolator(new OvershootInterpolator());
        badgeAnimation.setDuration(600);
        badgeAnimation.setStartOffset(800);
        badgeView.setAnimation(badgeAnimation);
        // Forces the badge fully opaque through ViewHelper, so it is visible while it scales in.
        ViewHelper.setAlpha(badgeView, 1f);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        if (ASMUtils.getInterface("91127dd2eba1324485308a17585b035b", 3) != null) {
            ASMUtils.getInterface("91127dd2eba1324485308a17585b035b", 3).accessFunc(3, new Object[]{changedView, visibility}, this);
            return;
        }
        // Adds nothing beyond the ASMUtils lookup; otherwise the FrameLayout handling runs
        // unchanged.
        super.onVisibilityChanged(changedView, visibility);
    }
}
