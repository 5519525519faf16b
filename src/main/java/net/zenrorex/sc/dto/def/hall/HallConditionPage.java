/*
 * Builds page-level fields from caller values alone: id, pageName and channel are passed in, and
 * the industry and region come from gyoshuCd and hanCd.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;
import net.Zenrorex.sc.IndustryCodes;

/**
 * 条件変更モーダルのページ表示（ページ名・チャネル・IDは呼び出し元が指定する）
 */
public class HallConditionPage extends TrackLinkInfo {

    public HallConditionPage(String gyoshuCd, String hanCd, String pageName, String channel, int id) {
        this.id = id;
        this.pageName = pageName;
        this.channel = channel;
        this.prop1 = "zexy:android:" + pageName;
        this.prop2 = "D=pageName";
        // prop3 takes whatever IndustryCodes.getGyoshu returns for the code, so it varies with
        // gyoshuCd rather than being fixed text.
        this.prop3 = IndustryCodes.getGyoshu(gyoshuCd);
        // The resort han has no region slug, so prop4 stays unset for it.
        if (!"RESORT".equals(hanCd)) {
            this.prop4 = AppUtils.toRegionSlug(hanCd);
        }
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
    }
}
