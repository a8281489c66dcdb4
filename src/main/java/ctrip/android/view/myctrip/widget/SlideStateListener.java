/*
 * One callback that receives the row view and its new state number, 0 to 2.
 */
package ctrip.android.view.myctrip.widget;

import android.view.View;

/**
 * Told when a SlideItemView changes state: 0 closed, 1 sliding, 2 open.
 */
public interface SlideStateListener {
    void onSlideStateChanged(View view, int state);
}
