package net.Zenrorex.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.launch2.ClipOrFeelingLaunch;
import app.launch2.WebViewLauncher;
import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.activity.catalog.CatalogActivity;
import net.Zenrorex.activity.clip.ClipActivity;
import net.Zenrorex.activity.hall.ClientBasicActivity;
import net.Zenrorex.activity.hall.HallScreens;
import net.Zenrorex.activity.hall.SearchClientListFeelingActivity;
import net.Zenrorex.activity.hall.WeddingClientTopActivity;
import net.Zenrorex.activity.hall.ui.AreaBasicInfoLayout;
import net.Zenrorex.activity.hall.unprocessed.HanSelectUnProcessedFeelingActivity;


import net.Zenrorex.ds.provider.ZexyContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import standin.Device;
import standin.JobRun;
import standin.SignIn;
import standin.StartApp;

/** J6: the in-app browser, opened as the home screen's jewelry tab opens the ring pages, and its page's history call. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class WebviewActivityTest {

    @Test
    public void theRingPageLoadsAndItsHistoryCallStoresTheHall() {
        ComponentActivity home = Robolectric.buildActivity(ComponentActivity.class, new Intent().putExtra("BASE_SELECTED_TAB", 0)).setup().get();
        new WebViewLauncher(home, "https://wedding.example/s/ring/home/").launch().start();
        Intent intent = shadowOf(home).getNextStartedActivity();
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        assertTrue(shadowOf(activity.webView).getLastLoadedUrl().startsWith("https://wedding.example/s/ring/home/"));

        WebviewActivity.ZexyJavascriptInterface page =
                (WebviewActivity.ZexyJavascriptInterface) shadowOf(activity.webView).getJavascriptInterface("android");
        page.addWebviewHistory("{\"clientCd\":\"7770000101\",\"clientType\":\"1\",\"clientNm\":\"ホテル\",\"gyoshuCd\":\"01\"}");
        shadowOf(Looper.getMainLooper()).idle();

        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                ZexyContentProvider.clientHistoryUri, null, "client_cd=?", new String[]{"7770000101"}, null)) {
            assertEquals(1, cursor.getCount());
        }
    }

    /** J6: the hall top's cancellation policy link (shown when the page exists) opens that hall's page in the browser. */
    @Test
    public void theHallTopsCancellationPolicyLinkLoadsTheHallsPage() throws Exception {
        WeddingClientTopActivity top = HallScreens.openFromHome("日本橋", "ホテル日本橋グランド");
        AreaBasicInfoLayout.Companion.setCancellationFeeVisible(top.areaBasicInfoLayout, true);

        WebviewActivity page = (WebviewActivity) HallScreens.open(top.findViewById(R.id.wedding_client_top_cancellation_fee_link));
        assertEquals("https://site.example/s/contents/pmg/wedding_cancel_policy/7770000102_cancelpolicy_ap.html",
                shadowOf(page.webView).getLastLoadedUrl());
        // Its header 閉じる closes it.
        JobRun.touch(page.findViewById(R.id.menu_close));
        assertTrue(page.isFinishing());
    }

    /**
     * J6, J9: a ring's page (指輪を探す, 結婚指輪, a ring) and an esthe salon's (エステを探す's page, a salon's link) clip
     * by their header クリップ (the page's clip script, played here, asks through the app's chrome client, then hands its
     * bookmark() to the app, which says クリップしました), on the device signed out and on the member's server list
     * signed in; those clipped signed out go to the member's list at sign-in. The clip screen's 指輪 and エステ tabs list each under its shop, and its クリップ解除 deletes it.
     * Signed in, the shop row's クリップ解除 deletes the shop with its item (clipped by itself at sign-in, or only with
     * its item later), and the shop stays gone when the tab is opened again.
     */
    @Test
    public void ringAndEstheItemsClipFromTheirPagesOntoTheirClipTabs() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        String token = null;
        String[][] runs = {{"ミル打ち デザインリング", "ルミエール 表参道本店"}, {"プラチナ 鍛造 結婚指輪", "ルミエール 銀座店"}, {"ゴールド 結婚指輪 ペア", "ルミエール 表参道本店"}};
        for (int run = 0; run < 3; run++) {
            String[] items = runs[run];
            Activity rings = StartApp.start(new Intent(app, CatalogActivity.class).putExtra("gyoshuCd", "05")).get();
            JobRun.touch(rings.findViewById(R.id.catalog_marriage_ring));
            Activity list = StartApp.start(shadowOf(app).getNextStartedActivity()).get();
            ArrayList<View> row = new ArrayList<>();
            assertTrue(JobRun.waitFor(() -> {
                list.getWindow().getDecorView().findViewsWithText(row, items[0], View.FIND_VIEWS_WITH_TEXT);
                return !row.isEmpty();
            }));
            if (run == 0) {
                // The notices the rings' screen fetched show over the list.
                JobRun.notice();
            }
            JobRun.touch(row.get(0));
            WebviewActivity page = (WebviewActivity) StartApp.start(shadowOf(app).getNextStartedActivity()).get();
            for (String item : items) {
                if (item.startsWith("ルミエール")) {
                    new WebViewLauncher(page, "https://wedding.example/s/esthe/").launch().start();
                    page = (WebviewActivity) StartApp.start(shadowOf(page).getNextStartedActivity()).get();
                    String top = SignIn.post("/s/esthe/", "");
                    ((Device.Browser) Shadow.extract(page.webView)).follow(top.replaceAll("(?s).*href=\"([^\"]+)\">" + item + "<.*", "$1"));
                }
                WebviewActivity shown = page;
                assertTrue(item, JobRun.waitFor(() -> shown.findViewById(R.id.clip_animation_imageview) != null));
                JobRun.touch((View) page.findViewById(R.id.clip_animation_imageview).getParent());
                Device.Browser browser = Shadow.extract(page.webView);
                assertTrue(JobRun.waitFor(() -> browser.script != null && browser.script.contains("android.addWebviewBookmark(bookmark())")));
                String html = SignIn.post(Uri.parse(page.webView.getUrl()).getPath(), "");
                String bookmark = html.replaceAll("(?s).*JSON\\.stringify\\((.*?)\\);}.*", "$1");
                WebviewActivity.ZexyJavascriptInterface android = (WebviewActivity.ZexyJavascriptInterface) browser.getJavascriptInterface("android");
                // The script asks first (confirm), which the web engine hands to the app's chrome client.
                ShadowToast.reset();
                browser.getWebChromeClient().onJsConfirm(page.webView, page.webView.getUrl(), browser.script.replaceAll(".*confirm\\('([^']*)'\\).*", "$1"),
                        new JsResult(asked -> {
                            if (asked.getResult()) {
                                android.addWebviewBookmark(bookmark);
                            }
                        }));
                String signedIn = token;
                assertTrue(item, JobRun.waitFor(() -> clipped(item, signedIn)));
                assertTrue(item, JobRun.waitFor(() -> "クリップしました".equals(ShadowToast.getTextOfLatestToast())));
            }
            if (run == 1) {
                // Signed in now: the member's first clip screen below hands the device's clips to the member's list.
                token = SignIn.member(app, "M0000001", "hanako");
            }
            for (int tab = 3; tab <= 4; tab++) {
                ClipActivity clips = (ClipActivity) StartApp.start(new ClipOrFeelingLaunch(page).createIntent()).get();
                JobRun.touch(clips.tabLayout.getTabAt(tab).view);
                String shop = tab == 3 ? "ブライダルリング梅田" : "ブライダルエステ ルミエール";
                String item = items[tab - 3];
                assertTrue(item, JobRun.waitFor(() -> JobRun.texts(clips.viewPager).containsAll(List.of(shop, item))));
                assertTrue(item, clipped(item, token));
                RecyclerView clipped = clips.viewPager.findViewById(tab == 3 ? R.id.clip_ring_list : R.id.clip_esthe_list);
                // The item's row, then (signed in) the shop's: the first run deletes the item, the second the shop, the last both.
                for (int position : run == 0 ? List.of(1) : run == 1 ? List.of(0) : List.of(1, 0)) {
                    JobRun.touch(clipped.getLayoutManager().findViewByPosition(position).findViewById(position == 0
                            ? (tab == 3 ? R.id.clip_ring_brand_item_bookmark_frame : R.id.clip_esthe_shop_bookmark)
                            : (tab == 3 ? R.id.clip_ring_shop_product_item_bookmark : R.id.clip_esthe_salon_course_item_bookmark_frame)));
                    JobRun.touch(JobRun.button(DialogInterface.BUTTON_POSITIVE));
                    String signedIn = token;
                    assertTrue(item, JobRun.waitFor(() -> !clipped(item, signedIn) && !JobRun.texts(clips.viewPager).contains(item)
                            && (position == 1 || !JobRun.texts(clips.viewPager).contains(shop))));
                }
                if (run > 0) {
                    ClipActivity again = (ClipActivity) StartApp.start(new ClipOrFeelingLaunch(page).createIntent()).get();
                    JobRun.touch(again.tabLayout.getTabAt(tab).view);
                    String none = tab == 3 ? "クリップした指輪はありません" : "クリップしたエステはありません";
                    assertTrue(shop, JobRun.waitFor(() -> JobRun.texts(again.viewPager).contains(none)));
                    assertTrue(shop, !JobRun.texts(again.viewPager).contains(shop)
                            && !SignIn.post("/wapi/app/x/member/clip/ext/clientClip/v1/", "token=" + token).contains(shop));
                }
            }
        }
    }

    /**
     * J6: a page's link to a resort hall (resortClient, as on エステを探す's page) opens that hall's basic screen with its
     * name and tabs and no dialog left; a link to a wedding hall (weddingClient) still opens its hall top.
     */
    @Test
    public void aPagesHallLinksOpenTheResortHallsBasicScreenAndTheWeddingHallsTop() throws Exception {
        ComponentActivity other = Robolectric.buildActivity(ComponentActivity.class, new Intent().putExtra("BASE_SELECTED_TAB", 4)).setup().get();
        new WebViewLauncher(other, "https://wedding.example/s/esthe/").launch().start();
        WebviewActivity page = (WebviewActivity) StartApp.start(shadowOf(other).getNextStartedActivity()).get();
        Device.Browser browser = Shadow.extract(page.webView);
        browser.follow("zexy-app://resortClient?clientCd=7770000113");
        assertShowsWhole(ClientBasicActivity.class, "石垣島オーシャンチャペル", "沖縄／リゾート");
        browser.follow("zexy-app://weddingClient?clientCd=7770000102");
        assertShowsWhole(WeddingClientTopActivity.class, "ホテル日本橋グランド", "老舗ホテルの安心のおもてなし");
        // A resort hall link with no hall code opens the basic screen as for an unknown hall: its 再読み込み.
        browser.follow("zexy-app://clientTop?gyoshuCd=02");
        Activity basic = HallScreens.next();
        assertEquals(ClientBasicActivity.class, basic.getClass());
        assertTrue(JobRun.waitFor(() -> JobRun.texts(basic.getWindow().getDecorView()).contains("再読み込み")));
    }

    /** J6: a page's feeling search link, followed with no region saved, opens the feeling list, which asks for the region first. */
    @Test
    public void aFeelingSearchLinkWithNoSavedRegionAsksForTheRegion() throws Exception {
        ComponentActivity other = Robolectric.buildActivity(ComponentActivity.class, new Intent().putExtra("BASE_SELECTED_TAB", 4)).setup().get();
        new WebViewLauncher(other, "https://wedding.example/s/esthe/").launch().start();
        WebviewActivity page = (WebviewActivity) StartApp.start(shadowOf(other).getNextStartedActivity()).get();
        ((Device.Browser) Shadow.extract(page.webView)).follow("zexy-app://feelingSearchClientUserArea?feelingWord=" + Uri.encode("上品でエレガント"));
        assertEquals(SearchClientListFeelingActivity.class, HallScreens.next().getClass());
        assertEquals(HanSelectUnProcessedFeelingActivity.class, HallScreens.next().getClass());
    }

    /** The hall screen the app opens next is of the class, shows the texts and its header tabs, and no dialog is left over it. */
    private static void assertShowsWhole(Class<?> screen, String... texts) throws Exception {
        BaseActivity hall = (BaseActivity) HallScreens.next();
        assertEquals(screen, hall.getClass());
        assertTrue(JobRun.waitFor(() -> JobRun.texts(hall.getWindow().getDecorView()).containsAll(List.of(texts))));
        assertTrue(hall.findViewById(R.id.hall_client_header_tab_layout).isShown());
        assertEquals(0, hall.progressCount);
    }

    /** Whether the item is clipped: in the device's table signed out (no token), on the member's server list signed in. */
    private static boolean clipped(String item, String token) {
        if (token != null) {
            try {
                return SignIn.post("/wapi/app/x/member/clip/ext/clientClip/v1/", "token=" + token).contains("<shohin_nm>" + item + "</shohin_nm>");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                ZexyContentProvider.productBookmarkUri, null, "product_nm=?", new String[]{item}, null)) {
            return cursor.getCount() == 1;
        }
    }
}
