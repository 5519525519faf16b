/*
 * Builds a link hit from a region value and a products string that the caller has already
 * formatted, storing them without conversion.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 01.結婚式場:式場詳細 - 問合せ入力ボタン押下
 */
public class EntryForInquiryButtonLink extends TrackLinkInfo {
    private static final int ID = 45018;
    private static final String NAME = "01.結婚式場:式場詳細 - 問合せ入力ボタン押下";

    public EntryForInquiryButtonLink(String prop4, String products) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop3 = "wedding";
        this.prop4 = prop4;
        // prop16 gets the same value as prop4, taken from the constructor argument.
        this.prop16 = prop4;
        this.products = products;
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
