/*
 * Records the fair-reservation button press on the venue detail screen under its own id, with a
 * fixed page name, channel and industry.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 挙式</br>
 * 式場詳細 - フェア予約申し込み（ボタン押下）</br>
 */
public class WeddingFairDetailDto extends TrackLinkInfo {
    private static final int ID = 10010;
    private static final String NAME = "01.結婚式場:式場詳細 - フェア予約申し込み（ボタン押下）";
    private static final String CHANNEL = "01.結婚式場:式場詳細";

    public WeddingFairDetailDto(String hanCd, String gyoshuCd, String clusterCd) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "wedding";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // Here clusterCd goes to prop51 and gyoshuCd to products, whereas FairReservationDto puts
        // a button label in prop51 and clusterCd in products.
        this.prop51 = clusterCd;
        this.eVar51 = "D=c51";
        this.prop4 = hanCd;
        this.prop16 = hanCd;
        this.products = gyoshuCd;
    }
}
