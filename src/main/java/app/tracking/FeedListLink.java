/*
 * Builds a link-tracking record for a tap on a company cassette list link in the wedding-venue
 * feed. Its label embeds the type code of the home item passed in, and its feed-type value comes
 * from code "10".
 */
package app.tracking;

import app.param.base.TrackLinkInfo;
import app.home2.HomeItemTypeNames;
import app.text.AppCommonUtils;
import net.Zenrorex.dto.home.HomeDto;
import net.Zenrorex.sc.TrackingHelper;

/**
 * 結婚式場フィード - 個社カセット一覧リンクタップ（レコメンド_（%s））　id=30159
 */
public class FeedListLink extends TrackLinkInfo {
    private static final int ID = 30159;
    private static final String NAME = "結婚式場フィード - 個社カセット一覧リンクタップ（レコメンド_（%s））";

    public FeedListLink(HomeDto.HOME_ITEM_TYPE type) {
        // フィード区分
        String feedType = TrackingHelper.getFeedKbnStr("10");
        // The label is built by concatenation, so a type code X gives "結婚式場フィード -
        // 個社カセット一覧リンクタップ（レコメンド_（X））". The same string becomes the suffix of prop1 and the
        // linkName.
        String name = AppCommonUtils.concatThree("結婚式場フィード - 個社カセット一覧リンクタップ（レコメンド_（", HomeItemTypeNames.typeCodeOf(type), "））");
        id = ID;
        prop1 = "weddingapp:android:" + name;
        prop2 = "D=pageName";
        // prop26 depends on the item type alone. prop68 and eVar68 below both receive the same
        // feedType string.
        prop26 = TrackingHelper.getProp26Home(type);
        // 個社カセットリンク
        this.prop68 = feedType;
        this.eVar68 = feedType;
        this.linkName = name;
        isTrackLink = true;
    }
}
