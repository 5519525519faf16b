package app.ralnezo;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;
import net.Zenrorex.R;

/**
 * View holder class.
 */
public final class ArticleHistoryViewHolder extends BaseViewHolder {

    /** History item layout. */
    public final FrameLayout itemLayout;

    /** Web image view. */
    public final ImageView webImageView;

    /** Main text view of history item. */
    public final TextView mainTextView;

    /** Topic text view of history item. */
    public final TextView topicTextView;

    /** Delete image view of history item. */
    public final View deleteImageView;

    /** Group under line */
    public final View groupUnderline;

    /** Context */
    public final Context context;

    /**
     * @param context Context
     * @param rootLayout Root Layout of view holder item
     */
    public ArticleHistoryViewHolder(final Context context, final View rootLayout) {
        // The casts below throw ClassCastException if the inflated layout declares a view of
        // another type under these ids. An id missing from the layout leaves its field null, since
        // findViewById returns null. The context is kept so callers binding this holder can use
        // it.
        super(rootLayout);
        this.context = context;
        itemLayout = (FrameLayout) rootLayout.findViewById(R.id.article_history_item);
        webImageView = (ImageView) rootLayout.findViewById(R.id.history_item_web_imageView);
        mainTextView = (TextView) rootLayout.findViewById(R.id.history_item_main_textView);
        topicTextView = (TextView) rootLayout.findViewById(R.id.history_item_topic_textView);
        deleteImageView = rootLayout.findViewById(R.id.delete_imageView);
        groupUnderline = rootLayout.findViewById(R.id.history_fair_group_underline);
    }

}
