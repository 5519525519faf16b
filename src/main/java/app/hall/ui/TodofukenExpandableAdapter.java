/*
 * Backs an expandable list of prefectures whose children are the areas of each prefecture, with
 * one checkbox per child. The constructor loads each prefecture's areas, puts an extra entry with
 * a null area code in front of the list for each prefecture with more than one area, and fills
 * checkedMap with a flag list parallel to each area list, either from previously chosen area codes
 * or all false. getChildView reads those flags, and getSelectedAreas turns set flags back into
 * Area objects, skipping the null-code entries. areaMap and checkedMap share prefecture-code keys
 * and must stay index-aligned.
 */
package app.hall.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.common.MiscUtils;
import app.db2.ZexyDatabaseHelper;
import app.text.AppCommonUtils;
import net.Zenrorex.R;
import net.Zenrorex.activity.hall.SearchClientTodofukenFeelingActivity;
import net.Zenrorex.ds.entity.Area;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.TodofukenDto;
import net.Zenrorex.manager.area.AreaPreferenceStore;

/**
 * 都道府県選択用Adapter(エリア選択)
 */
public final class TodofukenExpandableAdapter extends BaseExpandableListAdapter {

    public final SearchClientTodofukenFeelingActivity activity;
    /**
     * Inflates group and child rows in getGroupView and getChildView.
     */
    public final LayoutInflater inflater;
    /**
     * 都道府県データ一覧
     */
    public final ArrayList<TodofukenDto> todofukenList;
    /**
     * 都道府県に含まれるエントリエリアデータの一覧
     */
    public final HashMap<String, List<AreaDto>> areaMap;
    /**
     * 都道府県の選択状態
     */
    public final LinkedHashMap<String, List<Boolean>> checkedMap;
    /**
     * 選択済みエントリーエリアリスト
     */
    public final ArrayList<Area> areas;
    /**
     * 展開済み都道府県Index
     */
    public final ArrayList<Integer> expandedGroups;

