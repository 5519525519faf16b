/*
 * Runs a two-step questionnaire. The first screen asks whether the wedding date is undecided,
 * known to the month, or known exactly, and the second asks which planning phase the user is in. A
 * single activity swaps layouts with setContentView and records which one is showing in
 * screenState (1 question, 2 options, 4 completion). Every swap rebuilds the view lists and
 * listeners, so selectedRadioId, selectedOption, decisionType and phaseData carry the answer
 * across screens. Date pickers shown as dialog fragments report back through onAnswerSubmitted or
 * onSelected, which store the date and open the option screen. The next button sends phaseData
 * through TaskHandler.registerCustomerInfo, and showCompletionScreen persists the phase, date and
 * expiry in FenbeVioPreference and reports them to tracking and Repro.
 */
package net.Zenrorex.activity.other;

import app.action.ActivityActionTask;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.Group;

import app.clicks.ClickDispatcher;

import app.solver.AuthResultCode;

import app.fenbevio.FenbeVioAnswer;

import app.couple.ui.ZexyHelpers;

import app.date.CalendarDate;

import insets.RootViewInsetsHandler;

import io.repro.android.Repro;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.activity.other.onboarding.FenbeVioStatusDecidedFragment;
import net.Zenrorex.activity.other.onboarding.FenbeVioStatusScheduledFragment;
import net.Zenrorex.preference.FenbeVioPreference;

import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.other.FenbeVioDecisionEvent;

import app.onboarding2.OnboardingCallback;

import app.opinion.PhaseInfo;
import app.opinion.OnSelectionListener;

import app.analytics.pages.PhaseDecisionPage;
import app.analytics.pages.PhaseSelectPage;

import registration.TaskHandler;

import client.CustomerInfoClient;

import schedule.ScheduleListener;

import app.util2.AppUtils;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;

public class FenbeVioActivity extends BaseActivity implements View.OnClickListener, OnSelectionListener, OnboardingCallback, ScheduleListener {
    /**
     * Question-screen radio buttons. showQuestionScreen refills this list on every layout swap,
     * because setContentView replaces the views, and checkRadioButtonById searches it.
     */
    public final ArrayList<RadioButton> radioButtons;
    /**
     * Option-screen radio buttons that are visible. The hidden eighth option is left out, so
     * updateNextButtonState never counts it.
     */
    public ArrayList<RadioButton> optionRadioButtons;
    /**
     * View id of the checked question radio button, or -1 for none. It is kept so
     * showQuestionScreen can re-check the same button after rebuilding the layout.
     */
    public int selectedRadioId;
    /**
     * Chosen phase number, or -1 when none is chosen. showOptionScreen sets 1, 2, 3, 4 or 8 from
     * the saved phase, and the next button sends it as phaseData.phase.
     */
    public int selectedOption;
    /**
     * Schedule date parts as unpadded decimal strings, or null when unknown. showCompletionScreen
     * copies them into the preference.
     */
    public String year, month, day;
    public Button nextButton;
    /**
     * Which layout is showing: 1 question, 2 options, 4 completion. The close handler reads it to
     * decide between going back and finishing.
     */
    public int screenState;
    /**
     * Answer sent to the server and handed to date listeners. Its date parts are zero padded,
     * unlike year, month and day.
     */
    public FenbeVioAnswer phaseData;
    public TaskHandler phasePresenter;

    /**
     * Window insets to apply as root padding. While it is null, applyRootPadding does nothing.
     */
    public Insets rootPadding;

    /**
     * How firmly the wedding date is decided. It starts as NOT_MATCH; showOptionScreen uses it to
     * decide whether the eighth option is shown, and showCompletionScreen saves its code.
     */
    public PhaseInfo decisionType;

    /**
     * Read in onCreate before showQuestionScreen clears the stored flag, so it keeps the value
     * from the start of this visit.
     */
    public boolean isFirstVisit;

    public ClickDispatcher radioClickListener;

    public static final int NO_VALUE = 0;

