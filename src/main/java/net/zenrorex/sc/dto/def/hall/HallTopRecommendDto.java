/*
 * Builds a link-tracking event for tapping a recommended company in the top free-word suggestions.
 * prop4 comes from the HanDto, while prop16 comes from prefCd.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.sc.IndustryCodes;

public class HallTopRecommendDto extends TrackLinkInfo {
    private static final String NAME = "01.結婚式場:トップ - フリーワードサジェストタップ（おすすめ個社）";
    private static final int ID = 30202;

    public HallTopRecommendDto(String gyoshu, String prefCd, HanDto hanDto, String companyId) {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        prop3 = IndustryCodes.getGyoshu(gyoshu);
        // With no hanDto, prop4 stays unset. When a hanDto is given, its hanCd must not be null,
        // because equals is called on it.
        if (hanDto != null) {
            // RESORT の場合は prop4 を設定しない
            if (hanDto.hanCd.equals("RESORT") == false) {
                prop4 = AppUtils.toRegionSlug(hanDto.hanCd);
            }
        }
        prop16 = AppUtils.toRegionSlug(prefCd);
        prop25 = companyId;
        linkName = NAME;
        isTrackLink = true;
    }

}
