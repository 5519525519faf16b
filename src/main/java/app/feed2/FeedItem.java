/*
 * Mutable holder for one feed entry: an article, a total, a raw list of items, and a page number
 * that starts at 1.
 */
package app.feed2;

import java.util.ArrayList;

import net.Zenrorex.dto.feed.FwSearchAdapterDto;

public final class FeedItem
{
	public FwSearchAdapterDto.ArticleDto article;
	public int total;
	public final ArrayList items;
	public int page;
	
	public FeedItem()
	{
		page = 1;
		items = new ArrayList();
	}
}
