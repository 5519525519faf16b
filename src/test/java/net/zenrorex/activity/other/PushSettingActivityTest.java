/*
 * Stores article pickup as off, opens the push settings from the menu, and touches only the bridal
 * fair switch. The switch states the screen shows at the start, and the values saved after the
 * touch, are both checked against a PushSettingPreference read fresh from storage.
 */
package net.Zenrorex.activity.other;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import net.Zenrorex.R;
import net.Zenrorex.preference.PushSettingPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.JobRun;
import standin.StartApp;

/** J16: the push settings, opened from the "other" menu: a switch changes its own setting only. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class PushSettingActivityTest {

    @Test
    public void aSwitchChangesOnlyItsOwnSetting() throws Exception {
        PushSettingPreference stored = new PushSettingPreference(RuntimeEnvironment.getApplication());
        stored.pushNewArticlePickup = false;
        // The value is saved before the screen opens, so the screen's switches start from it.
        stored.save();
        OtherTopActivity menu = OtherTopActivityTest.open();
        JobRun.touch(menu.findViewById(R.id.othertop_push_settings_button));
        PushSettingActivity activity = Robolectric.buildActivity(PushSettingActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        JobRun.notice();
        assertFalse(activity.articlePickup.isChecked());
        // Bridal fair starts checked, since only pickup was set off.
        assertTrue(activity.bridalFair.isChecked());

        // One touch flips the bridal fair switch and saves it without any further step.
        JobRun.touch(activity.bridalFair);

        PushSettingPreference after = new PushSettingPreference(RuntimeEnvironment.getApplication());
        assertFalse(after.pushBridalFair);
        assertFalse(after.pushNewArticlePickup);
        // The untouched other-articles setting stays on, and pickup keeps the false it was given.
        assertTrue(after.pushNewArticleOther);
    }
}
