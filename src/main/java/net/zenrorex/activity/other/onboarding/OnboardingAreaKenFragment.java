/*
 * Lets the user pick areas inside the region chosen on the previous screen, then saves that choice
 * and moves on to the customer category question. onViewCreated reads the region (han) from the
 * arguments. If its code is anything other than "RESORT", it loads that region's prefectures from
 * the content provider; otherwise it loads every resort spot. Either list goes into a
 * SelectionAdapter with a "select all" row at the top. Check states live in lists on the host
 * activity, so they are kept when the user comes back to this screen. onClick copies the selection
 * into AreaPreferenceStore and into the onboarding answer, which it hands to the listener.
 * onResume and onClick both read han.hanCd, so they depend on onViewCreated having set han first.
 */
package net.Zenrorex.activity.other.onboarding;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fenbevio.FenbeVioAnswer;
import app.db2.ZexyDatabaseHelper;
import app.entity.ResortSpotEntity;
import app.entity.TodofukenEntity;
import app.onboarding2.GuestType;
import params.ParamUtils;
import app.onboarding.SelectionAdapter;
import app.util2.AppUtils;

import schedule.ScheduleListener;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.activity.other.OnboardingActivity;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.dto.hall.ResortSpotDto;
import net.Zenrorex.dto.hall.TodofukenDto;
import net.Zenrorex.manager.area.AreaPreferenceStore;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.feed.FirstAreaSelectDecideButton;
import net.Zenrorex.sc.dto.def.feed.FirstAreaSelectFeed;

