package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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
import net.Zenrorex.activity.web.MemberRegisterWebviewActivityTest;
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

    @Test
    public void theServersNewerVersionIsOfferedWhenAScreenStarts() throws Exception {
        VersionActivity screen = Robolectric.buildActivity(VersionActivity.class).setup().get();
        MemberRegisterWebviewActivityTest.waitFor(() -> notice(screen) != null);
        assertEquals("最新版のアプリです。", notice(screen).requireArguments().getString("message"));
    }
}
