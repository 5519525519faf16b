/*
 * Builds a link hit from values the caller has already formatted: prop4, products and category are
 * stored without conversion, and isEvent2 decides whether events is set.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 01.結婚式場:式場詳細 - フォト - 写真詳細
 */
public class ClientPhotoDetailScDto extends TrackLinkInfo {
    private static final int ID = 45015;
    private static final String NAME = "01.結婚式場:式場詳細 - フォト - 写真詳細";

    public ClientPhotoDetailScDto(String prop4, String products, String category, boolean isEvent2) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop3 = "wedding";
        this.prop4 = prop4;
        this.products = products;
        // The category goes into prop26; a null category leaves it null.
        this.prop26 = category;
        // 商品閲覧として数える場合だけ prodView,event2 を送る
        if (isEvent2) {
            this.events = "prodView,event2";
        }
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
