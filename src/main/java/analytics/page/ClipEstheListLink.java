/*
 * Builds a page-view record for a clip list screen. prop4 is read through
 * CallbackWrapper.getPreferenceValue with the given Context, so a Context must be supplied.
 */
package analytics.page;

import android.content.Context;

import app.param.base.TrackLinkInfo;

import app.search4.CallbackWrapper;

public class ClipEstheListLink extends TrackLinkInfo {
    private static final int ID = 30130;
    public static final String NAME = "\u30af\u30ea\u30c3\u30d7\u30a8\u30b9\u30c6\u4e00\u89a7";
    private static final String CHANNEL = "\u30af\u30ea\u30c3\u30d7";

    public ClipEstheListLink(Context context, String prop52) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop4 = CallbackWrapper.getPreferenceValue(context);
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // A null prop52 leaves the inherited prop52 untouched instead of overwriting it with null.
        if (prop52 != null) {
            this.prop52 = prop52;
        }
    }
}
