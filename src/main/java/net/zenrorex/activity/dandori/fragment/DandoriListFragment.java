/*
 * Builds one large group's dandori checklist: a header, then small groups that each hold their
 * dandori items, with check marks kept in step with the content provider. onCreateView queries the
 * small groups, then queries the detail rows, attaches each row to its matching small group, drops
 * any group left empty and sets the adapter. The loaded flag links onCreateView, onPause and
 * onResume, so a resume straight after creation does nothing. A later resume re-reads the done
 * flags and redraws if any changed. onClick handles every tappable adapter view through the holder
 * stored in its tag and writes check changes back to the provider.
 */
package net.Zenrorex.activity.dandori.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.ParseException;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import shared.common.android.support.SettingsProvider;
import app.core.data.dao.HearingStore;
import app.core.data.dao.DandoriContentValues;
import base.app.db.dao.SmallGroupStore;
import app.core.hearing.entity.HearingQuery;
import app.core.hearing.entity.DandoriDetailData;
import app.core.hearing.entity.DandoriUpdate;
import app.core.prefs.DisplaySettings;
import base.app.ui.dandori.adapter.DandoriListAdapter;
import base.app.ui.dandori.adapter.DandoriListAdapter.GroupViewHolder;
import base.app.ui.dandori.adapter.DandoriListAdapter.ItemViewHolder;
import app.core.util.PhotoUtils;
import app.core.util.NotificationUtils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.dandori.DandoriDto;
import net.Zenrorex.dto.dandori.DandoriListLargeGroupDto;
import net.Zenrorex.dto.dandori.DandoriListSmallGroupDto;
import net.Zenrorex.fragment.BaseFragment;
import net.Zenrorex.ui.ZexyImageView;

public class DandoriListFragment extends BaseFragment implements AbsListView.OnScrollListener, View.OnClickListener {

	public DandoriListLargeGroupDto largeGroup;

	public ListView listView;

	/**
	 * Set from the host activity in onAttach and cleared in onDetach; onClick checks it for null
	 * before each call.
	 */
	public DandoriListListener listener;

	/**
	 * True from onCreateView until the next onPause; while it is set, onResume skips its refresh
	 * because the data has just been loaded.
	 */
	public boolean loaded = false;

	public DandoriListAdapter adapter;

	/**
	 * Shared with the adapter, and onClick and onResume change its DTOs in place, so
	 * notifyDataSetChanged is enough to show an edit.
	 */
	public List<DandoriListSmallGroupDto> smallGroups;

