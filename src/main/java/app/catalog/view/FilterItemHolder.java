/*
 * Caches a filter option row's root view and checkbox so a recycled row needs no lookup.
 */
package app.catalog.view;

import android.view.View;
import android.widget.CheckBox;

import net.Zenrorex.R;

public final class FilterItemHolder
{
	public final View rootView;
	public final CheckBox checkBox;

	public FilterItemHolder(final View view)
	{
		rootView = view;
		checkBox = (CheckBox) view.findViewById(R.id.checkBox);
	}
}
