/*
 * Builds one of three hall-related tracking records, depending on the constructor used: an empty
 * record, a fixed back-button tap, or a feature tap tagged with a region slug and a caller value.
 */
package app.tracking.hall;

import app.param.base.TrackLinkInfo;

import app.util2.AppUtils;

import net.Zenrorex.dto.hall.HanDto;


public final class HallTrackLink extends TrackLinkInfo {

    // Leaves every tracking field unset; the argument is not used.
    public HallTrackLink(int value) {
    }

    /**
     * prop1 is built from linkName, so linkName must be assigned first.
     */
    public HallTrackLink() {
        this.id = 35659;
        this.linkName = "\u5f0f\u5834\u6307\u8f2a\u691c\u7d22-\u623b\u308b\u62bc\u4e0b";
        this.prop1 = "zexy:android:" + this.linkName;
        this.isTrackLink = true;
    }

    public HallTrackLink(HanDto hanDto, String prop26) {
        this.id = 30399;
        this.linkName = "\u7d50\u5a5a\u5f0f\u5834\u30d5\u30a3\u30fc\u30c9 - \u7279\u96c6\u30bf\u30c3\u30d7";
        // prop1 is written out in full rather than derived from linkName, so the two strings must
        // be edited together.
        this.prop1 = "zexy:android:\u7d50\u5a5a\u5f0f\u5834\u30d5\u30a3\u30fc\u30c9 - \u7279\u96c6\u30bf\u30c3\u30d7";
        this.prop3 = "wedding";
        // A null hanDto leaves prop4 unset; otherwise its hanCd is turned into a region slug.
        if (hanDto != null) {
            this.prop4 = AppUtils.toRegionSlug(hanDto.hanCd);
        }
        this.prop26 = prop26;
        this.isTrackLink = true;
    }
}
