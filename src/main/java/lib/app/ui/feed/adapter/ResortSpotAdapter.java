/*
 * Shows the given resort spots under a single group titled with the resort area string. An "all"
 * row is placed first, and a list of check flags runs parallel to resortSpots. The adapter works
 * on a copy of the caller's list, and getChildView reads both the names and the flags by the same
 * child index.
 */
package lib.app.ui.feed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ResortSpotDto;

/**
 * The resort spots to check, under one group; an "all" row (no spot code) comes first.
 */
public class ResortSpotAdapter extends BaseExpandableListAdapter {

    /** The views of one spot row and its index in the spot list. */
    public static final class SpotHolder {
        public CheckedTextView checkBox;
        public int position;
    }

    public final Context context;
    public final LayoutInflater inflater;
    public final List<ResortSpotDto> resortSpots;
    public final List<Boolean> checks = new ArrayList<>();

    public ResortSpotAdapter(Context context, List<ResortSpotDto> spots) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Copying the list lets add(0, …) work whatever list is passed in, and keeps the "all" row
        // out of the caller's list.
        this.resortSpots = new ArrayList<>(spots);
        ResortSpotDto all = new ResortSpotDto();
        all.resortSpotNm = context.getString(R.string.hall_resort_area) + "すべて";
        // This insertion shifts every spot down by one, so the caller's spot i becomes child i +
        // 1. An empty input still yields one row, the "all" row.
        resortSpots.add(0, all);
        // The flags are added after the insertion, so their count covers the "all" row too.
        for (int i = 0; i < resortSpots.size(); i++) {
            checks.add(false);
        }
    }

    @Override
    public int getGroupCount() {
        // There is one fixed group, so groupPosition is ignored throughout this adapter.
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return resortSpots.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The title is read from resources on each call; it is the same string used in the "all"
        // row's label.
        return context.getString(R.string.hall_resort_area);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return resortSpots.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText((String) getGroup(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        SpotHolder holder = (SpotHolder) view.getTag();
        if (holder == null) {
            holder = new SpotHolder();
            holder.checkBox = view.findViewById(android.R.id.text1);
            view.setTag(holder);
        }
        // The position is refreshed on every bind, so a recycled row reports the index it shows
        // now. With only one group, no group index is kept.
        holder.position = childPosition;
        holder.checkBox.setText(resortSpots.get(childPosition).resortSpotNm);
        // The checked state is set from checks on every bind, so a recycled row never carries over
        // an old check.
        holder.checkBox.setChecked(checks.get(childPosition));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
