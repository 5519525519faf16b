/*
 * Records a tap whose prop1 and linkName both embed a caller-supplied history keyword, so their
 * values vary per call.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import app.text.AppCommonUtils;

/**
 * 履歴フェア一覧押下
 */
public class HistoryFeatureListLink extends TrackLinkInfo {
    private static final int ID = 2782;
    private static final String EVENT_NAME = "-履歴フェア一覧押下";

    public HistoryFeatureListLink(String historyKeyword) {
        this.id = ID;
        // EVENT_NAME starts with a hyphen, which separates the keyword from the event text once
        // the parts are joined.
        this.prop1 = AppCommonUtils.concatThree("zexy:android:",historyKeyword, EVENT_NAME);
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = AppCommonUtils.concatTwo(historyKeyword,EVENT_NAME);
    }

}
