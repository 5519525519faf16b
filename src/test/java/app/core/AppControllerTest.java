package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.couple.ui.ZexyHelpers;
import app.sds.SdsPreferences;
import calvizo.sds.internal.data.workers.ApplicationWorker;
import calvizo.sds.notification.SDSDialogFragment;
import calvizo.sds.util.NotificationUtil;
import net.Zenrorex.activity.hall.SearchClientTopObserver;
import net.Zenrorex.activity.other.VersionActivity;
import prefs.PrefsHolder;
import settings.ApplicationPreferences;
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

    /**
     * What WorkManager does once the device's network is up (Robolectric reports none to it): it runs the queued
     * notice request and hands its completed state to the app's observer.
     */
    private void networkComesUp(VersionActivity screen) throws Exception {
        WorkInfo queued = WorkManager.getInstance(app).getWorkInfosForUniqueWork("application").get().get(0);
        WorkerParameters parameters = new WorkerParameters(queued.getId(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, EmptyCoroutineContext.INSTANCE,
                null, null, null, null);
        assertEquals(ListenableWorker.Result.success(), new ApplicationWorker(app, parameters).doWork());
        new SearchClientTopObserver(1, screen.controller.appController, app)
                .onChanged(new WorkInfo(queued.getId(), WorkInfo.State.SUCCEEDED, Collections.emptySet()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theServersNewerVersionIsOfferedWhenAScreenStartsAndAnOptionalOneOnlyOnce() throws Exception {
        VersionActivity screen = Robolectric.buildActivity(VersionActivity.class).setup().get();
        networkComesUp(screen);
        SDSDialogFragment notice = notice(screen);
        assertEquals("最新版のアプリです。", notice.requireArguments().getString("message"));

        notice.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.0.0", app.getSharedPreferences("sds", Context.MODE_PRIVATE).getString("notified", null));
        networkComesUp(screen);
        assertNull(notice(screen));
    }
}
