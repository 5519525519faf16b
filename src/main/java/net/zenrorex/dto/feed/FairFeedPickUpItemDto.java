/*
 * Works out the display text of one pick-up fair in the constructor: a place line, a date with its
 * weekday part styled smaller, and a start-to-end time. Each value is built once and only read
 * back through the getters afterwards.
 */
package net.Zenrorex.dto.feed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;

import app.util2.AppUtils;
import app.util2.CommonUtil;

import app.common.MiscUtils;

import net.Zenrorex.R;
import net.Zenrorex.dto.ws.feed.FairFeed;

public class FairFeedPickUpItemDto {
    private FairFeed mFairFeed;
    /**
     * 場所
     */
    private String mDisplayPlace;
    /**
     * 開催日 日付・曜日部分
     */
    private SpannableString mDisplayDay;
    /**
     * 開催時間(11:00～17:00)
     */
    private String mDisplayTime;

    /**
     * Constructor.
     * @param context  {@link Context}
     * @param fairFeed {@link FairFeed}
     */
    public FairFeedPickUpItemDto(final Context context, final FairFeed fairFeed) {
        mFairFeed = fairFeed;

        // 場所
        final String accessStation = MiscUtils.defaultIfEmpty(mFairFeed.accessStation, "");
        final boolean isSet = !TextUtils.isEmpty(accessStation);
        final String areaNm;
        if (TextUtils.isEmpty(mFairFeed.areaNm)) {
            areaNm = mFairFeed.resortAreaNm;
        } else {
            areaNm = mFairFeed.areaNm;
        }
        final StringBuilder sb = new StringBuilder();
        // With a station the area is put in full-width parentheses, e.g. station "S" and area "A"
        // give "S（A）"; without a station it is just "A".
        mDisplayPlace = sb
                .append(accessStation)
                .append(isSet ? "\uff08" : "")
                .append(areaNm)
                .append(isSet ? "\uff09" : "")
                .toString();

        // 開催日時整形
        final String holdDate = mFairFeed.holdDate;
        if (null != holdDate) {
            // [0]は西暦 [1]は月 [2]は日の想定
            final String[] splitHoldDate = holdDate.split("-");
            // The three-part split only guards the format; the text itself comes from formatting
            // the whole holdDate twice, once as "M/d" and once as "E".
            if (3 == splitHoldDate.length) {
                final String day = CommonUtil.formatDateString(mFairFeed.holdDate, "M/d");
                final StringBuilder dayBuilder = new StringBuilder(day)
                        .append(CommonUtil.formatDateString(mFairFeed.holdDate, "E"));
                mDisplayDay = new SpannableString(dayBuilder);
                final TextAppearanceSpan span = new TextAppearanceSpan(context, R.style.style_text_10sp);
                // The span starts at the end of the "M/d" text, so only the weekday part gets the
                // 10sp style; e.g. "3/5" has length 3, so styling starts at index 3.
                mDisplayDay.setSpan(span, day.length(), dayBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // 開催時刻整形
        mDisplayTime = TextUtils.join("\uff5e", new String[]{
                AppUtils.stripLeadingZeroPrefix(mFairFeed.startTime),
                AppUtils.stripLeadingZeroPrefix(mFairFeed.endTime)});
    }

    public final FairFeed getFairFeed() {
        return mFairFeed;
    }

    public final String getDisplayPlace() {
        return mDisplayPlace;
    }

    public final SpannableString getDisplayDay() {
        return mDisplayDay;
    }

    public final String getDisplayTime() {
        return mDisplayTime;
    }
}
