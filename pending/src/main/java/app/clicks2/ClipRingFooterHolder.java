package app.clicks2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import h4.i1_2;

/**
 * Ring screen footer; l fills both fields and j toggles them.
 */
public final class ClipRingFooterHolder extends i1_2 {
    public ProgressBar progressBar;

    public Button retryButton;

    public ClipRingFooterHolder(View view) {
        super(view);
    }
}
