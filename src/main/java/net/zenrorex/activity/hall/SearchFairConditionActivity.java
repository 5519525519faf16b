/*
 * Lets the user narrow a fair search by han, area or resort spot, dates and extra conditions, and
 * shows a live count of matching results before passing the final conditions on to
 * SearchRalneZoActivity. The selection is held in fields (han, areas, resortSpots, calendars,
 * fairTkchs, clientTkchs), which onCreate restores from the saved state or the launching intent
 * and onSaveInstanceState writes back. Each condition row opens a sub-screen with
 * startActivityForResult, and onActivityResult maps request codes 1 to 4 back to the date, area,
 * han and other-condition screens, updating fields and labels before calling runSearch. runSearch
 * turns the selection into query parameters and asks for one item, and onSuccess shows the
 * available count with a fade. loadConditionLists must run before runSearch, because runSearch
 * rebuilds fairTkchs and clientTkchs from the checked flags that loadConditionLists sets.
 */
package net.Zenrorex.activity.hall;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import io.repro.android.Repro;

import net.Zenrorex.sc.TrackingHelper;
import app.common.analytics.event.hall.fair.FairConditionAreaClickEvent;
import app.common.analytics.event.hall.fair.FairConditionDateClickEvent;
import app.common.analytics.event.hall.fair.FairConditionHanClickEvent;
import app.common.analytics.event.hall.fair.FairConditionOtherClickEvent;
import app.common.analytics.event.hall.fair.FairConditionViewEvent;
import app.search4.RequestFactory;
import net.Zenrorex.activity.hall.StringBooleanPair;
import app.interceptor.RequestCallback;
import condition.AreaConditionHelper;
import app.db2.ZexyDatabaseHelper;
import app.db2.FairTkchDao;
import app.db2.ZexyDatabaseHelper;
import app.interceptor.HttpRequest;
import app.util2.AppUtils;
import app.common.util.DisplayTextUtils;
import app.common.util.TextUtils2;

import core.base.util.date.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.util6.QueryParam;

import net.Zenrorex.R;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.CalendarDto;
import net.Zenrorex.dto.hall.ClientTkchDto;
import net.Zenrorex.dto.hall.DynamicProductLinkDto;
import net.Zenrorex.dto.hall.FairOtherConditionDto;
import net.Zenrorex.dto.hall.FairTkchDto;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.dto.hall.ResortSpotDto;
import net.Zenrorex.dto.ws.SearchClientFairResults;

import calvizo.core.view.EllipsizingTextView;

