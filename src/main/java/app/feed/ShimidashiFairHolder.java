/*
 * Caches the views of one Shimidashi fair row, found once from the root view. They cover the
 * header line and header info frame, the photo image area, and the info area, whose text views
 * show client, day, time, fair name and place.
 */
package app.feed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.Zenrorex.R;
import net.Zenrorex.ui.BorderImageView;

public final class ShimidashiFairHolder {
    public final View headerInfoFrame;
    public final TextView clientTextView;
    public final TextView dayTextView;
    public final TextView timeTextView;
    public final TextView fairNameTextView;
    public final TextView placeTextView;
    public final BorderImageView photoImageView;
    public final FrameLayout infoFrame;
    public final View imageLayout;
    public final View headerLine;
    public final View infoLayout;

    /**
     * Fields are final and set once. findViewById returns null for an id that is not in this
     * layout. The casts to TextView, FrameLayout and BorderImageView throw a ClassCastException if
     * the layout puts another view type under those ids.
     */
    public ShimidashiFairHolder(View rootView) {
        this.headerLine = rootView.findViewById(R.id.feed_top_item_shimidashi_header_line);
        this.headerInfoFrame = rootView.findViewById(R.id.feed_top_item_shimidashi_fair_header_info_frame);
        this.placeTextView = (TextView) rootView.findViewById(R.id.feed_top_item_shimidashi_fair_item_place_textview);
        this.clientTextView = (TextView) rootView.findViewById(R.id.feed_top_item_shimidashi_fair_item_client_textview);
        this.infoFrame = (FrameLayout) rootView.findViewById(R.id.feed_top_item_shimidashi_fair_info_frame);
        this.dayTextView = (TextView) rootView.findViewById(R.id.feed_top_item_shimidashi_fair_item_day_textview);
        this.timeTextView = (TextView) rootView.findViewById(R.id.feed_top_item_shimidashi_fair_item_time_textview);
        this.fairNameTextView = (TextView) rootView.findViewById(R.id.feed_top_item_shimidashi_fair_item_fair_name_textview);
        this.imageLayout = rootView.findViewById(R.id.feed_top_item_shimidashi_fair_image_layout);
        this.photoImageView = (BorderImageView) rootView.findViewById(R.id.feed_top_item_shimidashi_fair_item_photo_imageview);
        this.infoLayout = rootView.findViewById(R.id.feed_top_item_shimidashi_fair_info_layout);
    }

}
