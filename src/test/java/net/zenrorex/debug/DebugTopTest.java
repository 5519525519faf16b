package net.Zenrorex.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.cluster.ClusterManager;

import device.DeviceInfo;

import net.Zenrorex.R;

import prefs.PrefsHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StartApp;

/** J17: the debug menu, opened from its manifest entry; a UUID typed there is the device id the in-app SDK sends. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class DebugTopTest {

    @Test
    public void theTypedUuidBecomesTheAppsUuid() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app.getPackageName(), "net.Zenrorex.debug.DebugTop");
        ResolveInfo entry = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull(entry);

        DebugTop activity = Robolectric.buildActivity(DebugTop.class, intent).setup().get();
        EditText uuid = activity.findViewById(R.id.debug_top_uuid_edittext);
        uuid.setText("debug-uuid-1");
        activity.findViewById(R.id.debug_top_uuid_button).performClick();

        // The in-app SDK reads its device id when the app starts.
        PrefsHolder.initialize(app);
        assertEquals("debug-uuid-1", DeviceInfo.INSTANCE.getId());
    }

    @Test
    public void aChosenStoreClusterIsTheOneTheAppUses() {
        DebugTop activity = Robolectric.buildActivity(DebugTop.class).setup().get();
        ((Spinner) activity.findViewById(R.id.debug_top_change_cluster_type_spinner)).setSelection(3);
        ((Spinner) activity.findViewById(R.id.debug_top_change_cluster_spinner)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("12", ((TextView) activity.findViewById(R.id.debug_cluster_clustercd_textview)).getText().toString());
        assertEquals("12", ClusterManager.getClusterCd(false));
    }
}
