/*
 * Reports whether the current user is in version B of one of two experiments, each looked up by
 * its experiment code through CtripABTestingManager with an empty parameter map. Both methods
 * first ask ASMUtils for a handler under their own id and return that handler's Boolean instead
 * when one exists.
 */
package ctrip.android.view.myctrip.manager;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.service.abtest.CtripABTestingManager;

import java.util.HashMap;

public class AbTestFlags {

    public static boolean isMyHomeExp190220B() {
        if (ASMUtils.getInterface("8e189130143f61b79f48357d2d04a748", 13) != null)
            return (Boolean) ASMUtils.getInterface("8e189130143f61b79f48357d2d04a748", 13).accessFunc(13, new Object[0], null);
        String MYC_MHOME_EXP = "190220_myc_mhome";
        CtripABTestingManager.CtripABTestResultModel testResult = CtripABTestingManager.getInstance().getABTestResultModelByExpCode(MYC_MHOME_EXP, new HashMap<String, String>());
        // A null result counts as not in B, and the version check ignores case, so "b" also
        // returns true.
        if (testResult != null && "B".equalsIgnoreCase(testResult.expVersion)) {
            return true;
        }
        return false;
    }

    public static boolean isMyHomeExp190610B() {
        if (ASMUtils.getInterface("8e189130143f61b79f48357d2d04a748", 17) != null)
            return (Boolean) ASMUtils.getInterface("8e189130143f61b79f48357d2d04a748", 17).accessFunc(17, new Object[0], null);
        String MYC_MHOME_EXP = "190610_myc_mhome";
        CtripABTestingManager.CtripABTestResultModel testResult = CtripABTestingManager.getInstance().getABTestResultModelByExpCode(MYC_MHOME_EXP, new HashMap<String, String>());
        // Same rule as the first experiment; only the experiment code and the ASMUtils id differ.
        if (testResult != null && "B".equalsIgnoreCase(testResult.expVersion)) {
            return true;
        }
        return false;
    }

}
