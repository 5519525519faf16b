/*
 * Shows three fair calendars for narrowing a fair search by date, seeded with the area, resort
 * spot, tkch, han and date selections passed in the intent extras. onCreate reads those extras,
 * decides isFirstAreaCheck, and builds one FairCalendarView per frame in CALENDAR_VIEW_IDS,
 * handing every calendar the same selection sets. updateResultText sums each calendar's fair count
 * into resultText. The menu's clear item resets all calendars. The search button collects the
 * chosen days through buildSelectedCalendarDtos, then either starts a new search with every
 * selection or returns the dates to the caller, depending on searchButtonTitle.
 */
package net.Zenrorex.activity.hall;

import android.os.Parcelable;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.repro.android.Repro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

import app.action.ActivityActionTask;
import app.preference.ninzu.NinzuSettings;
import app.util4.AppHelpers;
import core.wrapper.DelegatingHolder;
import config.ApiConfig;
import app.util2.CommonUtil;
import app.launch2.RalneZoLaunch;
import app.launch.MenuClickListener;
import net.Zenrorex.R;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.CalendarDto;
import net.Zenrorex.dto.hall.ClientTkchDto;
import net.Zenrorex.dto.hall.FairTkchDto;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.dto.hall.ResortSpotDto;
import net.Zenrorex.preference.AppPreferences;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.HallRalneZoDto2;
import net.Zenrorex.sc.dto.def.hall.HallLinkDto;
import app.param.base.TrackLinkInfo;
import app.dispatch4.ResponseHandler;
import app.util3.AppUtils;
import app.util3.AppUtils2;
import app.ui2.BaseViewMarker;
import app.ui2.FairCalendarView;

