/*
 * Fixed link-event record for the condition-change tap on the bridal fair list when the search
 * finds no results; it takes no input.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class BridalHallZeroHitPage extends TrackLinkInfo {

    private static final int ID = 3761;
    private static final String NAME = "結婚式場:ブライダルフェア一覧 - （0件ヒット）条件変更タップ";

    /**
     * コンストラクタ
     */
    public BridalHallZeroHitPage() {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        linkName = NAME;
        isTrackLink = true;
    }
}
