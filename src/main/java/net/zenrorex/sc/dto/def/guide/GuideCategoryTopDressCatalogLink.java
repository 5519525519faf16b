/*
 * Describes tapping the dress catalog link on the category top page. It sets the fixed ID 2531,
 * uses NAME as linkName and as the prop1 suffix, and stores the caller's eVar80 unchanged.
 */
package net.Zenrorex.sc.dto.def.guide;

import app.param.base.TrackLinkInfo;

/**
 * 2531:準備ガイド - カテゴリTOP - ドレスカタログリンク押下
 */
public class GuideCategoryTopDressCatalogLink extends TrackLinkInfo {

    private static final int ID = 2531;
    private static final String NAME = "準備ガイド - カテゴリTOP - ドレスカタログリンク押下";

    public GuideCategoryTopDressCatalogLink(String param_eVar80) {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        isTrackLink = true;
        linkName = NAME;

        this.eVar80 = param_eVar80;
    }
}
