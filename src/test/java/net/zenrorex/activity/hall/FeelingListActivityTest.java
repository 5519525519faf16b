/*
 * Robolectric tests for the feeling-word list screen, checking where a tapped word leads. A helper
 * opens the screen, waits through the shared main-looper wait until the server's words fill the
 * list, then taps one row. Each test then reads the next activity the application was asked to
 * start. The first test saves a region and one han area beforehand, so the tap goes to the feeling
 * search carrying the word and that area. The second saves no area, so the tap leads to the han
 * picker.
 */
package net.Zenrorex.activity.hall;

import static net.Zenrorex.activity.hall.HallScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import net.Zenrorex.activity.hall.unprocessed.HanSelectUnProcessedFeelingActivity;
import net.Zenrorex.dto.hall.tran.FeelingTranDto;
import net.Zenrorex.manager.area.AreaPreferenceStore;
import standin.JobRun;
import standin.StartApp;

/** J3: the feeling word list comes from the server, and a tapped word searches the saved han's areas. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class FeelingListActivityTest {

    private static ListView openAndTap(int position) throws InterruptedException {
        FeelingListActivity screen = Robolectric.buildActivity(FeelingListActivity.class, new Intent()).setup().get();
        ListView words = screen.findViewById(android.R.id.list);
        // The words arrive from a request answered on another thread, so tapping before the count
        // is positive would find no row.
        waitFor(() -> words.getCount() > 0);
        JobRun.touch(JobRun.row(words, position));
        return words;
    }

    @Test
    public void aTappedWordListsTheHallsOfTheSavedAreas() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // "11" is the same han code that the area built on the next line carries.
        HallScreens.saveRegion("11");
        new AreaPreferenceStore(app).saveHanAreas(HallScreens.area("1301", "銀座・日本橋・東京駅周辺"));

        ListView words = openAndTap(0);

        List<Object> shown = new ArrayList<>();
        // getItemAtPosition reads the adapter, so this collects every word, including rows that
        // are off screen.
        for (int i = 0; i < words.getCount(); i++) {
            shown.add(words.getItemAtPosition(i));
        }
        assertEquals(List.of("ナチュラルで自然体", "上品でエレガント", "家族とアットホームに", "海と空に包まれて"), shown);
        // Robolectric hands back the oldest start request still recorded, which here is the one
        // the tap made.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchClientListFeelingActivity.class.getName(), next.getComponent().getClassName());
        // Only the tapped word, position 0, travels in the extra.
        assertEquals(List.of("ナチュラルで自然体"), next.<FeelingTranDto>getParcelableExtra("keyFeelingWord").getFeelingWordList());
        // The pattern match yields null for a non-AreaDto element, so a wrong type fails the
        // assertion instead of throwing.
        assertEquals("1301", next.getParcelableArrayListExtra("keyArea").get(0) instanceof net.Zenrorex.dto.hall.AreaDto a ? a.areaCd : null);
    }

    @Test
    public void withoutASavedHanTheWordAsksForOne() throws InterruptedException {
        // With no han areas saved, any row leads to the picker; position 1 is as good as 0.
        openAndTap(1);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HanSelectUnProcessedFeelingActivity.class.getName(), next.getComponent().getClassName());
    }
}
