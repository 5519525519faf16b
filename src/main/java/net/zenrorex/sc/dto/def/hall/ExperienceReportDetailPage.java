/*
 * Fills the inherited tracking fields for the experience report detail screen, using fixed
 * constants plus the given hall code and name. Unlike the link classes in this package, it sets
 * pageName and channel and does not assign isTrackLink.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

/**
 * 【SiteCatalyst取得：結婚式場】体験者レポート詳細画面
 */
public class ExperienceReportDetailPage extends TrackLinkInfo {

    private static final int ID = 24;
    private static final String CHANNEL = "01.結婚式場:式場詳細";
    private static final String NAME = "01.結婚式場:体験者レポート詳細";

    public ExperienceReportDetailPage(String hanCd, String hanName) {
        id = ID;
        pageName = NAME;
        channel = CHANNEL;
        prop1 = "zexy:android:" + "01.体験者レポート詳細";
        prop2 = "D=pageName";
        prop3 = "wedding";
        prop4 = hanCd;
        prop10 = "exp";
        prop11 = "D=ch";
        prop12 = "D=pageName";
        // events gets whatever the helper builds from the two fixed names "prodView" and "event2".
        // The hall code is stored in both prop4 and prop16, and the hall name goes into products.
        events = TrackingHelper.getParametersComma(new String[]{"prodView", "event2"});
        prop16 = hanCd;
        products = hanName;
    }
}
