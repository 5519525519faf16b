/*
 * Bridges calls from an article page's JavaScript to native share, analytics and clip handling.
 * Each @JavascriptInterface method receives a JSON string and posts its work to the handler. There
 * StaticHelpers.parseArticleJs turns the JSON into an ArticleJsDto, and most methods stop when
 * that yields null. Results reach the host through JavascriptCallback: a finished ShareDto, a menu
 * refresh after updateClip, and clip success or error once ClipController reports back through
 * this object's ArticleClipListener methods. The ArticleTrackState instance is shared state: its
 * pendingTrack is merged into the next page-view or feedback event and then cleared, and
 * updateClip raises its pending flag.
 */
package net.Zenrorex.activity.web.jsinterface;

import analytics.page.ClipButtonTapLink;

import android.app.Application;
import android.content.ContentValues;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.clip.ArticleClipListener;

import com.google.android.gms.internal.measurement.StaticHelpers;

import app.common.MiscUtils;

import app.db2.ZexyDatabaseHelper;

import app.display.ClipController;

import app.entity.ArticleLinkEntity;

import io.repro.android.Repro;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.activity.web.ArticleTrackState;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.clip.ArticleClipperDto;
import net.Zenrorex.dto.clip.ClipOtameshiArticleDto;
import net.Zenrorex.dto.share.ShareDto;
import net.Zenrorex.dto.web.ArticleJsDto;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.feed.ArticleDetailFbButtonFeed;
import net.Zenrorex.sc.dto.def.feed.ArticleDetailFeed;
import net.Zenrorex.sc.dto.def.feed.ArticleInnerMaterialLinkFeed;
import net.Zenrorex.sc.dto.def.feed.ArticleInternalLinkFeed;
import net.Zenrorex.sc.dto.def.feed.ArticleInternalThumbFeed;

import app.analytics.track.ButtonTapTrack;

import app.util2.AppUtils;

/**
 * Acts as its own ArticleClipListener, so the clip action started in clipArticle reports its
 * outcome back to this object.
 */
public class ArticleJavascriptInterface implements ArticleClipListener {
    /**
     * Charset name used for every URL decode and encode in this class.
     */
    private static final String encodeCharset = "UTF-8";

    /**
     * Every bridged call is posted here, so the work leaves the WebView's bridge thread and runs
     * on the handler's thread in posting order.
     */
    private final Handler handler;
    /**
     * Host callback; updateClip and the clip result methods tolerate it being null.
     */
    private final JavascriptCallback jsListener;
    /**
     * Shared with the page host; here pendingTrack is consumed at most once per event and pending
     * is only ever set to true.
     */
    private final ArticleTrackState paramHolder;
    private final Application app;

    public ArticleJavascriptInterface(Application app, Handler h, JavascriptCallback j, ArticleTrackState o) {
        this.app = app;
        this.handler = h;
        this.jsListener = j;
        this.paramHolder = o;
    }

    /**
     * Shares the url given by the page and records a button-tap event carrying the same fixed
     * label literal that clipArticle uses.
     */
    @JavascriptInterface
    public void shareArticle(final String json, final String url) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                final ArticleJsDto articleJsDto = StaticHelpers.parseArticleJs(json);
                ShareDto shareDto = new ShareDto();
                shareDto.uriText = url;

                TrackingHelper.track(app, new ButtonTapTrack(null, "\u30d5\u30a3\u30fc\u30c9\u8a18\u4e8b\u8a73\u7d30"));

                // The page's url is shared even when its article data cannot be read.
                if (articleJsDto != null) {
                    shareDto.scArticleId = articleJsDto.articleId;
                    shareDto.scTopicId = articleJsDto.topicCd;
                }
                // The marker and any ids above travel to the host in the ShareDto through
                // onFinishShare.
                shareDto.scProp13 = "article";

