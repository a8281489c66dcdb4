/*
 * Checks that under Robolectric the application instance the runtime creates is the very object
 * CtripBaseApplication.getInstance returns.
 */
package ctrip.android.view.myctrip;

import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;
import ctrip.base.component.CtripBaseApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {
    @Test
    public void applicationStandInIsTheManifestsApplication() {
        assertSame(RuntimeEnvironment.getApplication(), CtripBaseApplication.getInstance());
    }
}
