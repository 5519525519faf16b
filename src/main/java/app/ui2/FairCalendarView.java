/*
 * A month grid of 42 day cells, six Monday-first weeks, that requests one month of master calendar
 * data and lets the user pick days. The top-screen constructor shows a current-month view trimmed
 * to two weeks. The other constructor adds weekday and holiday checkboxes and sends han, area,
 * resort spot and tkch filters with its request. applyMasterCalendar takes a response, stores
 * holidays, sets the month and its selectable millis range, applies the initial selection and
 * draws the cells. Selected days live in selectedDates as Long millis, shared by tap, checkbox and
 * getter paths, and fair counts are summed from calendarDates.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;

import app.api.ApiClient;
import app.date.CalendarDate;
import app.interceptor.HttpRequest;
import app.opinion.HallClientCallback;
import app.param.base.TrackLinkInfo;
import app.search4.RequestFactory;
import app.util2.AppUtils;
import app.util2.CommonUtil;
import compat.ColorResources;
import core.wrapper.DelegatingHolder;
import framecalendar.FrameCalendarState;
import request.RequestParams;
import net.Zenrorex.R;
import net.Zenrorex.activity.hall.SearchFairConditionCalenderActivity;
import net.Zenrorex.activity.hall.SearchFairTopActivity;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.ClientTkchDto;
import net.Zenrorex.dto.hall.FairTkchDto;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.dto.hall.ResortSpotDto;
import net.Zenrorex.dto.ws.MasterCalendarResults;
import net.Zenrorex.dto.ws.master.calendar.Date;
import net.Zenrorex.dto.ws.master.calendar.Month;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.ui.LoadingAnimationView;

/**
 * Implements both listener interfaces itself: checkbox changes reach onCheckedChanged and day cell
 * taps reach onClick, and both edit the same selectedDates list.
 */
public final class FairCalendarView extends LinearLayout implements CompoundButton.OnCheckedChangeListener, View.OnClickListener
{
    public final View rootView;

    /**
     * Holds only days the server flagged as holidays, keyed by their normalized millis with value
     * true. refreshDayViews looks cell millis up here to colour and tag holidays; entries are
     * added by setHoliday and never removed.
     */
    public final HashMap holidayMap = new HashMap(93);

    /**
     * Normalized millis of flagged holidays plus every Saturday and Sunday in the response. Unlike
     * holidayMap it also holds ordinary weekends.
     */
    public final HashSet weekendAndHolidays = new HashSet();

    /**
     * Both checkboxes exist only in the layout used by the condition constructor and stay null for
     * the top-screen one, which is why clearSelection checks them.
     */
    public CheckBox holidayCheckBox;

    public CheckBox weekdaysCheckBox;

    /**
     * Month shown by the grid, normalized by setCurrentCalendar; when offset is 0 its day of month
     * is the first selectable day.
     */
    public CalendarDate curDate;

    /**
     * Selected days as Long millis matching the cell tags. The getters sort it in place, and
     * removals pass a Long, so the by-value overload of remove runs, not the index one.
     */
    public final ArrayList selectedDates = new ArrayList();

    public int daysInMonth;

    /**
     * Grid column of the 1st, from 0 for Monday to 6 for Sunday; cells before it get no day.
     */
    public int firstDayOffset;

    /**
     * Month offset sent in the request. 0 applies the current-month rules: today comes from
     * currentDate and earlier days are disabled. Any other value takes the first returned date and
     * makes the whole month selectable.
     */
    public final int offset;

    /**
     * Number of months requested; both constructors fix it at 1.
     */
    public final int count;

    /**
     * True only from the top-screen constructor. It turns on the two-week window and frame state
     * updates in refreshDayViews and skips checkbox handling in clearSelection.
     */
    public final boolean topMode;

    /**
     * Inclusive bounds on selectable day millis, where -1 means unbounded; setCurrentCalendar
     * resets both to -1 and then fills them.
     */
    public long minMillis;

    public long maxMillis;

    /**
     * Activity whose result text is refreshed after each selection change, but only while
     * notifyOnChange is true.
     */
    public SearchFairConditionCalenderActivity calculatorFairListener;

    /**
     * Shared state cast to FrameCalendarState. The offset 0 top view writes overflowDays and
     * lastVisibleDay into it, and the offset 1 view reads overflowDays back.
     */
    public ClientSelection frameCalendarListener;

    /**
     * Set only for offset 0, from the server's currentDate; otherwise it stays null.
     */
    public CalendarDate todayCalendar;

    /**
     * Bound only by the top-screen constructor and null in the other one.
     */
    public LoadingAnimationView loadingView;

