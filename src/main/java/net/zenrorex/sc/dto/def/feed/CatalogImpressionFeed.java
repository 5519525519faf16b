/*
 * Builds the track-link event with id 2154 for tapping a catalog in the feed. It takes the
 * industry label from the catalog's gyoshuCd and also records the client code and the feed
 * category text.
 */
package net.Zenrorex.sc.dto.def.feed;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.dto.feed.FeedAdapterDto;
import net.Zenrorex.dto.ws.feed.CatalogFeed;
import net.Zenrorex.sc.IndustryCodes;
import net.Zenrorex.sc.TrackingHelper;

public class CatalogImpressionFeed extends TrackLinkInfo {
    private static final int ID = 2154;
    private static final String NAME = "インプレッションカタログタップ";

    public CatalogImpressionFeed(CatalogFeed dto, String feedKbn, int position, FeedAdapterDto.FEED_TYPE type) {
        this.id = ID;
        this.channel = NAME;
        this.prop12 = "D=pageName";
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = IndustryCodes.getGyoshu(dto.gyoshuCd);
        this.prop11 = NAME;
        this.prop68 = TrackingHelper.getFeedKbnStr(feedKbn);
        // prop56 reads the converted prop68, so prop68 must be assigned first.
        this.prop56 = TrackingHelper.getParametersSemicolon(new String[]{"フィード", this.prop68});
        this.eVar26 = dto.clientCd;
        // Joins the tap position and the feed type name with a hyphen; for example, 3 and a type
        // named X give "3-X".
        this.eVar69 = position + "-" + type.name;
        this.linkName = NAME;
        this.isTrackLink = true;
    }
}
