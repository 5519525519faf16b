/*
 * Collects feed items as they scroll into view and reports them as impression tracking links. A
 * scroll callback walks the visible positions and adds each item not seen in the previous pass,
 * either through addVisibleFeed or by splitting it into article entries with expandFeed.
 * Horizontal catalog rows are tracked right away, one link per child that is fully on screen, with
 * scrollStates remembering which child indices are already on screen. Catalog entries can also be
 * queued with addCatalogFeed. notifyNextImpressions turns articleItems and catalogItems into links
 * and sends them in one batch, and flush sends and then clears every collection.
 */
package app.util2;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.dto.feed.ArticleFeedDto;
import net.Zenrorex.dto.feed.FeedAdapterDto;
import net.Zenrorex.dto.ws.feed.ArticleFeed;
import net.Zenrorex.dto.ws.feed.CatalogFeed;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.feed.CatalogImpressionFeed;
import net.Zenrorex.sc.dto.def.feed.FeedImpressionLink;
import net.Zenrorex.sc.dto.def.feed.InFeedArticleTabLink;

/**
 * Handles impression tracking for the feed list.
 * Manages article items, catalog items, visible items, and horizontal scroll views.
 */
public final class FwSearchAdapter {

    /**
     * Passed to TrackingHelper for both the batched send and the immediate catalog-row tracking.
     */
    public final Application context;

    /**
     * Queued article entries; notifyNextImpressions reads them and only flush empties them.
     */
    public final ArrayList<FeedAdapterDto> articleItems = new ArrayList<FeedAdapterDto>();
    /**
     * Per catalog row, one flag per catalog entry, set once that entry's link has been sent.
     */
    public final HashMap<FeedAdapterDto, List<Boolean>> trackedImpressions =
            new HashMap<FeedAdapterDto, List<Boolean>>();
    /**
     * Items seen in the last scroll pass; an item is queued only when it is absent here, so an
     * item that stays on screen is not queued again.
     */
    public final ArrayList<FeedAdapterDto> visibleItems = new ArrayList<FeedAdapterDto>();
    /**
     * Filled only by addCatalogFeed; each entry wraps exactly one CatalogFeed.
     */
    public final ArrayList<FeedAdapterDto> catalogItems = new ArrayList<FeedAdapterDto>();
    /**
     * Horizontal rows found during the current scroll pass; each scroll pass clears it first.
     */
    public final ArrayList<FeedAdapterDto> horizontalItems = new ArrayList<FeedAdapterDto>();
    /**
     * Raw map from a row's FeedAdapterDto to an ArrayList of the child indices currently on screen
     * in that row.
     */
    @SuppressWarnings("rawtypes")
    public final HashMap scrollStates = new HashMap();

    /**
     * pageName used for impression tracking links.
     */
    public final String pageName;

    /**
     * pageName is copied into every link this object builds.
     */
    public FwSearchAdapter(Application context, String pageName) {
        this.context = context;
        this.pageName = pageName;
    }

    /**
     * Whether the given list view is scrolled to the bottom.
     */
    public static boolean isAtListEnd(AbsListView view, boolean fullyVisible) {
        // A list with no adapter counts as having zero items, which makes the end check fail.
        int itemCount = (view.getAdapter() == null) ? 0 : view.getAdapter().getCount();
        // With fullyVisible false the end of the list is never reported.
        if (!fullyVisible) {
            return false;
        }

        // True only when the final position is the last visible one and its view's bottom lies
        // inside the bottom padding; for 20 items the last visible position must be 19.
        return itemCount > 0 && view.getLastVisiblePosition() == itemCount - 1
                && view.getChildAt(view.getChildCount() - 1).getBottom() <= view.getBottom()
                - view.getPaddingBottom();
    }

