/*
 * Records a photo-filter tap. The fixed ID, name and track-link flag are set first, then the
 * chosen category label is mapped to a short prop14 code.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 01.結婚式場:式場詳細 - フォト - 今週末予約可能フェア押下
 */
public class HallDetailPhotoFilterLink extends TrackLinkInfo {
    private static final int ID = 4704;
    private static final String NAME = "01.結婚式場:式場詳細 - フォト - 今週末予約可能フェア押下";

    public HallDetailPhotoFilterLink(String category) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.linkName = NAME;
        this.isTrackLink = true;

        this.prop14 = convertToProp14(category);
    }

    // Maps the photo category label to its prop14 value
    private String convertToProp14(String category){
        // Matching is exact String equality, so "すべて" gives photo_all and any unlisted label,
        // including an empty one, yields photo_product. A null category throws
        // NullPointerException, since a switch on a String calls hashCode.
        switch (category){
            case "衣裳すべて":
                return "photo_dress";
            case "挙式会場すべて":
                return "photo_weddingHall";
            case "料理・ケーキすべて":
                return "photo_dish";
            case "すべて":
                return "photo_all";
            case "披露パーティすべて":
                return "photo_party";
            case "付帯設備すべて":
                return "photo_facility";
            case "ロケーションすべて":
                return "photo_location";
            case "その他すべて":
                return "photo_others";
            default:
                return "photo_product";
        }
    }
}
