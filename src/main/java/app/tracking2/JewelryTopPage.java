/*
 * Fills a TrackLinkInfo for the jewelry top page in its constructor; an area code, when given,
 * switches on an extra event and campaign value.
 */
package app.tracking2;

import app.common.MiscUtils;
import app.param.base.TrackLinkInfo;

public class JewelryTopPage extends TrackLinkInfo {
    private static final int ID = 116;
    private static final String NAME = "02.ジュエリー:トップ";
    private static final String CHANNEL = "02.ジュエリー:トップ";

    public JewelryTopPage(String tracking, String via, String userId, String anaAreaCode, String campaignCode, String utmParameter) {
        super();
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "ring";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop15 = via;
        this.eVar13 = via;
        this.prop4 = tracking;
        this.prop16 = userId;
        // A fixed value that no other page shown here sets.
        this.eVar50 = "jewelry";
        // eVar7, events and campaign are set only when anaAreaCode passes MiscUtils.isNotBlank;
        // otherwise campaignCode is ignored and all three keep their values from super().
        if (MiscUtils.isNotBlank(anaAreaCode)) {
            this.eVar7 = anaAreaCode;
            this.events = "event33";
            this.campaign = campaignCode;
        }
        this.prop52 = utmParameter;
    }
}
