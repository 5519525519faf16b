/*
 * Completes a client action after a client search. Every outcome records the action through
 * trackClientAction, and only a non-empty result also sends the completion event. Failed requests
 * and empty results pass null as the hall info, while a hit passes the first client's hall info
 * and then its pack category. The constructor stores the ids, flags and strings that all these
 * calls reuse.
 */
package net.Zenrorex.activity.web;

import app.util2.AppUtils;

import app.interceptor.RequestCallback;

import net.Zenrorex.dto.ws.SearchClientResults;
import net.Zenrorex.dto.ws.search.client.ClientList;
import net.Zenrorex.dto.ws.search.client.HallInfo;

public final class ClientSearchCallback implements RequestCallback {
    public final ClientActionWebviewActivity activity;
    public final String packKbn;
    public final String categoryId;
    public final boolean isSelected;
    public final boolean isFlagged;
    public final int hallId;
    public final int searchId;

    public ClientSearchCallback(ClientActionWebviewActivity clientActionWebviewActivity, int hallId, int searchId, String packKbn, String categoryId, boolean isSelected, boolean isFlagged) {
        this.activity = clientActionWebviewActivity;
        this.hallId = hallId;
        this.searchId = searchId;
        this.packKbn = packKbn;
        this.categoryId = categoryId;
        this.isSelected = isSelected;
        this.isFlagged = isFlagged;
    }

    @Override
    public final void onStart2() {
    }

    @Override
    public final void onError(int n) {
        boolean bl = this.isFlagged;
        // The error code is ignored; the action is still recorded, just without hall info.
        ClientActionWebviewActivity.trackClientAction(this.activity, this.hallId, this.searchId, this.packKbn, this.categoryId, this.isSelected, bl, null);
    }

    @Override
    public final void onSuccess(Object object) {
        boolean bl;
        SearchClientResults searchClientResults = (SearchClientResults)object;
        ClientList clientList = searchClientResults.clientList;
        if (clientList == null || AppUtils.isCollectionEmpty(clientList.client)) {
            bl = this.isFlagged;
            ClientActionWebviewActivity.trackClientAction(this.activity, this.hallId, this.searchId, this.packKbn, this.categoryId, this.isSelected, bl, null);
            return;
        }
        HallInfo hallInfo = searchClientResults.clientList.client.get(0).hallInfo;
        // Tracking runs before the completion event, and both read client 0, so any further
        // clients in the list are not used.
        ClientActionWebviewActivity.trackClientAction(this.activity, this.hallId, this.searchId, this.packKbn, this.categoryId, this.isSelected, this.isFlagged, hallInfo);
        String resultPackKbn = searchClientResults.clientList.client.get(0).hallInfo.packKbn;
        boolean selected = this.isSelected;
        bl = this.isFlagged;
        // The packKbn given at construction and the one found by the search are both passed, in
        // that order.
        ClientActionWebviewActivity.sendCompletionEvent(this.activity, this.packKbn, resultPackKbn, this.categoryId, selected, bl);
    }
}
