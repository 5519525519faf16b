package net.Zenrorex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import java.util.Collections;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.db2.PvLogTransmittedDataDao;
import app.dalnofen.DalnoFenManager;
import net.Zenrorex.ZexyApplication;
import net.Zenrorex.dto.pvlog.PvLogTransmittedDataDto;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.WeddingHallDetailPage;
import standin.JobRun;
import standin.StartApp;

/** B2, page-view logs and analytics: a viewed hall page is kept in pvlog.db and the app's send worker hands it to the log server; its hit goes to the analytics server. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class SendDalnoFenWorkerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ListenableWorker.Result runWorker() {
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, EmptyCoroutineContext.INSTANCE,
                null, null, null, null);
        return new SendDalnoFenWorker(app, parameters).doWork();
    }

    /** The kept logs of the viewed page (the log database lives as long as the process, so other tests' rows may sit beside them). */
    private int storedViews() {
        try (Cursor cursor = app.getContentResolver().query(PvLogTransmittedDataDao.transmittedDataUri, null, "screenId=?", new String[]{"361"}, null)) {
            return cursor.getCount();
        }
    }

    /** What a hall's review page does when it shows: its analytics page view and its page-view log row. */
    private void viewHallPage() {
        TrackingHelper.track(app, new WeddingHallDetailPage("shutoken", ";C000001"));
        DalnoFenManager.recordDalnoFen(app, new PvLogTransmittedDataDto("C000001", "01", DalnoFenManager.getHanCd(app), "10", 361));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aViewedPageIsKeptThenSentByTheQueuedWorkerAndItsHitReachesTheAnalyticsServer() throws Exception {
        viewHallPage();
        assertTrue(storedViews() > 0);
        assertFalse(WorkManager.getInstance(app).getWorkInfosForUniqueWork("sendDalnoFenWorker").get().isEmpty());

        // The app's own scheduling runs the worker; nothing here starts it.
        assertTrue(JobRun.waitFor(() -> storedViews() == 0));
        assertTrue(StartApp.server.pageViews().stream().anyMatch(row -> "361".equals(row.get("aplGamenId")) && "C000001".equals(row.get("clientCd"))));
        assertTrue(JobRun.waitFor(() -> StartApp.server.hits().stream().anyMatch(hit -> ";C000001".equals(hit.get("products"))
                && "YOUR_REPORT_SUITE_ID".equals(hit.get("rsid")) && "wifi".equals(hit.get("c37")))));
    }

    @Test
    public void anUnreachableLogServerIsRetriedKeepingTheRowAndNothingPendingEndsTheRun() {
        viewHallPage();
        System.setProperty("zexy.api.server", "http://127.0.0.1:1");
        assertEquals(ListenableWorker.Result.retry(), runWorker());
        int kept = storedViews();
        assertTrue(kept > 0);

        DalnoFenManager manager = ZexyApplication.getWorkManager(app);
        manager.setPendingFlush(false);
        assertEquals(ListenableWorker.Result.failure(), runWorker());
        assertEquals(kept, storedViews());
    }
}
