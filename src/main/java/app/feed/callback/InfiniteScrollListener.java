/*
 * Scroll listener that loads more items for one of four fragments once
 * CommonUtil.isScrolledToBottom reports that the RecyclerView has reached its end. kind picks the
 * type that fragment is cast to. Kind 0 uses ArticleFwSearchResultFragment, kind 1
 * ClipEsteFragment, kind 2 ClipHallFragment, and any other value ClipRingFragment.
 */
package app.feed.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.Zenrorex.activity.clip.fragment.ClipEsteFragment;
import net.Zenrorex.activity.clip.fragment.ClipHallFragment;
import net.Zenrorex.activity.clip.fragment.ClipRingFragment;
import net.Zenrorex.activity.feed.fragment.ArticleFwSearchResultFragment;
import net.Zenrorex.fragment.BaseFragment;

import app.signin.DispatchRunnable;
import app.util2.CommonUtil;

public final class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final BaseFragment fragment;

    public InfiniteScrollListener(BaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onScrolled(RecyclerView rv, int dx, int dy) {
        if (!CommonUtil.isScrolledToBottom(rv)) {
            return;
        }
        switch (kind) {
            case 0:
                // fw-search in 記事タブの検索結果画面
                final ArticleFwSearchResultFragment searchFragment = (ArticleFwSearchResultFragment) fragment;
                // The next page loads only after page has moved past 0 and neither loading flag is
                // set, so repeated scroll events do not start overlapping requests.
                if (searchFragment.page > 0 && !searchFragment.loadingFlag && !searchFragment.loading) {
                    searchFragment.loadPage(searchFragment.keyword);
                }
                break;
            case 1:
                ClipEsteFragment espeFragment = (ClipEsteFragment) fragment;
                // The next page is requested only while the load-more item is not already in the
                // list and pageCount exceeds loadedCount; the default case uses the same rule.
                if (!espeFragment.historyItems.contains(espeFragment.loadMoreItem) && espeFragment.pageCount > espeFragment.loadedCount) {
                    espeFragment.loadNextPage();
                }
                break;
            case 2:
                ClipHallFragment hallFragment = (ClipHallFragment)fragment;
                View parentView = hallFragment.getListView();
                if (null == parentView) {
                    return;
                }
                // The work is posted to the list view's queue as DispatchRunnable 5 instead of
                // running inside the scroll callback; a null list view skips it.
                parentView.post(new DispatchRunnable(5, hallFragment));
                break;
            default:
                ClipRingFragment ringFragment = (ClipRingFragment)fragment;
                if (!ringFragment.items.contains(ringFragment.loadMoreItem) && ringFragment.pageCount > ringFragment.loadedCount) {
                    ringFragment.loadNextPage();
                }
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }
}
