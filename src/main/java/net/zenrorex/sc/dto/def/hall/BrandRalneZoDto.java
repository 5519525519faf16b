/*
 * Builds the page-view tracking record for the bridal fair list from the selected region, search
 * conditions and chosen calendar dates. The first constructor sets fixed page fields, then takes
 * one of two paths. For resort weddings it tags only the resort industry. Otherwise it tags the
 * regular industry and region slug and builds a comma-joined condition string in list1. Both paths
 * write a date summary into list2. The second constructor runs the first and then adds an event
 * string in prop52.
 */
package net.Zenrorex.sc.dto.def.hall;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.entity.CalendarEntity;
import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.CalendarDto;
import net.Zenrorex.dto.hall.ClientTkchDto;
import net.Zenrorex.dto.hall.FairTkchDto;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.sc.IndustryCodes;
import net.Zenrorex.sc.TrackingHelper;

/**
 * ブライダルフェア一覧viewイベント用DTO
 */
public class BrandRalneZoDto extends TrackLinkInfo {

	private static final int ID = 10021;

	private static final String NAME = "01.結婚式場:ブライダルフェア一覧";

	private static final String CHANNEL = "01.結婚式場:ブライダルフェア一覧";

	private static final String TOTAL_DAY_SELECTED_FAIR_LIST_SC = "t"; // 日程選択したフェア一覧バナーの表示件数

	private static final String DAY_NAME_WEEK_SELECTED_FAIR_LIST_SC = "y"; // 日程選択したフェア一覧バナーの日程（xx曜日）

	private static final String DAY_SELECTED_FAIR_LIST_SC = "d" ;

	public BrandRalneZoDto(HanDto hanDto,
							List<AreaDto> areas,
							List<FairTkchDto> fairTkchs,
							List<ClientTkchDto> clientTkchs,
							ArrayList<CalendarDto> choiceCalendars) {
		id = ID;
		pageName = NAME;
		channel = CHANNEL;
		prop1 = "zexy:android:" + NAME;
		prop3 = "wedding";
		prop11 = "D=ch";
		prop12 = "D=pageName";

		events = TrackingHelper.getParametersComma(new String[]{"event1"});

		// リゾ婚の場合
		if (hanDto.hanCd.equals("RESORT")) {
			prop3 = IndustryCodes.getGyoshu("02");
		} else {
			prop3 = IndustryCodes.getGyoshu("01");
			prop4 = AppUtils.toRegionSlug(hanDto.hanCd);
			prop16 = AppUtils.toRegionSlug(hanDto.hanCd);

			String dDay = AppUtils.mapCodeD("01");
			String aDay = AppUtils.mapCodeA("01");

			StringBuilder sbList1 = new StringBuilder();
			// Each condition group is added only when its list is non-empty and its helper returns
			// non-empty text, so list1 can end up an empty string.
			if (areas != null && !areas.isEmpty()) {
				String areaParam = TrackingHelper.createAreaConditionParam(areas);
				if(!TextUtils.isEmpty(areaParam)){
					sbList1.append(areaParam);
				}
			}
			if (fairTkchs != null && !fairTkchs.isEmpty()) {
				String fairParam = TrackingHelper.createFairConditionParam(fairTkchs, dDay, aDay);
				if(!TextUtils.isEmpty(fairParam)){
					// A comma goes in only when the builder already holds text, so area plus fair
					// params give "area,fair" with no leading comma, and fair alone gives just
					// "fair".
					sbList1.append(sbList1.length() > 0 ? "," : "").append(fairParam);
				}
			}
			if (clientTkchs != null && !clientTkchs.isEmpty()) {
				String clientParam = TrackingHelper.createClientFeatureConditionParam(clientTkchs);
				if(!TextUtils.isEmpty(clientParam)){
					sbList1.append(sbList1.length() > 0 ? "," : "").append(clientParam);
				}
			}
			this.list1 = sbList1.toString();
		}

		StringBuilder sb = new StringBuilder();
		if(choiceCalendars != null) {
			// Weekday names use English abbreviations, so the first two letters in lower case give
			// codes such as "sa" or "su"; month and day always form a four-digit MMdd.
			SimpleDateFormat days = new SimpleDateFormat("EEE", Locale.ENGLISH);
			SimpleDateFormat month = new SimpleDateFormat("MMdd", Locale.JAPAN);

			// 日程選択したフェア一覧バナーの表示件数
			sb.append(TOTAL_DAY_SELECTED_FAIR_LIST_SC).append(choiceCalendars.size());

			// 日程選択したフェア一覧バナーの日程（xx曜日と0101形式) を取得する
			Set<String> dayOfSunMonWeekday = new LinkedHashSet<>();
			StringBuilder sbDay = new StringBuilder();
			for (CalendarEntity calendar : choiceCalendars) {
				// xx曜別追加
				dayOfSunMonWeekday.add(","+DAY_NAME_WEEK_SELECTED_FAIR_LIST_SC +days.format(calendar.calendarDate).substring(0,2).toLowerCase());

				// 0723形式別追加
				// 例: t2,ysa,ysu,d0920,d0921 のような形の文字列
				sbDay.append(",").append(DAY_SELECTED_FAIR_LIST_SC).append(month.format(calendar.calendarDate));
			}

			// All weekday entries come before all date entries: for Sat 09/20 and Sat 09/27 the
			// count gives t2, the set holds one ",ysa", and the result is t2,ysa,d0920,d0927.
			for (String s : dayOfSunMonWeekday) {
				sb.append(s);
			}
			sb.append(sbDay.toString());

		}else{
			// A null list yields t0, the same text an empty list produces through its size of 0.
			sb.append(TOTAL_DAY_SELECTED_FAIR_LIST_SC+ "0");
		}
		this.list2 = sb.toString();
	}


	public BrandRalneZoDto(HanDto hanDto,
							List<AreaDto> areas,
							List<FairTkchDto> fairTkchs,
							List<ClientTkchDto> clientTkchs,
							ArrayList<CalendarDto> choiceCalendars, String event) {
		// Delegates all field setup first, so prop52 is the only difference from the five-argument
		// form.
		this(hanDto, areas, fairTkchs, clientTkchs, choiceCalendars);
		this.prop52 = event;
	}
}
