/*
 * Tests the fair result list and the screens that open it under Robolectric: the fair-search top
 * with a saved resort spot or saved area, direct launches built with RalneZoLaunch, paging, and
 * the calendar condition screen. Each test builds an intent and opens the list through open, which
 * waits until rows arrive or the not-found or error view shows. It then checks every fair's hall,
 * area or hold date against what was searched. Dates are compared as yyyy-MM-dd strings; the fair
 * test reads the searched days in UTC but fair hold dates in the default zone, so the two must
 * fall on the same day.
 */
package net.Zenrorex.activity.hall;

import static net.Zenrorex.activity.hall.HallScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.launch2.RalneZoLaunch;
import faircondition.ConditionRow;
import net.Zenrorex.R;
import net.Zenrorex.activity.hall.searchFairConditionModal.SearchFairConditionModal;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.CalendarDto;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.dto.hall.ResortSpotDto;
import net.Zenrorex.manager.area.AreaPreferenceStore;
import net.Zenrorex.dto.hall.SearchClientRalneZoDto;
import standin.JobRun;
import standin.StartApp;

/** J4: the fair result list shows the fairs the server finds for the han and areas picked on the fair-search top. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class SearchRalneZoActivityTest {

    /** Opens the list as SearchFairTopActivity does and waits for the first answer. */
    private static SearchRalneZoActivity search(String areaCd, String areaNm) throws InterruptedException {
        // RalneZoLaunch is given a host activity that has only been created; the host is never
        // shown, so full setup is not needed.
        RalneZoLaunch launch = new RalneZoLaunch(Robolectric.buildActivity(ComponentActivity.class).create().get());
        launch.setAreaDtoList(HallScreens.area(areaCd, areaNm));
        launch.setHan(HallScreens.shutoken());
        launch.setCallFromTopScreen(true);
        return open(launch.createIntent());
    }

    private static SearchRalneZoActivity open(Intent intent) throws InterruptedException {
        SearchRalneZoActivity list = Robolectric.buildActivity(SearchRalneZoActivity.class, intent).setup().get();
        // Any of three outcomes ends the wait, so a search that finds nothing or fails also
        // returns here, and the caller's own assertions report it.
        waitFor(() -> list.getAdapter().getCount() > 0 || list.notFoundView.getVisibility() == View.VISIBLE
                || list.errorLayout.getVisibility() == View.VISIBLE);
        return list;
    }

    /** 名古屋駅・栄 of 東海: more halls with fairs than one page holds. */
    private static ArrayList<AreaDto> nagoya() {
        ArrayList<AreaDto> areas = HallScreens.area("2301", "名古屋駅・栄");
        // The area is tied to han 05 and prefecture 23 by hand, which matches the han built by
        // tokai; the two helpers are always used together.
        areas.get(0).hanCd = "05";
        areas.get(0).todofukenCd = "23";
        return areas;
    }

    private static HanDto tokai() {
        HanDto han = new HanDto();
        han.hanCd = "05";
        han.hanNm = "東海";
        return han;
    }

    /** 国内リゾート: the fair top searches the resort spot picked last, whose picker opens from its area row, and lists that spot's fairs. */
    @Test
    public void theFairTopSearchesTheSavedResortSpot() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Saves the resort region and one spot, 102, so the fair top is opened with that spot
        // already chosen.
        HallScreens.saveRegion("RESORT");
        ResortSpotDto ishigaki = new ResortSpotDto();
        ishigaki.resortSpotCd = "102";
        ishigaki.resortSpotNm = "石垣島";
        new AreaPreferenceStore(app).saveResortSpots(new ArrayList<>(List.of(ishigaki)));
        SearchFairTopActivity top = Robolectric.buildActivity(SearchFairTopActivity.class,
                new Intent().putExtra("keyHan", HanDto.createResortArea(app))).setup().get();
        // The search button becoming visible shows the top has finished loading its saved choices,
        // so the area label can be checked.
        waitFor(() -> top.findViewById(R.id.search_button_layout).getVisibility() == View.VISIBLE);
        assertEquals("石垣島", ((TextView) top.findViewById(R.id.hall_searchfairtop_search_area_textview)).getText().toString());

        JobRun.touch(top.findViewById(R.id.hall_searchfairtop_search_area_layout));
        Intent picker = shadowOf(top).getNextStartedActivity();
        // The resort picker started from the area row opens with a spot already ticked; back then
        // returns to the top without changing its choice.
        assertTrue(Robolectric.buildActivity(SearchFairResortAreaActivity.class, picker).setup().get().adapter.hasChecked);
        JobRun.notice();
        JobRun.back();
        JobRun.touch(top.findViewById(R.id.search_button));
        SearchRalneZoActivity list = open(shadowOf(top).getNextStartedActivity());
        assertTrue(list.getAdapter().getCount() > 0);
        // Every row, not just the first, must belong to the spot's single hall.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertEquals("石垣島オーシャンチャペル", ((SearchClientRalneZoDto) list.getAdapter().getItem(i)).clientNm);
        }
    }

    /** J4: the fair top searches the saved area on the days its calendar marks, and the list shows that area's fairs on them. */
    @Test
    public void theFairTopSearchesTheSavedAreaOnTheMarkedDays() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        HallScreens.saveRegion("05");
        new AreaPreferenceStore(app).saveHanAreas(nagoya());
        SearchFairTopActivity top = Robolectric.buildActivity(SearchFairTopActivity.class,
                new Intent().putExtra("keyHan", tokai())).setup().get();
        waitFor(() -> top.findViewById(R.id.search_button_layout).getVisibility() == View.VISIBLE);
        assertEquals("名古屋駅・栄", ((TextView) top.findViewById(R.id.hall_searchfairtop_search_area_textview)).getText().toString());
        List<Long> marked = new ArrayList<>();
        // Collects the dates marked in every month view; the search intent must then carry exactly
        // one CalendarDto per marked date.
        for (app.ui2.FairCalendarView month : top.calendarViews) {
            marked.addAll(month.getSelectedDates());
        }

        JobRun.touch(top.findViewById(R.id.search_button));
        Intent next = shadowOf(top).getNextStartedActivity();
        List<CalendarDto> days = next.getParcelableArrayListExtra("calendarDtoList");
        assertEquals(marked.size(), days.size());
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN);
        // The searched days are read as UTC calendar days, so a date stored at UTC midnight keeps
        // its day in any default zone.
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        List<String> dayNames = days.stream().map(day -> utc.format(day.calendarDate)).collect(Collectors.toList());
        SearchRalneZoActivity list = open(next);
        JobRun.notice();
        assertTrue(list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            SearchClientRalneZoDto fair = (SearchClientRalneZoDto) list.getAdapter().getItem(i);
            assertEquals("名古屋駅・栄", fair.areaName);
            // Each fair's hold date, formatted in the default zone, must be one of the searched
            // days.
            assertTrue(dayNames.contains(new SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN).format(fair.holdDate)));
        }

        // The top's 相談会 (ticked when nothing is saved) is ticked in the list's 絞り込み modal, and applying it keeps it.
        assertTrue(((android.widget.CheckBox) top.findViewById(R.id.checkbox_consult)).isChecked());
        JobRun.touch(list.findViewById(R.id.float_search_layout));
        // Touching float_search_layout opens the narrowing modal as a sheet, which
        // HallScreens.sheet finds on the list by its class.
        SearchFairConditionModal modal = HallScreens.sheet(list, SearchFairConditionModal.class);
        // Among the fair-content rows, only 相談会 may be checked.
        assertEquals(List.of("相談会"), modal.presenter.getFairContentsRows().stream().filter(ConditionRow::isChecked)
                .map(ConditionRow::getLabel).collect(Collectors.toList()));
        JobRun.touch(modal.resultButton);
        // After the modal is applied, the list holds exactly one fair condition, code 004.
        assertEquals(List.of("004"), list.getFairTkchDtos().stream().map(condition -> condition.fairTkchCd).collect(Collectors.toList()));
    }

    @Test
    public void showsTheFairsOfTheArea() throws InterruptedException {
        SearchRalneZoActivity list = search("1301", "銀座・日本橋・東京駅周辺");

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            SearchClientRalneZoDto fair = (SearchClientRalneZoDto) list.getAdapter().getItem(i);
            // getView with no recycled view inflates a fresh row for each position, so the fair
            // name text is read as the list would show it.
            View row = list.getAdapter().getView(i, null, list.listView);
            rows.add(fair.clientNm + " " + ((TextView) row.findViewById(R.id.hall_search_ralnezo_fairname_textview)).getText());
        }
        // Each hall's nearest fair, with its length in minutes (150 minutes: 2 hours 30).
        String length = "　2" + list.getString(R.string.label_hall_client_fairdetail_hour) + "30"
                + list.getString(R.string.label_hall_client_fairdetail_minute) + list.getString(R.string.label_hall_client_fairdetail_about);
        // The list must hold exactly these two rows, in this order: hall name, fair name and the
        // length text built above.
        assertEquals(List.of("ガーデンテラス銀座 【人気No.1】模擬挙式＆無料試食フェア" + length,
                "ホテル日本橋グランド はじめての見学におすすめ♪会場見学＆見積り相談" + length), rows);
        assertEquals(View.VISIBLE, list.listView.getVisibility());
    }

    /** J4: with no day chosen, the list searches the fairs from the calendar master's date to the end of its month. */
    @Test
    public void withNoDayChosenTheListSearchesFromTheMastersDateToItsMonthsEnd() throws InterruptedException {
        SearchRalneZoActivity list = search("1301", "銀座・日本橋・東京駅周辺");
        // Opened without a calendar list, the screen uses its default calendar and fills the dates
        // itself, so the test waits for that list.
        assertTrue(list.getUsingDefaultCalendar());
        waitFor(() -> !list.getCalendarDtos().isEmpty());
        SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN);
        List<String> days = list.getCalendarDtos().stream().map(day -> local.format(day.calendarDate)).collect(Collectors.toList());
        LocalDate today = LocalDate.now();
        // The first searched day is today and the last is the month's final day; for example, on
        // the 10th of a 30-day month the days run from the 10th to the 30th.
        assertEquals(today.toString(), days.get(0));
        assertEquals(today.withDayOfMonth(today.lengthOfMonth()).toString(), days.get(days.size() - 1));
    }

    /** J4: a region with more halls than a page: the last row asks for the next page, and the server's total ends it. */
    @Test
    public void theNextPageComesAtTheLastRowUntilTheServersTotal() throws InterruptedException {
        RalneZoLaunch launch = new RalneZoLaunch(Robolectric.buildActivity(ComponentActivity.class).create().get());
        launch.setAreaDtoList(nagoya());
        launch.setHan(tokai());
        ArrayList<CalendarDto> month = new ArrayList<>();
        // Thirty days starting tomorrow, each at UTC midnight, give the search a window about a
        // month ahead.
        for (int day = 1; day <= 30; day++) {
            CalendarDto dto = new CalendarDto();
            dto.calendarDate = new Date(LocalDate.now().plusDays(day).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
            month.add(dto);
        }
        launch.setCalendarDtoList(new ArrayList<>(month));
        SearchRalneZoActivity list = open(launch.createIntent());
        // The first answer fills exactly one page of 20 rows.
        assertEquals(20, list.getAdapter().getCount());
        RalneZoScrollListener scroll = new RalneZoScrollListener(list, 0);

        // With the first visible row 0 and 20 of 20 rows visible, the last row is on screen, which
        // asks for the next page; its answer raises the count to 22.
        scroll.onScroll(list.listView, 0, 20, 20);
        waitFor(() -> list.getAdapter().getCount() == 22);
        Object lastRequest = list.getRequest();
        // At 22 of 22 the server's total is reached: the footer spinner stays gone and getRequest
        // returns the same object, so no new request was sent.
        scroll.onScroll(list.listView, 0, 22, 22);
        assertEquals(View.GONE, list.footerProgressBar.getVisibility());
        assertSame(lastRequest, list.getRequest());
    }

    /** The days a user can tap on the calendar condition screen, in date order. */
    private static List<TextView> days(SearchFairConditionCalenderActivity calendar) {
        List<TextView> days = new ArrayList<>();
        for (app.ui2.FairCalendarView month : calendar.calendarViews) {
            for (TextView day : month.dayViews) {
                // Keeps only day views that are tagged with a Long, enabled and visible; the tag
                // is later read as the day's epoch milliseconds.
                if (day.getTag() instanceof Long && day.isEnabled() && day.getVisibility() == View.VISIBLE) {
                    days.add(day);
                }
            }
        }
        return days;
    }

    /**
     * J4: 日付を変更 opens the calendar condition screen with the search's han and areas; two days chosen there search the
     * fairs again on those days, and with no day chosen (the days unticked again) the search runs again without dates.
     */
    @Test
    public void theDateButtonOpensTheCalendarWhoseDaysSearchAgain() throws Exception {
        RalneZoLaunch launch = new RalneZoLaunch(Robolectric.buildActivity(ComponentActivity.class).create().get());
        launch.setAreaDtoList(nagoya());
        launch.setHan(tokai());
        SearchRalneZoActivity list = open(launch.createIntent());

        SearchFairConditionCalenderActivity calendar =
                (SearchFairConditionCalenderActivity) HallScreens.open(list.findViewById(R.id.date_change_button));
        JobRun.notice();
        assertEquals("05", calendar.han.hanCd);
        assertEquals("名古屋駅・栄", calendar.selectedAreas.get(0).areaNm);
        List<TextView> days = days(calendar);
        // The third and fourth tappable days are ticked, and their tags become the expected dates.
        JobRun.touch(days.get(2));
        JobRun.touch(days.get(3));
        SearchRalneZoActivity again = (SearchRalneZoActivity) HallScreens.open(
                calendar.findViewById(R.id.hall_clientfairconditioncalendar_searchfair_button));
        waitFor(() -> again.getAdapter().getCount() > 0);
        SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN);
        List<String> chosen = List.of(local.format(new Date((Long) days.get(2).getTag())), local.format(new Date((Long) days.get(3).getTag())));
        // Exactly the two chosen days go to the new search, and every fair it returns falls on one
        // of them.
        assertEquals(2, again.getCalendarDtos().size());
        for (int i = 0; i < again.getAdapter().getCount(); i++) {
            SearchClientRalneZoDto fair = (SearchClientRalneZoDto) again.getAdapter().getItem(i);
            assertTrue(chosen.contains(local.format(fair.holdDate)));
        }

        SearchFairConditionCalenderActivity calendar2 =
                (SearchFairConditionCalenderActivity) HallScreens.open(again.findViewById(R.id.date_change_button));
        // The reopened calendar must show the two days still ticked; touching each one again
        // leaves no day chosen.
        List<TextView> ticked = days(calendar2).stream().filter(View::isSelected).collect(Collectors.toList());
        assertEquals(2, ticked.size());
        for (View day : ticked) {
            JobRun.touch(day);
        }
        SearchRalneZoActivity undated = (SearchRalneZoActivity) HallScreens.open(
                calendar2.findViewById(R.id.hall_clientfairconditioncalendar_searchfair_button));
        // With every day unticked, the new list falls back to its default calendar instead of
        // searching an empty date list.
        assertTrue(undated.getUsingDefaultCalendar());
        waitFor(() -> undated.getAdapter().getCount() > 0);
    }
}
