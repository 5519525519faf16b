/*
 * Turns a string returned from page script into an article product overlay link event and tracks
 * it against the activity's application; a string that parses to null produces no event.
 */
package net.Zenrorex.activity.web;

import android.webkit.ValueCallback;

import com.google.android.gms.internal.measurement.StaticHelpers;

import net.Zenrorex.dto.web.ArticleJsDto;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.feed.ArticleProductOverlayLink;

public final class ArticleJsCallback implements ValueCallback {
    public final WebviewActivity activity;
    public final String value;

    public ArticleJsCallback(WebviewActivity webviewActivity, String string) {
        this.activity = webviewActivity;
        this.value = string;
    }

    @Override
    public final void onReceiveValue(Object object) {
        ArticleJsDto articleJsDto = StaticHelpers.parseArticleJs((String)object);
        if (articleJsDto == null) {
            return;
        }
        // The value given at construction is attached to every event this callback builds.
        ArticleProductOverlayLink articleProductOverlayLink = new ArticleProductOverlayLink(articleJsDto, this.value);
        TrackingHelper.track(this.activity.getApplication(), articleProductOverlayLink);
    }
}