    /**
     * Handle scroll change of list view, and notify impression tracker which data is displayed
     *
     * @param absListView        ListView which is currently displayed
     * @param fullyVisible       whether the last item may be counted when the list end is reached
     * @param expandAdditionalItems whether the last visible position is included
     */
    public void onWidgetScrolledRefresh(AbsListView absListView, boolean fullyVisible, boolean expandAdditionalItems) {
        // A null list view leaves every collection as it was.
        if (absListView == null) {
            return;
        }

        // Cleared each pass so it holds only the horizontal rows added in this pass.
        horizontalItems.clear();

        // Collect currently displayed item
        final ArrayList<FeedAdapterDto> newList = new ArrayList<FeedAdapterDto>();

        // Calc the last position of the item
        int end;
        // Example: first visible 3 and last visible 7 give positions 4 to 6 without expansion and
        // 4 to 7 with it, because the loop below starts one after the first visible position.
        if (expandAdditionalItems) {
            end = absListView.getLastVisiblePosition();
        } else {
            end = absListView.getLastVisiblePosition() - 1;
        }

        FeedAdapterDto feedAdapterDto;
        for (int i = absListView.getFirstVisiblePosition() + 1; i <= end; i++) {
            feedAdapterDto = (FeedAdapterDto) absListView.getItemAtPosition(i);
            newList.add(feedAdapterDto);
            // An item already in visibleItems was seen in the previous pass and is not queued
            // again.
            if (!visibleItems.contains(feedAdapterDto)) {
                // addVisibleFeed either tracks a horizontal row at once or queues the whole item
                // unchanged.
                addVisibleFeed(feedAdapterDto, absListView);
            }
        }

        // The last item is included even when the range above stops short of it, provided the list
        // really sits at its end.
        if (isAtListEnd(absListView, fullyVisible)) {
            final int lastIndex = absListView.getAdapter().getCount() - 1;
            feedAdapterDto = (FeedAdapterDto) absListView.getItemAtPosition(lastIndex);
            if (!visibleItems.contains(feedAdapterDto) && !newList.contains(feedAdapterDto)) {
                addVisibleFeed(feedAdapterDto, absListView);
            }
            // Added to newList whether or not it was queued, so the next pass finds it in
            // visibleItems.
            newList.add(feedAdapterDto);
        }

        // Replacing rather than merging means an item that scrolls off and back on is queued
        // again.
        visibleItems.clear();
        visibleItems.addAll(newList);
    }

    /**
     * Handle scroll change of list view, and notify impression tracker which data is displayed
     *
     * @param absListView        ListView which is currently displayed
     * @param fullyVisible       whether the last item may be counted when the list end is reached
     * @param expandAdditionalItems whether the last visible position is included
     */
    public void onWidgetScrolled(AbsListView absListView, boolean fullyVisible, boolean expandAdditionalItems) {
        if (absListView == null) {
            return;
        }

        horizontalItems.clear();

        // Collect currently displayed item
        final ArrayList<FeedAdapterDto> newList = new ArrayList<FeedAdapterDto>();

        // Calc the last position of the item
        int end;
        if (expandAdditionalItems) {
            end = absListView.getLastVisiblePosition();
        } else {
            end = absListView.getLastVisiblePosition() - 1;
        }

        FeedAdapterDto feedAdapterDto;
        for (int i = absListView.getFirstVisiblePosition() + 1; i <= end; i++) {
            feedAdapterDto = (FeedAdapterDto) absListView.getItemAtPosition(i);
            newList.add(feedAdapterDto);
            if (!visibleItems.contains(feedAdapterDto)) {
                // Unlike the refresh variant, this queues the item's article entries rather than
                // the item itself, and horizontal rows get no immediate tracking.
                expandFeed(feedAdapterDto);
            }
        }

        if (isAtListEnd(absListView, fullyVisible)) {
            final int lastIndex = absListView.getAdapter().getCount() - 1;
            feedAdapterDto = (FeedAdapterDto) absListView.getItemAtPosition(lastIndex);
            if (!visibleItems.contains(feedAdapterDto) && !newList.contains(feedAdapterDto)) {
                expandFeed(feedAdapterDto);
            }
            newList.add(feedAdapterDto);
        }

        visibleItems.clear();
        visibleItems.addAll(newList);
    }

    /**
     * Insert feed dto to list
     *
     * @param feedAdapterDto FeedAdapterDto
     * @param absListView    ListView which is currently displayed
     */
    public void addVisibleFeed(FeedAdapterDto feedAdapterDto, AbsListView absListView) {
        if (feedAdapterDto == null) {
            return;
        }

        // Type E rows are horizontal scrollers: they are not queued but tracked at once through
        // the scroll view that carries this item as its tag.
        if (feedAdapterDto.type == FeedAdapterDto.FEED_TYPE.E) {
            horizontalItems.add(feedAdapterDto);
            // findViewWithTag searches the list's view tree for the view tagged with this exact
            // item.
            HorizontalScrollView scrollView = (HorizontalScrollView) absListView.findViewWithTag(feedAdapterDto);
            trackCatalogItems(scrollView);
        } else {
            articleItems.add(feedAdapterDto);
        }
    }

