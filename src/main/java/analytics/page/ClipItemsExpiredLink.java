/*
 * Link-tracking record with id 2355, filled like the cutoff-near link: prop3 comes from getGyoshu
 * on gyoshuCd and prop4 from getHanCdParam. No products or events are set.
 */
package analytics.page;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.IndustryCodes;
import net.Zenrorex.sc.TrackingHelper;

/**
 * クリップ会場・アイテム一覧 - 期限切れカセット押下
 */
public class ClipItemsExpiredLink extends TrackLinkInfo {
    private static final int ID = 2355;
    private static final String NAME = "クリップ会場・アイテム一覧 - 期限切れカセット押下";

    public ClipItemsExpiredLink(String gyoshuCd, String hanCode) {
        super();
        this.id = ID;
        this.prop1 = "wedapp:android:" + NAME;
        this.prop3 = IndustryCodes.getGyoshu(gyoshuCd);
        this.prop4 = TrackingHelper.getHanCdParam(hanCode);
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
