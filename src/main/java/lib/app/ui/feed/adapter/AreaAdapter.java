/*
 * Builds each prefecture's area list from the local database once, in the constructor, along with
 * a parallel list of check flags; both are keyed by prefecture code. The expandable list then
 * reads them by group position: the groups are the prefectures in the given order and the children
 * are their areas. Each child row shows its area name and its flag from checkMap. Any code that
 * toggles a check must update checkMap at the same prefecture code and index, because getChildView
 * redraws the row from it.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.db2.ZexyDatabaseHelper;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.TodofukenDto;

/**
 * The prefectures of a region with their areas to check. A prefecture with several areas gets an
 * "all" row (no area code) on top.
 */
public class AreaAdapter extends BaseExpandableListAdapter {

    /** The views of one area row and where it sits. */
    public static final class AreaHolder {
        public CheckedTextView checkBox;
        /**
         * These positions are rewritten on every bind, so the holder of a recycled row tells a
         * click handler which area the row shows now.
         */
        public int groupPosition;
        public int childPosition;
    }

    public final LayoutInflater inflater;
    public final List<TodofukenDto> todofukens;
    public final Map<String, List<AreaDto>> areaMap = new LinkedHashMap<>();
    public final Map<String, List<Boolean>> checkMap = new LinkedHashMap<>();

    public AreaAdapter(Context context, List<TodofukenDto> todofukens) {
        this.inflater = LayoutInflater.from(context);
        this.todofukens = todofukens;
        ZexyDatabaseHelper database = new ZexyDatabaseHelper(context, 0);
        for (TodofukenDto todofuken : todofukens) {
            // The add(0, …) call below inserts into this list, so the list must accept insertion.
            List<AreaDto> areas = database.listAreasByTodofuken(todofuken.todofukenCd);
            // With two or more areas, for example three, the list becomes four rows with the "all"
            // row at index 0. A single area gets no "all" row, and a prefecture with no areas
            // gives an empty group.
            if (areas.size() > 1) {
                AreaDto all = new AreaDto();
                // The "all" row is left without an areaCd; getAllAreaIndex finds it by that null
                // code.
                all.areaNm = todofuken.todofukenNm + "すべて";
                areas.add(0, all);
            }
            List<Boolean> checks = new ArrayList<>();
            // One false flag is added for every row, the "all" row included, so nothing starts out
            // checked.
            for (int i = 0; i < areas.size(); i++) {
                checks.add(false);
            }
            areaMap.put(todofuken.todofukenCd, areas);
            checkMap.put(todofuken.todofukenCd, checks);
        }
    }

    /** The index of the "all" row, or -1 when the prefecture has a single area. */
    public int getAllAreaIndex(List<AreaDto> areas) {
        // Returns the first row whose areaCd is null. Because the constructor inserts the "all"
        // row at the front, that row is at index 0 when present.
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).areaCd == null) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getGroupCount() {
        return todofukens.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count includes the "all" row when one was added.
        return areaMap.get(todofukens.get(groupPosition).todofukenCd).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return todofukens.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return areaMap.get(todofukens.get(groupPosition).todofukenCd).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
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
        ((TextView) view.findViewById(android.R.id.text1)).setText(todofukens.get(groupPosition).todofukenNm);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        // The holder is attached once to each inflated view and reused when the view is recycled,
        // which saves a findViewById call on every bind.
        AreaHolder holder = (AreaHolder) view.getTag();
        if (holder == null) {
            holder = new AreaHolder();
            holder.checkBox = view.findViewById(android.R.id.text1);
            view.setTag(holder);
        }
        String todofukenCd = todofukens.get(groupPosition).todofukenCd;
        holder.groupPosition = groupPosition;
        holder.childPosition = childPosition;
        holder.checkBox.setText(areaMap.get(todofukenCd).get(childPosition).areaNm);
        // The checked state is set from checkMap on every bind, so a recycled row never keeps the
        // previous row's check.
        holder.checkBox.setChecked(checkMap.get(todofukenCd).get(childPosition));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