    /**
     * Adds the article entries of the given feed item to the article list.
     *
     * @param feedAdapterDto FeedAdapterDto
     */
    public void expandFeed(FeedAdapterDto feedAdapterDto) {
        if (feedAdapterDto == null) {
            return;
        }

        final FeedAdapterDto.FEED_TYPE type = feedAdapterDto.type;
        // Member-only items produce no article entries.
        if (type == FeedAdapterDto.FEED_TYPE.MEMBER_ONLY_CONTENT) {
            return;
        }

        // These two types carry a list of articles, and each non-null article becomes its own
        // queued entry.
        if (type == FeedAdapterDto.FEED_TYPE.G || type == FeedAdapterDto.FEED_TYPE.RECOMMEND) {
            List<ArticleFeedDto> articleFeedDtoList = feedAdapterDto.articleFeedDtoList;
            if (articleFeedDtoList != null) {
                for (ArticleFeedDto articleFeedDto : articleFeedDtoList) {
                    if (articleFeedDto == null) {
                        continue;
                    }
                    ArticleFeed articleFeed = articleFeedDto.articleFeed;
                    if (articleFeed != null) {
                        FeedAdapterDto feedDto = new FeedAdapterDto();
                        feedDto.articleFeed = articleFeed;
                        // Each entry keeps the article's own impression index rather than the
                        // parent item's.
                        feedDto.impressionIndex = articleFeedDto.impressionIndex;
                        feedDto.type = feedAdapterDto.type;
                        articleItems.add(feedDto);
                    }
                }
            }
        } else {
            // All other types carry at most one article; its entry is queued even if the article
            // itself is null, and notifyNextImpressions skips those.
            ArticleFeedDto articleFeedDto = feedAdapterDto.articleFeedDto;
            if (articleFeedDto != null) {
                FeedAdapterDto feedDto = new FeedAdapterDto();
                feedDto.articleFeed = articleFeedDto.articleFeed;
                feedDto.impressionIndex = articleFeedDto.impressionIndex;
                feedDto.type = type;
                articleItems.add(feedDto);
            }
        }
    }

    /**
     * Sends the impressions collected in the article and catalog lists.
     */
    public void notifyNextImpressions() {
        ArrayList<TrackLinkInfo> trackList;

        trackList = new ArrayList<TrackLinkInfo>();

        List<CatalogFeed> catalogFeedList;

        // The lists are read but not cleared here, so calling this twice without flush sends the
        // same links again.
        for (final FeedAdapterDto feedAdapterDto : articleItems) {
            switch (feedAdapterDto.type.category) {
                case ARTICLE:
                    ArticleFeed articleFeed = feedAdapterDto.articleFeed;
                    if (articleFeed == null) {
                        break;
                    }

                    trackList.add(new FeedImpressionLink(articleFeed, null, pageName,
                            feedAdapterDto.impressionIndex, feedAdapterDto.type));
                    break;

                case CATALOG:
                    // Among catalog-category types only type D produces links from articleItems.
                    if (feedAdapterDto.type != FeedAdapterDto.FEED_TYPE.D) {
                        break;
                    }

                    catalogFeedList = feedAdapterDto.catalogFeedList;
                    if (catalogFeedList == null) {
                        break;
                    }

                    // The first two catalog entries are sent with consecutive indices:
                    // impressionIndex 4 gives links at 4 and 5; entries past the second are not
                    // sent here.
                    if (feedAdapterDto.catalogFeedList.size() >= 1
                            && feedAdapterDto.catalogFeedList.get(0) != null) {
                        trackList.add(new FeedImpressionLink(null, feedAdapterDto.catalogFeedList.get(0),
                                pageName, feedAdapterDto.impressionIndex, feedAdapterDto.type));
                    }
                    if (feedAdapterDto.catalogFeedList.size() >= 2
                            && feedAdapterDto.catalogFeedList.get(1) != null) {
                        trackList.add(new FeedImpressionLink(null, feedAdapterDto.catalogFeedList.get(1),
                                pageName, feedAdapterDto.impressionIndex + 1, feedAdapterDto.type));
                    }
                    break;
                default:
                    break;
            }
        }

        // catalogItems is reported with different link types than articleItems:
        // CatalogImpressionFeed and InFeedArticleTabLink.
        for (final FeedAdapterDto feedAdapterDto : catalogItems) {
            switch (feedAdapterDto.type.category) {
                case CATALOG:
                    catalogFeedList = feedAdapterDto.catalogFeedList;
                    if (catalogFeedList == null) {
                        break;
                    }

                    // Entries from addCatalogFeed always hold exactly one feed, so get(0) finds
                    // it.
                    trackList.add(new CatalogImpressionFeed(catalogFeedList.get(0), pageName,
                            feedAdapterDto.impressionIndex, feedAdapterDto.type));
                    break;

                case ARTICLE:
                    ArticleFeed articleFeed = feedAdapterDto.articleFeed;
                    if (articleFeed == null) {
                        break;
                    }

                    trackList.add(new InFeedArticleTabLink(articleFeed, pageName,
                            feedAdapterDto.impressionIndex, feedAdapterDto.type));
                    break;
                default:
                    break;
            }
        }

        // All links collected from both lists go out in a single call, even when the list is
        // empty.
        TrackingHelper.sendTrack(context, trackList);
    }

