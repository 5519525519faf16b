/*
 * Link-tracking record with id 2354. prop3 is looked up with IndustryCodes.getGyoshu from gyoshuCd
 * and prop4 comes from getHanCdParam; prop16, prop25, products and events are left unset.
 */
package analytics.page;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.IndustryCodes;
import net.Zenrorex.sc.TrackingHelper;

/**
 * クリップ会場・アイテム一覧 - 〆切間近カセット押下
 */
public class ClipItemsCutoffNearLink extends TrackLinkInfo {
    private static final int ID = 2354;
    private static final String NAME = "クリップ会場・アイテム一覧 - 〆切間近カセット押下";

    public ClipItemsCutoffNearLink(String gyoshuCd, String hanCode) {
        super();
        this.id = ID;
        this.prop1 = "wedapp:android:" + NAME;
        this.prop3 = IndustryCodes.getGyoshu(gyoshuCd);
        this.prop4 = TrackingHelper.getHanCdParam(hanCode);
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
