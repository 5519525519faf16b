package carousel;

import androidx.recyclerview.widget.RecyclerView;

import net.Zenrorex.activity.history.HistoryActivity;
import net.Zenrorex.activity.history.fragment.HistoryArticleFragment;
import net.Zenrorex.activity.history.fragment.HistoryClientListFragment;

/**
 * Scroll listener of a history tab, by kind: 1 the article tab, 2 the client tab. It keeps the
 * section title in step with the first visible row and loads the next page once the last row
 * shows.
 */
public final class PaginationScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public PaginationScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (kind == 1) {
            HistoryArticleFragment fragment = (HistoryArticleFragment) target;
            fragment.updateSessionTitle(fragment.layoutManager.findFirstVisibleItemPosition());
            if (fragment.canLoadMore()) {
                HistoryActivity activity = (HistoryActivity) fragment.listener;
                activity.setLoadMore("HISTORY_ARTICLE", true);
                activity.loadHistory("HISTORY_ARTICLE");
            }
        } else {
            HistoryClientListFragment fragment = (HistoryClientListFragment) target;
            fragment.updateSectionTitle(fragment.layoutManager.findFirstVisibleItemPosition());
            if (fragment.shouldLoadMore()) {
                HistoryActivity activity = (HistoryActivity) fragment.listener;
                activity.setLoadMore("HISTORY_CLIENT", true);
                activity.loadHistory("HISTORY_CLIENT");
            }
        }
    }
}
