/*
 * Onboarding step, shown as a dialog, where the user gives a planned wedding date on a date picker
 * or picks the no-answer option. onAttach stores the OnboardingActivity. onViewCreated seeds the
 * picker from the saved schedule, or from a date 180 days ahead, and bounds its range. onClick
 * handles cancel, the no-answer row and OK. OK posts the activity's cluster answers when present,
 * saves the schedule, and records analytics and Repro user properties. It then closes this dialog
 * and replaces the container with the login step, while the cluster callback stores the returned
 * cluster code.
 */
package net.Zenrorex.activity.other.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.repro.android.Repro;

import net.Zenrorex.sc.TrackingHelper;
import app.core.analytics.event.screen.onboarding.ClusterAnswerOkEvent;
import app.core.analytics.event.screen.onboarding.StatusDecidedCloseEvent;
import app.core.analytics.event.screen.onboarding.StatusDecidedViewEvent;
import app.core.analytics.event.screen.phase.PhaseAnswerEvent;
import app.core.api.ApiService;
import app.core.api.request.ApiRequest;
import app.core.calendar.CalendarTime;
import app.core.feature.onboarding.status.OnboardingProgress;
import app.core.feature.onboarding.status.StatusDateChangedListener;
import app.core.prefs.cluster.ClusterPreferences;
import app.core.schedule.WeddingSchedule;
import app.core.util.ClickGuard;
import app.core.util.TextUtils2;
import app.util2.AppUtils;

import base.data.pair.KeyValuePair;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.Zenrorex.R;
import net.Zenrorex.activity.other.OnboardingActivity;
import net.Zenrorex.dto.ws.SevenQuestionResults;

import shared.support.data.settings.SettingsProvider;

public class OnboardingStatusDecidedFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onAttach; the cast throws ClassCastException if the host is not an
     * OnboardingActivity, and every other method relies on this field.
     */
    public OnboardingActivity activity;

    public DatePicker datePicker;
    public RadioButton noAnswerRadio;
    public View noAnswerLayout;
    /**
     * UIのwidgetから入力した数値
     */
    public int year, month, day;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (OnboardingActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.onboarding_status_decided, container, false);
    }

    @Override
    public void onResume() {
        // Runs on each resume, so the view event below is tracked every time the dialog comes back
        // to the foreground.
        super.onResume();

        if (getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // Stretching both dimensions to MATCH_PARENT after the dialog exists makes its window
            // fill the screen.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
        }

        // アナリティクス
        TrackingHelper.track(activity.getApplication(), new StatusDecidedViewEvent());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //プログレスバーのセット
        ProgressBar progressBar = view.findViewById(R.id.progress_bar_indicator);
        progressBar.setProgress(OnboardingProgress.WEDDING_STATUS.getProgress());

        //日程未定の値をセット
        noAnswerLayout = view.findViewById(R.id.onboarding_phase_no_answer_frameLayout);
        // This fragment is the click listener for the no-answer row, the OK button and the cancel
        // area; onClick tells them apart by id.
        noAnswerLayout.setOnClickListener(this);

        View okButton = view.findViewById(R.id.onboarding_ok);
        okButton.setOnClickListener(this);
        View cancelButtonLayout = view.findViewById(R.id.onboarding_cancel_layout);
        cancelButtonLayout.setOnClickListener(OnboardingStatusDecidedFragment.this);

        datePicker = view.findViewById(R.id.onboarding_date_datePicker);
        noAnswerRadio = view.findViewById(R.id.onboarding_phase_no_answer_checkbox);

        // With no context or no saved schedule, the default is today plus 180 days; month is made
        // 1-based from Calendar's 0-based value.
        if (activity.getApplicationContext() == null || !SettingsProvider.hasWeddingSchedule(activity.getApplicationContext())) {
            CalendarTime cal = new CalendarTime();
            cal.clearTime();
            cal.add(Calendar.DAY_OF_MONTH, 180);
            year = cal.get(Calendar.YEAR);
            month = cal.get(Calendar.MONTH) + 1;
            day = cal.get(Calendar.DATE);
        } else {
            WeddingSchedule weddingSchedule = new WeddingSchedule(getContext());
            // The stored parts are strings; a non-numeric one makes parseInt throw here.
            year = Integer.parseInt(weddingSchedule.year);
            month = Integer.parseInt(weddingSchedule.month);
            day = Integer.parseInt(weddingSchedule.day);
        }

        int maxYear = 2038;
        int minYear = 1970;

        CalendarTime minDate = new CalendarTime();
        minDate.clearTime();
        minDate.setMonth(1);
        minDate.set(Calendar.DAY_OF_MONTH, 1);
        // Minimum is January 1 five years back, or January 1, 1970 if that would fall earlier.
        // Example: in 2024 the minimum is January 1, 2019.
        int minAddYear = -5;
        if ((minDate.getYear() + minAddYear) >= minYear) {
            minDate.add(Calendar.YEAR, minAddYear);
        } else {
            minDate.set(Calendar.YEAR, minYear);
        }

        CalendarTime maxDate = new CalendarTime();
        maxDate.clearTime();
        maxDate.setMonth(12);
        maxDate.set(Calendar.DAY_OF_MONTH, 31);
        // Maximum is December 31 four years ahead, capped at 2038. Example: in 2024 it is December
        // 31, 2028; in 2035 the sum is 2039, so the year becomes 2038; in 2034 the sum is exactly
        // 2038 and the date becomes January 18, 2038.
        int maxAddYear = 4;
        if ((maxDate.getYear() + maxAddYear) < maxYear) {
            maxDate.add(Calendar.YEAR, maxAddYear);
        } else if ((maxDate.getYear() + maxAddYear) > maxYear) {
            maxDate.set(Calendar.YEAR, maxYear);
        } else {
            maxDate.set(maxYear, Calendar.JANUARY, 18);
        }

        CalendarTime defaultDate = new CalendarTime(year, month, day);
        defaultDate.clearTime();
        // A default outside the range moves to the nearest bound. getMonth() is 1-based while
        // Calendar.set takes 0-based months, hence the - 1. A default equal to the maximum also
        // takes the second branch, which leaves it unchanged.
        if (defaultDate.compareTo(minDate) < 0) {
            defaultDate.set(minDate.getYear(), minDate.getMonth() - 1, minDate.getDay());
        } else if (defaultDate.compareTo(maxDate) >= 0) {
            defaultDate.set(maxDate.getYear(), maxDate.getMonth() - 1, maxDate.getDay());
        }

        // The default was clamped above, so it lies inside the min and max set next; the change
        // listener is given this fragment.
        datePicker.init(defaultDate.getYear(), defaultDate.getMonth() - 1, defaultDate.getDay(), new StatusDateChangedListener(this));

        datePicker.setMinDate(minDate.getTimeInMillis());
        datePicker.setMaxDate(maxDate.getTimeInMillis());
    }

    /**
     * 画面遷移などを担当
     */
    @Override
    public void onClick(View view) {
        // Cancel does nothing when the fragment has no arguments. Otherwise the boolean stored
        // under this class's name chooses between popping back to the status step and tracking a
        // close event, and the dialog is then dismissed.
        if (view.getId() == R.id.onboarding_cancel_layout) {

            if (getArguments() != null) {
                if (getArguments().getBoolean(getClass().getName())) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        // Flag 0 pops the entries above the named one and keeps the named entry on
                        // the stack.
                        fragmentManager.popBackStackImmediate(OnboardingStatusFragment.BACK_STACK_NAME, 0);
                    }
                } else {
                    // アナリティクス
                    TrackingHelper.track(activity.getApplication(), new StatusDecidedCloseEvent());
                }
                dismiss();
            }
        } else if (view.getId() == R.id.onboarding_phase_no_answer_frameLayout) {
            noAnswerRadio.setChecked(true);
            // Disabling the row stops further taps on it; nothing in this class re-enables it or
            // unchecks the radio.
            noAnswerLayout.setEnabled(false);
        } else if (view.getId() == R.id.onboarding_ok) {

            // When ClickGuard.canClick() returns false, the OK tap is dropped before anything is
            // sent or saved.
            if (!ClickGuard.canClick()) return;

            // The answers are posted only when the casual answer exists; the other six are sent as
            // they are, together with the device UUID.
            if (activity.clusterAnswers.casualAns != null) {
                ArrayList<KeyValuePair<String, String>> params = new ArrayList<>();
                params.add(new KeyValuePair<>("deviceId", AppUtils.getOrCreateUuid(activity.getApplicationContext())));
                params.add(new KeyValuePair<>("clusterAnsCasual", activity.clusterAnswers.casualAns));
                params.add(new KeyValuePair<>("clusterAnsPremium", activity.clusterAnswers.premiumAns));
                params.add(new KeyValuePair<>("clusterAnsSmile", activity.clusterAnswers.smileAns));
                params.add(new KeyValuePair<>("clusterAnsSimple", activity.clusterAnswers.simpleAns));
                params.add(new KeyValuePair<>("clusterAnsJapanese", activity.clusterAnswers.japaneseAns));
                params.add(new KeyValuePair<>("clusterAnsPrincess", activity.clusterAnswers.princessAns));
                params.add(new KeyValuePair<>("clusterAnsSurprise", activity.clusterAnswers.surpriseAns));
                ApiService.postClusterAnswers(activity.getApplication(), clusterCallback, params);
                // アナリティクス
                TrackingHelper.track(activity.getApplication(), new ClusterAnswerOkEvent());
            }

            WeddingSchedule weddingSchedule = new WeddingSchedule(getContext());
            // No-answer saves phase 4 only when no phase is stored yet; otherwise nothing is saved
            // and the schedule keeps the phase it was built with. A date answer saves the year,
            // month, day and phase 8.
            if (noAnswerRadio.isChecked()) {
                if (activity.getApplicationContext() != null && !SettingsProvider.hasWeddingPhase(activity.getApplicationContext())) {
                    weddingSchedule.phase = 4; // 未回答
                    SettingsProvider.saveWeddingSchedule(weddingSchedule, 14);
                }
            } else {
                weddingSchedule.year = String.valueOf(year);
                weddingSchedule.month = String.valueOf(month);
                weddingSchedule.day = String.valueOf(day);
                weddingSchedule.phase = 8; // 予定回答
                SettingsProvider.saveWeddingSchedule(weddingSchedule, 0);
            }

            // Tracked on every OK path, using the schedule as set up above.
            TrackingHelper.track(activity.getApplication(), new PhaseAnswerEvent(weddingSchedule, "event37"));

            String caption = "";
            // Phases other than 1, 2, 3, 4 and 8 leave the caption empty, and that empty string is
            // still sent to Repro.
            switch (weddingSchedule.phase) {
                case 1:
                    caption = "プロポーズされたばかり";
                    break;
                case 2:
                    caption = "イメージを収集中";
                    break;
                case 3:
                    caption = "比較検討中";
                    break;
                case 4:
                    caption = "式場決定後(未回答)";
                    break;
                case 8:
                    caption = "式場決定後(予定日回答)";
                    break;
            }
            Repro.setStringUserProfile("フェーズヒアリング", caption);

            Date date = null;
            if (weddingSchedule.phase == 8) {
                // 挙式予定日（予定回答時のみのプロパティ）
                try {
                    // These locals shadow the fields and re-read the stored strings, so the
                    // profile date matches the schedule. A null or non-numeric part leaves date
                    // null, and the Repro date is skipped.
                    int year = Integer.parseInt(weddingSchedule.year);
                    int month = Integer.parseInt(weddingSchedule.month);
                    int day = Integer.parseInt(weddingSchedule.day);
                    date = new CalendarTime(year, month, day).getTime();
                } catch (NullPointerException | NumberFormatException ignored) {
                }
                if (date != null) {
                    Repro.setDateUserProfile("フェーズヒアリング挙式予定日　※ダンドリとは異なる", date);
                }
            }

            // The dialog is dismissed before the login step is added; the transaction goes on the
            // back stack under OnboardingLoginFragment's class name, so back navigation can
            // reverse it.
            dismiss();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            OnboardingLoginFragment onboardingLoginFragment = new OnboardingLoginFragment();
            if (fragmentManager != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frame_layout_container, onboardingLoginFragment);
                fragmentTransaction.addToBackStack(OnboardingLoginFragment.class.getName());
                fragmentTransaction.commit();
            }
        }
    }

    /**
     * Only onSuccess does anything: a result with a non-null clusterCd is saved to
     * ClusterPreferences, while onStart and onFailure have empty bodies.
     */
    public final ApiRequest.Callback<SevenQuestionResults> clusterCallback = new ApiRequest.Callback<SevenQuestionResults>() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(SevenQuestionResults result) {
            if (result != null && result.clusterCd != null) {
                ClusterPreferences.saveClusterCd(result.clusterCd);
            }
        }

        @Override
        public void onFailure(int failureType) {
        }
    };
}
