/*
 * Bridges a catalog product page's JavaScript to native share, analytics and clip handling, keyed
 * by client and product codes instead of an article id. Each bridged method posts its work to the
 * handler, parses the JSON with StaticHelpers.parseCatalogJs and returns early when that yields
 * null. Clip results come back through this object's CatalogClipListener methods and are forwarded
 * to JavascriptCallback. The shared ArticleTrackState supplies a one-time pendingTrack for the
 * page view and has its pending flag set by updateClip.
 */
package net.Zenrorex.activity.web.jsinterface;

import analytics.page.ClipButtonTapLink;

import android.app.Application;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import app.catalog.CatalogDetailPage;

import app.clip.CatalogClipListener;

import com.google.android.gms.internal.measurement.StaticHelpers;

import app.db2.ZexyDatabaseHelper;

import app.display.ClipController;

import app.entity.ClientProductImageEntity;

import net.Zenrorex.activity.web.ArticleTrackState;
import net.Zenrorex.dto.clip.CatalogClipperDto;
import net.Zenrorex.dto.clip.ClipOtameshiCatalogDto;
import net.Zenrorex.dto.share.ShareDto;
import net.Zenrorex.dto.web.CatalogJsDto;
import net.Zenrorex.sc.IndustryCodes;
import net.Zenrorex.sc.TrackingHelper;

import app.analytics.track.ButtonTapTrack;

import app.task.ActivityTransitions;

import app.util2.AppUtils;

public class CatalogJavascriptInterface implements CatalogClipListener {
    private final Handler handler;
    private final JavascriptCallback jsListener;

    /**
     * Same shared state type as the article bridge; only pendingTrack and pending are used here.
     */
    private final ArticleTrackState getParam;

    private final Application app;

    public CatalogJavascriptInterface(Application app, Handler h, JavascriptCallback j, ArticleTrackState o) {
        this.app = app;
        this.handler = h;
        this.jsListener = j;
        this.getParam = o;
    }

    /**
     * Unlike the article share, the link is built natively from the category, client and product
     * codes, and an unreadable payload shares nothing.
     */
    @JavascriptInterface
    public void shareCatalog(final String json) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                CatalogJsDto catalogJsDto = StaticHelpers.parseCatalogJs(json);
                if (catalogJsDto == null) {
                    return;
                }
                ShareDto shareDto = new ShareDto();
                shareDto.uriText = ActivityTransitions.buildProductUrl(catalogJsDto.categoryCd, catalogJsDto.clientCd, catalogJsDto.productCd);

                // IndustryCodes.getGyoshu maps the category code once for the tap event and again
                // for scProp3.
                TrackingHelper.track(app, new ButtonTapTrack(IndustryCodes.getGyoshu(catalogJsDto.categoryCd), "\u30ab\u30bf\u30ed\u30b0\u8a73\u7d30"));

                shareDto.scProp3 = IndustryCodes.getGyoshu(catalogJsDto.categoryCd);
                shareDto.scProductCd = catalogJsDto.productCd;
                // The catalog id is the client code and the product code, in that order, combined
                // by TrackingHelper.getParametersSemicolon.
                shareDto.scCatalogId = TrackingHelper.getParametersSemicolon(new String[]{catalogJsDto.clientCd, catalogJsDto.productCd});
                shareDto.scClientCd = catalogJsDto.clientCd;
                shareDto.scProp13 = "catalog";

