/*
 * A dialog for entering a date or choosing no answer, with the result handed to the presenter's
 * OnSelectionListener. onAttach records the host, the host's status and, if the host is a
 * ScheduleListener, that listener. onCreateDialog picks a start date, clamps it to a range of
 * years and sets up the DatePicker. onClick reports OK with the held year, month and day, or with
 * three nulls for no answer, and reports cancel through onCancel. A recreated instance dismisses
 * itself instead of showing again.
 */
package net.Zenrorex.activity.other.onboarding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;

import app.helpers.TaggedHandler;
import app.date.CalendarDate;
import app.analytics.pages.DateInputPage;
import app.onboarding2.PhaseDateListener;
import app.opinion.OnSelectionListener;
import app.opinion.PhaseInfo;
import app.util2.AppUtils;

import schedule.ScheduleListener;

import net.Zenrorex.R;
import net.Zenrorex.activity.other.FenbeVioActivity;
import net.Zenrorex.activity.other.OnboardingActivity;
import net.Zenrorex.preference.FenbeVioPreference;
import net.Zenrorex.sc.TrackingHelper;

/**
 * Date-or-no-answer dialog. It can be hosted by OnboardingActivity or FenbeVioActivity, and
 * the host supplies the status that is compared with the saved preference.
 */
public class FenbeVioStatusDecidedFragment extends DialogFragment implements View.OnClickListener {
    public DatePicker datePicker;
    /**
     * Built in onAttach with this fragment, so it exists before onCreateDialog runs;
     * onCreateDialog and onClick reach the fragment through its getTarget().
     */
    public TaggedHandler callbackHolder;
    public RadioButton noAnswerRadio;
    public ScheduleListener listener;
    /**
     * Taken from the host in onAttach, as OnboardingActivity.matchStatus or
     * FenbeVioActivity.decisionType; other hosts leave it unset.
     */
    public PhaseInfo onboardingStatus;
    public Activity hostActivity;
    public View noAnswerLayout;
    public Object presenter;
    /**
     * Date handed to onSelected on OK; month is a 1-based month number, and onCreateDialog sets
     * all three fields to the clamped start date.
     */
    public int year;
    public int month;
    public int day;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.callbackHolder = new TaggedHandler(28, this);
        if (context instanceof OnboardingActivity) {
            this.hostActivity = (OnboardingActivity) context;
            this.onboardingStatus = ((OnboardingActivity) this.hostActivity).matchStatus;
        } else if (context instanceof FenbeVioActivity) {
            this.hostActivity = (FenbeVioActivity) context;
            this.onboardingStatus = ((FenbeVioActivity) this.hostActivity).decisionType;
        } else {
            this.hostActivity = (Activity) context;
        }

