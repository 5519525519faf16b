/*
 * Fills page-level fields (pageName, channel, prop2) instead of link ones. Industry and region
 * come from the arguments, and the four-argument constructor adds prop52.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;
import net.Zenrorex.sc.IndustryCodes;

/**
 * 02.リゾート:式場一覧
 */
public class ResortListViewEvent extends TrackLinkInfo {
    private static final int ID = 45023;
    private static final String NAME = "02.リゾート:式場一覧";

    public ResortListViewEvent(String hanCd, String gyoshuCd, boolean isFirstPage) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = NAME;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // The industry value comes from gyoshuCd through IndustryCodes, so it is not fixed text.
        this.prop3 = IndustryCodes.getGyoshu(gyoshuCd);
        this.prop4 = AppUtils.toRegionSlug(hanCd);
        // 最初のページの表示だけ event1 を送る
        if (isFirstPage) {
            this.events = "event1";
        }
    }

    /** The same view entered from a link, with its lead (inrlead) as prop52. */
    public ResortListViewEvent(String hanCd, String gyoshuCd, String inrlead, boolean isFirstPage) {
        // Delegating first sets every field of the three-argument form, and prop52 is then added
        // on top.
        this(hanCd, gyoshuCd, isFirstPage);
        this.prop52 = inrlead;
    }
}
