package app.core.data.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.core.data.model.ReminderItem;
import app.core.hearing.entity.DandoriItem;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import shared.common.android.support.SettingsProvider;

/**
 * The planning tasks' reminders (table dandori_reminder, read through dandori_reminder_VIEW with the
 * task's name, message and done state): one task's reminder, saving it, and the walk over all
 * reminders that the notification receiver makes (next ... close).
 */
public final class DandoriRepository {
    public final ContentResolver contentResolver;
    /** The reminders being walked, open from the first next() to close(). */
    public Cursor walk;

    public DandoriRepository(Context context) {
        this.contentResolver = context.getContentResolver();
    }

    /**
     * The reminder of the task, or null when it has none. A reminder belongs to the task whatever
     * pattern and reception style the member has.
     */
    public DandoriItem findItem(int dandoriId, int patternKbn, int receptionStyleKbn) {
        try (Cursor cursor = contentResolver.query(ZexyContentProvider.dandoriReminderViewUri, null, "dandori_id=?",
                new String[]{String.valueOf(dandoriId)}, null)) {
            return cursor != null && cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    public int countRows(Uri uri, String selection, String[] selectionArgs) {
        try (Cursor cursor = contentResolver.query(uri, new String[]{"_id"}, selection, selectionArgs, null)) {
            return cursor == null ? 0 : cursor.getCount();
        }
    }

    /** Writes the reminder's on/off, done state and time to its row. */
    public void save(ReminderItem item) {
        final ContentValues values = new ContentValues();
        values.put("reminder", item.reminder);
        values.put("done_flg", item.doneFlg);
        values.put("schedule", SettingsProvider.formatSchedule(item.schedule));
        contentResolver.update(ZexyContentProvider.m, values, "dandori_id=?", new String[]{String.valueOf(item.dandoriId)});
    }

    /** The reminder after the previous one; null as previous starts the walk, null back ends it. */
    public DandoriItem next(DandoriItem previous) {
        if (previous == null || walk == null) {
            close(null);
            walk = contentResolver.query(ZexyContentProvider.dandoriReminderViewUri, null, null, null, "dandori_id ASC");
        }
        return walk != null && walk.moveToNext() ? read(walk) : null;
    }

    /** Leaves the reminder out of this walk; its row stays as it is and is read again next time. */
    public void exclude(DandoriItem item) {
    }

    /** Stores the time worked out for a reminder during the walk. */
    public void update(DandoriItem item) {
        save(item);
    }

    /** Ends the walk. */
    public void close(DandoriItem item) {
        if (walk != null) {
            walk.close();
            walk = null;
        }
    }

    public static DandoriItem read(Cursor cursor) {
        final DandoriItem item = new DandoriItem();
        item.dandoriId = cursor.getInt(cursor.getColumnIndexOrThrow("dandori_id"));
        item.reminder = cursor.getInt(cursor.getColumnIndexOrThrow("reminder")) == 1;
        item.doneFlg = cursor.getInt(cursor.getColumnIndexOrThrow("done_flg")) == 1;
        item.schedule = SettingsProvider.parseSchedule(cursor.getString(cursor.getColumnIndexOrThrow("schedule")));
        item.systemFlg = cursor.getInt(cursor.getColumnIndexOrThrow("system_flg")) == 1;
        item.dandoriNm = cursor.getString(cursor.getColumnIndexOrThrow("dandori_nm"));
        item.message = cursor.getString(cursor.getColumnIndexOrThrow("message"));
        item.planDoneFlg = cursor.getInt(cursor.getColumnIndexOrThrow("plan_done_flg")) == 1;
        return item;
    }
}
