package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.api.ApiClient;
import app.api.ApiRequests;
import app.clip.ClipListLoader;
import app.clip.ClipResultCallback;
import app.db2.ZexyDatabaseHelper;
import app.opinion.HallClientCallback;
import app.tracking.listener.ItemListener;
import app.util2.AppUtils;
import holder.ContextHolder;
import net.Zenrorex.R;
import net.Zenrorex.preference.EncryptionHallPreference;
import request.RequestParams;

/**
 * Seven slots a, b, c, d, x, y, z shared by three of the app's roles: the views of a home search
 * client cell, the clip list controller of the hall clip screen and the home clip badge, and the
 * application component that syncs the member's clips into the local tables.
 */
public final class ClipAndCellHolder {
    /** The clip sync request in flight; the sync's callback clears it. */
    public static Object syncRequest;

    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object x;
    public Object y;
    public Object z;

    /**
     * A home search client cell: a the cell, d its image frame and c the image in it, b the info
     * area with the name (y) and the access text (x), and z the fair button after it.
     */
    public ClipAndCellHolder(View cell) {
        a = cell;
        d = cell.findViewById(R.id.home_item_frame_framelayout);
        c = ((ViewGroup) d).getChildAt(0);
        b = cell.findViewById(R.id.home_info_layout);
        y = ((ViewGroup) b).getChildAt(0);
        x = ((ViewGroup) b).getChildAt(1);
        z = ((ViewGroup) cell).getChildAt(2);
    }

    /**
     * The clip list controller: a the context, b and c the client and product bookmark tables, d
     * the listener of the list answers and x the listener of the deletes; y and z hold the list and
     * delete requests in flight.
     */
    public ClipAndCellHolder(Context context, Object listListener, Object deleteListener) {
        a = context;
        b = new ZexyDatabaseHelper(context, 1);
        c = new ZexyDatabaseHelper(context, 17);
        d = listListener;
        x = deleteListener;
    }

    /** The application component's parts, in slot order. */
    public ClipAndCellHolder(Object a, Object b, Object c, Object d, Object x, Object y, Object z) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * The member's clipped halls and resorts from start (1-based), 30 at a time; the answer goes
     * to the list listener.
     */
    public void loadMemberClips(int start) {
        Context context = (Context) a;
        RequestParams params = ApiClient.newParams();
        params.add(new EncryptionHallPreference(context, 0).token, "token");
        params.add("0", "extClipMode");
        params.add(String.valueOf(30), "count");
        params.add(String.valueOf(start), "start");
        params.add("01", "gyoshuCd");
        params.add("02", "gyoshuCd");
        y = ApiRequests.listClientClip(context, new ClipResultCallback(this, 1), params.items);
    }

    /**
     * A visitor who is not signed in: the halls and resorts bookmarked on this device, one entry
     * per client, go to the list listener.
     */
    public void loadDeviceBookmarks() {
        ArrayList bookmarks = ((ZexyDatabaseHelper) b).listByCategory(new String[]{"01", "02"});
        bookmarks.remove(null);
        ArrayList histories = ClipListLoader.toHistoryList(bookmarks);
        ItemListener listener = (ItemListener) d;
        if (listener != null) {
            listener.onItemsUpdated(histories, histories.size());
        }
    }

    /** Syncs the member's clips into the local bookmark tables; one sync runs at a time. */
    public void syncMemberClips() {
        if (syncRequest != null) {
            return;
        }
        Context context = ((ContextHolder) z).context;
        RequestParams params = ApiClient.newParams();
        params.add(new EncryptionHallPreference(context, 0).token, "token");
        params.add("0", "extClipMode");
        syncRequest = ApiRequests.listClientClip(context, new HallClientCallback(2, this), params.items);
    }

    /**
     * The fair product codes of the clipped clients of one industry, each once; both the member's
     * and the device's lists keep them the same way.
     */
    public static ArrayList getProductCodes(String gyoshuCd, ArrayList histories, boolean loggedIn) {
        return AppUtils.getProductCodes(histories, gyoshuCd);
    }
}
