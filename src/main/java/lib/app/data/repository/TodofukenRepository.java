package lib.app.data.repository;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.db2.ZexyDatabaseHelper;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.hall.TodofukenDto;

/**
 * The prefectures of the master data.
 */
public final class TodofukenRepository {
    public final Context context;

    public TodofukenRepository(Context context) {
        this.context = context;
    }

    /** The prefectures of one region, in display order. */
    public List<TodofukenDto> findByHanCd(String hanCd) {
        List<TodofukenDto> list = new ArrayList<>();
        // The region code is bound as a selection argument and the rows are sorted by disp_order.
        // The try-with-resources block closes the cursor even if reading a row throws.
        try (Cursor cursor = context.getContentResolver().query(ZexyContentProvider.todofukenUri, ZexyDatabaseHelper.todofukenColumns,
                "han_cd=?", new String[]{hanCd}, "disp_order ASC")) {
            // If the provider returns a null cursor, the result is an empty list rather than an
            // error.
            while (cursor != null && cursor.moveToNext()) {
                list.add(ZexyDatabaseHelper.readTodofuken(cursor));
            }
        }
        return list;
    }
}
