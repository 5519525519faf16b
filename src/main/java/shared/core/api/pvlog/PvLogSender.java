/*
 * Shares sending state between calls and reads the stored page-view logs. Dao lists the logs in
 * view-time order and deletes a log by its row id once it is sent. scheduleRetry starts
 * PvLogIntentService again from the main thread after retryInterval milliseconds.
 */
package shared.core.api.pvlog;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.db2.PvLogTransmittedDataDao;

import net.Zenrorex.dto.pvlog.PvLogTransmittedDataDto;
import net.Zenrorex.service.PvLogIntentService;

/**
 * The state of the page-view log sending that PvLogIntentService runs (1 idle, 2 waiting to
 * retry, 3 sending, 4 disabled), and the stored logs it sends.
 */
public final class PvLogSender {
    public final Context context;
    public final Object lock = new Object();
    /**
     * Starts at 1, the idle state.
     */
    public int state = 1;
    public boolean enabled = true;
    /**
     * The retry delay in milliseconds, two seconds by default.
     */
    public long retryInterval = 2000L;
    public final Dao dao;

    public PvLogSender(Context context) {
        // Keeps the application context, so a sender held for a long time does not keep a screen
        // alive.
        this.context = context.getApplicationContext();
        this.dao = new Dao(this.context);
    }

    /** Starts the sending again after retryInterval. */
    public void scheduleRetry() {
        // A main-looper Handler lets a retry be scheduled from any thread, including one without a
        // looper. Each retry calls startService again.
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> context.startService(new Intent(context, PvLogIntentService.class)), retryInterval);
    }

    /** The stored page-view logs (PvLogContentProvider). */
    public static final class Dao {
        private final Context context;

        Dao(Context context) {
            this.context = context;
        }

        /** The stored logs, oldest first. */
        public List findAll() {
            ArrayList<PvLogTransmittedDataDto> list = new ArrayList<>();
            // No selection, so every stored row comes back, sorted by view_time ascending.
            Cursor cursor = context.getContentResolver().query(PvLogTransmittedDataDao.transmittedDataUri,
                    PvLogTransmittedDataDao.transmittedDataColumns, null, null, "view_time ASC");
            // A null cursor gives an empty list.
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        list.add(PvLogTransmittedDataDao.toPvLogDto(cursor));
                    }
                } finally {
                    cursor.close();
                }
            }
            return list;
        }

        /**
         * Removes only the row whose _id matches; the id goes in as a selection argument.
         */
        public void delete(long id) {
            context.getContentResolver().delete(PvLogTransmittedDataDao.transmittedDataUri, "_id=?",
                    new String[]{String.valueOf(id)});
        }
    }
}
