/*
 * Records the search tap after area conditions are chosen, as a tracked link with an optional area
 * value.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 【SiteCatalyst取得：結婚式場】エリア条件選択の検索タップ
 */
public class VenueSearchByAreaPage extends TrackLinkInfo {
    private static final int ID = 2673;
    private static final String NAME = "結婚式場:エリアから探す - エリア条件選択 - 検索タップ";

    /**
     * コンストラクタ
     *
     * @param areaId prop65 に設定する値(-1 なら設定しない)
     */
    public VenueSearchByAreaPage(int areaId) {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        isTrackLink = true;
        linkName = NAME;
        // -1 is the "no area" marker. For example, areaId 13 gives prop65 "13", while -1 leaves
        // prop65 untouched.
        if (areaId != -1) {
            prop65 = String.valueOf(areaId);
        }
    }
}
