/*
 * Handles fair-search responses for a HistoryLoader in one of two modes chosen by type. Type 0
 * handles a similar-fair search: a non-empty result shows the callout once per batch and sets
 * loader.resultCode to -1, and it never touches pendingCount or calls finishLoading. Any other
 * type handles a plain fair search: every outcome decrements pendingCount and calls finishLoading,
 * and a successful result first updates each history entry that has product history.
 */
package app.home.loader;

import app.util3.AppUtils;

import app.interceptor.RequestCallback;

import net.Zenrorex.activity.home.HomeActivity;
import net.Zenrorex.dto.history.HistoryListDto;
import net.Zenrorex.dto.ws.SearchFairResults;
import net.Zenrorex.dto.ws.SearchSimilarFairResults;
import net.Zenrorex.dto.ws.search.fair.Fair;

/**
 * 閲覧履歴のフェア検索コールバック
 * type 0: 類似フェア検索、それ以外: フェア検索
 */
public final class HistoryFairCallback implements RequestCallback {
    public final int mType;
    public final HistoryLoader mLoader;

    public HistoryFairCallback(HistoryLoader loader, int type) {
        mType = type;
        mLoader = loader;
    }

    private final void ignoreResult() {}

    private final void ignoreError(int errorCode) {}

    @Override
    public final void onStart2() {
        switch (mType) {
            case 0:
                break;
            default:
                {
                    // For the fair search, a start or an error counts as a finished request, so
                    // the loader is not left waiting on it.
                    HistoryLoader loader = mLoader;
                    loader.pendingCount--;
                    loader.finishLoading();
                    break;
                }
        }
    }

    @Override
    public final void onError(int resultCode) {
        switch (mType) {
            case 0:
                break;
            default:
                {
                    HistoryLoader loader = mLoader;
                    loader.pendingCount--;
                    loader.finishLoading();
                    break;
                }
        }
    }

    @Override
    public final void onSuccess(Object o) {
        switch (mType) {
            case 0:
                {
                    SearchSimilarFairResults response = (SearchSimilarFairResults) o;
                    HistoryLoader loader = mLoader;
                    HomeActivity activity = loader.activity;
                    // Only the first qualifying similar-fair response in a batch shows the
                    // callout. hasShown stays true until finishLoading resets it before the next
                    // batch.
                    if (!loader.hasShown && response != null && response.resultsAvailable > 0 && response.resultsReturned > 0
                            && !AppUtils.isNullOrEmpty(response.ralneZo.fair)) {
                        loader.resultCode = -1;
                        activity.showCallout();
                        activity.updateClipBadge();
                        loader.hasShown = true;
                    }
                    return;
                }
            default:
                {
                    SearchFairResults response = (SearchFairResults) o;
                    HistoryLoader loader = mLoader;
                    // The count is decremented before the response is examined, so it drops even
                    // when the response carries no fairs.
                    loader.pendingCount--;
                    if (response != null && response.resultsAvailable > 0 && response.resultsReturned > 0) {
                        // Every fair is applied to every history entry. With 3 fairs and 5
                        // entries, that means up to 15 updateProductHistory calls, since entries
                        // without a productHistoryDto are skipped.
                        for (Fair fair : response.ralneZo.fair) {
                            for (int i = 0; i < loader.historyList.size(); i++) {
                                HistoryListDto history = (HistoryListDto) loader.historyList.get(i);
                                if (history.productHistoryDto != null) {
                                    AppUtils.updateProductHistory(loader.context, response, fair, history);
                                }
                            }
                        }
                    }
                    // finishLoading runs whatever the response held, and only after all updates
                    // above are done.
                    loader.finishLoading();
                    return;
                }
        }
    }
}
