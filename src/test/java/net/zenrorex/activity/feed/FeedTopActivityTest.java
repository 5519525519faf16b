package net.Zenrorex.activity.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import app.launch2.MultiTargetIntentBuilder;
import net.Zenrorex.R;
import net.Zenrorex.activity.feed.fragment.AbstractFeedFragment;
import net.Zenrorex.dto.ws.feed.CatalogFeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.JobRun;
import standin.StartApp;

/** J7: the article feed (footer tab 1) shows the server's newest articles on its top tab. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class FeedTopActivityTest {

    /** The feed as its footer tab opens it. */
    public static FeedTopActivity open() throws Exception {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        return (FeedTopActivity) StartApp.start(new MultiTargetIntentBuilder(from, 1).createIntent()).get();
    }

    /** The list of the feed's tab. */
    static ListView list(FeedTopActivity feed, int tab) {
        return ((AbstractFeedFragment) feed.pagerAdapter.getItem(tab)).listView;
    }

    /** The first view with the id in the tab's list, once the list has bound it; the list scrolls down to find it. */
    public static View shown(FeedTopActivity feed, int tab, int id) throws InterruptedException {
        View[] found = new View[1];
        JobRun.waitFor(() -> {
            ListView list = list(feed, tab);
            found[0] = list == null ? null : find(list, id);
            if (list != null && found[0] == null) {
                JobRun.drag(list, -list.getHeight() / 3);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static View find(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = find(((ViewGroup) view).getChildAt(i), id);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void theTopTabListsTheNewestArticles() throws Exception {
        FeedTopActivity screen = open();

        assertTrue(JobRun.waitFor(() -> JobRun.texts(screen.viewPager).contains("結婚式準備はいつから？やることリストと段取り")));
        assertTrue(JobRun.texts(screen.tabLayout).containsAll(java.util.List.of("トップ", "ランキング", "ドレス")));
        // the ring guide banner's close takes the banner off the feed
        JobRun.touch(shown(screen, 0, R.id.close_button_click_area));
        assertTrue(JobRun.waitFor(() -> find(list(screen, 0), R.id.banner_click_area) == null));

        // A tapped article loads in the app's browser; the page's history call keeps it in the article history.
        View row = shown(screen, 0, R.id.feed_top_item_info_layout);
        String url = ((net.Zenrorex.dto.ws.feed.ArticleFeed) row.getTag(R.id.article_feed)).detailUrl;
        JobRun.touch(row);
        net.Zenrorex.activity.web.WebviewActivity page = (net.Zenrorex.activity.web.WebviewActivity) StartApp.start(
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).get();
        assertFalse(page.isFinishing());
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().startsWith(url));
        String articleCd = url.replaceAll(".*/s/article/([0-9A-Za-z]+)/.*", "$1");
        ((net.Zenrorex.activity.web.WebviewActivity.ZexyJavascriptInterface) shadowOf(page.webView).getJavascriptInterface("android"))
                .addArticleWebViewHistory("{\"articleId\":\"" + articleCd + "\",\"title\":\"記事\",\"topicCd\":\"01\"}", url);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        try (android.database.Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                net.Zenrorex.ds.provider.ZexyContentProvider.articleHistoryUri, null, "article_cd=?", new String[]{articleCd}, null)) {
            assertEquals(1, cursor.getCount());
        }
    }

    /** The dress tab's catalog rows show the server's dresses; a tapped one opens enlarged. */
    @Test
    public void aDressCatalogRowOpensEnlarged() throws Exception {
        FeedTopActivity screen = open();
        JobRun.touch(screen.tabLayout.getTabAt(5).view);
        JobRun.touch(shown(screen, 5, R.id.feed_top_item_catalog1_frame_framelayout));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CatalogFeedZoomActivity.class.getName(), next.getComponent().getClassName());
        CatalogFeedZoomActivity zoom = (CatalogFeedZoomActivity) StartApp.start(next).get();
        CatalogFeed dress = zoom.feed;
        assertEquals("06", dress.gyoshuCd);
        assertEquals("ドレスサロン表参道", JobRun.texts(zoom.findViewById(R.id.feed_catalog_zoom_clientname_textview)).get(0));
    }

    /** The 結婚式スタイル, 指輪 and ドレス tabs' lists, with their catalog strips, scroll to their end by a finger's drags. */
    @Test
    public void theCatalogTabsScrollToTheirEnd() throws Exception {
        FeedTopActivity screen = open();
        for (int tab : new int[]{2, 4, 5}) {
            JobRun.touch(screen.tabLayout.getTabAt(tab).view);
            assertTrue(JobRun.waitFor(() -> list(screen, tab) != null && list(screen, tab).getCount() > 1));
            ListView list = list(screen, tab);
            assertTrue(JobRun.waitFor(() -> {
                JobRun.drag(list, -list.getHeight() / 2);
                return list.getLastVisiblePosition() == list.getCount() - 1;
            }));
        }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theRankingAndMoneyTabsLeadWithTheSimulatorBanner() throws Exception {
        FeedTopActivity screen = open();

        JobRun.touch(screen.tabLayout.getTabAt(1).view);
        // The tab left keeps its word readable.
        android.graphics.Bitmap tab = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        screen.tabLayout.getTabAt(0).getCustomView().getForeground().setBounds(0, 0, 8, 8);
        screen.tabLayout.getTabAt(0).getCustomView().getForeground().draw(new android.graphics.Canvas(tab));
        assertTrue(android.graphics.Color.alpha(tab.getPixel(4, 4)) < 255);
        // The most clipped article ranks first, under the banner and the ranking header.
        assertTrue(JobRun.waitFor(() -> JobRun.texts(screen.viewPager).toString().startsWith(
                "[結婚式の費用をシミュレーション, ×, ランキング, 1, ドレス, 和装の種類と選び方 , 240")));
        JobRun.touch(screen.tabLayout.getTabAt(3).view);
        assertTrue(JobRun.waitFor(() -> JobRun.texts(screen.viewPager).containsAll(
                java.util.List.of("結婚式の費用をシミュレーション", "結婚式の費用はいくら？平均と節約のコツ "))));
    }
}
