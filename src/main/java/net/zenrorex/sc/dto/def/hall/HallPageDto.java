/*
 * Generic page-view record whose id, page name and channel all come from the caller. Industry and
 * area are converted with the same helpers as the list screens.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.IndustryCodes;
import net.Zenrorex.sc.TrackingHelper;

/**
 * ページ名・チャンネルを指定するページ閲覧</br>
 */
public class HallPageDto extends TrackLinkInfo {

    public HallPageDto(String clusterCd, String hanCd, String pageName,String channel, int id) {
        this.id = id;
        this.pageName = pageName;
        this.channel = channel;
        // prop1 is built from the pageName argument, so a null pageName yields
        // "zexy:android:null".
        this.prop1 = "zexy:android:" + pageName;
        this.prop3 = IndustryCodes.getGyoshu(clusterCd);
        this.prop4 = TrackingHelper.getHanCdParam(hanCd);
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop16 = this.prop4;
    }
}
