package app.hall.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.activity.hall.SearchClientTodofukenActivity;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.TodofukenDto;
import net.Zenrorex.ui.ResizableDrawableTextView;
import net.Zenrorex.manager.area.AreaPreferenceStore;
import app.common.MiscUtils;
import app.text.AppCommonUtils;
import app.util2.CommonUtil;
import app.db2.ZexyDatabaseHelper;

public final class TodofukenListAdapter extends BaseExpandableListAdapter {

	/**
	 * With use_setting true the checks are restored from saved codes and the constructor returns
	 * early; otherwise clearSelection builds all-false flags and calls notifyDataSetChanged.
	 */
	public TodofukenListAdapter(SearchClientTodofukenActivity activity, ArrayList list, boolean use_setting) {
		this.activity = activity;
		todofukenList = list;
		areasByTodofuken = new HashMap();
		ZexyDatabaseHelper db = new ZexyDatabaseHelper(activity, 0);
		for (Iterator it = todofukenList.iterator(); it.hasNext();) {
			String todofuken_cd = ((TodofukenDto)it.next()).todofukenCd;
			if (!TextUtils.isEmpty(todofuken_cd))
				areasByTodofuken.put(todofuken_cd, db.listAreasByTodofuken(todofuken_cd));
		}
		checkedStates = new LinkedHashMap();
		expandedGroups = new ArrayList();
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		inflater = (LayoutInflater)this.activity.getSystemService("layout_inflater");
		// prefectures with several areas get an "all" entry at the top
		for (Iterator entryIterator = areasByTodofuken.entrySet().iterator(); entryIterator.hasNext();) {
			java.util.Map.Entry entry = (java.util.Map.Entry)entryIterator.next();
			List areaList = (List)entry.getValue();
			if (areaList != null && areaList.size() > 1) {
				AreaDto anyAreaDto = new AreaDto();
				anyAreaDto.areaCd = null;
				StringBuilder sb = new StringBuilder();
				String todofukenCd = (String)entry.getKey();
				TodofukenDto todofukenDto = null;
				Iterator todofukenIterator = todofukenList.iterator();
				do {
					if (!todofukenIterator.hasNext())
						break;
					TodofukenDto candidate = (TodofukenDto)todofukenIterator.next();
					if (!MiscUtils.equalsNullable(todofukenCd, candidate.todofukenCd))
						continue;
					todofukenDto = candidate;
					break;
				} while (true);
				anyAreaDto.areaNm = AppCommonUtils.appendTwo(sb, todofukenDto.todofukenNm, "\u3059\u3079\u3066");
				areaList.add(0, anyAreaDto);
			}
		}

		if (use_setting) {
			ArrayList expandedGroups = this.expandedGroups;
			ArrayList todofukenList = this.todofukenList;
			new ArrayList();
			// Saved codes are Integers, so each area code goes through Integer.parseInt before the
			// contains check; the "all" entry's null code goes straight to the false branch.
			List currentAreaCodes = (new AreaPreferenceStore(this.activity)).getAreaCodes();
			int todofukenCount = todofukenList.size();
			for (int todofukenIdx = 0; todofukenIdx < todofukenCount; todofukenIdx++) {
				ArrayList checkedStateList = new ArrayList();
				String todofukenCd = ((TodofukenDto)todofukenList.get(todofukenIdx)).todofukenCd;
				List areaList = (List)areasByTodofuken.get(todofukenCd);
				if (areaList == null)
					continue;
				// Counts areas with a non-empty code, which leaves out the "all" entry.
				int areaValidCount = 0;
				for (Iterator areaIterator = areaList.iterator(); areaIterator.hasNext();)
					if (!TextUtils.isEmpty(((AreaDto)areaIterator.next()).areaCd))
						areaValidCount++;

				for (int areaIdx = 0; areaIdx < areaList.size(); areaIdx++) {
					String areaCdStr = ((AreaDto)areaList.get(areaIdx)).areaCd;
					if (areaCdStr != null && currentAreaCodes.contains(Integer.parseInt(areaCdStr))) {
						checkedStateList.add(Boolean.valueOf(true));
						// Each group index is recorded once, for every group holding at least one
						// saved area.
						if (!expandedGroups.contains(Integer.valueOf(todofukenIdx)))
							expandedGroups.add(Integer.valueOf(todofukenIdx));

						// Only flags built so far are counted, so the "all" check can fire only at
						// the last checked area: [all, A, B] with A and B saved gives false, then
						// true with count 1 of 2, then true with count 2 of 2, which sets index 0
						// to true.
						int checkedCount = 0;
						Iterator iter = checkedStateList.iterator();
						while (iter.hasNext()) {
							if (((Boolean)iter.next()).booleanValue())
								checkedCount++;
						}

						// every area is checked, so the "all" entry is checked too
						if (areaValidCount > 1 && areaValidCount == checkedCount) {
							// A count above 1 means the list had at least two areas and so
							// received the "all" entry, so findAllAreaIndex does not return -1
							// here.
							int allIdx = findAllAreaIndex(areaList);
							checkedStateList.set(allIdx, Boolean.valueOf(true));
						}
					} else {
						checkedStateList.add(Boolean.valueOf(false));
					}
				}
				checkedStates.put(todofukenCd, checkedStateList);
			}
			return;
		}
		clearSelection();
	}

