package app.ui2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.activity.clip.ClipActivity;
import net.Zenrorex.activity.feed.FeedTopActivity;
import net.Zenrorex.activity.guide.MyDandoriActivity;
import net.Zenrorex.activity.hall.HallScreens;
import net.Zenrorex.activity.hall.SearchClientTopActivity;
import net.Zenrorex.activity.home.HomeActivity;
import net.Zenrorex.activity.home.HomeActivityTest;
import standin.JobRun;
import standin.StartApp;

/** The footer tabs: each one opens its screen, which lights that tab, from the home screen and from another tab. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class ZexyBaseViewTest {

    @Test
    public void eachFooterTabOpensItsScreen() throws Exception {
        // By tab: ホーム, 記事, 式場検索 (its modal's 結婚式場を探す), クリップ, 準備.
        Class<?>[] expected = {
                HomeActivity.class, FeedTopActivity.class, SearchClientTopActivity.class, ClipActivity.class,
                MyDandoriActivity.class};
        int[] buttons = {
                R.id.zexybaseview_footer_home_button, R.id.zexybaseview_footer_article_column_button,
                R.id.zexybaseview_footer_search_wedding_button, R.id.zexybaseview_footer_search_clip_button,
                R.id.zexybaseview_footer_dandori_button};
        for (int tab = 0; tab < buttons.length; tab++) {
            BaseActivity screen = HomeActivityTest.startLaterHome();
            // The tab from Home, then the next tab from its screen.
            for (int next : new int[]{tab, (tab + 1) % buttons.length}) {
                JobRun.touch(screen.findViewById(buttons[next]));
                if (next == 2) {
                    JobRun.touch(JobRun.saying(JobRun.top(), "結婚式場を探す"));
                }
                screen = (BaseActivity) HallScreens.next();
                if (tab + next == 0) {
                    JobRun.notice(); // the notices the first Home fetched show over the next screen
                }
                assertEquals(expected[next], screen.getClass());
                assertEquals(expected[next].getSimpleName(), next, screen.baseView.getCurrentMenuId());
            }
        }
    }
}
