package net.Zenrorex.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.activity.ComponentActivity;

import app.launch2.FairClientLauncher;
import app.player.events.MultiRoleHolder;
import app.util2.AppUtils;

import net.Zenrorex.R;
import net.Zenrorex.activity.hall.ClientFairDetailActivity;
import net.Zenrorex.activity.hall.ClientRalneZoActivity;
import net.Zenrorex.activity.hall.HallScreens;
import net.Zenrorex.activity.hall.WeddingClientTopActivity;
import net.Zenrorex.dto.web.ClientActionWebviewDto;
import net.Zenrorex.preference.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.nio.charset.StandardCharsets;

import standin.Device;
import standin.JobRun;
import standin.SignIn;
import standin.StartApp;

/** J6: the visit-booking form, opened as a hall's detail screen opens it. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class ClientActionWebviewActivityTest {

    /** Opens the visit form of a wedding hall as its detail screen does, with the member's token. */
    static ClientActionWebviewActivity open() {
        ComponentActivity hall = Robolectric.buildActivity(ComponentActivity.class, new Intent().putExtra("BASE_SELECTED_TAB", 2)).setup().get();
        ClientActionWebviewDto dto = new ClientActionWebviewDto();
        dto.url = "https://bridal.example/s/entry/apKengakuYoyaku/?gyoshuCd=01&clientCd=7770000101";
        dto.channel = 1;
        dto.hanCd = "11";
        dto.clientCd = "7770000101";
        dto.postParam = "token=T1";
        new FairClientLauncher(hall, dto).launch().start();
        Intent intent = shadowOf(hall).getNextStartedActivity();
        return Robolectric.buildActivity(ClientActionWebviewActivity.class, intent).setup().get();
    }

    @Test
    public void theHallsVisitFormIsPostedWithTheMembersTokenAndTheFormParameters() {
        ClientActionWebviewActivity activity = open();

        // The form is posted (WebView.postUrl) with the URL and body the screen keeps in webDto.
        Uri loaded = Uri.parse(activity.webDto.url);
        assertEquals("/s/entry/apKengakuYoyaku/", loaded.getPath());
        assertEquals("7770000101", loaded.getQueryParameter("clientCd"));
        assertEquals("1", loaded.getQueryParameter("yoyakuMemberRegist"));
        assertEquals(AppUtils.getDeviceId(activity), loaded.getQueryParameter("deviceId"));
        // The form's revision (kengakuInput) follows the A/B case the SDK's server gave the device.
        assertTrue(activity.webDto.postParam, activity.webDto.postParam.matches("token=T1&kengakuInput=[ot]"));
    }

    @Test
    public void theGuestCountFlagFollowsTheStoredGuestCountAndABrokenOneIsDropped() {
        SharedPreferences prefs = AppPreferences.Companion.getInstance(RuntimeEnvironment.getApplication()).getPrefs();
        prefs.edit().putString("clientFeatureGuestNinzuV100000", "173").commit();
        assertEquals("1", Uri.parse(open().webDto.url).getQueryParameter("shoninzuFlg"));

        prefs.edit().putString("clientFeatureGuestNinzuV100000", "999").commit();
        assertEquals("0", Uri.parse(open().webDto.url).getQueryParameter("shoninzuFlg"));
        assertFalse(prefs.contains("clientFeatureGuestNinzuV100000"));
    }

    /**
     * J6 from the hall top: a fair's detail shows its booking row, whose button opens that fair's booking form in the app,
     * posted signed out with the device's halls, and once signed in with the member's token; a hall with fairs shows the
     * fair booking bar in place of the visit and telephone buttons.
     */
    @Test
    public void theHallTopsAndAFairsBookingButtonsOpenTheirFormsWithTheMembersToken() throws Exception {
        WeddingClientTopActivity top = HallScreens.openFromHome("日本橋", "ホテル日本橋グランド");
        ClientRalneZoActivity fairs = (ClientRalneZoActivity) HallScreens.open(top.findViewById(R.id.zexybaseview_header_tab_fair_button));
        ClientFairDetailActivity fair = (ClientFairDetailActivity) HallScreens.open(fairs.findViewById(R.id.hall_clientfairlist_item_icon_fairname_layout));
        // The deadline banner slides away and back, then stays in sight above the booking panel, whole (no parent clips
        // it); the header's clip then takes a touch and clips the hall.
        android.view.View banner = fair.findViewById(R.id.hall_client_fairdetail_promote_booking_banner);
        assertTrue(JobRun.waitFor(() -> banner.getAnimation() == null && fair.clipMenuView.isEnabled()));
        android.graphics.Rect seen = new android.graphics.Rect();
        assertTrue(banner.getGlobalVisibleRect(seen) && seen.height() == banner.getHeight() && seen.height() > 0);
        JobRun.touch(fair.clipMenuView);
        assertTrue(JobRun.waitFor(() -> MultiRoleHolder.hasClientBookmark("7770000102")));
        android.view.View row = fair.findViewById(R.id.hall_client_weddingfairdetail_timming_booking_button);
        assertTrue(row.isShown() && row.getHeight() > 0);
        // Signed out (ログインせずに予約する): the fair's form is posted in the app with the halls clipped on the device.
        ClientActionWebviewActivity guest = (ClientActionWebviewActivity) HallScreens.open(row);
        assertFalse(guest.isFinishing());
        Device.Browser page = (Device.Browser) Shadow.extract(guest.webView);
        String body = new String(page.postedData, StandardCharsets.UTF_8);
        assertEquals(guest.webDto.url, page.postedUrl);
        assertTrue(body, body.matches("clipClientCd=[^&]+&historyClientCd=([0-9]+,)*7770000102(,[0-9]+)*"));
        JobRun.back();

        String token = SignIn.member(RuntimeEnvironment.getApplication(), "M0000001", "hanako");
        assertTrue(top.findViewById(R.id.normal_fair_layout).isShown());
        assertFalse(top.findViewById(R.id.btn_booking_visit).isShown() || top.findViewById(R.id.btn_booking_tel).isShown());
        ClientActionWebviewActivity booking = (ClientActionWebviewActivity) HallScreens.open(row);
        Uri bookingUrl = Uri.parse(booking.webDto.url);
        assertEquals("bridal.example", bookingUrl.getHost());
        assertEquals("/s/entry/apFairYoyaku/", bookingUrl.getPath());
        assertEquals("FA000004", bookingUrl.getQueryParameter("productCd"));
        assertTrue(booking.webDto.postParam, booking.webDto.postParam.startsWith("token=" + token));
        // The form stays in the app and is posted with the member's token and the member's clipped halls.
        assertFalse(booking.isFinishing());
        page = (Device.Browser) Shadow.extract(booking.webView);
        body = new String(page.postedData, StandardCharsets.UTF_8);
        assertEquals(booking.webDto.url, page.postedUrl);
        assertTrue(body, body.startsWith("token=" + token + "&clipClientCd="));
        // Its header 閉じる closes it (the stand-in's page is no input page, where it would ask first).
        JobRun.touch(booking.findViewById(R.id.menu_close));
        assertTrue(booking.isFinishing());
    }
}
