/*
 * Drives ClusterManager against the test server. getClusterCd(true) starts a fetch, getState()
 * returning 0 is waited on as the idle state, and getClusterType shows which answer arrived. When
 * a member is saved in EncryptionHallPreference, the segment comes back as code 12 of type Enq and
 * is stored, so a new ClusterManager reads it back. After logout the device's segment, code 10 of
 * type None, is fetched again. updateCluster with an unknown code falls back to 10 and None.
 */
package app.cluster;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import net.Zenrorex.preference.EncryptionHallPreference;
import standin.JobRun;
import standin.SignIn;
import standin.StartApp;

/** The user segment (cluster): asked of the server's clusterAns for the device or the signed-in member, kept for half an hour. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class ClusterManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() {
        // The app keeps its cluster manager once per process; each test runs a new application.
        ClusterManager.instance = new ClusterManager(app);
    }

    /**
     * Writes the member id and token into the encrypted preference and saves it. Passing nulls is
     * how the test signs the member out.
     */
    private void login(String memberId, String token) {
        EncryptionHallPreference login = new EncryptionHallPreference(app, 0);
        login.userOrHanCode = memberId;
        login.token = token;
        login.save();
    }

    @Test
    public void aSignInFetchesTheMembersSegmentAndALogoutTheDevicesAgain() throws Exception {
        ClusterManager manager = ClusterManager.instance;
        // Waits for state 0 before changing the sign-in.
        JobRun.waitFor(() -> manager.getState() == 0);
        JSONObject member = new JSONObject(SignIn.post("/s/entry/apLogin/", "memberId=M0000001&password=hanako&format=json"));
        login(member.getString("memberId"), member.getString("token"));

        ClusterManager.getClusterCd(true);
        JobRun.waitFor(() -> "Enq".equals(ClusterManager.getClusterType()));
        assertEquals("12", ClusterManager.getClusterCd(false));
        // A second manager built from the same application also reads 12, so the fetched segment
        // was persisted, not only held in memory.
        assertEquals("12", new ClusterManager(app).clusterCd);

        login(null, null);
        // Waits for idle after logout, so the next getClusterCd(true) fetches the device's
        // segment.
        JobRun.waitFor(() -> manager.getState() == 0);
        ClusterManager.getClusterCd(true);
        JobRun.waitFor(() -> "None".equals(ClusterManager.getClusterType()));
        assertEquals("10", ClusterManager.getClusterCd(false));
    }

    @Test
    public void anUnknownCodeIsKeptAsUnsetAndAFreshSegmentIsServedFromMemory() throws Exception {
        ClusterManager manager = ClusterManager.instance;
        JobRun.waitFor(() -> manager.getState() == 0);
        // Code 99 is not a known segment, so the stored values fall back to 10 and None.
        manager.updateCluster("99", "Enq");
        assertEquals("10", manager.clusterCd);
        assertEquals("None", manager.clusterType);

        // A segment fresh in memory is served without a fetch, so the state is still 0 right after
        // the call.
        ClusterManager.getClusterCd(true);
        assertEquals(0, manager.getState());
    }
}
