/*
 * Loads one planning task's photos through the app's content provider, sorted by disp_order
 * ascending. Each cursor row becomes a DandoriPhotoDto in the returned list.
 */
package base.core.data.dao;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.ds.entity.BaseEntity;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.dandori.DandoriPhotoDto;

/**
 * The photos kept with a planning task (table dandori_photo), in the order they were added.
 */
public final class DandoriPhotoDao {
    public final ContentResolver contentResolver;

    public DandoriPhotoDao(Context context) {
        this.contentResolver = context.getContentResolver();
    }

    /**
     * Returns an empty list, never null, when the task has no photos or the provider gives no
     * cursor.
     */
    public List<DandoriPhotoDto> findByDandoriId(int dandoriId) {
        final List<DandoriPhotoDto> photos = new ArrayList<>();
        // try-with-resources closes the cursor even if a column lookup throws. The id is passed as
        // a selection argument rather than joined into the selection text.
        try (Cursor cursor = contentResolver.query(ZexyContentProvider.DANDORI_PHOTO_URI, null, "dandori_id=?",
                new String[]{String.valueOf(dandoriId)}, "disp_order ASC")) {
            // The null check sits in the loop condition because query may return null, which the
            // try statement still accepts.
            while (cursor != null && cursor.moveToNext()) {
                final DandoriPhotoDto photo = new DandoriPhotoDto();
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing,
                // and that aborts the whole load.
                photo._id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                photo.dandoriId = cursor.getInt(cursor.getColumnIndexOrThrow("dandori_id"));
                photo.dispOrder = BaseEntity.readTimestamp(cursor, cursor.getColumnIndexOrThrow("disp_order"));
                photo.path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
                photos.add(photo);
            }
        }
        return photos;
    }
}
