package recycler;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.Zenrorex.activity.hall.fragment.ClientRalneZoFragment;

/**
 * Scroll listener of a list. Kind 3 (a fair list page): when the last row comes into view while
 * more fairs remain and none are loading, the page asks for its next fairs.
 */
public final class ListCallback extends RecyclerView.OnScrollListener {
    public final int kind;
    public final ClientRalneZoFragment fragment;

    public ListCallback(int kind, ClientRalneZoFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ClientRalneZoFragment page = fragment;
        if (dy <= 0 || page.isLoading || page.offset >= page.totalCount) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            page.isLoading = true;
            if (page.progressBar != null) {
                page.progressBar.setVisibility(View.VISIBLE);
            }
            page.loadRalneZo();
        }
    }
}
