/*
 * Holds the views of one diagnostics row in the search results list, resolving every child view by
 * id once when the holder is built. Each field is final, so code binding this row reads them
 * directly without repeating the lookups.
 */
package app.feed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import net.Zenrorex.R;

/**
 * ビュータイプが 診断 のViewHolder
 */
public final class FwDiagnosticsViewHolder extends FwBaseViewHolder {

    public final CardView imageLayout;
    public final ImageView image;

    public final FrameLayout clipLayout;
    public final ImageView clip;
    public final ProgressBar clipProgress;

    public final FrameLayout infoLayout;
    public final TextView title;
    public final TextView topic;

    public FwDiagnosticsViewHolder(final View root) {
        super(root);

        // The casts assume the layout uses these view classes; a different class under one of
        // these ids throws ClassCastException during construction.
        imageLayout = (CardView) root.findViewById(R.id.feed_fw_search_diagnostics_image_layout);
        image = (ImageView) root.findViewById(R.id.feed_fw_search_diagnostics_image);

        // Clip views: the frame, its icon and a progress bar, each kept as its own field.
        clipLayout = (FrameLayout) root.findViewById(R.id.feed_fw_search_diagnostics_clip_layout);
        clip = (ImageView) root.findViewById(R.id.feed_fw_search_diagnostics_clip);
        clipProgress = (ProgressBar) root.findViewById(R.id.feed_fw_search_diagnostics_clip_progress);

        infoLayout = (FrameLayout) root.findViewById(R.id.feed_fw_search_diagnostics_info_layout);
        title = (TextView) root.findViewById(R.id.feed_fw_search_diagnostics_title);
        topic = (TextView) root.findViewById(R.id.feed_fw_search_diagnostics_topic);
    }
}
