/*
 * Accepts a JSON message from page JavaScript and records it as a web link event when its linkName
 * is set. It runs directly on the WebView's bridge thread, with no handler hop.
 */
package net.Zenrorex.activity.web.jsinterface;

import android.app.Application;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;

import net.Zenrorex.dto.web.SCWebViewCommonJsDto;
import net.Zenrorex.sc.TrackingHelper;

import app.tracking2.WebLinkEvent;

public class SCWebViewCommonJavascriptInterface {
    private final Application application;

    public SCWebViewCommonJavascriptInterface(Application application) {
        this.application = application;
    }

    @JavascriptInterface
    public void postMessage(final String jsonParam) {
        if (TextUtils.isEmpty(jsonParam)) {
            return;
        }

        // A new Gson instance parses each call into SCWebViewCommonJsDto; null or empty input has
        // already returned.
        Gson parser = new Gson();
        SCWebViewCommonJsDto dto = parser.fromJson(jsonParam, SCWebViewCommonJsDto.class);

        if (TextUtils.isEmpty(dto.linkName)) {
            // no track if linkName is empty
            return;
        }

        TrackingHelper.track(application, new WebLinkEvent(dto));
    }
}