	public DisplaySettings settings;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity does not implement DandoriListListener.
		listener = (DandoriListListener) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {

		// Arguments must hold the large group under the DTO's canonical class name, because the
		// header setup below reads it without a null check.
		this.largeGroup = this.getArguments().getParcelable(DandoriListLargeGroupDto.class.getCanonicalName());
		this.settings = new DisplaySettings(this.getActivity());

		View root = inflater.inflate(R.layout.dandori_card_list_fragment, container, false);

		listView = (ListView) root.findViewById(R.id.dandori_list_listview);

		listView.setOnScrollListener(this);

		View header = inflater.inflate(R.layout.dandori_card_list_header, listView, false);

		ZexyImageView imageView = (ZexyImageView) header.findViewById(R.id.dandori_list_large_article_image);
		// imagePath is looked up at runtime as a drawable resource name; getIdentifier returns 0
		// when no drawable has that name.
		int resId = this.getResources().getIdentifier(this.largeGroup.imagePath, "drawable",
				this.getActivity().getPackageName());
		imageView.setImageResource(resId);

		TextView line1 = (TextView) header.findViewById(R.id.dandori_list_large_article_line1);
		TextView line2 = (TextView) header.findViewById(R.id.dandori_list_large_article_line2);

		line1.setText(this.largeGroup.line1);
		line2.setText(this.largeGroup.line2);

		listView.addHeaderView(header);

		loaded = true;

		HearingQuery query = new HearingQuery();

		// For example, with digestRateKbn 1 and displayType 1 the type is 2, so the large group is
		// selected by its period id and small groups are matched by category id. If either setting
		// is 2, the type is 3 and the two roles swap.
		int displayCondition = this.getCategoryType();
		int id = this.getSelectedId();

		query.displayCondition = displayCondition;
		query.style = this.settings.style;
		query.period = this.settings.period;
		query.digestRateKbn = this.settings.digestRateKbn;

		SmallGroupStore selector = new SmallGroupStore(this.getActivity());

		ArrayList<DandoriListSmallGroupDto> groups = new ArrayList<DandoriListSmallGroupDto>();
		Cursor cursor = null;
		try {

			// The uri depends on the grouping code: type 3 uses U and type 2 uses V. The large
			// group's id goes into the selection arguments.
			cursor = selector.contentResolver
					.query((displayCondition == 3) ? ZexyContentProvider.U : ZexyContentProvider.V, SmallGroupStore.PROJECTION,
							selector.buildSelection(query), selector.buildSelectionArgs(query, id),
							selector.buildSortOrder(query));
			// Groups keep the sort order from buildSortOrder, which is the order they appear in
			// the list.
			while (cursor.moveToNext()) {
				DandoriListSmallGroupDto small = selector.readSmallGroup(cursor, query);
				groups.add(small);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		this.smallGroups = groups;


		HearingStore store = new HearingStore(this.getActivity());

		// The detail query uses 2 when either setting is 2 and 3 otherwise, which is the opposite
		// of getCategoryType's code for the same settings.
		query.displayCondition = (this.settings.digestRateKbn == 2 ? 2 : (this.settings.displayType == 2 ? 2 : 3));

		List<DandoriDetailData> hearings = store.findHearings(query, id);

		DandoriListSmallGroupDto parent = null;
		int parentId = -1;

		// Re-reads the grouping code, because the loop keys groups by it and not by the detail
		// query's code set just above.
		displayCondition = this.getCategoryType();

		// distribute the dandori items into their small groups
		for (DandoriDetailData hearing : hearings) {

			int groupId = ((displayCondition == 2) ? hearing.dandoriCategoryId : hearing.dandoriPeriodNmId);

			// Consecutive rows from the same group reuse the last group found and skip the search.
			// A row whose group is absent is dropped, and because parent stays null the next row
			// searches again.
			if (parent == null || groupId != parentId) {
				parent = this.findSmallGroup(displayCondition, groupId);

				if (parent == null) {
					continue;
				}

				parentId = (displayCondition == 2) ? parent.dandoriCategoryId : parent.dandoriPeriodNmId;
			}

			DandoriDto dandori = new DandoriDto();

			dandori.dandoriCd = hearing.dandoriCd;
			dandori.dandoriNm = hearing.dandoriNm;
			dandori.dandoriPeriodNmId = hearing.dandoriPeriodNmId;
			dandori.dandoriPeriodNm = hearing.dandoriPeriodNm;
			dandori.dandoriCagteoryId = hearing.dandoriCategoryId;
			dandori.dandoriCagteoryNm = hearing.dandoriCategoryNm;
			dandori.usefulNm = hearing.usefulNm;
			dandori.usefulNm2 = hearing.usefulNm2;
			dandori.usefulLink = hearing.usefulLink;
			dandori.usefulLink2 = hearing.usefulLink2;
			dandori.scheduleUpdate = hearing.scheduleUpdate;
			dandori.doneFlgUpdate = hearing.doneFlgUpdate;
			dandori.tantoKbnUpdate = hearing.tantoKbnUpdate;
			dandori.memo = hearing.memo;

			// A schedule that fails to parse is left null in the DTO; only a null raw schedule
			// gets the "none" string.
			if (hearing.schedule != null) {
				try {
					dandori.schedule = SettingsProvider.toDisplayDate(hearing.schedule);
				} catch (ParseException ex) {
					dandori.schedule = null;
				}
			}
			if (hearing.schedule == null) {
				dandori.schedule = this.getString(R.string.dandori_settings_none);
			}
			dandori.scheduleDate = hearing.schedule;
			// doneFlg and checkStatus are one-element arrays; checkStatus starts equal to the
			// stored done flag and onClick toggles it afterwards.
			dandori.doneFlg[0] = hearing.doneFlg;
			dandori.tantoKbn = hearing.tantoKbn;
			dandori.dandoriId = hearing.dandoriId;
			dandori.categoryDigestRateKbn = hearing.categoryDigestRateKbn;
			dandori.major_flg = hearing.majorFlg;

			if (dandori.doneFlg[0]) {
				dandori.checkStatus[0] = true;
			} else {
				dandori.checkStatus[0] = false;
			}
			parent.dandoriList.add(dandori);

		}

		// drop small groups without any dandori
		for (int i = smallGroups.size() - 1; i >= 0; i--) {
			DandoriListSmallGroupDto group = smallGroups.get(i);

			if (group.dandoriList.size() == 0) {
				smallGroups.remove(i);
			}
		}

		// The fragment is passed as the click listener, so taps on group and item views arrive in
		// onClick.
		this.adapter = new DandoriListAdapter(getActivity(),
				R.layout.dandori_card_list_item, smallGroups, this);
		listView.setAdapter(this.adapter);

		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();

		listener = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clearing the flag makes the next onResume re-read done flags that other screens may have
		// changed.
		loaded = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onResume() {
		super.onResume();

		if (loaded)
			return;

		HearingQuery query = new HearingQuery();

		query.displayCondition = (this.settings.digestRateKbn == 2 ? 2 : (this.settings.displayType == 2 ? 2 : 3));
		query.style = this.settings.style;
		query.period = this.settings.period;
		query.digestRateKbn = this.settings.digestRateKbn;

		int id = this.getSelectedId();

		HearingStore store = new HearingStore(this.getActivity());
		boolean isDataChanged = false;
		// refresh check states that were changed on other screens
		for (DandoriDetailData hearing : store.findHearings(query, id)) {

			// Uses the grouping code, not the query code, to decide which of the row's ids locates
			// its small group.
			int groupId = this.getCategoryType();
			groupId = (groupId == 2 ? hearing.dandoriCategoryId : hearing.dandoriPeriodNmId);

			DandoriListSmallGroupDto parent = this.findSmallGroup(this.getCategoryType(), groupId);

			if (parent == null) {
				continue;
			}

			// Updates only the dandori with a matching id whose check state differs, setting both
			// checkStatus and doneFlg to the stored value, then stops at that match.
			for (DandoriDto dto : parent.dandoriList) {
				if (dto.dandoriId != hearing.dandoriId) {
					continue;
				}
				if (dto.checkStatus[0] == hearing.doneFlg) {
					continue;
				}
				dto.checkStatus[0] = dto.doneFlg[0] = hearing.doneFlg;
				isDataChanged = true;
				break;
			}
		}
		// Skips the redraw when no flag changed.
		if (isDataChanged) {
			this.adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Returns 2 only when neither digestRateKbn nor displayType is 2, and 3 otherwise; 2 means
	 * small groups are keyed by category id and 3 means they are keyed by period id.
	 */
	public final int getCategoryType() {
		return (this.settings.digestRateKbn != 2 && this.settings.displayType != 2 ? 2 : 3);
	}

	/**
	 * Mirrors getCategoryType: it takes the category id when type 3 applies and the period id when
	 * type 2 applies. Both queries use this id.
	 */
	public final int getSelectedId() {
		int selectId;

		if (this.settings.digestRateKbn == 2) {
			selectId = this.largeGroup.dandoriCategoryId;
		} else if (this.settings.displayType == 2) {
			selectId = this.largeGroup.dandoriCategoryId;
		} else {
			selectId = this.largeGroup.dandoriPeriodNmId;
		}

		return selectId;
	}

	/**
	 * Linear search on the id chosen by the grouping code; it returns the first match or null, so
	 * with duplicate ids only the first group ever receives items.
	 */
	public final DandoriListSmallGroupDto findSmallGroup(int displayCondition, int groupId) {

		for (DandoriListSmallGroupDto smallGroup : smallGroups) {

			int targetId = displayCondition == 2 ? smallGroup.dandoriCategoryId : smallGroup.dandoriPeriodNmId;
			if (groupId == targetId) {
				return smallGroup;
			}
		}

		return null;
	}

	public interface DandoriListListener {

		void onDandoriSelected(DandoriDto dandoriSelected);

		void onDandoriChecked(DandoriDto dandoriDto);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.dandoriListCloseButtonLayout: {

			// The adapter must put a GroupViewHolder in the button's tag, otherwise the cast or
			// holder.group fails.
			GroupViewHolder holder = (GroupViewHolder) v.getTag();
			DandoriListSmallGroupDto group = holder.group;

			// Closing hides the item list and its bottom area and swaps the buttons; the open case
			// below does the exact reverse.
			group.dandoriListOpenState = false;

			holder.openButtonLayout.setVisibility(View.VISIBLE);
			holder.closeButtonLayout.setVisibility(View.GONE);
			holder.dandoriListLayout.setVisibility(View.GONE);

			holder.dandoriListBottomLayout.setVisibility(View.GONE);
			break;

		}

		case R.id.dandoriListOpenButtonLayout: {

			GroupViewHolder holder = (GroupViewHolder) v.getTag();
			DandoriListSmallGroupDto group = holder.group;

			group.dandoriListOpenState = true;

			holder.openButtonLayout.setVisibility(View.GONE);
			holder.closeButtonLayout.setVisibility(View.VISIBLE);

			holder.dandoriListLayout.setVisibility(View.VISIBLE);

			holder.dandoriListBottomLayout.setVisibility(View.VISIBLE);
			break;

		}

		case R.id.dandori_list_dandori_item_select_layout: {
			ItemViewHolder holder = (ItemViewHolder) v.getTag();

			if (listener != null) {
				this.listener.onDandoriSelected(holder.dandori);
			}
			break;
		}

		case R.id.smallArticleContentLayout: {

			GroupViewHolder holder = (GroupViewHolder) v.getTag();

			DandoriListSmallGroupDto group = holder.group;

			// An open article collapses to its initial text followed by the
			// dandori_list_small_article_mora string, rendered as HTML. A closed one opens only
			// when continuation text exists, so a null or empty continuation leaves it unchanged.
			if (group.articleOpenState) {

				group.articleOpenState = false;

				holder.continuationText.setVisibility(View.GONE);

				Spanned spanned = Html.fromHtml(holder.group.initialContent +""+ this.getResources().getString(R.string.dandori_list_small_article_mora));
				holder.contentText.setText(spanned);

			} else if (!(group.continuationContent == null || group.continuationContent.isEmpty())) {
				group.articleOpenState = true;


				holder.continuationText.setVisibility(View.VISIBLE);

				holder.contentText.setText(holder.group.initialContent);

			}

			break;

		}
		case R.id.dandori_list_check_overlay_view: {

			ItemViewHolder holder = (ItemViewHolder) v.getTag();
			DandoriDto dandoriDto = holder.dandori;

			// The check image, the name color and checkStatus are toggled together so that the row
			// matches the stored state.
			if (dandoriDto.checkStatus[0]) {
				holder.checkImage.setImageResource(R.drawable.dandori_hearing_check_off);
				dandoriDto.checkStatus[0] = false;
				holder.nameText.setTextColor(getResources().getColor(R.color.text_primary));
			} else {


				holder.checkImage.setImageResource(R.drawable.dandori_hearing_check_on);
				dandoriDto.checkStatus[0] = true;

				holder.nameText.setTextColor(getResources().getColor(R.color.icon_off));
			}

			// store the done flag, inserting the row when none exists yet
			ContentResolver resolver = getActivity().getApplicationContext().getContentResolver();
			DandoriUpdate dandori = new DandoriUpdate();
			dandori.dandoriId = holder.dandori.dandoriId;
			dandori.doneFlg = dandoriDto.checkStatus[0];
			dandori.doneFlgUpdate = new Timestamp(new Date().getTime());
			ContentValues values = DandoriContentValues.toContentValues(dandori,
					2);

			int updated = resolver
					.update(ZexyContentProvider.l, values,
							"dandori_id=?", new String[] { String.valueOf(dandori.dandoriId) });

			if (updated == 0) {
				resolver.insert(ZexyContentProvider.l, values);
			}
			PhotoUtils.logCheck(getActivity().getApplication(),
					"ダンドリをチェックする", dandori.doneFlg, dandoriDto.dandoriId);

			// The listener hears only about checks, not unchecks, while the notification below is
			// updated in both cases.
			if (dandoriDto.checkStatus[0] && this.listener != null) {
				this.listener.onDandoriChecked(holder.dandori);
			}

			NotificationUtils.updateCheckNotification(getActivity(), dandoriDto,
					dandoriDto.checkStatus[0]);
			break;
		}

		}
	}
}
