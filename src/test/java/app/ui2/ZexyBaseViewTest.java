package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import net.Zenrorex.R;
import net.Zenrorex.activity.clip.ClipActivity;
import net.Zenrorex.activity.feed.FeedTopActivity;
import net.Zenrorex.activity.guide.MyDandoriActivity;
import net.Zenrorex.activity.home.HomeActivity;
import net.Zenrorex.activity.home.HomeActivityTest;
import net.Zenrorex.feature.search.SearchTopModal;
import standin.JobRun;
import standin.StartApp;

/** The footer tabs: each one opens its screen from the home screen. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class ZexyBaseViewTest {

    @Test
    public void eachFooterTabOpensItsScreen() throws Exception {
        HomeActivity home = HomeActivityTest.startLaterHome();
        String[] expected = {
                FeedTopActivity.class.getName(), ClipActivity.class.getName(), MyDandoriActivity.class.getName(),
                HomeActivity.class.getName()};
        int[] buttons = {
                R.id.zexybaseview_footer_article_column_button, R.id.zexybaseview_footer_search_clip_button,
                R.id.zexybaseview_footer_dandori_button, R.id.zexybaseview_footer_home_button};
        for (int i = 0; i < buttons.length; i++) {
            JobRun.touch(home.findViewById(buttons[i]));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            Intent next = shadowOf(home).getNextStartedActivity();
            assertNotNull(expected[i], next);
            assertEquals(expected[i], next.getComponent().getClassName());
        }
        // The wedding search tab opens its modal over the screen.
        JobRun.touch(home.findViewById(R.id.zexybaseview_footer_search_wedding_button));
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SearchTopModal));
    }
}
