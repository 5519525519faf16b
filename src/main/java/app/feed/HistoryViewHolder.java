/*
 * Holds the views of one browsing-history row. The constructor only passes the root up;
 * MultiViewFeedAdapter fills the fields after inflating the row and stores the holder as the
 * view's tag.
 */
package app.feed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.Zenrorex.ui.EllipsizingNewDesignTextView;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {

    public FrameLayout imageArea;
    public ImageView image;
    public LinearLayout contentArea;
    public EllipsizingNewDesignTextView title;
    public TextView category;

    public HistoryViewHolder(View root) {
        super(root);
    }
}
