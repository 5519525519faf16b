package net.Zenrorex.activity.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import java.util.ArrayList;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.launch2.ScreenLauncher;
import gyoshu.GyoshuType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import net.Zenrorex.R;
import net.Zenrorex.activity.feed.QRReaderActivity;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.dto.web.WebViewDto;
import net.Zenrorex.manager.area.AreaPreferenceStore;
import net.Zenrorex.preference.HistoryListPreference;
import net.Zenrorex.preference.ItemEntry;
import standin.JobRun;
import standin.StartApp;

/** J2: the hall search top (footer tab 2) opens the area search of the saved han and the QR reader. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class SearchClientTopActivityTest {

    private static SearchClientTopActivity open() {
        return Robolectric.buildActivity(SearchClientTopActivity.class, new Intent()).setup().get();
    }

    @Test
    public void areaSearchOpensThePrefecturePickerOfTheSavedHan() throws Exception {
        HallScreens.saveRegion("11");
        SearchClientTopActivity top = open();
        // The entry shows its word where the user can tap it.
        android.view.View entry = top.findViewById(R.id.hall_searchclienttop_search_area_layout);
        assertTrue(JobRun.texts(entry).contains("エリアから探す") && entry.getHeight() > 0);

        JobRun.touch(entry);

        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(SearchClientTodofukenActivity.class.getName(), next.getComponent().getClassName());
        HanDto han = next.getParcelableExtra("keyHanDto");
        assertEquals("11", han.hanCd);
        assertEquals("首都圏", han.hanNm);
        assertTrue(next.getBooleanExtra("isFirstAreaCheck", false));
    }

    /** J3: once the online fair banner's picture is in, the feeling banner shows and opens the feeling words. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFeelingBannerOpensTheFeelingWords() throws InterruptedException {
        SearchClientTopActivity top = open();
        HallScreens.waitFor(() -> top.onlineFairBanner.getDrawable() != null);

        View banner = top.findViewById(R.id.hall_searchclienttop_wedding_type_diagnostic_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        JobRun.touch(banner);
        assertEquals(FeelingListActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
    }

    /** The user's areas lie in one prefecture of 中国 (岡山): the online fair banner opens the fairs of that prefecture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theOnlineFairBannerOfOnePrefectureOpensThatPrefecturesFairs() throws InterruptedException {
        HallScreens.saveRegion("07");
        ArrayList<AreaDto> areas = HallScreens.area("3301", "岡山");
        areas.get(0).hanCd = "07";
        areas.get(0).todofukenCd = "33";
        new AreaPreferenceStore(RuntimeEnvironment.getApplication()).saveHanAreas(areas);
        SearchClientTopActivity top = open();
        HallScreens.waitFor(() -> top.onlineFairBanner.getDrawable() != null);

        JobRun.touch(top.onlineFairBanner);
        WebViewDto page = shadowOf(top).getNextStartedActivity().getParcelableExtra(WebViewDto.class.getCanonicalName());
        assertTrue(page.url, page.url.contains("han=chugoku&ken=okayama"));
    }

    @Test
    public void qrReaderOpensOnlyOnADeviceWithACamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SearchClientTopActivity top = open();

        JobRun.touch(top.findViewById(R.id.hall_searchclienttop_qr_reader_button_layout));
        assertNull(shadowOf(top).getNextStartedActivity());
        assertEquals(app.getString(R.string.toast_no_camera_error), ShadowToast.getTextOfLatestToast());

        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        JobRun.touch(top.findViewById(R.id.hall_searchclienttop_qr_reader_button_layout));
        assertEquals(QRReaderActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
    }

    /** A fair whose booking was left unfinished shows in a panel over the search top; a touch on its name opens the fair again. */
    @Test
    public void anUnfinishedBookingOpensItsFairAgain() throws Exception {
        new HistoryListPreference(RuntimeEnvironment.getApplication(), 0)
                .addRecent(new ItemEntry("01", "7770000101", "FA000001", "ガーデンテラス銀座", "11"));
        SearchClientTopActivity top = open();

        JobRun.touch(top.nmMgr);
        assertEquals(ClientFairDetailActivity.class, shadowOf(top).getNextStartedActivity().getSerializableExtra("IntentClass"));
    }

    /** Whether the analytics stand-in has a hit with this value (pev2: a link's name, pageName: a page's). */
    private static boolean hit(String variable, String value) throws InterruptedException {
        return JobRun.waitFor(() -> StartApp.server.hits().stream().anyMatch(hit -> value.equals(hit.get(variable))));
    }

    /**
     * J2/J10: a hall viewed before is in the search top's history slider; its tap opens the hall's top and the slider's
     * もっと見る the history, each tap and the history's page view reaching the analytics stand-in.
     */
    @Test
    public void theHistorySliderOpensItsHallAndTheHistory() throws Exception {
        ComponentActivity src = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        new ScreenLauncher(src, GyoshuType.WEDDING, "7770000101").launch().launch();
        HallScreens.next();

        SearchClientTopActivity top = open();
        RecyclerView halls = top.historySlider.findViewById(R.id.client_list_slider_list);
        HallScreens.waitFor(() -> halls.getChildCount() == 1);
        JobRun.notice();
        // The card shows whether or not the hall has fairs (only its fair row hides).
        assertEquals(View.VISIBLE, halls.getChildAt(0).getVisibility());
        JobRun.touch(halls.getChildAt(0).findViewById(R.id.client_list_slider_item_image));
        WeddingClientTopActivity hall = (WeddingClientTopActivity) HallScreens.next();
        android.widget.TextView title = hall.findViewById(R.id.header_common_title);
        HallScreens.waitFor(() -> "ガーデンテラス銀座".contentEquals(title.getText()));
        assertTrue(hit("pev2", "結婚式場トップ - 履歴個社押下"));
        assertTrue(hit("pageName", "01.結婚式場:式場詳細 - 個社TOP"));

        JobRun.back();
        JobRun.touch(((View) halls.getParent()).findViewById(R.id.client_list_slider_title_foreground));
        assertEquals(net.Zenrorex.activity.history.HistoryActivity.class, HallScreens.next().getClass());
        assertTrue(hit("pev2", "結婚式場トップ - 履歴すべて見る押下"));
        assertTrue(hit("pageName", "履歴"));
    }
}
