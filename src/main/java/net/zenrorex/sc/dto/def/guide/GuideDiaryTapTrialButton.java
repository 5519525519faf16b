/*
 * Builds a link-tap tracking record with a fixed id and label, used as linkName and, prefixed with
 * "zexy:android:", as prop1; e80 is stored in eVar80 as given.
 */
package net.Zenrorex.sc.dto.def.guide;

import app.param.base.TrackLinkInfo;

public class GuideDiaryTapTrialButton extends TrackLinkInfo {

    private static final int ID = 2523;
    private static final String NAME = "準備ガイド - ダイヤをタップ（お試し利用時）";

    public GuideDiaryTapTrialButton(String e80) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.isTrackLink = true;
        this.linkName = NAME;
        this.eVar80 = e80;
    }

}
