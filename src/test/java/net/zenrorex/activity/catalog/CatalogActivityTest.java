package net.Zenrorex.activity.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import net.Zenrorex.R;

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

        top.findViewById(R.id.catalog_dress).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(CatalogListActivity.class.getName(), next.getComponent().getClassName());

        CatalogListActivity list = Robolectric.buildActivity(CatalogListActivity.class, JobRun.delivered(next)).setup().get();
        assertTrue(JobRun.waitFor(() -> JobRun.texts(list.findViewById(android.R.id.list)).containsAll(
                java.util.List.of("シルクサテン Aラインドレス", "チュール プリンセスドレス"))));
    }
}
