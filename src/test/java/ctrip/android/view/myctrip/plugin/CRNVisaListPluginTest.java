/*
 * Looks up the plugin registered as "VisaList" in CRNPluginManager and uses reflection to find the
 * method annotated @CRNPluginMethod("gotoVisaList"). It invokes that method with an Activity, the
 * plugin/method name string and two null arguments. The test then expects CommonInfoActivity to be
 * started with CurrentItem 4.
 */
package ctrip.android.view.myctrip.plugin;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.android.view.myctrip.views.CommonInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The CRN "VisaList" plugin, registered when the host registers the bus object: gotoVisaList opens the visa tab. */
@RunWith(RobolectricTestRunner.class)
public class CRNVisaListPluginTest {
    @Test
    public void gotoVisaListOpensTheVisaTab() throws Exception {
        CRNPlugin plugin = CRNPluginManager.get().getPlugin("VisaList");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // getMethods returns only public methods, so only a public annotated method is found.
        for (Method method : plugin.getClass().getMethods()) {
            CRNPluginMethod name = method.getAnnotation(CRNPluginMethod.class);
            if (name != null && name.value().equals("gotoVisaList")) {
                // Arguments in order: the activity, the "plugin/method" name, then two nulls.
                method.invoke(plugin, page, "VisaList/gotoVisaList", null, null);
            }
        }
        // If no method matched, no intent was recorded and the next line fails.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonInfoActivity.class.getName(), started.getComponent().getClassName());
        // The default of 0 keeps a missing extra from passing as 4.
        assertEquals(4, started.getIntExtra("CurrentItem", 0));
    }
}