// 結婚式場条件画面
public class SearchFairConditionActivity extends SearchFairBaseActivity
		implements View.OnClickListener, RequestCallback {

	/**
	 * Shared by every instance because it is static; while true, onActivityResult ignores results
	 * for request codes 2 and 3, and onResume sets it back to false.
	 */
	public static boolean suppressResult;
	/**
	 * Static hand-off of the area and resort-spot selection and han read by onActivityResult for
	 * request code 2; the two lists are set to null under the class lock once they have been read.
	 */
	public static ArrayList<AreaDto> savedAreas;
	public static ArrayList<ResortSpotDto> savedResortSpots;
	public static HanDto savedHan;

	/**
	 * Scratch lists that runSearch clears and refills on each call from the checked entries of
	 * typeFairTkchs and contentFairTkchs respectively, then concatenates into fairTkchs.
	 */
	public List<FairTkchDto> checkedFairTkchList;
	public List<FairTkchDto> checkedTypeFairTkchList;
	public EllipsizingTextView hanText;
	public EllipsizingTextView goDaysText;
	public EllipsizingTextView otherConditionText;
	public TextView resultText;

	public int numberOfAvailableResult;
	/**
	 * The latest request started by runSearch, kept so a newer search or onDestroy can cancel it
	 * while it is still in flight.
	 */
	public HttpRequest searchRequest;
	/**
	 * Flat list that loadConditionLists rebuilds: a header, the content items, a header, the hall
	 * items, a header, the type items. Request code 4 copies checked flags back by index, so this
	 * order must match the list returned by FairOtherConditionActivity.
	 */
	public List<FairOtherConditionDto> otherConditions;

	/**
	 * Synchronized on the class, the same lock onActivityResult takes when clearing the static
	 * hand-off lists.
	 */
	public static synchronized void setSuppressResult(boolean suppress) {
		suppressResult = suppress;
	}

	/**
	 * Appends to checkedResult, without clearing it, every entry of source that is checked and has
	 * a non-empty fairTkchCd; unchecked or code-less entries such as group headers are skipped.
	 */
	public final void addCheckedTkchs(final List<FairTkchDto> checkedResult, final List<FairTkchDto> source) {
		for (FairTkchDto tkchDto : source) {
			if (tkchDto.checked && !TextUtils2.isEmpty(tkchDto.fairTkchCd)) {
				checkedResult.add(tkchDto);
			}
		}
	}

	/**
	 * 検索結果の取得
	 */
	public final void runSearch(boolean restoreAreaCondition) {
		// The gyoshu code selects both the category codes below and which location parameter is
		// sent: "01" sends areas or the han, "02" sends resort spots.
		final String gyoshu = getGyoshu();
		List<QueryParam> nvPairList = new ArrayList<>();

		// 件数取得用に1件のみ要求
		nvPairList.add(new QueryParam("gyoshuCd", gyoshu));
		// Only the total count is shown on this screen, so one result starting at 1 is enough.
		nvPairList.add(new QueryParam("start", "1"));
		nvPairList.add(new QueryParam("count", "1"));

		final String htCategory = AppUtils.getClientTkchCategory(gyoshu);
		final String ftCategory = AppUtils.getFairCategory(gyoshu);
		final String tkchCategory = AppUtils.getTkchCategory(gyoshu);

		// With false, the area selection is rebuilt from the ticks in selectedAllAreas made by
		// resetAreaSelection; with true, the areas and resortSpots fields are used as they stand.
		if (!restoreAreaCondition) {
			// 全体エリア用の選択済みAreaを、指定可能なareaに変換
			List<AreaDto> allAreaList = allAreas;
			ArrayList<AreaDto> checkedAreas = selectedAllAreas;
			if (allAreaList == null || checkedAreas == null) {
				areas = null;
			} else {
				// Each ticked entry is matched by areaCd against the full area list, so the stored
				// AreaDto objects are used rather than the tickable copies. For a RESORT han
				// allAreas is null, so areas becomes null; with no ticks it becomes an empty list,
				// which later sends the whole han.
				ArrayList<AreaDto> available = new ArrayList<>();
				for (AreaDto checkedArea : checkedAreas) {
					if (!checkedArea.checked) {
						continue;
					}
					for (AreaDto area : allAreaList) {
						if (area.areaCd.equals(checkedArea.areaCd)) {
							available.add(area);
						}
					}
				}
				areas = available;
			}

			// 全体エリア用の選択済みResortSpotを、指定可能なものに変換
			List<ResortSpotDto> allResorts = allResortSpots;
			ArrayList<AreaDto> selectedAreas = selectedAllAreas;
			if (allResorts == null || selectedAreas == null) {
				resortSpots = null;
			} else {
				// Same conversion for resort spots, matching a ticked entry's areaCd against
				// resortSpotCd, since updateAreaLists copies spot codes into areaCd. For a
				// non-resort han allResortSpots is null, so resortSpots becomes null.
				ArrayList<ResortSpotDto> available = new ArrayList<>();
				for (AreaDto area : selectedAreas) {
					if (!area.checked) {
						continue;
					}
					for (ResortSpotDto resort : allResorts) {
						if (resort.resortSpotCd.equals(area.areaCd)) {
							available.add(resort);
						}
					}
				}
				resortSpots = available;
			}
		}

		// 選択済み条件をクリア
        clientTkchs.clear();
		// The selected-condition lists are emptied and refilled from the checked flags on the full
		// lists, so those flags are the only source of the selection from here on.
		checkedFairTkchList.clear();
		checkedTypeFairTkchList.clear();
		fairTkchs.clear();

		// 選択済みHT条件を保持
		for (ClientTkchDto clientTkch : hallClientTkchs) {
			if (clientTkch.checked && !TextUtils2.isEmpty(clientTkch.clientTkchCd)) {
				clientTkchs.add(clientTkch);
			}
		}
		// 選択済みFT/Tkch条件を抽出
		addCheckedTkchs(checkedFairTkchList, typeFairTkchs);
		addCheckedTkchs(checkedTypeFairTkchList, contentFairTkchs);

		t_addAll:
		{
			fairTkchs.addAll(checkedFairTkchList);
			fairTkchs.addAll(checkedTypeFairTkchList);
		}

		// 開催日のセット
		List<QueryParam> mKaisaibiNvPairList = new ArrayList<>();
		if (calendars != null) {
			for (CalendarDto cal : calendars) {
				if (cal != null) {
					// Each selected date becomes its own repeated "date" parameter; null entries
					// are skipped.
					mKaisaibiNvPairList.add(new QueryParam("date", DateUtils.toQueryDate(cal.calendarDate)));
                }
            }
			nvPairList.addAll(mKaisaibiNvPairList);
        }
		if (TextUtils.equals(gyoshu,"01")) {
			// エリアのセット
			List<QueryParam> mAreaNvPairList = new ArrayList<>();
			// An empty or null area list falls back to a single "han" parameter. For example, han
			// "X" with no areas ticked sends han=X, while areas A and B send area=A and area=B.
			if (areas == null || areas.isEmpty()) {
				mAreaNvPairList.add(new QueryParam("han", han.hanCd));
				nvPairList.addAll(mAreaNvPairList);
			} else {
				for (AreaDto a : areas) {
					if (a != null) {
						mAreaNvPairList.add(new QueryParam("area", a.areaCd));
                    }
                }
				nvPairList.addAll(mAreaNvPairList);
			}
		} else if (TextUtils.equals(gyoshu,"02") && resortSpots != null) {
			// リゾート地エリアのセット
			List<QueryParam> mResortNvPairList = new ArrayList<>();
			for (ResortSpotDto rs : resortSpots) {
				if (rs != null) {
					mResortNvPairList.add(new QueryParam("resortSpot", rs.resortSpotCd));
                }
            }
			nvPairList.addAll(mResortNvPairList);
		}
		// フェアアイテム/Tkchのセット
		if (fairTkchs != null) {
			List<QueryParam> mFairNvPairList = new ArrayList<>();
			for (FairTkchDto f : fairTkchs) {
				// A fair item is sent as "ft" when its category equals the fair category for this
				// gyoshu and as "tkch" when it equals the tkch category; items in any other
				// category are dropped from the query.
				if (TextUtils.equals(ftCategory, f.fairTkchCtgrMCd)) {
					mFairNvPairList.add(new QueryParam("ft", f.fairTkchCd));
                } else if (TextUtils.equals(tkchCategory, f.fairTkchCtgrMCd)){
					mFairNvPairList.add(new QueryParam("tkch", f.fairTkchCd));
				}
            }
			nvPairList.addAll(mFairNvPairList);
		}
		// HTアイテムのセット
		if (clientTkchs != null) {
			List<QueryParam> mHtNvPairList = new ArrayList<>();
			for (ClientTkchDto c : clientTkchs) {
				// Only hall items in the client tkch category for this gyoshu are sent, each as an
				// "ht" parameter.
				if (TextUtils.equals(htCategory, c.clientTkchCtgrMCd)) {
					mHtNvPairList.add(new QueryParam("ht", c.clientTkchCd));
                }
            }
			nvPairList.addAll(mHtNvPairList);
		}

		// 処理中の場合は表示を戻す
		resultText.setText(getResources().getString(R.string.searchfair_default_value_number_of_result));

		// 既に起動中の通信は中断
		if(searchRequest != null && searchRequest.inFlight) {
            // Only the newest search may update the count, so an older request still in flight is
            // cancelled first.
            searchRequest.cancel();
        }
		// 通信の開始
		searchRequest = requestData(this, new RequestFactory(14, getApplicationContext(), nvPairList), false, false);
	}

	public final String getGyoshu() {
		// Any han other than "RESORT", including an unmatched code, maps to "01".
		String gyoshu = TextUtils.equals(han.hanCd, "RESORT")?"02":"01";
        return gyoshu;
    }

	public final void showCalendarDates(TextView view, List<CalendarDto> dates) {
		StringBuilder datesSb = new StringBuilder();

		// Dates are formatted in UTC and joined with "、"; an empty list gives an empty string,
		// which clears the label.
		SimpleDateFormat formatter = DateUtils.createDateFormat(true, "UTC");
		for (CalendarDto calDto : dates) {
			if (datesSb.length() > 0) {
                datesSb.append("、");
            }
			datesSb.append(formatter.format(calDto.calendarDate));
		}
		view.setText(DisplayTextUtils.toDisplayText(datesSb.toString()));
	}

	public final void loadConditionLists() {
		// The list is rebuilt from scratch on each call, so indexes stay aligned with a freshly
		// opened FairOtherConditionActivity.
		otherConditions =  new ArrayList<>();

		FairTkchDao fairTkchHelper = new FairTkchDao(getApplicationContext());
		contentFairTkchs = fairTkchHelper.findFairTkchByCategory(AppUtils.getTkchCategory(getGyoshu()));
		// A label-only entry that acts as the heading for the content items that follow.
		FairOtherConditionDto greetingCards = new FairOtherConditionDto(getString(R.string.label_hall_searchfair_naiyou_change));
		otherConditions.add(greetingCards);
		for (FairTkchDto fairTkchDto: contentFairTkchs) {
			FairOtherConditionDto fairOtherConditionDto = new FairOtherConditionDto(fairTkchDto);
			otherConditions.add(fairOtherConditionDto);
		}

		// Heading for the hall items, which are read through ZexyDatabaseHelper rather than
		// FairTkchDao.
		FairOtherConditionDto clientTkch = new FairOtherConditionDto(getString(R.string.label_hall_searchfair_hall_type));
		otherConditions.add(clientTkch);
		ZexyDatabaseHelper clientTkchHelper = new ZexyDatabaseHelper(getApplicationContext(), 4);
		hallClientTkchs = clientTkchHelper.listClientTkchByCategories(AppUtils.getClientTkchCategory(getGyoshu())); // hall conditions
		for (ClientTkchDto ClientTkchDto: hallClientTkchs) {
			FairOtherConditionDto fairOtherConditionDto = new FairOtherConditionDto(ClientTkchDto);
			otherConditions.add(fairOtherConditionDto);
		}

		// Heading for the type items, the last group in otherConditions.
		FairOtherConditionDto dressTux = new FairOtherConditionDto(getString(R.string.label_hall_searchfair_type_change));
		otherConditions.add(dressTux);
		typeFairTkchs = fairTkchHelper.findFairTkchByCategory(AppUtils.getFairCategory(getGyoshu()));
		for (FairTkchDto fairTkchDto: typeFairTkchs) {
			FairOtherConditionDto fairOtherConditionDto = new FairOtherConditionDto(fairTkchDto);
			otherConditions.add(fairOtherConditionDto);
		}

		// Re-applies the current fairTkchs selection to the freshly read lists, checking matching
		// items and swapping the fairTkchs entries for the list objects.
		markCheckedTkchs(contentFairTkchs, fairTkchs);
		markCheckedTkchs(typeFairTkchs, fairTkchs);

        /* HT conditions != FT/TkchList , using diff Dto */
        List<ClientTkchDto> classTkched = hallClientTkchs;
		// clientTkchs holds the hall selection, which may come from the saved state or the intent;
		// each entry that matches a hall item by code and category is swapped for that item, which
		// is marked checked. Entries with no match stay as they are.
		List<ClientTkchDto> classTkchs = clientTkchs;

        for (int index = 0; index < classTkchs.size(); index++) {
            ClientTkchDto classTkch = classTkchs.get(index);
            for (ClientTkchDto classTkched1 : classTkched) {
                if (TextUtils.equals(classTkch.clientTkchCd, classTkched1.clientTkchCd) &&
                        TextUtils.equals(classTkch.clientTkchCtgrMCd, classTkched1.clientTkchCtgrMCd)) {
                    classTkched1.checked = true;
                    classTkchs.set(index, classTkched1);
                    break;
                }
            }
        }

		showSelectedTkchNames(otherConditionText);
	}

	/**
	 * Builds up to three groups of checked names, content, hall and type in that order, joined
	 * with "、" inside a group and " / " between groups. For example, content A and B, no hall
	 * items and type C give "A、B / C".
	 */
	public final void showSelectedTkchNames(TextView view) {
		StringBuilder stringBuilder = new StringBuilder();
		ArrayList<String> list = new ArrayList<>();
		// content conditions first
		for (FairTkchDto tkch: contentFairTkchs) {
			if (tkch.fairTkchCd != null && tkch.checked) {
				list.add(tkch.fairTkchNm);
			}
		}
		stringBuilder.append(TextUtils2.join(list, "、"));
		// hall conditions second
		list.clear();
		for (ClientTkchDto clientTkch: hallClientTkchs) {
			if (clientTkch.clientTkchCd != null && clientTkch.checked) {
				// The separator is added only before the first name of a group and only if earlier
				// text exists, so empty groups leave no stray " / ".
				if (stringBuilder.length() > 0 && list.isEmpty()) {
					stringBuilder.append(" / ");
				}
				list.add(clientTkch.clientTkchNm);
			}
		}
		stringBuilder.append(TextUtils2.join(list, "、"));
		// type conditions third
		list.clear();
		for (FairTkchDto tkch: typeFairTkchs) {
			if (tkch.fairTkchCd != null && tkch.checked) {
				if (stringBuilder.length() > 0 && list.isEmpty()) {
					stringBuilder.append(" / ");
				}
				list.add(tkch.fairTkchNm);
			}
		}
		stringBuilder.append(TextUtils2.join(list, "、"));
		view.setText(stringBuilder.toString());
	}

	/**
	 * Reads the whole area list of the current han (the resort spots for "RESORT") and builds the
	 * tickable copy of it that runSearch(false) turns back into the search areas.
	 */
	public final void updateAreaLists() {
		// New tickable AreaDto copies are made so that ticking them in resetAreaSelection leaves
		// the stored areas and spots unchanged; runSearch(false) maps them back by code.
		ZexyDatabaseHelper helper = new ZexyDatabaseHelper(getApplicationContext(), 0);
		selectedAllAreas = new ArrayList<>();
		if ("RESORT".equals(han.hanCd)) {
			// Only one of allAreas and allResortSpots is non-null at a time, which runSearch
			// relies on to leave the unused list null.
			allAreas = null;
			allResortSpots = helper.listResortSpots();
			for (ResortSpotDto spot : allResortSpots) {
				AreaDto item = new AreaDto();
				item.areaCd = spot.resortSpotCd;
				item.areaNm = spot.resortSpotNm;
				selectedAllAreas.add(item);
			}
		} else {
			allResortSpots = null;
			ArrayList<AreaDto> list = new ArrayList<>();
			for (Object area : helper.listAreasByHan(han.hanCd)) {
				// The helper's list is iterated as Object and cast, so each entry must be an
				// AreaDto or a ClassCastException is thrown here.
				list.add((AreaDto) area);
				AreaDto item = new AreaDto();
				item.areaCd = ((AreaDto) area).areaCd;
				item.areaNm = ((AreaDto) area).areaNm;
				selectedAllAreas.add(item);
			}
			allAreas = list;
		}
	}

	/**
	 * Ticks, among the han's areas, those of the current selection (areas, or resortSpots for
	 * "RESORT") and shows their names; the first [from] entries are left unticked. With nothing
	 * ticked the whole han is searched.
	 */
	public final void resetAreaSelection(int from) {
		// Codes from both areas and resortSpots are collected, since an entry in selectedAllAreas
		// may stand for either.
		ArrayList<String> codes = new ArrayList<>();
		if (areas != null) {
			for (AreaDto area : areas) {
				codes.add(area.areaCd);
			}
		}
		if (resortSpots != null) {
			for (ResortSpotDto spot : resortSpots) {
				codes.add(spot.resortSpotCd);
			}
		}
		ArrayList<String> labels = new ArrayList<>();
		for (int i = 0; i < selectedAllAreas.size(); i++) {
			AreaDto item = selectedAllAreas.get(i);
			// For example, with entries A, B and C, codes B and C, and from 2, only C is ticked;
			// from 0 ticks every entry whose code is in the current selection.
			item.checked = i >= from && codes.contains(item.areaCd);
			if (item.checked && !TextUtils.isEmpty(item.areaNm)) {
				labels.add(item.areaNm);
			}
		}
		// Only the ticked entries that have a name appear in the label, joined with "、".
		areaText.setText(TextUtils.join("、", labels));
	}

	public final void showHanName() {
		// Looks up the display name in hans by code; if no han matches, hanText keeps its previous
		// text.
		for (HanDto hanDto : hans) {
			if (TextUtils.equals(hanDto.hanCd, han.hanCd)) {
				hanText.setText(hanDto.hanNm);
				break;
			}
		}
	}

    /**
     * For each selected entry, the first item in tkchs with the same non-empty code and category
     * is checked and replaces that entry in checkedTkchs. The selected list then shares objects
     * with the full list, and entries with no match are left as they are.
     */
    public final void markCheckedTkchs(List<FairTkchDto> tkchs, List<FairTkchDto> checkedTkchs) {
        for (int index = 0; index < checkedTkchs.size(); index++) {
            FairTkchDto checked = checkedTkchs.get(index);
            for (FairTkchDto tkch : tkchs) {
                if (!TextUtils2.isEmpty(tkch.fairTkchCd) && !TextUtils2.isEmpty(tkch.fairTkchCtgrMCd) &&
                        TextUtils.equals(checked.fairTkchCd, tkch.fairTkchCd) &&
                        TextUtils.equals(checked.fairTkchCtgrMCd, tkch.fairTkchCtgrMCd)) {
                    tkch.checked = true;
                    checkedTkchs.set(index, tkch);
                    break;
                }
            }
        }
    }

	@Override
	public void onStart2() {
	}

	@Override
	public void onSuccess(Object results) {
		// 結果の表示
		SearchClientFairResults fairResult = (SearchClientFairResults) results;
		// The new count is set before the fade starts, so the fade-out already shows the new
		// value.
		resultText.setText(String.valueOf(fairResult.resultsAvailable));

		//200msecで消して、再度表示させる。
		final ObjectAnimator animatorHide = ObjectAnimator.ofFloat(resultText, "alpha", 1f, 0f);
		// Fades out over 200 ms and back in over 200 ms, 400 ms in total, so the user notices that
		// the count changed.
		animatorHide.setDuration(200);
		final ObjectAnimator animatorShow = ObjectAnimator.ofFloat(resultText, "alpha", 0f, 1f);
		animatorShow.setDuration(200);

		final AnimatorSet animatorSet = new AnimatorSet();
		// play hide then show sequentially
		animatorSet.playSequentially(animatorHide, animatorShow);
		animatorSet.start();
	}

	@Override
	public void onError(int errorCode) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the date screen; a missing list becomes empty, and runSearch(true)
		// keeps the current area selection.
		if (requestCode == 1) {
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					calendars = extras.getParcelableArrayList(CalendarDto.class.getCanonicalName());
					if (calendars == null) {
                        calendars = new ArrayList<>();
                    }

					// 表示用テキストを変更
					showCalendarDates(goDaysText, calendars);

					runSearch(true);
				}
			}
		}
		// Request code 3 is the han screen. The han is replaced by the one in the returned extras
		// whenever data is present, even if the result is then ignored.
		if(requestCode == 3){
			// suppressResultがOnならばresultを無視する
			boolean isCallFromSearchFairConditionScreen = false;
			if (data != null) {
				Bundle extras = data.getExtras();
				isCallFromSearchFairConditionScreen = extras.getBoolean("is_call_from_search_fair_condition_screen",false);

				// HanDtoを受け取る
				han = extras.getParcelable(HanDto.class.getCanonicalName());
			}
			if ((!suppressResult)
					&& (!isCallFromSearchFairConditionScreen)) {
				// UI書き換え
				hanText.setText(han.hanNm);

				// updateAreaLists must run before resetAreaSelection, which ticks entries of the
				// new han's list. Old selections whose codes are not in the new han drop out, and
				// if none match, runSearch(false) sends the han alone.
				updateAreaLists();

				// 版の変更に伴う、選択中テキストの変更
				showHanName();

				resetAreaSelection(0);

				loadConditionLists();

				runSearch(false);
			}
		}
		// Request code 2 is the area screen; the new selection is read from the static fields
		// rather than from the returned Intent.
		if (requestCode == 2) {
			// suppressResultがOnならばresultを無視する
			boolean isCallFromSearchRalneZoScreen = false;
			if (data != null) {
				isCallFromSearchRalneZoScreen = data.getExtras().getBoolean("is_call_from_top_screen",false);
			}
			if ((!suppressResult)
					&& (!isCallFromSearchRalneZoScreen)) {
				// 選択された版を受け取る
				this.han = savedHan;
				// Exactly one of areas and resortSpots is kept, depending on whether the han is
				// "RESORT", so runSearch(true) sends only one kind of location.
				if ("RESORT".equals(this.han.hanCd)) {
					this.resortSpots = savedResortSpots;
					this.areas = null;
				} else {
					this.areas = savedAreas;
					this.resortSpots = null;
				}
				loadConditionLists();
				// The static lists are cleared under the same lock as setSuppressResult, so a
				// later return does not reuse this selection.
				synchronized (SearchFairConditionActivity.class) {
					savedAreas = null;
					savedResortSpots = null;
				}

				runSearch(true);
				hanText.setText(this.han.hanNm);

				HanDto mHanDto = this.han;
				ArrayList<String> areaLabels = new ArrayList<>();
				if (!"RESORT".equals(mHanDto.hanCd)) {
					if(this.areas != null) {
						for (AreaDto a : this.areas) {
							if (!TextUtils.isEmpty(a.areaNm)) {
								areaLabels.add(a.areaNm);
                            }
                        }
					}
				} else {
					if(this.resortSpots != null) {
						for (ResortSpotDto spot : this.resortSpots) {
							if (!TextUtils.isEmpty(spot.resortSpotNm)) {
								areaLabels.add(spot.resortSpotNm);
                            }
                        }
					}
				}
				areaText.setText(TextUtils.join("、", areaLabels));
				showHanName();
			}
		}
		// Request code 4 is the other-condition screen. Checked flags are copied by position, and
		// each position holds either a hall item or a fair item. If the sizes differ nothing is
		// copied, but the label and the search are still refreshed.
		if (requestCode == 4) {
			if (data != null) {
				List<FairOtherConditionDto> returnedConditions = data.getExtras().getParcelableArrayList("checked");
				if ((otherConditions != returnedConditions) && (otherConditions.size() == returnedConditions.size())) {
					for (int i = 0; i < otherConditions.size(); i++) {
						// only one of each is given
						if (otherConditions.get(i).mClientTkchDto != null
								&& returnedConditions.get(i).mClientTkchDto != null) {
							otherConditions.get(i).mClientTkchDto.checked = returnedConditions.get(i).mClientTkchDto.checked;
						}
						else if (otherConditions.get(i).mFairTkchDto != null
								&& returnedConditions.get(i).mFairTkchDto != null) {
							otherConditions.get(i).mFairTkchDto.checked = returnedConditions.get(i).mFairTkchDto.checked;
						}
					}
				}

				// 選択結果の表示を更新
				showSelectedTkchNames(otherConditionText);

				// 検索実行
				runSearch(true);
			}
		}
	}

	@Override
	public void onClick(View view) {
		// 連打防止
		if (!AppUtils.isClickAllowed()) {
			return;
		}

		Intent it;
		switch (view.getId()) {
			case R.id.hall_searchfaircondition_han_area:
				TrackingHelper.track(getApplication(), new FairConditionHanClickEvent());
				// 版選択画面へ遷移
				it = new Intent(this, HanConditionActivity.class);
				// The same flag name is read back in onActivityResult for request code 3, where a
				// result carrying it set to true is ignored.
				it.putExtra("is_call_from_search_fair_condition_screen", true);
				it.putExtra(HanDto.class.getCanonicalName(), han);
				startActivityForResult(it, 3);
				break;
			case R.id.hall_searchfaircondition_area_text_area: {
				TrackingHelper.track(getApplication(), new FairConditionAreaClickEvent());

				// The han code picks the sub-screen: no han opens SearchFairHanActivity, "RESORT"
				// opens ResortAreaConditionActivity, and any other code opens
				// AreaConditionActivity. The current spots or areas are passed only when some are
				// selected.
				boolean resortArea = han != null && han.hanCd != null && "RESORT".equals(han.hanCd);

				if ((han == null || han.hanCd == null)) {
					// 版未選択の場合はSearchFairHanActivityを開く
					it = new Intent(getApplicationContext(), SearchFairHanActivity.class);

					it.putExtra("is_call_from_ralnezo_screen", true);
					it.putExtra("gyoshu", getGyoshu());
					it.putExtra("scPageName", "結婚式場:ブライダルフェア一覧 - 版条件変更モーダル");
					it.putExtra("scChannel", "結婚式場:ブライダルフェア一覧 - 版条件変更モーダル");
					it.putExtra("scId", 2704);

				} else {
					if (resortArea) {
						// ホテル・リゾート婚のエリア選択時
						if (resortSpots == null || resortSpots.isEmpty()) {
							it = new Intent(getApplicationContext(), ResortAreaConditionActivity.class);
							it.putExtra("is_call_from_top_screen", true);
							it.putExtra(HanDto.class.getCanonicalName(), han);
						} else {
							// リゾート地選択済みの場合は指定されたリゾート地でResortAreaConditionActivityを開く
							it = new Intent(getApplicationContext(), ResortAreaConditionActivity.class);
							it.putExtra(ResortSpotDto.class.getCanonicalName(), resortSpots);
							it.putExtra(HanDto.class.getCanonicalName(), han);
							DynamicProductLinkDto dynamicProductLinkDto = getIntent().getParcelableExtra(DynamicProductLinkDto.class.getCanonicalName());
							it.putExtra(DynamicProductLinkDto.class.getCanonicalName(), (Parcelable) dynamicProductLinkDto);
						}
						it.putExtra("is_call_from_ralnezo_screen", true);
						it.putExtra("gyoshu", getGyoshu());
						it.putExtra("scPageName", "結婚式場:ブライダルフェア一覧 - エリア条件変更モーダル");
						it.putExtra("scChannel", "結婚式場:ブライダルフェア一覧 - エリア条件変更モーダル");
						it.putExtra("scId", 2705);

					} else {
						if (areas == null || areas.isEmpty()) {
							it = new Intent(getApplicationContext(), AreaConditionActivity.class);
							it.putExtra("is_call_from_top_screen", true);
							it.putExtra(HanDto.class.getCanonicalName(), han);
						} else {
							// エリア選択済みの場合は指定されたエリアでAreaConditionActivityを開く
							it = new Intent(getApplicationContext(), AreaConditionActivity.class);
							it.putParcelableArrayListExtra(AreaDto.class.getCanonicalName(), areas);
							it.putExtra(HanDto.class.getCanonicalName(), han);
						}
					}
				}
				it.putExtra("is_call_from_search_fair_condition_newdesign_screen", true);

				// Every branch returns under request code 2, which onActivityResult handles by
				// reading the static hand-off fields.
				startActivityForResult(it, 2);
			}

				break;
			case R.id.hall_searchfaircondition_goDays_area:
				TrackingHelper.track(getApplication(), new FairConditionDateClickEvent());
				it = new Intent(this, SearchFairConditionCalenderActivity.class);
				// Each condition is added only when non-empty, so the date screen receives only
				// the parts of the selection that are set.
				if (calendars != null && calendars.size() > 0) {
					it.putParcelableArrayListExtra(CalendarDto.class.getCanonicalName(), calendars);
				}
				// エリアを追加
				if (!TextUtils2.isEmptyList(areas)) {
					it.putParcelableArrayListExtra(AreaDto.class.getCanonicalName(), areas);
				}
				// リゾート地を追加
				if (!TextUtils2.isEmptyList(resortSpots)) {
					it.putParcelableArrayListExtra(ResortSpotDto.class.getCanonicalName(), resortSpots);
				}
                // フェア/TKCH条件を追加
                if (!TextUtils2.isEmptyList(fairTkchs)) {
                    it.putParcelableArrayListExtra(FairTkchDto.class.getCanonicalName(), fairTkchs);
                }
                // HT条件を追加
                if (!TextUtils2.isEmptyList(clientTkchs)) {
                    it.putParcelableArrayListExtra(ClientTkchDto.class.getCanonicalName(), clientTkchs);
                }
				it.putExtra(HanDto.class.getCanonicalName(), han);

				startActivityForResult(it, 1);
				overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
			break;
			case R.id.hall_searchfaircondition_fairothercondition_area:
				TrackingHelper.track(getApplication(), new FairConditionOtherClickEvent());
				it = new Intent(this, FairOtherConditionActivity.class);
				// The list is sent under "checked" and comes back under the same key for request
				// code 4, where it is matched to otherConditions by index.
				it.putParcelableArrayListExtra("checked", (ArrayList<? extends Parcelable>) otherConditions);
				it.putExtra("han", han);
				it.putExtra("gyoshu", getGyoshu());
				it.putExtra("scPageName", "結婚式場:ブライダルフェア一覧 - こだわり条件変更モーダル");
				it.putExtra("scChannel", "結婚式場:ブライダルフェア一覧 - こだわり条件変更モーダル");
				it.putExtra("scId", 2707);
				it.putExtra("is_call_from_search_fair_condition_newdesign_screen", true);
				startActivityForResult(it, 4);
				break;
			case R.id.hall_searchclientcondition_ok_button:
				Repro.track("ハコ_フェア検索_絞込み完了");

				FairConditionPreferences resMock = new FairConditionPreferences(this);

				// 条件ごとの選択状態を保存
				ArrayList<StringBooleanPair> tkchInfoList = new ArrayList<>();
				// Stores the checked state of each item in otherConditions under the key
				// "code-category". For example, code X1 in category C2 is saved as "X1-C2";
				// entries with a null code are skipped.
				for(int tkchInfo = 0; tkchInfo < otherConditions.size(); tkchInfo++) {
					if (otherConditions.get(tkchInfo).mClientTkchDto != null) {
						ClientTkchDto conditionMTkchDto = otherConditions.get(tkchInfo).mClientTkchDto;
						if (conditionMTkchDto.clientTkchCd != null) {
							tkchInfoList.add(new StringBooleanPair(conditionMTkchDto.clientTkchCd + "-" + conditionMTkchDto.clientTkchCtgrMCd, conditionMTkchDto.checked));
                        }
					} else if (otherConditions.get(tkchInfo).mFairTkchDto != null) {
						FairTkchDto conditionMTkchDto = otherConditions.get(tkchInfo).mFairTkchDto;
						if (conditionMTkchDto.fairTkchCd != null) {
							tkchInfoList.add(new StringBooleanPair(conditionMTkchDto.fairTkchCd + "-" + conditionMTkchDto.fairTkchCtgrMCd, conditionMTkchDto.checked));
                        }
					}
				}
				// The value stored as currentGyoshu is the client tkch category for the current
				// gyoshu, not the gyoshu code itself.
				final String gyoshuCd = AppUtils.getClientTkchCategory(getGyoshu());
				resMock.fairConditions = tkchInfoList;
				resMock.currentGyoshu = gyoshuCd;
				resMock.save();

				// Only non-empty conditions are passed on, and this screen finishes, so going back
				// does not return to it.
				Intent mTargetIntent = new Intent(this, SearchRalneZoActivity.class);
				//各パラメータをこの画面由来のものにする
				if (areas != null && areas.size() > 0) {
					mTargetIntent.putParcelableArrayListExtra(AreaDto.class.getCanonicalName(), areas);
				}
				if (resortSpots != null && resortSpots.size() > 0) {
					mTargetIntent.putParcelableArrayListExtra(ResortSpotDto.class.getCanonicalName(), resortSpots);
				}
				if (calendars != null && calendars.size() > 0) {
					mTargetIntent.putParcelableArrayListExtra(CalendarDto.class.getCanonicalName(), calendars);
				}
				if (clientTkchs != null && clientTkchs.size() > 0) {
					mTargetIntent.putParcelableArrayListExtra(ClientTkchDto.class.getCanonicalName(), clientTkchs);
				}
				if (fairTkchs != null && fairTkchs.size() > 0) {
					mTargetIntent.putParcelableArrayListExtra(FairTkchDto.class.getCanonicalName(), fairTkchs);
				}
				mTargetIntent.putExtra(HanDto.class.getCanonicalName(), han);
				startActivity(mTargetIntent);
				finish();
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		createBaseView(R.layout.hall_searchfaircondition);

		setTitle(R.string.hall_searchclientcondition_title);

		// 保存済みの値を復元
		if (savedInstanceState != null) {
			// The keys match those written in onSaveInstanceState; the count defaults to -1 when
			// absent.
			areas = savedInstanceState.getParcelableArrayList(AreaDto.class.getCanonicalName());
			resortSpots = savedInstanceState.getParcelableArrayList(ResortSpotDto.class.getCanonicalName());
			clientTkchs = savedInstanceState.getParcelableArrayList(ClientTkchDto.class.getCanonicalName());
			fairTkchs = savedInstanceState.getParcelableArrayList(FairTkchDto.class.getCanonicalName());
			calendars = savedInstanceState.getParcelableArrayList(CalendarDto.class.getCanonicalName());
			han = savedInstanceState.getParcelable(HanDto.class.getCanonicalName());
			numberOfAvailableResult = savedInstanceState.getInt("numberOfAvailableResult", -1);
		}
		else {
			// Intentの値を復元
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				han = extras.getParcelable(HanDto.class.getCanonicalName());
				areas = extras.getParcelableArrayList(AreaDto.class.getCanonicalName());
				resortSpots = extras.getParcelableArrayList(ResortSpotDto.class.getCanonicalName());
				fairTkchs = extras.getParcelableArrayList(FairTkchDto.class.getCanonicalName());
				clientTkchs = extras.getParcelableArrayList(ClientTkchDto.class.getCanonicalName());
				calendars = extras.getParcelableArrayList(CalendarDto.class.getCanonicalName());
				numberOfAvailableResult = extras.getInt("numberOfAvailableResult", -1);
			}
		}

		hans = AreaConditionHelper.hanList(getApplicationContext());

		// Builds selectedAllAreas from the han restored above, which resetAreaSelection and
		// runSearch(false) need below.
		updateAreaLists();

		// Null lists are replaced with empty ones because later code calls clear and size on them
		// without a null check.
		if(areas == null) {
            areas = new ArrayList<>();
        }
		if(resortSpots == null) {
            resortSpots = new ArrayList<>();
        }
		if(fairTkchs == null) {
            fairTkchs = new ArrayList<>();
        }
		if(calendars == null) {
            calendars = new ArrayList<>();
        }
		if(clientTkchs == null) {
            clientTkchs = new ArrayList<>();
        }
		checkedFairTkchList = new ArrayList<>();
		checkedTypeFairTkchList = new ArrayList<>();

		hanText = (EllipsizingTextView)findViewById(R.id.hall_searchfaircondition_han_text);
		areaText = findViewById(R.id.hall_searchfaircondition_area_text);
		goDaysText = (EllipsizingTextView)findViewById(R.id.hall_searchfaircondition_goDays_text);
		otherConditionText = (EllipsizingTextView)findViewById(R.id.hall_searchfaircondition_fairothercondition_text);
		resultText = (TextView)findViewById(R.id.hall_searchfaircondition_result_text);

		View btn;

		btn = findViewById(R.id.hall_searchfaircondition_han_area);
		btn.setOnClickListener(this);

		btn = findViewById(R.id.hall_searchfaircondition_area_text_area);
		btn.setOnClickListener(this);

		btn = findViewById(R.id.hall_searchfaircondition_goDays_area);
		btn.setOnClickListener(this);

		btn = findViewById(R.id.hall_searchfaircondition_fairothercondition_area);
		btn.setOnClickListener(this);

		btn = findViewById(R.id.hall_searchclientcondition_ok_button);
		btn.setOnClickListener(this);


		// This order matters: resetAreaSelection ticks entries before runSearch(false) reads the
		// ticks, and loadConditionLists marks the restored fair and hall selections before
		// runSearch rebuilds the lists from those flags.
		showHanName();
		resetAreaSelection(0);
		showCalendarDates(goDaysText, calendars);
		loadConditionLists();
		runSearch(false);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_with_text, menu);
		final MenuItem itemWithText = menu.getItem(0);
		View mClear = itemWithText.getActionView();
		TextView mClearButton = (TextView) mClear.findViewById(R.id.tvTitle);
		mClearButton.setText(R.string.header_clear_button);
		// A custom action view receives the clicks itself, so its listener forwards each click to
		// onOptionsItemSelected to run the clear action.
		mClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onOptionsItemSelected(itemWithText);
			}
		});
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels any request still in flight when the screen is destroyed.
		if(searchRequest != null && searchRequest.inFlight) {
            searchRequest.cancel();
        }
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_item_with_text:
                // The clear button resets dates, fair items and hall items but keeps the han and
                // area selection, which runSearch(true) then reuses; a null calendars simply sends
                // no date parameters.
                clientTkchs.clear();
                checkedFairTkchList.clear();
                checkedTypeFairTkchList.clear();
                fairTkchs.clear();
                calendars = null;

				goDaysText.setText(null);
				otherConditionText.setText(null);
				loadConditionLists();
				runSearch(true);
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();

		// resultの抑止を解除
		setSuppressResult(false);

		// トラッキング
		TrackingHelper.track(getApplication(), new FairConditionViewEvent(han));

		// Repro
		Repro.track("ハコ_フェア検索_絞込みモーダル");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putParcelable(HanDto.class.getCanonicalName(), han);
		outState.putParcelableArrayList(AreaDto.class.getCanonicalName(), areas);
		outState.putParcelableArrayList(ResortSpotDto.class.getCanonicalName(), resortSpots);
		outState.putParcelableArrayList(ClientTkchDto.class.getCanonicalName(), clientTkchs);
		outState.putParcelableArrayList(FairTkchDto.class.getCanonicalName(), fairTkchs);
		outState.putParcelableArrayList(CalendarDto.class.getCanonicalName(), calendars);

		// 件数データを保存
		outState.putInt("numberOfAvailableResult", numberOfAvailableResult);

		super.onSaveInstanceState(outState);
	}
}
