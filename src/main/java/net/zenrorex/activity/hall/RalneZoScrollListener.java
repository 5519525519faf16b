package net.Zenrorex.activity.hall;

import app.interceptor.HttpRequest;
import android.widget.AbsListView;

import app.entity.TaskEntity;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.activity.program.ProgramTaskListActivity;
import net.Zenrorex.dto.program.ProgramTaskDto;

/**
 * Scroll listener for the fair search list (kind 0) and the program task list (any other kind).
 * The stored activity must match the kind or the cast fails.
 */
public final class RalneZoScrollListener implements AbsListView.OnScrollListener {
    public final BaseActivity activity;
    public final int kind;

    public RalneZoScrollListener(BaseActivity baseActivity, int i2) {
        this.kind = i2;
        this.activity = baseActivity;
    }

    private final void onSearchRalneZoScrollStateChanged(AbsListView absListView, int i2) {}

    private final void onProgramTaskListScrollStateChanged(AbsListView absListView, int i2) {}

    @Override
    public final void onScroll(AbsListView absListView, int i2, int i3, int i4) {
        int i5 = this.kind;
        switch (i5) {
            case 0:
                SearchRalneZoActivity searchRalneZoActivity = (SearchRalneZoActivity) this.activity;
                // Visibility 0 is VISIBLE. While the loading or error footer shows, no new page is
                // requested.
                if (searchRalneZoActivity.footerProgressBar.getVisibility() != 0 && searchRalneZoActivity.loadMoreRetryButton.getVisibility() != 0) {
                    HttpRequest fairRequest = searchRalneZoActivity.getRequest();
                    // The next page loads only when no fair request is in flight, the last row is
                    // on screen (first 10 + 5 visible == 15 total) and currentPage is below
                    // maxPage.
                    if (!(fairRequest != null && fairRequest.inFlight) && i4 == i2 + i3 && searchRalneZoActivity.getCurrentStart() < searchRalneZoActivity.getResultsAvailable()) {
                        // The loading footer is shown before loadPage, so the guard above rejects
                        // later scroll events at once. Visibility 8 is GONE.
                        searchRalneZoActivity.footerProgressBar.setVisibility(0);
                        searchRalneZoActivity.loadMoreRetryButton.setVisibility(8);
                        searchRalneZoActivity.requestRalneZo(searchRalneZoActivity.getCurrentStart() + 1);
                        return;
                    }
                    return;
                }
                return;
            default:
                ProgramTaskListActivity programTaskListActivity = (ProgramTaskListActivity) this.activity;
                // The index text shows the category of the first visible task, and an empty list
                // clears it. The first visible position must lie inside tasks.
                if (programTaskListActivity.tasks.size() > 0) {
                    programTaskListActivity.indexText.setText(TaskEntity.getCategoryName(((ProgramTaskDto) programTaskListActivity.tasks.get(i2)).catId));
                    return;
                } else {
                    programTaskListActivity.indexText.setText((CharSequence) null);
                    return;
                }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i2) {
        // Scroll state changes are ignored for both kinds.
        int kind = this.kind;
    }
}
