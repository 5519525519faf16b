/*
 * Records a date-tab swipe event carrying region, hall code and fair date. The hall code is reused
 * to build the products string, so construction order matters.
 */
package net.Zenrorex.sc.dto.def.hall;

import net.Zenrorex.sc.TrackingHelper;
import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;

/**
 * 個社ブライダルフェア一覧 - 日付タブスワイプ
 */
public class CompanyBrochureListLink extends TrackLinkInfo {
    private static final int ID = 30235;
    private static final String NAME = "個社ブライダルフェア一覧 - 日付タブスワイプ";

    public CompanyBrochureListLink(String areaCode,String hallCode,String fairDate) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "wedding";
        this.prop4 = AppUtils.toRegionSlug(areaCode);
        // Copies the already converted prop4, so prop16 and prop4 always match; it must run after
        // prop4 is assigned.
        this.prop16 = this.prop4;
        this.prop25 = hallCode;
        this.prop26 = fairDate;
        // Reads this.prop25, so hallCode has to be assigned before this step or products would be
        // built from null.
        this.products = TrackingHelper.getParametersSemicolon(true, new String[]{this.prop25});
        this.linkName = NAME;
        this.isTrackLink = true;
    }
}