        // The listener is passed through to onSelected and cleared in onDetach.
        if (context instanceof ScheduleListener) {
            this.listener = (ScheduleListener) context;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.consider_cancel_layout:
                // Taps the throttle rejects are ignored, and the dialog stays open.
                if (AppUtils.acquireThrottleA()) {
                    ((OnSelectionListener) this.presenter).onCancel();
                    dismiss();
                    return;
                }
                return;
            case R.id.consider_ok:
                if (AppUtils.acquireThrottleA()) {
                    TaggedHandler handler = this.callbackHolder;
                    int intValue = this.year;
                    int intValue2 = this.month;
                    int intValue3 = this.day;
                    // No answer sends a null year, month and day, whatever date the picker shows.
                    if (this.noAnswerRadio.isChecked()) {
                        ((OnSelectionListener) ((FenbeVioStatusDecidedFragment) handler.getTarget()).presenter).onSelected(((FenbeVioStatusDecidedFragment) handler.getTarget()).listener, null, null, null);
                    } else {
                        ((OnSelectionListener) ((FenbeVioStatusDecidedFragment) handler.getTarget()).presenter).onSelected(((FenbeVioStatusDecidedFragment) handler.getTarget()).listener, Integer.valueOf(intValue), Integer.valueOf(intValue2), Integer.valueOf(intValue3));
                    }
                    dismiss();
                    return;
                }
                return;
            case R.id.consider_phase_no_answer_frameLayout:
                // The row checks the radio button and is then disabled, so later taps on it do
                // nothing.
                this.noAnswerRadio.setChecked(true);
                this.noAnswerLayout.setEnabled(false);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means the fragment is being recreated from saved state; the dialog is
        // then dismissed instead of shown again.
        if (bundle != null) {
            dismiss();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.consider_phase_status_decided);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height fitted to the
        // content.
        dialog.getWindow().setLayout(-1, -2);
        dialog.setCanceledOnTouchOutside(false);
        this.noAnswerLayout = dialog.findViewById(R.id.consider_phase_no_answer_frameLayout);
        this.noAnswerLayout.setOnClickListener(this);
        dialog.findViewById(R.id.consider_ok).setOnClickListener(this);
        dialog.findViewById(R.id.consider_cancel_layout).setOnClickListener(this);
        this.datePicker = (DatePicker) dialog.findViewById(R.id.consider_date_datePicker);
        this.noAnswerRadio = (RadioButton) dialog.findViewById(R.id.consider_phase_no_answer_checkbox);
        // Default start date: today with the time cleared plus 180 days, read back as year, month
        // (get(2) + 1, so 1-based) and day.
        CalendarDate calendarDate = new CalendarDate();
        calendarDate.clearTimeOfDay();
        calendarDate.add(5, 180);
        this.year = calendarDate.get(1);
        this.month = calendarDate.get(2) + 1;
        this.day = calendarDate.get(5);
        if (this.hostActivity.getApplicationContext() != null) {
            FenbeVioPreference fenbeVioPrefs = new FenbeVioPreference(getContext());
            // The saved schedule date is used only when the stored decision status equals this
            // status's code and all three stored parts are present; the parts are parsed as
            // integers.
            if (this.onboardingStatus.code.equals(fenbeVioPrefs.weddingDateDecisionStatus) && fenbeVioPrefs.scheduleYear != null && fenbeVioPrefs.scheduleMonth != null && fenbeVioPrefs.scheduleDay != null) {
                this.year = Integer.parseInt(fenbeVioPrefs.scheduleYear);
                this.month = Integer.parseInt(fenbeVioPrefs.scheduleMonth);
                this.day = Integer.parseInt(fenbeVioPrefs.scheduleDay);
            }
        }
        CalendarDate calendarDate2 = new CalendarDate(this.year, this.month, this.day);
        CalendarDate calendarDate3 = new CalendarDate();
        TaggedHandler handler = this.callbackHolder;
        CalendarDate calendarDate4 = calendarDate3;
        // 最小日付は 5 年前の 1 月 1 日（1970 年を下限とする）
        CalendarDate calendarDate5 = new CalendarDate(calendarDate4.get(1), calendarDate4.getMonthNumber(), calendarDate4.get(5));
        calendarDate5.clearTimeOfDay();
        calendarDate5.setMonthNumber(1);
        calendarDate5.set(5, 1);
        // Minimum date: January 1 of the current year Y, moved back to Y−5 unless that year falls
        // before 1970, in which case the year is set to 1970.
        int minYear = calendarDate5.get(1) - 5;
        if (minYear >= 1970) {
            calendarDate5.add(1, -5);
        } else {
            calendarDate5.set(1, 1970);
        }
        // 最大日付は 4 年後の 12 月 31 日（2038 年を上限とする）
        CalendarDate calendarDate6 = new CalendarDate(calendarDate4.get(1), calendarDate4.getMonthNumber(), calendarDate4.get(5));
        calendarDate6.clearTimeOfDay();
        calendarDate6.setMonthNumber(12);
        calendarDate6.set(5, 31);
        // Maximum date: December 31 of Y, moved to Y+4 while that stays below 2038. If Y+4 is
        // exactly 2038, the else branch sets January 18, 2038. If Y+4 is past 2038, the year
        // becomes 2038 and, because the month is still 12, the date also becomes January 18.
        int maxYear = calendarDate6.get(1) + 4;
        if (maxYear < 2038) {
            calendarDate6.add(1, 4);
        } else if (maxYear > 2038) {
            calendarDate6.set(1, 2038);
            if (calendarDate6.getMonthNumber() > 1) {
                calendarDate6.setMonthNumber(1);
                calendarDate6.set(5, 18);
            } else if (calendarDate6.get(5) > 18) {
                calendarDate6.set(5, 18);
            }
        } else {
            calendarDate6.set(2038, 0, 18);
        }

        // 初期表示の日付を最小日付〜最大日付の範囲に収める
        calendarDate2.clearTimeOfDay();
        // A start date before the minimum moves to the minimum, and one on or after the maximum
        // moves to the maximum. set takes a zero-based month, hence getMonthNumber() - 1, while
        // the constructor above takes the month number.
        if (calendarDate2.compareTo(calendarDate5) < 0) {
            calendarDate2.set(calendarDate5.get(1), calendarDate5.getMonthNumber() - 1, calendarDate5.get(5));
        } else if (calendarDate2.compareTo(calendarDate6) >= 0) {
            calendarDate2.set(calendarDate6.get(1), calendarDate6.getMonthNumber() - 1, calendarDate6.get(5));
        }
        // Stored back so that OK without touching the picker reports the clamped date; the picker
        // is then initialised with a zero-based month and a PhaseDateListener given this fragment.
        this.year = calendarDate2.get(1);
        this.month = calendarDate2.getMonthNumber();
        this.day = calendarDate2.get(5);

        ((FenbeVioStatusDecidedFragment) handler.getTarget()).datePicker.init(calendarDate2.get(1), calendarDate2.getMonthNumber() - 1, calendarDate2.get(5), new PhaseDateListener((FenbeVioStatusDecidedFragment) handler.getTarget()));
        ((FenbeVioStatusDecidedFragment) handler.getTarget()).datePicker.setMinDate(calendarDate5.getTimeInMillis());
        ((FenbeVioStatusDecidedFragment) handler.getTarget()).datePicker.setMaxDate(calendarDate6.getTimeInMillis());
        Activity activity = this.hostActivity;
        // For FenbeVioActivity the page is tracked once, when the dialog is built. For other
        // hosts onResume tracks it instead, so each host reports it through one path only.
        if (activity instanceof FenbeVioActivity) {
            TrackingHelper.track(activity.getApplication(), new DateInputPage());
        }
        return dialog;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Dropped so the fragment keeps no reference to the detached host.
        this.listener = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Activity activity = this.hostActivity;
        if (!(activity instanceof FenbeVioActivity)) {
            TrackingHelper.track(activity.getApplication(), new DateInputPage());
        }
    }
}
