/*
 * Builds the inquiry record for the lock button on the hall detail screen. Its page name matches
 * the plain inquiry record, but its ID differs.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * ロックボタンからのお問い合わせ用Dto
 * Adobe SiteCatalyst
 */
public class HallInquiryLockDto extends TrackLinkInfo {

    private static final int ID = 10006;
    private static final String NAME = "01.結婚式場:式場詳細 - このフェアに関する問合せ（ボタン押下）";
    private static final String CHANNEL = "01.結婚式場:式場詳細";

    public HallInquiryLockDto(String hanCd, String hallCode, boolean isRp) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "wedding";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // Here prop51 comes from a flag instead of the caller. isRp true gives rp_lockbtn_bf_ask,
        // and false gives bf_lockbtn_bf_ask.
        this.prop51 = isRp ? "rp_lockbtn_bf_ask" : "bf_lockbtn_bf_ask";
        this.eVar51 = "D=c51";
        this.prop4 = hanCd;
        this.prop16 = hanCd;
        this.products = hallCode;
    }
}
