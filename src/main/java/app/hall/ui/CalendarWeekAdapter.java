/*
 * Binds calendar day items into a carousel of week cells. Each cell shows the day number, a short
 * Japanese weekday name and a checkbox. A day can be selected only when its hold date lies within
 * startDate to endDate, inclusive, and it has at least one fair. The checkbox is checked when
 * selectedPosition equals the holder's position. The checked state then picks the cell background
 * and text colors, with Sundays and holidays, Saturdays and other days drawn differently.
 */
package app.hall.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.callbacks.SwitchClickListener;
import checkable.CheckedChangeDispatcher;
import app.text.AppCommonUtils;
import app.date.CalendarDate;
import net.Zenrorex.R;
import net.Zenrorex.dto.hall.CalendarItem;
import net.Zenrorex.activity.hall.fragment.ClientRalneZoHost;
import recycler.BaseViewHolder;
import app.recycler.CarouselAdapterHolder;
/**
 * カレンダーを表示するためのAdapter
 */
public final class CalendarWeekAdapter extends CarouselAdapterHolder {

    // 選択中の位置
    public int selectedPosition = -1;
    // データのlist
    public final ArrayList items;
    // フェアのカレンダーを表示する期間の始まり
    public final Date startDate;
    // フェアのカレンダーを表示する期間の終了
    public final Date endDate;

    public final ClientRalneZoHost listener;

    public CalendarWeekAdapter(List items, Date startDate, Date endDate, ClientRalneZoHost listener) {
        // Copies the caller's list, so later changes to that list do not alter what the adapter
        // shows.
        this.items = new ArrayList<>(items);
        this.startDate = startDate;
        this.endDate = endDate;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder keeps a back reference to this adapter, and bind reads the date range and
        // selectedPosition through it.
        final View itemView = AppCommonUtils.inflateLayout(parent, R.layout.hall_clientfairlist_header_week_item, parent, false);
        return new FairCalendarViewHolder(this, itemView);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseHolder, int position) {
        FairCalendarViewHolder holder = (FairCalendarViewHolder)baseHolder;
        CalendarItem item = (CalendarItem)this.items.get(position);
        // Pattern "E" with Locale.JAPAN gives the short Japanese weekday name; a new formatter is
        // built on every bind.
        DateFormat dayFormat = new SimpleDateFormat("E", Locale.JAPAN);

        holder.dateText.setText(String.valueOf(item.getDay()));
        holder.dayOfWeekText.setText(dayFormat.format(item.getHoldDate()));
        // Base day colors go on first; the checked branch below overrides them with the bright
        // text color.
        holder.applyDayColors(item);

        CheckBox checkBox = holder.checkBox;
        CalendarWeekAdapter adapter = holder.adapter;
        // Both bounds are inclusive, since compareTo returns 0 on equality. Dates compare by exact
        // instant, so a hold date later in the day than endDate fails the check. A day with zero
        // fairs is never selectable, even inside the range.
        if (adapter.startDate.compareTo(item.getHoldDate()) <= 0 && adapter.endDate.compareTo(item.getHoldDate()) >= 0 && item.getFairCount() != 0) {
            checkBox.setOnCheckedChangeListener(new CheckedChangeDispatcher(2, holder));
            checkBox.setOnClickListener(new SwitchClickListener(19, holder, item));
            checkBox.setClickable(true);
            checkBox.setEnabled(true);
            // The checked-change listener is attached before this call, so if a recycled view's
            // state flips here, the dispatcher is notified.
            checkBox.setChecked(adapter.selectedPosition == holder.getPosition());
        } else {
            // Days out of range or without fairs are forced unchecked and disabled, so a recycled
            // cell cannot keep an earlier selection.
            checkBox.setClickable(false);
            checkBox.setChecked(false);
            checkBox.setEnabled(false);
            checkBox.setOnClickListener(null);
        }

        View layout = holder.calendarLayout;
        // Reads the state set just above, so only a selectable day whose position equals
        // selectedPosition gets the selected styling.
        if (checkBox.isChecked()) {
            holder.setTextColors(R.color.base_bright);

            // Sundays and holidays share one selected background, Saturdays get their own, and
            // every other day gets the normal one.
            if (CalendarDate.fromDate(item.getHoldDate()).get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY && !item.isHoliday()) {
                if (CalendarDate.fromDate(item.getHoldDate()).get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                    layout.setBackgroundResource(R.drawable.hall_clientfairlist_selected_date_of_calendar_saturday);
                } else {
                    layout.setBackgroundResource(R.drawable.hall_clientfairlist_selected_date_of_calendar_normal);
                }
            } else {
                layout.setBackgroundResource(R.drawable.hall_clientfairlist_selected_date_of_calendar);
            }
        } else {
            // Resource 0 clears any selected background left on this recycled view from an earlier
            // bind.
            layout.setBackgroundResource(0);
            holder.applyDayColors(item);
        }

    }
}
