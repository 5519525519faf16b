/*
 * Records a tap on the tab switch in the experience reports section as a tracked link. It takes no
 * arguments, so every instance carries the same id, name and prop values.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 【SiteCatalyst取得：結婚式場】式場詳細 - 体験者レポート - 切り替えタブ押下
 */
public class ExperienceReportTabPage extends TrackLinkInfo {

    private static final int ID = 30217;
    private static final String NAME = "01.結婚式場:式場詳細 - 体験者レポート - 切り替えタブ押下";

    public ExperienceReportTabPage() {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        prop11 = "D=ch";
        prop12 = "D=pageName";
        isTrackLink = true;
        linkName = NAME;
    }
}
