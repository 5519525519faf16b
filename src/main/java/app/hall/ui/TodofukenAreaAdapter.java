package app.hall.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.common.MiscUtils;
import app.db2.ZexyDatabaseHelper;
import app.entity.TodofukenEntity;
import app.text.AppCommonUtils;
import app.util2.CommonUtil;
import net.Zenrorex.R;
import net.Zenrorex.activity.hall.HallBaseActivity;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.TodofukenDto;
import net.Zenrorex.manager.area.AreaPreferenceStore;
import net.Zenrorex.ui.ResizableDrawableTextView;

public final class TodofukenAreaAdapter extends BaseExpandableListAdapter {
    /**
     * Group order; position i in every group method indexes this list.
     */
    public final ArrayList<TodofukenDto> todofukenList;
    public final HashMap<String, List<AreaDto>> areasByTodofuken;
    public final HallBaseActivity activity;
    /**
     * Areas to check when restoring; only those with a non-empty code count.
     */
    public final ArrayList<AreaDto> selectedAreas;
    /**
     * When true and selectedAreas is null or empty, restore checks nothing instead of reading
     * saved codes.
     */
    public final boolean allAreasSelected;
    public final LayoutInflater inflater;
    public final LinkedHashMap<String, List<Boolean>> checkStates;
    /**
     * Filled during restore with the index of each group holding at least one checked area, each
     * index once.
     */
    public final ArrayList<Integer> expandedGroups;

