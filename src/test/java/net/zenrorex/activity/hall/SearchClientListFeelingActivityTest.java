package net.Zenrorex.activity.hall;

import static net.Zenrorex.activity.hall.HallScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import net.Zenrorex.dto.hall.SearchClientListDto;
import net.Zenrorex.dto.hall.tran.FeelingTranDto;
import standin.StartApp;

/** J3: the halls of a feeling word in the picked areas, as the server finds them. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class SearchClientListFeelingActivityTest {

    private static List<String> search(String word, String areaCd) throws InterruptedException {
        FeelingTranDto feeling = new FeelingTranDto();
        feeling.addFeelingWord(word);
        Intent intent = new Intent();
        intent.putExtra("keyFeelingWord", feeling);
        intent.putExtra("keyHan", HallScreens.shutoken());
        intent.putParcelableArrayListExtra("keyArea", HallScreens.area(areaCd, "エリア"));
        SearchClientListFeelingActivity screen =
                Robolectric.buildActivity(SearchClientListFeelingActivity.class, intent).setup().get();
        waitFor(() -> screen.clientListAdapter.getCount() > 0);
        List<String> names = new ArrayList<>();
        for (SearchClientListDto dto : screen.clientListAdapter.clientList) {
            names.add(dto.name);
        }
        return names;
    }

    @Test
    public void listsTheHallsOfTheWordInTheArea() throws InterruptedException {
        assertEquals(List.of("ガーデンテラス銀座"), search("ナチュラルで自然体", "1301"));
    }
}
