package net.Zenrorex.activity.feed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import app.launch2.FeedMapTagLauncher;
import net.Zenrorex.R;
import net.Zenrorex.dto.feed.FeedSearchKeywordDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import standin.JobRun;
import standin.StartApp;

/** J7: the article search by a free word: a word no article holds gets the no-result text. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class FwSearchResultActivityTest {

    private static FwSearchResultActivity search(String word) {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeedSearchKeywordDto keyword = new FeedSearchKeywordDto();
        keyword.searchWord = word;
        return Robolectric.buildActivity(FwSearchResultActivity.class,
                JobRun.delivered(new FeedMapTagLauncher(from, keyword).createIntent())).setup().get();
    }

    private static boolean shows(FwSearchResultActivity screen, String part) {
        return JobRun.texts(screen.findViewById(R.id.feed_article_fw_search_result_recycler_view)).stream().anyMatch(t -> t.contains(part));
    }

    @Test
    public void aWordNoArticleHoldsShowsTheNoResultText() throws Exception {
        FwSearchResultActivity screen = search("該当なしの語");

        assertTrue(JobRun.waitFor(() -> screen.findViewById(R.id.fw_search_empty_layout).isShown()));
        assertFalse(shows(screen, "ドレス"));
    }
}
