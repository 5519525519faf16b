/*
 * Builds a page-view record for a clip list screen, with prop4 read from preferences through the
 * given Context and two eVars supplied by the caller.
 */
package analytics.page;

import android.content.Context;

import app.param.base.TrackLinkInfo;

import app.search4.CallbackWrapper;

public class ClipVenueListLink extends TrackLinkInfo {
    private static final int ID = 30128;
    public static final String NAME = "\u30af\u30ea\u30c3\u30d7\u4f1a\u5834\u4e00\u89a7";
    private static final String CHANNEL = "\u30af\u30ea\u30c3\u30d7";

    public ClipVenueListLink(Context context, String prop52, String eVar48, String eVar49) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop4 = CallbackWrapper.getPreferenceValue(context);
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // Only a non-null prop52 is assigned, so null keeps the inherited value.
        if (prop52 != null) {
            this.prop52 = prop52;
        }
        // eVar48 and eVar49 are stored as given, null included, unlike prop52.
        this.eVar48 = eVar48;
        this.eVar49 = eVar49;
    }
}
