/*
 * Builds the track-link record for a tap on an article in the feed. Unlike the impression record,
 * it reads the article without a null check, so article and feedType must be non-null. It also
 * puts the literal name in prop11 instead of a channel reference.
 */
package net.Zenrorex.sc.dto.def.feed;

import net.Zenrorex.dto.feed.FeedAdapterDto;
import net.Zenrorex.dto.ws.feed.ArticleFeed;
import net.Zenrorex.sc.TrackingHelper;
import app.param.base.TrackLinkInfo;

/**
 * インプレッション記事タップ
 */
public class InFeedArticleTabLink extends TrackLinkInfo {

    private static final String NAME = "インプレッション記事タップ";
    private static final int ID = 2153;


    public InFeedArticleTabLink(
            ArticleFeed article,
            String feedKbn,
            int position,
            FeedAdapterDto.FEED_TYPE feedType
    ) {
        super();

        String fk = TrackingHelper.getFeedKbnStr(feedKbn);

        super.id = ID;
        super.channel = NAME;

        super.prop1 = "zexy:android:" + NAME;

        super.prop11 = NAME;
        super.prop12 = "D=pageName";

        super.prop56 = TrackingHelper.getParametersSemicolon(new String[] { "フィード", fk });
        super.prop62 = article.topicCd;

        super.prop68 = fk;
        // parseBoolean treats anything other than a case-insensitive true, null included, as
        // false, so prop69 falls back to clip.
        super.prop69 = Boolean.parseBoolean(article.newFlag) ? "clip_new" : "clip";

        super.eVar46 = article.articleCd;
        super.eVar62 = article.topicCd;
        super.eVar69 = String.valueOf(position) + "-" + feedType.name;

        super.linkName = NAME;

        isTrackLink = true;

        // prop26 needs an exact lowercase match, so a newFlag of TRUE sets prop69 to clip_new but
        // leaves prop26 unset.
        if(Boolean.TRUE.toString().equals(article.newFlag)) {
            super.prop26 = "feed_new";
        } else if(Boolean.FALSE.toString().equals(article.newFlag)) {
            super.prop26 = "feed_old";
        }
    }
}
