/*
 * Link-tracking record with id 30134 that derives its fields from a brand code. prop4 and prop16
 * each come from a separate toRegionSlug call on that code, and products is built from prop25
 * alone via getParametersSemicolon with true.
 */
package analytics.page;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;
import app.util2.AppUtils;

/**
 * クリップ指輪一覧 - 指輪ブランドのクリップ登録
 *
 */
public class ClipBrandListLink extends TrackLinkInfo {
    private static final int ID = 30134;
    private static final String NAME = "クリップ指輪一覧 - クリップ登録_指輪ブランド";

    public ClipBrandListLink(String brandCode, String prop25, boolean isTagged) {
        super();
        this.id = ID;
        this.prop1 = "wedapp:android:" + NAME;
        this.prop3 = "wedding";
        this.prop4 = AppUtils.toRegionSlug(brandCode);
        this.prop16 = AppUtils.toRegionSlug(brandCode);
        this.prop25 = prop25;
        this.products = TrackingHelper.getParametersSemicolon(true, new String[]{prop25});
        // isTagged selects event20, otherwise event31.
        this.events = isTagged ? "event20" : "event31";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
