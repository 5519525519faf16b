/*
 * Binds a list of filter labels to rows, one row per item, and highlights the row whose position
 * equals the selected index given at construction. Each row view is inflated once, and its label
 * and indicator views are cached in a TextImageHolder stored as the view tag, so recycled rows
 * skip the view lookups. Every bind sets the text, color, typeface, indicator visibility and a
 * fresh click listener, because a recycled row may still carry state from another position.
 */
package app.guide;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.feed.FeedClickListener;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.activity.guide.GuideTaskCheckListFilterActivity;

public final class GuideTaskCheckListFilterAdapter extends ArrayAdapter {
    public final GuideTaskCheckListFilterActivity activity;
    public final List items;
    public final LayoutInflater inflater;
    /**
     * Fixed for the adapter's lifetime; a value outside 0..count-1 leaves every row unhighlighted.
     */
    public final int selectedIndex;
    public final GuideTaskCheckListFilterActivity hook;

    public GuideTaskCheckListFilterAdapter(GuideTaskCheckListFilterActivity activity, ArrayList items, int selectedIndex, GuideTaskCheckListFilterActivity hook) {
        super(activity, 0, items);
        this.activity = activity;
        this.items = items;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.selectedIndex = selectedIndex;
        this.hook = hook;
    }

    @Override
    public int getCount() {
        // Counts the same list that was handed to the superclass, so both counts agree.
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextImageHolder holder;
        if (convertView == null) {
            holder = new TextImageHolder();
            convertView = inflater.inflate(R.layout.guide_task_check_list_filter_item, parent, false);
            holder.label = (TextView) convertView.findViewById(R.id.guide_task_check_list_filter_phase);
            holder.icon = (ImageView) convertView.findViewById(R.id.guide_task_check_list_filter_indicator);
            convertView.setTag(holder);
        } else {
            holder = (TextImageHolder) convertView.getTag();
        }
        holder.label.setText((CharSequence) items.get(position));
        // Example: with selectedIndex 2, row 2 gets the brand color in bold, while rows 0, 1 and 3
        // get the base color in normal weight.
        holder.label.setTextColor(activity.getColor(selectedIndex == position ? R.color.brand_color : R.color.base_deep));
        holder.label.setTypeface(null, selectedIndex == position ? Typeface.BOLD : Typeface.NORMAL);
        // The selected row hides its indicator
        holder.icon.setVisibility(selectedIndex == position ? View.GONE : View.VISIBLE);
        // A new listener is built on each bind with the current position, so a reused row never
        // reports the position it was first built for.
        convertView.setOnClickListener(new FeedClickListener(this, position, 4));
        return convertView;
    }
}
