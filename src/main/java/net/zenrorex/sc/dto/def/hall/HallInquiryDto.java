/*
 * Builds the page-view record for an inquiry about a fair from the hall detail screen. It carries
 * the region code, hall code and a campaign tag from the caller.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * お問合せ用のDto
 * Adobe SiteCatalyst
 */
public class HallInquiryDto extends TrackLinkInfo {

    private static final int ID = 10012;
    private static final String NAME = "01.結婚式場:式場詳細 - このフェアに関する問合せ（ボタン押下）";
    private static final String CHANNEL = "01.結婚式場:式場詳細";

    public HallInquiryDto(String hanCd, String hallCode, String campaignTagValue) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "wedding";
        this.prop4 = hanCd;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // The campaign tag goes into prop51 unchanged, while eVar51 always gets the fixed string
        // D=c51.
        this.prop51 = campaignTagValue;
        this.eVar51 = "D=c51";
        this.prop16 = hanCd;
        this.products = hallCode;
    }
}
