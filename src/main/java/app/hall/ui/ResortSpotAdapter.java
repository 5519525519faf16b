/*
 * Feeds an expandable list with one group, the resort area title, whose children are resort spots
 * shown as checkboxes. The constructor inserts an "all" entry with a null code at index 0 of the
 * caller's list and builds checkStates, a Boolean list aligned index by index with spots, from the
 * given selection or the stored preference codes. Row clicks go through onChildCheckChanged, which
 * keeps the "all" state consistent with the others, and getSelectedSpots reads the result back
 * without the "all" entry.
 */
package app.hall.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.Iterator;

import net.Zenrorex.R;
import net.Zenrorex.activity.hall.HallBaseActivity;
import net.Zenrorex.dto.hall.ResortSpotDto;
import net.Zenrorex.manager.area.AreaPreferenceStore;
import net.Zenrorex.ui.ResizableDrawableTextView;
import app.entity.ResortSpotEntity;
import app.util2.CommonUtil;
import app.common.MiscUtils;

public final class ResortSpotAdapter extends BaseExpandableListAdapter {
	public final ArrayList groupTitles;
	public final LayoutInflater inflater;
	public final HallBaseActivity activity;
	/**
	 * checkStates.get(i) is the checked state of spots.get(i); both lists always have the same
	 * length after construction.
	 */
	public final ArrayList checkStates;
	public final ArrayList spots;
	/**
	 * Set only in the constructor, when at least one real spot starts checked.
	 */
	public boolean hasChecked;

	public ResortSpotAdapter(HallBaseActivity activity, ArrayList checkboxes, ArrayList selectedSpots, boolean ignoreFilter) {
		this.activity = activity;
		this.groupTitles = new ArrayList();
		this.spots = checkboxes;
		this.checkStates = new ArrayList();
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		groupTitles.add(activity.getResources().getString(R.string.hall_resort_area));

		ResortSpotEntity allSpotsItem = new ResortSpotDto();
		allSpotsItem.resortSpotCd = null;
		allSpotsItem.resortSpotNm = activity.getResources().getString(R.string.hall_resort_area) + "すべて";
		// Inserts into the list passed by the caller, so that list gains the "all" entry too.
		checkboxes.add(0, allSpotsItem);

		ArrayList spotCodes = new ArrayList();

		// A non-empty selection wins, and codes are parsed as integers, skipping empty ones.
		// Otherwise the stored preference codes are used unless ignoreFilter is set, in which case
		// nothing starts checked.
		if (selectedSpots != null && !selectedSpots.isEmpty()) {

			for (Iterator itr = selectedSpots.iterator(); itr.hasNext();) {
				ResortSpotDto spot = (ResortSpotDto) itr.next();

				if (!TextUtils.isEmpty(spot.resortSpotCd)) {
					spotCodes.add(Integer.parseInt(spot.resortSpotCd));
				}
			}
		} else if (!ignoreFilter) {
			AreaPreferenceStore prefs = new AreaPreferenceStore(activity);
			spotCodes = prefs.getResortSpotCodes();
		}

		Iterator itr = checkboxes.iterator();

		while (itr.hasNext()) {
			ResortSpotEntity spot = (ResortSpotDto) itr.next();

			if (TextUtils.isEmpty(spot.resortSpotCd)) {
				// the "all" entry is checked when every other spot is selected
				if (spotCodes.size() == (checkboxes.size() - 1)) {
					checkStates.add(Boolean.TRUE);
				} else {
					checkStates.add(Boolean.FALSE);
				}
			} else if (spotCodes.contains(Integer.parseInt(spot.resortSpotCd))) {
				checkStates.add(Boolean.TRUE);
				hasChecked = true;
			} else {
				checkStates.add(Boolean.FALSE);
			}
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return spots.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Only group 0 exists, so other positions return null.
		if (groupPosition != 0) {
			return null;
		}

		ResortSpotDto spot = (ResortSpotDto) spots.get(childPosition);

		WeekCheckHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.todofuken_listitem_fair, parent, false);
			holder = new WeekCheckHolder();
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.todofuken_listitem_check);
			convertView.setTag(holder);
		} else {
			holder = (WeekCheckHolder) convertView.getTag();
		}

		holder.checkBox.setText(spot.resortSpotNm);
		holder.checkBox.setChecked((Boolean) checkStates.get(childPosition));
		// The holder remembers the row index and is tagged onto both the row and its checkbox, so
		// onChildCheckChanged can find the index from either view.
		holder.position = childPosition;
		holder.checkBox.setTag(holder);
		convertView.setEnabled(true);

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return spots.size();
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
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// shows an up or down chevron depending on whether the group is expanded
		ResizableTextHolder viewTag;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.todofuken_group_listitem_realtime, parent, false);
			viewTag = new ResizableTextHolder();
			viewTag.drawableText = (ResizableDrawableTextView) convertView.findViewById(R.id.todofuken_group_listitem_text);
			convertView.setTag(viewTag);

		} else {
			viewTag = (ResizableTextHolder) convertView.getTag();
		}

		final HallBaseActivity activity = this.activity;
		final int size = CommonUtil.dpToPixels(activity, 16);

		if (isExpanded) {
			viewTag.drawableText.setEndDrawableResource(activity, R.drawable.ic_chevron_up, size);
		} else {
			viewTag.drawableText.setEndDrawableResource(activity, R.drawable.ic_chevron_down, size);
		}

		viewTag.drawableText.setText((CharSequence) groupTitles.get(groupPosition));
		convertView.setEnabled(true);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}

	/**
	 * The view must carry a WeekCheckHolder tag. Toggling "all" sets every state to its new value.
	 * Unchecking a spot also unchecks "all". Checking a spot checks "all" only when every state
	 * from index 1 on is true. The refresh then redraws every checkbox.
	 */
	public void onChildCheckChanged(View v) {
		WeekCheckHolder holder = (WeekCheckHolder) v.getTag();
		holder.checkBox.toggle();

		int position = holder.position;
		boolean isChecked = holder.checkBox.isChecked();

		if (((ResortSpotDto) spots.get(position)).resortSpotCd == null) {
			for (int i = 0; i < checkStates.size(); i++) {
				checkStates.set(i, isChecked);
			}
		} else {
			checkStates.set(position, isChecked);

			if (isChecked) {
				boolean allCheck = true;
				int i = 1;

				while (i < checkStates.size()) {
					if (!(Boolean) checkStates.get(i)) {
						allCheck = false;
					}
					i++;
				}

				if (allCheck) {
					checkStates.set(0, isChecked);
				}
			} else {
				checkStates.set(0, isChecked);
			}

		}
		notifyDataSetChanged();
	}

	/**
	 * Returns checked spots in list order, skipping the "all" entry and any spot with a blank
	 * code.
	 */
	public ArrayList getSelectedSpots() {
		ArrayList selelctedSpots = new ArrayList();

		for (int i = 0; i < checkStates.size(); i++) {

			if (((Boolean) checkStates.get(i)).booleanValue()) {
				ResortSpotEntity spot = (ResortSpotDto) spots.get(i);

				if (spot != null && !MiscUtils.isBlank(spot.resortSpotCd)) {
					selelctedSpots.add(spots.get(i));
				}
			}
		}

		return selelctedSpots;
	}
}
