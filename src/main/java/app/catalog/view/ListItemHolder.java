/*
 * Caches the views of one list-mode product row: the image, title, share icon, clip checkbox and
 * clickable item area. They are looked up once per inflated row and then kept in the row's tag.
 */
package app.catalog.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import net.Zenrorex.R;

public final class ListItemHolder
{
	public final View rootView;
	public final ImageView image;
	public final TextView titleView;
	public final ImageView shareView;
	public final CheckBox clipView;
	public final View itemView;

	public ListItemHolder(final View view)
	{
		rootView = view;
		image = (ImageView) view.findViewById(R.id.catalogListImageView);
		titleView = (TextView) view.findViewById(R.id.catalogListTitleView);
		shareView = (ImageView) view.findViewById(R.id.catalogListShareView);
		clipView = (CheckBox) view.findViewById(R.id.catalogListClipView);
		// The adapter attaches the click listener to this view, not to `rootView`.
		itemView = view.findViewById(R.id.catalogItemView);
	}
}
