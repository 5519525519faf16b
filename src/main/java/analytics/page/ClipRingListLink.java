/*
 * Builds a page-view record for a clip list screen. prop4 is filled from preferences through
 * CallbackWrapper with the given Context, and the other fields come from constants.
 */
package analytics.page;

import android.content.Context;

import app.param.base.TrackLinkInfo;

import app.search4.CallbackWrapper;

public class ClipRingListLink extends TrackLinkInfo {
    private static final int ID = 30129;
    public static final String NAME = "\u30af\u30ea\u30c3\u30d7\u6307\u8f2a\u4e00\u89a7";
    private static final String CHANNEL = "\u30af\u30ea\u30c3\u30d7";

    public ClipRingListLink(Context context, String prop52) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop4 = CallbackWrapper.getPreferenceValue(context);
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // A null prop52 is skipped rather than assigned, so the inherited value survives.
        if (prop52 != null) {
            this.prop52 = prop52;
        }
    }
}