    /**
     * restoreSelection chooses between rebuilding checks from the selection or saved codes and
     * starting with every box unchecked.
     */
    public TodofukenAreaAdapter(HallBaseActivity hallActivity, ArrayList<TodofukenDto> todofukenList, ArrayList<AreaDto> selectedAreas, boolean restoreSelection, boolean allAreasSelected) {
        this.activity = hallActivity;
        this.todofukenList = todofukenList;
        this.allAreasSelected = allAreasSelected;
        this.areasByTodofuken = new HashMap<>();
        this.selectedAreas = selectedAreas;
        ZexyDatabaseHelper zexyDatabaseHelper = new ZexyDatabaseHelper(hallActivity, 0);
        for (TodofukenDto todofukenDto : todofukenList) {
            // Groups with an empty code get no area list, so getChildrenCount reports 0 for them
            // and getChild returns null.
            if (!TextUtils.isEmpty(todofukenDto.todofukenCd)) {
                this.areasByTodofuken.put(todofukenDto.todofukenCd, zexyDatabaseHelper.listAreasByTodofuken(todofukenDto.todofukenCd));
            }
        }
        this.checkStates = new LinkedHashMap<>();
        this.expandedGroups = new ArrayList<>();
        this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Prefectures with several areas get a leading "all" entry without an area code
        for (Map.Entry<String, List<AreaDto>> entry : this.areasByTodofuken.entrySet()) {
            List<AreaDto> value = entry.getValue();
            if (value != null && value.size() > 1) {
                AreaDto areaDto = new AreaDto();
                areaDto.areaCd = null;
                String key = entry.getKey();
                Iterator<TodofukenDto> it = this.todofukenList.iterator();
                TodofukenEntity todofukenEntity = null;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    TodofukenEntity candidate = it.next();
                    if (TextUtils.equals(key, candidate.todofukenCd)) {
                        todofukenEntity = candidate;
                        break;
                    }
                }
                // The row name is the group name followed by すべて.
                areaDto.areaNm = AppCommonUtils.appendTwo(new StringBuilder(), todofukenEntity.todofukenNm, "すべて");
                // Inserting at index 0 shifts each real area down by one, and the checkStates
                // lists built below are sized afterwards, so they include this row.
                value.add(0, areaDto);
            }
        }
        if (restoreSelection) {
            ArrayList<Integer> arrayList = this.expandedGroups;
            ArrayList<TodofukenDto> todofukens = this.todofukenList;
            ArrayList<Integer> checkedAreaCodes = new ArrayList<>();
            ArrayList<AreaDto> selectedAreaDtos = this.selectedAreas;
            // Codes are compared as integers; Integer.parseInt throws NumberFormatException on a
            // non-numeric code.
            if (selectedAreaDtos != null && !selectedAreaDtos.isEmpty()) {
                Iterator<AreaDto> selectedAreaIterator = selectedAreaDtos.iterator();
                while (selectedAreaIterator.hasNext()) {
                    AreaDto next = selectedAreaIterator.next();
                    if (!TextUtils.isEmpty(next.areaCd)) {
                        checkedAreaCodes.add(Integer.parseInt(next.areaCd));
                    }
                }
            } else if (!this.allAreasSelected) {
                checkedAreaCodes = new AreaPreferenceStore(this.activity).getAreaCodes();
            }
            int size = todofukens.size();
            for (int i = 0; i < size; i++) {
                ArrayList groupCheckStates = new ArrayList();
                String str = todofukens.get(i).todofukenCd;
                List<AreaDto> list = this.areasByTodofuken.get(str);
                // A group without an area list gets no checkStates entry; it has no children, so
                // no child view asks for one.
                if (list == null) {
                    continue;
                }
                // realAreaCount counts the real areas only, leaving out the "all" row.
                int realAreaCount = 0;
                for (AreaDto area : list) {
                    if (!TextUtils.isEmpty(area.areaCd)) {
                        realAreaCount++;
                    }
                }
                int areaIndex = 0;
                while (areaIndex < list.size()) {
                    String areaCd = list.get(areaIndex).areaCd;
                    // The "all" row has a null code and starts false here; codes match by numeric
                    // value, so "007" and "7" are the same area.
                    if (areaCd == null || !checkedAreaCodes.contains(Integer.parseInt(areaCd))) {
                        groupCheckStates.add(false);
                    } else {
                        groupCheckStates.add(true);
                        // contains is checked first, so a group index goes in only once however
                        // many of its areas are checked.
                        if (!arrayList.contains(Integer.valueOf(i))) {
                            arrayList.add(i);
                        }
                        Iterator stateIterator = groupCheckStates.iterator();
                        int checkedCount = 0;
                        while (stateIterator.hasNext()) {
                            if (((Boolean) stateIterator.next()).booleanValue()) {
                                checkedCount++;
                            }
                        }
                        // Once every real area of a group with at least two is checked, the "all"
                        // row is checked too. Example: "all" at index 0 plus three areas; after
                        // the third area is added, checkedCount is 3, equal to realAreaCount, so index 0 becomes true.
                        // This works only because "all" sits at index 0 and was already added as
                        // false.
                        if (realAreaCount > 1 && realAreaCount == checkedCount) {
                            groupCheckStates.set(indexOfAllArea(list), true);
                        }
                    }
                    areaIndex++;
                }
                this.checkStates.put(str, groupCheckStates);
            }
            return;
        }
        // Without restore, every group, its "all" row included, starts fully unchecked; this loop
        // follows HashMap order, so checkStates is not in group order here.
        for (Map.Entry<String, List<AreaDto>> entry : this.areasByTodofuken.entrySet()) {
            ArrayList uncheckedStates = new ArrayList();
            for (int index = 0; index < entry.getValue().size(); index++) {
                uncheckedStates.add(Boolean.FALSE);
            }
            this.checkStates.put(entry.getKey(), uncheckedStates);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the position of the first row with a null areaCd, or -1 when the group has a single
     * area and so no "all" row.
     */
    public static int indexOfAllArea(List<AreaDto> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).areaCd == null) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Expects the tag that getChildView puts on the checkbox; the box is toggled first and its new
     * state then applied. Example: group [all, A, B] with flags [F, T, F]; checking B gives [F, T,
     * T], no real area is left unchecked, so "all" becomes T; unchecking A then gives [F, F, T].
     */
    public void onChildCheckClick(View view) {
        AreaChildHolder2 holder = (AreaChildHolder2) view.getTag();
        holder.checkBox.toggle();
        int groupPosition = holder.groupPosition;
        int childPosition = holder.childPosition;
        boolean isChecked = holder.checkBox.isChecked();
        String str = this.todofukenList.get(groupPosition).todofukenCd;
        List<Boolean> list = this.checkStates.get(str);
        List<AreaDto> areas = this.areasByTodofuken.get(str);
        // Tapping the "all" row copies its new state to every row of the group.
        if (areas.get(childPosition).areaCd == null) {
            for (int i = 0; i < list.size(); i++) {
                list.set(i, isChecked);
            }
        } else {
            list.set(childPosition, isChecked);
            if (isChecked) {
                int indexOfAllArea = indexOfAllArea(areas);
                if (indexOfAllArea >= 0) {
                    List<Boolean> groupStates = this.checkStates.get(this.todofukenList.get(groupPosition).todofukenCd);
                    List<AreaDto> groupAreas = this.areasByTodofuken.get(this.todofukenList.get(groupPosition).todofukenCd);
                    boolean z = true;
                    for (int index = 0; index < groupStates.size(); index++) {
                        // Blank codes are skipped so only real areas decide; the loop does not
                        // stop early.
                        if (!MiscUtils.isBlank(groupAreas.get(index).areaCd) && !groupStates.get(index).booleanValue()) {
                            z = false;
                        }
                    }
                    if (z) {
                        list.set(indexOfAllArea, isChecked);
                    }
                }
            } else {
                // Unchecking any real area clears the "all" row whenever the group has one.
                int indexOfAllArea = indexOfAllArea(areas);
                if (indexOfAllArea >= 0) {
                    list.set(indexOfAllArea, isChecked);
                }
            }
        }
        // Refreshes the list so sibling boxes changed above, such as the "all" row, redraw.
        notifyDataSetChanged();
    }

