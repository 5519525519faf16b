/*
 * Holds one article feed entry with its feed type, impression index and clip flags.
 */
package net.Zenrorex.dto.feed;

import net.Zenrorex.dto.ws.feed.ArticleFeed;

public class ArticleFeedDto {
    public ArticleFeed articleFeed;
    public FeedAdapterDto.FEED_TYPE type;
    public int impressionIndex;
    public boolean isClip = false;
    public boolean isClipLoading = false;
}