    /**
     * Both selection markers start at -1 to mean nothing is chosen, and decisionType starts as
     * NOT_MATCH until onCreate reads the saved status.
     */
    public FenbeVioActivity() {
        radioButtons = new ArrayList<>();
        selectedRadioId = -1;
        selectedOption = -1;
        decisionType = PhaseInfo.NOT_MATCH;
    }

    /**
     * Persists the answer and switches to the completion layout. Expiry days are chosen as
     * follows: option 8 gives 0; option 4 gives 0 when registered and 14 otherwise; any other
     * option gives 7 on the first visit and 14 after. For example, option 3 on a first visit
     * stores 7. The phase, decision code, expiry and date are saved, the decision event is
     * tracked, and a phase label plus, when parsable, the scheduled date are set on the Repro user
     * profile.
     */
    public static void showCompletionScreen(FenbeVioActivity activity) {
        // 検討フェーズ回答完了画面
        FenbeVioPreference preference = new FenbeVioPreference(activity.getApplicationContext());
        preference.phase = activity.selectedOption;
        // 結婚予定日の決定状態を保存
        preference.weddingDateDecisionStatus = activity.decisionType.code;
        // The initial 0 is the value that option 8, and option 4 for a registered user, leave in
        // place.
        int expired = 0;
        switch (activity.selectedOption) {
        case 8:
            break;
        case 4:
            // 式場決定後は、登録済みなら期限を0日にする
            if (ZexyHelpers.isRegisteredState(activity.getApplicationContext())) {
                break;
            }

            expired = 14;
            break;
        default:
            expired = activity.isFirstVisit ? 7 : 14;
            break;
        }
        ZexyHelpers.setExpiryDays(preference, expired);
        // 検討フェーズ結婚式予定日の設定
        preference.scheduleYear = activity.year;
        preference.scheduleMonth = activity.month;
        preference.scheduleDay = activity.day;
        preference.persist();

        // 検討フェーズを送る
        TrackingHelper.track(activity.getApplication(), new FenbeVioDecisionEvent(
            "event36", activity.decisionType, preference));

        // Reproのユーザープロフィールに検討フェーズを設定
        String phase = null;
        // Only phases 1, 2, 3, 4 and 8 have a profile label; any other phase sends an empty
        // string.
        int p = preference.phase;
        switch (p) {
        case 1:
            phase = "\u60c5\u5831\u30fb\u30ce\u30a6\u30cf\u30a6\u53ce\u96c6\u4e2d";
            break;
        case 2:
            phase = "\u30a4\u30e1\u30fc\u30b8\u3092\u53ce\u96c6\u4e2d";
            break;
        case 3:
            phase = "\u6bd4\u8f03\u691c\u8a0e\u4e2d";
            break;
        case 4:
            phase = "\u5f0f\u5834\u6c7a\u5b9a\u5f8c(\u672a\u56de\u7b54)";
            break;
        case 8:
            phase = "\u5f0f\u5834\u6c7a\u5b9a\u5f8c(\u4e88\u5b9a\u65e5\u56de\u7b54)";
            break;
        default:
            phase = "";
            break;
        }
        Repro.setStringUserProfile("\u30d5\u30a7\u30fc\u30ba\u30d2\u30a2\u30ea\u30f3\u30b0", phase);

        String year = preference.scheduleYear;
        String month = preference.scheduleMonth;
        String day = preference.scheduleDay;
        // Integer.parseInt throws NumberFormatException for a null or non-numeric part, so a
        // missing date leaves date null and the date profile is skipped.
        Date date = null;
        try {
            CalendarDate calendarDate = new CalendarDate(
                    Integer.parseInt(year),
                    Integer.parseInt(month),
                    Integer.parseInt(day)
            );
            CalendarDate.applyUtcZone(calendarDate);
            date = calendarDate.getTime();
        } catch (NullPointerException ne) {
            // do nothing
        } catch (NumberFormatException ne) {
            // do nothing
        }

        if (date != null) {
            Repro.setDateUserProfile(
                    "\u30d5\u30a7\u30fc\u30ba\u30d2\u30a2\u30ea\u30f3\u30b0\u6319\u5f0f\u4e88\u5b9a\u65e5\u3000\u203b\u30c0\u30f3\u30c9\u30ea\u3068\u306f\u7570\u306a\u308b",
                    date);
        }
        // Notifies any receiver registered for this action that the phase has changed.
        activity.sendBroadcast(new Intent("action_change_hearing_phase"));

        // The layout swap discards the option views, so padding and close listeners are attached
        // to the new views, and screenState 4 records that completion is showing.
        activity.setContentView(R.layout.other_consider_phase_complete);
        activity.applyRootPadding();
        Button closeButton = (Button) activity.findViewById(R.id.other_consider_phase_complete_close);
        closeButton.setOnClickListener(activity);
        ImageView closeIcon = (ImageView) activity.findViewById(R.id.other_consider_phase_complete_close_icon);
        closeIcon.setOnClickListener(activity);

        activity.screenState = 4;
    }


