package net.Zenrorex.activity.hall;

import static net.Zenrorex.activity.hall.HallScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import net.Zenrorex.R;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.dto.hall.SearchClientListDto;
import standin.StartApp;

/** J2: the hall result list shows the halls the server finds for the han and areas, or says why not. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class SearchClientListActivityTest {

    /**
     * Opens the list as HallActivityLauncher does and waits for the first answer. The window stays detached: under
     * Robolectric the first page's coach-navi check would run before the list is laid out again (see the report).
     */
    private static SearchClientListActivity search(String areaCd, String areaNm) throws InterruptedException {
        Intent intent = new Intent();
        intent.putExtra(HanDto.class.getCanonicalName(), HallScreens.shutoken());
        intent.putExtra(AreaDto.class.getCanonicalName(), HallScreens.area(areaCd, areaNm));
        SearchClientListActivity list =
                Robolectric.buildActivity(SearchClientListActivity.class, intent).create().start().resume().get();
        waitFor(() -> list.getAdapter().getCount() > 0 || list.getNotFoundLayout().getVisibility() == View.VISIBLE
                || list.getReloadLayout().getVisibility() == View.VISIBLE);
        return list;
    }

    @Test
    public void showsTheHallsOfTheArea() throws InterruptedException {
        SearchClientListActivity list = search("1301", "銀座・日本橋・東京駅周辺");

        List<String> names = new ArrayList<>();
        for (Object dto : list.getAdapter().dtoList) {
            names.add(((SearchClientListDto) dto).name);
        }
        assertEquals(List.of("ガーデンテラス銀座", "ホテル日本橋グランド"), names);
        assertEquals(list.getString(R.string.search_client_count, "2"), list.getResultsAllText().getText().toString());
        assertEquals(View.VISIBLE, list.getListView().getVisibility());
    }

    @Test
    public void anAreaWithoutHallsShowsNotFound() throws InterruptedException {
        SearchClientListActivity list = search("1305", "立川・八王子・町田");

        assertEquals(View.VISIBLE, list.getNotFoundLayout().getVisibility());
        assertEquals(View.GONE, list.getListView().getVisibility());
    }

    @Test
    public void aFailedSearchShowsReload() throws InterruptedException {
        System.setProperty("zexy.api.server", "http://127.0.0.1:9");
        SearchClientListActivity list = search("1301", "銀座・日本橋・東京駅周辺");

        assertEquals(View.VISIBLE, list.getReloadLayout().getVisibility());
        assertEquals(View.GONE, list.getListView().getVisibility());
    }
}
