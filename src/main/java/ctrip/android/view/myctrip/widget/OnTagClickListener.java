/*
 * A single callback that receives the tapped tag's model; the implementation decides what the tap
 * does.
 */
package ctrip.android.view.myctrip.widget;

import ctrip.android.view.myctrip.model.model.TagInfoModel;

/**
 * Told which travel-gene tag was tapped.
 */
public interface OnTagClickListener {
    void onTagClick(TagInfoModel tag);
}
