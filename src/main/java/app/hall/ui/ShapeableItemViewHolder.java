/*
 * Holds one item's shaped image view and its name and description text views.
 */
package app.hall.ui;

import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeableItemViewHolder {

    public ShapeableImageView image;
    public TextView nameText;
    public TextView descriptionText;

}
