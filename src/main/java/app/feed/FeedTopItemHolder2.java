/*
 * Caches the views of one feed top item row by looking each up once from the row's root view.
 * These are the image area, the info area with title and topic, the header line, the clip controls
 * with their count and progress view, and the new badge and recommend label. Binding code can then
 * set these fields directly instead of searching the hierarchy on every bind.
 */
package app.feed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import net.Zenrorex.R;

public final class FeedTopItemHolder2 {
    public final View clipLayout;
    public final ImageView clipImageView;
    public final TextView clipCountTextView;
    public final View clipProgressBar;
    public final ImageView recommendLabel;
    public final View newImage;
    public final TextView topicTextView;
    public final View imageLayout;
    public final ImageView imageView;
    public final TextView titleTextView;
    public final FrameLayout infoLayout;
    public final View headerLine;

    /**
     * Each field is set once. An id missing from the layout leaves its field null, and a view of
     * another type fails the cast with a ClassCastException.
     */
    public FeedTopItemHolder2(View rootView) {
        this.imageLayout = rootView.findViewById(R.id.feed_top_item_image_layout);
        this.infoLayout = (FrameLayout) rootView.findViewById(R.id.feed_top_item_info_layout);
        this.headerLine = rootView.findViewById(R.id.feed_top_item_header_line);
        this.titleTextView = (TextView) rootView.findViewById(R.id.feed_top_item_title_textview);
        this.clipLayout = rootView.findViewById(R.id.feed_top_item_clip_layout);
        this.imageView = (ImageView) rootView.findViewById(R.id.feed_top_item_image_imageview);
        this.clipImageView = (ImageView) rootView.findViewById(R.id.feed_top_item_clip_imageview);
        this.clipProgressBar = rootView.findViewById(R.id.feed_top_item_clip_progressbar);
        this.topicTextView = (TextView) rootView.findViewById(R.id.feed_top_item_topic_textview);
        this.clipCountTextView = (TextView) rootView.findViewById(R.id.feed_top_item_clip_count_textview);
        this.newImage = rootView.findViewById(R.id.feed_top_item_new_image);
        this.recommendLabel = (ImageView) rootView.findViewById(R.id.feed_top_item_recommend_label);
    }

}