    /**
     * constructor
     *
     * @param activity     呼び出し元Activity
     * @param todofukenList 都道府県データ一覧
     * @param areas 選択済みエントリーエリアリスト
     * @param preset 状態を予め指定させるか
     */
    public TodofukenExpandableAdapter(final SearchClientTodofukenFeelingActivity activity,
                                      final ArrayList<TodofukenDto> todofukenList,
                                      final ArrayList<Area> areas,
                                      final boolean preset) {
        super();
        this.activity = activity;
        this.todofukenList = todofukenList;
        areaMap = new HashMap<>();
        this.areas = areas;

        // Areas are loaded per prefecture code; a prefecture with an empty code gets no map entry,
        // so getChildrenCount reports zero children for it.
        final ZexyDatabaseHelper dbHelper = new ZexyDatabaseHelper(activity, 0);
        for (final TodofukenDto dto : todofukenList) {
            if (!TextUtils.isEmpty(dto.todofukenCd)) {
                final String key = dto.todofukenCd;
                areaMap.put(key, dbHelper.listAreasByTodofuken(key));
            }
        }
        checkedMap = new LinkedHashMap<>();
        expandedGroups = new ArrayList<>();
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // For a prefecture with two or more areas, an entry with a null areaCd, named after the
        // prefecture plus a fixed suffix, is inserted at index 0 of the loaded list itself; e.g.
        // [A, B] becomes [X, A, B]. The null code is what indexOfAllOption finds and
        // getSelectedAreas skips.
        for (final Map.Entry<String, List<AreaDto>> entry : areaMap.entrySet()) {
            final List value = entry.getValue();
            if (value != null && value.size() > 1) {
                final Area dto = new AreaDto();
                TodofukenDto todofuken = null;
                dto.areaCd = null;
                final String todofukenCd = entry.getKey();
                for (final TodofukenDto tdto : this.todofukenList) {
                    if (MiscUtils.equalsNullable(todofukenCd, tdto.todofukenCd)) {
                        todofuken = tdto;
                        break;
                    }
                }
                dto.areaNm = AppCommonUtils.appendTwo(
                        new StringBuilder(),
                        todofuken.todofukenNm,
                        "\u3059\u3079\u3066");

                value.add(0, dto);
            }
        }

        if (preset) {
            final Context context = this.activity;
            final ArrayList<Integer> expangedGroups = this.expandedGroups;
            final List<TodofukenDto> todofukenList1 = this.todofukenList;

            // Previously chosen codes come from AreaPreferenceStore when no areas were passed,
            // otherwise from the non-empty codes of the passed areas, parsed as integers.
            ArrayList<Integer> areaCodes = new ArrayList<>();
            if (this.areas == null) {
                areaCodes = new AreaPreferenceStore(context).getAreaCodes();
            } else {
                for (final Area dto : this.areas) {
                    if (!TextUtils.isEmpty(dto.areaCd)) {
                        areaCodes.add(Integer.parseInt(dto.areaCd));
                    }
                }
            }

            int groupsCount = todofukenList1.size();
            for (int groupIndex = 0; groupIndex < groupsCount; ++groupIndex) {
                List<Boolean> areaCheckFlgList = new ArrayList<>();
                String todofukenCd = todofukenList1.get(groupIndex).todofukenCd;
                List<AreaDto> areaList = areaMap.get(todofukenCd);
                if (areaList == null) {
                    continue;
                }

                // Counts real areas only, leaving out the null-code entry.
                int areaActualSize = 0;
                for (final AreaDto areaDto : areaList) {
                    if (!TextUtils.isEmpty(areaDto.areaCd)) {
                        areaActualSize++;
                    }
                }

                for (int childIndex = 0; childIndex < areaList.size(); childIndex++) {
                    AreaDto areaDto = areaList.get(childIndex);
                    // The null-code entry is never matched here and always starts out false.
                    boolean isChecked = areaDto.areaCd != null && areaCodes.contains(Integer.parseInt(areaDto.areaCd));
                    if (isChecked) {
                        areaCheckFlgList.add(true);
                        if (!expangedGroups.contains(groupIndex)) {
                            expangedGroups.add(groupIndex);
                        }
                        final List<Boolean> list = areaCheckFlgList;
                        Boolean t;
                        int checkCount = 0;
                        for(Iterator iter = list.iterator();iter.hasNext();) {
                            t = (Boolean) iter.next();
                            if (t) {
                                ++checkCount;
                            }
                        }
                        // Once every real area of a group with more than one area is checked, the
                        // null-code entry is marked too; e.g. [X, A, B] with A and B chosen ends
                        // as [true, true, true]. With a single real area no null-code entry
                        // exists, so the check is skipped.
                        if (areaActualSize > 1 && areaActualSize == checkCount) {
                            areaCheckFlgList.set(indexOfAllOption(areaList), true);
                        }
                    } else {
                        areaCheckFlgList.add(false);
                    }
                }

                checkedMap.put(todofukenCd, areaCheckFlgList);
            }
        } else {
            // Without presetting, every flag starts false and nothing is expanded.
            clearSelection();
        }
    }

    /**
     * Returns the index of the first entry with a null areaCd, or -1 when there is none.
     */
    public static int indexOfAllOption(final List areaList) {
        for (int childIndex = 0; childIndex < areaList.size(); childIndex++) {
            final AreaDto areaDto = (AreaDto) areaList.get(childIndex);
            if (areaDto.areaCd == null) {
                return childIndex;
            }
        }
        return -1;
    }

    /**
     * 都道府県の選択状態を初期化するメソッド
     */
    public void clearSelection() {
        // 選択状態をすべて未選択に戻す
        String todofukenCd;
        List<Boolean> list; // check用フラグ
        // Each prefecture gets one false flag per child, counting the null-code entry, so indices
        // line up with areaMap; notifyDataSetChanged then redraws the checkboxes.
        for (final Map.Entry<String, List<AreaDto>> entry : areaMap.entrySet()) {
            list = new ArrayList<>();
            for (int i = 0; i < entry.getValue().size(); ++i) {
                list.add(false);
            }
            todofukenCd = entry.getKey();
            checkedMap.put(todofukenCd, list);
        }

        notifyDataSetChanged();
    }

