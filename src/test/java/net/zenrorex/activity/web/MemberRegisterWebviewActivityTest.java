/*
 * Robolectric test of sign-in through MemberRegisterWebviewActivity. The activity first loads the
 * login URL. The test then posts credentials with SignIn.post, passes the returned body to
 * onReceiveValue and waits for the activity to finish. It checks the member id and token in
 * EncryptionHallPreference, the member id in SystemPreference, the RESULT_OK result and the
 * cluster code from ClusterManager.
 */
package net.Zenrorex.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.cluster.ClusterManager;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.preference.SystemPreference;
import standin.JobRun;
import standin.SignIn;
import standin.StartApp;

/** Sign-in: the login page hands back the member id and token; the app stores them, fetches the member's segment and data. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class MemberRegisterWebviewActivityTest {

    @Before
    public void newProcess() {
        // The app keeps its cluster manager once per process; each test runs a new application.
        ClusterManager.instance = new ClusterManager(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theLoginPageHandsBackTheMemberWhomTheAppStoresThenFinishesOk() throws Exception {
        MemberRegisterWebviewActivity activity = Robolectric.buildActivity(MemberRegisterWebviewActivity.class,
                MemberRegisterWebviewActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertEquals("https://bridal.example/s/entry/apLogin/", shadowOf(activity.webView).getLastLoadedUrl());
        // The retry button stays hidden, so the screen shows no error state after its first load.
        assertFalse(activity.findViewById(net.Zenrorex.R.id.empty_retry_button).isShown());

        String member = SignIn.post("/s/entry/apLogin/", "memberId=M0000001&password=hanako&format=json");
        activity.onReceiveValue(member);
        // The waitFor result is not asserted, so if finishing never happens, the checks below are
        // what fail.
        JobRun.waitFor(activity::isFinishing);

        EncryptionHallPreference login = new EncryptionHallPreference(activity, 0);
        assertEquals("M0000001", login.userOrHanCode);
        // The stored token must appear exactly as the token field inside the JSON body the login
        // page returned.
        assertTrue(member, member.contains("\"token\":\"" + login.token + "\""));
        assertEquals("M0000001", new SystemPreference(activity).memberId);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // After sign-in, getClusterCd(false) must give this member's segment, 12, from the
        // ClusterManager built in newProcess.
        assertEquals("12", ClusterManager.getClusterCd(false));
    }
}
