// Stand-in for the host's React Native (CRN) plugin type: a named set of @CRNPluginMethod methods.
package ctrip.android.reactnative.plugins;

public interface CRNPlugin {
    String getPluginName();
}
