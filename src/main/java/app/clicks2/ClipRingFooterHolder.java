/*
 * Ring-mode footer holder whose spinner and retry button ClipListAdapter toggles from the ring
 * fragment's loadingMore flag.
 */
package app.clicks2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public final class ClipRingFooterHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;

    public Button retryButton;

    public ClipRingFooterHolder(View view) {
        super(view);
    }
}
