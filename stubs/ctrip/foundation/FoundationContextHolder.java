// Stand-in for the host's context holder: the application context (the CtripBaseApplication instance, else Robolectric's application).
package ctrip.foundation;

import android.app.Application;
import android.content.Context;

import ctrip.base.component.CtripBaseApplication;

public class FoundationContextHolder {
    public static Context context;

    public static Application getApplication() {
        Application app = CtripBaseApplication.getInstance();
        if (app == null) {
            try {
                app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                app = null;
            }
        }
        return app;
    }

    /** The context set by the host, else the running application. */
    public static Context getContext() {
        return context != null ? context : getApplication();
    }

    public static void setContext(Context c) {
        context = c;
    }
}
