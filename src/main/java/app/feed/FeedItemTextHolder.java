/*
 * Adds primary and secondary text views to the fields inherited from FeedItemViewHolder.
 */
package app.feed;

import android.widget.TextView;

public final class FeedItemTextHolder extends FeedItemViewHolder {

    public TextView primaryText;
    public TextView secondaryText;
}
