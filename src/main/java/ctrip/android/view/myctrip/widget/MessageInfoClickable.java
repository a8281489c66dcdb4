package ctrip.android.view.myctrip.widget;

/**
 * The order badge views the home screen taps: the same contract as MessageCountSetter, under the
 * name the home screen casts to.
 */
public interface MessageInfoClickable extends MessageCountSetter {
}
