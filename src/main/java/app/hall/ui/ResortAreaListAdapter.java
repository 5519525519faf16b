/*
 * Backs a one-group expandable checklist of resort spots. The constructor adds a single group
 * title, prepends an "all" entry with a null code to the given spot list, and builds checkedStates
 * from the spot codes saved in AreaPreferenceStore. Child views render each spot's name and
 * optional client count in highlight or normal styles chosen by its flag, and getSelectedSpots
 * reads the flags back, leaving out the "all" entry.
 */
package app.hall.ui;

import android.text.Spanned;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.activity.hall.SearchClientResortAreaActivity;
import net.Zenrorex.dto.hall.ResortSpotDto;
import net.Zenrorex.ui.ResizableDrawableTextView;
import net.Zenrorex.manager.area.AreaPreferenceStore;
import app.common.MiscUtils;
import app.util2.CommonUtil;

public final class ResortAreaListAdapter extends BaseExpandableListAdapter {

    public final SearchClientResortAreaActivity activity;
    /**
     * One Boolean per spot, index i describing resortSpots index i, with the "all" entry at index
     * 0; both lists must keep the same length.
     */
    public final ArrayList checkedStates;
    public final LayoutInflater inflater;
    public int selectedGroup = -1;
    public final ArrayList groupTitles;
    /**
     * This is the constructor's list itself, so the caller's list also gains the "all" entry at
     * index 0.
     */
    public final ArrayList resortSpots;
    /**
     * Set when any real spot code is among the saved codes; nothing here resets it.
     */
    public boolean hasCheckedSpot;

    public ResortAreaListAdapter(SearchClientResortAreaActivity act, ArrayList spots) {
        activity = act;
        groupTitles = new ArrayList();
        resortSpots = spots;
        checkedStates = new ArrayList();

        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only one title is added, so getGroupCount returns 1 and every spot is a child of group
        // 0.
        groupTitles.add(act.getResources().getString(R.string.hall_resort_area));

        // 'すべて' エントリを追加
        ResortSpotDto allSpot = new ResortSpotDto();
        // The null code marks the "all" entry; the flag loop and getSelectedSpots tell it from
        // real spots by its empty or blank code.
        allSpot.resortSpotCd = null;
        StringBuilder sb = new StringBuilder();
        sb.append(act.getResources().getString(R.string.hall_resort_area));
        sb.append("すべて");
        allSpot.resortSpotNm = sb.toString();

        // Inserted before the flags are built, so the loop gives it flag index 0.
        this.resortSpots.add(0, allSpot);

        // 選択済みチェック
        new ArrayList();
        AreaPreferenceStore areaPrefStore = new AreaPreferenceStore(act);
        // Saved codes are compared as Integers, so each real spot code goes through
        // Integer.parseInt, which throws NumberFormatException on a non-numeric code.
        List selectedSpotCodes = areaPrefStore.getResortSpotCodes();

        for (Iterator it = resortSpots.iterator(); it.hasNext();) {
            ResortSpotDto spotDto = (ResortSpotDto)it.next();
            // Only counts are compared: with four real spots the list holds five entries, so "all"
            // starts checked exactly when four codes are saved.
            if (TextUtils.isEmpty(spotDto.resortSpotCd)) {
                // 「すべて」は他の全てが選択されている場合にtrue
                if (selectedSpotCodes.size() == resortSpots.size() - 1)
                    checkedStates.add(Boolean.valueOf(true));
                else
                    checkedStates.add(Boolean.valueOf(false));
            } else
            if (selectedSpotCodes.contains(Integer.parseInt(spotDto.resortSpotCd))) {
                // A saved code checks this spot and records that at least one real spot is
                // selected.
                checkedStates.add(Boolean.valueOf(true));
                hasCheckedSpot = true;
            } else {
                checkedStates.add(Boolean.valueOf(false));
            }
        }
    }

