/*
 * Caches a filter group row's root view and its title text view, found once when the row is
 * inflated.
 */
package app.catalog.view;

import android.view.View;
import android.widget.TextView;

import net.Zenrorex.R;

public final class FilterParentHolder
{
	public final View rootView;
	public final TextView parentTextView;

	public FilterParentHolder(final View view)
	{
		rootView = view;
		parentTextView = (TextView) view.findViewById(R.id.catalogFilterParentTextView);
	}
}
