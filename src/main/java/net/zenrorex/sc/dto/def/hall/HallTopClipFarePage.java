/*
 * Fixed link-event record for pressing the clipped fair list on the hall top screen; it sets only
 * id, prop1, link name and the link flag.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class HallTopClipFarePage extends TrackLinkInfo {

    private static final int ID = 30292;
    private static final String NAME = "結婚式場トップ - クリップフェア一覧押下";

    /**
     * コンストラクタ
     */
    public HallTopClipFarePage() {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        linkName = NAME;
        isTrackLink = true;
    }
}
