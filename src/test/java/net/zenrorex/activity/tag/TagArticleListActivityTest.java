/*
 * Robolectric tests, run with the project's device runner, of TagArticleListActivity. They check
 * that the screen lists a tag's articles, shows an empty topic name for a topic code without a
 * label, and stores a signed-in member's clip. open builds the intent with a TagDto extra and
 * waits until the list has rows. clipFirstRow waits until the clip view has a click handler, reads
 * its article code and touches it. rows counts the matching rows in one content-provider table.
 * The tests read screen.listView and screen.adapter directly, so those fields must stay reachable
 * from this package.
 */
package net.Zenrorex.activity.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import net.Zenrorex.R;
import net.Zenrorex.dto.tag.TagArticleDto;
import net.Zenrorex.dto.tag.TagDto;
import net.Zenrorex.ds.provider.ZexyContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.JobRun;
import standin.SignIn;
import standin.StartApp;

/** J7: the articles of one tag; J9: a signed-in member clips one of them from the list. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class TagArticleListActivityTest {

    /** Opens the tag's list as FeedMapTagLauncher does and waits for its rows. */
    private static TagArticleListActivity open(String tagCd, String tagNm) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagArticleListActivity.class)
                .putExtra("keyArticleTag", new TagDto(tagCd, tagNm));
        TagArticleListActivity screen = Robolectric.buildActivity(TagArticleListActivity.class, intent).setup().get();
        // Fails unless the list shows at least two child views before JobRun.waitFor stops
        // waiting.
        assertTrue(JobRun.waitFor(() -> screen.listView.getChildCount() > 1));
        return screen;
    }

    /** Taps the clip mark of the first row and returns the article's code. */
    private static String clipFirstRow(TagArticleListActivity screen) throws Exception {
        // Waiting for hasOnClickListeners means the touch below reaches a handler and does not
        // land on a view that is not yet wired.
        assertTrue(JobRun.waitFor(() -> screen.listView.getChildAt(0).findViewById(R.id.tag_article_item_clip_imageview).hasOnClickListeners()));
        View clip = screen.listView.getChildAt(0).findViewById(R.id.tag_article_item_clip_imageview);
        // The clip view's tag holds the row's TagArticleDto, and the article code is read before
        // the touch so the database checks can look for it.
        String articleCd = ((TagArticleDto) clip.getTag()).tagArticleCassetteDto.articleCd;
        JobRun.touch(clip);
        return articleCd;
    }

    private static int rows(Uri table, String articleCd) {
        // The query binds articleCd as an argument to article_cd, and try-with-resources closes
        // the cursor after counting.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(table, null, "article_cd=?", new String[]{articleCd}, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void listsTheTagsArticles() throws Exception {
        TagArticleListActivity screen = open("T003", "ドレス");

        Set<String> titles = new HashSet<>();
        // Rows with a null tagArticleCassetteDto are skipped, so only article rows give titles,
        // and the Set makes their order irrelevant.
        for (TagArticleDto row : screen.adapter.articles) {
            if (row.tagArticleCassetteDto != null) {
                titles.add(row.tagArticleCassetteDto.pageTitle);
            }
        }
        assertEquals(Set.of("和装の種類と選び方", "お色直しドレスの色選び", "ウエディングドレスのシルエット図鑑"), titles);
        assertTrue(JobRun.texts(screen.getWindow().getDecorView()).contains("#ドレスの記事"));
    }

    @Test
    public void anArticleOfATopicWithoutLabelIsListedWithAnEmptyTopic() throws Exception {
        TagArticleListActivity screen = open("T003", "ドレス");
        // Setting topic code 09 and refreshing the adapter rebinds row 0, whose topic name must
        // then be empty.
        screen.adapter.articles.get(0).tagArticleCassetteDto.topicCd = "09";
        screen.adapter.notifyDataSetChanged();

        View row = JobRun.row(screen.listView, 0);

        assertEquals("", ((TextView) row.findViewById(R.id.tv_topic_name)).getText().toString());
    }

    @Test
    public void aMembersClipIsSentAndKeptInTheDatabase() throws Exception {
        SignIn.member(RuntimeEnvironment.getApplication(), "M0000001", "hanako");
        TagArticleListActivity screen = open("T003", "ドレス");
        JobRun.notice();

        String articleCd = clipFirstRow(screen);

        assertTrue(JobRun.waitFor(() -> rows(ZexyContentProvider.CLIP_LOGIN_ARTICLE_URI, articleCd) == 1));
        assertEquals(0, rows(ZexyContentProvider.CLIP_OTAMESHI_ARTICLE_URI, articleCd));
    }
}
