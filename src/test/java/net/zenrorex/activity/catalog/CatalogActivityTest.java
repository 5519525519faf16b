/*
 * Drives the dress catalog screens under Robolectric, each test reaching a catalog top (built
 * straight from an intent, or opened from the other menu), tapping into the dress list and waiting
 * for the server's product names to show in it. A tap only records the intent it starts; the test
 * builds the next screen from that intent with StartApp.start or Robolectric.buildActivity. The
 * first test toggles one dress's clip in the list layout, then in the grid layout. The second
 * starts the filter screen for a result and hands that result back to the list by hand.
 */
package net.Zenrorex.activity.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.widget.CheckBox;

import net.Zenrorex.R;
import net.Zenrorex.activity.other.OtherTopActivity;
import net.Zenrorex.activity.other.OtherTopActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.JobRun;
import standin.StartApp;

/** J8: the dress catalog top opens the wedding-dress list, filled from the server's products. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class CatalogActivityTest {

    @Test
    public void theWeddingDressButtonListsTheDresses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatalogActivity.class).putExtra("gyoshuCd", "06");
        CatalogActivity top = Robolectric.buildActivity(CatalogActivity.class, intent).setup().get();

        // The next started activity is read straight after the touch, so the dress button is
        // expected to start the list without waiting on any request.
        JobRun.touch(top.findViewById(R.id.catalog_dress));
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(CatalogListActivity.class.getName(), next.getComponent().getClassName());

        CatalogListActivity list = (CatalogListActivity) StartApp.start(next).get();
        // The products come from the server after setup, so the names are polled for; containsAll
        // lets other rows and any order pass.
        assertTrue(JobRun.waitFor(() -> JobRun.texts(list.findViewById(android.R.id.list)).containsAll(
                java.util.List.of("シルクサテン Aラインドレス", "チュール プリンセスドレス"))));
        JobRun.notice();
        // The first dress's clip, in the list (clipping) then in the grid (unclipping), shows again with its new state.
        for (int id : new int[]{R.id.catalogListClipView, R.id.catalogGridClipView}) {
            CheckBox clip = (CheckBox) list.findViewById(id);
            // The expected state is the opposite of the current one, taken before the touch: the
            // first pass clips (unchecked to checked) and the second, on the now clipped dress,
            // unclips.
            boolean clipped = !clip.isChecked();
            JobRun.touch(clip);
            // isShown as well as the checked state is waited for, so the box must be drawn again
            // in its new state, not only flipped.
            assertTrue(JobRun.waitFor(() -> clip.isShown() && clip.isChecked() == clipped));
            JobRun.touch(list.findViewById(R.id.menu_catalog_change));
        }
    }

    /** The dress entry of the "other" menu, then a condition picked on the filter screen: the list keeps the dresses that have it. */
    @Test
    public void aPickedConditionNarrowsTheDressList() throws Exception {
        OtherTopActivity other = OtherTopActivityTest.open();
        JobRun.touch(other.findViewById(R.id.othertop_button_dress));
        CatalogActivity top = Robolectric.buildActivity(CatalogActivity.class, shadowOf(other).getNextStartedActivity()).setup().get();
        JobRun.notice();
        JobRun.touch(top.findViewById(R.id.catalog_dress));
        CatalogListActivity list = (CatalogListActivity) StartApp.start(shadowOf(top).getNextStartedActivity()).get();
        View rows = list.findViewById(android.R.id.list);
        assertTrue(JobRun.waitFor(() -> JobRun.texts(rows).contains("レース マーメイドドレス")));

        JobRun.touch(list.conditionText);
        // The request intent is kept so the result below can be matched to it when it is handed
        // back.
        Intent filterIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        CatalogFilterActivity filter = (CatalogFilterActivity) StartApp.start(filterIntent).get();
        // Every touchable view of the expandable list is scanned and each CheckBox whose text is
        // exactly Aライン is touched.
        for (View box : filter.findViewById(R.id.expandableListView).getTouchables()) {
            if (box instanceof CheckBox && "Aライン".contentEquals(((CheckBox) box).getText())) {
                JobRun.touch(box);
            }
        }
        JobRun.touch(filter.findViewById(R.id.catalog_filter_button));
        // The filter's result code and intent are delivered to the list as its activity result,
        // since the two screens were built apart.
        shadowOf(list).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        // equals rather than contains: only the one A-line dress may remain, so レース マーメイドドレス must
        // have dropped out.
        assertTrue(JobRun.waitFor(() -> JobRun.texts(rows).equals(java.util.List.of("シルクサテン Aラインドレス"))));
        assertEquals("Aライン", list.conditionText.getText().toString());
    }
}
