/*
 * Builds the tracking record counted when a feed item is shown. The feed kind is converted once
 * through TrackingHelper and used in both prop56 and prop68, and page name and channel share one
 * name. Catalog and article details are copied only when those objects are given, so either may be
 * null.
 */
package net.Zenrorex.sc.dto.def.feed;

import net.Zenrorex.dto.feed.FeedAdapterDto;
import net.Zenrorex.dto.ws.feed.ArticleFeed;
import net.Zenrorex.dto.ws.feed.CatalogFeed;
import net.Zenrorex.sc.IndustryCodes;
import net.Zenrorex.sc.TrackingHelper;
import app.param.base.TrackLinkInfo;

/**
 * フィードインプレッション（カウントのやつ）
 */
public class FeedImpressionLink extends TrackLinkInfo {

    private static final String NAME = "フィードインプレッション";
    private static final int ID = 2110;

    public FeedImpressionLink(
            ArticleFeed article,
            CatalogFeed catalog,
            String feedKbn,
            int position,
            FeedAdapterDto.FEED_TYPE feedType
    ) {
        super();

        String fk = TrackingHelper.getFeedKbnStr(feedKbn);

        super.id = ID;

        super.pageName = NAME;
        super.channel = NAME;

        super.prop1 = "zexy:android:" + NAME;
        super.prop2 = "D=pageName";

        if (catalog != null) {
            super.prop3 = IndustryCodes.getGyoshu(catalog.gyoshuCd);
            super.eVar26 = catalog.clientCd;
        }

        super.prop11 = "D=ch";
        super.prop12 = "D=pageName";

        super.prop56 = TrackingHelper.getParametersSemicolon(new String[] { "フィード", fk });

        if (article != null) {
            super.prop62 = article.topicCd;
            super.eVar46 = article.articleCd;
            super.eVar62 = "D=c62";
        }

        super.prop68 = fk;
        super.eVar68 = "D=c68";

        // Joins position and the feed type name with a dash, so position 3 gives "3-" followed by
        // the name; feedType must be non-null.
        super.eVar69 = String.valueOf(position) + "-" + feedType.name;

        // newFlag must be exactly the lowercase string true or false; any other value, or a
        // missing article, leaves prop26 unset.
        String newFlag = article != null ? article.newFlag : null;
        if(Boolean.TRUE.toString().equals(newFlag)) {
            super.prop26 = "feed_new";
        } else if(Boolean.FALSE.toString().equals(newFlag)) {
            super.prop26 = "feed_old";
        }
    }

}
