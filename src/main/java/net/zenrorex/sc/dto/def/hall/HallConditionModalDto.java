/*
 * Builds the tracking record for the hall list condition-change modals. The switch on the category
 * picks the id, page name and prop1 for one of five modals. The fields after the switch are shared
 * by all five.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.dto.hall.ClientTkchMCategory;
import net.Zenrorex.sc.IndustryCodes;
import net.Zenrorex.sc.TrackingHelper;

public class HallConditionModalDto extends TrackLinkInfo {

    private static final String NAME_CHARGE = "01.結婚式場:式場一覧 - 予算条件変更モーダル";
    private static final String NAME_HALL_TYPE = "01.結婚式場:式場一覧 - 会場タイプ条件変更モーダル";
    private static final String NAME_GUEST = "01.結婚式場:式場一覧 - ゲスト人数条件変更モーダル";
    private static final String NAME_KODAWARI = "01.結婚式場:式場一覧 - こだわり条件変更モーダル";
    private static final String NAME_WEDDING_STYLE = "01.結婚式場:式場一覧 - 挙式スタイル条件変更モーダル";
    private static final String CHANNEL = "01.結婚式場:式場一覧";

    /**
     * A null clientTkchMCategory makes the enum switch throw NullPointerException.
     */
    public HallConditionModalDto(String gyoshu, String hanCode,
                                 ClientTkchMCategory clientTkchMCategory) {
        // Each case sets id, pageName and prop1 together. A constant with no case here leaves all
        // three at their inherited values.
        switch (clientTkchMCategory) {
            case CHARGE:
                id = 3782;
                pageName = NAME_CHARGE;
                prop1 = "zexy:android:" + NAME_CHARGE;
                break;
            case HALL_TYPE:
                id = 3780;
                pageName = NAME_HALL_TYPE;
                prop1 = "zexy:android:" + NAME_HALL_TYPE;
                break;
            case GUEST:
                id = 3781;
                pageName = NAME_GUEST;
                prop1 = "zexy:android:" + NAME_GUEST;
                break;
            case KODAWARI:
                id = 3784;
                pageName = NAME_KODAWARI;
                prop1 = "zexy:android:" + NAME_KODAWARI;
                break;
            case WEDDING_STYLE:
                id = 3783;
                pageName = NAME_WEDDING_STYLE;
                prop1 = "zexy:android:" + NAME_WEDDING_STYLE;
                break;
        }

        this.channel = CHANNEL;
        // prop3 and prop4 come from lookups on gyoshu and hanCode rather than from fixed strings.
        prop3 = IndustryCodes.getGyoshu(gyoshu);
        prop4 = TrackingHelper.getHanCdParam(hanCode);
        prop11 = "D=ch";
        prop12 = "D=pageName";
        // This copies prop4, so it must stay after the line that sets prop4.
        prop16 = prop4;
    }

}
