/*
 * Builds a link-tracking record for a tap on a company cassette image in the wedding-venue feed.
 * Its label and prop26 depend on the slider's item type. One of four branches on dto.type sets the
 * local name and prop26. The shared tail then stores them together with constant props and the
 * feed type derived from code "10".
 */
package app.tracking;

import app.param.base.TrackLinkInfo;
import app.text.AppCommonUtils;
import net.Zenrorex.dto.home.ClientSliderDto;
import net.Zenrorex.dto.home.HobbiesClientSliderDto;
import net.Zenrorex.dto.home.HomeDto;
import net.Zenrorex.sc.TrackingHelper;

/**
 * 結婚式場フィード - 個社カセット画像リンクタップ（レコメンド_（%s））　id=30091
 */
public class FeedSliderLink extends TrackLinkInfo {
    private static final int ID = 30091;
    private static final String NAME = "結婚式場フィード - 個社カセット画像リンクタップ（レコメンド_（%s））";
    private static final String NAME_HOBBIES = "結婚式場フィード - 個社カセット画像リンクタップ（レコメンド_%s）";

    public FeedSliderLink(ClientSliderDto dto) {
        String keyWord = null;
        String hobiesCode = null;

        // フィード区分
        String feedType = TrackingHelper.getFeedKbnStr("10");

        String name = null;
        String prop26 = null;

        // For history, keyword K yields "…画像リンクタップ（レコメンド_（K））" with doubled parentheses. The
        // ranking branch uses the same shape, while the other two branches use a single pair.
        if (HomeDto.HOME_ITEM_TYPE.HISTORY == dto.type) {
            // 閲覧履歴フィールド用
            keyWord = TrackingHelper.getHomeKwd(dto);
            name = AppCommonUtils.concatThree("結婚式場フィード - 個社カセット画像リンクタップ（レコメンド_（", keyWord, "））");
            prop26  = TrackingHelper.getProp26Home(dto.type);
        }
        // 気分・趣味フィールドか
        else if (HomeDto.HOME_ITEM_TYPE.FEELING_TASTE == dto.type && dto instanceof HobbiesClientSliderDto) {
            // 気分・趣味フィールド用
            hobiesCode = ((HobbiesClientSliderDto) dto).feelingWordLogCd;
            // This is reached only if the dto is FEELING_TASTE and also a HobbiesClientSliderDto.
            // With feeling word code C, the label ends "レコメンド_C）" and prop26 is "slider_C".
            name = AppCommonUtils.concatThree("結婚式場フィード - 個社カセット画像リンクタップ（レコメンド_", hobiesCode, "）");
            prop26  = "slider_" + hobiesCode;
        }
        else if (HomeDto.HOME_ITEM_TYPE.TODOFUKEN_RANKING == dto.type) {
            // 都道府県ランキングは Propには出力しない
            keyWord = TrackingHelper.getHomeKwd(dto);
            name = AppCommonUtils.concatThree("結婚式場フィード - 個社カセット画像リンクタップ（レコメンド_（", keyWord, "））");
            // Ranking keeps its keyword in the label, but prop26 is left null and is copied as
            // null below.
            prop26 = null;
        }
        // 上記3つ以外
        else {
            // All remaining cases land here, including a FEELING_TASTE dto that is not a
            // HobbiesClientSliderDto. They use the home keyword with a single pair of parentheses.
            keyWord = TrackingHelper.getHomeKwd(dto);
            name = AppCommonUtils.concatThree("結婚式場フィード - 個社カセット画像リンクタップ（レコメンド_", keyWord, "）");
            prop26 = TrackingHelper.getProp26Home(dto.type);
        }

        id = ID;
        prop1 = "weddingapp:android:" + name;
        prop2 = "D=pageName";
        prop11 = "D=ch";
        prop12 = "D=pageName";
        // "this." is required because the local prop26 hides the inherited field. Without it the
        // local would be assigned to itself and the field left unchanged.
        this.prop26 = prop26;
        prop68 = feedType;
        this.eVar68 = feedType;
        linkName = name;
        isTrackLink = true;
    }
}
