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
     * J6 from the hall top, once signed in: its visit-booking button opens the visit form of that hall, and a fair's booking
     * button opens that fair's booking form, each posting the member's token.
     */
    @Test
    public void theHallTopsAndAFairsBookingButtonsOpenTheirFormsWithTheMembersToken() throws Exception {
        WeddingClientTopActivity top = HallScreens.openFromHome("日本橋", "ホテル日本橋グランド");
        String token = SignIn.member(RuntimeEnvironment.getApplication(), "M0000001", "hanako");

        ClientActionWebviewActivity visit = (ClientActionWebviewActivity) HallScreens.open(top.findViewById(R.id.btn_booking_visit));
        Uri visitUrl = Uri.parse(visit.webDto.url);
        assertEquals("/s/entry/apKengakuYoyaku/", visitUrl.getPath());
        assertEquals("7770000102", visitUrl.getQueryParameter("clientCd"));
        assertTrue(visit.webDto.postParam, visit.webDto.postParam.startsWith("token=" + token));

        ClientRalneZoActivity fairs = (ClientRalneZoActivity) HallScreens.open(top.findViewById(R.id.zexybaseview_header_tab_fair_button));
        ClientFairDetailActivity fair = (ClientFairDetailActivity) HallScreens.open(fairs.findViewById(R.id.hall_clientfairlist_item_icon_fairname_layout));
        ClientActionWebviewActivity booking = (ClientActionWebviewActivity) HallScreens.open(fair.findViewById(R.id.hall_client_fairdetail_explain_booking_button));
        Uri bookingUrl = Uri.parse(booking.webDto.url);
        assertEquals("/s/entry/apFairYoyaku/", bookingUrl.getPath());
        assertEquals("FA000004", bookingUrl.getQueryParameter("productCd"));
        assertTrue(booking.webDto.postParam, booking.webDto.postParam.startsWith("token=" + token));
    }
}
