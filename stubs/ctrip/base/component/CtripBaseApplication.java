// Stand-in for the host app's Application: keeps the instance and the current activity for the module's static look-ups, and registers the module's bus objects and the host's own (the start).
package ctrip.base.component;

import android.app.Application;

import ctrip.android.bus.Bus;
import ctrip.android.host.HostHomeBusObject;
import ctrip.android.host.HostLoginBusObject;
import ctrip.android.view.myctrip.MyCtripBusObject;
import ctrip.android.view.myctrip.QRCode.QRCodeBusObject;

public class CtripBaseApplication extends Application {
    private static CtripBaseApplication instance;

    public static CtripBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // the host's part of the module's start: its bus object under "myctrip" (Bus.register runs its onBundleCreate)
        Bus.register(new MyCtripBusObject("myctrip"));
        Bus.register(new QRCodeBusObject("qrcode"));
        // the host's own modules that the module calls: sign-in and home
        Bus.register(new HostLoginBusObject("login"));
        Bus.register(new HostHomeBusObject("home"));
        ctrip.foundation.FoundationContextHolder.setContext(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(android.app.Activity a, android.os.Bundle b) { currentActivity = a; }
            public void onActivityStarted(android.app.Activity a) { }
            public void onActivityResumed(android.app.Activity a) { currentActivity = a; }
            public void onActivityPaused(android.app.Activity a) { }
            public void onActivityStopped(android.app.Activity a) { }
            public void onActivitySaveInstanceState(android.app.Activity a, android.os.Bundle b) { }
            public void onActivityDestroyed(android.app.Activity a) { if (currentActivity == a) currentActivity = null; }
        });
    }

    private android.app.Activity currentActivity;

    /** The activity created or resumed last (the host's screens are FragmentActivities), null when none is alive. */
    public android.support.v4.app.FragmentActivity getCurrentActivity() {
        return currentActivity instanceof android.support.v4.app.FragmentActivity ? (android.support.v4.app.FragmentActivity) currentActivity : null;
    }
}
