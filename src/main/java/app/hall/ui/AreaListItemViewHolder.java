/*
 * Plain holder for the views of one area list row: an icon, several text views, a checkbox, two
 * side frames and a divider, all public and mutable.
 */
package app.hall.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class AreaListItemViewHolder {
    public View rootView;
    public ImageView iconImage;
    public TextView nameText;
    public TextView subText;
    public TextView badgeText;
    public CheckBox checkBox;
    public TextView extraText;
    public TextView statusText;
    public TextView countText;
    public FrameLayout leftFrame;
    public FrameLayout rightFrame;
    public View dividerView;
}
