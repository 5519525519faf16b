/*
 * Handles the response to a paged article feed request for an AbstractFeedFragment, appending the
 * returned articles and managing the list's footers. A pageIndex of -1 makes each callback return
 * without touching the list. Otherwise the loading footer is removed, and then either the results
 * are appended or the retry footer is shown.
 */
package app.feed.callback;

import android.widget.Toast;

import app.interceptor.RequestCallback;

import java.util.ArrayList;

import net.Zenrorex.R;
import net.Zenrorex.activity.feed.fragment.AbstractFeedFragment;
import net.Zenrorex.dto.feed.FeedAdapterDto;
import net.Zenrorex.dto.ws.ArticleResults;

public final class FeedLoadCallback implements RequestCallback {
    public final AbstractFeedFragment fragment;

    public FeedLoadCallback(AbstractFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart2() {
        // Start, success and error all share this guard, so nothing changes while pageIndex is -1.
        if (fragment.pageIndex == -1) {
            return;
        }
        fragment.listView.removeFooterView(fragment.loadingFooter);
        fragment.listView.addFooterView(fragment.retryFooter);
    }

    @Override
    public final void onSuccess(Object o) {
        ArticleResults res = (ArticleResults) o;
        if (fragment.pageIndex == -1) {
            return;
        }
        fragment.listView.removeFooterView(fragment.loadingFooter);

        // 先頭ページでは全記事の見出しを追加する
        if (fragment.pageIndex == 0) {
            FeedAdapterDto lastDto = new FeedAdapterDto();
            lastDto.type = FeedAdapterDto.FEED_TYPE.ALL_ARTICLE_HEADER;
            fragment.feedAdapter.add(lastDto);
        }
        ArrayList<FeedAdapterDto> feeds = fragment.toFeedAdapterDtos(res.articleList.article);
        fragment.refreshClipStates(feeds);
        // appendFeeds receives the position just after the last impression index, before the same
        // items are added to the adapter one by one.
        fragment.appendFeeds(fragment.getLastImpressionIndex() + 1, feeds);

        for (FeedAdapterDto dto : feeds) {
            fragment.feedAdapter.add(dto);
        }
        // Moving to the next page index and clearing loadingPage finish this request's
        // bookkeeping.
        fragment.pageIndex++;
        fragment.loadingPage = false;

        // 最終ページの場合
        if (res.resultsStart + res.resultsReturned > res.resultsAvailable) {
            fragment.exhausted = true;
            if (null != fragment.extraFooter) {
                fragment.listView.addFooterView(fragment.extraFooter);
            }
        }
        fragment.impressionTracker.refresh();
    }

    @Override
    public final void onError(int i) {
        if (fragment.pageIndex == -1) {
            return;
        }
        fragment.listView.removeFooterView(fragment.loadingFooter);
        fragment.listView.addFooterView(fragment.retryFooter);
        Toast.makeText(fragment.activity, R.string.toast_network_error, Toast.LENGTH_SHORT).show();
    }
}
