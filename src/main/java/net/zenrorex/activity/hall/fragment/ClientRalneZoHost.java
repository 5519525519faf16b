/*
 * Declares one callback, through which a host receives a CalendarItem.
 */
package net.Zenrorex.activity.hall.fragment;

/**
 * 個社フェア一覧のカレンダーで日付が選ばれた時の通知先
 */
public interface ClientRalneZoHost {
    void onCalendarDayClicked(net.Zenrorex.dto.hall.CalendarItem item);

}
