/*
 * One callback with a flag: true as a pull begins, false on release.
 */
package ctrip.android.view.myctrip.widget;

/**
 * Told by CtripShakeScrollView when a pull starts (true) and when it is released (false).
 */
public interface ShakeListener {
    void onShake(boolean shaking);
}