    /**
     * Cell ids in row-major order, six weeks of seven days. Index i is row i / 7 and column i % 7,
     * with Monday in column 0.
     */
    public final int[] dayButtonIds = new int[]
        {
            R.id.zexycalendarview_day1_1_button, R.id.zexycalendarview_day1_2_button,
            R.id.zexycalendarview_day1_3_button, R.id.zexycalendarview_day1_4_button,
            R.id.zexycalendarview_day1_5_button, R.id.zexycalendarview_day1_6_button,
            R.id.zexycalendarview_day1_7_button, R.id.zexycalendarview_day2_1_button,
            R.id.zexycalendarview_day2_2_button, R.id.zexycalendarview_day2_3_button,
            R.id.zexycalendarview_day2_4_button, R.id.zexycalendarview_day2_5_button,
            R.id.zexycalendarview_day2_6_button, R.id.zexycalendarview_day2_7_button,
            R.id.zexycalendarview_day3_1_button, R.id.zexycalendarview_day3_2_button,
            R.id.zexycalendarview_day3_3_button, R.id.zexycalendarview_day3_4_button,
            R.id.zexycalendarview_day3_5_button, R.id.zexycalendarview_day3_6_button,
            R.id.zexycalendarview_day3_7_button, R.id.zexycalendarview_day4_1_button,
            R.id.zexycalendarview_day4_2_button, R.id.zexycalendarview_day4_3_button,
            R.id.zexycalendarview_day4_4_button, R.id.zexycalendarview_day4_5_button,
            R.id.zexycalendarview_day4_6_button, R.id.zexycalendarview_day4_7_button,
            R.id.zexycalendarview_day5_1_button, R.id.zexycalendarview_day5_2_button,
            R.id.zexycalendarview_day5_3_button, R.id.zexycalendarview_day5_4_button,
            R.id.zexycalendarview_day5_5_button, R.id.zexycalendarview_day5_6_button,
            R.id.zexycalendarview_day5_7_button, R.id.zexycalendarview_day6_1_button,
            R.id.zexycalendarview_day6_2_button, R.id.zexycalendarview_day6_3_button,
            R.id.zexycalendarview_day6_4_button, R.id.zexycalendarview_day6_5_button,
            R.id.zexycalendarview_day6_6_button, R.id.zexycalendarview_day6_7_button,
        };

    /**
     * Row containers for the six weeks, indexed by cell index / 7.
     */
    public final int[] weekRowIds = new int[]
        {
            R.id.week_one, R.id.week_two, R.id.week_three, R.id.week_four,
            R.id.week_five, R.id.week_six
        };

    /**
     * Filled from dayButtonIds in applyMasterCalendar; entries stay null until a response has been
     * applied.
     */
    public final TextView[] dayViews = new TextView[42];

    public final LinearLayout calendarLayout;

    public final DelegatingHolder holder;

    /**
     * Per-day entries whose date strings are matched against todayDateString and the selected days
     * and whose counts are summed by the fair-count methods.
     */
    public List calendarDates;

    /**
     * Date string that marks where counting starts for offset 0 in getAllDateFromToday.
     */
    public String todayDateString;

    public final boolean topModeFlag;

    // areas and resort spots
    public List areas, resortSpots;

    // fair tkchs
    public Set fairTkchs;

    // client tkchs
    public Set clientTkchs;

    /**
     * Gates the updateResultText callback. It is set true only by the condition constructor, so
     * the top view never notifies.
     */
    public boolean notifyOnChange;

    /**
     * Required: its hanCd picks resort or non-resort request parameters, and getGyoshuCd
     * dereferences it without a null check.
     */
    public HanDto han;

    public HttpRequest masterCalendarTask;

    /**
     * Applied through setSelectedDay once a response arrives, so entries outside the month's
     * min/max range are dropped.
     */
    public final CalendarDate[] initialSelectedDays;

    /**
     * Tracking entries: index 0 is sent when the weekdays box is checked and index 1 when the
     * holiday box is checked, each only if the array is long enough.
     */
    public final TrackLinkInfo[] searchConditions;

    /**
     * When true, non-resort filtered requests also carry lightpackFlg=1.
     */
    public boolean lightpackFlag;

    /**
     * Builds the top-screen variant. It inflates a layout without checkboxes, fixes count at 1,
     * turns topMode on and starts the load at once. The grid stays empty until a response is
     * applied, and notifyOnChange stays false.
     */
    public FairCalendarView ( SearchFairTopActivity context,
                              CalendarDate[] initialSelectedDays,
                              int offset,
                              DelegatingHolder holder,
                              TrackLinkInfo... searchConditions )
    {
        super ( context );
        // Inflating with attach set to true adds the layout as a child and returns this view
        // itself, so rootView is the container.
        this.rootView = ( ( LayoutInflater ) context.getSystemService ( Context.LAYOUT_INFLATER_SERVICE ) )
                        .inflate ( R.layout.zexy_calendar_view3, this, true );
        calendarLayout = ( LinearLayout ) this.rootView.findViewById ( R.id.zexycalendarview_calendar_layout );
        loadingView = ( LoadingAnimationView ) this.rootView.findViewById ( R.id.loading_animation );
        this.holder = holder;
        this.initialSelectedDays = initialSelectedDays;
        this.offset = offset;
        this.count = 1;
        this.topMode = true;
        topModeFlag = true;
        this.searchConditions = searchConditions;
        loadDefaultCalendar ( context );
    }

