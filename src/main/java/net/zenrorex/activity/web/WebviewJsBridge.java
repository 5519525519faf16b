/*
 * Exposes three methods that page script can call once the bridge is registered with a WebView.
 * Each records one reservation-history tracking event for the activity's application, and the
 * three differ only in the event constant.
 */
package net.Zenrorex.activity.web;

import android.webkit.JavascriptInterface;

import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.reservehistory.SCEventReserveHistory;

public final class WebviewJsBridge {
    public final ClientActionWebviewActivity activity;

    public WebviewJsBridge(ClientActionWebviewActivity clientActionWebviewActivity) {
        this.activity = clientActionWebviewActivity;
    }

    @JavascriptInterface
    public void cancelFair(String string) {
        // The string passed from the page is not used, and the event's second argument is null.
        TrackingHelper.track(this.activity.getApplication(), new SCEventReserveHistory(SCEventReserveHistory.ReserveHistoryEvent.WEBVIEW_TAB_TO_FAIR_CANCEL_DETAIL, null));
    }

    @JavascriptInterface
    public void cancelRalneZo(String string) {
        TrackingHelper.track(this.activity.getApplication(), new SCEventReserveHistory(SCEventReserveHistory.ReserveHistoryEvent.WEBVIEW_TAB_TO_CLIENT_FAIR_LIST, null));
    }

    @JavascriptInterface
    public void cancelClientFair(String string) {
        TrackingHelper.track(this.activity.getApplication(), new SCEventReserveHistory(SCEventReserveHistory.ReserveHistoryEvent.WEBVIEW_TAB_TO_CLIENT_DETAIL, null));
    }
}
