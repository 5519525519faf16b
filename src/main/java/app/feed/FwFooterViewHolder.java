/*
 * Holds the list footer's progress view and retry button, found by id once; both are kept as plain
 * View.
 */
package app.feed;

import android.view.View;

import net.Zenrorex.R;

/**
 * ビュータイプが フッター のViewHolder
 */
public final class FwFooterViewHolder extends FwBaseViewHolder {

    public final View progress;
    public final View retryButton;

    public FwFooterViewHolder(final View root) {
        super(root);

        progress = root.findViewById(R.id.fw_footer_progress);
        retryButton = root.findViewById(R.id.fw_empty_more_load_retry_button);
    }
}
