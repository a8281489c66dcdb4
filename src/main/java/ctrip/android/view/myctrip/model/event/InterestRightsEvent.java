/*
 * Event that carries back the requestTime it was created with, plus the success flag. data is not
 * set by the constructor and stays null until filled afterwards.
 */
package ctrip.android.view.myctrip.model.event;

import java.util.ArrayList;

import ctrip.android.view.myctrip.network.GetOuterRightsInterestInfo;

/**
 * The member's outer rights, answered to MyCtripAccountManager.saveRefreshTime(requestTime).
 */
public class InterestRightsEvent {
    public long requestTime;
    public boolean success;
    public ArrayList<GetOuterRightsInterestInfo.UserViewOuterRightsInfo> data;

    public InterestRightsEvent(long requestTime, boolean success) {
        this.requestTime = requestTime;
        this.success = success;
    }
}
