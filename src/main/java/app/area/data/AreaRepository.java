/*
 * Looks up area data by code from three sources: the database helper for areas, the content
 * provider for resort spots, and a preference store for the full area list. The single-item
 * lookups return the first match, or null when nothing matches. The repository keeps the
 * application context, not the context it was given.
 */
package app.area.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

import app.db2.ZexyDatabaseHelper;

import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.ResortSpotDto;
import net.Zenrorex.manager.area.AreaPreferenceStore;

import app.imageconfig.ListUtils;

public final class AreaRepository {

    public final Context context;

    /**
     * Type 1 checks both the passed context and its application context with
     * Preconditions.checkNotNull. Any other type calls getApplicationContext directly.
     */
    public AreaRepository(Context context, int type) {
        switch (type) {
            case 1: {
                Preconditions.checkNotNull(context);
                Context applicationContext = context.getApplicationContext();
                Preconditions.checkNotNull(applicationContext);
                this.context = applicationContext;
                break;
            }
            default: {
                this.context = context.getApplicationContext();
            }
        }
    }

    public AreaDto findArea(String areaCd) {
        ZexyDatabaseHelper dsHelper = new ZexyDatabaseHelper(context, 0);
        ArrayList<AreaDto> areaDtos = dsHelper.listAreasWithTodofuken(areaCd);
        // A null or empty list gives null, so callers must handle a missing area. When several
        // areas match, only the first is returned.
        if (ListUtils.isNullOrEmpty(areaDtos)) {
            return null;
        }
        return areaDtos.get(0);
    }

    public ResortSpotDto findResortSpot(String resortCd) {
        ContentResolver resolver = context.getContentResolver();
        List<ResortSpotDto> result = new ArrayList<>();

        Cursor cursor = resolver.query(
                ZexyContentProvider.resortSpotUri,
                ZexyDatabaseHelper.resortSpotColumns,
                "resort_spot_cd=?",
                new String[]{resortCd},
                null);
        // try-with-resources closes the cursor after reading, also when readResortSpot throws.
        try (Cursor c = cursor) {
            while (c.moveToNext()) {
                result.add(ZexyDatabaseHelper.readResortSpot(c));
            }
        }
        // Every matching row is read into the list, but only the first is returned; no rows gives
        // null.
        return result.isEmpty() ? null : result.get(0);
    }

    public ArrayList findAllAreas() {
        AreaPreferenceStore store = new AreaPreferenceStore(context);
        return store.getHanAreas();
    }
}
