/*
 * Shows one five-point rating question per fragment instance and steps through eight questions in
 * a fixed order: elegant, small, nature, traditional, happy, simple, princess, surprise. Answers
 * are stored in the host activity's answersDto, so each new instance can pre-check an earlier
 * answer for its question. newInstanceWithAnswer stores the current answer, pushes the updated
 * FenbeVioAnswer to the listener, and returns an instance set to the next question. The "not
 * decided" link, visible only on the first question, clears every stored answer and jumps to the
 * status screen. Taps on the rating buttons go to answerClickListener.
 */
package net.Zenrorex.activity.other.onboarding;

import app.clicks.ClickDispatcher;
import app.fenbevio.FenbeVioAnswer;
import app.onboarding2.QuestionStyle;
import pages.NotDecidedPage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import schedule.ScheduleListener;

import java.util.HashMap;
import java.util.Map;

import net.Zenrorex.R;
import net.Zenrorex.activity.other.OnboardingActivity;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.dto.onboarding.FiveGradeEvaluationAnswersDto;
import net.Zenrorex.sc.TrackingHelper;

import params.ParamUtils;

/**
 * 5段階評価の質問を1問ずつ表示するフラグメント
 * 質問ごとに新しいインスタンスを作成して遷移する
 */
public class OnboardingFiveGradeEvaluationFragment extends OnboardingFragment implements View.OnClickListener {
	// 回答ボタン共通のクリックリスナー
	public final ClickDispatcher answerClickListener = new ClickDispatcher(26, this);
	/**
	 * Set directly on the instance, not stored in the arguments, so a newly constructed instance
	 * starts at ELEGANT_QUESTION.
	 */
	public QuestionStyle question = QuestionStyle.ELEGANT_QUESTION;
	/**
	 * Set in onAttach and cleared in onDetach. newInstanceWithAnswer uses the current instance's
	 * listener.
	 */
	public ScheduleListener listener;

	// 回答を保存し、次の質問のフラグメントを返す
	public static OnboardingFiveGradeEvaluationFragment newInstanceWithAnswer(OnboardingFiveGradeEvaluationFragment instance, QuestionStyle question, String answers) {
		// The region is copied into the next instance's arguments, so every question screen
		// carries it.
		HanDto hanDto = instance.han;
		OnboardingFiveGradeEvaluationFragment nextInstance = new OnboardingFiveGradeEvaluationFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable(HanDto.class.getName(), hanDto);
		nextInstance.setArguments(bundle);
		// The current question chooses which field gets the answer and what the next question is.
		// For example, answering TRADITIONAL_QUESTION with "4" stores traditionalAns = "4", and
		// the next instance shows HAPPY_QUESTION.
		switch (question) {
			case ELEGANT_QUESTION:
				instance.activity.answersDto.elegantAns = answers;
				nextInstance.question = QuestionStyle.SMALL_QUESTION;
				break;
			case SMALL_QUESTION:
				instance.activity.answersDto.smallAns = answers;
				nextInstance.question = QuestionStyle.NATURE_QUESTION;
				break;
			case NATURE_QUESTION:
				instance.activity.answersDto.natureAns = answers;
				nextInstance.question = QuestionStyle.TRADITIONAL_QUESTION;
				break;
			case TRADITIONAL_QUESTION:
				instance.activity.answersDto.traditionalAns = answers;
				nextInstance.question = QuestionStyle.HAPPY_QUESTION;
				break;
			case HAPPY_QUESTION:
				instance.activity.answersDto.happyAns = answers;
				nextInstance.question = QuestionStyle.SIMPLE_QUESTION;
				break;
			case SIMPLE_QUESTION:
				instance.activity.answersDto.simpleAns = answers;
				nextInstance.question = QuestionStyle.PRINCESS_QUESTION;
				break;
			case PRINCESS_QUESTION:
				instance.activity.answersDto.princessAns = answers;
				nextInstance.question = QuestionStyle.SURPRISE_QUESTION;
				break;
			// SURPRISE_QUESTION stores its answer but sets no next question, so the returned
			// instance keeps the default, ELEGANT_QUESTION.
			case SURPRISE_QUESTION:
				instance.activity.answersDto.surpriseAns = answers;
				break;
			default:
				break;
		}

		OnboardingActivity activity = instance.activity;
		FenbeVioAnswer fenbeVioAnswer = activity.onboardingData;
		// The whole answers DTO, not only the latest answer, is attached before being handed to
		// the listener.
		fenbeVioAnswer.fiveGradeEvaluationAnswers = activity.answersDto;
		instance.listener.setOnboardingData(fenbeVioAnswer);

		return nextInstance;
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof ScheduleListener) {
			listener = (ScheduleListener) context;
		}

	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			// Only the "not decided" link is handled here. Rating buttons use answerClickListener
			// instead.
			case R.id.onboarding_five_grade_evaluation_not_decided:
				// SiteCatalyst onboarding
				TrackingHelper.track(activity.getApplication(), new NotDecidedPage());

				// ラジオボタンのチェックを消す
				RadioGroup radioGroup = getView().findViewById(R.id.onboarding_five_grade_evaluation_ans_btn_group);
				// Clearing the group first stops a checked button from showing during the
				// transition.
				radioGroup.clearCheck();

				// 保存された回答をnullにする
				FiveGradeEvaluationAnswersDto answersDto = activity.answersDto;
				// All eight answers are cleared, not only the current question's.
				answersDto.elegantAns = null;
				answersDto.smallAns = null;
				answersDto.natureAns = null;
				answersDto.traditionalAns = null;
				answersDto.happyAns = null;
				answersDto.simpleAns = null;
				answersDto.princessAns = null;
				answersDto.surpriseAns = null;

