/*
 * Turns search and phone-call taps reported by page JavaScript into analytics events, one event
 * class per method, sent through TrackingHelper directly on the bridge thread without a handler.
 * The four phone methods share the hanCd, clientCd, productCd argument order and differ only in
 * the event class they send.
 */
package net.Zenrorex.activity.web.jsinterface;

import android.app.Application;
import android.webkit.JavascriptInterface;

import net.Zenrorex.sc.TrackingHelper;

import params.ParamUtils;

import search.SearchLinkEvent;

import app.tracking2.ShopListPhoneEvent;
import app.tracking2.ShopPhoneLowerEvent;
import app.tracking2.ShopPhoneTextEvent;
import app.tracking2.ShopPhoneUpperEvent;

public class SiteCatalystJavascriptInterface {

    private final Application app;

    public SiteCatalystJavascriptInterface(Application app) {
        this.app = app;
    }

    /**
     * Records a search link event with the keyword exactly as the page passed it.
     */
    @JavascriptInterface
    public void fwSearch(String keyword) {
        TrackingHelper.track(app, new SearchLinkEvent(keyword));
    }

    /**
     * Each phone method forwards its three codes unchanged, in the same order, to its event's
     * constructor.
     */
    @JavascriptInterface
    public void detailCallText(String hanCd, String clientCd, String productCd) {
        TrackingHelper.track(app, new ShopPhoneTextEvent(hanCd, clientCd, productCd));

        StringBuilder builder = new StringBuilder("detailCallText() hanCd=");
        ParamUtils.appendAll(builder, hanCd, ", clientCd=", clientCd, ", productCd=");
        builder.append(productCd);
    }

    /**
     * Same as detailCallText but sends a ShopListPhoneEvent.
     */
    @JavascriptInterface
    public void listCall(String hanCd, String clientCd, String productCd) {
        TrackingHelper.track(app, new ShopListPhoneEvent(hanCd, clientCd, productCd));

        StringBuilder builder = new StringBuilder("listCall() hanCd=");
        ParamUtils.appendAll(builder, hanCd, ", clientCd=", clientCd, ", productCd=");
        builder.append(productCd);
    }

    /**
     * Same pattern, sending a ShopPhoneUpperEvent.
     */
    @JavascriptInterface
    public void detailCallTop(String hanCd, String clientCd, String productCd) {
        TrackingHelper.track(app, new ShopPhoneUpperEvent(hanCd, clientCd, productCd));

        StringBuilder builder = new StringBuilder("detailCallTop() hanCd=");
        ParamUtils.appendAll(builder, hanCd, ", clientCd=", clientCd, ", productCd=");
        builder.append(productCd);
    }

    /**
     * Same pattern, sending a ShopPhoneLowerEvent.
     */
    @JavascriptInterface
    public void detailCallBottom(String hanCd, String clientCd, String productCd) {
        TrackingHelper.track(app, new ShopPhoneLowerEvent(hanCd, clientCd, productCd));

        StringBuilder builder = new StringBuilder("detailCallBottom() hanCd=");
        ParamUtils.appendAll(builder, hanCd, ", clientCd=", clientCd, ", productCd=");
        builder.append(productCd);
    }
}
