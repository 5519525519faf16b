/*
 * Unlike the footer holder, its constructor looks up nothing, so both fields stay null until
 * assigned from outside.
 */
package app.clicks2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import recycler.BaseViewHolder;

public final class ClipLoadingHolder extends BaseViewHolder {

    public ProgressBar progressBar;
    public Button retryButton;

    public ClipLoadingHolder(View itemView) {
        super(itemView);
    }
}
