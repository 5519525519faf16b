/*
 * Works out the display strings and date color of one fair in the constructor and keeps them for
 * the getters. The place joins access station, area name (or resort area name when the area is
 * empty) and hall type. The hold date, read as year-month-day, gives the day number, English short
 * month and weekday names, and a color chosen from the holiday table in CalendarDao or else the
 * day of week. The time is start and end joined by a full-width tilde.
 */
package net.Zenrorex.dto.feed;

import app.text.AppCommonUtils;

import android.content.Context;
import android.content.res.Resources;

import app.db2.CalendarDao;

import app.common.MiscUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.Zenrorex.R;
import net.Zenrorex.dto.ws.feed.FairFeed;

public class FairFeedItemDto {
    private FairFeed mFairFeed;
    /**
     * [ディスプレイ] 場所情報
     */
    private String mDispPlace;
    /**
     * [ディスプレイ] 開催日時
     */
    private String mDispDay;
    /**
     * [ディスプレイ] 開催月
     */
    private String mDispMonth;
    /**
     * [ディスプレイ] 開催日の曜日
     */
    private String mDispWeek;
    /**
     * [ディスプレイ] 開催日時の文字色
     */
    private int mDispDateColor;
    /**
     * [ディスプレイ] 開催時刻
     */
    private String mDispTime;

    /**
     * Locale.US makes "MMM" and "E" give English short names such as "Mar" and "Sun" whatever the
     * device language is.
     */
    private final SimpleDateFormat mMonthFormat = new SimpleDateFormat("MMM", Locale.US);
    private final SimpleDateFormat mWeekFormat = new SimpleDateFormat("E", Locale.US);

    /**
     * Constructor.
     * @param context  {@link Context}
     * @param fairFeed {@link FairFeed}
     */
    public FairFeedItemDto(final Context context, final FairFeed fairFeed) {
        mFairFeed = fairFeed;

        // 場所整形
        final StringBuilder placeparts = new StringBuilder();
        // The station and its " / " separator are added only when a station is present, so no
        // stray separator starts the text.
        if (MiscUtils.isNotNullOrEmpty(mFairFeed.accessStation)) {
            placeparts.append(mFairFeed.accessStation).append(" / ");
        }
        // エリア名がない場合はリゾートエリア名
        if (MiscUtils.isNotNullOrEmpty(mFairFeed.areaNm)) {
            placeparts.append(mFairFeed.areaNm);
        } else {
            placeparts.append(mFairFeed.resortAreaNm);
        }
        // 場所と会場タイプ
        mDispPlace = AppCommonUtils.appendTwo(placeparts.append(" ( "),mFairFeed.hallTypeNm, " )");

        // 開催日時整形
        final String holdDate = mFairFeed.holdDate;
        // When holdDate is null, or does not split into three parts, day, month and weekday stay
        // null and the date color stays 0.
        if (null != holdDate) {
            // [0]は西暦 [1]は月 [2]は日の想定
            final String[] splitHoldDate = holdDate.split("-");
            // Only a three-part value is parsed; a part that is not a number makes
            // Integer.parseInt throw and the constructor fails.
            if (3 == splitHoldDate.length) {
                // 開催日 日
                final int day = Integer.parseInt(splitHoldDate[2]);
                // Going through an int drops leading zeros, so a day part "05" is shown as "5".
                mDispDay = String.valueOf(day);

                final Calendar cal = Calendar.getInstance();
                // clear() zeroes every field, so the time built below is midnight of the hold day
                // rather than the current time of day.
                cal.clear();
                // 年は西暦(数字4桁) 月は0~11 日は1~31の数字
                cal.set(Integer.parseInt(splitHoldDate[0]), Integer.parseInt(splitHoldDate[1]) - 1, day);
                final Date holdDateDate = cal.getTime();
                // 開催日 月
                mDispMonth = mMonthFormat.format(holdDateDate);
                // 開催日 曜日
                mDispWeek = mWeekFormat.format(holdDateDate);

                final Resources resources = context.getResources();
                final CalendarDao calendarDao = new CalendarDao(context);
                // 12時間足した日時までの祝日を取得
                cal.add(Calendar.HOUR, 12);
                final List<?> holidays = calendarDao.findHolidaysBetween(holdDateDate, cal.getTime());
                // Only a result of exactly one holiday gives the holiday color; zero or several
                // results fall through to the weekday check.
                if (1 == holidays.size()) {
                    // 祝日
                    mDispDateColor = resources.getColor(R.color.holiday_pink);
                } else {
                    // 祝日でない場合、平日か土日かを判定
                    switch (cal.get(Calendar.DAY_OF_WEEK)) {
                        case Calendar.SUNDAY:
                            mDispDateColor = resources.getColor(R.color.holiday_pink);
                            break;
                        case Calendar.SATURDAY:
                            mDispDateColor = resources.getColor(R.color.dandori_top_blue_light);
                            break;
                        default:
                            mDispDateColor = resources.getColor(R.color.base_bright);
                            break;
                    }
                }
            }
        }

        // 開催時刻整形
        mDispTime = mFairFeed.startTime + "\uff5e" + mFairFeed.endTime;
    }

    public final FairFeed getFairFeed() {
        return mFairFeed;
    }

    public final String getDispPlace() {
        return mDispPlace;
    }

    public final String getDispDay() {
        return mDispDay;
    }

    public final String getDispMonth() {
        return mDispMonth;
    }

    public final String getDispWeek() {
        return mDispWeek;
    }

    public final int getDispDateColor() {
        return mDispDateColor;
    }

    public final String getDispTime() {
        return mDispTime;
    }
}
