/*
 * Builds a link-tap record for a banner tap on a list screen. prop4 comes from
 * CallbackWrapper.getSearchType for the given Context, and no page name, channel or event is set.
 */
package analytics.page;

import android.content.Context;

import app.param.base.TrackLinkInfo;

import app.search4.CallbackWrapper;

public class ClipListBannerLink extends TrackLinkInfo {
    private static final int ID = 2303;
    private static final String NAME = "\u30af\u30ea\u30c3\u30d7\u4e00\u89a7 - \u82b1\u5ac1\u30d0\u30ca\u30fc\u62bc\u4e0b";

    public ClipListBannerLink(Context context) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop4 = CallbackWrapper.getSearchType(context);
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.linkName = NAME;
        this.isTrackLink = true;
    }
}
