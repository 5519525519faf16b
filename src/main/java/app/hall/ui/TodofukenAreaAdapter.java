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
    public final ArrayList<TodofukenDto> todofukenList;
    public final HashMap<String, List<AreaDto>> areasByTodofuken;
    public final HallBaseActivity activity;
    public final ArrayList<AreaDto> selectedAreas;
    public final boolean allAreasSelected;
    public final LayoutInflater inflater;
    public final LinkedHashMap<String, List<Boolean>> checkStates;
    public final ArrayList<Integer> expandedGroups;

    /**
     * When restoreSelection is false, every box starts unchecked. When it is true, areas are
     * checked from selectedAreas or, failing that, from AreaPreferenceStore.
     */
    public TodofukenAreaAdapter(HallBaseActivity hallActivity, ArrayList<TodofukenDto> todofukenList, ArrayList<AreaDto> selectedAreas, boolean restoreSelection, boolean allAreasSelected) {
        this.activity = hallActivity;
        this.todofukenList = todofukenList;
        this.allAreasSelected = allAreasSelected;
        this.areasByTodofuken = new HashMap<>();
        this.selectedAreas = selectedAreas;
        ZexyDatabaseHelper zexyDatabaseHelper = new ZexyDatabaseHelper(hallActivity, 0);
        for (TodofukenDto todofukenDto : todofukenList) {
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
            // A group with a single area gets no "all" row, and indexOfAllArea returns -1 for it.
            if (value != null && value.size() > 1) {
                AreaDto areaDto = new AreaDto();
                // A null areaCd marks the "all" row. indexOfAllArea finds the row by it, and
                // getCheckedAreas skips it.
                areaDto.areaCd = null;
                String key = entry.getKey();
                Iterator<TodofukenDto> it = this.todofukenList.iterator();
                TodofukenEntity todofukenEntity = null;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    TodofukenEntity todofukenEntity2 = it.next();
                    if (TextUtils.equals(key, todofukenEntity2.todofukenCd)) {
                        todofukenEntity = todofukenEntity2;
                        break;
                    }
                }
                areaDto.areaNm = AppCommonUtils.appendTwo(new StringBuilder(), todofukenEntity.todofukenNm, "すべて");
                // Inserted at index 0 of the list from the database helper, which moves every real
                // area up by one index.
                value.add(0, areaDto);
            }
        }
        if (restoreSelection) {
            ArrayList<Integer> arrayList = this.expandedGroups;
            ArrayList<TodofukenDto> todofukenList2 = this.todofukenList;
            ArrayList<Integer> arrayList2 = new ArrayList<>();
            ArrayList<AreaDto> selectedAreas2 = this.selectedAreas;
            // Codes come from selectedAreas when it has any. Otherwise they come from the stored
            // preference, unless allAreasSelected is true, in which case nothing is pre-checked.
            if (selectedAreas2 != null && !selectedAreas2.isEmpty()) {
                Iterator<AreaDto> it2 = selectedAreas2.iterator();
                while (it2.hasNext()) {
                    AreaDto next = it2.next();
                    if (!TextUtils.isEmpty(next.areaCd)) {
                        // Codes are compared as integers, so "07" and "7" match. An areaCd that is
                        // not a number throws NumberFormatException.
                        arrayList2.add(Integer.parseInt(next.areaCd));
                    }
                }
            } else if (!this.allAreasSelected) {
                arrayList2 = new AreaPreferenceStore(this.activity).getAreaCodes();
            }
            int size = todofukenList2.size();
            for (int i = 0; i < size; i++) {
                ArrayList arrayList3 = new ArrayList();
                String str = todofukenList2.get(i).todofukenCd;
                List<AreaDto> list = this.areasByTodofuken.get(str);
                if (list == null) {
                    continue;
                }
                // i2 counts the real areas only, leaving out the "all" row.
                int i2 = 0;
                for (AreaDto areaDto2 : list) {
                    if (!TextUtils.isEmpty(areaDto2.areaCd)) {
                        i2++;
                    }
                }
                int i3 = 0;
                while (i3 < list.size()) {
                    String str2 = list.get(i3).areaCd;
                    if (str2 == null || !arrayList2.contains(Integer.parseInt(str2))) {
                        arrayList3.add(false);
                    } else {
                        arrayList3.add(true);
                        // Any group with a checked area is added to expandedGroups, once.
                        if (!arrayList.contains(Integer.valueOf(i))) {
                            arrayList.add(i);
                        }
                        Iterator it3 = arrayList3.iterator();
                        int i4 = 0;
                        while (it3.hasNext()) {
                            if (((Boolean) it3.next()).booleanValue()) {
                                i4++;
                            }
                        }
                        // Once every real area of a group with at least two is checked, the "all"
                        // row is checked too. Example: "all" at index 0 plus three areas; after
                        // the third area is added, i4 is 3, equal to i2, so index 0 becomes true.
                        // This works only because "all" sits at index 0 and was already added as
                        // false.
                        if (i2 > 1 && i2 == i4) {
                            arrayList3.set(indexOfAllArea(list), true);
                        }
                    }
                    i3++;
                }
                this.checkStates.put(str, arrayList3);
            }
            return;
        }
        for (Map.Entry<String, List<AreaDto>> entry2 : this.areasByTodofuken.entrySet()) {
            ArrayList arrayList4 = new ArrayList();
            for (int i5 = 0; i5 < entry2.getValue().size(); i5++) {
                arrayList4.add(Boolean.FALSE);
            }
            this.checkStates.put(entry2.getKey(), arrayList4);
        }
        notifyDataSetChanged();
    }

    /**
     * Index of the first entry with a null areaCd, which is the "all" row; -1 when there is none.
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
     * Expects a view tagged with an AreaChildHolder2, which is the row's checkbox. It toggles the
     * box itself and then updates checkStates from the holder's positions.
     */
    public void onChildCheckClick(View view) {
        AreaChildHolder2 areaChildHolder2 = (AreaChildHolder2) view.getTag();
        areaChildHolder2.checkBox.toggle();
        int groupPosition = areaChildHolder2.groupPosition;
        int childPosition = areaChildHolder2.childPosition;
        boolean isChecked = areaChildHolder2.checkBox.isChecked();
        String str = this.todofukenList.get(groupPosition).todofukenCd;
        List<Boolean> list = this.checkStates.get(str);
        List<AreaDto> list2 = this.areasByTodofuken.get(str);
        // The "all" row sets every entry of its group, itself included, to its new state.
        if (list2.get(childPosition).areaCd == null) {
            for (int i = 0; i < list.size(); i++) {
                list.set(i, isChecked);
            }
        } else {
            list.set(childPosition, isChecked);
            // Checking a real area checks "all" only when every real area in the group is now
            // checked. Unchecking any real area always unchecks "all".
            if (isChecked) {
                int indexOfAllArea = indexOfAllArea(list2);
                if (indexOfAllArea >= 0) {
                    List<Boolean> list3 = this.checkStates.get(this.todofukenList.get(groupPosition).todofukenCd);
                    List<AreaDto> list4 = this.areasByTodofuken.get(this.todofukenList.get(groupPosition).todofukenCd);
                    boolean z = true;
                    for (int i2 = 0; i2 < list3.size(); i2++) {
                        if (!MiscUtils.isBlank(list4.get(i2).areaCd) && !list3.get(i2).booleanValue()) {
                            z = false;
                        }
                    }
                    if (z) {
                        list.set(indexOfAllArea, isChecked);
                    }
                }
            } else {
                int indexOfAllArea2 = indexOfAllArea(list2);
                if (indexOfAllArea2 >= 0) {
                    list.set(indexOfAllArea2, isChecked);
                }
            }
        }
        // Redraws so the "all" row and its sibling rows show the updated states.
        notifyDataSetChanged();
    }

    /**
     * Returns real areas only. A checked "all" row adds nothing itself, because checking it also
     * checks each of its areas.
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
    public Object getChild(int i, int i2) {
        String str = this.todofukenList.get(i).todofukenCd;
        List<AreaDto> list = this.areasByTodofuken.get(str);
        if (list == null) {
            return null;
        }
        return list.get(i2);
    }

    @Override
    public long getChildId(int i, int i2) {
        return 0;
    }

    @Override
    public View getChildView(int i, int i2, boolean z, View view, ViewGroup viewGroup) {
        String str = this.todofukenList.get(i).todofukenCd;
        AreaDto areaDto = this.areasByTodofuken.get(str).get(i2);
        if (view == null) {
            view = this.inflater.inflate(R.layout.todofuken_listitem_fair, viewGroup, false);
            AreaChildHolder2 areaChildHolder2 = new AreaChildHolder2();
            areaChildHolder2.checkBox = (CheckBox) view.findViewById(R.id.todofuken_listitem_check);
            view.setTag(areaChildHolder2);
        }
        AreaChildHolder2 areaChildHolder22 = (AreaChildHolder2) view.getTag();
        areaChildHolder22.checkBox.setText(areaDto.areaNm);
        // Positions and tag are set on every bind, so a click on a recycled row updates the row it
        // now shows.
        areaChildHolder22.checkBox.setChecked(this.checkStates.get(this.todofukenList.get(i).todofukenCd).get(i2).booleanValue());
        areaChildHolder22.groupPosition = i;
        areaChildHolder22.childPosition = i2;
        areaChildHolder22.checkBox.setTag(areaChildHolder22);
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
        AreaGroupHolder areaGroupHolder2 = (AreaGroupHolder) view.getTag();
        HallBaseActivity hallBaseActivity = this.activity;
        int drawableSize = CommonUtil.dpToPixels(hallBaseActivity, 16);
        // z is the expanded flag: the chevron points up when the group is expanded and down when
        // collapsed, drawn at 16 dp.
        if (z) {
            areaGroupHolder2.titleText.setEndDrawableResource(hallBaseActivity, R.drawable.ic_chevron_up, drawableSize);
        } else {
            areaGroupHolder2.titleText.setEndDrawableResource(hallBaseActivity, R.drawable.ic_chevron_down, drawableSize);
        }
        areaGroupHolder2.titleText.setText(this.todofukenList.get(i).todofukenNm);
        view.setEnabled(true);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i2) {
        return true;
    }
}
