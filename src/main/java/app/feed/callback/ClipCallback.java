/*
 * Receives the outcome of an article clip request started from the article-tab search results, and
 * updates the article DTO and the result list. On success it records the clip state and, for a new
 * clip, plays an animation on the article's row. On error it clears the loading flag and shows a
 * toast; error code 101 also rebuilds clip state from the fragment's pending articles.
 */
package app.feed.callback;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.clip.ArticleClipListener;
import app.feed2.FeedItem;
import app.util2.AppUtils;

import io.repro.android.Repro;

import java.util.ArrayList;

import net.Zenrorex.R;
import net.Zenrorex.activity.feed.fragment.ArticleFwSearchResultFragment;
import net.Zenrorex.dto.feed.FwSearchAdapterDto;

public final class ClipCallback implements ArticleClipListener {
    public final ArticleFwSearchResultFragment fragment;
    public final FwSearchAdapterDto.ArticleDto article;

    public ClipCallback(ArticleFwSearchResultFragment fragment, FwSearchAdapterDto.ArticleDto article) {
        this.fragment = fragment;
        this.article = article;
    }

    /**
     * Load progress is not used by this callback.
     */
    @Override
    public final void onLoad(String s, int state) {
    }

    @Override
    public final void onSuccess(String errorMessage, int clipStatus) {
        final ArticleFwSearchResultFragment fragment = this.fragment;
        // 1: クリップ済み
        article.isClip = (1 == clipStatus);
        final FwSearchAdapterDto.ArticleDto dto = this.article;
        // Clearing isClipLoading ends the loading state that toggleClip set before the request.
        dto.isClipLoading = false;
        if (clipStatus == 1) {
            // Reproへのイベント送信
            Repro.track("\u8a18\u4e8b_\u30af\u30ea\u30c3\u30d7");
            // The row is looked up by a view tag equal to this dto; if no view carries that tag,
            // only the data refresh below happens.
            View itemView = fragment.resultRecyclerView.findViewWithTag(dto);
            if(itemView != null){
                Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.clip_zoom_out);
                itemView.startAnimation(animation);
            }
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(String errorMessage, int errorCode, int actionStatus) {
        final ArticleFwSearchResultFragment fragment = this.fragment;
        article.isClipLoading = false;
        final FeedItem feedItem = fragment.pendingArticles;
        fragment.adapter.notifyDataSetChanged(); // loading表示を解除しているだけ
        // For error code 101, the items of the fragment's pending feed item, with its article
        // added, are passed to updateClipState, and the same feed item is stored through
        // clipCache.populate.
        if (101 == errorCode) {
            if (null != fragment.adapter) {
                ArrayList<FwSearchAdapterDto.ArticleDto> dtos = new ArrayList<FwSearchAdapterDto.ArticleDto>(feedItem.items);
                FwSearchAdapterDto.ArticleDto firstArticle = feedItem.article;
                // firstArticleがあれば末尾に追加
                if (null != firstArticle) {
                    dtos.add(firstArticle);
                }
                fragment.updateClipState(dtos);
                fragment.adapter.notifyDataSetChanged(); // 更新
                // キャッシュに登録
                fragment.clipCache.populate(feedItem);
            }
        }
        // The toast is shown for every error code, including 101.
        AppUtils.showErrorToast(fragment.getActivity(), errorCode);
    }
}
