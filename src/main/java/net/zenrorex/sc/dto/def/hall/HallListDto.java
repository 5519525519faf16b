/*
 * Page-view record for the venue list that counts event1 and can mark that the first-half modal
 * was shown. The four-argument constructor delegates to the three-argument one, then sets prop52.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.IndustryCodes;
import net.Zenrorex.sc.TrackingHelper;

/**
 * 挙式<br/>
 * 式場一覧ページの閲覧<br/>
 */
public class HallListDto extends TrackLinkInfo {

    private static final int ID = 16;
    private static final String NAME = "01.結婚式場:式場一覧";
    private static final String CHANNEL = "01.結婚式場:式場一覧";

    public HallListDto(String hanCd, String gyoshuCd, boolean isFirstHalfModal) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = IndustryCodes.getGyoshu(gyoshuCd);
        this.prop4 =TrackingHelper.getHanCdParam(hanCd);
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop16 = this.prop4;
        // When isFirstHalfModal is false, this constructor never assigns prop26.
        if (isFirstHalfModal) {
            this.prop26 = "first_half_modal";
        }
        this.events = TrackingHelper.getParametersComma("event1");
    }

    public HallListDto(String hanCd, String gyoshuCd, String eVar52, boolean isFirstHalfModal) {
        this(hanCd, gyoshuCd, isFirstHalfModal);
        // The parameter is named eVar52 but is stored in prop52, the same field that AreaSearchDto
        // fills from c52.
        this.prop52 = eVar52;
    }
}
