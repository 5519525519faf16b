/*
 * Fixed link-event record for pressing the history fair list on the hall top screen; it sets only
 * id, prop1, link name and the link flag.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class HallTopHistoryFarePage extends TrackLinkInfo {

    private static final int ID = 30291;
    private static final String NAME = "結婚式場トップ - 履歴フェア一覧押下";

    /**
     * コンストラクタ
     */
    public HallTopHistoryFarePage() {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        linkName = NAME;
        isTrackLink = true;
    }
}
