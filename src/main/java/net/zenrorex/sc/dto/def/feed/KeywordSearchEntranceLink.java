/*
 * Builds a track-link record for a tap on the keyword area. The record is named after the screen
 * passed in.
 */
package net.Zenrorex.sc.dto.def.feed;

import app.text.AppCommonUtils;
import app.param.base.TrackLinkInfo;

public class KeywordSearchEntranceLink extends TrackLinkInfo {

    private static final String NAME = "%s - キーワードエリア押下";
    private static final int ID_SEARCH_ENTRANCE = 2171;
    private static final int ID_SEARCH_RESULT = 2173;

    public KeywordSearchEntranceLink(String screen) {
        super();
        super.id = ID_SEARCH_ENTRANCE;
        // Only the exact feed search entrance screen name keeps id 2171; any other screen, null
        // included, gets 2173.
        if (!"フィード検索入口".equals(screen)) {
            super.id = ID_SEARCH_RESULT;
        }
        super.prop1 = "zexy:android:".concat(screen + " - キーワードエリア押下");
        super.prop11 = "D=ch";
        super.prop12 = "D=pageName";

        super.isTrackLink = true;
        super.linkName = AppCommonUtils.concatTwo(screen, " - キーワードエリア押下");
    }
}
