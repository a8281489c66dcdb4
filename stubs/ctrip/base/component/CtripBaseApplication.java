// Stand-in for the host app's Application: keeps the instance for the module's static look-ups.
package ctrip.base.component;

import android.app.Application;

public class CtripBaseApplication extends Application {
    private static CtripBaseApplication instance;

    public static CtripBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