	public void clearSelection() {
		for (Iterator it = areasByTodofuken.entrySet().iterator(); it.hasNext();) {
			java.util.Map.Entry entry = (java.util.Map.Entry)it.next();
			List selectedList = new ArrayList();
			for (int i = 0; i < ((List)entry.getValue()).size(); i++)
				selectedList.add(Boolean.valueOf(false));

			checkedStates.put((String)entry.getKey(), selectedList);
		}

		notifyDataSetChanged();
	}

	public ArrayList<AreaDto> getSelectedAreas() {
		ArrayList result = new ArrayList();
		for (Iterator it = checkedStates.entrySet().iterator(); it.hasNext();) {
			java.util.Map.Entry entry = (java.util.Map.Entry)it.next();
			String todofukenCd = (String)entry.getKey();
			List selectedList = (List)entry.getValue();
			List areaDtoList = (List)areasByTodofuken.get(todofukenCd);
			for (int i = 0; i < selectedList.size(); i++)
				if (((Boolean)selectedList.get(i)).booleanValue()) {
					AreaDto selectedAreaDto = (AreaDto)areaDtoList.get(i);
					if (selectedAreaDto != null && !MiscUtils.isBlank(selectedAreaDto.areaCd))
						result.add(selectedAreaDto);
				}

		}

		return result;
	}

