/*
 * Stores the wedding date picked on the profile screen in the activity's fields. It switches the
 * two year-month and full-date toggles to match, shows the date as dot-separated text and then
 * shows the accept layout. isFull picks the full date; otherwise only the year and month are
 * shown.
 */
package couple;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import net.Zenrorex.R;
import net.Zenrorex.activity.couple.CoupleProfileSettingActivity;

/**
 * Takes the wedding date picked on the profile screen: year and month only, or the full date.
 */
public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final CoupleProfileSettingActivity activity;
    public final boolean isFull;

    public DatePickerListener(CoupleProfileSettingActivity activity, boolean isFull) {
        this.activity = activity;
        this.isFull = isFull;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // pendingState is 1 for a full date and 0 for year and month only.
        activity.pendingState = isFull ? 1 : 0;
        activity.selectedYearMonth = String.valueOf(year);
        // DatePicker months start at 0, so a picked month index of 2 is stored and shown as 3.
        activity.selectedYearMonthDay = String.valueOf(month + 1);
        activity.selectedWeddingDay = String.valueOf(dayOfMonth);
        // A full date turns the right switch on and the left one off; the text colours at the next
        // lines follow the same swap.
        activity.yearMonthText.setBackgroundResource(isFull
                ? R.drawable.dandori_setting_switch_off_left : R.drawable.dandori_setting_switch_on_left);
        activity.yearMonthDayText.setBackgroundResource(isFull
                ? R.drawable.dandori_setting_switch_on_right : R.drawable.dandori_setting_switch_off_right);
        activity.yearMonthText.setTextColor(activity.getColor(isFull ? R.color.base_deep : R.color.base_bright));
        activity.yearMonthDayText.setTextColor(activity.getColor(isFull ? R.color.base_bright : R.color.base_deep));
        // For year Y, month index 2 and day 5, the text is "Y.3.5" when isFull and "Y.3"
        // otherwise.
        activity.dateBuilder = new StringBuilder().append(year).append(".").append(month + 1);
        if (isFull) {
            activity.dateBuilder.append(".").append(dayOfMonth);
        }
        activity.weddingDayText.setText(activity.dateBuilder.toString());
        CoupleProfileSettingActivity.showAcceptLayout(activity);
    }
}
