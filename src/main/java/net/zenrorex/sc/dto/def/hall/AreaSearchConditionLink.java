/*
 * Builds the link-tracking record for a tap that changes the hall list search conditions. It picks
 * id and name from the resource id of the view that was tapped.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.R;

/**
 * 結婚式場:式場一覧の条件変更タップ
 *
 */
public class AreaSearchConditionLink extends TrackLinkInfo {

    private static final String NAME_HEADER = "01.結婚式場:式場一覧（ヘッダー条件変更）タップ";

    private static final String NAME_NOT_FOUND = "01.結婚式場:式場一覧（0件ヒット条件変更）タップ";

    private static final String NAME_AREA_TEXT = "結婚式場:式場一覧 - (上)エリア条件染み出しの「テキストリンク」タップ";

    public AreaSearchConditionLink(final int resId) {
        // Two resource ids share the header entry. For any other resId the switch sets nothing, so
        // id, prop1 and linkName are not set here.
        switch (resId) {
            case R.id.notfound_button:
                id = 2791;
                prop1 = "zexy:android:" + NAME_NOT_FOUND;
                linkName = NAME_NOT_FOUND;
                break;

            case R.id.menu_item_with_text:
            case R.id.hall_area_condition_search_bar:
                id = 2786;
                prop1 = "zexy:android:" + NAME_HEADER;
                linkName = NAME_HEADER;
                break;

            case R.id.search_client_area:
                id = 3770;
                prop1 = "zexy:android:" + NAME_AREA_TEXT;
                linkName = NAME_AREA_TEXT;
                break;
        }
        prop11 = "D=ch";
        prop12 = "D=pageName";
        isTrackLink = true;
    }
}
