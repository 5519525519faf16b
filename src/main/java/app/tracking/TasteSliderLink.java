/*
 * Builds a link-tracking record for the home taste slider. Its label lists the keywords of the
 * displayed home items joined by underscores. getHobbiesKwd maps each item to a keyword, and the
 * constructor joins them into one label used as both prop1 suffix and linkName.
 */
package app.tracking;

import android.text.TextUtils;

import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.dto.home.HomeDto;
import net.Zenrorex.dto.home.HomeFeelingTasteDto;

/**
 * ホーム - 趣味嗜好スライダー　id=30307
 */
public class TasteSliderLink extends TrackLinkInfo {
    private static final int ID = 30307;
    private static final String NAME = "ホーム - 趣味嗜好スライダー%s";

    public TasteSliderLink(List<HomeDto> homeDtoList, String prop4ScreenId, String fairCode) {

        // An empty list gives the bare label. Otherwise a RECOMMEND item followed by a taste item
        // with code C gives "ホーム - 趣味嗜好スライダーrec_C", with no separator before the first keyword.
        String name = AppUtils.isCollectionEmpty(homeDtoList)
                ? "ホーム - 趣味嗜好スライダー"
                : "ホーム - 趣味嗜好スライダー" + TextUtils.join("_", getHobbiesKwd(homeDtoList));
        id = ID;
        prop1 = "weddingapp:android:" + name;
        prop3 = "wedding";
        // prop4 is derived from the screen id through AppUtils.toRegionSlug.
        prop4 = AppUtils.toRegionSlug(prop4ScreenId);
        // prop8 is assigned only for a non-empty fair code, so null or "" leaves the inherited
        // value alone.
        if(!TextUtils.isEmpty(fairCode)) {
            prop8 = fairCode;
        }
        linkName = name;
        isTrackLink = true;
    }

    /**
     * 表示された気分・趣味のキーワード一覧を返す（レコメンドは "rec"）
     */
    private List<String> getHobbiesKwd(List<HomeDto> homeDtoList) {
        ArrayList<String> list = new ArrayList<>();
        for (HomeDto homeDto : homeDtoList) {
            // RECOMMEND is tested first, so a RECOMMEND item of the taste class still yields
            // "rec". Items matching neither test add nothing, so the list can be shorter than the
            // input or empty, which yields a label ending in the slider name.
            if (HomeDto.HOME_ITEM_TYPE.RECOMMEND == homeDto.type) {
                list.add("rec");
            } else if (homeDto instanceof HomeFeelingTasteDto) {
                HomeFeelingTasteDto hobiesDto = (HomeFeelingTasteDto) homeDto;
                list.add(hobiesDto.feelingWordLogCd);
            }
        }
        return list;
    }


}
