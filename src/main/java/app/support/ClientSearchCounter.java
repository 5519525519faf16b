/*
 * Loads the user's clipped halls for a set of gyoshu codes and hands them to a DataListener. When
 * the preference's hasHanAndCampaign check passes, the list is asked of the server and the request
 * is kept in a field so that a later load or cancel can stop it. Otherwise the bookmarks stored on
 * the device are read, filtered and passed to publish right away.
 */
package app.support;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import app.db2.ZexyDatabaseHelper;
import app.hall.listener.DataListener;
import app.interceptor.HttpRequest;
import guide.GuideTaskCallback;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.bookmark.ClientBookmarkDto;
import net.Zenrorex.dto.history.HistoryListDto;
import net.Zenrorex.preference.EncryptionHallPreference;
import app.util6.QueryParam;

/**
 * The halls this user clipped, newest first: the member's from the server when signed in, else the
 * ones kept on the device. A load hands at most the asked number to its listener.
 */
public final class ClientSearchCounter {
    /**
     * Kept as the application context, so a counter held longer than a screen does not keep that
     * screen's activity alive.
     */
    public final Context context;
    public String url;
    public Object config;
    /**
     * The number of matching clips before publish trims them to the asked count.
     */
    public int size;
    /**
     * The server request still running, or null when there is none.
     */
    public HttpRequest request;

    public ClientSearchCounter(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Loads the clipped halls of the given gyoshu codes, at most [count], for [listener]. */
    public void load(DataListener listener, int count, List<String> gyoshuCds) {
        // Stops the previous server load first, so an older answer cannot reach its listener after
        // a newer load has started.
        cancel();
        EncryptionHallPreference preference = new EncryptionHallPreference(context, 0);
        if (preference.hasHanAndCampaign()) {
            ArrayList<QueryParam> params = new ArrayList<>();
            params.add(new QueryParam("token", preference.token));
            // Each gyoshu code becomes its own repeated parameter, so an empty list sends none.
            for (String gyoshuCd : gyoshuCds) {
                params.add(new QueryParam("gyoshuCd", gyoshuCd));
            }
            params.add(new QueryParam("count", String.valueOf(count)));
            request = ApiRequests.listClientClip(context, new GuideTaskCallback(this, listener, count), params);
            return;
        }
        ArrayList<HistoryListDto> clips = new ArrayList<>();
        // The try block closes the cursor. The "date DESC" order puts the newest bookmark first,
        // and a null cursor publishes an empty list.
        try (Cursor cursor = context.getContentResolver().query(ZexyContentProvider.clientBookmarkUri, null, null, null, "date DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                ClientBookmarkDto bookmark = ZexyDatabaseHelper.readClientBookmark(cursor);
                // Filtering happens here rather than in the query, so bookmarks of every gyoshu
                // code are read and the others are skipped.
                if (!gyoshuCds.contains(bookmark.clientGyoshuCd)) {
                    continue;
                }
                HistoryListDto dto = new HistoryListDto();
                dto.clientCd = bookmark.clientCd;
                dto.clientGyoshuCd = bookmark.clientGyoshuCd;
                dto.clientHanCd = bookmark.clientHanCd;
                dto.clientTodofukenCd = bookmark.clientTodofukenCd;
                dto.clientNm = bookmark.clientNm;
                dto.clientImageUrl = bookmark.clientImageUrl;
                dto.clientType = bookmark.clientType;
                clips.add(dto);
            }
        }
        publish(clips, count, listener);
    }

    /** Hands the first [count] clips to the listener. */
    public void publish(List<HistoryListDto> clips, int count, DataListener listener) {
        size = clips.size();
        // Math.min keeps subList in range: with 12 clips and count 5, size becomes 12 and the
        // listener gets a new list of the first 5. A negative count would throw.
        listener.onItemsLoaded(new ArrayList<>(clips.subList(0, Math.min(count, clips.size()))));
    }

    public void cancel() {
        if (request != null) {
            // Clearing the field makes a second cancel do nothing.
            request.cancel();
            request = null;
        }
    }
}
