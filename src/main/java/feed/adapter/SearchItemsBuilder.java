/*
 * Rebuilds a flat adapter list from a feed result. An optional article block comes first, then a
 * results header and the items, then a footer unless page status is 4.
 */
package feed.adapter;

import java.util.ArrayList;

import app.feed2.FeedItem;
import net.Zenrorex.dto.feed.FwSearchAdapterDto;

public final class SearchItemsBuilder
{
	public final ArrayList items;

	public SearchItemsBuilder()
	{
		this.items = new ArrayList();
	}

	public final void populate(FeedItem result)
	{
		ArrayList items, feedItems;

		items = this.items;
		// Clearing first makes each call replace the list, so repeated calls never duplicate rows.
		items.clear();

		//article
		if (result.article != null)
		{
			items.add(new FwSearchAdapterDto.DiagnosticsPickupHeaderDto());
			items.add(result.article);
		}

		//search results
		feedItems = result.items;
		if (!feedItems.isEmpty())
		{
			//header
			items.add(new FwSearchAdapterDto.SearchResultsHeaderDto(result.total, feedItems.size()));

			//isFirstItemArticle
			FwSearchAdapterDto.ArticleDto feedItem = (FwSearchAdapterDto.ArticleDto) feedItems.get(0);
			// The first result must be an ArticleDto; the flag is set on the shared object inside
			// result.items.
			feedItem.isFirstItemArticle = true;

			//items
			items.addAll(feedItems);
		}

		//footer, none for page status 4
		int pageStatus = result.page;
		if (pageStatus != 4)
		{
			boolean isLoading;
			boolean isFailToFetch;
			FwSearchAdapterDto.FooterDto footer;

			// Status 1 gives a loading footer and 2 a failed footer; any other status except 4
			// gives a footer with both flags false.
			isLoading = (pageStatus == 1);
			isFailToFetch = (pageStatus == 2);

			footer = new FwSearchAdapterDto.FooterDto();
			footer.isLoading = isLoading;
			footer.isFailToFetch = isFailToFetch;
			items.add(footer);
		}
	}
}
