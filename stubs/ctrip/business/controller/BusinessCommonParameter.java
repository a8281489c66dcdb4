// Stand-in for the host's build parameters: the app version, its gray-release number and system code.
package ctrip.business.controller;

public class BusinessCommonParameter {
    public static String VERSION = "1.0";
    public static int APP_GRAY_RELEASE_NUM = 0;
    public static String SYSTEMCODE = "32";
}
