package net.Zenrorex.activity.hall;

import static net.Zenrorex.activity.hall.HallScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.player.events.MultiRoleHolder;
import net.Zenrorex.R;
import net.Zenrorex.activity.hall.fragment.ClusterSwitchModal;
import net.Zenrorex.activity.hall.fragment.SearchClientConditionModal;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.dto.hall.SearchClientListDto;
import standin.JobRun;
import standin.StartApp;

/** J2: the hall result list shows the halls the server finds for the han and areas, or says why not. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class SearchClientListActivityTest {

    /** The list as the device runs it (paused when the user leaves it). */
    private static org.robolectric.android.controller.ActivityController<?> screen;

    /** Opens the list as HallActivityLauncher does, started as a device starts it, and waits for the first answer. */
    private static SearchClientListActivity search(String areaCd, String areaNm) throws Exception {
        return search(HallScreens.area(areaCd, areaNm));
    }

    private static SearchClientListActivity search(ArrayList<AreaDto> areas) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchClientListActivity.class);
        intent.putExtra(HanDto.class.getCanonicalName(), HallScreens.shutoken());
        intent.putExtra(AreaDto.class.getCanonicalName(), areas);
        screen = StartApp.start(intent);
        SearchClientListActivity list = (SearchClientListActivity) screen.get();
        waitFor(() -> list.getAdapter().getCount() > 0 || list.getNotFoundLayout().getVisibility() == View.VISIBLE
                || list.getReloadLayout().getVisibility() == View.VISIBLE);
        return list;
    }

    @Test
    public void showsTheHallsOfTheArea() throws Exception {
        SearchClientListActivity list = search("1301", "銀座・日本橋・東京駅周辺");

        assertEquals(List.of("ガーデンテラス銀座", "ホテル日本橋グランド"), names(list));
        assertEquals(list.getString(R.string.search_client_count, "2"), list.getResultsAllText().getText().toString());
        assertEquals(View.VISIBLE, list.getListView().getVisibility());
        // Each row shows its hall's ceremony styles; both halls have a report plus, which their rows say.
        android.widget.ListView rows = list.getListView();
        assertTrue(JobRun.texts(JobRun.row(rows, rows.getHeaderViewsCount())).containsAll(List.of("リポートプラスあり", "チャペル式")));
        assertTrue(JobRun.texts(JobRun.row(rows, rows.getHeaderViewsCount() + 1)).containsAll(List.of("リポートプラスあり", "チャペル式・神前式")));
    }

    private static List<String> names(SearchClientListActivity list) {
        List<String> names = new ArrayList<>();
        for (Object dto : list.getAdapter().dtoList) {
            names.add(((SearchClientListDto) dto).name);
        }
        return names;
    }

    /** J2: the condition modal's hall types (ticked ones shown ticked) and feature tag narrow the list, and the order puts the chosen kind first. */
    @Test
    public void theConditionModalNarrowsTheListAndTheOrderSortsIt() throws Exception {
        ArrayList<AreaDto> areas = HallScreens.area("1301", "銀座・日本橋・東京駅周辺");
        areas.addAll(HallScreens.area("1302", "表参道・青山・渋谷"));
        SearchClientListActivity list = search(areas);
        waitFor(() -> names(list).size() == 4);

        JobRun.touch(list.findViewById(R.id.float_filter));
        View sheet = HallScreens.sheet(list, SearchClientConditionModal.class).getDialog().getWindow().getDecorView();
        ViewGroup hallTypes = sheet.findViewById(R.id.hall_type_layout);
        assertEquals(5, hallTypes.getChildCount());
        for (int type = 0; type < 3; type++) {
            JobRun.touch(hallTypes.getChildAt(type)); // ゲストハウス, ホテル, レストラン
        }
        // A ticked hall type shows ticked, an unticked one does not.
        assertTrue(hallTypes.getChildAt(0).isSelected() && !hallTypes.getChildAt(3).isSelected());
        TextView count = sheet.findViewById(R.id.hall_count_text);
        waitFor(() -> "3".equals(count.getText().toString()));
        RecyclerView tags = sheet.findViewById(R.id.modal_tag_contents_list);
        waitFor(() -> tags.getChildCount() == 5);
        JobRun.touch(tags.getChildAt(3).findViewById(R.id.contents_item)); // アットホーム
        waitFor(() -> "2".equals(count.getText().toString()));
        JobRun.touch(sheet.findViewById(R.id.search_modal_layout));
        waitFor(() -> names(list).equals(List.of("ガーデンテラス銀座", "レストラン ル・ソレイユ青山")));

        JobRun.touch(list.findViewById(R.id.hall_searchclientlist_switch_cluster_button));
        ViewGroup orders = HallScreens.sheet(list, ClusterSwitchModal.class).getDialog().findViewById(R.id.radio_group_cluster_modal);
        JobRun.touch(orders.getChildAt(4)); // レストラン派
        waitFor(() -> names(list).equals(List.of("レストラン ル・ソレイユ青山", "ガーデンテラス銀座")));
    }

    /** 愛知県's three areas: 32 halls, more than a page. */
    private static ArrayList<AreaDto> aichi() {
        ArrayList<AreaDto> areas = HallScreens.area("2301", "名古屋駅・栄");
        areas.addAll(HallScreens.area("2302", "尾張"));
        areas.addAll(HallScreens.area("2303", "三河"));
        return areas;
    }

    /** The user drags the list up to its end: the last rows show and the header row is off screen. */
    private static void scrollToTheEnd(android.widget.ListView rows) {
        for (int drag = 0; drag < 50 && rows.getLastVisiblePosition() < rows.getCount() - 1; drag++) {
            standin.JobRun.drag(rows, -300);
        }
    }

    /** J2: scrolled to its end, a list of 32 halls asks for the next page and shows rows 21 to 32 below the first 20. */
    @Test
    public void theEndOfTheListLoadsTheNextPage() throws Exception {
        SearchClientListActivity list = search(aichi());
        assertEquals(list.getString(R.string.search_client_count, "32"), list.getResultsAllText().getText().toString());
        assertEquals(20, names(list).size());

        android.widget.ListView rows = list.getListView();
        scrollToTheEnd(rows);
        waitFor(() -> names(list).size() == 32);
        assertEquals(32, names(list).stream().distinct().count());

        // A tap on a hall of page 2 opens its top, and the list's click log (fs H7, from 311 with the hall's
        // cluster) reaches the log server once the list is left.
        rows.layout(0, 0, rows.getWidth(), rows.getHeight());
        View hall = null;
        for (int row = rows.getChildCount() - 1; hall == null && row >= 0; row--) {
            hall = rows.getChildAt(row).findViewById(R.id.hall_search_clientlist_main_content);
        }
        String clientCd = ((SearchClientListDto) hall.getTag()).clientCd;
        JobRun.touch(hall);
        WeddingClientTopActivity top = (WeddingClientTopActivity) HallScreens.next();
        assertEquals(clientCd, top.getViewModel().clientDto.clientCd);
        screen.pause();
        assertTrue(JobRun.waitFor(() -> StartApp.server.pageViews().stream().anyMatch(log -> "H7".equals(log.get("fs"))
                && "311".equals(log.get("TransitionDestination")) && clientCd.equals(log.get("clientCd")) && "10".equals(log.get("cls")))));
    }

    /**
     * J2: on a later start (the list showed its guide before), after a new order the end of the list loads the next page
     * again, and the list stays at the rows scrolled to.
     */
    @Test
    public void aNewOrderPagesAgainAndTheListStaysWhereScrolled() throws Exception {
        search(aichi());
        JobRun.noticesKept();
        SearchClientListActivity list = search(aichi());
        JobRun.notice();
        android.widget.ListView rows = list.getListView();
        scrollToTheEnd(rows);
        waitFor(() -> names(list).size() == 32);

        // Back at the top, where the order switch is, the user picks ゲストハウス派.
        for (int drag = 0; drag < 50 && rows.getFirstVisiblePosition() > 0; drag++) {
            standin.JobRun.drag(rows, 300);
        }
        JobRun.touch(list.findViewById(R.id.hall_searchclientlist_switch_cluster_button));
        ViewGroup orders = HallScreens.sheet(list, ClusterSwitchModal.class).getDialog().findViewById(R.id.radio_group_cluster_modal);
        JobRun.touch(orders.getChildAt(1)); // ゲストハウス派
        waitFor(() -> names(list).size() == 20);
        scrollToTheEnd(rows);
        int scrolledTo = rows.getFirstVisiblePosition();
        waitFor(() -> names(list).size() == 32);
        assertEquals(32, names(list).stream().distinct().count());
        // The row the user scrolled to is still on screen.
        assertTrue(scrolledTo > 0 && rows.getFirstVisiblePosition() <= scrolledTo && scrolledTo <= rows.getLastVisiblePosition());
    }

    /**
     * J2: a page that fails (the network gone) ends the list in もう一度読み込む above the search bar and footer (their words
     * measured as on a device); its touch loads the page.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aFailedPageLoadsByItsRetry() throws Exception {
        SearchClientListActivity list = search(aichi());
        String server = System.getProperty("zexy.api.server");
        System.setProperty("zexy.api.server", "http://127.0.0.1:9");
        scrollToTheEnd(list.getListView());
        waitFor(() -> list.getFooterRetryButton().isShown());
        standin.JobRun.drag(list.getListView(), -300);
        assertTrue(list.getListFooterView().getBottom() <= list.getFloatSearchLayout().getTop());
        System.setProperty("zexy.api.server", server);
        standin.JobRun.touch(list.getFooterRetryButton());
        waitFor(() -> names(list).size() == 32);
    }

    /** J2/J9: a row's クリップ keeps the hall on the clip screen's hall tab, by its name; its クリップ解除 there takes it off. */
    @Test
    public void aClippedRowShowsOnTheClipScreenAndUnclipsThere() throws Exception {
        SearchClientListActivity list = search("1302", "表参道・青山・渋谷");
        JobRun.touch(list.findViewById(R.id.search_client_clip_button));
        waitFor(() -> MultiRoleHolder.hasClientBookmark("7770000103"));
        Activity clip = HallScreens.open(list.findViewById(R.id.zexybaseview_footer_search_clip_button));
        JobRun.notice(); // the notices the list fetched show over the clip screen
        RecyclerView halls = clip.findViewById(R.id.clip_hall_list);
        waitFor(() -> JobRun.texts(halls).contains("表参道セントマリア教会"));
        JobRun.touch(halls.findViewById(R.id.clip_hall_client_item_bookmark_frame));
        JobRun.touch(JobRun.button(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> !JobRun.texts(halls).contains("表参道セントマリア教会"));
        assertFalse(MultiRoleHolder.hasClientBookmark("7770000103"));
    }

    @Test
    public void anAreaWithoutHallsShowsNotFound() throws Exception {
        SearchClientListActivity list = search("1305", "立川・八王子・町田");

        assertEquals(View.VISIBLE, list.getNotFoundLayout().getVisibility());
        assertEquals(View.GONE, list.getListView().getVisibility());
    }

    @Test
    public void aFailedSearchShowsReload() throws Exception {
        System.setProperty("zexy.api.server", "http://127.0.0.1:9");
        SearchClientListActivity list = search("1301", "銀座・日本橋・東京駅周辺");

        assertEquals(View.VISIBLE, list.getReloadLayout().getVisibility());
        assertEquals(View.GONE, list.getListView().getVisibility());
    }
}
