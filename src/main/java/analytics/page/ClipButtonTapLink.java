/*
 * Builds a link-tap record for a clip button in two forms, one for catalog items and one for
 * articles. Both public constructors first delegate to the private one, which sets the shared id,
 * props, eVar references and event choice. Each form then adds its own content fields, so the
 * shared setup is always in place before them and none of it is overwritten.
 */
package analytics.page;

import app.param.base.TrackLinkInfo;

import net.Zenrorex.sc.IndustryCodes;

import net.Zenrorex.sc.TrackingHelper;

public class ClipButtonTapLink extends TrackLinkInfo {
    private static final int ID = 2350;
    private static final String LINK_NAME = "\u30af\u30ea\u30c3\u30d7\u30dc\u30bf\u30f3\u30bf\u30c3\u30d7";

    /**
     * Catalog form: id is mapped through IndustryCodes.getGyoshu into prop3, and prop25 also feeds
     * the products string.
     */
    public ClipButtonTapLink(String id, String prop25, String prop34, String categoryId, boolean isFeature) {
        this(categoryId, isFeature);
        this.prop3 = IndustryCodes.getGyoshu(id);
        this.prop13 = "catalog";
        this.prop25 = prop25;
        this.prop34 = prop34;
        // With no prop34, the three list fields carry prop25 alone; otherwise all three get the
        // same semicolon-joined pair from getParametersSemicolon.
        if (prop34 != null) {
            this.prop48 = TrackingHelper.getParametersSemicolon(prop25, prop34);
            this.prop61 = TrackingHelper.getParametersSemicolon(prop25, prop34);
            this.list3 = TrackingHelper.getParametersSemicolon(prop25, prop34);
        } else {
            this.prop48 = prop25;
            this.prop61 = prop25;
            this.list3 = prop25;
        }
        this.products = TrackingHelper.getParametersSemicolon(true, prop25);
    }

    /**
     * Article form: prop47 is copied into prop60 and list3, and prop3 and products stay unset.
     */
    public ClipButtonTapLink(String prop47, String prop62, String categoryId, boolean isFeature) {
        this(categoryId, isFeature);
        this.prop13 = "article";
        this.prop47 = prop47;
        this.prop60 = prop47;
        this.prop62 = prop62;
        this.list3 = prop47;
    }

    /**
     * categoryId from either public constructor lands in prop57, which eVar57 names through the
     * "D=c57" string.
     */
    private ClipButtonTapLink(String prop57, boolean isFeature) {
        this.id = ID;
        this.prop1 = "zexy:android:" + LINK_NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop57 = prop57;
        this.eVar57 = "D=c57";
        this.eVar62 = "D=c62";
        this.events = isFeature ? "event20" : "event31";
        this.linkName = LINK_NAME;
        this.isTrackLink = true;
    }
}