    /**
     * Send impression for remaining data, and clear all data to empty list
     */
    public synchronized void flush() {
        // Pending impressions are sent before anything is cleared, so queued items are reported
        // once more before being dropped.
        notifyNextImpressions();

        articleItems.clear();

        trackedImpressions.clear();

        visibleItems.clear();

        catalogItems.clear();

        horizontalItems.clear();

        // Clearing the scroll state means children still on screen are tracked again on the next
        // pass.
        scrollStates.clear();
    }

    /**
     * Tracks impressions of the catalog items currently visible in the horizontal scroll view.
     *
     * @param feedListView horizontal scroll view tagged with its {@link FeedAdapterDto}
     */
    public void trackCatalogItems(HorizontalScrollView feedListView) {
        // The scroll view's tag must be its FeedAdapterDto; rows without a catalog list are
        // ignored.
        FeedAdapterDto feedAdapterDto = (FeedAdapterDto) feedListView.getTag();
        if (feedAdapterDto == null || feedAdapterDto.catalogFeedList == null) {
            return;
        }

        @SuppressWarnings("unchecked")
        ArrayList<Integer> scrollData = new ArrayList<Integer>();
        // Starts from the indices recorded for this row on an earlier pass, if any.
        if (scrollStates.containsKey(feedAdapterDto)) {
            scrollData = (ArrayList<Integer>) scrollStates.get(feedAdapterDto);
        }

        ViewGroup mainScrollLayout = (ViewGroup) feedListView.getChildAt(0);
        // The child's parent is the scroll view itself, so screenWidth is the width of the visible
        // scroll area.
        View parentView = (View) mainScrollLayout.getParent();
        int screenWidth = parentView.getWidth();
        int childCount = mainScrollLayout.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View view = mainScrollLayout.getChildAt(i);

            // Only children lying completely inside the visible scroll area count
            boolean inScreen = (feedListView.getScrollX() <= view.getLeft() &&
                    feedListView.getScrollX() + screenWidth >= view.getRight());
            if (inScreen) {
                // A child is tracked only on the pass where it becomes fully visible; while it
                // stays on screen its index remains recorded and it is skipped.
                if (!scrollData.contains(i)) {
                    int trackCount = feedAdapterDto.catalogFeedList.size();
                    // Children beyond the catalog list are recorded as on screen but never
                    // tracked.
                    if (trackCount > i) {
                        List<Boolean> trackingList = new ArrayList<Boolean>();

                        // A flag list sized to the catalog list is built and stored for the row
                        // before entry i is checked.
                        for (int count = 0; count < trackCount; ++count) {
                            trackingList.add(false);
                        }

                        trackedImpressions.put(feedAdapterDto, trackingList);
                        boolean isTracked = trackedImpressions.get(feedAdapterDto).get(i);
                        if (!isTracked) {
                            CatalogFeed catalogFeed = feedAdapterDto.catalogFeedList.get(i);
                            // The link index is the row's index plus the child position: row index
                            // 10 and child 2 give 12.
                            FeedImpressionLink feedImpressionLink = new FeedImpressionLink(
                                    null, catalogFeed, pageName,
                                    feedAdapterDto.impressionIndex + i, feedAdapterDto.type);
                            TrackingHelper.track(context, feedImpressionLink);
                            trackedImpressions.get(feedAdapterDto).set(i, true);
                        }
                    }
                    // Recorded even when nothing was tracked, so the index is not checked again
                    // until it leaves the screen.
                    scrollData.add(i);
                }
            } else if (scrollData.contains(i)) {
                // Wrapping i in an Integer calls remove(Object), which removes the value;
                // remove(int) would remove by position instead.
                scrollData.remove(new Integer(i));
            }
        }

        // Only the row processed last keeps its on-screen indices; the state of any other row is
        // dropped.
        scrollStates.clear();
        scrollStates.put(feedAdapterDto, scrollData);
    }

    /**
     * Add item to catalog list
     *
     * @param catalogFeed   Catalog data
     * @param impressionNum impression index
     * @param type          {@link FeedAdapterDto.FEED_TYPE}
     */
    public void addCatalogFeed(CatalogFeed catalogFeed, int impressionNum, FeedAdapterDto.FEED_TYPE type) {
        // A null feed, a negative index or a null type adds nothing.
        if (catalogFeed == null || impressionNum < 0 || type == null) {
            return;
        }

        // The one-element list matches what notifyNextImpressions reads with get(0).
        FeedAdapterDto feedAdapterDto = new FeedAdapterDto();
        List<CatalogFeed> catalogFeedList = new ArrayList<CatalogFeed>();
        catalogFeedList.add(catalogFeed);

        feedAdapterDto.catalogFeedList = catalogFeedList;
        feedAdapterDto.impressionIndex = impressionNum;
        feedAdapterDto.type = type;

        catalogItems.add(feedAdapterDto);
    }

}
