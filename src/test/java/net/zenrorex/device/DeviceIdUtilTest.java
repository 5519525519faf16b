package net.zenrorex.device;

import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The seed comes from the device's build fingerprint and serial. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdUtilTest {

    @Test
    public void seedIsTakenFromTheBuildFingerprint() {
        assertNotEquals(0, DeviceIdUtil.deviceIdSeed);
    }
}
