// Stand-in for the host's environment switch: this build always runs as production (PRD).
package ctrip.android.basebusiness.env;

/**
 * No setter exists, so isTestEnv, isFAT, isUAT and isBaolei give false, and isProEnv and
 * isProductEnv give true.
 */
public class Env {
    public enum eNetworkEnvType {
        FAT, UAT, PRD, BAOLEI
    }

    private static eNetworkEnvType envType = eNetworkEnvType.PRD;

    public static eNetworkEnvType getNetworkEnvType() {
        return envType;
    }

    public static boolean isTestEnv() {
        return envType != eNetworkEnvType.PRD && envType != eNetworkEnvType.BAOLEI;
    }

    public static boolean isFAT() {
        return envType == eNetworkEnvType.FAT;
    }

    public static boolean isUAT() {
        return envType == eNetworkEnvType.UAT;
    }

    public static boolean isProEnv() {
        return envType == eNetworkEnvType.PRD;
    }

    public static boolean isProductEnv() {
        return envType == eNetworkEnvType.PRD;
    }

    public static boolean isBaolei() {
        return envType == eNetworkEnvType.BAOLEI;
    }
}
