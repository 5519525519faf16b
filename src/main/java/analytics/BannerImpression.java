/*
 * Builds a link-tracking event whose linkName is NAME and whose prop1 is the prefix plus NAME, and
 * which also carries a region slug and the caller's impression value.
 */
package analytics;

import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;

import net.Zenrorex.dto.hall.HanDto;

/**
 * ホーム バナースライダーのバナー表示
 */
public class BannerImpression extends TrackLinkInfo {
    private static final int ID = 44101;
    private static final String NAME = "ホーム_バナースライダー表示";

    /**
     * @param han 保存された版（未保存の場合はnull）
     * @param impression 表示されたバナーの計測値
     */
    public BannerImpression(HanDto han, String impression) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "wedding";
        // prop4 is set only for a non-null han. With null it keeps whatever TrackLinkInfo gave it,
        // while prop26 still takes the impression as passed, null included.
        if (han != null) {
            this.prop4 = AppUtils.toRegionSlug(han.hanCd);
        }
        this.prop26 = impression;
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
