package app.util2;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.R;
import net.Zenrorex.dto.feed.ArticleFeedDto;
import net.Zenrorex.dto.feed.FeedAdapterDto;
import net.Zenrorex.dto.ws.feed.CatalogFeed;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.feed.CatalogImpressionFeed;
import net.Zenrorex.sc.dto.def.feed.FeedImpressionLink;

/**
 * Collects the feed articles a tab has shown or that were tapped, each impression index once, and
 * sends them as feed impressions on flush. Catalog taps are queued beside them.
 */
public final class ImpressionTracker {
    public final Application application;
    public final String feedKbn;
    /** Article rows waiting for the next flush. */
    public final ArrayList<FeedAdapterDto> impressions = new ArrayList<>();
    private final ArrayList<TrackLinkInfo> catalogTaps = new ArrayList<>();
    private final HashSet<Integer> counted = new HashSet<>();
    private final HashSet<Integer> countedCatalogs = new HashSet<>();
    /** The list last scrolled, looked at again by refresh. */
    private AbsListView listView;
    private boolean exhausted;

    public ImpressionTracker(Application application, String feedKbn) {
        this.application = application;
        this.feedKbn = feedKbn;
    }

    /**
     * Queues the articles of the rows now on screen that have not been counted yet; rows holding
     * an article list count each of its articles.
     */
    public void onListScrolled(AbsListView view, boolean exhausted, boolean overflowed) {
        if (view == null) {
            return;
        }
        listView = view;
        this.exhausted = exhausted;
        for (int position = view.getFirstVisiblePosition(); position <= view.getLastVisiblePosition(); position++) {
            Object item = view.getItemAtPosition(position);
            if (!(item instanceof FeedAdapterDto)) {
                continue;
            }
            FeedAdapterDto row = (FeedAdapterDto) item;
            if (row.articleFeed != null) {
                queue(row.articleFeed, row.impressionIndex, row.type);
            }
            if (row.articleFeedDto != null) {
                queue(row.articleFeedDto.articleFeed, row.articleFeedDto.impressionIndex, row.type);
            }
            List<ArticleFeedDto> list = row.articleFeedDtoList;
            if (list != null) {
                for (ArticleFeedDto dto : list) {
                    if (dto != null) {
                        queue(dto.articleFeed, dto.impressionIndex, row.type);
                    }
                }
            }
        }
    }

    /** Queues the rows on screen again, as after a page of rows was added under the list. */
    public void refresh() {
        onListScrolled(listView, exhausted, false);
    }

    private void queue(net.Zenrorex.dto.ws.feed.ArticleFeed article, int index, FeedAdapterDto.FEED_TYPE type) {
        if (article == null || type == null || !counted.add(index)) {
            return;
        }
        FeedAdapterDto dto = new FeedAdapterDto();
        dto.articleFeed = article;
        dto.impressionIndex = index;
        dto.type = type;
        impressions.add(dto);
    }

    /**
     * A scrolled catalog row queues the catalogs whose cells are now on screen, each once: the
     * n-th tagged cell of the row shows the n-th catalog of its list.
     */
    public void track(View scrollView) {
        ArrayList<View> cells = new ArrayList<>();
        collectCatalogCells(scrollView, cells);
        int left = scrollView.getScrollX();
        int right = left + scrollView.getWidth();
        for (int n = 0; n < cells.size(); n++) {
            View cell = cells.get(n);
            List<?> list = (List<?>) cell.getTag(R.id.catalog_feed_list);
            int index = (Integer) cell.getTag(R.id.impression_index);
            if (n < list.size() && cell.getRight() > left && cell.getLeft() < right && countedCatalogs.add(index * 100 + n)) {
                addCatalogFeed((CatalogFeed) list.get(n), index, (FeedAdapterDto.FEED_TYPE) cell.getTag(R.id.type));
            }
        }
    }

    private static void collectCatalogCells(View view, ArrayList<View> cells) {
        if (view.getTag(R.id.catalog_feed_list) != null) {
            cells.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectCatalogCells(group.getChildAt(i), cells);
            }
        }
    }

    public void addCatalogFeed(CatalogFeed catalog, int index, FeedAdapterDto.FEED_TYPE type) {
        catalogTaps.add(new CatalogImpressionFeed(catalog, feedKbn, index, type));
    }

    /** Sends everything queued and empties the queues. */
    public void flush() {
        for (FeedAdapterDto dto : impressions) {
            TrackingHelper.track(application, new FeedImpressionLink(dto.articleFeed, null, feedKbn, dto.impressionIndex, dto.type));
        }
        impressions.clear();
        for (TrackLinkInfo tap : catalogTaps) {
            TrackingHelper.track(application, tap);
        }
        catalogTaps.clear();
    }
}
