/*
 * Caches the views of a ring product or shop row (codes 2 and 3); ClipListAdapter fills them at
 * creation and swaps titleIcon's drawable by code when binding.
 */
package app.clicks2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.Zenrorex.ui.BorderImageView;
import net.Zenrorex.ui.ZexyImageView;

public final class ClipRingProductHolder extends RecyclerView.ViewHolder {
    public BorderImageView productImage;

    public TextView productName;

    public View imageFrame;

    public View infoFrame;

    public View bookmarkFrame;

    public ZexyImageView titleIcon;

    public ClipRingProductHolder(View view) {
        super(view);
    }
}
