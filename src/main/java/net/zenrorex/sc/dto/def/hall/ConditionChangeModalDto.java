/*
 * Page-view record for the condition-change modal over the venue list. The page name names the
 * modal, while the channel is the venue-list name, so the modal reports under the list's channel.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.IndustryCodes;
import net.Zenrorex.sc.TrackingHelper;

/**
 * <br/> ID : 3777
 * <br/> 条件変更モーダル
 */
public class ConditionChangeModalDto extends TrackLinkInfo {

    private static final int ID = 3777;
    private static final String NAME = "01.結婚式場:式場一覧 - 条件変更モーダル";
    private static final String CHANNEL = "01.結婚式場:式場一覧";

    public ConditionChangeModalDto(String clusterCd, String hanCd) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = IndustryCodes.getGyoshu(clusterCd);
        this.prop4 = TrackingHelper.getHanCdParam(hanCd);
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // prop16 copies prop4 after the helper has set it, so both carry the same converted area
        // value.
        this.prop16 = this.prop4;
    }
}
