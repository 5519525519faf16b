/*
 * Plain holder for one resort spot row's views: a root with left, content and right parts, an icon
 * and several text views, all public.
 */
package app.hall.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ResortSpotListItemHolder {
    public View rootView;
    public View leftView;
    public View contentView;
    public View rightView;
    public ImageView iconImage;
    public TextView nameText;
    public TextView subText;
    public TextView detailText;
    public TextView extraText;
    public TextView statusText;
    public TextView countText;
}