                jsListener.onFinishShare(shareDto);
            }
        });
    }

    /**
     * Product page view; a queued pendingTrack is merged in once and then cleared, as in the
     * article bridge.
     */
    @JavascriptInterface
    public void scTrack(final String json) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                CatalogJsDto catalogJsDto = StaticHelpers.parseCatalogJs(json);
                if (catalogJsDto == null) {
                    return;
                }

                CatalogDetailPage pv = new CatalogDetailPage(catalogJsDto);

                if (getParam.pendingTrack != null) {
                    pv = (CatalogDetailPage) TrackingHelper.overwrite(getParam.pendingTrack, pv);
                    getParam.pendingTrack = null;
                }

                TrackingHelper.track(app, pv);
            }
        });
    }

    /**
     * Toggles the product's clip: how 2 removes it when the client and product pair is already
     * saved, how 1 adds it. The tap event's last argument is true only when adding.
     */
    @JavascriptInterface
    public void clipCatalog(final String json) {
        // Captured outside the Runnable so that ClipController gets this bridge, not the Runnable,
        // as its listener.
        final CatalogClipListener listener = this;
        handler.post(new Runnable() {
            @Override
            public void run() {
                CatalogJsDto catalogJsDto = StaticHelpers.parseCatalogJs(json);

                if (catalogJsDto == null) {
                    return;
                }

                CatalogClipperDto dto = new CatalogClipperDto();
                dto.clientCd = catalogJsDto.clientCd;
                dto.gyoshuCd = catalogJsDto.categoryCd;
                dto.productCd = catalogJsDto.productCd;
                dto.imgPath = catalogJsDto.productImageUrl;

                boolean clipped = AppUtils.isClipCatalogSaved(app, catalogJsDto.clientCd, catalogJsDto.productCd);
                // already clipped: 2 (remove), otherwise 1 (add)
                int how = clipped ? 2 : 1;

                new ClipController(app, listener, dto, how).runClipAction();

                // Tracked as soon as the action starts, before its result is known.
                TrackingHelper.track(app, new ClipButtonTapLink(catalogJsDto.categoryCd, catalogJsDto.clientCd, catalogJsDto.productCd, "\u30ab\u30bf\u30ed\u30b0\u8a73\u7d30", how == 1));
            }
        });
    }

    /**
     * For a signed-out user, refreshes the locally stored clip of this product, found by client
     * and product code, and keeps its stored updTm. It then sets pending and asks the host to
     * redraw its menu, provided the JSON parsed.
     */
    @JavascriptInterface
    public void updateClip(final String json) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                CatalogJsDto catalogJsDto = StaticHelpers.parseCatalogJs(json);
                if (catalogJsDto != null) {

                    CatalogClipperDto dto = new CatalogClipperDto();
                    dto.clientCd = catalogJsDto.clientCd;
                    dto.gyoshuCd = catalogJsDto.categoryCd;
                    dto.productCd = catalogJsDto.productCd;
                    dto.imgPath = catalogJsDto.productImageUrl;

                    if (!AppUtils.isLoggedIn(app)) {
                        ZexyDatabaseHelper helper = new ZexyDatabaseHelper(app, 8);
                        ClientProductImageEntity val = helper.findClipOtameshiCatalog(dto.clientCd, dto.productCd);
                        if (val != null) {
                            // Copy properties
                            ClipOtameshiCatalogDto otameshi = new ClipOtameshiCatalogDto();
                            otameshi.clientCd = dto.clientCd;
                            otameshi.gyoshuCd = dto.gyoshuCd;
                            otameshi.productCd = dto.productCd;
                            otameshi.imgPath = dto.imgPath;
                            otameshi.updTm = val.updTm;

                            // Writes through the helper's own update method rather than the
                            // content resolver call used by the article bridge.
                            helper.updateClipOtameshiCatalog(otameshi);
                        }
                    }

                    getParam.pending = true;
                    if (jsListener != null) {
                        jsListener.onInvalidateMenu();
                    }
                }
            }
        });
    }

    /**
     * Notifies the host on success for every pageType, with no extra Repro event.
     */
    @Override
    public void onSuccess(String clientCd, String productCd, int pageType) {
        if (jsListener == null) {
            return;
        }
        jsListener.onSuccessClip();
    }

    /**
     * Passes the response code through to onErrorClip; it is dropped when there is no host.
     */
    @Override
    public void onError(String clientCd, String productCd, int responseCode, int pageType) {
        if (jsListener == null) {
            return;
        }

        jsListener.onErrorClip(responseCode);
    }

    @Override
    public void onLoad(String clientCd, String productCd, int pageType) {
    }
}
