/*
 * Starts the free-word search result screen with a FeedSearchKeywordDto under the
 * "keyFeedSearchKeyword" extra. It then waits until the server's answer reaches the recycler view.
 * A word with matches must show the count line and the matching titles. A word without any must
 * show the empty message and leave the list with no text.
 */
package net.Zenrorex.activity.feed;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import net.Zenrorex.R;
import net.Zenrorex.dto.feed.FeedSearchKeywordDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.JobRun;
import standin.StartApp;

/** J7: a free-word article search lists the server's matching articles (the count and the newest rows that fit). */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class FwSearchResultActivityTest {

    @Test
    public void aMatchingWordListsTheMatchingArticles() throws Exception {
        FeedSearchKeywordDto keyword = new FeedSearchKeywordDto();
        keyword.searchWord = "指輪";
        // putExtra takes the dto only as a Serializable or Parcelable, so its class has to stay
        // one of them for this call to compile.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FwSearchResultActivity.class).putExtra("keyFeedSearchKeyword", keyword);
        FwSearchResultActivity screen = (FwSearchResultActivity) StartApp.start(intent).get();

        // containsAll ignores order and any other rows, so only the count line and these two
        // titles must be bound; waitFor keeps polling until the search reply has arrived.
        assertTrue(JobRun.waitFor(() -> JobRun.texts(screen.findViewById(R.id.feed_article_fw_search_result_recycler_view)).containsAll(
                List.of("全3件", "婚約指輪の選び方 ダイヤモンドの4C", "結婚指輪の人気デザインと素材"))));
    }

    @Test
    public void aWordWithoutMatchesShowsTheEmptyMessage() throws Exception {
        FeedSearchKeywordDto keyword = new FeedSearchKeywordDto();
        keyword.searchWord = "宇宙旅行";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FwSearchResultActivity.class).putExtra("keyFeedSearchKeyword", keyword);
        FwSearchResultActivity screen = (FwSearchResultActivity) StartApp.start(intent).get();

        assertTrue(JobRun.waitFor(() -> screen.findViewById(R.id.feed_fw_search_result_empty_textview).isShown()));
        // This runs only after the empty message is shown, so the list has already received its
        // empty result rather than still waiting for one.
        assertTrue(JobRun.texts(screen.findViewById(R.id.feed_article_fw_search_result_recycler_view)).isEmpty());
    }
}
