/*
 * Opens two My Ctrip destinations: the list of hotel orders that can be commented on, shown in the
 * H5 container, and the common-info screen, started as a new activity. Each method first checks
 * ASMUtils for a handler under its id and delegates to it when one exists. openCommonInfo launches
 * the activity only after canOpenCommonInfo approves it.
 */
package ctrip.android.view.myctrip.manager;

import android.content.Context;
import android.content.Intent;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.h5.url.H5MyCtripURL;
import ctrip.android.view.myctrip.views.CommonInfoActivity;

public class MyCtripNavigator {

    public static void goToCanCommentHotelOrders(Context context) {
        if (ASMUtils.getInterface("26f75a02f0f53eac4de596b122ccb56a", 1) != null) {
            ASMUtils.getInterface("26f75a02f0f53eac4de596b122ccb56a", 1).accessFunc(1, new Object[]{context}, null);
            return;
        }
        // The enum constant's ordinal is what gets passed, so the URL chosen depends on where the
        // constant sits in eH5MyCtripURLType.
        CtripH5Manager.goToH5Container(context, H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_Can_Comment_Hotel_Order_List.ordinal()), null);
    }

    public static void openCommonInfo(CtripBaseActivity activity) {
        if (ASMUtils.getInterface("26f75a02f0f53eac4de596b122ccb56a", 2) != null) {
            ASMUtils.getInterface("26f75a02f0f53eac4de596b122ccb56a", 2).accessFunc(2, new Object[]{activity}, null);
            return;
        }
        // A null activity makes this a no-op rather than an exception.
        if (canOpenCommonInfo(activity)) {
            activity.startActivity(new Intent(activity, CommonInfoActivity.class));
        }
    }

    private static boolean canOpenCommonInfo(CtripBaseActivity activity) {
        if (ASMUtils.getInterface("26f75a02f0f53eac4de596b122ccb56a", 3) != null) {
            return (Boolean) ASMUtils.getInterface("26f75a02f0f53eac4de596b122ccb56a", 3).accessFunc(3, new Object[]{activity}, null);
        }
        // Null is the only case rejected, so any non-null activity may open the screen.
        if (activity == null) return false;
        return true;
    }
}