    public final void loadDefaultCalendar ( SearchFairTopActivity context )
    {
        // Stays visible while the request is pending.
        loadingView.setVisibility ( View.VISIBLE );
        final RequestParams params = ApiClient.newParams();
        if ( !TextUtils.isEmpty ( null ) )
        {
            params.add ( null, "calendar" );
        }
        // RequestParams.add takes the value first and the key second.
        params.add ( String.valueOf ( offset ), "offset" );
        params.add ( String.valueOf ( count ), "count" );
        // The callback is built with this view, and the handle returned by requestData is kept in
        // masterCalendarTask.
        final HallClientCallback ccb = new HallClientCallback ( 10, this );
        masterCalendarTask = context.requestData ( ccb, new RequestFactory ( 6, context, params.items ),
                                                   true, false );
    }

    /**
     * Builds the condition variant. It wires both checkboxes to onCheckedChanged, stores the
     * filters and starts a filtered load. notifyOnChange is on so that selection changes reach the
     * activity once setOnCalculatorFairListener has been called.
     */
    public FairCalendarView ( SearchFairConditionCalenderActivity context,
                              CalendarDate[] initialSelectedDays,
                              int offset,
                              DelegatingHolder holder,
                              ArrayList areas,
                              ArrayList resortSpots,
                              HashSet fairTkchs,
                              HashSet clientTkchs,
                              HanDto han,
                              boolean lightpackFlag,
                              TrackLinkInfo... searchConditions )
    {
        super ( context );
        this.rootView = ( ( LayoutInflater ) context.getSystemService ( Context.LAYOUT_INFLATER_SERVICE ) )
                        .inflate ( R.layout.zexy_calendar_view, this, true );
        weekdaysCheckBox = ( CheckBox ) this.findViewById ( R.id.zexycalendarview_select_weekdays );
        weekdaysCheckBox.setOnCheckedChangeListener ( this );
        holidayCheckBox = ( CheckBox ) this.findViewById ( R.id.zexycalendarview_select_holiday );
        holidayCheckBox.setOnCheckedChangeListener ( this );
        calendarLayout = ( LinearLayout ) this.rootView.findViewById ( R.id.zexycalendarview_calendar_layout );
        this.holder = holder;
        this.initialSelectedDays = initialSelectedDays;
        this.offset = offset;
        this.count = 1;
        this.topMode = false;
        this.topModeFlag = false;

        this.notifyOnChange = true;
        this.areas = areas;
        this.resortSpots = resortSpots;
        this.fairTkchs = fairTkchs;
        this.clientTkchs = clientTkchs;
        this.han = han;
        this.searchConditions = searchConditions;
        this.lightpackFlag = lightpackFlag;
        loadFilteredCalendar ( context );
    }

    /**
     * Builds the filtered request. Resort searches send gyoshuCd 02 and each non-null resort spot
     * code. Others send 01 and each non-null area code, falling back to the han code only when the
     * area list is empty.
     */
    public final void loadFilteredCalendar ( SearchFairConditionCalenderActivity context )
    {
        // All three category codes are looked up from the same value that getGyoshuCd derives from
        // han.
        String categories = AppUtils.getClientTkchCategory ( getGyoshuCd() );
        String fairCategory = AppUtils.getFairCategory ( getGyoshuCd() );
        String fairTkchCategory = AppUtils.getTkchCategory ( getGyoshuCd() );
        final RequestParams params = ApiClient.newParams();
        params.add ( String.valueOf ( offset ), "offset" );
        params.add ( String.valueOf ( count ), "count" );
        params.add ( "clientFair", "facetType" );
        if ( "RESORT".equals ( han.hanCd ) )
        {
            params.add ( "02", "gyoshuCd" );
            if ( !( app.util3.AppUtils.isNullOrEmpty ( resortSpots ) ) )
            {
                for ( ResortSpotDto resortSpotDto : ( List<ResortSpotDto> ) resortSpots )
                {
                    if ( resortSpotDto.resortSpotCd != null )
                    {
                        params.add ( resortSpotDto.resortSpotCd, "resortSpot" );
                    }
                }
            }
        }
        else
        {
            params.add ( "01", "gyoshuCd" );
            if ( !( app.util3.AppUtils.isNullOrEmpty ( areas ) ) )
            {
                for ( AreaDto areaDto : ( List<AreaDto> ) areas )
                {
                    if ( areaDto.areaCd != null )
                    {
                        params.add ( areaDto.areaCd, "area" );
                    }
                }
            }
            else
            {
                params.add ( han.hanCd, "han" );
            }
            // The condition constructor sets topMode false, so there lightpackFlag alone decides.
            if ( lightpackFlag && !topMode )
            {
                params.add ( "1", "lightpackFlg" );
            }
        }

        // Fair tkch entries whose category matches fairCategory go under ft and those matching
        // fairTkchCategory go under tkch; an entry matching neither is left out.
        if ( !( app.util3.AppUtils.isNullOrEmpty ( fairTkchs ) ) )
        {
            for ( final FairTkchDto fairTkchDto : ( Set<FairTkchDto> ) fairTkchs )
            {
                if ( TextUtils.equals ( fairCategory, fairTkchDto.fairTkchCtgrMCd ) )
                {
                    params.add ( fairTkchDto.fairTkchCd, "ft" );
                }
                else
                {
                    if ( TextUtils.equals ( fairTkchCategory, fairTkchDto.fairTkchCtgrMCd ) )
                    {
                        params.add ( fairTkchDto.fairTkchCd, "tkch" );
                    }
                }
            }
        }
        // Client tkch entries are sent under ht only when their category equals the client
        // category code.
        if ( !( app.util3.AppUtils.isNullOrEmpty ( clientTkchs ) ) )
        {
            for ( final ClientTkchDto clientTkchDto : ( Set<ClientTkchDto> ) clientTkchs )
            {
                if ( TextUtils.equals ( categories, clientTkchDto.clientTkchCtgrMCd ) )
                {
                    params.add ( clientTkchDto.clientTkchCd, "ht" );
                }
            }
        }
        final HallClientCallback ccb = new HallClientCallback ( 10, this );
        masterCalendarTask = context.requestData ( ccb, new RequestFactory ( 6, context, params.items ),
                                                   true, false );
    }