    public ArrayList getSelectedSpots() {
        ArrayList ret = new ArrayList();
        // Returns checked spots in list order; the "all" entry is left out even when checked
        // because its code is blank, so checking "all" alone yields an empty list.
        for (int idx = 0; idx < checkedStates.size(); idx++) {
            if (((Boolean)checkedStates.get(idx)).booleanValue()) {
                ResortSpotDto spotDto = (ResortSpotDto)resortSpots.get(idx);
                if (spotDto != null && !MiscUtils.isBlank(spotDto.resortSpotCd))
                    ret.add(spotDto);
            }
        }

        return ret;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Every group shares the one spot list, so groupPosition is ignored and childPosition
        // indexes resortSpots directly, 0 being the "all" entry.
        return resortSpots.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are a constant 0 and hasStableIds returns false, so rows are tracked by position
        // only.
        return 0L;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return resortSpots.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0L;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Rows are built only for group 0, the single group the constructor creates.
        if (groupPosition == 0) {
            // A recycled row already carries its holder in its tag, so inflation and the checkbox
            // lookup happen only for new rows.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.todofuken_listitem_realtime, parent, false);
                ResortSpotItemHolder resortSpotItemHolder = new ResortSpotItemHolder();
                resortSpotItemHolder.checkBox = (CheckBox)convertView.findViewById(R.id.todofuken_listitem_check);
                convertView.setTag(resortSpotItemHolder);
            }

            ResortSpotDto spot  = (ResortSpotDto)resortSpots.get(childPosition);
            ResortSpotItemHolder resortSpotItemHolder = (ResortSpotItemHolder)convertView.getTag();
            // CheckBox is a TextView, so the spot label becomes the checkbox's own text.
            TextView textView = resortSpotItemHolder.checkBox;
            String spot_name = spot.resortSpotNm;
            int client_count = spot.clientCount; // -1 when there is no client count

            boolean isChecked = ((Boolean)checkedStates.get(childPosition)).booleanValue();

            Context ctx = activity;

            // For name "Abc" with count 12 the text is "Abc (<label>)": the name span covers 0 to
            // 3 and the count span runs from 3 to the end, including the space and parentheses.
            StringBuilder fullTextBuilder = new StringBuilder(spot_name);
            fullTextBuilder.append(" ");
            // With -1 the text is just the name and one trailing space, which the count span alone
            // covers.
            if (client_count != -1) {
                final String clientLabel = ctx.getString(R.string.label_hall_client_count, String.valueOf(client_count));
                fullTextBuilder.append("(");
                fullTextBuilder.append(clientLabel);
                fullTextBuilder.append(")");
            }

            TextAppearanceSpan nameSpan;
            TextAppearanceSpan clientSpan;

            // Styles come from the stored flag, not the checkbox state, so a row shows a new style
            // only after it is bound again.
            if (isChecked) {
                nameSpan = new TextAppearanceSpan(ctx, R.style.ZexyTheme_Search_Client_Item_Area_Name_Highlight);
                clientSpan = new TextAppearanceSpan(ctx, R.style.ZexyTheme_Search_Client_Item_Client_Count_Highlight);
            } else {
                nameSpan = new TextAppearanceSpan(ctx, R.style.ZexyTheme_Search_Client_Item_Area_Name_Normal);
                clientSpan = new TextAppearanceSpan(ctx, R.style.ZexyTheme_Search_Client_Item_Client_Count_Normal);
            }

            SpannableString spannable = new SpannableString(fullTextBuilder);
            spannable.setSpan(nameSpan, 0, spot_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(clientSpan, spot_name.length(), fullTextBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);

            // Restoring the check on every bind keeps a recycled row from showing the previous
            // spot's state.
            resortSpotItemHolder.checkBox.setChecked(((Boolean)checkedStates.get(childPosition)).booleanValue());
            resortSpotItemHolder.position = childPosition;
            // The holder in the checkbox's tag lets code holding only the checkbox recover the row
            // position.
            resortSpotItemHolder.checkBox.setTag(resortSpotItemHolder);

            convertView.setEnabled(true);
            return convertView;
        } else {
            return null;
        }
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled group row reuses the holder from its tag; the chevron points up when expanded
        // and down when collapsed, with 16 dp of padding converted to pixels.
        ResizableTextHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.todofuken_group_listitem_realtime, parent, false);
            holder = new ResizableTextHolder();
            holder.textView = (ResizableDrawableTextView)convertView.findViewById(R.id.todofuken_group_listitem_text);
            convertView.setTag(holder);
        } else {
            holder = (ResizableTextHolder)convertView.getTag();
        }
        SearchClientResortAreaActivity ctx = activity;
        int padding = CommonUtil.dpToPixels(ctx, 16);
        if (isExpanded) {
            holder.textView.setEndDrawableResource(ctx, R.drawable.ic_chevron_up, padding);
        } else {
            holder.textView.setEndDrawableResource(ctx, R.drawable.ic_chevron_down, padding);
        }
        holder.textView.setText((String)groupTitles.get(groupPosition));
        convertView.setEnabled(true);
        return convertView;
    }
}
