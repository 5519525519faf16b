/*
 * Launches the debug log list activity under Robolectric with two bundles in its intent, then
 * checks that the list shows one row per bundle and that the first row's text is that bundle's
 * string form.
 */
package net.Zenrorex.debug;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import net.Zenrorex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J17: the debug page-view log screen lists the logs it is given, one row each. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebugPvLogListActivityTest {

    @Test
    public void eachLogGivenInTheExtrasIsARow() {
        ArrayList<Bundle> logs = new ArrayList<>();
        Bundle first = new Bundle();
        first.putString("page", "top");
        logs.add(first);
        logs.add(new Bundle());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebugPvLogListActivity.class);
        // The logs go in under the activity's canonical class name as the extra key. The second
        // bundle is empty, and the count of 2 below shows an empty log still gets a row.
        intent.putParcelableArrayListExtra(DebugPvLogListActivity.class.getCanonicalName(), logs);

        DebugPvLogListActivity activity = Robolectric.buildActivity(DebugPvLogListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.debug_log_list);
        assertEquals(2, list.getAdapter().getCount());
        TextView row = list.getAdapter().getView(0, null, list).findViewById(R.id.log_list_item_text);
        // The row text is compared with String.valueOf of the bundle, so it must match whatever
        // Bundle.toString gives for a bundle holding page=top.
        assertEquals(String.valueOf(first), row.getText().toString());
    }
}