    /**
     * Applies a response. It returns early on a null context, results, month list or month array,
     * or when no base date can be built. Order matters: holidays are stored before drawing, cells
     * are bound before setSelectedDay because its clearSelection redraws them, and
     * setCurrentCalendar sets min/max before setSelectedDay filters on them. A final
     * refreshDayViews is needed because the redraw inside clearSelection ran before the dates were
     * added.
     */
    public static void applyMasterCalendar ( FairCalendarView calendarView, Context appCtx,
                                             MasterCalendarResults results ) throws java.text.ParseException
    {
        if ( appCtx == null || results == null || results.monthList == null || results.monthList.month == null )
        {
            return;
        }
        CalendarDate calendar = null;

        if ( calendarView.offset == 0 )
        {
            // For the current month the base date is the server's currentDate, rebuilt from its
            // year, month and day, so today comes from the server, not the device. An empty
            // currentDate leaves it null and the method stops.
            if ( calendarView.offset == 0 && !TextUtils.isEmpty ( results.monthList.currentDate ) )
            {
                final CalendarDate calendarDate = new CalendarDate (
                        CommonUtil.parseDate ( results.monthList.currentDate
                                              ).getTime() );
                calendar = new CalendarDate ( calendarDate.get ( Calendar.YEAR ),
                                              calendarDate.getMonthNumber(), calendarDate.get ( Calendar.DATE ) );
            }
            calendarView.todayCalendar = calendar;
        }
        else
        {
            // For other offsets the base date is the first day entry of the first month, so that
            // month must contain at least one date.
            final Month month = results.monthList.month.get ( 0 );
            if ( month != null )
            {
                calendar = new CalendarDate ( month.year, month.month, month.date.get ( 0 ).day );
            }
        }
        if ( calendar == null )
        {
            return;
        }

        calendarView.setHoliday ( results );
        calendarView.setOrientation ( LinearLayout.VERTICAL );
        // 日付のTextViewの配列を取得する
        for ( int i = 0; i < calendarView.dayButtonIds.length; i++ )
        {
            final int dayButtonId = calendarView.dayButtonIds[i];
            calendarView.dayViews[i] = ( TextView ) calendarView.rootView.findViewById ( dayButtonId );
        }
        calendarView.setCurrentCalendar ( calendar );
        calendarView.setSelectedDay ( calendarView.initialSelectedDays );
        calendarView.refreshDayViews();
    }

    public CalendarDate getTodayCalendar()
    {
        return todayCalendar;
    }

    // column of the 1st of the month in a week that starts on Monday
    public static int getFirstDayOffset ( Calendar cal )
    {
        Calendar firstDayCal = ( Calendar ) cal.clone();
        firstDayCal.set ( Calendar.DATE, 1 );
        int firstDayOfWeek = firstDayCal.get ( Calendar.DAY_OF_WEEK );
        // Sunday is moved to 8 so that it lands after Saturday. A 1st on Sunday gives 8 - 2 = 6,
        // on Wednesday 4 - 2 = 2, and on Monday 0; a copy is used so the caller's calendar keeps
        // its day.
        if ( firstDayOfWeek == Calendar.SUNDAY )
        {
            firstDayOfWeek += 7;
        }
        firstDayOfWeek -= Calendar.MONDAY;
        return firstDayOfWeek;
    }

    /**
     * Sorts every returned date into the two holiday collections. A date flagged as a holiday goes
     * into both; an unflagged Saturday or Sunday goes only into weekendAndHolidays. Keys use the
     * same setUtcZone and clearTimeOfDay steps as the base date the cell tags come from.
     */
    private void setHoliday ( MasterCalendarResults results )
    {
        Long key;
        final HashSet holidays = this.weekendAndHolidays;
        for ( final Month month : results.monthList.month )
        {
            for ( final Date tmp : month.date )
            {
                boolean b;
                // The flag and the day names are compared as exact strings, so any other spelling
                // counts as an ordinary weekday.
                if ( b = "true".equals ( tmp.holiday ) )
                {
                    final CalendarDate calendarDate = new CalendarDate ( month.year, month.month, tmp.day );
                    calendarDate.setUtcZone();
                    calendarDate.clearTimeOfDay();
                    key = ( calendarDate.getTimeInMillis() );
                    holidayMap.put ( key, true );
                    holidays.add ( calendarDate.getTimeInMillis() );
                }
                else
                {
                    if ( ( ( "Sat".equals ( tmp.dayOfWeek ) ) || ( "Sun".equals ( tmp.dayOfWeek ) ) ) )
                    {
                        CalendarDate calendarDate = new CalendarDate ( month.year, month.month, tmp.day );
                        calendarDate.setUtcZone();
                        calendarDate.clearTimeOfDay();
                        holidays.add ( calendarDate.getTimeInMillis() );
                    }
                }
            }
        }
    }

