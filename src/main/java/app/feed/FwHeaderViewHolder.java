/*
 * Holds the header row's single text view for the available count, resolved by id when the holder
 * is created.
 */
package app.feed;

import android.view.View;
import android.widget.TextView;

import net.Zenrorex.R;

/**
 * ビュータイプが ヘッダー のViewHolder
 */
public final class FwHeaderViewHolder extends FwBaseViewHolder {

    public final TextView availableCount;

    public FwHeaderViewHolder(final View root) {
        super(root);

        availableCount = (TextView) root.findViewById(R.id.feed_fw_search_result_header_available_count_textview);
    }
}
