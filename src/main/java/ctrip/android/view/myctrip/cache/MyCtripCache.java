/*
 * Stores string key/value pairs in the "myctrip_cache" SharedPreferences file, reached through
 * FoundationContextHolder's context. Each call looks the preferences up again by name, so the
 * methods need no set-up but depend on that context being present.
 */
package ctrip.android.view.myctrip.cache;

import android.content.Context;
import android.content.SharedPreferences;

import ctrip.foundation.FoundationContextHolder;

/**
 * Small texts the My tab keeps between runs (for example which member and device already passed
 * the unmask check), in the app's SharedPreferences.
 */
public class MyCtripCache {

    private static final String PREFS_NAME = "myctrip_cache";

    private static SharedPreferences prefs() {
        return FoundationContextHolder.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(String key, String value) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // getString right after this already sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        // A missing key returns the empty string, not null.
        return prefs().getString(key, "");
    }
}
