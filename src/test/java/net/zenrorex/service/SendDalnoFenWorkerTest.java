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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.db2.PvLogTransmittedDataDao;
import app.dalnofen.DalnoFenManager;
import net.Zenrorex.ZexyApplication;
import net.Zenrorex.dto.pvlog.PvLogTransmittedDataDto;
import standin.StartApp;

/** Page-view logs: a viewed hall page is kept in pvlog.db and the app's send worker hands it to the log server. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class SendDalnoFenWorkerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() {
        // The app keeps its log manager once per process; each test runs a new application.
        ZexyApplication.workManager = null;
    }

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

    private void viewHallPage() {
        DalnoFenManager.recordDalnoFen(app, new PvLogTransmittedDataDto("C000001", "01", DalnoFenManager.getHanCd(app), "10", 361));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aViewedPageIsKeptThenSentAndDeletedByTheQueuedWorker() throws Exception {
        viewHallPage();
        assertTrue(storedViews() > 0);
        assertFalse(WorkManager.getInstance(app).getWorkInfosForUniqueWork("sendDalnoFenWorker").get().isEmpty());

        assertEquals(ListenableWorker.Result.success(), runWorker());
        assertEquals(0, storedViews());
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