public class SearchFairConditionCalenderActivity
		extends HallBaseActivity
		implements OnClickListener
		, BaseViewMarker
{
	/**
	 * Calendar i of the creation loop in onCreate is placed in frame CALENDAR_VIEW_IDS[i], so this
	 * array needs an entry for each of the three calendars, in top-to-bottom order.
	 */
	public static final int[] CALENDAR_VIEW_IDS = {
		R.id.hall_clientfairconditioncalendar_calendarview_top,
		R.id.hall_clientfairconditioncalendar_calendarview_middle,
		R.id.hall_clientfairconditioncalendar_calendarview_bottom,
	};
	/**
	 * Read only by onCreateOptionsMenu, where the clear item is enabled only when this equals 3.
	 */
	public int state;
	public ArrayList<FairCalendarView> calendarViews = null;
	public ViewGroup calendarScrollView;
	public ViewGroup calendarFooterLayout;
	public ViewGroup emptyLayout;
	//エリアの選択
	public HanDto han;
	public ArrayList<AreaDto> selectedAreas;
	public ArrayList<ResortSpotDto> selectedResortSpots;
	//選択されたカレンダー
	public ArrayList<CalendarDto> selectedDates;

	/**
	 * One set instance is passed to all three calendars, so they work from the same tkch
	 * selection; it is filled from selectedClientTkchs, and duplicates collapse under the DTO's
	 * equals and hashCode.
	 */
	public final HashSet<ClientTkchDto> selectedClientTkchSet = new HashSet<ClientTkchDto>();
	public ArrayList<ClientTkchDto> selectedClientTkchs;
	public final HashSet<FairTkchDto> selectedFairTkchSet = new HashSet<FairTkchDto>();
	public ArrayList<FairTkchDto> selectedFairTkchs;

	public String searchButtonTitle;

	public TextView resultText;

	public NinzuSettings areaChecker;
	/**
	 * Passed to each calendar at creation and copied into its lightpackFlag on retry; it is always
	 * false for the resort han.
	 */
	public boolean isFirstAreaCheck;

	/* (非 Javadc)
	 * 	* @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			overrideActivityTransition(
					Activity.OVERRIDE_TRANSITION_OPEN,
					R.anim.open_enter,
					R.anim.open_exit);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			overrideActivityTransition(
					Activity.OVERRIDE_TRANSITION_CLOSE,
					R.anim.close_enter,
					R.anim.close_exit);
		}

		// Bound to this activity's lifecycle, so the callback is removed when the activity is
		// destroyed.
		getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

		Context applicationContext = getApplicationContext();
		AppPreferences preferences = AppPreferences.Companion.getInstance(applicationContext);
		// Builds the chain ApiConfig, ResponseHandler, NinzuSettings that areaChecker uses to
		// answer isNinzuEnabled.
		ApiConfig dataSource = new ApiConfig(19, preferences);
		ResponseHandler repository = new ResponseHandler(dataSource);
		areaChecker = new NinzuSettings(repository);
		setTitle(R.string.hall_client_searchfairconditioncalendar_title);
		createBaseView(R.layout.hall_faircondition_calendar);
		resultText = (TextView) findViewById(R.id.hall_fair_result_text);
		calendarFooterLayout = (ViewGroup)findViewById(R.id.hall_clientfairconditioncalendar_calendar_footer_layout);
		calendarScrollView = (ViewGroup)findViewById(R.id.hall_clientfairconditioncalendar_calendar_scrollview);
		setUserViewVisible(true);

		Bundle extras = getIntent().getExtras();

		// Without extras every selection field stays null and han is null, so isFirstAreaCheck
		// comes from areaChecker.
		if (extras != null)
		{
			selectedAreas = AppHelpers.getParcelableArrayListCompat(
					extras,
					"selectedAreaList",
					AreaDto.class);
			selectedResortSpots = AppHelpers.getParcelableArrayListCompat(
					extras,
					"selectedResortSpotList",
					ResortSpotDto.class);
			selectedFairTkchs = AppHelpers.getParcelableArrayListCompat(
					extras,
					"selectedFairTkchList",
					FairTkchDto.class);
			selectedClientTkchs = AppHelpers.getParcelableArrayListCompat(
					extras,
					"selectedClientTkchList",
					ClientTkchDto.class);
			// Falls back to the default OK text when the key is absent; this title later chooses
			// the search button's path in onClick.
			searchButtonTitle = extras.getString(
					"searchButtonTitle",
					getResources().getString(R.string.hall_searchfair_ok_button_text));
			han = (HanDto) AppHelpers.getParcelableCompat(
					extras,
					"han",
					HanDto.class);
			selectedDates = AppHelpers.getParcelableArrayListCompat(
					extras,
					"selectedDateList",
					CalendarDto.class);
			// The lists may be null or empty; the sets then stay empty.
			if (!AppUtils.isNullOrEmpty(selectedClientTkchs))
			{
				selectedClientTkchSet.addAll(selectedClientTkchs);
			}
			if (!AppUtils.isNullOrEmpty(selectedFairTkchs))
			{
				selectedFairTkchSet.addAll(selectedFairTkchs);
			}
		}

		//リゾートの場合は初回エリアチェックを行わない
		if (han != null && "RESORT".equals(han.hanCd))
		{
			isFirstAreaCheck = false;
		}
		else
		{
			isFirstAreaCheck = areaChecker.isNinzuEnabled();
		}
		//カレンダービューを作成
		calendarViews = new ArrayList<FairCalendarView>();
		// Three calendars, each given its index i and the same dates, selections and the two
		// tracking links for the weekday and weekend-holiday choices.
		for (int i= 0; i < 3; i++)
		{
			FairCalendarView calendarView = new FairCalendarView(
					this,
					AppUtils2.toCalendarArray(selectedDates),
					i,
					calculatorListener,
					selectedAreas,
					selectedResortSpots,
					selectedFairTkchSet,
					selectedClientTkchSet,
					han,
					isFirstAreaCheck,
					new TrackLinkInfo[]{
							//平日選択
							new HallLinkDto(
									3752,
									"結婚式場:ブライダルフェア検索 - 平日選択"),
							new HallLinkDto(
									3753,
									"結婚式場:ブライダルフェア検索 - 土日祝選択"),
					});

			final FrameLayout targetView = (FrameLayout) findViewById(CALENDAR_VIEW_IDS[i]);
			targetView.addView(calendarView);
			calendarViews.add(calendarView);
			// Calendar events reach this activity here, while calculatorListener above is the
			// listener passed to the constructor.
			calendarView.setOnCalculatorFairListener(this);
		}

		//イベント処理
		findViewById(R.id.hall_clientfairconditioncalendar_searchfair_button).setOnClickListener(this);
		((Button) findViewById(R.id.hall_clientfairconditioncalendar_searchfair_button)).setText(searchButtonTitle);
		findViewById(R.id.empty_retry_button).setOnClickListener(this);

		emptyLayout = (ViewGroup)findViewById(R.id.empty_layout);
		emptyLayout.setVisibility(View.GONE);
	}

	public final ActivityActionTask backPressedCallback = new ActivityActionTask(13, this);

	public final DelegatingHolder calculatorListener = new DelegatingHolder(15, this);

	/**
	 * Recounts fairs across all calendars and fades the number out and back in, 200 ms each way.
	 */
	public final void updateResultText()
	{

		//日付選択されているか
		boolean dateSelected = false;

		// First pass finds whether any calendar has a selected date; that one flag is then passed
		// to every calendar's getFairCount.
		for (FairCalendarView calendarView : calendarViews)
		{
			if (!AppUtils.isNullOrEmpty(calendarView.getSelectedDates()))
			{
				dateSelected = true;
				break;
			}
		}

		int count = 0;
		for (FairCalendarView calendarView : calendarViews)
		{
			count += calendarView.getFairCount(dateSelected);
		}
		// For example, counts of 4, 0 and 7 display "11".
		resultText.setText(String.valueOf(count));
		// アニメーション
		ObjectAnimator animator1 = ObjectAnimator.ofFloat(resultText, "alpha", 1.0F, 0.0F);
		animator1.setDuration(200L);

		ObjectAnimator animator2 = ObjectAnimator.ofFloat(resultText, "alpha", 0.0F, 1.0F);
		animator2.setDuration(200L);

		AnimatorSet animSet = new AnimatorSet();
		animSet.playSequentially(animator1, animator2);
		animSet.start();
	}

	@Override
	public final boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.menu_with_text, menu);
		MenuItem refreshMenuItem = menu.getItem(0);

		View view = refreshMenuItem.getActionView();
		TextView refreshTextView = (TextView) view.findViewById(R.id.tvTitle);
		refreshTextView.setText(R.string.header_clear_button);
		refreshTextView.setTextSize(10.0f);
		// The clear item is disabled unless state equals 3; clicks on its action view go through
		// MenuClickListener.
		refreshMenuItem.setEnabled(state == 3);
		view.setOnClickListener(new MenuClickListener(
				this,
				refreshMenuItem,
				12,
				false));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
		// Clearing is skipped before the calendars exist or while the empty/retry layout is shown.
		if (calendarViews != null
				&& (emptyLayout.getVisibility() != View.VISIBLE))
		{
			for (FairCalendarView calendarView : calendarViews)
			{
				calendarView.clearSelection();
			}
			updateResultText();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(final View v)
	{
		final int viewId = v.getId();
		//エンプティ読み込みボタン
		if (viewId == R.id.empty_retry_button)
		{
			//再読み込み
			if ("RESORT".equals(han.hanCd))
			{
				isFirstAreaCheck = false;
			}
			else
			{
				isFirstAreaCheck = areaChecker.isNinzuEnabled();
			}
			for (FairCalendarView calendarView : calendarViews)
			{
				calendarView.lightpackFlag = this.isFirstAreaCheck;
				calendarView.loadFilteredCalendar(this);
			}
		}
		//フェア検索ボタン
		else if (viewId == R.id.hall_clientfairconditioncalendar_searchfair_button)
		{
			// A title equal to the search_title string means this screen starts the search itself;
			// any other title means it returns the dates to its caller.
			if (searchButtonTitle != null
					&& TextUtils.equals(searchButtonTitle, getResources().getString(R.string.search_title)))
			{
				// The dates are rebuilt from the calendars' current state, replacing those passed
				// in the extras.
				selectedDates = buildSelectedCalendarDtos();

				RalneZoLaunch launcher = new RalneZoLaunch(this);
				if (selectedAreas != null)
				{
					launcher.setAreaDtoList(selectedAreas);
				}
				if (selectedResortSpots != null)
				{
					launcher.setResortSpotDtoList(selectedResortSpots);
				}
				if (selectedDates != null)
				{
					launcher.setCalendarDtoList(selectedDates);
				}
				if (selectedClientTkchs != null)
				{
					// The tkch lists are copied into Parcelable lists for the launcher's setters.
					launcher.setSelectedTkchList(new ArrayList<Parcelable>(selectedClientTkchs));
				}
				if (selectedFairTkchs != null)
				{
					launcher.setFairTkchDtoList(new ArrayList<Parcelable>(selectedFairTkchs));
				}
				if(han!= null)
				{
					launcher.setHan(han);
				}
				launcher.build().start();
				// Finishing removes this screen from the back stack once the search screen starts.
				finish();
			}
			else
			{
				selectedDates = buildSelectedCalendarDtos();
				Intent result = new Intent();
				if (selectedDates != null)
				{
					// Callers must read the dates under the CalendarDto canonical class name key.
					result.putParcelableArrayListExtra(CalendarDto.class.getCanonicalName(), selectedDates);
				}
				setResult(RESULT_OK, result);
				finish();
			}
		}
	}

	/**
	 * Joins each calendar's selected days in top, middle, bottom order and converts each to a
	 * CalendarDto holding the date and its formatWeekdayUtc text; returns an empty list when
	 * nothing is selected.
	 */
	public final ArrayList<CalendarDto> buildSelectedCalendarDtos()
	{
		ArrayList<Calendar> allSelected = new ArrayList<Calendar>();
		for (FairCalendarView calendarView : calendarViews)
		{
			if (calendarView.getSelectedDay() != null)
			{
				allSelected.addAll(
						Arrays.asList(
								calendarView.getSelectedDay()));
			}
		}
		ArrayList<CalendarDto> result =
				new ArrayList<CalendarDto>();
		for (Calendar calendar : allSelected)
		{
			CalendarDto calendarDto = new CalendarDto();
			Date time = calendar.getTime();
			calendarDto.dateNm = CommonUtil.formatWeekdayUtc(time);
			calendarDto.calendarDate = time;
			result.add(calendarDto);
		}

		return result;
	}

	/* (非 Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public final void onResume() {
		super.onResume();

		//トラッキング
		Repro.track("ハコ_フェア検索_絞込みモーダル");
		// Sends page tracking for the current han on every resume, not only the first.
		TrackingHelper.track(this.getApplication() , new HallRalneZoDto2(han));
	}
}
