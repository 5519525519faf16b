/*
 * Time picker callback that formats the chosen time as zero-padded HH:mm, so hour 9 and minute 5
 * give "09:05". It stores the text in the static ProgramTaskDetailActivity.defaultTime, shared by
 * all instances, and shows it in the activity's timeEdit field.
 */
package app.program.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Locale;

import net.Zenrorex.activity.program.ProgramTaskDetailActivity;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final ProgramTaskDetailActivity activity;

    public TimeSetListener(ProgramTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        ProgramTaskDetailActivity.defaultTime = String.format(Locale.JAPAN, "%1$02d:%2$02d", hour, minute);
        this.activity.timeEdit.setText(ProgramTaskDetailActivity.defaultTime);
    }
}
