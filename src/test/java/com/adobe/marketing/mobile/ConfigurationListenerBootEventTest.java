package com.adobe.marketing.mobile;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app hands its Application to MobileCore at start; the boot event then loads the bundled configuration. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfigurationListenerBootEventTest {

    @Test
    public void bootLoadsTheBundledAdbMobileConfig() {
        MobileCore.setApplication(RuntimeEnvironment.getApplication());

        assertEquals("metrics.example", MobileCore.getConfiguration().get("analytics.server"));
        assertEquals("YOUR_REPORT_SUITE_ID", MobileCore.getConfiguration().get("analytics.rsids"));
    }
}
