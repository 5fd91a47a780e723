/*
 * Robolectric tests of SdkApplication's startup: MultiDex is installed and the AppsFlyer
 * attribution reaches SdkActivity.afState. afState is static and outlives each test, so @Before
 * resets it to -1.
 */
package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SdkApplicationTest {

    @Before
    public void clearState() {
        SdkActivity.afState = -1;
    }

    @Test
    public void startReportsOrganicAttributionToTheActivity() {
        SdkActivity activity = Robolectric.buildActivity(SdkActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getApplication() instanceof SdkApplication);
        // The MultiDex log line shows the install ran during application start.
        assertFalse(ShadowLog.getLogsForTag("MultiDex").isEmpty());
        // 0 means the attribution delivered during the idle was organic.
        assertEquals(0, SdkActivity.afState);
    }

    @Test
    public void conversionFailureForwardsNothing() throws Exception {
        SdkApplication application = (SdkApplication) RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        // The application was already created and has reported a state, so afState is reset before
        // the second onCreate.
        SdkActivity.afState = -1;
        // Reflection blanks the private dev_key so the conversion fails on the next start.
        Field devKey = SdkApplication.class.getDeclaredField("dev_key");
        devKey.setAccessible(true);
        devKey.set(application, "");

        application.onCreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(-1, SdkActivity.afState);
    }
}
