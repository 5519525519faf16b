/*
 * Drives the search-condition screen for fairs, with an area or resort-spot picker, three stacked
 * month calendars, four condition checkboxes and a search button. onCreate picks the han, from the
 * saved state, the intent or a database default, and loads the selected areas or resort spots from
 * preferences. It then builds the three calendar views and restores the checkbox states from
 * FairConditionPreferences. The "next two weeks" button reveals calendar rows two weeks at a time,
 * keeping its progress in the shared FrameCalendarState. The search button saves the checkbox
 * states, collects the selected days from all three calendars, starts the result screen and sends
 * a tracking event. The result launchers, refreshConditions, saveCheckStates and the static
 * conditionChanged flag keep the han, the areas and the checkboxes in step when the user comes
 * back from the selection screens.
 */
package net.Zenrorex.activity.hall

import androidx.activity.result.contract.ActivityResultContracts
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import androidx.activity.ComponentActivity

import io.repro.android.Repro

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashSet

import area.AreaFilter
import app.date.CalendarDate
import app.util3.AppUtils2
import app.ui2.FairCalendarView
import app.util2.AppUtils
import app.util2.CommonUtil
import androidx.core.content.IntentCompat
import app.home2.UserAgentConstants
import app.db2.ZexyDatabaseHelper
import framecalendar.FrameCalendarState
import core.wrapper.DelegatingHolder
import app.launch2.FairClientLauncher
import app.launch2.RalneZoLaunch
import app.launch2.TodofukenSelectIntentBuilder
import app.callbacks.SwitchClickListener
import app.common.MiscUtils
import app.param.base.TrackLinkInfo
import net.Zenrorex.R
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.hall.AreaDto
import net.Zenrorex.dto.hall.CalendarDto
import net.Zenrorex.dto.hall.ClientTkchDto
import net.Zenrorex.dto.hall.FairTkchDto
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.dto.hall.ResortSpotDto
import net.Zenrorex.manager.area.AreaPreferenceStore
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.preference.HistoryListPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.HallLinkDto
import net.Zenrorex.sc.dto.def.hall.BridalFairSearchDto
import net.Zenrorex.sc.dto.def.hall.FairSearchTopDto
import net.Zenrorex.sc.dto.def.hall.BridalFairSearchDto2

import calvizo.core.view.EllipsizingTextView

/**
 * Acts as the click listener for the area row, the load-next button, the retry button and the
 * search button. The han, area, resort-spot and calendar selections live in fields of
 * SearchFairBaseActivity, which are read and written here.
 */
class SearchFairTopActivity : SearchFairBaseActivity(), View.OnClickListener {

    var searchButtonLayout: ViewGroup? = null
    lateinit var areaScrollView: ViewGroup
    /**
     * Both this layout and searchButtonLayout are set to GONE in onCreate.
     */
    var emptyLayout: ViewGroup? = null

    var visibleRowCount: Int = 0

    lateinit var calendarViews: ArrayList<FairCalendarView>

    /**
     * Counts presses of the load-next button and is sent with each tracking event that press
     * fires, so the first press reports 1.
     */
    var loadCount = 0
    lateinit var consultCheckBox: CheckBox
    lateinit var tasteCheckBox: CheckBox
    lateinit var tryOnCheckBox: CheckBox
    lateinit var venueCheckBox: CheckBox
    /**
     * Holds the checkbox states in the order consult, taste, try-on, venue, for the han type code
     * kept in savedHanKind.
     */
    val savedCheckStates: BooleanArray = BooleanArray(4)
    /**
     * Han type code ("01" or "02", as getHanTypeCode returns) that savedCheckStates belongs to.
     * refreshConditions restores the boxes only when the current code equals it.
     */
    var savedHanKind: String? = "01"
    /**
     * True when the han was not given by the caller or saved preferences but taken as a default.
     * While true, tapping the area row opens the han change screen instead of an area picker.
     */
    var hanFromDefault: Boolean = false
    /**
     * Read from the intent only on a fresh start. A non-empty value switches onResume to the
     * two-argument tracking DTO.
     */
    var inrLeadParam: String? = null

