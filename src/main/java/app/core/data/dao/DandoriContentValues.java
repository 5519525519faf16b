package app.core.data.dao;

import android.content.ContentValues;

import java.util.Date;

import app.core.hearing.entity.DandoriUpdate;
import base.core.model.dandori.DandoriMemoDto;

/**
 * The columns of the member's state of a planning task (table dandori_plan) that one change
 * writes: kind 1 the date, 2 done, 3 the person in charge, 4 the memo. Times are kept in
 * milliseconds.
 */
public final class DandoriContentValues {
    private DandoriContentValues() {
    }

    public static ContentValues toContentValues(DandoriUpdate update, int kind) {
        ContentValues values = new ContentValues();
        values.put("dandori_id", update.dandoriId);
        switch (kind) {
            case 1:
                values.put("schedule", millis(update.schedule));
                values.put("schedule_update", millis(update.scheduleUpdate));
                break;
            case 2:
                values.put("done_flg", update.doneFlg);
                values.put("done_flg_update", millis(update.doneFlgUpdate));
                break;
            case 3:
                values.put("tanto_kbn", update.tantoKbn);
                values.put("tanto_kbn_update", millis(update.tantoKbnUpdate));
                break;
            default:
                break;
        }
        return values;
    }

    /** The memo (kind 4). */
    public static ContentValues toContentValues(DandoriMemoDto memo, int kind) {
        ContentValues values = new ContentValues();
        values.put("dandori_id", memo.dandoriId);
        values.put("memo", memo.memo);
        return values;
    }

    private static Long millis(Date date) {
        return date == null ? null : date.getTime();
    }
}