    /**
     * Both picker outcomes, finishing and cancelling, record the decision page view again.
     */
    @Override
    public final void onFinished() {
        TrackingHelper.track(getApplication(), new PhaseDecisionPage());
    }

    @Override
    public final void onCancel() {
        TrackingHelper.track(getApplication(), new PhaseDecisionPage());
    }

    /**
     * Unchecks every question button and forgets the id, so a later showQuestionScreen restores no
     * selection.
     */
    public final void clearRadioSelection() {
        selectedRadioId = -1;
        for (RadioButton radioButton : radioButtons) {
            radioButton.setChecked(false);
        }
    }

    /**
     * Receives the month-level answer as text. The text must match a four-digit year with a fixed
     * marker, followed by a one- or two-digit month with its own marker. A match sets year and
     * month, and day becomes the last day of that month; for example, month 2 in a non-leap year
     * gives "28". With no match, all three become null. The date is then written into phaseData,
     * handed to source, and the option screen opens.
     */
    @Override
    public final void onAnswerSubmitted(ScheduleListener source, String result) {
        // 文字列から年月を取得
        final Pattern regex = Pattern.compile("(\\d{4}\u5e74)(\\d{1,2}\u6708\u9803).*");
        Matcher matcher = regex.matcher(result);
        if (matcher.find() && matcher.groupCount() == 2) {
            // 年月を取得
            String yearStr = matcher.group(1),
                   monthStr = matcher.group(2);
            // 年月の文字を除去
            yearStr = yearStr.replace("\u5e74", "");
            monthStr = monthStr.replace("\u6708\u9803", "");
            int yearInt = Integer.parseInt(yearStr),
                monthInt = Integer.parseInt(monthStr);

            // 年月からその月の月末を取得
            Calendar calendarUtil = new CalendarDate();
            // The day is set to 1 before the year and month. Otherwise a current day such as 31
            // could roll the lenient calendar into the following month when the target month is
            // shorter.
            calendarUtil.set(Calendar.DAY_OF_MONTH, 1);
            calendarUtil.set(Calendar.YEAR, yearInt);
            calendarUtil.set(Calendar.MONTH, monthInt - 1);
            // getActualMaximum of DATE gives the length of the chosen month, which is stored as
            // the day.
            String monthLast = Integer.toString(calendarUtil.getActualMaximum(Calendar.DATE));

            // 年月日を保持
            this.year = yearStr;
            this.month = monthStr;
            this.day = monthLast;
        } else {
            // 決定年月が取得できない場合はnull
            year = null;
            month = null;
            day = null;
        }

        // 呼び出し元に回答内容を返す
        if (source != null) {
            FenbeVioAnswer answer = this.phaseData;
            // Empty text clears the date. Non-empty text that does not match leaves the previous
            // values in answer untouched.
            if (result.isEmpty()) {
                answer.weddingDateYear = null;
                answer.weddingDateMonth = null;
                answer.weddingDateDay = null;
            } else {
                ArrayList<Integer> scheduledYearMonth = new ArrayList<>();
                final Pattern datePattern = Pattern.compile("(\\d{4}\u5e74)(\\d{1,2}\u6708\u9803).*");
                Matcher dateMatcher = datePattern.matcher(result);
                if (dateMatcher.find() && dateMatcher.groupCount() == 2) {
                    // 年月を取得
                    String yearStr = dateMatcher.group(1),
                            monthStr = dateMatcher.group(2);
                    // 年月の文字を除去
                    yearStr = yearStr.replace("\u5e74", "");
                    monthStr = monthStr.replace("\u6708\u9803", "");
                    int yearInt = Integer.parseInt(yearStr),
                            monthInt = Integer.parseInt(monthStr);

                    scheduledYearMonth.add(yearInt);
                    scheduledYearMonth.add(monthInt);
                }

                int year = 0, month = 0;
                if (scheduledYearMonth.size() == 2) {
                    year = scheduledYearMonth.get(0);
                    month = scheduledYearMonth.get(1);
                    // Year and month are zero padded, for example month 3 becomes "03". Day stays
                    // null because only the year and month are known.
                    answer.weddingDateYear = String.format("%04d", year);
                    answer.weddingDateMonth = String.format("%02d", month);
                    answer.weddingDateDay = null;
                }
            }
            source.setOnboardingData(answer);
        }

        showOptionScreen();
    }

