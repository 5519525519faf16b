/*
 * Checks the reservation history screen against the server's data for two signed-in members, one
 * with three reserved fairs and one with none. Each test signs a member in, opens the screen, then
 * waits on the background load before asserting on the list.
 */
package net.Zenrorex.activity.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.launch2.SimpleActivityLaunch;
import net.Zenrorex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import standin.JobRun;
import standin.SignIn;
import org.robolectric.RuntimeEnvironment;
import standin.StartApp;

/** J10: a signed-in member's reservation history, from the server's reservations. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class ReserveHistoryActivityTest {

    private static ReserveHistoryActivity open() {
        // A plain activity is set up first to act as the launch source, so the screen gets the
        // intent its launcher builds rather than a hand-made one.
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        return Robolectric.buildActivity(ReserveHistoryActivity.class, new SimpleActivityLaunch(from, 20).createIntent()).setup().get();
    }

    @Test
    public void showsTheMembersReservedFairs() throws Exception {
        SignIn.member(RuntimeEnvironment.getApplication(), "M0000001", "hanako");
        ReserveHistoryActivity screen = open();

        // The history arrives from the server after setup, so the test polls until a known fair
        // name shows before checking the rest.
        assertTrue(JobRun.waitFor(() -> JobRun.texts(screen.historyList).contains("ガーデンテラス銀座")));
        assertEquals(3, screen.adapter.getCount());
        // All 3 are in: no もっと見る.
        assertEquals(View.GONE, screen.moreReadButton.getVisibility());
        // The fair's hold time as the server keeps it (10:00 to 12:30).
        assertTrue(JobRun.texts(screen.historyList).stream().anyMatch(text -> text.endsWith(" 10:00～12:30")));
        // The day the member applied, as the server keeps it.
        assertTrue(JobRun.texts(screen.historyList).contains("申込日：2026/12/1"));
    }

    @Test
    public void aMemberWithoutReservationsSeesTheNoItemText() throws Exception {
        SignIn.member(RuntimeEnvironment.getApplication(), "M0000003", "sakura");
        ReserveHistoryActivity screen = open();

        // With no reservations the screen shows its no-item layout instead of rows; waiting on
        // that layout is what tells the load has finished.
        assertTrue(JobRun.waitFor(() -> screen.findViewById(R.id.history_booking_noitem_layout).getVisibility() == View.VISIBLE));
        assertTrue(JobRun.texts(screen.historyList).isEmpty());
    }
}