    /**
     * Sets the month to show and its selectable range. With offset 0 the range starts at the given
     * day, so if that is the 15th, days 1 to 14 are disabled. With any other offset it starts on
     * the 1st, and it always ends on the month's last day.
     */
    private void setCurrentCalendar ( Calendar cal )
    {
        curDate = ( CalendarDate ) cal.clone();
        curDate.setUtcZone();
        curDate.clearTimeOfDay();
        minMillis = maxMillis = -1;
        firstDayOffset = getFirstDayOffset ( curDate );
        daysInMonth = curDate.getActualMaximum ( Calendar.DAY_OF_MONTH );

        final TextView calendarCurrentTextView = ( TextView ) findViewById (
                                                     R.id.zexycalendarview_current_year_and_month_textview );
        // The label's current text is used as the format pattern and is filled with the year and
        // month number.
        calendarCurrentTextView.setText (
            String.format ( calendarCurrentTextView.getText().toString(), curDate.get ( Calendar.YEAR ),
                            curDate.getMonthNumber() ) );

        CalendarDate today = ( CalendarDate ) curDate.clone();
        CalendarDate maxDay = ( CalendarDate ) curDate.clone();

        if ( offset > 0 )
        {
            today.set ( Calendar.DAY_OF_MONTH, 1 );
        }
        maxDay.set ( Calendar.DAY_OF_MONTH, maxDay.getActualMaximum ( Calendar.DAY_OF_MONTH ) );

        final CalendarDate cd = ( CalendarDate ) today.clone();
        cd.setUtcZone();
        cd.clearTimeOfDay();
        minMillis = cd.getTimeInMillis();

        final CalendarDate utcMaxDay = ( CalendarDate ) maxDay.clone();
        utcMaxDay.setUtcZone();
        utcMaxDay.clearTimeOfDay();
        maxMillis = utcMaxDay.getTimeInMillis();
    }

