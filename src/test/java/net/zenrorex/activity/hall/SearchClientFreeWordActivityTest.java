package net.Zenrorex.activity.hall;

import static net.Zenrorex.activity.hall.HallScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientFreeWordDto;
import standin.JobRun;
import standin.StartApp;

/** J2: the free-word hall search sends the typed word and lists what the server finds. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class SearchClientFreeWordActivityTest {

    private static SearchClientFreeWordActivity open() {
        Intent intent = new Intent().putExtra("keyIsFromHomeWedding", false);
        return Robolectric.buildActivity(SearchClientFreeWordActivity.class, intent).setup().get();
    }

    /** Types the word into the search field and presses Enter, as the user does. */
    private static void type(SearchClientFreeWordActivity screen, String word) throws InterruptedException {
        EditText field = screen.findViewById(R.id.hall_searchclientfreeword_edittext_suggest);
        JobRun.touch(field);
        field.setText(word);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static SearchClientFreeWordActivity search(String word) throws InterruptedException {
        SearchClientFreeWordActivity screen = open();
        type(screen, word);
        waitFor(() -> screen.resultList.getVisibility() == View.VISIBLE || screen.noRecordView.getVisibility() == View.VISIBLE);
        return screen;
    }

    /** The screen opens on the recommended halls, with no result, error or loading shown; an empty word searches nothing. */
    @Test
    public void opensOnTheRecommendedHallsAndAnEmptyWordSearchesNothing() throws InterruptedException {
        SearchClientFreeWordActivity screen = open();
        waitFor(() -> screen.recommendAdapter.getItemCount() > 0);
        type(screen, "");

        assertEquals(View.VISIBLE, screen.recommendSection.getVisibility());
        for (View panel : new View[]{screen.resultList, screen.noRecordView, screen.errorView, screen.loadingView}) {
            assertEquals(View.GONE, panel.getVisibility());
        }
    }

    /** More halls than a page (30): the last row asks for the rest. */
    @Test
    public void theLastRowOfAPageLoadsTheNextOne() throws InterruptedException {
        SearchClientFreeWordActivity screen = search("愛知");
        assertEquals(30, screen.resultListAdapter.getCount());

        int rows = screen.resultList.getCount();
        screen.onScroll(screen.resultList, 0, rows, rows);
        waitFor(() -> screen.resultListAdapter.getCount() == 32);
    }

    /** The word's halls are listed; a touch on one opens its top. */
    @Test
    public void listsTheHallsMatchingTheWord() throws Exception {
        SearchClientFreeWordActivity screen = search("表参道");

        List<String> names = new ArrayList<>();
        for (Object dto : screen.resultListAdapter.items) {
            names.add(((ClientFreeWordDto) dto).clientNm);
        }
        assertEquals(List.of("表参道セントマリア教会", "レストラン ル・ソレイユ青山"), names);

        // A touch on the second hall's name opens that hall's top.
        screen.resultList.scrollListBy(screen.resultList.getHeight());
        HallScreens.settle();
        TextView name = null;
        for (int i = 0; name == null || !"レストラン ル・ソレイユ青山".contentEquals(name.getText()); i++) {
            name = screen.resultList.getChildAt(i).findViewById(R.id.clientfreeword_clientNm);
        }
        JobRun.touch(name);
        TextView title = HallScreens.next().findViewById(R.id.header_common_title);
        waitFor(() -> "レストラン ル・ソレイユ青山".contentEquals(title.getText()));
    }

    /** A resort hall is found too (both kinds are asked); a touch on its row opens the resort hall's screen. */
    @Test
    public void listsAResortHallMatchingTheWord() throws Exception {
        SearchClientFreeWordActivity resort = search("石垣");
        assertEquals("石垣島オーシャンチャペル", ((ClientFreeWordDto) resort.resultListAdapter.items.get(0)).clientNm);
        HallScreens.settle();
        View row = resort.resultList.getChildAt(resort.resultList.getHeaderViewsCount());
        JobRun.touch(row.findViewById(R.id.clientfreeword_clientNm));
        Activity basic = HallScreens.next();
        assertEquals(ClientBasicActivity.class, basic.getClass());
        waitFor(() -> JobRun.texts(basic.getWindow().getDecorView()).contains("石垣島オーシャンチャペル"));
    }

    /** A first page that comes back empty (no results object) shows the error panel in place of the loading view. */
    @Test
    public void anEmptyFirstPageShowsTheError() {
        SearchClientFreeWordActivity screen = open();
        screen.resetResults();
        screen.searchCallback.onSuccess(null);

        assertEquals(View.VISIBLE, screen.errorView.getVisibility());
        assertEquals(View.GONE, screen.loadingView.getVisibility());
    }

    @Test
    public void aWordWithoutHallsShowsNoRecord() throws InterruptedException {
        SearchClientFreeWordActivity screen = search("存在しない式場名");

        assertEquals(View.VISIBLE, screen.noRecordView.getVisibility());
        assertEquals(View.GONE, screen.resultList.getVisibility());
    }
}
