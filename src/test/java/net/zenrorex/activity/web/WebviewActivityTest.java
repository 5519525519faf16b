package net.Zenrorex.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import app.launch2.WebViewLauncher;
import net.Zenrorex.R;
import net.Zenrorex.activity.hall.HallScreens;
import net.Zenrorex.activity.hall.WeddingClientTopActivity;
import net.Zenrorex.activity.hall.ui.AreaBasicInfoLayout;


import net.Zenrorex.ds.provider.ZexyContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.JobRun;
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
}
