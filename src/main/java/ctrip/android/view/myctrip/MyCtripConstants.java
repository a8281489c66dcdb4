/*
 * Holds the bus bizName strings that MyCtripBusObject.doDataJob compares against, plus two
 * fragment tag names. Every bizName here begins with "myctrip/", and the bus object writes several
 * other names of the same form inline instead of using constants.
 */
package ctrip.android.view.myctrip;

/**
 * 我的携程常量
 */
public class MyCtripConstants {

    /**
     * 总线bizName
     **/
    public static final String BIZNAME_EXEC_COMMAND = "myctrip/ExecCommand";
    /**
     * doDataJob answers this name with either MyCtripHomeFragmentV6 or MyCtripHomeFragmentV5,
     * chosen by an AbTestFlags check.
     */
    public static final String BIZNAME_GET_MyCtripHomeFragmentV2_CLASS = "myctrip/getMyCtripHomeFragmentV2Class";
    public static final String BIZNAME_GET_MyctripHomeTabletFragment_CLASS = "myctrip/getMyctripHomeTabletFragmentClass";
    public static final String BIZNAME_GOTO_MY_CTRIP = "myctrip/gotoMyCtrip";
    public static final String BIZNAME_START_SETTINGS_ACTIVITY = "myctrip/startSettingsActivity";
    public static final String BIZNAME_SHOW_WELCOME_PAGE = "myctrip/showWelcomePage";
    public static final String BIZNAME_GOTO_FAQ_ACTIVITY = "myctrip/gotoFAQActivity";
    public static final String BIZNAME_GET_LOCAL_NOTIFY_MANAGER = "myctrip/getLocalNotifyManager";
    public static final String BIZNAME_CHANGE_PASSWORD = "myctrip/changePassword";
    public static final String BIZNAME_GOTO_VISA_LIST="myctrip/gotoVisaList";

    /**
     * Fragment tag
     **/
    public static final String MyCtripHomeFragmentV2_TAG = "MyCtripHomeFragmentV2";
    public static final String MyctripHomeTabletFragment_TAG = "MyctripHomeTabletFragment";

}