    /**
     * 選択済みエントリーエリアリストを取愕するメソッド
     *
     * @return 選択済みエントリーエリアリスト
     */
    public ArrayList getSelectedAreas() {
        final ArrayList<Area> areas = new ArrayList<>();
        String todofukenCd;
        List<AreaDto> areaList;
        List<Boolean> list;
        AreaDto areaDto;
        // Each set flag is mapped to the area at the same index, and entries with a blank code are
        // dropped; e.g. flags [true, false, true] over [X, A, B] yield [B]. Output order follows
        // checkedMap's iteration order.
        for (final Map.Entry<String, List<Boolean>> entry : checkedMap.entrySet()) {
            todofukenCd = entry.getKey();
            list =  entry.getValue();
            areaList = areaMap.get(todofukenCd);
            for (int i=0; i< list.size(); ++i) {
                if (list.get(i)) {
                    areaDto = areaList.get(i);
                    if ((areaDto != null) && !MiscUtils.isBlank(areaDto.areaCd)) {
                        areas.add(areaDto);
                    }
                }
            }
        }

        return areas;
    }

    /**
     * 指定座標の子ビューを取得するメソッド(子ビューから指定したインデックスに位置するエリアを取得)
     *
     * @param groupPosition 都道府県のインデックス
     * @param childPosition エリアのインデックス
     * @return 指定座標のエリア
     */
    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        final String key = todofukenList.get(groupPosition).todofukenCd;
        final List areaList = areaMap.get(key);

        // Returns null for a prefecture without a loaded area list.
        return areaList == null ? null : areaList.get(childPosition);
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        // Ids are constant and hasStableIds returns false, so the list does not rely on ids to
        // track rows.
        return 0;
    }

    /**
     * 子ビューを取得するメソッド
     *
     * @param groupPosition 都道府県のインデックス
     * @param childPosition エリアのインデックス
     * @param convertView   実体化済みのView
     * @param parent   子ビューの親(Listview)
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        AreaChildHolder holder;
        String todofukenCd = todofukenList.get(groupPosition).todofukenCd;
        // Assumes the prefecture has an area list, which holds because getChildrenCount reports
        // zero children otherwise.
        Area area = (Area) areaMap.get(todofukenCd).get(childPosition);
        if (convertView == null) {
            // 新規ビューの場合
            view = inflater.inflate(R.layout.todofuken_listitem, parent, false);
            holder = new AreaChildHolder();
            holder.checkBox = view.findViewById(R.id.todofuken_listitem_check);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (AreaChildHolder) convertView.getTag();
        }

        holder.checkBox.setText(area.areaNm);
        holder.checkBox.setChecked(checkedMap.get(todofukenList.get(groupPosition).todofukenCd).get(childPosition));
        // The positions are stored on the holder, which is then set as the checkbox tag, so
        // whoever reads that tag gets this row's current group and child index even after the view
        // is recycled.
        holder.groupPosition = groupPosition;
        holder.childPosition = childPosition;
        holder.checkBox.setTag(holder);
        view.setEnabled(true); // ビュー有効化
        return view;
    }

    /**
     * 子ビューの個数を取得するメソッド
     *
     * @return 子ビューの個数(エリアの個数)
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        String key = todofukenList.get(groupPosition).todofukenCd;
        List<AreaDto> areaList = areaMap.get(key);

        // Counts the null-code entry as a child, so a prefecture with two areas shows three rows.
        return areaList == null ? 0 : areaList.size();
    }

    /**
     * 指定座標の都道府県データを取得
     *
     * @param groupPosition 都道府県のインデックス
     * @return 指定座標の都道府県データ
     */
    @Override
    public Object getGroup(int groupPosition) {
        return todofukenList.get(groupPosition);
    }

    /**
     * 都道府県データの個数を取得
     *
     * @return 都道府県データの個数
     */
    @Override
    public int getGroupCount() {
        return todofukenList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    /**
     * 親ビューを取得するメソッド
     *
     * @param convertView   実体化済みのView
     * @param parent   親ビューの親(Listview)
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        GroupTitleHolder titleHolder;
        if (convertView == null) {
            // 新規ビューの場合
            view = inflater.inflate(R.layout.todofuken_group_listitem, parent, false);
            titleHolder = new GroupTitleHolder();
            titleHolder.titleText = (TextView) view.findViewById(R.id.todofuken_group_listitem_text);
            view.setTag(titleHolder);
        } else {
            view = convertView;
            titleHolder = (GroupTitleHolder) convertView.getTag();
        }

        titleHolder.titleText.setText(todofukenList.get(groupPosition).todofukenNm); // 都道府県名設定
        view.setEnabled(true); // ビュー有効化

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver taps on area rows.
        return true;
    }
}
