package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.couple.ui.ZexyHelpers;
import app.sds.SdsPreferences;
import calvizo.sds.notification.SDSDialogFragment;
import calvizo.sds.util.NotificationUtil;
import net.Zenrorex.activity.other.VersionActivity;
import prefs.PrefsHolder;
import settings.ApplicationPreferences;
import standin.JobRun;
import standin.StartApp;

/** The version notice gate: a screen's start asks the SDK server, and a version newer than the installed one is offered. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class AppControllerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void anOlderAppIsInstalled() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        PrefsHolder.initialize(app);
        // The app keeps the last check times and its notice files once per process; each test runs a new application.
        ZexyHelpers.lastNotifyTime = 0;
        ZexyHelpers.pref = null;
        NotificationUtil.INSTANCE.setLastCheckTime(0);
        ApplicationPreferences.pref = null;
        SdsPreferences.pref = null;
    }

    private static SDSDialogFragment notice(FragmentActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SDSDialogFragment) {
                return (SDSDialogFragment) fragment;
            }
        }
        return null;
    }

    /** The id of the notice request the screens' starts queued last, once WorkManager has run it (null before). */
    private UUID checked() {
        try {
            List<WorkInfo> queued = WorkManager.getInstance(app).getWorkInfosForUniqueWork("application").get();
            return queued.isEmpty() || queued.get(0).getState() != WorkInfo.State.SUCCEEDED ? null : queued.get(0).getId();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theServersNewerVersionIsOfferedWhenAScreenStartsAndAnOptionalOneOnlyOnce() throws Exception {
        VersionActivity screen = Robolectric.buildActivity(VersionActivity.class).setup().get();
        // WorkManager runs the notice request the screen's start queued, and the app's observer offers the version.
        assertTrue(JobRun.waitFor(() -> notice(screen) != null));
        SDSDialogFragment notice = notice(screen);
        assertEquals("最新版のアプリです。", notice.requireArguments().getString("message"));

        notice.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.0.0", app.getSharedPreferences("sds", Context.MODE_PRIVATE).getString("notified", null));
        // A later screen's start, past the check interval, asks again: the version is not offered twice.
        UUID first = checked();
        ZexyHelpers.lastNotifyTime = 0;
        NotificationUtil.INSTANCE.setLastCheckTime(0);
        VersionActivity later = Robolectric.buildActivity(VersionActivity.class).setup().get();
        assertTrue(JobRun.waitFor(() -> checked() != null && !checked().equals(first)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(notice(later));
    }
}