    /**
     * Applies the stored insets as padding on the current rootLayout view. Each setContentView
     * creates a new root, so callers run this straight after every layout swap.
     */
    public final void applyRootPadding() {
        if (this.rootPadding != null) {
            View v = this.findViewById(R.id.rootLayout);
            v.setPadding(this.rootPadding.left, this.rootPadding.top, this.rootPadding.right, this.rootPadding.bottom);
        }
    }

    /**
     * Receives an exact date from the picker. The activity fields keep any non-null parts, but if
     * any part is null, all three date fields in phaseData are cleared. Otherwise they are zero
     * padded, for example day 7 becomes "07".
     */
    @Override
    public final void onSelected(ScheduleListener source, Integer year, Integer month, Integer day) {
        this.year = year == null ? null : year.toString();
        this.month = month == null ? null : month.toString();
        this.day = day == null ? null : day.toString();

        // 呼び出し元に回答内容を返す
        if (source != null) {
            FenbeVioAnswer answer = this.phaseData;
            if (year == null || month == null || day == null) {
                answer.weddingDateYear = null;
                answer.weddingDateMonth = null;
                answer.weddingDateDay = null;
            } else {
                answer.weddingDateYear = String.format("%04d", year);
                answer.weddingDateMonth = String.format("%02d", month);
                answer.weddingDateDay = String.format("%02d", day);
            }
            source.setOnboardingData(answer);
        }

        showOptionScreen();
    }

    /**
     * Searches only the question buttons and checks and records the first match. An id with no
     * match, such as -1, leaves selectedRadioId unchanged.
     */
    public final void checkRadioButtonById(int radioButtonId) {
        for (RadioButton radioButton : radioButtons) {
            if (radioButton.getId() == radioButtonId) {
                radioButton.setChecked(true);
                selectedRadioId = radioButtonId;
                break;
            }
        }
    }

