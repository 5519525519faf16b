/*
 * Parses a script result into an article detail event tagged with the source fixed at
 * construction. It folds in any tracking value the shared ArticleTrackState still holds, then
 * tracks the result through the application. Because the holder is cleared after use, a later
 * callback on the same holder tracks without that value.
 */
package net.Zenrorex.activity.web;

import android.app.Application;
import android.webkit.ValueCallback;

import com.google.android.gms.internal.measurement.StaticHelpers;

import net.Zenrorex.dto.web.ArticleJsDto;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.feed.ArticleDetailFeed;

public final class ArticleTrackCallback implements ValueCallback<String> {
    public final ArticleTrackState holder;
    public final Application application;
    public final String source;

    public ArticleTrackCallback(ArticleTrackState articleTrackState, Application application, String string) {
        this.holder = articleTrackState;
        this.application = application;
        this.source = string;
    }

    @Override
    public final void onReceiveValue(String object) {
        ArticleJsDto articleJsDto = StaticHelpers.parseArticleJs(object);
        // An unparseable result ends here, so any pending value stays in the holder for a later
        // call.
        if (articleJsDto == null) {
            return;
        }
        ArticleDetailFeed articleDetailFeed = new ArticleDetailFeed(articleJsDto, this.source);
        ArticleTrackState articleTrackState = this.holder;
        // A pending tracking value is merged into this event once, then cleared.
        if (articleTrackState.pendingTrack != null) {
            ArticleDetailFeed articleDetailFeed2 = (ArticleDetailFeed)TrackingHelper.overwrite(articleTrackState.pendingTrack, articleDetailFeed);
            articleTrackState.pendingTrack = null;
            articleDetailFeed = articleDetailFeed2;
        }
        TrackingHelper.track(this.application, articleDetailFeed);
    }
}
