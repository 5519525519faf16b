/*
 * Caches the views of one grid row that shows two product cells side by side. Each cell is a frame
 * with an image and a clip checkbox.
 */
package app.catalog.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import net.Zenrorex.R;

public final class GridItemHolder
{
	public final View rootView;
	public final FrameLayout layout1;
	public final FrameLayout layout2;
	public final ImageView image1;
	public final ImageView image2;
	public final CheckBox clip1;
	public final CheckBox clip2;

	public GridItemHolder(final View view)
	{
		rootView = view;

		layout1 = (FrameLayout) view.findViewById(R.id.catalog_grid_layout1);
		layout2 = (FrameLayout) view.findViewById(R.id.catalog_grid_layout2);
		// Both cells use the same child IDs, so each lookup is scoped to its own frame. Searching
		// from the root would return the first cell's view for both.
		image1 = (ImageView) view.findViewById(R.id.catalog_grid_layout1).findViewById(
			R.id.catalogGridImageView);
		image2 = (ImageView) view.findViewById(R.id.catalog_grid_layout2).findViewById(
			R.id.catalogGridImageView);
		clip1 = (CheckBox) view.findViewById(R.id.catalog_grid_layout1).findViewById(
			R.id.catalogGridClipView);
		clip2 = (CheckBox) view.findViewById(R.id.catalog_grid_layout2).findViewById(
			R.id.catalogGridClipView);
	}
}