    /**
     * Handles every button on all three layouts. Most cases first call AppUtils.acquireThrottleA
     * and drop the click when it returns false.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
        case R.id.other_consider_phase_complete_close:
        case R.id.other_consider_phase_complete_close_icon:
            finish();
            break;
        case R.id.close:
            // 閉じるボタンを押した
            if (!AppUtils.acquireThrottleA()) {
                return;
            }

            // From the option screen, close goes back to the question screen; from anywhere else,
            // it finishes the activity.
            if (screenState == 2) {
                // 選択肢画面なら質問画面へ
                showQuestionScreen();
            } else {
                // 質問画面なら終了
                finish();
            }
            break;

        case R.id.other_consider_phase_option_close:
            // 選択肢画面で閉じるボタンを押した
            if (!AppUtils.acquireThrottleA()) {
                return;
            }

            finish();
            break;

        case R.id.other_consider_phase_option_next:
            // 選択肢画面で次へボタンを押した
            if (!AppUtils.acquireThrottleA()) {
                return;
            }

            // A selectedOption of -1 is sent as a null phase.
            FenbeVioAnswer phaseData = this.phaseData;
            // 選択したフェーズを設定
            phaseData.phase = this.selectedOption > -1
                            ? String.valueOf(this.selectedOption)
                            : null
                            ;
            this.phaseData = phaseData;

            // 実行中のリクエストがあれば取り消す
            CustomerInfoClient baseRequestHandler = (CustomerInfoClient) phasePresenter.holder;
            if (baseRequestHandler.getRequest() != null) {
                baseRequestHandler.getRequest().cancel();
                baseRequestHandler.setRequest(null);
            }
            phasePresenter.registerCustomerInfo(
                this.phaseData,
                new k0.AnswerRegistrationCallback(26, this));
            break;

        // "Not decided" goes straight to the option screen and clears the date in phaseData. The
        // month and exact-date choices instead open picker dialogs, which call back into this
        // activity.
        case R.id.other_consider_phase_question_not_decided_radio_btn:
            if (!AppUtils.acquireThrottleA()) {
                return;
            }

            decisionType = PhaseInfo.NOT_DECIDED;
            // まだ決めていないを選択
            clearRadioSelection();
            checkRadioButtonById(v.getId());
            // 選択肢画面に遷移する
            showOptionScreen();
            FenbeVioAnswer answer = this.phaseData;
            answer.weddingDateYear = null;
            answer.weddingDateMonth = null;
            answer.weddingDateDay = null;
            this.phaseData = answer;
            break;

        case R.id.other_consider_phase_question_season_radio_btn:
            if (!AppUtils.acquireThrottleA()) {
                return;
            }

            decisionType = PhaseInfo.DECISION_SEASON;
            // 年月を決めたを選択
            clearRadioSelection();
            checkRadioButtonById(v.getId());

            // カレンダーポップアップを表示(年月)
            FenbeVioStatusScheduledFragment scheduledFragment = new FenbeVioStatusScheduledFragment();
            // The picker gets this activity as its callback, so its answer reaches this activity's
            // listener methods.
            scheduledFragment.callback = this;
            scheduledFragment.show(getSupportFragmentManager(), "net.Zenrorex.activity.other.FenbeVioActivity");
            break;

        case R.id.other_consider_phase_question_date_radio_btn:
            if (!AppUtils.acquireThrottleA()) {
                return;
            }

            decisionType = PhaseInfo.DECISION_DATE;
            // 年月日を決めたを選択
            clearRadioSelection();
            checkRadioButtonById(v.getId());

            // カレンダーポップアップを表示(年月日)
            FenbeVioStatusDecidedFragment decidedFragment = new FenbeVioStatusDecidedFragment();
            Bundle bundle = new Bundle();
            decidedFragment.setArguments(bundle);
            // The exact-date picker gets an empty arguments bundle and this activity as its
            // presenter.
            decidedFragment.presenter = this;
            decidedFragment.show(getSupportFragmentManager(), "net.Zenrorex.activity.other.FenbeVioActivity");
            break;

        default:
            break;
        }

    }

    /**
     * Sets up shared state and shows the question screen, then restores the saved decision status.
     * For a month or exact-date status, that restore reopens the matching picker straight away.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses are routed to ActivityActionTask instead of the default behaviour.
        getOnBackPressedDispatcher().addCallback(this, new ActivityActionTask(25, this));

        optionRadioButtons = new ArrayList<>();
        radioClickListener = new ClickDispatcher(22, this);
        phaseData = new FenbeVioAnswer();
        phasePresenter = new TaskHandler(getApplicationContext());

        FenbeVioPreference preference = new FenbeVioPreference(getApplicationContext());
        // Read before showQuestionScreen, which clears the stored flag on a first visit.
        isFirstVisit = preference.firstStartFenbeVio;

        // 質問画面を表示
        showQuestionScreen();

        // Insets for the root view go to RootViewInsetsHandler.
        View rootView = this.findViewById(R.id.rootLayout);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new RootViewInsetsHandler(20, this));

        // 保存済みの決定状態から初期選択を決める
        String status = new FenbeVioPreference(getApplicationContext()).weddingDateDecisionStatus;
        // An unknown or missing saved code counts as NOT_MATCH. Ordinals 0, 1 and 2 become 1, 2
        // and 3, any other ordinal becomes 4, and AuthResultCode.toResultCode turns that into one
        // of the cases below.
        PhaseInfo info = (PhaseInfo) PhaseInfo.codeMap.get(status);
        int ordinal = (info == null ? PhaseInfo.NOT_MATCH : info).ordinal();
        int phase = ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? 4 : 3 : 2 : 1;
        clearRadioSelection();
        switch (AuthResultCode.toResultCode(phase)) {
        case 0: // DECISION_DATE
            decisionType = PhaseInfo.DECISION_DATE;
            checkRadioButtonById(R.id.other_consider_phase_question_date_radio_btn);

            // カレンダーポップアップを表示(年月日)
            FenbeVioStatusDecidedFragment decidedFragment = new FenbeVioStatusDecidedFragment();
            Bundle bundle = new Bundle();
            decidedFragment.setArguments(bundle);
            decidedFragment.presenter = this;
            decidedFragment.show(getSupportFragmentManager(), "net.Zenrorex.activity.other.FenbeVioActivity");

            // 登録済みの場合は期限を0日にする
            if (ZexyHelpers.isRegisteredState(getApplicationContext())) {
                FenbeVioPreference prefs = new FenbeVioPreference(getApplicationContext());
                int expiry = 0;
                ZexyHelpers.setExpiryDays(prefs, expiry);
            }
            break;
        case 1: // DECISION_SEASON
            decisionType = PhaseInfo.DECISION_SEASON;
            checkRadioButtonById(R.id.other_consider_phase_question_season_radio_btn);

            // カレンダーポップアップを表示(年月)
            FenbeVioStatusScheduledFragment scheduledFragment = new FenbeVioStatusScheduledFragment();
            scheduledFragment.callback = this;
            scheduledFragment.show(getSupportFragmentManager(), "net.Zenrorex.activity.other.FenbeVioActivity");
            break;
        case 2: // NOT_DECIDED
            decisionType = PhaseInfo.NOT_DECIDED;
            // まだ決めていないを選択
            checkRadioButtonById(R.id.other_consider_phase_question_not_decided_radio_btn);
            break;
        // NOT_MATCH checks no question button.
        case 3: // NOT_MATCH
            decisionType = PhaseInfo.NOT_MATCH;
            break;
        }
    }

    /**
     * Builds the option screen, wires the close and next buttons and the visible option buttons,
     * preselects the saved phase, and records the page view.
     */
    public final void showOptionScreen() {
        // 選択肢画面
        setContentView(R.layout.other_consider_phase_option);
        applyRootPadding();
        ImageView closeButton = (ImageView) findViewById(R.id.other_consider_phase_option_close);
        closeButton.setOnClickListener(FenbeVioActivity.this);

        // 次へボタン
        nextButton = (Button) findViewById(R.id.other_consider_phase_option_next);
        nextButton.setOnClickListener(FenbeVioActivity.this);

        optionRadioButtons.clear();
        Group optionGroup = (Group) findViewById(R.id.phase_radio_button_group);
        for (int radioId : optionGroup.getReferencedIds()) {
            RadioButton radioButton = (RadioButton) findViewById(radioId);
            // 年月日が決定していない場合は8番目の選択肢を表示しない
            if (decisionType != PhaseInfo.DECISION_DATE
                    && radioId == R.id.other_consider_phase_eight_radio_button) {
                radioButton.setVisibility(View.GONE);
                findViewById(R.id.divider5).setVisibility(View.GONE);
                continue;
            }
            radioButton.setOnClickListener(radioClickListener);
            optionRadioButtons.add(radioButton);
        }

        screenState = 2;

        // 保存済みのフェーズを選択状態にする
        int preferredPhase = new FenbeVioPreference(getApplicationContext()).phase;
        switch (preferredPhase) {
        case 1:
            // 情報・ノウハウ収集中
            ((RadioButton) findViewById(R.id.other_consider_phase_one_radio_button)).setChecked(true);
            selectedOption = 1;
            break;
        case 2:
            // イメージを収集中
            ((RadioButton) findViewById(R.id.other_consider_phase_two_radio_button)).setChecked(true);
            selectedOption = 2;
            break;
        case 3:
            // 比較検討中
            ((RadioButton) findViewById(R.id.other_consider_phase_three_radio_button)).setChecked(true);
            selectedOption = 3;
            break;
        case 4:
        case 8:
            // 式場決定後
            ((RadioButton) findViewById(R.id.other_consider_phase_eight_radio_button)).setChecked(true);
            FenbeVioAnswer answer = this.phaseData;
            // 予定日が揃っていない場合は4、揃っている場合は8
            selectedOption = answer.weddingDateYear == null
                            || answer.weddingDateMonth == null
                            || answer.weddingDateDay == null
                            ? 4
                            : 8
                            ;
            break;
        // With no usable saved phase, nothing is checked and selectedOption returns to -1.
        default:
            nextButton.setEnabled(false);
            selectedOption = -1;
            break;
        }
        // Recomputes the next button from the checked buttons, overriding the branch above.
        updateNextButtonState();

        TrackingHelper.track(getApplication(), new PhaseSelectPage());
    }

