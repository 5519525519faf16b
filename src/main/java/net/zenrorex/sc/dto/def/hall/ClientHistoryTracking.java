/*
 * Fills page-level fields (pageName, channel, prop2) from NAME, and isTrackLink and linkName are
 * not set. Region, history state and campaign come from the constructor arguments.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;
import android.content.Context;

import app.util2.AppUtils;
import net.Zenrorex.preference.EncryptionHallPreference;

/**
 * 01.結婚式場:式場検索トップ
 */
public class ClientHistoryTracking extends TrackLinkInfo {
    private static final int ID = 45012;
    private static final String NAME = "01.結婚式場:式場検索トップ";

    public ClientHistoryTracking(Context context, boolean hasHistory, String inrleadParam) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = NAME;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop3 = "wedding";
        // Builds a new EncryptionHallPreference on the given Context on each construction and
        // reads its current han code to get the region slug.
        this.prop4 = AppUtils.toRegionSlug(new EncryptionHallPreference(context, 1).getCurrentHanCd());
        // 閲覧履歴の有無
        this.prop26 = hasHistory ? "history_on" : "history_off";
        // inrleadParam is stored as given, so a null argument leaves campaign null.
        this.campaign = inrleadParam;
    }
}