    /**
     * Rows without a code are left out, so a group checked through "all" yields its real areas, in
     * checkStates iteration order.
     */
    public ArrayList<AreaDto> getCheckedAreas() {
        ArrayList<AreaDto> arrayList = new ArrayList<>();
        for (Map.Entry<String, List<Boolean>> entry : this.checkStates.entrySet()) {
            String key = entry.getKey();
            List<Boolean> value = entry.getValue();
            List<AreaDto> list = this.areasByTodofuken.get(key);
            for (int i = 0; i < value.size(); i++) {
                if (value.get(i).booleanValue()) {
                    AreaDto areaDto = list.get(i);
                    if (areaDto != null && !MiscUtils.isBlank(areaDto.areaCd)) {
                        arrayList.add(areaDto);
                    }
                }
            }
        }
        return arrayList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        String str = this.todofukenList.get(groupPosition).todofukenCd;
        List<AreaDto> list = this.areasByTodofuken.get(str);
        if (list == null) {
            return null;
        }
        return list.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every id is 0, in line with hasStableIds returning false.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean z, View view, ViewGroup viewGroup) {
        String str = this.todofukenList.get(groupPosition).todofukenCd;
        AreaDto areaDto = this.areasByTodofuken.get(str).get(childPosition);
        if (view == null) {
            view = this.inflater.inflate(R.layout.todofuken_listitem_fair, viewGroup, false);
            AreaChildHolder2 newHolder = new AreaChildHolder2();
            newHolder.checkBox = (CheckBox) view.findViewById(R.id.todofuken_listitem_check);
            view.setTag(newHolder);
        }
        AreaChildHolder2 holder = (AreaChildHolder2) view.getTag();
        holder.checkBox.setText(areaDto.areaNm);
        holder.checkBox.setChecked(this.checkStates.get(this.todofukenList.get(groupPosition).todofukenCd).get(childPosition).booleanValue());
        holder.groupPosition = groupPosition;
        holder.childPosition = childPosition;
        // The holder, positions included, rides on the checkbox tag so onChildCheckClick can find
        // the row from the tapped box.
        holder.checkBox.setTag(holder);
        view.setEnabled(true);
        return view;
    }

    @Override
    public int getChildrenCount(int i) {
        List<AreaDto> list = this.areasByTodofuken.get(this.todofukenList.get(i).todofukenCd);
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getGroup(int i) {
        return this.todofukenList.get(i);
    }

    @Override
    public int getGroupCount() {
        return this.todofukenList.size();
    }

    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.inflater.inflate(R.layout.todofuken_group_listitem_realtime, viewGroup, false);
            AreaGroupHolder areaGroupHolder = new AreaGroupHolder();
            areaGroupHolder.titleText = (ResizableDrawableTextView) view.findViewById(R.id.todofuken_group_listitem_text);
            view.setTag(areaGroupHolder);
        }
        AreaGroupHolder holder = (AreaGroupHolder) view.getTag();
        HallBaseActivity hallBaseActivity = this.activity;
        // A 16dp end chevron points up when the group is expanded and down when it is collapsed.
        int drawableSize = CommonUtil.dpToPixels(hallBaseActivity, 16);
        if (z) {
            holder.titleText.setEndDrawableResource(hallBaseActivity, R.drawable.ic_chevron_up, drawableSize);
        } else {
            holder.titleText.setEndDrawableResource(hallBaseActivity, R.drawable.ic_chevron_down, drawableSize);
        }
        holder.titleText.setText(this.todofukenList.get(i).todofukenNm);
        view.setEnabled(true);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