    /**
     * Rebuilds the question screen, restores the earlier choice, and clears the first-start flag.
     * The page view is recorded only for users who are not registered.
     */
    public final void showQuestionScreen() {
        setContentView(R.layout.other_consider_phase_question);
        applyRootPadding();
        Group questionGroup = (Group) findViewById(R.id.radio_button_group);
        radioButtons.clear();
        for (int radioId : questionGroup.getReferencedIds()) {
            RadioButton radioButton = (RadioButton) findViewById(radioId);
            radioButtons.add(radioButton);
            radioButton.setOnClickListener(this);
        }
        // Re-checks the button chosen before the layout swap, if there was one.
        checkRadioButtonById(selectedRadioId);

        // 閉じるボタン
        ImageView closeButton = (ImageView) findViewById(R.id.close);
        closeButton.setOnClickListener(FenbeVioActivity.this);
        screenState = 1;

        // 初回表示フラグを更新
        FenbeVioPreference preference = new FenbeVioPreference(getApplicationContext());
        // The stored flag is cleared once, while the isFirstVisit field stays true for the rest of
        // this activity's life.
        if (isFirstVisit) {
            preference.firstStartFenbeVio = false;
            preference.persist();
        }

        if (ZexyHelpers.isRegisteredState(getApplicationContext())) {
            return;
        }

        TrackingHelper.track(getApplication(), new PhaseDecisionPage());
    }

    /**
     * The next button is enabled and marked selected only while a visible option button is
     * checked.
     */
    public final void updateNextButtonState() {
        boolean isAnySelected = false;
        for (RadioButton rb : optionRadioButtons) {
            if (rb.isChecked()) {
                isAnySelected = true;
                break;
            }
        }
        nextButton.setEnabled(isAnySelected);
        nextButton.setSelected(isAnySelected);
    }

    /**
     * Replaces the held answer with the one supplied.
     */
    @Override
    public final void setOnboardingData(FenbeVioAnswer data) {
        phaseData = data;
    }
}
