/*
 * Keeps the fair calendar and the date pager of ClientRalneZoActivity in step when the user swipes
 * between dates. onPageSelected only records the swipe direction by comparing the new position
 * with selectedDateIndex. The work waits until the pager settles: onPageScrollStateChanged then
 * walks the calendar in that direction to the nearest day with fairs, selects it, sends a tracking
 * event with its date and snaps the pager to selectedDateIndex. The two flags carry the direction
 * between these callbacks.
 */
package net.Zenrorex.activity.hall;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback;
import net.Zenrorex.dto.hall.CalendarItem;
import net.Zenrorex.dto.hall.ClientDto;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.CompanyBrochureListLink;

public final class RalneZoPageChangeListener extends OnPageChangeCallback {

    public RalneZoPageChangeListener(ClientRalneZoActivity activity) {
        this.activity = activity;
        this.nextPending = false;
        this.prevPending = false;
    }

    public final ClientRalneZoActivity activity;
    public boolean nextPending;
    public boolean prevPending;

    @Override
    public final void onPageSelected(int position) {
        ClientRalneZoActivity activity = this.activity;
        // A position equal to selectedDateIndex leaves both flags as they were.
        if(activity.selectedDateIndex < position) {
            this.nextPending = true;
            this.prevPending = false;
        }
        else if(activity.selectedDateIndex > position) {
            this.prevPending = true;
            this.nextPending = false;
        }

        // Any page selection clears hasPendingLoad, whatever the direction.
        if(activity.hasPendingLoad) {
            activity.hasPendingLoad= false;
        }

    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        ClientRalneZoActivity activity = this.activity;
        // Acts only once the pager comes to rest (state 0) with selectedDateIndex at least 0. Both
        // direction flags are cleared after every state change.
        if(activity.selectedDateIndex >= 0 && state == 0) {
            if(this.prevPending) {
                // Walk back day by day (crossing into the previous week) until a day with fairs is found
                int day = activity.selectedCalendarItem.getDayOfWeek() - 1;
                int week;
                if(day < 0) {
                    week = activity.selectedPosition - 1;
                    activity.selectedPosition = week;
                    day = 6;
                }
                else {
                    week = activity.selectedPosition;
                }

                CalendarItem item;
                // Each empty day steps one back, and week is re-read from selectedPosition, which
                // changes only when day drops below 0. The loop stops only at an item whose
                // getFairCount is above 0.
                for(item = (CalendarItem) ((List) activity.itemList.get(week)).get(day); item.getFairCount() <= 0; item = (CalendarItem) ((List) activity.itemList.get(week)).get(day)) {
                    if((--day) < 0) {
                        week = activity.selectedPosition - 1;
                        activity.selectedPosition = week;
                        day = 6;
                    }
                    else {
                        week = activity.selectedPosition;
                    }
                }

                // selectCalendarItem gets the week that holds the found item, which matches the
                // already updated selectedPosition.
                activity.selectCalendarItem(item, week);
            }
            else if(this.nextPending) {
                // Walk forward day by day (crossing into the next week) until a day with fairs is found
                int day = activity.selectedCalendarItem.getDayOfWeek() + 1;
                int week;
                if(day > 6) {
                    week = activity.selectedPosition + 1;
                    activity.selectedPosition = week;
                    day = 0;
                }
                else {
                    week = activity.selectedPosition;
                }

                CalendarItem item;
                for(item = (CalendarItem) ((List) activity.itemList.get(week)).get(day); item.getFairCount() <= 0; item = (CalendarItem) ((List) activity.itemList.get(week)).get(day)) {
                    if((++day) > 6) {
                        week = activity.selectedPosition + 1;
                        activity.selectedPosition = week;
                        day = 0;
                    }
                    else {
                        week = activity.selectedPosition;
                    }
                }

                activity.selectCalendarItem(item, week);
            }

            // Tracking fires only when a direction was pending. It sends hanCd, clientCd and the
            // hold date of selectedCalendarItem formatted as yyyy/MM/dd, read after
            // selectCalendarItem has run.
            if(this.prevPending || this.nextPending) {
                Date holdDate = activity.selectedCalendarItem.getHoldDate();
                String s = new SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN).format(holdDate);
                ClientDto clientDto = activity.clientDto;
                TrackingHelper.track(activity.getApplication(), new CompanyBrochureListLink(clientDto.hanCd, clientDto.clientCd, s));
            }

            // This runs on every settle with a non-negative selectedDateIndex, even without a
            // pending direction, and it skips animation.
            activity.ralneZoPager.setCurrentItem(activity.selectedDateIndex, false);
        }

        this.nextPending = false;
        this.prevPending = false;
    }
}
