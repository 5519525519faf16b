/*
 * Backs an expandable filter list where each group row shows a category name and each child row
 * shows a checkbox option beneath it. Group labels come from `parents` and options from
 * `children`, both indexed by the same group position. The public fields are not set here, so the
 * caller must fill `activity`, `inflater`, `parents` and `children` before the list asks for
 * views. Checkbox changes go to the activity, which gets the option's DTO from the checkbox tag.
 */
package app.catalog.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;

import app.clicks.ClickDispatcher;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.activity.catalog.CatalogFilterActivity;
import net.Zenrorex.dto.catalog.MonoShnTkchDto;
import net.Zenrorex.dto.ws.master.shohinTkch.MonoShnTkchCtgrM;

public final class FilterExpandableAdapter extends BaseExpandableListAdapter
{
	public CatalogFilterActivity         activity;
	public LayoutInflater                inflater;
	public List<MonoShnTkchCtgrM>        parents;
	/**
	 * Entry g must hold the options for `parents.get(g)`. Group count is taken from this list, so
	 * `parents` needs at least as many entries.
	 */
	public ArrayList<List<MonoShnTkchDto>> children;

	@Override
	public final Object getChild(final int groupPosition, final int childPosition)
	{
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public final long getChildId(final int groupPosition, final int childPosition)
	{
		// The child position is used as the ID, so it is unique only within one group.
		return childPosition;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final View getChildView(
		final int gp,
		final int cp,
		final boolean isLastChild,
		final View convertView,
		final ViewGroup parent)
	{
		View view;
		FilterItemHolder holder;

		// Each holder is built once per inflated row and kept in the view's tag, so a recycled row
		// skips the view lookups.
		if (convertView == null)
		{
			view = inflater.inflate(R.layout.catalog_filter_item, parent, false);
			holder = new FilterItemHolder(view);
			view.setTag(holder);
		}
		else
		{
			view = convertView;
			holder = (FilterItemHolder) convertView.getTag();
		}

		final MonoShnTkchDto child = children.get(gp).get(cp);
		final View vItem = holder.rootView;
		final CheckBox checkBox = holder.checkBox;

		//@formatter:off
		vItem.setOnClickListener(new ClickDispatcher(19, holder));
		
		final String s = child.monoShnTkchNm;
		// The tag carries the option's DTO so a change callback can tell which option was toggled.
		checkBox.setTag(child);
		checkBox.setText(s);
		checkBox.setChecked(child.isChecked);
		checkBox.setOnCheckedChangeListener(activity);
		
		try
		{				
			// The count is text parsed as an integer. "0" disables the row and "12" enables it.
			// Text that isn't a number, such as "abc", and null both throw NumberFormatException
			// and fall through to enabled.
			vItem.setEnabled(!Integer.valueOf(child.count).equals(0));			
		}
		catch(final NumberFormatException e)
		{
			vItem.setEnabled(true);
		}
		//@formatter:on

		return view;
	}

	@Override
	public final int getChildrenCount(final int groupPosition)
	{
		return children.get(groupPosition).size();
	}

	@Override
	public final Object getGroup(final int groupPosition)
	{
		return parents.get(groupPosition);
	}

	@Override
	public final int getGroupCount()
	{
		// Counts `children`, not `parents`, so an extra category without an options list is never
		// shown.
		return children.size();
	}

	@Override
	public final long getGroupId(final int groupPosition)
	{
		return groupPosition;
	}

	@Override
	public final View getGroupView(
		final int groupPosition,
		final boolean isExpanded,
		final View convertView,
		final ViewGroup parent)
	{
		View view;
		FilterParentHolder holder;

		if (convertView == null)
		{
			view = inflater.inflate(R.layout.catalog_filter_parent_item, parent, false);
			holder = new FilterParentHolder(view);
			view.setTag(holder);
		}
		else
		{
			view = convertView;
			holder = (FilterParentHolder) convertView.getTag();
		}

		final String s = parents.get(groupPosition).monoShnTkchCtgrMNm;
		holder.parentTextView.setText(s);

		return view;
	}

	@Override
	public final boolean hasStableIds()
	{
		return true;
	}

	@Override
	public final boolean isChildSelectable(
		final int groupPosition,
		final int childPosition)
	{
		return true;
	}
}
