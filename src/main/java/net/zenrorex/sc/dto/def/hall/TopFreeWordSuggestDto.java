/*
 * Link-tap record for picking a company from the top screen's free-word suggestions. It carries
 * the industry, the chosen area, the area condition and the typed word.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.sc.IndustryCodes;

/**
 * 結婚式場<br>
 * トップ - フリーワードサジェストタップ（個社）
 */
public class TopFreeWordSuggestDto extends TrackLinkInfo {

    private static final int ID = 30147;
    private static final String NAME = "01.結婚式場:トップ - フリーワードサジェストタップ（個社）";

    public TopFreeWordSuggestDto(String gyoshuCd,
                                 String areaAllCondition,
                                 String nameWordCondition,
                                 HanDto hanDto) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = IndustryCodes.getGyoshu(gyoshuCd);
        // A null hanDto leaves prop4 unset, while prop16 is still filled from areaAllCondition, so
        // the two region props can differ.
        if (hanDto != null) {
            this.prop4 = AppUtils.toRegionSlug(hanDto.hanCd);
        }
        this.prop16 = AppUtils.toRegionSlug(areaAllCondition);
        this.prop25 = nameWordCondition;
        this.linkName = NAME;
        this.isTrackLink = true;
    }
}
