/*
 * Holds the views of one article row in search results: an image card, a clip control with its
 * progress bar, title, topic and count texts, and a header line. Every child is resolved by id
 * once in the constructor, and all fields are final, so binding code never repeats the lookups.
 */
package app.feed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import net.Zenrorex.R;

/**
 * ビュータイプが 記事 のViewHolder
 */
public final class FwSearchArticleViewHolder extends FwBaseViewHolder {

    public final View root;

    public final CardView imageLayout;
    public final ImageView image;

    public final FrameLayout clipLayout;
    public final ImageView clipImage;
    public final ProgressBar clipProgress;

    public final FrameLayout infoLayout;
    public final TextView title;
    public final TextView topic;
    public final TextView count;

    public final View headerLine;

    public FwSearchArticleViewHolder(final View root) {
        super(root);

        // Keeps its own root reference in addition to the itemView held by the RecyclerView base
        // class.
        this.root = root;

        imageLayout = (CardView) root.findViewById(R.id.feed_search_article_image_layout);
        image = (ImageView) root.findViewById(R.id.feed_search_article_image_view);

        clipLayout = (FrameLayout) root.findViewById(R.id.feed_search_article_clip_layout);
        // The clip icon and progress ids use a different name prefix from the other views in this
        // layout.
        clipImage = (ImageView) root.findViewById(R.id.feed_search_top_item_clip_imageview);
        clipProgress = (ProgressBar) root.findViewById(R.id.feed_search_top_item_clip_progressbar);

        infoLayout = (FrameLayout) root.findViewById(R.id.feed_search_article_info_layout);
        title = (TextView) root.findViewById(R.id.feed_search_article_title_text_view);
        topic = (TextView) root.findViewById(R.id.feed_search_article_topic_text_view);
        count = (TextView) root.findViewById(R.id.feed_search_article_count_text_view);

        // Header line is looked up without a cast, so any view class is accepted.
        headerLine = root.findViewById(R.id.feed_search_article_header_line);
    }
}
