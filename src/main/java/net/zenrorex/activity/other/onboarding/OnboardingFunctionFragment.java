/*
 * Feature introduction screen at the start of onboarding. It enlarges chosen characters in the
 * introduction texts, and its next button moves on to the region selection screen. A back-press
 * callback is registered against this fragment in onCreate. onResume marks progress step 1 with
 * the "done" drawable and reports a TutorialPage view.
 */
package net.Zenrorex.activity.other.onboarding;

import app.action.ActivityActionTask;
import app.analytics.pages.TutorialPage;
import app.util3.AppUtils2;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.Zenrorex.R;
import net.Zenrorex.activity.other.OnboardingActivity;
import net.Zenrorex.sc.TrackingHelper;

import params.ParamUtils;

public class OnboardingFunctionFragment extends OnboardingFragment implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.onboarding_function_next_btn:
				// The new screen goes on the back stack, so Back returns here.
				replaceFragment(new OnboardingAreaHanFragment());
				break;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Passing this fragment as the lifecycle owner ties the callback to the fragment's
		// lifecycle, so it is removed when the fragment is destroyed.
		requireActivity().getOnBackPressedDispatcher().addCallback(this, new ActivityActionTask(26, this));
	}

	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.onboarding_function, container, false);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// This screen uses the "done" drawable, while later screens use the "progress" one.
		if (progressListener != null) {
			// プログレスバーを①セットに変更
			((OnboardingActivity) progressListener).updateIndicator(
				ParamUtils.toProgressIndex(1), R.drawable.onboarding_indicator_done);
		}

		// SiteCatalyst パラメータセット
		TrackingHelper.track(activity.getApplication(), new TutorialPage());
	}

	@Override
	public final void onViewCreated(View view , Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		View next = view.findViewById(R.id.onboarding_function_next_btn);
		next.setOnClickListener(this);

		String onboardingFunctionIntroduction1 = getString(R.string.onboarding_phase_function_introduction1);
		SpannableString html1 = new SpannableString(onboardingFunctionIntroduction1);
		// Each span covers exactly one character, from start to end exclusive, so range 2..3
		// resizes only the character at index 2. The string must be at least 3 characters long, or
		// setSpan throws.
		html1.setSpan(new AbsoluteSizeSpan(AppUtils2.spToPx(activity)),2,3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		TextView introduction1 = view.findViewById(R.id.function_introduction1);
		introduction1.setText(html1);

		String onboardingFunctionIntroduction2 = getString(R.string.onboarding_phase_function_introduction2);
		SpannableString html2 = new SpannableString(onboardingFunctionIntroduction2);
		html2.setSpan(new AbsoluteSizeSpan(AppUtils2.spToPx(activity)),2,3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Spans at indexes 7 and 11 require the second string to have at least 12 characters.
		html2.setSpan(new AbsoluteSizeSpan(AppUtils2.spToPx(activity)),7,8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		html2.setSpan(new AbsoluteSizeSpan(AppUtils2.spToPx(activity)),11,12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		TextView introduction2 = view.findViewById(R.id.function_introduction2);
		introduction2.setText(html2);

		String onboardingFunctionIntroduction4 = getString(R.string.onboarding_phase_function_introduction4);
		SpannableString html4 = new SpannableString(onboardingFunctionIntroduction4);
		// Spans at indexes 11 and 16 require this string to have at least 17 characters.
		html4.setSpan(new AbsoluteSizeSpan(AppUtils2.spToPx(activity)),11,12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		html4.setSpan(new AbsoluteSizeSpan(AppUtils2.spToPx(activity)),16,17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		TextView introduction4 = view.findViewById(R.id.function_introduction4);
		introduction4.setText(html4);
	}
}
