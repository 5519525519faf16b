/*
 * Area step of onboarding. onViewCreated reads han rows from the content provider, adds a resort
 * entry, binds each han to the radio button matching its display order and selects the saved or
 * current han; those buttons report taps to hanClickListener. The ceremony-completed button fills
 * the host's shared answers, gives them to the ScheduleListener and registers them through the
 * TaskHandler. onResume updates the indicator and tracks the page with the current han.
 */
package net.Zenrorex.activity.other.onboarding;

import app.analytics.pages.RegionSelectedPage;
import app.clicks.ClickDispatcher;
import app.db2.ZexyDatabaseHelper;
import app.home2.UserAgentConstants;
import client.CustomerInfoClient;
import app.util2.AppUtils;
import app.fenbevio.FenbeVioAnswer;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import schedule.ScheduleListener;

import java.util.ArrayList;
import java.util.Iterator;

import net.Zenrorex.R;
import net.Zenrorex.activity.other.OnboardingActivity;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.feed.FirstRegionSelectFeed;

import params.ParamUtils;

import app.adapters.MultiListenerAdapter;

import registration.TaskHandler;

/**
 * オンボーディングのエリア選択画面。
 */
public class OnboardingAreaHanFragment extends OnboardingFragment implements View.OnClickListener {
	/**
	 * Eleven buttons, where index i is for the han whose dispOrder is i + 1, so dispOrder must lie
	 * in 1 to 11 wherever it indexes this array.
	 */
	public static final int[] radioButtonIds = new int[] {
		R.id.han_onboarding_radiobutton_1,
		R.id.han_onboarding_radiobutton_2,
		R.id.han_onboarding_radiobutton_3,
		R.id.han_onboarding_radiobutton_4,
		R.id.han_onboarding_radiobutton_5,
		R.id.han_onboarding_radiobutton_6,
		R.id.han_onboarding_radiobutton_7,
		R.id.han_onboarding_radiobutton_8,
		R.id.han_onboarding_radiobutton_9,
		R.id.han_onboarding_radiobutton_10,
		R.id.han_onboarding_radiobutton_11
	};
	public final ClickDispatcher hanClickListener = new ClickDispatcher(25, this);
	public ScheduleListener listener;
	public TaskHandler hanLoader;

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof ScheduleListener) {
			this.listener = (ScheduleListener) context;
		}
	}

	@Override
	public final void onClick(View view) {
		// Only the ceremony-completed button is handled here, and only when the throttle allows
		// the tap.
		if (view.getId() != R.id.onboarding_area_han_ceremony_completed || !AppUtils.acquireThrottleA()) {
			return;
		}

		// onboarding データ更新
		FenbeVioAnswer answers = this.activity.onboardingData;
		String selectedHan = UserAgentConstants.platformCode;
		ArrayList areaList = new ZexyDatabaseHelper(this.requireContext(), 0).listAreasByHan(selectedHan);
		// Sets isCompletedNoPlan and clears the resort spot, customer category, five-grade
		// answers, wedding date and phase, so no earlier step's answers go out with this one.
		answers.isCompletedNoPlan = Boolean.TRUE;
		answers.gyoshuCd = "01";
		answers.hanCd = selectedHan;
		answers.setArea(areaList);
		answers.setResortSpot(null);
		answers.customerCategoryAnswers = null;
		answers.fiveGradeEvaluationAnswers = null;
		answers.weddingDateYear = null;
		answers.weddingDateMonth = null;
		answers.weddingDateDay = null;
		answers.phase = null;
		this.listener.setOnboardingData(answers);

		// 実行中のリクエストをキャンセルして再実行
		CustomerInfoClient deferredTask = (CustomerInfoClient) this.hanLoader.holder;
		// A request still held by the loader's CustomerInfoClient is cancelled and dropped before
		// the new registration, so it does not run alongside the new one.
		if (deferredTask.getRequest() != null) {
			deferredTask.getRequest().cancel();
			deferredTask.setRequest(null);
		}
		this.hanLoader.registerCustomerInfo(this.activity.onboardingData, new MultiListenerAdapter(8, this));

		TrackingHelper.track(this.activity.getApplication(), new RegionSelectedPage());
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.onboarding_area_han, container, false);
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		this.listener = null;
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (this.progressListener != null) {
			// The indicator value comes from ParamUtils.getIndicatorProgress(2); if that value is
			// 0, updateIndicator hides the indicator.
			int currentProgress = ParamUtils.getIndicatorProgress(2);
			((OnboardingActivity) this.progressListener).updateIndicator(currentProgress, R.drawable.onboarding_indicator_progress);
		}
		TrackingHelper.track(this.activity.getApplication(), new FirstRegionSelectFeed(this.han));
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Context context = this.requireContext();
		// The loader and the button listener are set up before the activity check, so they exist
		// even when the rest of the setup is skipped.
		this.hanLoader = new TaskHandler(context);

		view.findViewById(R.id.onboarding_area_han_ceremony_completed).setOnClickListener(this);
		if (this.getActivity() == null) {
			return;
		}

		// Load "han" entities from database
		ContentResolver contentResolver = this.getActivity().getContentResolver();
		ArrayList hanList = new ArrayList();
		Cursor cursor = null;
		try {
			cursor = contentResolver.query(ZexyContentProvider.hanUri, ZexyDatabaseHelper.hanColumns, null, null, "disp_order ASC");
			// Rows come in disp_order, and the cursor is closed in finally even when reading
			// fails.
			while (cursor.moveToNext()) {
				hanList.add(ZexyDatabaseHelper.readHan(cursor));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// The resort area is not a database row; it is added with dispOrder 11 so it lands on the
		// last radio button.
		HanDto resortArea = new HanDto();
		resortArea.hanCd = "RESORT";
		resortArea.hanNm = this.getResources().getString(R.string.hall_resort_area);
		resortArea.dispOrder = 11;
		hanList.add(resortArea);

		// Iterate across han items and initialize radio buttons
		Iterator iterator = hanList.iterator();
		while(iterator.hasNext()) {
			HanDto han = (HanDto) iterator.next();
			for (int index = 0; index < radioButtonIds.length; ++index) {
				// A han binds to the button at dispOrder - 1. A han with an order outside 1 to 11
				// gets no button, and a button with no matching han keeps its layout text.
				if (index + 1 == han.dispOrder) {
					RadioButton radioButton = (RadioButton) view.findViewById(radioButtonIds[index]);
					// Display order 8 shows the onboarding_phase_han_okayama string instead of the
					// han's name.
					String labelString = han.dispOrder == 8 ? this.getString(R.string.onboarding_phase_han_okayama) : han.hanNm;
					radioButton.setText(labelString);
					radioButton.setTag(han);
					radioButton.setOnClickListener(this.hanClickListener);
				}
			}
		}

		HanDto savedHan = AppUtils.loadSavedHan(this.getActivity());
		// A saved han takes priority and becomes this.han; otherwise the current han, if any, is
		// the only one marked. Selection uses the view's selected state, not RadioButton's checked
		// state.
		if (savedHan == null) {
			if (this.han != null) {
				for (int index = 0; index < radioButtonIds.length; ++index) {
					view.findViewById(radioButtonIds[index]).setSelected(false);
				}
				view.findViewById(radioButtonIds[this.han.dispOrder - 1]).setSelected(true);
			}
		} else {
			// A saved resort han has its dispOrder forced to 11 so that it selects the resort
			// button.
			if (savedHan.hanCd.equals("RESORT")) {
				savedHan.dispOrder = 11;
			}
			view.findViewById(radioButtonIds[savedHan.dispOrder - 1]).setSelected(true);
			this.han = savedHan;
		}
	}

}
