package net.Zenrorex.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import java.util.List;

import app.launch2.SimpleActivityLaunch;
import app.util2.AppUtils;

import net.Zenrorex.R;
import net.Zenrorex.preference.EncryptionHallPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import zexy.presentation.otherRecommendHallList.OtherRecommendHallListFragment;

import standin.JobRun;
import standin.SignIn;
import standin.StartApp;

/** J16: the "other" menu, opened as the home header opens it. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class OtherTopActivityTest {

    /** Opens the menu as the home screen (footer tab 0) does. */
    public static OtherTopActivity open() {
        Intent homeIntent = new Intent().putExtra("BASE_SELECTED_TAB", 0);
        ComponentActivity home = Robolectric.buildActivity(ComponentActivity.class, homeIntent).setup().get();
        new SimpleActivityLaunch(home, 17).build().start();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(OtherTopActivity.class, intent).setup().get();
    }

    @Test
    public void aConfirmedLogoutClearsTheMemberAndShowsLoginAgain() throws Exception {
        EncryptionHallPreference login = new EncryptionHallPreference(RuntimeEnvironment.getApplication(), 0);
        login.userOrHanCode = "M0000001";
        login.token = "T1";
        login.save();
        OtherTopActivity activity = open();
        // The menu's own header carries its title; the base toolbar steps aside.
        assertEquals(View.GONE, activity.toolbar.getVisibility());
        assertEquals(activity.getString(R.string.otherstop_title_header),
                ((TextView) activity.findViewById(R.id.header_common_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.othertop_button_logout).getVisibility());

        JobRun.touch(activity.findViewById(R.id.othertop_button_logout));
        JobRun.touch(JobRun.button(DialogInterface.BUTTON_POSITIVE));

        EncryptionHallPreference after = new EncryptionHallPreference(RuntimeEnvironment.getApplication(), 0);
        assertEquals("", after.token);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.othertop_button_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.othertop_button_logout).getVisibility());
    }

    /** The menu opened from a screen that carries no tab (its launch has no extras) shows its items. */
    @Test
    public void theMenuOpensFromAScreenWithoutATab() throws Exception {
        ComponentActivity source = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        new SimpleActivityLaunch(source, 17).build().start();
        OtherTopActivity activity = Robolectric.buildActivity(OtherTopActivity.class, shadowOf(source).getNextStartedActivity()).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.othertop_button_news).getVisibility());
    }

    /** The news lists the delivered notices (an article among them opens in the app) and the region's recommended halls. */
    @Test
    public void theNewsRecommendationRowListsTheHallsOfTheRegionTheDeviceRegistered() throws Exception {
        // The device registered Kansai (06) as its region, as the onboarding does.
        SignIn.post("/wapi/app/K/register/customerInfo/v1/", "deviceId=" + AppUtils.getOrCreateUuid(RuntimeEnvironment.getApplication()) + "&han=06");
        // The app keeps a delivered notice that links an article as its news (as AppController stores the server's notices).
        net.Zenrorex.dto.other.NewsDto notice = new net.Zenrorex.dto.other.NewsDto();
        notice.siteId = 3;
        notice.siteTitle = "おすすめ記事：結婚式準備はいつから？";
        notice.siteURL = "https://zenrorex.net/s/article/AR000001/";
        notice.startDate = new java.util.Date(System.currentTimeMillis() - 86_400_000L);
        notice.endDate = new java.util.Date(System.currentTimeMillis() + 86_400_000L);
        notice.siteLevel = "2";
        new app.db2.ZexyDatabaseHelper(RuntimeEnvironment.getApplication(), 16).saveNews(notice);
        OtherTopActivity activity = open();
        JobRun.touch(activity.findViewById(R.id.othertop_button_news));
        Intent next = shadowOf(activity).getNextStartedActivity();
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class, next).setup().get();
        JobRun.notice();
        JobRun.waitFor(() -> news.getHeaderView().getChildCount() > 0);

        // A news item that links an article opens it in the app's browser.
        android.widget.ListView list = news.findViewById(R.id.other_newslist_listview);
        int article = 0;
        while (!String.valueOf(news.newsAdapter.getItem(article).siteURL).contains("/s/article/")) {
            article++;
        }
        JobRun.touch(JobRun.row(list, article + list.getHeaderViewsCount()).findViewById(R.id.other_newslist_item_layout));
        net.Zenrorex.activity.web.WebviewActivity page = (net.Zenrorex.activity.web.WebviewActivity) StartApp.start(
                shadowOf(news).getNextStartedActivity()).get();
        assertFalse(page.isFinishing());
        assertTrue(shadowOf(page.webView).getLastLoadedUrl(), shadowOf(page.webView).getLastLoadedUrl().startsWith("https://zenrorex.net/s/article/AR000001/"));
        JobRun.back();

        JobRun.touch(news.getHeaderView().findViewById(R.id.other_newslist_item_layout));
        OtherRecommendHallClientActivity halls = Robolectric.buildActivity(OtherRecommendHallClientActivity.class,
                shadowOf(news).getNextStartedActivity()).setup().get();
        JobRun.waitFor(() -> JobRun.texts(halls.getWindow().getDecorView()).contains("梅田スカイクラブ"));
        List<String> shown = JobRun.texts(halls.getWindow().getDecorView());
        assertFalse(shown.toString(), shown.contains("ガーデンテラス銀座"));
        // a fair row shows its date, time and name, not the hall's package code
        assertFalse(shown.toString(), shown.contains("10"));
        // The data set has three Kansai halls.
        assertEquals(3, ((OtherRecommendHallListFragment) halls.getSupportFragmentManager().findFragmentById(R.id.content)).adapter.getItemCount());
    }
}