    /**
     * Redraws all 42 cells from curDate, the holidays and selectedDates. Each cell first loses its
     * selected state, and cells before the 1st are skipped. A day inside min/max gets text, a
     * millis tag, a day-type tag, its selection and the click listener; a day outside the range is
     * only disabled. dayViews must be bound first.
     */
    public final void refreshDayViews()
    {
        firstDayOffset = getFirstDayOffset ( curDate );
        final Calendar calendarTools = ( CalendarDate ) curDate.clone();
        getResources();
        final int currentDay = curDate.get ( Calendar.DAY_OF_MONTH );
        int day = 0;

        for ( int i = 0; i < dayViews.length; i++ )
        {
            // Maps the Monday-first column to a week index in which Saturday is 6 and Sunday is 0:
            // column 0 gives 1, column 5 gives 6 and column 6 gives 0.
            final int dayOfWeek = ( ( i + 1 ) % 7 );
            final TextView dayCell = dayViews[i];
            dayCell.setSelected ( false );

            if ( firstDayOffset > i )
            {
                continue;
            }
            day++;

            // current month on the top screen: only this week and the next one are shown
            if ( topMode && offset == 0 )
            {
                // Shows only today's week and the next one. If this week's Monday is in the month,
                // the last visible day is Monday + 13, so Wednesday the 10th gives Monday 8 and
                // last day 21. Otherwise Monday falls in the previous month and the next Sunday
                // plus 7 is used, so Wednesday the 2nd with Sunday the 6th gives 13.
                int monday = getBackwardToMonday().get ( Calendar.DAY_OF_MONTH );
                int lastDay = getForwardToSunday().get ( Calendar.DAY_OF_MONTH );

                if ( monday <= currentDay )
                {
                    lastDay = monday + 13;
                }
                else
                {
                    lastDay += 7;
                }
                // Days before this week's Monday get no text, tag or listener.
                if ( day < monday && monday <= currentDay )
                {
                    continue;
                }
                // When the two weeks run past month end, the spill is recorded at today's cell. A
                // 30-day month with today Wednesday the 25th gives Monday 23, last day 36 and 6
                // overflow days.
                if ( lastDay > daysInMonth && day == currentDay )
                {
                    int differenceDay = lastDay - daysInMonth;
                    if ( differenceDay > 0 )
                    {
                        if ( frameCalendarListener != null )
                        {
                            ( ( FrameCalendarState ) frameCalendarListener ).overflowDays = differenceDay;
                        }
                    }
                }
                // Days after the window are hidden unless the window reaches month end.
                if ( day > lastDay && lastDay < daysInMonth )
                {
                    dayCell.setVisibility ( View.GONE );
                }
                // Written on every visited cell, always with the same value.
                if ( frameCalendarListener != null )
                {
                    ( ( FrameCalendarState ) frameCalendarListener ).lastVisibleDay = lastDay;
                }
            }

            if ( topMode )
            {
                // i stays below 42, so i / 7 is always a valid row.
                if ( i / 7 < weekRowIds.length )
                {
                    final LinearLayout linearLayout = ( LinearLayout ) findViewById ( weekRowIds[i / 7] );
                    linearLayout.setVisibility ( View.VISIBLE );
                }
                // Only the offset 0 branch above writes overflowDays, so the next-month view needs
                // the current-month view to have refreshed first with the same frame state.
                if ( offset == 1 && frameCalendarListener != null )
                {
                    if ( ( ( FrameCalendarState ) frameCalendarListener ).overflowDays > 0 )
                    {
                        View middleCalendar = ( ( SearchFairTopActivity ) ( ( FrameCalendarState ) frameCalendarListener ).activity ).findViewById (
                                         R.id.hall_clientfairconditioncalendar_calendarview_middle );
                        middleCalendar.setVisibility ( View.VISIBLE );
                        int startMiddleWeek = ( ( FrameCalendarState ) frameCalendarListener ).overflowDays;
                        // Rounds the spill up to whole weeks and hides the rows from there. 6
                        // overflow days become 7, so hideWeeksFrom(1) keeps only the first row,
                        // and this repeats for each later cell.
                        while ( !( startMiddleWeek % 7 == 0 ) )
                        {
                            startMiddleWeek++;
                        }
                        hideWeeksFrom ( startMiddleWeek / 7 );
                    }
                }

            }
            // Past month end, the remaining cells are hidden and the loop stops only when a new
            // row begins; the rest of a partly used row is left untouched. A 31-day month starting
            // on Monday ends at cell 30 and hides cells 35 to 41.
            if ( day > daysInMonth )
            {
                if ( i % 7 == 0 )
                {
                    for ( int j = i; j < 42; j++ )
                    {
                        dayViews[j].setVisibility ( View.GONE );
                    }
                    break;
                }
            }
            else
            {
                dayCell.setText ( String.valueOf ( day ) );
                calendarTools.set ( Calendar.DATE, day );
                final long tagTime = calendarTools.getTimeInMillis();
                // Days outside the inclusive min/max range are disabled and get no tag or click
                // listener on this pass.
                if ( minMillis >= 0 && minMillis > tagTime )
                {
                    dayCell.setEnabled ( false );
                }
                else if ( maxMillis >= 0 && tagTime > maxMillis )
                {
                    dayCell.setEnabled ( false );
                }
                else
                {
                    HashMap holidays = this.holidayMap;

                    // that it's not Sunday
                    if ( dayOfWeek != 0 )
                    {
                        // Flagged holidays from Monday to Saturday get the Sunday text colour.
                        if ( holidays.containsKey ( tagTime ) )
                        {
                            dayCell.setTextColor (
                                ColorResources.getColor ( getContext().getApplicationContext(),
                                                          R.color.text_calendar_sunday ) );
                        }
                    }

                    dayCell.setTag ( tagTime );
                    // Saturdays, Sundays and flagged holidays are tagged holiday and every other
                    // day weekdays; onCheckedChanged selects cells by this tag.
                    if ( dayOfWeek == 6 || dayOfWeek == 0 || holidays.containsKey ( tagTime ) )
                    {
                        dayCell.setTag ( R.integer.setTagId_calendar_day_type, "holiday" );
                    }
                    else
                    {
                        dayCell.setTag ( R.integer.setTagId_calendar_day_type, "weekdays" );
                    }
                    // The selection is restored by an exact millis match against the cell tag.
                    if ( selectedDates.contains ( tagTime ) )
                    {
                        dayCell.setSelected ( true );
                    }
                    dayCell.setOnClickListener ( this );
                }
            }
        }
    }

    public CalendarDate getCurDate()
    {
        return curDate;
    }

    /**
     * Returns 02 for the RESORT han code and 01 for anything else, and throws if han or its code
     * is null.
     */
    private String getGyoshuCd()
    {
        if ( han.hanCd.equals ( "RESORT" ) )
        {
            return "02";
        }
        else
        {
            return "01";
        }
    }

    /**
     * Hides week rows from the given index through the last. An index outside 0 to 5 falls back to
     * 0, so hideWeeksFrom(6) hides all six rows.
     */
    public final void hideWeeksFrom ( int week )
    {
        int weeks = this.weekRowIds.length;
        if ( week < 0 || !(week < weeks ) )
        {
            week = 0;
        }

        for ( int i = week; i < weeks; i++ )
        {
            final LinearLayout linearLayout = ( LinearLayout ) findViewById ( this.weekRowIds[i] );
            linearLayout.setVisibility ( View.GONE );
        }
    }

    /**
     * Makes rows start through end visible along with their day cells. An end of 1 or less, or of
     * 6 or more, becomes 5. showWeeks(0, 3) shows rows 0 to 3 and cells 0 to 27, while
     * showWeeks(0, 1) shows every row; start must be a valid row index.
     */
    public final void showWeeks ( int start, int end )
    {
        int weeks = this.weekRowIds.length;
        if ( end <= 1 || !(end < weeks ) )
        {
            end = weeks - 1;
        }
        else
        {
            weeks = end + 1;
        }

        for ( int i = start; i <= end; i++ )
        {
            final int weekId = this.weekRowIds[i];
            final LinearLayout linearLayout = ( LinearLayout ) findViewById ( weekId );
            linearLayout.setVisibility ( View.VISIBLE );

            final int startDay = i * 7;
            final int endDay = weeks * 7;
            for ( int j = startDay; j < endDay; j++ )
            {
                this.dayViews[j].setVisibility ( View.VISIBLE );
            }
        }
    }