    /**
     * リゾート版のエリア選択画面の起動結果リスナー
     */
    val resortSpotLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SearchFairTopResultListener(this, 0))

    /**
     * エリア（都道府県）選択画面の起動結果リスナー
     */
    val areaLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SearchFairTopResultListener(this, 1))

    /**
     * 版変更画面の起動結果リスナー
     */
    val hanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SearchFairTopResultListener(this, 2))

    /**
     * カレンダービューへ渡すリスナー
     */
    val calendarListener = DelegatingHolder(16, this)
    /**
     * Holds weekOffset and pendingDays, which track how far the load-next button has revealed
     * across the three calendars. Every calendar view gets this same instance.
     */
    val frameCalendarListener = FrameCalendarState(this)

    /**
     * Maps the han code to the two-value type code used for checkbox tags and saved check states:
     * "RESORT" gives "02" and every other code gives "01". It throws if hanDto or its code is
     * null.
     */
    fun getHanTypeCode(): String {
        return when (hanDto!!.hanCd!!) {
            "RESORT" -> "02"
            else -> "01"
        }
    }

    /**
     * Ignores taps that AppUtils.isClickAllowed rejects, then dispatches on the view id.
     */
    override fun onClick(v: View) {

        // 小刻みなタップの受付を解除
        if (!AppUtils.isClickAllowed()) {
            return
        }

        when (v.id) {
            R.id.btn_load_next_two_week_calendar -> {

                // Month calendars of the first, second and third views, used to get each month's
                // length.
                val cal0 = calendarViews[0].getCurDate()
                val cal1 = calendarViews[1].getCurDate()
                val cal2 = calendarViews[2].getCurDate()

                // Days in each of the three months. A weekOffset up to week0Month falls in the
                // first view, up to week0Month+week1Month in the second, and beyond that in the
                // third.
                val week0Month = cal0.getActualMaximum(Calendar.DAY_OF_MONTH)
                val week1Month = cal1.getActualMaximum(Calendar.DAY_OF_MONTH)
                val week2Month = cal2.getActualMaximum(Calendar.DAY_OF_MONTH)

                // weekOffset counts days revealed so far across all three months, not weeks, and
                // each press adds 14.
                val fc = frameCalendarListener
                val currentWeek = fc.weekOffset
                val top = fc.host as SearchFairTopActivity
                val nextWeek = currentWeek + 14

                // Example: with a 31-day first month and weekOffset 28, this branch widens the
                // first view and, since 42 > 31, also reveals the middle view.
                if (currentWeek <= week0Month) {

                    // 1か月目のカレンダーの表示週を広げる
                    if (currentWeek != week0Month) {

                        // weekIndexOf rounds days up to whole weeks. With currentWeek 28 this
                        // gives start 4 and candidate weekIndexOf(35) = 5.
                        val weekStart = weekIndexOf(currentWeek)
                        val weekCandidate = weekIndexOf(currentWeek + 7)
                        // When the candidate week lies past the month's last cell, per
                        // isMonthEndedByWeek, showWeeks gets weekStart as both bounds.
                        val weekEnd = if (isMonthEndedByWeek(cal0, weekCandidate)) weekStart else weekCandidate
                        calendarViews[0].showWeeks(weekStart, weekEnd)
                    }

                    // 表示範囲が2か月目に入る場合は2か月目のカレンダーを表示する
                    if (nextWeek > week0Month) {

                        // Days of the 14-day step that spill into the next month. In the example
                        // 42 - 31 = 11, so the middle view is cut after weekIndexOf(11) = 2 weeks.
                        fc.pendingDays = (nextWeek - week0Month)
                        top.findViewById<View>(R.id.hall_clientfairconditioncalendar_calendarview_middle).visibility = View.VISIBLE
                        calendarViews[1].hideWeeksFrom(weekIndexOf(fc.pendingDays))
                    }

                } else if (currentWeek <= week0Month + week1Month) {

                    // 2か月目のカレンダーの表示週を広げる
                    if (currentWeek != week0Month + week1Month) {

                        // The offset is made relative to the second month by subtracting the first
                        // month's length before converting to weeks.
                        val weekStart = weekIndexOf(currentWeek - week0Month)
                        val weekCandidate = weekIndexOf(currentWeek - week0Month + 7)
                        val weekEnd = if (isMonthEndedByWeek(cal1, weekCandidate)) weekStart else weekCandidate
                        calendarViews[1].showWeeks(weekStart, weekEnd)
                    }

                    // 表示範囲が3か月目に入る場合は3か月目のカレンダーを表示する
                    if (nextWeek > week0Month + week1Month) {

                        // Same spill logic as for the first month, carried into the third view
                        // with both earlier month lengths subtracted.
                        fc.pendingDays = nextWeek - week0Month - week1Month
                        top.findViewById<View>(R.id.hall_clientfairconditioncalendar_calendarview_bottom).visibility = View.VISIBLE
                        calendarViews[2].hideWeeksFrom(weekIndexOf(fc.pendingDays))
                    }
                } else {

                    // Once the next offset reaches the combined length of all three months there
                    // is nothing more to reveal, so the button is removed.
                    if (nextWeek >= week0Month + week1Month + week2Month) {

                        // 3か月目のカレンダーの次に追加のカレンダーは無いので、ボタンを非表示化する
                        findViewById<View>(R.id.btn_load_next_two_week_calendar).visibility = View.GONE
                    }

                    // 3か月目のカレンダーの表示週を広げる
                    val weekStart = weekIndexOf(currentWeek - week0Month - week1Month)
                    // The offset is relative to the third month here, and the week range is
                    // widened like in the other two branches.
                    val weekCandidate = weekIndexOf(currentWeek - week0Month - week1Month + 7)
                    val weekEnd = if (isMonthEndedByWeek(cal2, weekCandidate)) weekStart else weekCandidate
                    calendarViews[2].showWeeks(weekStart, weekEnd)
                }

                // The offset is advanced only after the views are updated, because every branch
                // above works from the old value.
                fc.weekOffset = nextWeek
                loadCount++
                TrackingHelper.track(this@SearchFairTopActivity.application, BridalFairSearchDto2(hanDto, loadCount))
            }

            // Reloads every calendar view with its default content after an error.
            R.id.empty_retry_button -> {

                for (calendarView in calendarViews) {

                    calendarView.loadDefaultCalendar(this)
                }
            }
            // Saves the checkbox states first, so refreshConditions can restore them when the
            // picker returns.
            R.id.hall_searchfairtop_search_area_layout, R.id.hall_searchfairtop_search_area_textview -> {

                // チェック状態を保持
                saveCheckStates()
                val han = hanDto
                val hanCd = han?.hanCd
                // With no han code, or a han taken as a default, the han change screen opens
                // instead of an area picker.
                if (hanCd == null || hanFromDefault) {

                    // 版変更画面を開く
                    FairClientLauncher(this as ComponentActivity).launch().launchWith(hanLauncher)
                } else if ("RESORT" == hanCd) {

                    // リゾートスポット選択画面を開く
                    val t = FairClientLauncher(this)
                    // Passes the current resort spots when there are any. Otherwise primaryFlag is
                    // set on the launcher.
                    if (!resortSpotItems.isNullOrEmpty()) {

                        t.payload = resortSpotItems
                    } else {

                        t.primaryFlag = true
                    }

                    t.launch().launchWith(resortSpotLauncher)
                } else {

                    // エリア（都道府県）選択画面を開く
                    val u = TodofukenSelectIntentBuilder(this, han!!)
                    // Passes the current areas when there are any. Otherwise forceNoAreaSelection
                    // is set.
                    if (!todofukenItems.isNullOrEmpty()) {

                        u.selectedAreas = todofukenItems
                    } else {

                        u.forceNoAreaSelection = true
                    }
                    u.launch().launchWith(areaLauncher)
                }
            }
            // The search button saves the conditions, starts the result screen and then sends
            // tracking.
            R.id.search_button -> {

                // チェック状態を保存
                if ("02" == getHanTypeCode()) {

                    // The tags pair each checkbox with a condition code for the current han type.
                    // The stored pairs are matched against these tags, both here and when onCreate
                    // restores the boxes.
                    consultCheckBox.tag = "017-004"
                    tasteCheckBox.tag = "020-004"
                    tryOnCheckBox.tag = "021-004"
                    venueCheckBox.tag = "023-004"
                } else {

                    consultCheckBox.tag = "004-002"
                    tasteCheckBox.tag = "007-002"
                    tryOnCheckBox.tag = "008-002"
                    venueCheckBox.tag = "010-002"
                }

                // チェック状態を再表示できるようチェックボックスのチェック状態を別領域に保存する
                val preferences = FairConditionPreferences(this)
                // Calls resetIfGyoshuChanged with the current gyoshu code before the stored list
                // is read, so that pairs left over from the other han type go through that reset
                // first.
                preferences.resetIfGyoshuChanged(AppUtils.toGyoshuCode(getHanTypeCode()))
                var fairConditions = preferences.fairConditions
                // Existing pairs are updated in place by matching the tag. A stored pair whose
                // value matches no tag keeps its flag.
                if (fairConditions != null && !fairConditions.isEmpty()) {
                    for (pair in fairConditions) {
                        if (consultCheckBox.tag.toString() == pair.value) {
                            pair.flag = consultCheckBox.isChecked
                        } else if (tasteCheckBox.tag.toString() == pair.value) {
                            pair.flag = tasteCheckBox.isChecked
                        } else if (tryOnCheckBox.tag.toString() == pair.value) {
                            pair.flag = tryOnCheckBox.isChecked
                        } else if (venueCheckBox.tag.toString() == pair.value) {
                            pair.flag = venueCheckBox.isChecked
                        }
                    }
                } else {

                    // 前回の値がないときは新しい値を保存する
                    fairConditions = ArrayList()
                    // With nothing stored, four pairs are created in the fixed checkbox order.
                    fairConditions.add(StringBooleanPair(consultCheckBox.tag.toString(), consultCheckBox.isChecked))
                    fairConditions.add(StringBooleanPair(tasteCheckBox.tag.toString(), tasteCheckBox.isChecked))
                    fairConditions.add(StringBooleanPair(tryOnCheckBox.tag.toString(), tryOnCheckBox.isChecked))
                    fairConditions.add(StringBooleanPair(venueCheckBox.tag.toString(), venueCheckBox.isChecked))
                }

                // The gyoshu code is stored with the list so the next resetIfGyoshuChanged call
                // can compare against it.
                preferences.fairConditions = fairConditions
                preferences.currentGyoshu = AppUtils.toGyoshuCode(getHanTypeCode())
                preferences.save()

                // 選択された日付で検索結果画面へ遷移する
                val selectedDays = ArrayList<Calendar>()
                // Gathers the selected days of all three months, skipping views that return null.
                for (calendarView in calendarViews) {

                    if (calendarView.getSelectedDay() != null) {

                        selectedDays.addAll(calendarView.getSelectedDay().asList())
                    }
                }

                // Replaces selectedItems with one CalendarDto per selected day. The list is also
                // what onSaveInstanceState stores.
                selectedItems = ArrayList()
                for (calendar in selectedDays) {

                    val dto = CalendarDto()
                    val date = calendar.time
                    dto.dateNm = CommonUtil.formatWeekdayUtc(date)
                    dto.calendarDate = date
                    selectedItems!!.add(dto)
                }

                // Only non-null lists are passed to the result screen. hanDto must be non-null
                // here.
                val i = RalneZoLaunch(this as ComponentActivity)
                selectedItems?.let { i.setCalendarDtoList(it) }
                todofukenItems?.let { i.setAreaDtoList(it) }
                resortSpotItems?.let { i.setResortSpotDtoList(it) }
                i.han = hanDto!!
                i.isCallFromTopScreen = true
                i.launch().start()

                // Builds the tracking string. The isFirst flag actually means "something has
                // already been appended" and makes appendWithComma put commas between items.
                val info = StringBuilder()
                var isFirst = false
                val tmpList = ArrayList<Calendar>()
                if (consultCheckBox.isChecked) {

                    // The consult flag comes first, so it never needs a leading comma.
                    isFirst = true
                    info.append("f_sdn")
                }
                if (tasteCheckBox.isChecked) {

                    isFirst = appendWithComma(info, isFirst, "f_ssk")
                }
                if (tryOnCheckBox.isChecked) {

                    isFirst = appendWithComma(info, isFirst, "f_sck")
                }
                if (venueCheckBox.isChecked) {

                    isFirst = appendWithComma(info, isFirst, "f_kcd")
                }

                for (calView in calendarViews) {

                    if (calView.getSelectedDay() != null) {

                        tmpList.addAll(calView.getSelectedDay().asList())
                    }
                }

                // Each selected day is added as "d_" followed by a two-digit month and a two-digit
                // day, so monthNumber 3 on day 5 gives "d_0305".
                val count = tmpList.size
                for (dateIndex in 0 until count) {

                    // The cast needs the selected days to be CalendarDate instances, because only
                    // those expose monthNumber.
                    val cal = tmpList[dateIndex] as CalendarDate
                    val str = StringBuilder()
                    str.append("d_")
                    val d = cal.get(Calendar.DAY_OF_MONTH)
                    val m = cal.monthNumber
                    if (m < 10) {

                        str.append("0")
                    }

                    str.append(m)
                    if (d < 10) {

                        str.append("0")
                    }

                    str.append(d)
                    isFirst = appendWithComma(info, isFirst, str.toString())
                }

                // The info string is cut to its first 100 characters before it is tracked.
                val infoS = if (info.toString().length > 100) info.substring(0, 100) else info.toString()
                TrackingHelper.track(this@SearchFairTopActivity.application, FairSearchTopDto(hanDto, infoS))
            }
        }
    }

    /**
     * Runs the steps in this order: restore or load the han and selections, build the calendars,
     * build the area list, wire the views, then restore the checkboxes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        // リゾートスポットの取得カラム
        val resortSpotColumns = ZexyDatabaseHelper.RESORT_SPOT_COLUMNS
        // super.onCreate runs before createBaseView inflates the layout into the base activity.
        super.onCreate(savedInstanceState)

        createBaseView(R.layout.hall_searchfairtop)

        // タイトルの設定(actionbarのactivity名を太文字にする)
        val text = getText(R.string.hall_searchfairtop_title)
        val spannable = SpannableString(text)
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, spannable.length, 0)
        title = spannable

        // The restore keys are class canonical names and must match the ones onSaveInstanceState
        // writes.
        if (savedInstanceState != null) {

            todofukenItems = savedInstanceState.getParcelableArrayList(AreaDto::class.java.canonicalName)
            resortSpotItems = savedInstanceState.getParcelableArrayList(ResortSpotDto::class.java.canonicalName)
            shopItems = savedInstanceState.getParcelableArrayList(ClientTkchDto::class.java.canonicalName)
            filterItems = savedInstanceState.getParcelableArrayList(FairTkchDto::class.java.canonicalName)
            selectedItems = savedInstanceState.getParcelableArrayList(CalendarDto::class.java.canonicalName)
            hanDto = savedInstanceState.getParcelable(HanDto::class.java.canonicalName)
        } else {

            // 復元しない場合の通常処理

            // 遷移元から版が渡されない場合はデフォルトの版をDBから取得
            hanDto = IntentCompat.getParcelableExtra(intent, "keyHan", HanDto::class.java)
            // Without a han extra, the han whose han_cd equals the platform code is read from the
            // provider, and hanFromDefault is set.
            if (hanDto == null) {

                val contentResolver = applicationContext.contentResolver
                val code = UserAgentConstants.platformCode
                var res: HanDto? = null
                if (!MiscUtils.isNullOrEmpty(code)) {

                    res = HanDto()
                    val c = contentResolver.query(ZexyContentProvider.hanUri, ZexyDatabaseHelper.HAN_COLUMNS,
                            "han_cd=?", arrayOf(code), null)
                    try {
                        // If several rows match, the last one read wins. If none match, res stays
                        // the empty HanDto created above.
                        while (c!!.moveToNext()) {

                            res = ZexyDatabaseHelper.readHan(c)
                        }
                    } finally {

                        c?.close()
                    }
                }
                hanDto = res
                hanFromDefault = true
            }

            // リゾート版かどうか
            val preferenceStore = AreaPreferenceStore(applicationContext)
            // Resort and non-resort hans keep separate selections: resort spots in one case, areas
            // in the other.
            val isResortSpot = hanDto!!.hanCd!! == "RESORT"
            val storeContext = preferenceStore.context
            if (isResortSpot) {

                // 選択済みリゾートスポットを取得
                val selectedResortSpots = preferenceStore.resortSpots
                val selectedResortKCodes = ArrayList<String>()

                // Saved resort spots are used only when the stored user-or-han code is also
                // "RESORT". Otherwise the selected-code list stays empty.
                if (selectedResortSpots.isNotEmpty() && "RESORT" == EncryptionHallPreference(storeContext, 1).userOrHanCode) {

                    val count = selectedResortSpots.size
                    for (i in 0 until count) {

                        val dto = selectedResortSpots[i]
                        if (!TextUtils.isEmpty(dto.resortSpotCd)) {

                            selectedResortKCodes.add(dto.resortSpotCd!!)
                        }
                    }
                }

                // 全リゾートを取得
                val contentResolver = applicationContext.contentResolver
                val resortDtoList = ArrayList<ResortSpotDto>()
                // All resort spots are loaded in disp_order, and AreaFilter.filterResortSpots is
                // given them together with the selected codes.
                val c = contentResolver.query(ZexyContentProvider.resortSpotUri,
                        resortSpotColumns,
                        null, null, "disp_order ASC")
                try {
                    while (c!!.moveToNext()) {
                        resortDtoList.add(ZexyDatabaseHelper.readResortSpot(c))
                    }
                } finally {
                    c?.close()
                }

                // 表示対象となるリゾート一覧の取得
                resortSpotItems = AreaFilter.filterResortSpots(selectedResortKCodes, resortDtoList)
            } else {

                // 選択済みエリアを取得
                val selectedAreas = preferenceStore.hanAreas

                val selectedAreaKCodes = ArrayList<String>()
                // Saved areas are used only when the stored code is not "RESORT", the mirror of
                // the resort branch.
                if ("RESORT" != EncryptionHallPreference(storeContext, 1).userOrHanCode) {

                    val number = selectedAreas.size
                    for (n in 0 until number) {

                        val areaDto = selectedAreas[n]
                        if (!TextUtils.isEmpty(areaDto.areaCd)) {

                            selectedAreaKCodes.add(areaDto.areaCd!!)
                        }
                    }
                }

                // 版に紐づく都道府県リストを取得
                val areaList = ZexyDatabaseHelper(applicationContext, 0).listAreasByHan(hanDto!!.hanCd)

                // 選択済みの都道府県を取得
                todofukenItems = AreaFilter.filterAreas(selectedAreaKCodes, areaList)
            }

            // Only this fresh-start path reads the lead parameter.
            inrLeadParam = intent.getStringExtra("keyInrLeadParam")
        }

        AreaFilter.prepare(this)

        // 3か月分のカレンダービューを生成
        calendarViews = ArrayList<FairCalendarView>()
        // Builds exactly three views, one per month. The index count is passed to each view and
        // also picks the matching container from calendarViewIds, top to bottom.
        var count = 0
        while (count < 3) {

            val cal = AppUtils2.toCalendarArray(selectedItems)
            val arrS = arrayOf<TrackLinkInfo>(
                    HallLinkDto(3752, "\u7d50\u5a5a\u5f0f\u5834:\u30d6\u30e9\u30a4\u30c0\u30eb\u30d5\u30a7\u30a2\u691c\u7d22 - \u5e73\u65e5\u9078\u629e"),
                    HallLinkDto(3753, "\u7d50\u5a5a\u5f0f\u5834:\u30d6\u30e9\u30a4\u30c0\u30eb\u30d5\u30a7\u30a2\u691c\u7d22 - \u571f\u65e5\u795d\u9078\u629e"))

            // All three views share calendarListener and frameCalendarListener, so the load-next
            // state stays common to them.
            val calView = FairCalendarView(this, cal, count, this@SearchFairTopActivity.calendarListener, *arrS)
            calView.setFrameCalendarListener(frameCalendarListener)
            (findViewById<FrameLayout>(calendarViewIds[count])).addView(calView)
            calendarViews.add(calView)
            count++
        }

        // エリア表示用の一覧を構築
        titleTextView = findViewById<EllipsizingTextView>(R.id.hall_searchfairtop_search_area_textview)

        if (hanDto!!.hanCd!! == "RESORT") {

            val contentResolver = this@SearchFairTopActivity.applicationContext.contentResolver
            val resortDtoList = ArrayList<ResortSpotDto>()
            val c = contentResolver.query(
                    ZexyContentProvider.resortSpotUri,
                    resortSpotColumns, null, null,
                    "disp_order ASC")
            try {
                while (c!!.moveToNext()) {
                    resortDtoList.add(ZexyDatabaseHelper.readResortSpot(c))
                }
            } finally {
                c?.close()
            }
            // The full resort list is queried again here because the restore path does not load
            // it.
            areaItems = AreaFilter.buildResortAreaList(this, resortDtoList, resortSpotItems)
        } else {
            val areaDtoList = ZexyDatabaseHelper(applicationContext, 0).listAreasByHan(hanDto!!.hanCd)
            areaItems = AreaFilter.buildAreaList(areaDtoList, todofukenItems)
        }
        val anotherAreaGroup = AreaDto()
        val anotherAreas = ArrayList<AreaDto>(2)
        anotherAreaGroup.todofukenNm = getString(R.string.label_hall_searchfair_another_area_group)
        anotherAreas.add(anotherAreaGroup)
        val anotherArea = AreaDto()
        anotherArea.areaNm = getString(R.string.label_hall_searchfair_another_area)
        anotherAreas.add(anotherArea)
        areaItems!!.addAll(anotherAreas)

        // This first call uses the current han. The later call at the end of onCreate, with the
        // saved han, sets the final text.
        updateAreaText(hanDto)

        // エリア（都道府県）選択画面のリスナーセット
        findViewById<View>(R.id.hall_searchfairtop_search_area_layout).setOnClickListener(this)

        // 次の2週間カレンダーを表示するボタンのリスナーセット
        findViewById<View>(R.id.btn_load_next_two_week_calendar).setOnClickListener(this)

        // エラー画面
        emptyLayout = findViewById<ViewGroup>(R.id.empty_layout)
        areaScrollView = findViewById<ViewGroup>(R.id.hall_searchfairtop_search_area_scroll_view)
        searchButtonLayout = findViewById<ViewGroup>(R.id.search_button_layout)
        // The search button and error layouts both start hidden.
        searchButtonLayout!!.visibility = View.GONE
        emptyLayout!!.visibility = View.GONE

        findViewById<View>(R.id.empty_retry_button).setOnClickListener(this)

        // チェックボックスの保存してあるデータを表示
        consultCheckBox = findViewById<View>(R.id.checkbox_consult) as CheckBox
        tasteCheckBox = findViewById<View>(R.id.checkbox_taste) as CheckBox
        tryOnCheckBox = findViewById<View>(R.id.checkbox_try_on_it) as CheckBox
        venueCheckBox = findViewById<View>(R.id.checkbox_venue) as CheckBox
        // All four boxes are cleared before the stored pairs are applied, so any box without a
        // pair stays unchecked.
        consultCheckBox.isChecked = false
        tasteCheckBox.isChecked = false
        tryOnCheckBox.isChecked = false
        venueCheckBox.isChecked = false

        val preferences = FairConditionPreferences(this)
        val fairConditions = preferences.fairConditions
        if (fairConditions != null && !fairConditions.isEmpty()) {

            // The reset runs only after a non-empty list is seen, and the list is then read again.
            preferences.resetIfGyoshuChanged(AppUtils.toGyoshuCode(getHanTypeCode()))
            val listFair = preferences.fairConditions
            for (pair in listFair) {

                val tag = pair.value
                // Each box accepts the tag of either han type, so a pair stored under either set
                // of tags restores the same box.
                if ("004-002" == tag || "017-004" == tag) {

                    consultCheckBox.isChecked = pair.flag

                } else if ("007-002" == tag || "020-004" == tag) {

                    tasteCheckBox.isChecked = pair.flag

                } else if ("008-002" == tag || "021-004" == tag) {

                    tryOnCheckBox.isChecked = pair.flag

                } else if ("010-002" == tag || "023-004" == tag) {

                    venueCheckBox.isChecked = pair.flag
                }
            }
        } else {

            // With nothing stored, only the consult box starts checked.
            consultCheckBox.isChecked = true
        }

        // 選択済みのエリア情報を表示
        updateAreaText(AppUtils.loadSavedHan(this))
        // The search button listener is set last, after the checkboxes and area text are ready.
        findViewById<View>(R.id.search_button).setOnClickListener(this)
    }

    /**
     * Inflates the menu with text and styles the first item's custom action view.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.menu_with_text, menu)

        // メニュー項目のレイアウト設定
        val menuItem = menu.getItem(0)
        val view = menuItem.actionView

        if (view != null) {
            val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
            tvTitle.setTypeface(null, Typeface.NORMAL)
            tvTitle.setText(R.string.label_hall_searchfair_han_change)

            // Clicks on the custom action view are handled by this listener rather than reaching
            // onOptionsItemSelected by themselves.
            view.setOnClickListener(SwitchClickListener(14, this, menuItem))
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // 小刻みなタップの受付を解除
        if (!AppUtils.isClickAllowed()) {
            // Rejected rapid taps return false without reaching the superclass.
            return false
        }

        when (item.itemId) {

            R.id.menu_item_with_text -> {

                // チェック状態を保持
                saveCheckStates()
                // Opens the han change screen with the current han as payload and primaryFlag set.
                // The checkbox states are saved first so they can be restored afterwards.
                val t = FairClientLauncher(this as ComponentActivity)
                val han = hanDto!!
                t.payload = han
                t.primaryFlag = true
                t.launch().launchWith(hanLauncher)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Clears conditionChanged and sends the screen tracking events on each resume.
     */
    override fun onResume() {
        super.onResume()

        Repro.track("ハコ_フェア検索_条件設定")

        val bridalFairSearchDto: BridalFairSearchDto
        val bridalFairSearchDtoTkch: BridalFairSearchDto
        // Clearing the flag here lets the next refreshConditions call reload the saved han and
        // areas.
        if (conditionChanged) {
            conditionChanged = false
        }
        // The tracking DTO includes the lead parameter only when one was read from the intent.
        if (TextUtils.isEmpty(inrLeadParam)) {
            bridalFairSearchDto = BridalFairSearchDto(hanDto)
        } else {
            bridalFairSearchDtoTkch = BridalFairSearchDto(hanDto, inrLeadParam as String)
            bridalFairSearchDto = bridalFairSearchDtoTkch
        }

        TrackingHelper.track(this@SearchFairTopActivity.application, bridalFairSearchDto)
    }

    /**
     * Keys are class canonical names, matching the reads in onCreate. Each value is saved as it
     * stands, which may be null.
     */
    override fun onSaveInstanceState(outState: Bundle) {

        // 版
        outState.putParcelable(HanDto::class.java.canonicalName, hanDto)
        // 選択済みエリア(選択エリア）
        outState.putParcelableArrayList(AreaDto::class.java.canonicalName, todofukenItems)
        // 選択済みリゾートスポット
        outState.putParcelableArrayList(ResortSpotDto::class.java.canonicalName, resortSpotItems)
        // クライアント特徴
        outState.putParcelableArrayList(ClientTkchDto::class.java.canonicalName, shopItems)
        // フェア特徴
        outState.putParcelableArrayList(FairTkchDto::class.java.canonicalName, filterItems)
        // 日時カレンダー
        outState.putParcelableArrayList(CalendarDto::class.java.canonicalName, selectedItems)

        super.onSaveInstanceState(outState)
    }

    /**
     * Reloads or persists the han depending on reselect, then restores or clears the checkboxes.
     */
    fun refreshConditions(reselect: Boolean) {

        // Skipped entirely while markConditionChanged has set the flag and onResume has not yet
        // cleared it.
        if (!conditionChanged) {

            hanFromDefault = false
            // Without reselect, the han comes from the saved preference, with a database default
            // and hanFromDefault set when none is saved.
            if (!reselect) {

                // 保存されているエリアあるいはリゾートスポットを取得
                val preferenceStore = AreaPreferenceStore(applicationContext)

                hanDto = AppUtils.loadSavedHan(this)
                if (hanDto == null) {

                    hanDto = ZexyDatabaseHelper(applicationContext, 13).findHan(UserAgentConstants.platformCode)
                    hanFromDefault = true
                }

                // Only the list that matches the han kind is kept. The other is nulled so it is
                // not carried into the search.
                if ("RESORT" == hanDto!!.hanCd) {

                    resortSpotItems = preferenceStore.resortSpots
                    todofukenItems = null
                } else {

                    todofukenItems = preferenceStore.hanAreas
                    resortSpotItems = null
                }

                updateAreaText(AppUtils.loadSavedHan(this))
            } else {

                // With reselect, the current han code is written to the encrypted preference
                // instead of reloading it.
                val preferences = EncryptionHallPreference(applicationContext, 1)
                preferences.setCurrentHanCd(hanDto!!.hanCd)
                preferences.save()
            }
        }

        // 遷移元でチェックした内容を再表示
        if (getHanTypeCode() == savedHanKind) {

            // Restores the states kept by saveCheckStates when they belong to the same han type
            // code. A han type change clears all four boxes.
            consultCheckBox.isChecked = savedCheckStates[0]
            tasteCheckBox.isChecked = savedCheckStates[1]
            tryOnCheckBox.isChecked = savedCheckStates[2]
            venueCheckBox.isChecked = savedCheckStates[3]
        } else {

            consultCheckBox.isChecked = false
            tasteCheckBox.isChecked = false
            tryOnCheckBox.isChecked = false
            venueCheckBox.isChecked = false
        }
    }

    /**
     * Stores the checkbox states for the current han type code.
     */
    fun saveCheckStates() {

        // When the type code differs from the stored one, the stored states are overwritten only
        // if at least one box is checked. All boxes unchecked leaves the other type's states
        // untouched.
        if (savedHanKind != getHanTypeCode()) {

            if (consultCheckBox.isChecked || tasteCheckBox.isChecked || tryOnCheckBox.isChecked || venueCheckBox.isChecked) {

                savedHanKind = getHanTypeCode()
                savedCheckStates[0] = consultCheckBox.isChecked
                savedCheckStates[1] = tasteCheckBox.isChecked
                savedCheckStates[2] = tryOnCheckBox.isChecked
                savedCheckStates[3] = venueCheckBox.isChecked
            }
        } else {

            // Same type code: the states are always overwritten, even when all four are unchecked.
            savedCheckStates[0] = consultCheckBox.isChecked
            savedCheckStates[1] = tasteCheckBox.isChecked
            savedCheckStates[2] = tryOnCheckBox.isChecked
            savedCheckStates[3] = venueCheckBox.isChecked
        }
    }

    /**
     * 選択項目文字列を更新する
     *
     */
    fun updateAreaText(han: HanDto?) {

        // A null han, or an empty selection list, shows the select_condition prompt.
        if (han == null) {
            titleTextView.setText(getString(R.string.select_condition))
            return
        }

        val hanCode = han.hanCd
        if ("RESORT" == hanCode) {
            // リゾートログイン時の処理

            if (resortSpotItems.isNullOrEmpty()) {
                // リゾートスポットが1件も設定されていない場合

                titleTextView.setText(getString(R.string.select_condition))
                return
            }

            // Joins the non-blank resort-spot names with an ideographic comma. A list of blank
            // names gives an empty string, not the prompt.
            var sb: StringBuilder? = null

            for (item in resortSpotItems!!) {

                // Blank names are skipped without adding a separator, so no empty items appear
                // between commas.
                if (MiscUtils.isBlank(item.resortSpotNm)) {

                    continue
                }

                if (sb == null) {

                    sb = StringBuilder()
                } else {

                    sb.append("\u3001")
                }

                sb.append(item.resortSpotNm)
            }

            if (sb == null) {

                sb = StringBuilder()
            }

            titleTextView.setText(sb.toString())
        } else {
            // リゾート以外のログイン時の処理

            if (todofukenItems.isNullOrEmpty()) {
                // エリア（都道府県）が1件も設定されていない場合

                titleTextView.setText(getString(R.string.select_condition))
                return
            }

            var sb: StringBuilder? = null

            for (item in todofukenItems!!) {

                if (MiscUtils.isBlank(item.areaNm)) {

                    continue
                }

                if (sb == null) {

                    sb = StringBuilder()
                } else {

                    sb.append("\u3001")
                }

                sb.append(item.areaNm)
            }

            if (sb == null) {

                sb = StringBuilder()
            }

            titleTextView.setText(sb.toString())
        }
    }

    companion object {

        /**
         * カレンダービューID配列（上から順）
         */
        @JvmField
        val calendarViewIds = intArrayOf(R.id.hall_clientfairconditioncalendar_calendarview_top, R.id.hall_clientfairconditioncalendar_calendarview_middle, R.id.hall_clientfairconditioncalendar_calendarview_bottom)

        /**
         * 選択された日付のデータを取得・設定する
         *
         */
        @JvmStatic
        fun loadSelectedDates(c: SearchFairTopActivity) {

            // Restores the selected dates from history entries, falling back to a default set of
            // dates when none remain.
            val preferences = HistoryListPreference(c, 2)
            val history = preferences.history

            c.selectedItems = ArrayList()
            if (history != null) {

                // Only history entries at or after the first calendar's today time are kept, so
                // past dates drop out.
                val todayTimeMs = c.calendarViews[0].todayCalendar.time.time
                for (key in history) {

                    // Each history entry must be a string holding epoch milliseconds. A
                    // non-numeric entry makes toLong throw NumberFormatException.
                    val timeValue = (key as String).toLong()
                    if (timeValue >= todayTimeMs) {

                        val dto = CalendarDto()
                        val date = Date(timeValue)
                        dto.dateNm = CommonUtil.formatWeekdayUtc(date)
                        dto.calendarDate = date

                        c.selectedItems!!.add(dto)
                    }
                }
            }

            // With no usable history, the defaults come from the weekend-and-holiday lists of the
            // first two calendars.
            if (c.selectedItems!!.isEmpty()) {

                // 選択された日付がない場合はデフォルト値を設定する
                val defaultDateSet = HashSet<Any>()
                defaultDateSet.addAll(c.calendarViews[0].calendarWeekendAndHolidays)
                defaultDateSet.addAll(c.calendarViews[1].calendarWeekendAndHolidays)

                // Today is moved to the UTC zone and cleared to midnight, so stepping by whole
                // days lands on midnights that can be compared with the set entries.
                val thisDate = (c.calendarViews[0].todayCalendar.clone() as CalendarDate)
                CalendarDate.applyUtcZone(thisDate)
                thisDate.clearTimeOfDay()
                val tomorrow = thisDate.clone() as CalendarDate
                tomorrow.add(Calendar.DAY_OF_MONTH, 1)
                // The range runs from tomorrow to a Sunday. When today is a Sunday, 7 days are
                // added, giving the following Sunday.
                val nextSunday = thisDate.clone() as CalendarDate
                if (nextSunday.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    nextSunday.add(Calendar.DAY_OF_MONTH, 7)
                } else {
                    nextSunday.add(Calendar.DAY_OF_MONTH, 14)
                }
                // Then the date is moved to the Sunday of the week it now falls in.
                nextSunday.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)

                val retList = ArrayList<CalendarDto>()
                // Steps through the range one day at a time and keeps each day whose millisecond
                // value is in the default set.
                var currentTime = tomorrow.time.time
                while (currentTime <= nextSunday.time.time) {

                    if (defaultDateSet.contains(currentTime)) {

                        val dto = CalendarDto()
                        val currentDate = Date(currentTime)
                        dto.dateCd = null
                        dto.dateNm = CommonUtil.formatWeekdayUtc(currentDate)
                        dto.calendarDate = currentDate
                        retList.add(dto)
                    }
                    // 86,400,000 ms equals one day.
                    currentTime += 86400000L

                }

                // May still be empty if no weekend or holiday falls in the range.
                c.selectedItems = retList
            }
        }

        // 日数を7日単位で切り上げた週数を返す
        @JvmStatic
        fun weekIndexOf(day : Int): Int {
            // Rounds a day count up to whole weeks: 10 gives 2, 14 gives 2, 15 gives 3 and 0 gives
            // 0.
            var v = day
            while (0 != (v % 7)) {
                v++
            }
            return v / 7
        }

        /**
         * Set through markConditionChanged, cleared in onResume, and checked by refreshConditions
         * to skip reloading the han and areas.
         */
        @JvmField
        var conditionChanged = false

        /**
         * Synchronized on the companion object, so concurrent callers set the flag one at a time.
         */
        @Synchronized
        @JvmStatic
        fun markConditionChanged() {
            this.conditionChanged = true
        }

        /**
         * 指定の週数が月の表示範囲を超えるかどうかを返す
         *
         * @param cal カレンダー
         * @param v 週数
         * @return 月の表示範囲を超える場合はtrue
         */
        @JvmStatic
        fun isMonthEndedByWeek(cal : CalendarDate, v : Int): Boolean {
            // d is the zero-based cell index of the month's last day, the first-day offset plus
            // the month length minus one. With offset 3 in a 31-day month d is 33, so v = 5 (35)
            // returns true and v = 4 (28) returns false.
            val d = FairCalendarView.getFirstDayOffset(cal) + cal.getActualMaximum(Calendar.DAY_OF_MONTH) -1
            return d < v * 7
        }

        /**
         * Prepends a comma when isFirst is already true, then appends field. It always returns
         * true, so every item after the first gets a leading comma.
         */
        @JvmStatic
        fun appendWithComma(info : StringBuilder, isFirst : Boolean, field : String): Boolean {
            var first = isFirst
            if (first) {
                info.append(",")
            } else {
                first = true
            }
            info.append(field)
            return first
        }
    }

}
