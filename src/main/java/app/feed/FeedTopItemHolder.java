/*
 * Holds the parts of one feed top item: a list that starts empty and the more button looked up in
 * the given view.
 */
package app.feed;

import android.view.View;

import java.util.ArrayList;

import net.Zenrorex.R;

public final class FeedTopItemHolder {

	public final ArrayList items;
	public final View moreButton;

	public FeedTopItemHolder(View view) {
		this.items = new ArrayList();
		this.moreButton = view.findViewById(R.id.feed_top_item_shimidashi_more_button);
	}
}
