/*
 * Records the fair-reservation button press on the venue detail screen, storing the caller's area
 * and cluster codes unchanged.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 挙式<br/>
 * 式場詳細 - フェア予約申し込み（ボタン押下）<br>
 */
public class FairReservationDto extends TrackLinkInfo {

    private static final int ID = 10004;
    private static final String NAME = "01.結婚式場:式場詳細 - フェア予約申し込み（ボタン押下）";
    private static final String CHANNEL = "01.結婚式場:式場詳細";

    public FairReservationDto(String hanCd, String clusterCd, boolean isLocked) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "wedding";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // isLocked selects one of two fixed labels for prop51. eVar51 receives the literal
        // "D=c51", not a copy of the label.
        this.prop51 = isLocked ? "rp_lockbtn_bf_web" : "bf_lockbtn_bf_web";
        this.eVar51 = "D=c51";
        this.prop4 = hanCd;
        this.prop16 = hanCd;
        this.products = clusterCd;
    }
}
