/*
 * Link-tap record for tapping the fair preview in the feeling-search result list. It is built
 * exactly like FeelingSearchCompanyCatalogDto except for the id and name.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

/**
 * 式場感性検索結果一覧 - フェア染み出しタップ
 */
public class FeelingSearchFairTapDto extends TrackLinkInfo {

    private static final int ID = 2799;
    private static final String NAME = "01.結婚式場:式場感性検索結果一覧 - フェア染み出しタップ";

    public FeelingSearchFairTapDto(String searchCondition, int position) {
        this.id = ID;
        this.products = TrackingHelper.getParametersSemicolon(true, searchCondition);
        this.linkName = NAME;
        this.isTrackLink = true;
        this.prop1 = "zexy:android:" + NAME;
        // Position 12 gives "feeling_search_list_012". This prefix and padding match
        // FeelingSearchCompanyCatalogDto's prop31.
        this.prop31 = "feeling_search_list_" + String.format("%03d", position);
    }
}
