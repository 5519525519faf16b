/*
 * Drives the periodic questionnaire screen through its views and checks three things: its
 * screenState, the phase stored in FenbeVioPreference, and the wedding date it parses from an
 * answer. Each test builds a fresh FenbeVioActivity and touches views by id, so the order of the
 * touches matters. The "not decided" answer moves the screen to state 2, where the phase options
 * and their next and close buttons are. The date test also calls onAnswerSubmitted directly with
 * the answer text.
 */
package net.Zenrorex.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import java.time.LocalDate;
import java.util.List;


import net.Zenrorex.R;
import net.Zenrorex.preference.FenbeVioPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.JobRun;
import standin.StartApp;

/** J1: the periodic questionnaire, as the home screen opens it when it is due. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class FenbeVioActivityTest {

    @Test
    public void theChosenPhaseIsRegisteredAndKept() throws Exception {
        FenbeVioActivity activity = Robolectric.buildActivity(FenbeVioActivity.class).setup().get();
        JobRun.touch(activity.findViewById(R.id.other_consider_phase_question_not_decided_radio_btn));
        // Answering "not decided" on the question screen takes the activity from the question to
        // the options step, state 2.
        assertEquals(2, activity.screenState);

        JobRun.touch(activity.findViewById(R.id.other_consider_phase_three_radio_button));
        JobRun.touch(activity.findViewById(R.id.other_consider_phase_option_next));
        // State 4, the completion step, is reached only after the chosen phase is handled, so the
        // test waits for it before asserting anything.
        JobRun.waitFor(() -> activity.screenState == 4);

        assertEquals(4, activity.screenState);
        // A fresh FenbeVioPreference reads the phase back from storage, so 3 proves the third
        // option was persisted and not only held by the activity.
        assertEquals(3, new FenbeVioPreference(RuntimeEnvironment.getApplication()).phase);
        JobRun.touch(activity.findViewById(R.id.other_consider_phase_complete_close_icon));
        assertTrue(activity.isFinishing());
    }

    /** The question's and the options' 閉じる end the questionnaire. */
    @Test
    public void eachCloseEndsTheQuestionnaire() throws Exception {
        FenbeVioActivity question = Robolectric.buildActivity(FenbeVioActivity.class).setup().get();
        // The question screen's close, touched before any answer, finishes the activity at once.
        JobRun.touch(question.findViewById(R.id.close));
        assertTrue(question.isFinishing());
        FenbeVioActivity options = Robolectric.buildActivity(FenbeVioActivity.class).setup().get();
        JobRun.notice();
        JobRun.touch(options.findViewById(R.id.other_consider_phase_question_not_decided_radio_btn));
        JobRun.touch(options.findViewById(R.id.other_consider_phase_option_close));
        assertTrue(options.isFinishing());
    }

    @Test
    public void aSeasonAnswerKeepsTheMonthsLastDayAndAnOtherAnswerClearsTheDate() throws Exception {
        FenbeVioActivity activity = Robolectric.buildActivity(FenbeVioActivity.class).setup().get();
        // The season dialog's 決定 takes the season it shows (six months ahead).
        JobRun.touch(activity.findViewById(R.id.other_consider_phase_question_season_radio_btn));
        // The season dialog is found by a fragment tag equal to FenbeVioActivity's class name, and
        // its ok button must carry the single text 決定.
        Dialog season = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(FenbeVioActivity.class.getName())).getDialog();
        assertEquals(List.of("決定"), JobRun.texts(season.findViewById(R.id.ok)));
        JobRun.touch(season.findViewById(R.id.ok));
        assertFalse(season.isShowing());
        // Only the year is compared, because six months ahead can fall in the next year: a run in
        // September expects next year's value.
        assertEquals(String.valueOf(LocalDate.now().plusMonths(6).getYear()), activity.phaseData.weddingDateYear);

        activity.onAnswerSubmitted(activity, "2027年2月頃");
        // An answer of February 2027 gives that month's last day: February 2027 has 28 days, so
        // the activity's fields read 2027/2/28.
        assertEquals("2027/2/28", activity.year + "/" + activity.month + "/" + activity.day);
        // phaseData keeps the month zero-padded as "02" and leaves its day null, unlike the
        // activity's own fields.
        assertEquals("2027-02-null", activity.phaseData.weddingDateYear + "-" + activity.phaseData.weddingDateMonth + "-" + activity.phaseData.weddingDateDay);
        assertEquals(2, activity.screenState);

        // An empty answer clears the year both on the activity and in phaseData.
        activity.onAnswerSubmitted(activity, "");
        assertEquals(null, activity.year);
        assertEquals(null, activity.phaseData.weddingDateYear);
    }
}
