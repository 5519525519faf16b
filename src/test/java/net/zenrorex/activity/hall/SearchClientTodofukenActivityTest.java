/*
 * Exercises the area pickers under Robolectric: the prefecture picker opened with a han and the
 * first-area flag, the resort spot picker, and the search top with no saved region. The picker and
 * list fields are shared by the helpers, so open must run before pick or count. pick finds the
 * group and child indexes in the adapter's own lists and maps them to flat rows of the
 * ExpandableListView, so each touch lands where a user would tap. Counts are read from the count
 * text view and compared as strings.
 */
package net.Zenrorex.activity.hall;

import static net.Zenrorex.activity.hall.HallScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import net.Zenrorex.R;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.dto.hall.SearchClientListDto;
import net.Zenrorex.dto.hall.TodofukenDto;
import standin.JobRun;
import standin.StartApp;

/** J2: the prefecture/area picker counts the halls of the picked areas and searches them. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class SearchClientTodofukenActivityTest {

    private SearchClientTodofukenActivity picker;
    private ExpandableListView list;

    private TextView count() {
        return picker.findViewById(R.id.client_count_textview);
    }

    /** Opens the prefecture and touches the row of the area (null: the prefecture's "all" row) as the user does. */
    private void pick(String todofukenCd, String areaCd) throws InterruptedException {
        int group = 0;
        // Scans groups until the code matches; an unknown code runs past the end and throws an
        // index exception rather than quietly picking nothing.
        while (!((TodofukenDto) picker.areaAdapter.todofukenList.get(group)).todofukenCd.equals(todofukenCd)) {
            group++;
        }
        List<AreaDto> areas = (List<AreaDto>) picker.areaAdapter.areasByTodofuken.get(todofukenCd);
        int child = 0;
        // A null areaCd selects the child whose own areaCd is null; otherwise the child with an
        // equal code is chosen.
        while (areaCd == null ? areas.get(child).areaCd != null : !areaCd.equals(areas.get(child).areaCd)) {
            child++;
        }
        // Children sit directly below their group's flat row, so child i is at flat + 1 + i; this
        // holds only while the group is expanded.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        // The header is touched only when the group is collapsed, because touching an expanded
        // header would collapse it and remove the child rows.
        if (!list.isGroupExpanded(group)) {
            JobRun.touch(JobRun.row(list, flat));
        }
        JobRun.touch(JobRun.row(list, flat + 1 + child));
    }

    private void open() throws InterruptedException {
        Intent intent = new Intent();
        intent.putExtra("keyHanDto", HallScreens.shutoken());
        intent.putExtra("isFirstAreaCheck", true);
        picker = Robolectric.buildActivity(SearchClientTodofukenActivity.class, intent).setup().get();
        list = picker.findViewById(R.id.todofuken_list);
        // Waiting for the first count of 9 keeps pick from reading the adapter's lists before the
        // initial load has filled them.
        waitFor(() -> "9".equals(count().getText().toString()));
    }

    @Test
    public void picksAnAreaAndSearchesItsHalls() throws InterruptedException {
        open();

        pick("13", "1301");
        assertEquals("2", count().getText().toString());
        JobRun.touch(picker.findViewById(R.id.search_button));

        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(SearchClientListActivity.class.getName(), next.getComponent().getClassName());
        // The result screen gets the han and areas under class-name keys, not the string keys the
        // picker itself was opened with.
        assertEquals("11", ((HanDto) next.getParcelableExtra(HanDto.class.getCanonicalName())).hanCd);
        ArrayList<AreaDto> areas = (ArrayList<AreaDto>) next.getSerializableExtra(AreaDto.class.getCanonicalName());
        assertEquals(1, areas.size());
        assertEquals("1301", areas.get(0).areaCd);
    }

    /** 国内リゾート: the resort picker counts each spot's halls, and 石垣島 searches its hall. */
    @Test
    public void aResortSpotSearchesItsHalls() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchClientResortAreaActivity.class)
                .putExtra("keyHanDto", HanDto.createResortArea(RuntimeEnvironment.getApplication()));
        SearchClientResortAreaActivity resort = (SearchClientResortAreaActivity) StartApp.start(intent).get();
        ExpandableListView spots = resort.findViewById(R.id.resortarea_list);
        // Touching the first group row expands it; spot rows show their hall counts in their text,
        // so the wait is for that text to appear.
        JobRun.touch(JobRun.row(spots, 0));
        waitFor(() -> JobRun.texts(spots).contains("石垣島 (1件)"));
        JobRun.touch(JobRun.saying(spots, "石垣島 (1件)"));
        JobRun.touch(resort.findViewById(R.id.search_button));

        SearchClientListActivity list = (SearchClientListActivity) HallScreens.next();
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals("石垣島オーシャンチャペル", ((SearchClientListDto) list.getAdapter().getItem(0)).name);
    }

    /** With no region saved (a fresh install opened by zexy-app://top), エリアから探す asks for the region first. */
    @Test
    public void withNoRegionTheAreaSearchAsksForTheRegion() throws Exception {
        android.app.Activity top = StartApp.start(new Intent(RuntimeEnvironment.getApplication(), SearchClientTopActivity.class)).get();
        // The screen this tap opens must already be finishing, and the next screen started must be
        // the han picker.
        assertTrue(HallScreens.open(top.findViewById(R.id.hall_searchclienttop_search_area_layout)).isFinishing());
        assertEquals(SearchClientHanActivity.class, HallScreens.next().getClass());
    }

    @Test
    public void theAllRowPicksEveryAreaOfThePrefectureAndUncheckingOneClearsIt() throws InterruptedException {
        open();
        List<AreaDto> areas = (List<AreaDto>) picker.areaAdapter.areasByTodofuken.get("13");
        List<Boolean> checked = (List<Boolean>) picker.areaAdapter.checkedStates.get("13");
        int all = 0;
        // Locates the all row by its null areaCd, using the same rule as pick.
        while (areas.get(all).areaCd != null) {
            all++;
        }

        pick("13", null);
        // After touching the all row, no entry in the prefecture's checked list is false, so the
        // all row's own entry is ticked as well.
        assertFalse(checked.contains(false));
        assertEquals("6", count().getText().toString());

        pick("13", "1305");
        // Unticking 1305 clears only the all row's tick; four areas stay selected and the count
        // text is still 6.
        assertFalse(checked.get(all));
        assertEquals(4, picker.areaAdapter.getSelectedAreas().size());
        assertEquals("6", count().getText().toString());
    }
}