	/**
	 * The first entry with a null areaCd is taken as the "all" entry; -1 means the list has none.
	 */
	public static int findAllAreaIndex(List areaList) {
		for (int i = 0; i < areaList.size(); i++)
			if (((AreaDto)areaList.get(i)).areaCd == null)
				return i;

		return -1;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		String todofukenCd = ((TodofukenDto)todofukenList.get(groupPosition)).todofukenCd;
		List areaList = (List)areasByTodofuken.get(todofukenCd);
		if (areaList == null)
			return null;
		else
			return areaList.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0L;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		String todofukenCd = ((TodofukenDto)todofukenList.get(groupPosition)).todofukenCd;
		List areaList = (List)areasByTodofuken.get(todofukenCd);
		if (areaList == null)
			return 0;
		else
			return areaList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return todofukenList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return todofukenList.size();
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
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		String todofukenCd = ((TodofukenDto)todofukenList.get(groupPosition)).todofukenCd;
		AreaDto areaDto = (AreaDto)((List)areasByTodofuken.get(todofukenCd)).get(childPosition);
		CheckBoxHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.todofuken_listitem_realtime, parent, false);
			holder = new CheckBoxHolder();
			holder.checkBox = (CheckBox)convertView.findViewById(R.id.todofuken_listitem_check);
			convertView.setTag(holder);
		} else {
			holder = (CheckBoxHolder)convertView.getTag();
		}
		// CheckBox is a TextView, so the area label becomes the checkbox's own text.
		TextView textView = holder.checkBox;
		String areaName = areaDto.areaNm;
		int clientCount = areaDto.clientCount; // -1 when there is no client count

		String groupTitle = ((TodofukenDto)todofukenList.get(groupPosition)).todofukenCd;
		List checkedStateList = (List)checkedStates.get(groupTitle);
		boolean isChecked = ((Boolean)checkedStateList.get(childPosition)).booleanValue();

		// The text is the name, a space and "(<count label>)" unless the count is -1; the name
		// span covers the name and the count span runs from its end to the end of the text, space
		// included.
		StringBuilder fullTextBuilder = new StringBuilder(areaName);
		fullTextBuilder.append(" ");
		final Context context = activity;
		if (clientCount != -1) {
			final String clientLabel = context.getString(R.string.label_hall_client_count, String.valueOf(clientCount));
			fullTextBuilder.append("(");
			fullTextBuilder.append(clientLabel);
			fullTextBuilder.append(")");
		}

		TextAppearanceSpan nameSpan;
		TextAppearanceSpan clientSpan;

		// Styles follow the stored flag, so a row restyles only when it is bound again after its
		// flag changes.
		if (isChecked) {
			nameSpan = new TextAppearanceSpan(context, R.style.ZexyTheme_Search_Client_Item_Area_Name_Highlight);
			clientSpan = new TextAppearanceSpan(context, R.style.ZexyTheme_Search_Client_Item_Client_Count_Highlight);
		} else {
			nameSpan = new TextAppearanceSpan(context, R.style.ZexyTheme_Search_Client_Item_Area_Name_Normal);
			clientSpan = new TextAppearanceSpan(context, R.style.ZexyTheme_Search_Client_Item_Client_Count_Normal);
		}

		SpannableString spannable = new SpannableString(fullTextBuilder);
		spannable.setSpan(nameSpan, 0, areaName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannable.setSpan(clientSpan, areaName.length(), fullTextBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannable);
		// Re-reads the same flag as isChecked so a recycled row does not keep the previous area's
		// check.
		holder.checkBox.setChecked(((Boolean)((List)checkedStates.get(((TodofukenDto)todofukenList.get(groupPosition)).todofukenCd)).get(childPosition)).booleanValue());
		// startIndex holds the group position and endIndex the child position; with the holder in
		// the checkbox's tag, code holding only the checkbox can find which flag the row maps to.
		holder.startIndex = groupPosition;
		holder.endIndex = childPosition;
		holder.checkBox.setTag(holder);
		convertView.setEnabled(true);
		return convertView;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		DrawableTextHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.todofuken_group_listitem_realtime, parent, false);
			holder = new DrawableTextHolder();
			holder.textView = (ResizableDrawableTextView)convertView.findViewById(R.id.todofuken_group_listitem_text);
			convertView.setTag(holder);
		} else {
			holder = (DrawableTextHolder)convertView.getTag();
		}
		SearchClientTodofukenActivity ctx = activity;
		int padding = CommonUtil.dpToPixels(ctx, 16);
		if (isExpanded) {
			holder.textView.setEndDrawableResource(ctx, R.drawable.ic_chevron_up, padding);
		} else {
			holder.textView.setEndDrawableResource(ctx, R.drawable.ic_chevron_down, padding);
		}
		String todofukenName = ((TodofukenDto)todofukenList.get(groupPosition)).todofukenNm;
		holder.textView.setText(todofukenName);
		convertView.setEnabled(true);
		return convertView;
	}

	public final ArrayList todofukenList;

	public final SearchClientTodofukenActivity activity;

	public final HashMap areasByTodofuken;

	public final LinkedHashMap checkedStates;

	public final ArrayList expandedGroups;

	public final LayoutInflater inflater;
	public int selectedGroup = -1;
}
