package net.Zenrorex.activity.hall;

import static net.Zenrorex.activity.hall.HallScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.launch2.RalneZoLaunch;
import net.Zenrorex.R;
import net.Zenrorex.dto.hall.SearchClientRalneZoDto;
import standin.StartApp;

/** J4: the fair result list shows the fairs the server finds for the han and areas picked on the fair-search top. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class SearchRalneZoActivityTest {

    /** Opens the list as SearchFairTopActivity does and waits for the first answer. */
    private static SearchRalneZoActivity search(String areaCd, String areaNm) throws InterruptedException {
        RalneZoLaunch launch = new RalneZoLaunch(Robolectric.buildActivity(ComponentActivity.class).create().get());
        launch.setAreaDtoList(HallScreens.area(areaCd, areaNm));
        launch.setHan(HallScreens.shutoken());
        launch.setCallFromTopScreen(true);
        SearchRalneZoActivity list = Robolectric.buildActivity(SearchRalneZoActivity.class, launch.createIntent()).setup().get();
        waitFor(() -> list.getAdapter().getCount() > 0 || list.notFoundView.getVisibility() == View.VISIBLE
                || list.errorLayout.getVisibility() == View.VISIBLE);
        return list;
    }

    @Test
    public void showsTheFairsOfTheArea() throws InterruptedException {
        SearchRalneZoActivity list = search("1301", "銀座・日本橋・東京駅周辺");

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            SearchClientRalneZoDto fair = (SearchClientRalneZoDto) list.getAdapter().getItem(i);
            View row = list.getAdapter().getView(i, null, list.listView);
            rows.add(fair.clientNm + " " + ((TextView) row.findViewById(R.id.hall_search_ralnezo_fairname_textview)).getText());
        }
        // Each hall's nearest fair, with its length in minutes (150 minutes: 2 hours 30).
        String length = "　2" + list.getString(R.string.label_hall_client_fairdetail_hour) + "30"
                + list.getString(R.string.label_hall_client_fairdetail_minute) + list.getString(R.string.label_hall_client_fairdetail_about);
        assertEquals(List.of("ガーデンテラス銀座 【人気No.1】模擬挙式＆無料試食フェア" + length,
                "ホテル日本橋グランド はじめての見学におすすめ♪会場見学＆見積り相談" + length), rows);
        assertEquals(View.VISIBLE, list.listView.getVisibility());
    }

    @Test
    public void pagingStopsAtTheServersTotal() throws InterruptedException {
        SearchRalneZoActivity list = search("1301", "銀座・日本橋・東京駅周辺");
        Object firstRequest = list.getRequest();
        RalneZoScrollListener scroll = new RalneZoScrollListener(list, 0);

        // All of the server's 2 results are shown: reaching the last row asks for nothing more.
        scroll.onScroll(list.listView, 0, 2, 2);
        assertEquals(View.GONE, list.footerProgressBar.getVisibility());
        assertSame(firstRequest, list.getRequest());

        // Below the total, the last row asks for the next page from the first fair not yet shown.
        list.setResultsAvailable(3);
        scroll.onScroll(list.listView, 0, 2, 2);
        assertEquals(View.VISIBLE, list.footerProgressBar.getVisibility());
        assertNotSame(firstRequest, list.getRequest());
    }
}
