/*
 * Holds the footer row's progress bar and retry button, each found by id once per inflated view;
 * ClipHallAdapter decides which of the two is visible.
 */
package app.clicks2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import recycler.BaseViewHolder;

import net.Zenrorex.R;

public final class ClipFooterHolder extends BaseViewHolder {
    public final ProgressBar progressBar;
    public final Button retryButton;

    public ClipFooterHolder(View itemView) {
        super(itemView);

        progressBar = itemView.findViewById(R.id.clip_item_progressBar);
        retryButton = itemView.findViewById(R.id.clip_item_retry);
    }
}