    /**
     * Returns the live set, not a copy.
     */
    public Set<Long> getCalendarWeekendAndHolidays()
    {
        return weekendAndHolidays;
    }

    /**
     * Without it the top-screen window logic records no overflow or last visible day.
     */
    public void setFrameCalendarListener ( ClientSelection fotmCalendarListener )
    {
        this.frameCalendarListener = fotmCalendarListener;
    }

    /**
     * Without it selection changes notify nobody, even when notifyOnChange is on.
     */
    public void setOnCalculatorFairListener ( SearchFairConditionCalenderActivity calculatorFairListener )
    {
        this.calculatorFairListener = calculatorFairListener;
    }

    /**
     * Sorts selectedDates in place, then formats each entry as yyyy-MM-dd in UTC for matching
     * against the calendarDates date strings.
     */
    private List<String> getDateOfMonthSelected()
    {
        List<String> dateList = new ArrayList<String>();
        ArrayList<Long> selectedDates = this.selectedDates;
        Collections.sort ( selectedDates );
        DateFormat dateFormat = new SimpleDateFormat ( "yyyy-MM-dd", Locale.getDefault() );
        dateFormat.setTimeZone ( TimeZone.getTimeZone ( "UTC" ) );
        for ( Long timeInMillis : selectedDates )
        {
            CalendarDate calendarDate = new CalendarDate ( timeInMillis );
            calendarDate.setUtcZone();
            dateList.add ( dateFormat.format ( calendarDate.getTime() ) );
        }
        return dateList;
    }

    /**
     * Returns the entries from the one whose date equals todayDateString onward. With no match the
     * index stays 0 and every entry is returned.
     */
    private List<Date> getAllDateFromToday()
    {
        List<Date> listDateFromToday = new ArrayList<Date>();
        int index = 0;
        for ( int i = 0;i < calendarDates.size();i++ )
        {
            if ( ( ( Date ) calendarDates.get ( i ) ).date.equals ( todayDateString ) )
            {
                index = i;
                break;
            }
        }
        for ( int i = index;i < calendarDates.size(); i++ )
        {
            listDateFromToday.add ( ( Date ) calendarDates.get ( i ) );
        }
        return listDateFromToday;
    }

    /**
     * Sums fair counts over all entries for an offset above 0, or only from today on for offset 0;
     * an empty list gives 0. Counts 2, 0, 3 with today at the second entry give 3 for offset 0 and
     * 5 otherwise.
     */
    private int getCountFairAllDateOfMonth()
    {
        int result = 0;
        // count of all date when fair date null = 0
        if ( ! ( app.util3.AppUtils.isNullOrEmpty ( calendarDates ) ) )
        {
            // count of all date when fair date not null
            // next month
            if ( offset > 0 )
            {
                for ( Date item : ( List<Date> ) calendarDates )
                {
                    result += item.count.count;
                }
            }
            // offset = 0 : currentmonth
            else
            {
                List<Date> list = getAllDateFromToday();
                for ( Date item : list )
                {
                    result += item.count.count;
                }
            }
        }
        return result;
    }

