package net.Zenrorex.activity.web.jsinterface;

import android.app.Application;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.j_2;

import net.Zenrorex.dto.web.SCWebViewCommonJsDto;
import net.Zenrorex.sc.TrackingHelper;

import app.tracking2.WebLinkEvent;

public class SCWebViewCommonJavascriptInterface {
    private final Application application;

    public SCWebViewCommonJavascriptInterface(Application application) {
        this.application = application;
    }

    /**
     * Runs directly on the JavaScript bridge thread, with no handler. Null or empty JSON is
     * ignored, and events without a linkName are not tracked.
     */
    @JavascriptInterface
    public void postMessage(final String jsonParam) {
        if (TextUtils.isEmpty(jsonParam)) {
            return;
        }

        j_2 parser = new j_2();
        SCWebViewCommonJsDto dto = (SCWebViewCommonJsDto) parser.b(SCWebViewCommonJsDto.class, jsonParam);

        if (TextUtils.isEmpty(dto.linkName)) {
            // no track if linkName is empty
            return;
        }

        TrackingHelper.track(application, new WebLinkEvent(dto));
    }
}