				// ステータス画面へ遷移する
				replaceFragment(new OnboardingStatusFragment());
				break;
			default:
				break;
		}
	}

	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.onboarding_five_grade_evaluation, container, false);
		return view;
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public final void onViewCreated(View view , Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Maps each answer string to its radio button id. "5" is put directly, and the other
		// entries go in through ParamUtils.putPair. The same map is used to attach listeners and
		// to restore a saved answer.
		final HashMap<String, Integer> scaleHash = new HashMap<>();
		ParamUtils.putPair(R.id.questionAns1, scaleHash, "1", R.id.questionAns2, "2");
		ParamUtils.putPair(R.id.questionAns3, scaleHash, "3", R.id.questionAns4, "4");
		scaleHash.put("5", R.id.questionAns5);
		// Every mapped button shares the single answerClickListener.
		for (Map.Entry<String, Integer> entry : scaleHash.entrySet()) {
			final View anslink = view.findViewById(entry.getValue());
			anslink.setOnClickListener(answerClickListener);
		}

		Bundle bundle = getArguments();
		if (bundle != null) {
			// The region is read under the same key that newInstanceWithAnswer writes.
			han = bundle.getParcelable(HanDto.class.getName());
		}

		ImageView image = view.findViewById(R.id.onboarding_five_grade_evaluation_image);
		TextView title = view.findViewById(R.id.onboarding_five_grade_evaluation_title);
		RadioGroup radioGroup = view.findViewById(R.id.onboarding_five_grade_evaluation_ans_btn_group);
		TextView currentQuestion = view.findViewById(R.id.onboarding_five_grade_evaluation_current_question);

		String ans = null;
		int point = 0;
		View notDecided = view.findViewById(R.id.onboarding_five_grade_evaluation_not_decided);
		notDecided.setOnClickListener(this);
		// Hidden by default. Only the ELEGANT_QUESTION case shows it again.
		notDecided.setVisibility(View.GONE);
		// Each question sets its image, title and progress label, a progress index of 5 through 12
		// in question order, and its stored answer.
		switch (question) {
			case ELEGANT_QUESTION:
				image.setImageResource(R.drawable.onboard_elegant_question);
				title.setText(R.string.onboarding_phase_evaluate_question_elegant_title);
				currentQuestion.setText(R.string.onboarding_phase_question_progress_elegant);
				point = ParamUtils.toProgressIndex(5);
				ans = activity.answersDto.elegantAns;
				notDecided.setVisibility(View.VISIBLE);
				break;
			case SMALL_QUESTION:
				image.setImageResource(R.drawable.onboard_small_question);
				title.setText(R.string.onboarding_phase_evaluate_question_small_title);
				currentQuestion.setText(R.string.onboarding_phase_question_progress_small);
				point = ParamUtils.toProgressIndex(6);
				ans = activity.answersDto.smallAns;
				break;
			case NATURE_QUESTION:
				image.setImageResource(R.drawable.onboard_nature_question);
				title.setText(R.string.onboarding_phase_evaluate_question_nature_title);
				currentQuestion.setText(R.string.onboarding_phase_question_progress_nature);
				point = ParamUtils.toProgressIndex(7);
				ans = activity.answersDto.natureAns;
				break;
			case TRADITIONAL_QUESTION:
				image.setImageResource(R.drawable.onboard_traditional_question);
				title.setText(R.string.onboarding_phase_evaluate_question_traditional_title);
				currentQuestion.setText(R.string.onboarding_phase_question_progress_traditional);
				point = ParamUtils.toProgressIndex(8);
				ans = activity.answersDto.traditionalAns;
				break;
			case HAPPY_QUESTION:
				image.setImageResource(R.drawable.onboard_happy_question);
				title.setText(R.string.onboarding_phase_evaluate_question_happy_title);
				currentQuestion.setText(R.string.onboarding_phase_question_progress_happy);
				point = ParamUtils.toProgressIndex(9);
				ans = activity.answersDto.happyAns;
				break;
			case SIMPLE_QUESTION:
				image.setImageResource(R.drawable.onboarding_question_simple);
				title.setText(R.string.onboarding_phase_evaluate_question_simple_title);
				currentQuestion.setText(R.string.onboarding_phase_question_progress_simple);
				point = ParamUtils.toProgressIndex(10);
				ans = activity.answersDto.simpleAns;
				break;
			case PRINCESS_QUESTION:
				image.setImageResource(R.drawable.onboarding_question_princess);
				title.setText(R.string.onboarding_phase_evaluate_question_princess_title);
				currentQuestion.setText(R.string.onboarding_phase_question_progress_princess);
				point = ParamUtils.toProgressIndex(11);
				ans = activity.answersDto.princessAns;
				break;
			case SURPRISE_QUESTION:
				image.setImageResource(R.drawable.onboarding_question_surprise);
				title.setText(R.string.onboarding_phase_evaluate_question_surprise_title);
				currentQuestion.setText(R.string.onboarding_phase_question_progress_surprise);
				point = ParamUtils.toProgressIndex(12);
				ans = activity.answersDto.surpriseAns;
				break;
			default:
				break;
		}

		// プログレスバーを質問の進捗に合わせて更新
		if (progressListener != null) {
			((OnboardingActivity) progressListener).updateIndicator(
				point, R.drawable.onboarding_indicator_progress);
		}

		// A null answer means the question has no answer yet. A stored answer must be a key in
		// scaleHash, because get's result is unboxed to an int for check.
		if (ans != null) {
			radioGroup.check(scaleHash.get(ans));
		}

	}
}
