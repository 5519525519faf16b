/*
 * Builds a fixed track-link record, taking no parameters, for the login tap below a members-only
 * article in the pickup feed.
 */
package net.Zenrorex.sc.dto.def.feed;

import app.param.base.TrackLinkInfo;

public class MemberArticleLoginLink extends TrackLinkInfo {

    private static final String NAME = "ピックアップフィード - 会員限定記事下ログイン押下";

    private static final int ID = 30298;

    public MemberArticleLoginLink() {
        super();
        super.id = ID;

        super.prop1 = "zexy:android:" + NAME;

        super.isTrackLink = true;
        super.linkName = NAME;
    }
}
