/*
 * Plain mutable holder of a feed row's views; every field is public and is filled by whatever code
 * inflates the row.
 */
package app.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class FeedItemViewHolder {
    public TextView title;
    public ImageView thumbnail;
    public TextView subtitle;
    public View footer;
    public ImageView icon;
    public View divider;
    public View root;
    public View container;
}
