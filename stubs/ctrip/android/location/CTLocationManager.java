// Stand-in for the host's location service: answers with the device's last known position, or fails when there is none.
package ctrip.android.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import ctrip.foundation.FoundationContextHolder;

public class CTLocationManager {
    private static CTLocationManager instance;
    private final Context context;

    private CTLocationManager(Context context) {
        this.context = context;
    }

    public static synchronized CTLocationManager getInstance() {
        return getInstance(FoundationContextHolder.getContext());
    }

    public static synchronized CTLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new CTLocationManager(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    /** Locates once (timeout and city lookup are the host's); answers a handle of the request. */
    public Object startLocating(int timeoutMillis, CTLocationListener listener, boolean needCtripCity) {
        startLocating(listener);
        return listener;
    }

    public void startLocating(CTLocationListener listener) {
        Location last = null;
        try {
            // the running application's service (a context kept from an earlier application would be stale)
            Context current = FoundationContextHolder.getContext();
            LocationManager lm = current == null ? null : (LocationManager) current.getSystemService(Context.LOCATION_SERVICE);
            if (lm != null) {
                for (String provider : lm.getProviders(true)) {
                    Location l = lm.getLastKnownLocation(provider);
                    if (l != null && (last == null || l.getTime() > last.getTime())) {
                        last = l;
                    }
                }
            }
        } catch (SecurityException e) {
            last = null;
        }
        if (listener == null) {
            return;
        }
        if (last == null) {
            listener.onLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeNotEnabled);
        } else {
            listener.onGeoAddressSuccess(new CTGeoAddress("", last.getLatitude(), last.getLongitude()));
        }
    }
}
