/*
 * Fixed link-event record for pressing the this-weekend reservable fair entry in the experience
 * report; prop11 and prop12 get the literal strings D=ch and D=pageName.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class ExperienceReportPage extends TrackLinkInfo {

    private static final int ID = 30205;
    private static final String NAME = "体験者レポート-今週末予約可能フェア押下";

    /**
     * コンストラクタ
     */
    public ExperienceReportPage() {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        prop11 = "D=ch";
        prop12 = "D=pageName";
        linkName = NAME;
        isTrackLink = true;
    }
}
