/*
 * Central place for actions of the home screen. It currently only logs the drag-up gesture through
 * CtripActionLogUtil.
 */
package ctrip.android.view.myctrip.helper;

import ctrip.business.ubt.CtripActionLogUtil;

/**
 * The home screen's router (one class; the drag layer and the home fragment both call it).
 */
public class MyCtripRouter {

    /**
     * The member pushed the order list up over the header: logged as a user action.
     */
    public static void onDragUp() {
        // Only the code string is logged, with no extra data.
        CtripActionLogUtil.logCode("c_myctrip_drag_up");
    }
}
