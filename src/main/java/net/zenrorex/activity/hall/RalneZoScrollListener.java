/*
 * Reacts to list scrolling on one of two screens chosen by kind. Kind 0 requests the next page of
 * SearchRalneZoActivity results when the end of the list is reached; any other kind shows the
 * category of the first visible program task in a header label. Scroll state changes cause no
 * action.
 */
package net.Zenrorex.activity.hall;

import app.interceptor.HttpRequest;
import android.view.View;
import android.widget.AbsListView;

import app.entity.TaskEntity;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.activity.program.ProgramTaskListActivity;
import net.Zenrorex.dto.program.ProgramTaskDto;

public final class RalneZoScrollListener implements AbsListView.OnScrollListener {
    public final BaseActivity activity;
    public final int kind;

    public RalneZoScrollListener(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    private final void onSearchRalneZoScrollStateChanged(AbsListView absListView, int scrollState) {}

    private final void onProgramTaskListScrollStateChanged(AbsListView absListView, int scrollState) {}

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        switch (this.kind) {
            case 0:
                // Kind 0 needs a SearchRalneZoActivity and other kinds a ProgramTaskListActivity,
                // or the cast throws.
                SearchRalneZoActivity searchRalneZoActivity = (SearchRalneZoActivity) this.activity;
                // While the loading or error footer shows, no new page is requested.
                if (searchRalneZoActivity.footerProgressBar.getVisibility() != View.VISIBLE && searchRalneZoActivity.loadMoreRetryButton.getVisibility() != View.VISIBLE) {
                    HttpRequest fairRequest = searchRalneZoActivity.getRequest();
                    // A page loads only when no request is in flight, the last item is visible and
                    // currentStart is below resultsAvailable; first 10, visible 5 and total 15
                    // pass the end test.
                    if (!(fairRequest != null && fairRequest.inFlight) && totalItemCount == firstVisibleItem + visibleItemCount && searchRalneZoActivity.getCurrentStart() < searchRalneZoActivity.getResultsAvailable()) {
                        // The loading footer is shown before loadPage, so the guard above rejects
                        // later scroll events at once.
                        searchRalneZoActivity.footerProgressBar.setVisibility(View.VISIBLE);
                        searchRalneZoActivity.loadMoreRetryButton.setVisibility(View.GONE);
                        searchRalneZoActivity.requestRalneZo(searchRalneZoActivity.getCurrentStart() + 1);
                        return;
                    }
                    return;
                }
                return;
            default:
                ProgramTaskListActivity programTaskListActivity = (ProgramTaskListActivity) this.activity;
                // With tasks present the label shows the category of the task at firstVisibleItem,
                // so tasks must line up with the list's rows; an empty list clears the label.
                if (programTaskListActivity.tasks.size() > 0) {
                    programTaskListActivity.indexText.setText(TaskEntity.getCategoryName(((ProgramTaskDto) programTaskListActivity.tasks.get(firstVisibleItem)).catId));
                    return;
                } else {
                    programTaskListActivity.indexText.setText((CharSequence) null);
                    return;
                }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        int kind = this.kind;
    }
}
