/*
 * Builds the tracking record for the jewelry home screen. It combines a code converted by
 * TrackingHelper.getHanCdParam with optional title and URL data from a LinkItem.
 */
package app.tracking;

import android.text.TextUtils;

import app.home.jewelry.LinkItem;
import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

/**
 * ジュエリーホーム　id=30198
 */
public class JewelryHomeLink extends TrackLinkInfo {
    private static final int ID = 30198;
    private static final String NAME = "ジュエリーホーム";

    public JewelryHomeLink(String prop4HanCd, LinkItem linkItem) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = NAME;
        this.prop1 = "weddingapp:android:" + NAME;
        this.prop2 = "D=pageName";
        prop4 = TrackingHelper.getHanCdParam(prop4HanCd);

        // A null linkItem leaves prop8, campaign and eVar7 untouched. Otherwise an empty title or
        // url skips only its own fields, so a title-only item sets prop8 and campaign but not
        // eVar7.
        if (null != linkItem){
            String name = linkItem.title;
            String url = linkItem.url;

            if (!TextUtils.isEmpty(name)) {
                prop8 = name;
                campaign = name;
            }

            if (!TextUtils.isEmpty(url)) {
                eVar7 = url;
            }
        }
    }
}
