/*
 * Builds a page-view style tracking record for a bridal fair detail screen. It sets pageName and
 * channel rather than linkName, and it does not set isTrackLink. The four-argument constructor
 * fills every field, and the five-argument one delegates to it before adding a page classification
 * in prop52.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

public class BridalFairDetailLink extends TrackLinkInfo {
    /**
     * プロダクトID
     */
    private static final int ID = 10015;
    /**
     * ページ名
     */
    private static final String NAME = "01.結婚式場:式場詳細 - ブライダルフェア";
    /**
     * チャンネル
     */
    private static final String CHANNEL = "01.結婚式場:式場詳細";

    public BridalFairDetailLink(String shopId, String fairId, String pdfUrl, String siteCode) {
        super();
        this.id = BridalFairDetailLink.ID;
        this.pageName = BridalFairDetailLink.NAME;
        this.channel = BridalFairDetailLink.CHANNEL;
        this.prop1 = "zexy:android:" + BridalFairDetailLink.NAME;
        this.prop3 = "wedding";
        this.prop10 = "fair";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop24 = pdfUrl;
        this.eVar24 = "D=c24";
        this.eVar52 = siteCode;
        this.events = TrackingHelper.getParametersComma(new String[]{"prodView", "event2"});
        // The shop id is written to both prop4 and prop16, and the fair id goes into products.
        this.prop4 = shopId;
        this.prop16 = shopId;
        this.products = fairId;
    }

    public BridalFairDetailLink(String shopId, String fairId, String pageKbn, String pdfUrl, String siteCode) {
        // The delegated constructor runs first, so prop52 is the only field this overload adds on
        // top of it.
        this(shopId, fairId, pdfUrl, siteCode);
        this.prop52 = pageKbn;
    }
}
