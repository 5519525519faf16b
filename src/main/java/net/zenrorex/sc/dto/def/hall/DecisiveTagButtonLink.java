/*
 * Builds the link-tracking record for a decisive-tag tap in the hall list. It puts the tag key
 * into the link name and the area parameter from hanCd into prop4 and prop16.
 */
package net.Zenrorex.sc.dto.def.hall;

import java.util.Locale;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

/**
 * 結婚式場:式場一覧 - 決め手タグタップ
 *
 */
public final class DecisiveTagButtonLink extends TrackLinkInfo {
    private static final String NAME = "結婚式場:式場一覧 - 決め手タグタップ_（%s）";

    private static final int ID = 30244;

    public DecisiveTagButtonLink(final String tagKey,
                                 final String hanCd,
                                 final String product) {
        // A tagKey of "x" gives a name ending in _（x）, and a null tagKey gives "null" in its
        // place.
        final String linkName = String.format(Locale.JAPAN, NAME, tagKey);
        final String areaParam = TrackingHelper.getHanCdParam(hanCd);
        id = ID;
        prop1 = "zexy:android:" + linkName;
        prop3 = "wedding";
        prop4 = areaParam;
        prop16 = areaParam;
        this.prop25 = product;
        this.products = TrackingHelper.getParametersSemicolon(true, new String[]{
                product,
        });
        this.linkName = linkName;
        isTrackLink = true;
    }
}