                jsListener.onFinishShare(shareDto);
            }
        });
    }

    /**
     * Builds the article page-view event; a parse failure drops the event and leaves any
     * pendingTrack in place for a later call.
     */
    @JavascriptInterface
    @Deprecated
    public void scTrack(final String json) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                ArticleJsDto articleJsDto = StaticHelpers.parseArticleJs(json);

                if (articleJsDto == null) {
                    return;
                }

                ArticleDetailFeed pv = new ArticleDetailFeed(articleJsDto, null);

                // A queued pendingTrack is merged with this view by TrackingHelper.overwrite and
                // then cleared, so it applies to one event only; the cast relies on overwrite
                // returning an ArticleDetailFeed here.
                if (paramHolder.pendingTrack != null) {
                    pv = (ArticleDetailFeed) TrackingHelper.overwrite(paramHolder.pendingTrack, pv);
                    paramHolder.pendingTrack = null;
                }

                TrackingHelper.track(app, pv);
            }
        });
    }

    /**
     * Same flow as scTrack for a feedback-button tap, with fbType passed through; it consumes the
     * same pendingTrack, so whichever of the two runs first takes it.
     */
    @JavascriptInterface
    public void scTrackArticleFeedback(final String json, final String fbType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ArticleJsDto articleJsDto = StaticHelpers.parseArticleJs(json);

                if (articleJsDto == null) {
                    return;
                }

                ArticleDetailFbButtonFeed articleFb = new ArticleDetailFbButtonFeed(articleJsDto, fbType);

                if (paramHolder.pendingTrack != null) {
                    articleFb = (ArticleDetailFbButtonFeed) TrackingHelper.overwrite(paramHolder.pendingTrack, articleFb);
                    paramHolder.pendingTrack = null;
                }

                TrackingHelper.track(app, articleFb);
            }
        });
    }

    /**
     * Records a tap on an in-article product link at position scpos, with no pendingTrack merge.
     */
    @JavascriptInterface
    public void scTrackDynamicProductLink(final String json, final String scpos) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ArticleJsDto articleJsDto = StaticHelpers.parseArticleJs(json);

                if (articleJsDto == null) {
                    return;
                }

                ArticleInnerMaterialLinkFeed articleInnerMatLinkFeed = new ArticleInnerMaterialLinkFeed(articleJsDto, scpos);
                TrackingHelper.track(app, articleInnerMatLinkFeed);
            }
        });
    }

    /**
     * wordDelimitedColon holds URL-encoded ids joined by colons, so a colon inside an id survives
     * as %3A; for example "a%3Ab:c+d" becomes the list ["a:b", "c d"].
     */
    @JavascriptInterface
    public void scTrackFeelingProductLink(final String json, final String scpos, final String wordDelimitedColon) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked before parsing, so a null or empty id string skips the JSON work
                // entirely.
                if (TextUtils.isEmpty(wordDelimitedColon)) {
                    return;
                }

                ArticleJsDto articleJsDto = StaticHelpers.parseArticleJs(json);
                if (articleJsDto == null) {
                    return;
                }

                String[] ids = wordDelimitedColon.split(":");
                // split drops trailing empty strings, so input made only of colons, such as "::",
                // yields an empty array and no event is sent.
                if (ids == null || ids.length == 0) {
                    return;
                }

                // Empty segments in the middle survive; for example "a::b" gives ["a", "", "b"].
                List<String> list = new ArrayList<String>();
                for (String id : ids) {
                    try {
                        list.add(URLDecoder.decode(id, encodeCharset));

                    } catch (UnsupportedEncodingException e) {
                        // never happen.
                    }
                }

                ArticleInternalLinkFeed articleInnerLinkFeed = new ArticleInternalLinkFeed(articleJsDto, scpos, list);
                TrackingHelper.track(app, articleInnerLinkFeed);
            }
        });
    }

    /**
     * Same decoding as scTrackFeelingProductLink, but it builds an ArticleInternalThumbFeed with
     * clientCd in place of a position.
     */
    @JavascriptInterface
    public void scTrackFeelingShimidashiProductLink(final String json, final String clientCd, final String wordDelimitedColon) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(wordDelimitedColon)) {
                    return;
                }

                ArticleJsDto articleJsDto = StaticHelpers.parseArticleJs(json);
                if (articleJsDto == null) {
                    return;
                }

                String[] ids = wordDelimitedColon.split(":");
                if (ids == null || ids.length == 0) {
                    return;
                }

                List<String> list = new ArrayList<String>();
                for (String id : ids) {
                    try {
                        list.add(URLDecoder.decode(id, encodeCharset));

                    } catch (UnsupportedEncodingException e) {
                        // never happen.
                    }
                }

                ArticleInternalThumbFeed articleInnerThumbFeed = new ArticleInternalThumbFeed(articleJsDto, clientCd, list);
                TrackingHelper.track(app, articleInnerThumbFeed);
            }
        });
    }

    /**
     * Toggles the article's clip: adds it when not yet saved, removes it when saved, then records
     * the tap.
     */
    @JavascriptInterface
    public void clipArticle(final String json, final String url) {
        // Captured before posting because inside the Runnable "this" is the Runnable, and
        // ClipController needs this object as its ArticleClipListener.
        final ArticleClipListener listener = this;
        handler.post(new Runnable() {
            @Override
            public void run() {
                ArticleJsDto articleJsDto = StaticHelpers.parseArticleJs(json);
                if (articleJsDto == null) {
                    return;
                }

                // The clip link is the page url without its query string, unlike updateClip, which
                // stores the url as given.
                String viewUrl = StaticHelpers.stripQuery(url);

                ArticleClipperDto dto = new ArticleClipperDto();
                dto.articleCd = articleJsDto.articleId;
                dto.pageTitle = articleJsDto.title;
                dto.topicCd = articleJsDto.topicCd;
                dto.imgPath = articleJsDto.imageUrl;
                dto.linkUrl = viewUrl;

                // The saved check runs on the handler thread just before the action, so the mode
                // reflects the state at that moment; for example, an unsaved article gives how 1
                // and a last tap-event argument of true.
                boolean clipped = AppUtils.isClipArticleSaved(app, articleJsDto.articleId);
                // already clipped: 2 (remove), otherwise 1 (add)
                int how = clipped ? 2 : 1;

                // The outcome arrives later through onSuccess or onError below.
                new ClipController(app, listener, dto, how).runClipAction();

                // Tracked right after the action starts, without waiting for its result.
                TrackingHelper.track(app, new ClipButtonTapLink(articleJsDto.articleId, articleJsDto.topicCd, "\u30d5\u30a3\u30fc\u30c9\u8a18\u4e8b\u8a73\u7d30", how == 1));
            }
        });
    }

    /**
     * Refreshes stored data for an article without changing its clip state, then asks the host to
     * redraw its menu.
     */
    @JavascriptInterface
    public void updateClip(final String json, final String url) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ArticleJsDto articleJsDto = StaticHelpers.parseArticleJs(json);
                if (articleJsDto != null) {
                    String viewUrl = url;

                    ArticleClipperDto dto = new ArticleClipperDto();
                    dto.articleCd = articleJsDto.articleId;
                    dto.pageTitle = articleJsDto.title;
                    dto.topicCd = articleJsDto.topicCd;
                    dto.imgPath = articleJsDto.imageUrl;
                    dto.linkUrl = viewUrl;

                    // Only a signed-out user has a local row in the clipOtameshiArticle table to
                    // refresh; a logged-in user skips the database step.
                    if (!AppUtils.isLoggedIn(app)) {
                        ZexyDatabaseHelper helper = new ZexyDatabaseHelper(app, 7);
                        ArticleLinkEntity val = helper.findClipOtameshiArticle(dto.articleCd);
                        // Only an article already stored locally is updated; an unknown id writes
                        // nothing.
                        if (val != null) {
                            // Copy properties
                            ClipOtameshiArticleDto otameshi = new ClipOtameshiArticleDto();
                            otameshi.articleCd = dto.articleCd;
                            otameshi.pageTitle = dto.pageTitle;
                            otameshi.topicCd = dto.topicCd;
                            otameshi.imgPath = dto.imgPath;
                            otameshi.linkUrl = dto.linkUrl;
                            // The stored update time is carried over, so this refresh leaves the
                            // row's updTm unchanged.
                            otameshi.updTm = val.updTm;

                            // A null or empty article code skips the write.
                            if (!MiscUtils.isNullOrEmpty(otameshi.articleCd)) {
                                ContentValues values = ZexyDatabaseHelper.clipOtameshiArticleValues(otameshi);
                                // Rows are matched on article_cd through a bound argument.
                                helper.resolver.update(ZexyContentProvider.clipOtameshiArticleUri, values, "article_cd=?", new String[]{otameshi.articleCd});
                            }
                        }
                    }

                    // Set whether or not a local row changed, as long as the JSON parsed.
                    paramHolder.pending = true;
                    if (jsListener != null) {
                        jsListener.onInvalidateMenu();
                    }
                }
            }
        });
    }

    /**
     * Forwards ClipController's error code to the host; with no host the error is dropped.
     */
    @Override
    public void onError(String viewUrl, int errorCode, int pageType) {
        if (jsListener == null) {
            return;
        }

        jsListener.onErrorClip(errorCode);
    }

    @Override
    public void onLoad(String viewUrl, int pageType) {

    }

    @Override
    public void onSuccess(String viewUrl, int pageType) {
        // pageType 1 also fires a Repro event with a fixed name before the host is notified; other
        // page types only notify.
        if (1 == pageType) {
            Repro.track("\u8a18\u4e8b_\u30af\u30ea\u30c3\u30d7");
        }

        if (jsListener == null) {
            return;
        }

        jsListener.onSuccessClip();
    }

    /**
     * URL-encodes each string in UTF-8 into a new list, the reverse of the colon-list decoding
     * above. Null or empty input gives an empty list; for example ["a b", "x/y"] becomes ["a+b",
     * "x%2Fy"].
     */
    public static List<String> createEncodeList(List<String> list) {
        if (list == null || list.isEmpty()) {
            return new ArrayList<String>();
        }

        List<String> result = new ArrayList<String>();
        for (String rel : list) {
            try {
                result.add(URLEncoder.encode(rel, encodeCharset));
            } catch (UnsupportedEncodingException e) {
                // never happen.
            }
        }

        return result;
    }
}
