package net.Zenrorex.activity.hall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.launch2.HistoryTabLauncher;
import app.launch2.ScreenLauncher;
import gyoshu.GyoshuType;
import net.Zenrorex.R;
import net.Zenrorex.activity.history.HistoryActivity;
import net.Zenrorex.activity.home.HomeActivityTest;
import net.Zenrorex.dto.home.HomeDto;
import net.Zenrorex.dto.history.HistoryListDto;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import standin.StartApp;

@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class WeddingClientTopActivityTest {

    /** J5: a wedding hall opened through the app's launcher shows the hall the server has under that code. */
    @Test
    public void hallTopShowsTheHallFromTheServer() throws Exception {
        ComponentActivity src = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        new ScreenLauncher(src, GyoshuType.WEDDING, "7770000101").launch().launch();
        Intent intent = shadowOf(src).getNextStartedActivity();
        WeddingClientTopActivity top = Robolectric.buildActivity(WeddingClientTopActivity.class, intent).setup().get();
        TextView title = top.findViewById(R.id.header_common_title);
        waitFor(() -> title.getText().length() > 0 && top.getViewModel().isFairAvailable(), 5000);

        assertEquals("ガーデンテラス銀座", title.getText().toString());
        assertEquals(View.GONE, top.findViewById(R.id.wedding_client_top_error).getVisibility());
        assertEquals(View.VISIBLE, top.findViewById(R.id.component_scroll_view).getVisibility());
    }

    /** A code the server has no hall under: the top shows its error view in place of the content. */
    @Test
    public void unknownHallShowsTheErrorView() throws Exception {
        ComponentActivity src = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        new ScreenLauncher(src, GyoshuType.WEDDING, "7779999999").launch().launch();
        WeddingClientTopActivity top = Robolectric.buildActivity(WeddingClientTopActivity.class, shadowOf(src).getNextStartedActivity()).setup().get();
        View error = top.findViewById(R.id.wedding_client_top_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE, 5000);

        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, top.findViewById(R.id.component_scroll_view).getVisibility());
    }

    /** J10: two hall tops viewed one after the other are the history's halls, newest first, and home's recently viewed ones. */
    @Test
    public void viewedHallTopsAreTheHistory() throws Exception {
        ComponentActivity src = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        for (String hall : new String[]{"7770000101", "7770000103"}) {
            new ScreenLauncher(src, GyoshuType.WEDDING, hall).launch().launch();
            WeddingClientTopActivity top = Robolectric.buildActivity(WeddingClientTopActivity.class, shadowOf(src).getNextStartedActivity()).setup().get();
            TextView title = top.findViewById(R.id.header_common_title);
            waitFor(() -> title.getText().length() > 0 && top.getViewModel().isFairAvailable(), 5000);
        }

        new HistoryTabLauncher(src, 0).launch().start();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, shadowOf(src).getNextStartedActivity()).setup().get();
        java.util.List<String> halls = new java.util.ArrayList<>();
        waitFor(() -> {
            halls.clear();
            for (HistoryListDto row : history.clientItems) {
                if (row.clientNm != null) {
                    halls.add(row.clientNm);
                }
            }
            return halls.size() == 2;
        }, 5000);
        assertEquals(java.util.List.of("表参道セントマリア教会", "ガーデンテラス銀座"), halls);

        // Home's wedding tab shows them as its recently viewed halls.
        android.widget.ListView home = HomeActivityTest.startLaterHome().findViewById(R.id.home_wedding_list_view);
        HomeDto[] viewed = new HomeDto[1];
        waitFor(() -> {
            for (int i = 0; home.getAdapter() != null && i < home.getAdapter().getCount(); i++) {
                Object row = home.getAdapter().getItem(i);
                viewed[0] = row instanceof HomeDto && ((HomeDto) row).type == HomeDto.HOME_ITEM_TYPE.HISTORY ? (HomeDto) row : viewed[0];
            }
            return viewed[0] != null;
        }, 5000);
        assertEquals(2, viewed[0].mSliderDtoList.size());
    }

    /** Idles the main looper while the app's requests run on their threads, until done or ms pass. */
    static void waitFor(BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
