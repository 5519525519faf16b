package net.Zenrorex.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** system_preference as the start reads and writes it: boot flag, app UUID and start counters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SystemPreferenceTest {

    @Test
    public void savedValuesComeBackInANewInstanceAndTheUuidStaysOnceSaved() {
        Context context = RuntimeEnvironment.getApplication();
        SystemPreference first = new SystemPreference(context);
        assertTrue(first.initialBoot);
        assertNotEquals(first.uuid, new SystemPreference(context).uuid);

        first.initialBoot = false;
        first.processStartCount++;
        first.ringDialogShown = true;
        first.memberId = "M0001";
        first.save();

        SystemPreference again = new SystemPreference(context);
        assertFalse(again.initialBoot);
        assertEquals(first.uuid, again.uuid);
        assertEquals(1L, again.processStartCount);
        assertTrue(again.ringDialogShown);
        assertEquals("M0001", again.memberId);
        assertEquals(first.uuid, new SystemPreference(context).uuid);
    }
}
