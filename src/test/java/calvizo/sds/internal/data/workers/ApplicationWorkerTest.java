/*
 * Runs ApplicationWorker.doWork directly against a local HTTP server whose address the worker
 * reads from the zexy.api.server system property. It then inspects what the worker wrote to the
 * sds-application preferences. Before each test the server starts and ApplicationPreferences.pref
 * is reset, so the worker reopens its file for the new application. After each test the property
 * is cleared and the server stopped. A reachable server gives success with notices and an empty
 * versions list. An unreachable one gives retry and removes any stored versions.
 */
package calvizo.sds.internal.data.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.Collections;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import prefs.PrefsHolder;
import settings.ApplicationPreferences;
import standin.ApiServer;

/**
 * The in-app SDK's version-notice job: the worker asks the SDK API (the stand-in server, through the
 * zexy.api.server setting) and keeps the notices and the versions newer than the installed one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApplicationWorkerTest {
    private ApiServer server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("zexy.api.server", server.url());
        context = RuntimeEnvironment.getApplication();
        // The worker opens its file once per process; each test runs a new application.
        ApplicationPreferences.pref = null;
    }

    @After
    public void stopServer() {
        System.clearProperty("zexy.api.server");
        server.stop();
    }

    private ListenableWorker.Result run() {
        PrefsHolder.initialize(context);
        // Random id, no input data or tags, run attempt and generation 0, and Runnable::run as the
        // executor. Any work the worker hands to that executor runs on the calling thread.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, EmptyCoroutineContext.INSTANCE,
                null, null, null, null);
        return new ApplicationWorker(context, parameters).doWork();
    }

    @Test
    public void theNoticesDueAreKeptAndTheInstalledVersionIsNotOfferedAgain() {
        assertEquals(ListenableWorker.Result.success(), run());
        SharedPreferences stored = context.getSharedPreferences("sds-application", Context.MODE_PRIVATE);
        assertTrue(stored.getString("notifications", ""), stored.getString("notifications", "").contains("メンテナンスのお知らせ"));
        // "[]" means none of the server's versions is newer than the installed one.
        assertEquals("[]", stored.getString("versions", null));
    }

    @Test
    public void anUnreachableServerIsRetriedAndLeavesNothingStaleStored() {
        // A stale versions entry is planted first, so the failed run can be seen removing it.
        context.getSharedPreferences("sds-application", Context.MODE_PRIVATE).edit().putString("versions", "[{}]").commit();
        // Nothing is expected to listen on loopback port 1, so the request fails.
        System.setProperty("zexy.api.server", "http://127.0.0.1:1");
        assertEquals(ListenableWorker.Result.retry(), run());
        assertNull(context.getSharedPreferences("sds-application", Context.MODE_PRIVATE).getString("versions", null));
    }
}
