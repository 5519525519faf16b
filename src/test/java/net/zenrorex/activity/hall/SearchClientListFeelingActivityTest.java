/*
 * Drives the feeling-word hall search screen under Robolectric. Each test builds an intent
 * carrying a feeling word, the han and an area list, starts the screen, waits until its list
 * adapter holds rows, and compares the hall names in adapter order. The second test also follows
 * the area header into the prefecture picker, then opens the screen the picker starts from that
 * picker's own intent. The helpers keep no state between calls, but names may only be read after
 * open has returned.
 */
package net.Zenrorex.activity.hall;

import static net.Zenrorex.activity.hall.HallScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import net.Zenrorex.R;
import net.Zenrorex.activity.hall.unprocessed.TodofukenSelectUnProcessedFeelingActivity;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.SearchClientListDto;
import net.Zenrorex.dto.hall.tran.FeelingTranDto;
import standin.JobRun;
import standin.StartApp;

/** J3: the halls of a feeling word in the picked areas, as the server finds them. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class SearchClientListFeelingActivityTest {

    private static SearchClientListFeelingActivity open(Intent intent) throws InterruptedException {
        SearchClientListFeelingActivity screen = Robolectric.buildActivity(SearchClientListFeelingActivity.class, intent).setup().get();
        // Waits only for the first row, not for the request to finish, so a search whose answer
        // has no halls never satisfies this wait.
        waitFor(() -> screen.clientListAdapter.getCount() > 0);
        return screen;
    }

    private static List<String> names(SearchClientListFeelingActivity screen) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's backing list rather than its views, so no row has to be laid out and
        // the order is exactly the adapter's.
        for (SearchClientListDto dto : screen.clientListAdapter.clientList) {
            names.add(dto.name);
        }
        return names;
    }

    private static SearchClientListFeelingActivity search(String word, String areaCd) throws InterruptedException {
        FeelingTranDto feeling = new FeelingTranDto();
        feeling.addFeelingWord(word);
        Intent intent = new Intent();
        // These three extras are what the screen is opened with: the word wrapped in a
        // FeelingTranDto, the han, and the area list as a parcelable list.
        intent.putExtra("keyFeelingWord", feeling);
        intent.putExtra("keyHan", HallScreens.shutoken());
        intent.putParcelableArrayListExtra("keyArea", HallScreens.area(areaCd, "エリア"));
        return open(intent);
    }

    /** Touches the area's row of the prefecture picker, as the user does. */
    private static void pickArea(ExpandableListView list, String areaCd) throws InterruptedException {
        // Walks flat rows, group headers and children alike, and touches only the first AreaDto
        // with the code; with no match nothing is touched and only a later assertion notices.
        for (int pos = 0; pos < list.getCount(); pos++) {
            Object item = list.getItemAtPosition(pos);
            if (item instanceof AreaDto && areaCd.equals(((AreaDto) item).areaCd)) {
                JobRun.touch(JobRun.row(list, pos));
                return;
            }
        }
    }

    @Test
    public void listsTheHallsOfTheWordInTheArea() throws InterruptedException {
        // The result must be exactly this one-element list, so an extra hall or a different order
        // fails.
        assertEquals(List.of("ガーデンテラス銀座"), names(search("ナチュラルで自然体", "1301")));
    }

    /** The area header opens the prefecture picker; with no area the search waits, with another it lists that area's halls. */
    @Test
    public void anotherAreaPickedOnThePickerListsItsHalls() throws InterruptedException {
        SearchClientListFeelingActivity screen = search("家族とアットホームに", "1301");
        assertEquals(List.of("ガーデンテラス銀座"), names(screen));

        JobRun.touch(screen.findViewById(R.id.search_client_area));
        // The header's start is read from the application's shadow, not the activity's, and must
        // target the unprocessed picker class.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TodofukenSelectUnProcessedFeelingActivity.class.getName(), pick.getComponent().getClassName());
        SearchClientTodofukenFeelingActivity picker =
                Robolectric.buildActivity(TodofukenSelectUnProcessedFeelingActivity.class, pick).setup().get();
        JobRun.notice();
        ExpandableListView list = picker.findViewById(R.id.todofuken_list);
        pickArea(list, "1301");
        // Touching 1301, the area the search already holds, must leave the search button disabled.
        assertFalse(picker.findViewById(R.id.search_button).isEnabled());

        // Picking 1302 enables the search, and the screen opened from the next started intent
        // lists only that area's hall.
        pickArea(list, "1302");
        JobRun.touch(picker.findViewById(R.id.search_button));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchClientListFeelingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(List.of("レストラン ル・ソレイユ青山"), names(open(next)));
    }
}
