/*
 * Onboarding step that asks whether a date has been decided and records the answer in the hosting
 * activity's onboardingData and selection fields. Tapping one of three radio buttons either opens
 * a dialog (exact date or approximate season) that is given this fragment so it can call back, or,
 * for "not decided", clears the date at once. The interface methods onSelected and
 * onAnswerSubmitted write formatted date strings into the shared answer, push it to the
 * ScheduleListener host, set selectedArea, selectedPhase and selectedDay on the activity and move
 * on to OnboardingStatusFromNowFragment. onAttach has to run before any click, since it captures
 * the listener and resets matchStatus.
 */
package net.Zenrorex.activity.other.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.analytics.pages.PhaseDecisionPage;

import net.Zenrorex.R;
import net.Zenrorex.activity.other.OnboardingActivity;
import net.Zenrorex.sc.TrackingHelper;

import params.ParamUtils;

import app.opinion.OnSelectionListener;
import app.opinion.PhaseInfo;

import app.onboarding2.OnboardingCallback;

import app.fenbevio.FenbeVioAnswer;
import app.date.CalendarDate;
import schedule.ScheduleListener;

public class OnboardingStatusFragment extends OnboardingFragment implements View.OnClickListener, OnboardingCallback, OnSelectionListener {
    /** The name this step goes on the back stack under (OnboardingFragment.replaceFragment). */
    public static final String BACK_STACK_NAME = OnboardingStatusFragment.class.getName();

