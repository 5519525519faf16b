/*
 * A generic link-tracking event whose id and link name come from the caller; the name also forms
 * prop1.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

public class HallLinkDto extends TrackLinkInfo {

    public HallLinkDto(int linkId, String linkName) {
        id = linkId;
        prop1 = "zexy:android:" + linkName;
        this.linkName = linkName;
        isTrackLink = true;
    }

}
