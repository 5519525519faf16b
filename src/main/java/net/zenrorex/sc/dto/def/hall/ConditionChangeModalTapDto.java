/*
 * Link-tap record for a tap in the condition-change modal. It sets no pageName, channel, prop3 or
 * prop4, and puts the converted area slug only into prop16.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;

/**
 * 式場一覧 - 条件変更モーダルタップ
 */
public class ConditionChangeModalTapDto extends TrackLinkInfo {
    private static final int ID = 30211;
    private static final String NAME = "01.結婚式場:式場一覧 - 条件変更モーダルタップ";

    public ConditionChangeModalTapDto(String hanCd) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop16 = AppUtils.toRegionSlug(hanCd);
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
