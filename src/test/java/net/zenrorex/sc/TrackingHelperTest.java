/*
 * Runs page-view tracking under the full application and reads what its sender records. sent pulls
 * the application component's SendData out by reflection. track calls TrackingHelper and waits
 * until the sent list reaches a given size. The @Before step installs named Wi-Fi and mobile
 * networks first. One test checks that a stored member id goes out on one hit only and is then
 * cleared; the other checks how createOtherCondition joins category codes.
 */
package net.Zenrorex.sc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import net.Zenrorex.ZexyApplication;
import net.Zenrorex.dto.hall.ClientTkchDto;
import net.Zenrorex.preference.SystemPreference;
import net.Zenrorex.sc.dto.def.other.LogoutConfirmEvent;
import standin.JobRun;
import standin.StartApp;

/** Page-view tracking: a screen's page DTO reaches the app's SiteCatalyst sender with the common variables. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class TrackingHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @SuppressWarnings("unchecked")
    private List<String> sent() throws Exception {
        // The sendData field is read off the application component, so that component must be a
        // SiteCatalystTracker or field.get throws. setAccessible lets it be read whatever its
        // access.
        Field field = SiteCatalystTracker.class.getDeclaredField("sendData");
        field.setAccessible(true);
        return ((SendData) field.get(((ZexyApplication) app).getAppComponent())).sentRequests;
    }

    private String track(int count) throws Exception {
        TrackingHelper.track(app, new LogoutConfirmEvent());
        // The hit is not assumed to be recorded when track returns, so the list is polled. count
        // is an absolute size, so callers add the size they read earlier.
        JobRun.waitFor(() -> {
            try {
                return sent().size() >= count;
            } catch (Exception e) {
                // sent declares Exception, so inside the lambda any failure is rethrown as
                // IllegalStateException.
                throw new IllegalStateException(e);
            }
        });
        // count - 1 is the newest hit's index: with 3 hits before, track(4) returns element 3.
        return sent().get(count - 1);
    }

    /** A device names its networks (here Wi-Fi on, mobile off); Robolectric's default ones have no type name. */
    @Before
    public void onWifi() {
        ShadowConnectivityManager connectivity = shadowOf(app.getSystemService(ConnectivityManager.class));
        // The names are indexed by type constant. TYPE_MOBILE is 0 and TYPE_WIFI is 1, so
        // names[type] gives the matching name.
        String[] names = {"MOBILE", "WIFI"};
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            boolean wifi = type == ConnectivityManager.TYPE_WIFI;
            NetworkInfo info = ShadowNetworkInfo.newInstance(wifi ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, wifi ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
            // The type name is written by reflection, since it is not set by
            // ShadowNetworkInfo.newInstance.
            ReflectionHelpers.setField(info, "mTypeName", names[type]);
            connectivity.setNetworkInfo(type, info);
        }
    }

    @Test
    public void aPageViewIsSentWithItsPageAndTheMemberIdOnlyOnce() throws Exception {
        // The sender may already hold hits from the app's start, so counts are taken relative to
        // this size.
        int before = sent().size();
        SystemPreference system = new SystemPreference(app);
        system.memberId = "M0000001";
        // save stores the member id so that the tracking code finds it in preferences.
        system.save();

        String first = track(before + 1);
        // The page name is sent URL-encoded as UTF-8, so the expected text is encoded the same
        // way.
        assertTrue(first, first.contains("&pageName=" + URLEncoder.encode("ログアウト確認", StandardCharsets.UTF_8) + "&"));
        assertTrue(first, first.contains("&c22=M0000001&"));
        // After one hit the id is gone from storage, which is why the second hit has no c22.
        assertNull(new SystemPreference(app).memberId);
        assertFalse(track(before + 2).contains("&c22="));
    }

    /** The other-category value joins the codes of the entries a category takes; an entry of no category leaves no empty item. */
    @Test
    public void otherConditionLeavesNoEmptyItemForAnEntryOfNoCategory() {
        List<ClientTkchDto> list = new java.util.ArrayList<>();
        // Two entries use 999, which the expected value drops with no empty item. Each code is "0"
        // plus its category, so 003 gives 0003.
        for (String category : new String[]{"003", "999", "004", "999"}) {
            ClientTkchDto dto = new ClientTkchDto();
            dto.clientTkchCtgrMCd = category;
            dto.clientTkchCd = "0" + category;
            list.add(dto);
        }
        // 003 and 004 come out with different prefixes, wht and wbg, joined by a comma in input
        // order.
        assertEquals("wht0003,wbg0004", TrackingHelper.createOtherCondition(list, "01", "11"));
    }
}
