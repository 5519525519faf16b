/*
 * Handles the client search result for a fair action. It reads the pack category from the first
 * returned client and passes it, with the values fixed at construction, to the activity's
 * completion event. The start and error callbacks do nothing, so a failed request sends no event.
 */
package net.Zenrorex.activity.web;

import app.util2.AppUtils;

import app.interceptor.RequestCallback;

import net.Zenrorex.dto.ws.SearchClientResults;
import net.Zenrorex.dto.ws.search.client.ClientList;

public final class ClientFairCallback implements RequestCallback {
    public final ClientActionWebviewActivity activity;
    public final String packKbn;
    public final String categoryId;
    public final boolean isSelected;
    public final boolean isFlagged;

    public ClientFairCallback(ClientActionWebviewActivity clientActionWebviewActivity, String packKbn, String categoryId, boolean isSelected, boolean isFlagged) {
        this.activity = clientActionWebviewActivity;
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
    }

    @Override
    public final void onSuccess(Object object) {
        SearchClientResults searchClientResults = (SearchClientResults)object;
        ClientList clientList = searchClientResults.clientList;
        // A null list or an empty client collection also ends without an event; only index 0 is
        // ever read.
        if (clientList == null || AppUtils.isCollectionEmpty(clientList.client)) {
            return;
        }
        String string = searchClientResults.clientList.client.get(0).hallInfo.packKbn;
        ClientActionWebviewActivity.sendCompletionEvent(this.activity, this.packKbn, string, this.categoryId, this.isSelected, this.isFlagged);
    }
}