public class OnboardingAreaKenFragment extends OnboardingFragment implements View.OnClickListener {
	public SelectionAdapter hanAdapter; // 都道府県用アダプタ
	public SelectionAdapter resortAdapter; // リゾート・エリア用アダプタ
	/**
	 * Set in onAttach only when the host implements ScheduleListener, and cleared in onDetach.
	 * onClick calls it directly, so the host is expected to implement it.
	 */
	public ScheduleListener listener;
	/**
	 * Marked selected once in onViewCreated, whatever is checked.
	 */
	public Button nextButton;

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof ScheduleListener) {
			listener = (ScheduleListener) context;
		}
	}

	@Override
	public final void onClick(View v) {
		// The category is always GUEST. It is passed under the GuestType class name, which is the
		// key the next fragment reads in its onCreate.
		final GuestType type = GuestType.GUEST;
		switch (v.getId()) {
			case R.id.onboarding_area_ken_next:

				// 顧客カテゴリ質問画面へ遷移する
				OnboardingCustomerCategoryQuestionFragment fragment = new OnboardingCustomerCategoryQuestionFragment();
				Bundle bundle = new Bundle();
				bundle.putSerializable(GuestType.class.getName(), type);
				fragment.setArguments(bundle);
				// commit() only schedules the replacement, so the saving steps below still run on
				// this fragment during the same click.
				replaceFragment(fragment);

				// 選択されたエリアを保持する
				AreaPreferenceStore areaStore = new AreaPreferenceStore(getActivity());
				// RESORT 以外は都道府県選択
				if ("01".equals(han.hanCd.equals("RESORT") ? "02" : "01")) {
					// The condition above is true for any hanCd other than "RESORT". For example,
					// "RESORT" yields "02", which is not "01", so the resort branch runs. The
					// adapter's list object is handed to the activity itself, so it is shared, not
					// copied.
					activity.areaCheckedList = hanAdapter.checked;
					// The selected prefectures are turned into resort spots twice: once for
					// preferences and once for the answer.
					areaStore.saveHanAreas(hanAdapter.getResortSpotsForSelectedTodofukens());
					FenbeVioAnswer answer = activity.onboardingData;
					answer.setArea(hanAdapter.getResortSpotsForSelectedTodofukens());
					// The resort selection is cleared, so the answer holds only one kind of area.
					answer.setResortSpot(null);
					listener.setOnboardingData(answer);
				} else {
					// Resort branch: it mirrors the prefecture branch, but stores spots and clears
					// the prefecture area.
					activity.resortCheckedList = resortAdapter.checked;
					areaStore.saveResortSpots(resortAdapter.getSelectedResortSpots());
					FenbeVioAnswer answer = activity.onboardingData;
					ArrayList resortSpotList = resortAdapter.getSelectedResortSpots();
					answer.setArea(null);
					answer.setResortSpot(resortSpotList);
					listener.setOnboardingData(answer);
				}

				// The decision event carries the region slug built from the same hanCd that chose
				// the branch.
				TrackingHelper.track(activity.getApplication(),
					new FirstAreaSelectDecideButton(AppUtils.toRegionSlug(han.hanCd)));

				break;
		}
	}

	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.onboarding_area_ken, container, false);
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		// Dropping the reference keeps a detached fragment from holding on to the activity.
		listener = null;
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The cast assumes the OnboardingHost is the OnboardingActivity. This screen reports
		// progress step 3.
		if (progressListener != null) {
			// プログレスバーを更新
			((OnboardingActivity) progressListener).updateIndicator(
				ParamUtils.toProgressIndex(3), R.drawable.onboarding_indicator_progress);
		}

		// Tracked on every resume, not just the first. It reads han, which onViewCreated has
		// already set, because it runs before onResume.
		TrackingHelper.track(activity.getApplication(),
			new FirstAreaSelectFeed(AppUtils.toRegionSlug(han.hanCd)));
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Bundle bundle = getArguments();
		if (bundle != null) {
			// The region is read under the HanDto class name key. Without arguments, han keeps its
			// current value.
			han = bundle.getParcelable(HanDto.class.getName());
		}
		nextButton = view.findViewById(R.id.onboarding_area_ken_next);
		nextButton.setOnClickListener(this);
		nextButton.setSelected(true);
		final RecyclerView resultRecyclerView = view.findViewById(R.id.recyclerView_area_ken_selected);
		resultRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		// Without a region, the list is left with no adapter and no title.
		if (han != null) {
			TextView hanSelected = view.findViewById(R.id.onboarding_han_selected);
			hanSelected.setText(han.hanNm);
			// 都道府県用アダプター・リスナーセット
			if ("01".equals(han.hanCd.equals("RESORT") ? "02" : "01")) {

				// 都道府県一覧取得
				ContentResolver contentResolver = getActivity().getContentResolver();
				String hanCd = han.hanCd;
				ArrayList<TodofukenDto> todofukenEntityList = new ArrayList<>();
				Cursor cursor = null;

				try {
					// Only the prefectures whose han_cd matches the region are returned, sorted by
					// disp_order.
					cursor = contentResolver.query(
						ZexyContentProvider.todofukenUri, ZexyDatabaseHelper.TODOFUKEN_PROJECTION, "han_cd=?", new String[]{hanCd},
						"disp_order ASC");

					while (cursor.moveToNext()) {
						todofukenEntityList.add(ZexyDatabaseHelper.toTodofuken(cursor));
					}
				} finally {
					// Closing in finally frees the cursor even if a row conversion throws.
					if (cursor != null) {
						cursor.close();
					}
				}

				if (getActivity() != null) {
					FragmentActivity doneActivity = getActivity();
					// This is the check state saved by an earlier onClick, or empty or null on a
					// first visit.
					ArrayList<Boolean> checkList = activity.areaCheckedList;
					// 種別 1: 都道府県
					hanAdapter = new SelectionAdapter(1);

					hanAdapter.activity = doneActivity;
					hanAdapter.items = todofukenEntityList;
					TodofukenDto selectAll = new TodofukenDto();
					selectAll.todofukenCd = null;
					selectAll.todofukenNm = doneActivity.getString(R.string.onboarding_phase_area_select_all);
					// The "select all" row has a null code and is inserted at index 0 of the list
					// the adapter already holds. For example, 7 prefectures become 8 rows.
					todofukenEntityList.add(0, selectAll);

					// チェック状態が未保存なら全都道府県をチェック済みとする
					if (AppUtils.isEmpty(checkList)) {
						// The size is counted after the extra row is inserted, so every row,
						// including "select all", gets one TRUE flag (8 in the example).
						ArrayList<Boolean> adapterCheckList = new ArrayList<>();
						hanAdapter.checked = adapterCheckList;
						for (int i = 0; i < hanAdapter.items.size(); i++) {
							adapterCheckList.add(Boolean.TRUE);
						}
					} else {
						// The saved list is used as it is, without being resized to the current
						// row count.
						hanAdapter.checked = checkList;
					}
					resultRecyclerView.setAdapter(hanAdapter);
					// This gives the adapter a back-reference to the fragment.
					hanAdapter.areaFragment = this;
				}
			}
			// リゾート用アダプター・リスナーセット
			else {

				// リゾート・エリア一覧取得
				final ContentResolver contentResolver = getActivity().getContentResolver();
				ArrayList<ResortSpotDto> resortSpotEntityList = new ArrayList<>();
				Cursor cursor = null;

				try {
					// Resort spots are not filtered by region; all of them are listed in
					// disp_order.
					cursor = contentResolver.query(
						ZexyContentProvider.resortSpotUri, ZexyDatabaseHelper.RESORT_SPOT_PROJECTION, null, null,
						"disp_order ASC");

					while (cursor.moveToNext()) {
						resortSpotEntityList.add(ZexyDatabaseHelper.toResortSpot(cursor));
					}
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}

				if (getActivity() != null) {
					FragmentActivity doneActivity = getActivity();
					// Resort check state is kept apart from prefecture state, so switching regions
					// does not mix the two.
					ArrayList<Boolean> checkList = activity.resortCheckedList;
					// 種別 0: リゾート
					resortAdapter = new SelectionAdapter(0);

					resortAdapter.activity = doneActivity;
					resortAdapter.items = resortSpotEntityList;
					ResortSpotDto selectAll = new ResortSpotDto();
					selectAll.resortSpotCd = null;
					selectAll.resortSpotNm = doneActivity.getString(R.string.onboarding_phase_area_select_all);
					// This is the same leading "select all" row, with a null spot code.
					resortSpotEntityList.add(0, selectAll);

					// チェック状態が未保存なら全リゾート・エリアをチェック済みとする
					if (AppUtils.isEmpty(checkList)) {
						// By default every resort row, including "select all", starts checked.
						ArrayList<Boolean> adapterCheckList = new ArrayList<>();
						resortAdapter.checked = adapterCheckList;
						for (int i = 0; i < resortAdapter.items.size(); i++) {
							adapterCheckList.add(Boolean.TRUE);
						}
					} else {
						resortAdapter.checked = checkList;
					}

					resultRecyclerView.setAdapter(resortAdapter);
					resortAdapter.areaFragment = this;
				}
			}
		}
	}

}
