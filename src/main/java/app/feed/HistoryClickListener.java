/*
 * Opens a viewed-history article through the adapter's fragment when its row is clicked. Ids 0 and
 * 1, which the adapter gives to the image area and the content area, behave the same.
 */
package app.feed;

import android.view.View;

import net.Zenrorex.activity.feed.fragment.FeedFwSearchFragment;
import net.Zenrorex.dto.history.ArticleHistoryDto;

public final class HistoryClickListener implements View.OnClickListener {

    public final int id;
    public final MultiViewFeedAdapter adapter;
    public final ArticleHistoryDto item;
    
    public HistoryClickListener(MultiViewFeedAdapter adapter, ArticleHistoryDto item, int id) {
        this.id = id;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View v) {
        // The fragment is cast to FeedFwSearchFragment, so this listener works only with adapters
        // built by that fragment's constructor; any other fragment throws ClassCastException.
        switch (this.id) {
            case 0:
                ((FeedFwSearchFragment) adapter.fragment).openArticle(item);
                return;
            default:
                ((FeedFwSearchFragment) adapter.fragment).openArticle(item);
                return;
        }
    }
}
