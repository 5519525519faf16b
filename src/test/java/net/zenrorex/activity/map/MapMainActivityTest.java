package net.Zenrorex.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import net.Zenrorex.R;
import net.Zenrorex.activity.other.OtherTopActivity;
import net.Zenrorex.activity.other.OtherTopActivityTest;
import net.Zenrorex.activity.web.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.JobRun;
import standin.StartApp;

/** J8: the shop map, opened from a web page's map link, asks the server for the shops around its area and lists them. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class MapMainActivityTest {

    /**
     * The ring shops around Ginza: the other menu's ring search opens its page in the app, and the page's map link
     * opens the map (Play services hands it its map).
     */
    private static MapMainActivity ginzaRingShops() throws Exception {
        OtherTopActivity menu = OtherTopActivityTest.open();
        JobRun.touch(menu.findViewById(R.id.othertop_button_ring));
        WebviewActivity page = (WebviewActivity) StartApp.start(shadowOf(menu).getNextStartedActivity()).get();
        assertFalse(page.isFinishing());
        Uri loaded = Uri.parse(shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("bridal.example/s/ring/", loaded.getHost() + loaded.getPath());
        String html;
        try (java.io.InputStream in = new java.net.URL(System.getProperty("zexy.api.server") + loaded.getPath()).openStream()) {
            html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        page.handleUri(Uri.parse(html.replaceAll("(?s).*href=\"(zexy-app://map[^\"]+)\".*", "$1").replace("&amp;", "&")));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return (MapMainActivity) StartApp.start(next).get();
    }

    private static String count(MapMainActivity map) {
        return ((TextView) map.findViewById(R.id.zexy_map_base_view_header_title_count_textview)).getText().toString();
    }

    @Test
    public void theListButtonListsTheShopsOnTheMap() throws Exception {
        MapMainActivity map = ginzaRingShops();
        assertTrue(JobRun.waitFor(() -> "1件".equals(count(map))));

        // Osaka's ring shop is off the map; the list holds the one in Ginza.
        JobRun.touch(map.findViewById(R.id.zexy_map_base_view_footer_left_button));
        Intent listIntent = shadowOf(map).getNextStartedActivityForResult().intent;
        MapShopListActivity list = (MapShopListActivity) StartApp.start(listIntent).get();
        assertTrue(JobRun.texts(list.findViewById(R.id.map_shoplist_listview)).contains("ジュエリーアトリエ銀座"));
        assertEquals(1, ((android.widget.ListView) list.findViewById(R.id.map_shoplist_listview)).getAdapter().getCount());
    }

    @Test
    public void aShopNameNoShopHasEmptiesTheMap() throws Exception {
        MapMainActivity map = ginzaRingShops();
        assertTrue(JobRun.waitFor(() -> "1件".equals(count(map))));

        // The header's 検索 opens the search; ショップ名で探す offers the shop name.
        JobRun.touch(map.findViewById(R.id.zexy_map_base_view_header_search_button));
        JobRun.touch(map.findViewById(R.id.map_main_search_shop_button));
        map.searchShopEditText.setText("ティアラ");
        JobRun.touch(map.findViewById(R.id.map_main_search_shop_edit_button));
        assertTrue(JobRun.waitFor(() -> map.loadingCount == 0));
        assertEquals("0件", count(map));
        assertEquals(View.GONE, map.findViewById(R.id.zexy_map_base_view_footer_left_button).getVisibility());
    }
}
