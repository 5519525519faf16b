/*
 * Completes a follow-up request for one of several screens; kind decides how the untyped target,
 * state and payload fields are cast. Fair kinds write the FeedFairResults into feed rows and
 * refresh the list. Clip kinds delete each removed clip from the content provider, update the clip
 * time once, and tell the fragment if the holder still has one. Errors on fair kinds go through
 * the success path with a null result.
 */
package app.feed.callback;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.db2.ZexyDatabaseHelper;
import app.dispatch4.TaskRouter;
import app.feed3.FeedBuilder;
import app.interceptor.RequestCallback;
import app.util2.AppUtils;
import feed2.FeedState;
import net.Zenrorex.activity.clip.fragment.ClipArticleFragment;
import net.Zenrorex.activity.clip.fragment.ClipCatalogFragment;
import net.Zenrorex.activity.feed.fragment.AbstractFeedFragment;
import net.Zenrorex.activity.feed.fragment.FeedTopFragment;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.clip.ClipArticleDto;
import net.Zenrorex.dto.clip.ClipCatalogDto;
import net.Zenrorex.dto.feed.FairFeedDto;
import net.Zenrorex.dto.feed.FeedAdapterDto;
import net.Zenrorex.dto.ws.FeedFairResults;
import net.Zenrorex.dto.ws.FeedResults;

import androidx.lifecycle.MultiTypeLazyHolder;

/**
 * Result of a follow-up request. Kind 0 adds the fair feed to the feed top's rows, kind 1 builds a
 * tab's simple feed with the fair feed, kind 4 finishes deleting article clips and kind 5 catalog
 * clips (their rows leave the signed-in tables and the clip time moves). A failed fair request
 * still shows the feed, without fairs.
 */
public final class ResponseCallback implements RequestCallback {
    /**
     * Selects the branch in onError and onSuccess; any value other than 0, 1 and 4 takes the
     * catalog-clip path.
     */
    public final int kind;
    /**
     * Kind 0: FeedTopFragment; kind 1: AbstractFeedFragment; otherwise a MultiTypeLazyHolder whose
     * y field holds the clip fragment.
     */
    public final Object target;
    /**
     * Kind 0: FeedState; kind 1: TaskRouter; clip kinds: the Context whose content resolver runs
     * the deletes.
     */
    public final Object state;
    /**
     * Kind 0: the ArrayList of FeedAdapterDto rows; kind 1: FeedResults; clip kinds: the List of
     * removed clip DTOs.
     */
    public final Object payload;

    /**
     * kind is the last constructor argument, unlike the field order above.
     */
    public ResponseCallback(Object target, Object state, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.state = state;
        this.payload = payload;
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onError(int errorCode) {
        switch (kind) {
            case 0:
            case 1:
                // A failed fair request is treated as an empty response: fairFeed(null) returns
                // null, so the feed still refreshes without fair data.
                onSuccess(null);
                return;
            // Clip failures go to the fragment's own onError.
            case 4:
                ((ClipArticleFragment) ((MultiTypeLazyHolder) target).y).onError(errorCode);
                return;
            default:
                ((ClipCatalogFragment) ((MultiTypeLazyHolder) target).y).onError(errorCode);
        }
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 0: {
                FeedTopFragment fragment = (FeedTopFragment) target;
                ArrayList feeds = (ArrayList) payload;
                // Computed once and shared by every shimidashi row. When the response had no
                // fairs, this null is written into those rows.
                FairFeedDto fair = fairFeed(fragment.activity, (FeedFairResults) result);
                for (Object item : feeds) {
                    FeedAdapterDto dto = (FeedAdapterDto) item;
                    // Only rows of the SHIMIDASHI category carry the fair feed; other rows keep
                    // their value.
                    if (dto.type.category == FeedAdapterDto.FEED_TYPE_CATEGORY.SHIMIDASHI) {
                        dto.fairFeedDto = fair;
                    }
                }
                ((FeedState) state).state.refreshFeedList(feeds);
                return;
            }
            case 1: {
                AbstractFeedFragment fragment = (AbstractFeedFragment) target;
                FeedResults feedResults = (FeedResults) payload;
                FairFeedDto fair = fairFeed(fragment.activity, (FeedFairResults) result);
                ((TaskRouter) state).refreshFeedList(FeedBuilder.buildSimpleFeeds(FeedBuilder.simpleTypes, feedResults.feed, fair));
                return;
            }
            case 4: {
                Context context = (Context) state;
                // One delete per removed article, matched by its article code in the signed-in
                // article clip table.
                for (Object dto : (List) payload) {
                    context.getContentResolver().delete(ZexyContentProvider.CLIP_LOGIN_ARTICLE_URI, "article_cd=?", new String[]{((ClipArticleDto) dto).articleCd});
                }
                // Runs once after all deletes, not once per item.
                AppUtils.updateClipTime(context);
                ClipArticleFragment fragment = (ClipArticleFragment) ((MultiTypeLazyHolder) target).y;
                // The holder may no longer have a fragment; the database work above is done either
                // way.
                if (fragment != null) {
                    fragment.onArticlesDeleted((List) payload);
                }
                return;
            }
            default: {
                Context context = (Context) state;
                for (Object item : (List) payload) {
                    ClipCatalogDto dto = (ClipCatalogDto) item;
                    // A catalog clip is matched by client code and product code; the product code
                    // goes through productCdOrEmpty before it is bound as a selection argument.
                    context.getContentResolver().delete(ZexyContentProvider.CLIP_LOGIN_CATALOG_URI, "client_cd=? AND product_cd=?", new String[]{dto.clientCd, ZexyDatabaseHelper.productCdOrEmpty(dto.productCd)});
                }
                // The catalog counterpart of the article branch's clip-time update, also run once
                // after the deletes.
                AppUtils.stampCatalogClipPref(context);
                ClipCatalogFragment fragment = (ClipCatalogFragment) ((MultiTypeLazyHolder) target).y;
                if (fragment != null) {
                    fragment.onClipsRemoved((List) payload);
                }
            }
        }
    }

    /** The fair feed of a response, or null when the response holds no fairs. */
    private static FairFeedDto fairFeed(Context context, FeedFairResults results) {
        // Null results, a null list, or a count of zero or less all mean no fairs. For example,
        // resultsReturned 0 yields null even when the list is not empty.
        if (results == null || results.fairFeedList == null || results.resultsReturned <= 0) {
            return null;
        }
        return new FairFeedDto(context, results.fairFeedList);
    }
}
