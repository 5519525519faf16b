package net.Zenrorex.activity.feed;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import app.launch2.MultiTargetIntentBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import standin.JobRun;
import standin.StartApp;

/** J7: the article feed (footer tab 1) shows the server's newest articles on its top tab. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class FeedTopActivityTest {

    @Test
    public void theTopTabListsTheNewestArticles() throws Exception {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeedTopActivity screen = Robolectric.buildActivity(FeedTopActivity.class,
                JobRun.delivered(new MultiTargetIntentBuilder(from, 1).createIntent())).setup().get();

        assertTrue(JobRun.waitFor(() -> JobRun.texts(screen.viewPager).contains("結婚式準備はいつから？やることリストと段取り")));
        assertTrue(JobRun.texts(screen.tabLayout).containsAll(java.util.List.of("トップ", "ランキング", "ドレス")));
    }

    @Test
    public void theRankingAndMoneyTabsLeadWithTheSimulatorBanner() throws Exception {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeedTopActivity screen = Robolectric.buildActivity(FeedTopActivity.class,
                JobRun.delivered(new MultiTargetIntentBuilder(from, 1).createIntent())).setup().get();

        screen.tabLayout.getTabAt(1).select();
        // The most clipped article ranks first, under the banner and the ranking header.
        assertTrue(JobRun.waitFor(() -> JobRun.texts(screen.viewPager).toString().startsWith(
                "[結婚式の費用をシミュレーション, ×, ランキング, 1, ドレス, 和装の種類と選び方 , 240")));
        screen.tabLayout.getTabAt(3).select();
        assertTrue(JobRun.waitFor(() -> JobRun.texts(screen.viewPager).containsAll(
                java.util.List.of("結婚式の費用をシミュレーション", "結婚式の費用はいくら？平均と節約のコツ "))));
    }
}
