/*
 * Describes a member-only article page as event 30299, named after the header link type.
 */
package net.Zenrorex.sc.dto.def.feed;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.dto.hall.HanDto;

public class MemberLimitedArticleFeed extends TrackLinkInfo {
    private static final int ID = 30299;
    private static final String NAME = "会員限定記事 - %s";

    public MemberLimitedArticleFeed(String headerLinkTypeName, HanDto dto) {

        // For example, "X" gives pageName and channel "会員限定記事 - X", and gives prop1 the same text
        // with the platform prefix.
        String pageName = "会員限定記事 - " + headerLinkTypeName;

        this.id = ID;
        this.pageName = pageName;
        this.channel = pageName;
        this.prop1 = "zexy:android:".concat(pageName);

        // prop4 gets hanCd only when a HanDto is given; with null it keeps its inherited value.
        if (dto != null) {
            this.prop4 = dto.hanCd;
        }

    }
}
