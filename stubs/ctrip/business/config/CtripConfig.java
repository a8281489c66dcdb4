// Stand-in for the host's build configuration: the environment (the one Env reports) and the push generation in use (the new push).
package ctrip.business.config;

import ctrip.android.basebusiness.env.Env;

public class CtripConfig {
    public static boolean IS_USE_NEW_PUSH = true;

    public static Env.eNetworkEnvType getEnv() {
        return Env.getNetworkEnvType();
    }
}
