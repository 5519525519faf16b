/*
 * Records the cancellation-fee page view inside the venue detail screen. It reads the industry,
 * area and cluster codes straight from a ClientDto, which therefore must not be null.
 */
package net.Zenrorex.sc.dto.def.hall;

import android.text.TextUtils;

import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;
import net.Zenrorex.dto.hall.ClientDto;
import net.Zenrorex.sc.IndustryCodes;

/**
 * 結婚式場<br/>
 * キャンセル料金（式場詳細内）<br/>
 */
public class CancelFeeDto extends TrackLinkInfo {
    private static final int ID = 30344;
    private static final String NAME = "01.結婚式場:式場詳細 - キャンセル料金";
    private static final String CHANNEL = "01.結婚式場:式場詳細 - キャンセル料金";

    public CancelFeeDto(ClientDto clientDto) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop3 = IndustryCodes.getGyoshu(clientDto.gyoshuCd);
        this.prop4 =  AppUtils.toRegionSlug(clientDto.hanCd);
        // prop43 stays unset when clusterCd is null or empty, since TextUtils.isEmpty covers both
        // cases.
        if (!TextUtils.isEmpty(clientDto.clusterCd)) {
            this.prop43 = clientDto.clusterCd;
        }
    }
}
