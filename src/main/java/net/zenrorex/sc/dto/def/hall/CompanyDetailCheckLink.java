/*
 * Fills a tracking record that, unlike the tap links beside it, sets pageName, channel and an
 * events list and never sets isTrackLink, which keeps its inherited value.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

/**
 * 01.結婚式場:クチコミ詳細
 * チャネル：01.結婚式場:式場詳細
 */
public class CompanyDetailCheckLink extends TrackLinkInfo{
    private static final int ID = 26;
    private static final String NAME = "01.結婚式場:クチコミ詳細";
    private static final String CHANNEL = "01.結婚式場:式場詳細";

    public CompanyDetailCheckLink(String areaCode,String hallCode) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "wedding";
        this.prop10 = "kuchikomi";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // The events value is built from the two names prodView and event2 by
        // TrackingHelper.getParametersComma.
        this.events = TrackingHelper.getParametersComma(new String[]{"prodView", "event2"});
        this.prop4 = areaCode;
        this.prop16 = areaCode;
        // The hall code goes into products as is, with no helper formatting, while areaCode is
        // copied into both prop4 and prop16.
        this.products = hallCode;
    }


}