    /**
     * Host activity seen as a ScheduleListener; set in onAttach only when the context implements
     * the interface, otherwise left null, and cleared in onDetach.
     */
    public ScheduleListener listener;

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.onboarding_phase_status_decision_date_radio_btn:
            // Both dialog buttons go through acquireThrottleA; when it returns false the click is
            // ignored and no dialog is created.
            if (!AppUtils.acquireThrottleA()) {
                break;
            }
            FenbeVioStatusDecidedFragment fragment = new FenbeVioStatusDecidedFragment();
            Bundle extractSpinnerInfo = new Bundle();
            fragment.setArguments(extractSpinnerInfo);
            // The dialog gets this fragment as its presenter so it can call back into it;
            // matchStatus is recorded before the dialog is shown.
            fragment.presenter = this;
            activity.matchStatus = PhaseInfo.DECISION_DATE;
            fragment.show(activity.getSupportFragmentManager(), "net.Zenrorex.activity.other.onboarding.OnboardingStatusFragment");
            break;
        case R.id.onboarding_phase_status_decision_season_radio_btn:
            if (!AppUtils.acquireThrottleA()) {
                break;
            }
            FenbeVioStatusScheduledFragment result = new FenbeVioStatusScheduledFragment();
            // The season dialog takes this fragment as its callback instead, and matchStatus is
            // set to DECISION_SEASON before showing.
            result.callback = this;
            activity.matchStatus = PhaseInfo.DECISION_SEASON;
            result.show(activity.getSupportFragmentManager(), "net.Zenrorex.activity.other.onboarding.OnboardingStatusFragment");
            break;
        case R.id.onboarding_phase_status_not_decided_radio_btn:
            activity.matchStatus = PhaseInfo.NOT_DECIDED;
            // Not decided: no dialog opens, the three date fields of the shared answer are
            // cleared, the answer is pushed to the host and the flow advances immediately.
            FenbeVioAnswer answer = activity.onboardingData;
            answer.weddingDateYear = null;
            answer.weddingDateMonth = null;
            answer.weddingDateDay = null;
            listener.setOnboardingData(answer);
            replaceFragment(new OnboardingStatusFromNowFragment());
            break;
        default:
            break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        return inflater.inflate(R.layout.onboarding_status, container, false);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The indicator update is skipped while progressListener is null, but the page view is
        // still tracked on every resume.
        if (this.progressListener != null) {
            ((OnboardingActivity) this.progressListener).updateIndicator(ParamUtils.progressValue(13), R.drawable.onboarding_indicator_progress);
        }
        TrackingHelper.track(activity.getApplication(), new PhaseDecisionPage());
    }

    @Override
    public final void onViewCreated(View view, Bundle args) {
        super.onViewCreated(view, args);
        view.findViewById(R.id.onboarding_phase_status_decision_date_radio_btn).setOnClickListener(this);
        view.findViewById(R.id.onboarding_phase_status_decision_season_radio_btn).setOnClickListener(this);
        view.findViewById(R.id.onboarding_phase_status_not_decided_radio_btn).setOnClickListener(this);
    }

    @Override
    public final void onFinished() {
        // Both OnboardingCallback notifications record the same PhaseDecisionPage view that
        // onResume records.
        TrackingHelper.track(activity.getApplication(), new PhaseDecisionPage());
    }

    @Override
    public final void onCancel() {
        TrackingHelper.track(activity.getApplication(), new PhaseDecisionPage());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ScheduleListener) {
            this.listener = (ScheduleListener) context;
        }
        // matchStatus is reset to NOT_MATCH each time the fragment attaches, so a value left by an
        // earlier visit does not stay set until one of the buttons is tapped.
        activity.matchStatus = PhaseInfo.NOT_MATCH;
    }

    @Override
    public final void onAnswerSubmitted(ScheduleListener listener, String input) {
        // onboardingData is only touched when a listener is passed; the activity selection fields
        // below are updated either way.
        if (listener != null) {
            FenbeVioAnswer endScheduleInfo = activity.onboardingData;
            // Empty text clears the stored date. Non-empty text must be four digits plus 年, then
            // one or two digits plus 月頃; when it does not match, ints stays short and the stored
            // date fields keep their previous values.
            if (input.isEmpty()) {
                endScheduleInfo.weddingDateYear = null;
                endScheduleInfo.weddingDateMonth = null;
                endScheduleInfo.weddingDateDay = null;
            } else {
                ArrayList<Integer> ints = new ArrayList<Integer>();
                Pattern pattern = Pattern.compile("(\\d{4}年)(\\d{1,2}月頃).*");
                Matcher matcher = pattern.matcher(input);
                if (matcher.find() && matcher.groupCount() == 2) {
                    String yearStr = matcher.group(1).replace("年", "");
                    String monthStr = matcher.group(2).replace("月頃", "");
                    ints.add(Integer.parseInt(yearStr));
                    ints.add(Integer.parseInt(monthStr));
                }

                if (ints.size() == 2) {
                    // Year is padded to four digits and month to two, e.g. month 3 becomes "03";
                    // the day is cleared because only an approximate month is known.
                    endScheduleInfo.weddingDateYear = String.format("%04d", new Object[]{(Integer) ints.get(0)});
                    endScheduleInfo.weddingDateMonth = String.format("%02d", new Object[]{(Integer) ints.get(1)});
                    endScheduleInfo.weddingDateDay = null;
                }
            }
            listener.setOnboardingData(endScheduleInfo);
        }
        // year and month from text shaped like "YYYY年M月頃"; the day is the month's last day
        Pattern pattern2 = Pattern.compile("(\\d{4}年)(\\d{1,2}月頃).*");
        Matcher matcher2 = pattern2.matcher(input);
        if (matcher2.find() && matcher2.groupCount() == 2) {
            String year = matcher2.group(1).replace("年", "");
            String month = matcher2.group(2).replace("月頃", "");
            int enddate = Integer.parseInt(year);
            int endmonth = Integer.parseInt(month);
            // Day is pinned to 1 before year and month are set so resolving the fields cannot roll
            // into the next month; e.g. a day of 31 with month index for April would otherwise
            // resolve to May 1.
            Calendar enddata = new CalendarDate();
            enddata.set(Calendar.DAY_OF_MONTH, 1);
            enddata.set(Calendar.YEAR, enddate);
            enddata.set(Calendar.MONTH, endmonth - 1);
            // Field 5 is Calendar.DAY_OF_MONTH, so this is the month's last day: February gives 28
            // or 29 depending on the year, April gives 30.
            String getMaximum = Integer.toString(enddata.getActualMaximum(5));
            // The activity selection holds the unpadded strings, e.g. month "3", unlike the padded
            // values in onboardingData.
            this.activity.selectedArea = year;
            this.activity.selectedPhase = month;
            this.activity.selectedDay = getMaximum;
        } else {
            // Empty or non-matching text clears all three selection fields.
            this.activity.selectedArea = null;
            this.activity.selectedPhase = null;
            this.activity.selectedDay = null;
        }
        replaceFragment(new OnboardingStatusFromNowFragment());
    }

    @Override
    public final void onSelected(ScheduleListener listener, Integer year, Integer month, Integer day) {
        if (listener != null) {
            FenbeVioAnswer endScheduleInfo = activity.onboardingData;
            // If any part is missing, all three stored date fields are cleared; otherwise year,
            // month and day are zero-padded to 4, 2 and 2 digits, so day 5 becomes "05".
            if (year == null || month == null || day == null) {
                endScheduleInfo.weddingDateYear = null;
                endScheduleInfo.weddingDateMonth = null;
                endScheduleInfo.weddingDateDay = null;
            } else {
                endScheduleInfo.weddingDateYear = String.format("%04d", new Object[]{year});
                endScheduleInfo.weddingDateMonth = String.format("%02d", new Object[]{month});
                endScheduleInfo.weddingDateDay = String.format("%02d", new Object[]{day});
            }
            listener.setOnboardingData(endScheduleInfo);
        }
        // Selection fields are set one by one from whichever parts are non-null, as plain unpadded
        // numbers.
        this.activity.selectedArea = year == null ? null : year.toString();
        this.activity.selectedPhase = month == null ? null : month.toString();
        OnboardingActivity onboardingActivity = this.activity;
        String dayStr = null;
        if (day != null) {
            dayStr = day.toString();
        }
        onboardingActivity.selectedDay = dayStr;
        replaceFragment(new OnboardingStatusFromNowFragment());
    }
}
