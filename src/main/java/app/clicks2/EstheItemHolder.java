/*
 * Holds an esthe row's views in public fields that the constructor leaves null; whoever creates
 * the holder must assign them before they are used.
 */
package app.clicks2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;

import net.Zenrorex.ui.ZexyImageView;

public final class EstheItemHolder extends BaseViewHolder {

    public View itemLayout;
    public ZexyImageView image;
    public TextView nameText;
    public ImageView badgeIcon;
    public View flagView;
    public View bookmarkView;
    public View bookmarkFrame;

    public EstheItemHolder(View itemView) {
        super(itemView);
    }
}
