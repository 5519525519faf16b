/*
 * Builds a track-link record for the clip button in the pickup area of the article search results,
 * storing the article code in prop47, prop60 and eVar60.
 */
package net.Zenrorex.sc.dto.def.feed;

import app.param.base.TrackLinkInfo;

public class CollabSearchArticleLink extends TrackLinkInfo {

    private static final String NAME = "記事・コラムFW検索-ピックアップ枠-クリップ押下";
    private static final int ID = 30246;

    private static final String SCREEN_NAME = "記事・コラムFW検索結果";

    private static final String EVENTS_CLIP ="event20";
    private static final String EVENTS_CLIP_REMOVE ="event31";


    public CollabSearchArticleLink(String articleCd, boolean isClip) {
        super();
        super.id = ID;

        super.prop1 = "zexy:android:" + NAME;

        super.prop47 = articleCd;
        super.prop57 = SCREEN_NAME;

        super.prop60 = articleCd;

        super.eVar60 = articleCd;

        // True records event20 and false records event31, so one class covers both adding and
        // removing a clip.
        super.events = isClip ? EVENTS_CLIP : EVENTS_CLIP_REMOVE;

        isTrackLink = true;
        linkName = NAME;
    }

}
