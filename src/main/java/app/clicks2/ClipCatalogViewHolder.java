/*
 * Holds the views of one catalog clip cell. MultiCellAdapter fills the three fields after
 * construction when its type is 0.
 */
package app.clicks2;

import android.view.View;
import android.widget.ImageView;

import recycler.BaseViewHolder;
/**
 * カタログクリップViewHolder
 */
public final class ClipCatalogViewHolder extends BaseViewHolder {
    /** カタログ画像のレイアウトView */
    public View imageLayout;
    /** カタログの画像ImageView */
    public ImageView image;
    /** クリップ解除View */
    public View removeButton;

    public ClipCatalogViewHolder(View view) {
        super(view);
    }
}
