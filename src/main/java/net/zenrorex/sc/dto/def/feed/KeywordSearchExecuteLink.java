/*
 * Builds a track-link record for running a keyword search from the given screen. The keyword must
 * be non-null and is stored in eVar10 with the _ar_ prefix, so "red dress" becomes _ar_red+dress.
 */
package net.Zenrorex.sc.dto.def.feed;

import app.text.AppCommonUtils;
import app.param.base.TrackLinkInfo;

public class KeywordSearchExecuteLink extends TrackLinkInfo {

    private static final String NAME = "%s - キーワード検索実行";
    private static final int ID_SEARCH_ENTRANCE = 2155;
    private static final int ID_SEARCH_RESULT = 2174;

    protected static final String KEYWORD_PREFIX = "_ar_";

    public KeywordSearchExecuteLink(String screen, String keyword) {
        super();

        super.id = ID_SEARCH_ENTRANCE;
        // As with the keyword area tap, only the feed search entrance screen keeps 2155, and every
        // other screen gets 2174.
        if (!"フィード検索入口".equals(screen)) {
            super.id = ID_SEARCH_RESULT;
        }

        super.prop1 = "zexy:android:".concat(screen + " - キーワード検索実行");
        super.prop11 = "D=ch";
        super.prop12 = "D=pageName";

        // 半角・全角スペースを「+」に置換
        super.eVar10 = KEYWORD_PREFIX + keyword.replace(" ", "+").replace("　", "+");

        super.isTrackLink = true;
        super.linkName = AppCommonUtils.concatTwo(screen, " - キーワード検索実行");
    }


}