    /**
     * For each selected date, adds the count of the first calendarDates entry with the same date
     * string. Selected days with no entry add nothing, and a day listed twice is counted twice.
     */
    private int getCountFairDateSelected()
    {
        int result = 0;
        // no fair date selected :
        if ( ! ( app.util3.AppUtils.isNullOrEmpty ( getDateOfMonthSelected() ) ) )
        {
            // fair dates loaded
            if ( ! ( app.util3.AppUtils.isNullOrEmpty ( calendarDates ) ) )
            {
                // get total count of all selected days
                for ( String str : getDateOfMonthSelected() )
                {
                    for ( Date item : ( List<Date> ) calendarDates )
                    {
                        if ( str.equals ( item.date ) )
                        {
                            result += item.count.count;
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * true counts the selected days and false the month as above.
     */
    public final int getFairCount ( boolean selectedItemDateOrNot )
    {
        return ( selectedItemDateOrNot ) ? getCountFairDateSelected() : getCountFairAllDateOfMonth();
    }

    /**
     * Returns null, not an empty array, when nothing is selected. Otherwise it sorts selectedDates
     * itself and returns new CalendarDate objects in ascending order.
     */
    public CalendarDate[] getSelectedDay()
    {
        if ( selectedDates == null || selectedDates.isEmpty() )
        {
            return null;
        }
        Collections.sort ( selectedDates );
        final CalendarDate[] dateData = new CalendarDate[selectedDates.size()];
        final ArrayList<Long> selectedDates = this.selectedDates;
        for ( int i = 0; i < selectedDates.size(); i++ )
        {
            final CalendarDate calendarDate = new CalendarDate ( selectedDates.get ( i ) );
            calendarDate.setUtcZone();
            dateData[i] = calendarDate;
        }
        return dateData;
    }

    /*
     * unchecks the weekday/holiday boxes, clears all selected dates
     * and redraws the days
     */
    public final void clearSelection()
    {
        // Unchecking a checked box fires onCheckedChanged, which deselects that day type and may
        // notify the activity before the list is cleared.
        if ( !topMode )
        {
            if ( weekdaysCheckBox != null && holidayCheckBox != null )
            {
                weekdaysCheckBox.setChecked ( false );
                holidayCheckBox.setChecked ( false );
            }
        }
        selectedDates.clear();
        refreshDayViews();
    }

    /**
     * Replaces the selection with copies of the given days that fall inside min/max; null just
     * clears it. Only the zone is set, so a day shows as selected only if its millis equal a cell
     * tag. The grid is not redrawn here, so callers must run refreshDayViews afterwards, as
     * applyMasterCalendar does.
     */
    public void setSelectedDay ( CalendarDate[] cals )
    {
        clearSelection();
        if ( cals != null )
        {
            for ( CalendarDate cal : cals )
            {
                cal = ( CalendarDate ) cal.clone();
                cal.setUtcZone();
                long time = cal.getTimeInMillis();
                if ( ( minMillis < 0 || minMillis <= time ) && ( maxMillis < 0 || maxMillis >= time ) )
                {
                    Long longTime = cal.getTimeInMillis();
                    selectedDates.add ( longTime );
                }
            }
        }
    }

    /**
     * Returns the live list; changes made through it show up on the next redraw.
     */
    public List<Long> getSelectedDates()
    {
        return selectedDates;
    }

    /**
     * Picks the day type from the box id and tracks a check when a search condition exists. It
     * then sets or clears every cell tagged with that type and adds or removes its millis,
     * skipping duplicates on add. The activity is notified once per matching cell.
     */
    @Override
    public final void onCheckedChanged ( CompoundButton buttonView, boolean isChecked )
    {
        String type;
        if ( buttonView.getId() == R.id.zexycalendarview_select_weekdays )
        {
            if ( isChecked && searchConditions.length > 0 )
                TrackingHelper.track ( ( ( Activity ) getContext() ).getApplication(), searchConditions[0] );
            type = "weekdays";
        }
        else
        {
            if ( buttonView.getId() == R.id.zexycalendarview_select_holiday )
            {
                if ( isChecked && searchConditions.length > 1 )
                    TrackingHelper.track ( ( ( Activity ) getContext() ).getApplication(), searchConditions[1] );
                type = "holiday";
            }
            else
            {
                return;
            }
        }
        for ( TextView button : this.dayViews )
        {
            // Null cells, whose views are not yet bound, and cells without a type tag are skipped.
            if ( button != null && type.equals ( button.getTag ( R.integer.setTagId_calendar_day_type ) ) )
            {
                button.setSelected ( isChecked );
                Long tag = ( Long ) button.getTag();
                Objects.requireNonNull ( tag );
                final ArrayList<Long> selectedDates = this.selectedDates;
                if ( isChecked )
                {
                    if ( !selectedDates.contains ( tag ) )
                    {
                        selectedDates.add ( tag );
                    }
                }
                else
                {
                    selectedDates.remove ( tag );
                }
                if ( this.notifyOnChange && this.calculatorFairListener != null )
                {
                    ( ( SearchFairConditionCalenderActivity ) this.calculatorFairListener ).updateResultText();
                }
            }
        }
    }

    /**
     * Toggles a cell's selected state and its millis in selectedDates, then notifies the activity
     * when enabled. Only tagged cells get this listener, so the tag is a Long; requireNonNull
     * throws otherwise.
     */
    @Override
    public final void onClick ( View view )
    {
        if ( view != null )
        {
            Long tag = ( Long ) view.getTag();
            Objects.requireNonNull ( tag );
            if ( view.isSelected() )
            {
                view.setSelected ( false );
                this.selectedDates.remove ( tag );
            }
            else
            {
                view.setSelected ( true );
                this.selectedDates.add ( tag );
            }
            if ( notifyOnChange && this.calculatorFairListener != null )
            {
                ( ( SearchFairConditionCalenderActivity ) this.calculatorFairListener ).updateResultText();
            }
        }
    }

    /**
     * Steps back one day at a time to the nearest Monday, taking at most six steps, and returns an
     * unchanged copy when curDate is already a Monday.
     */
    private Calendar getBackwardToMonday()
    {
        final Calendar calendarTools = ( Calendar ) curDate.clone();
        while ( calendarTools.get ( Calendar.DAY_OF_WEEK ) != Calendar.MONDAY )
        {
            calendarTools.add ( Calendar.DATE, -1 );
        }
        return calendarTools;
    }

    /**
     * Steps forward to the nearest Sunday in at most six steps; the result may land in the next
     * month, which the window logic in refreshDayViews handles.
     */
    public Calendar getForwardToSunday()
    {
        final Calendar calendarTools = ( Calendar ) curDate.clone();
        while ( calendarTools.get ( Calendar.DAY_OF_WEEK ) != Calendar.SUNDAY )
        {
            calendarTools.add ( Calendar.DATE, 1 );
        }
        return calendarTools;
    }

    /**
     * Handle stored by whichever load method ran last.
     */
    public HttpRequest getMasterCalendarTask()
    {
        return masterCalendarTask;
    }
}
