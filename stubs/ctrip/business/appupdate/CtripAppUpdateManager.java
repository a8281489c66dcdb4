// Stand-in for the host's app update check: this build knows of no newer version.
package ctrip.business.appupdate;

public class CtripAppUpdateManager {
    public static class BootServiceDataModel {
        public boolean isNeedUpdate = false;
    }

    private static final CtripAppUpdateManager INSTANCE = new CtripAppUpdateManager();
    private final BootServiceDataModel model = new BootServiceDataModel();

    public static CtripAppUpdateManager getInstance() {
        return INSTANCE;
    }

    public BootServiceDataModel getBootServiceDataModel() {
        return model;
    }

    public static boolean isHaveClickNewVersion() {
        return haveClickNewVersion;
    }

    private static boolean haveClickNewVersion;

    public static void setHaveClickNewVersion(boolean clicked) {
        haveClickNewVersion = clicked;
    }
}
