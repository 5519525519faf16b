/*
 * Base class for the onboarding screens. onAttach keeps the host as progressListener when it
 * implements OnboardingHost, and as activity when it is an OnboardingActivity. replaceFragment
 * swaps the current screen in frame_layout_container and adds the change to the back stack under
 * the new screen's class name, so Back returns to the previous step.
 */
package net.Zenrorex.activity.other.onboarding;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.onboarding2.OnboardingHost;

import net.Zenrorex.R;
import net.Zenrorex.activity.other.OnboardingActivity;
import net.Zenrorex.dto.hall.HanDto;

public class OnboardingFragment extends Fragment {

	/**
	 * Region DTO. Subclasses fill it from their arguments.
	 */
	public HanDto han;
	public OnboardingHost progressListener;
	public OnboardingActivity activity;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnboardingHost) {
			progressListener = (OnboardingHost) context;
		}
		if (context instanceof OnboardingActivity) {
			activity = (OnboardingActivity) context;
		}
	}

	/** The host screen under its own type, for screens that read its answers. */
	public final OnboardingActivity getOnboardingActivity() {
		return activity;
	}

	public final void replaceFragment(OnboardingFragment newFragment) {
		// Uses the field set in onAttach, so this may only be called while attached to an
		// OnboardingActivity.
		FragmentManager manager = activity.getSupportFragmentManager();
		if (manager != null) {
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.replace(R.id.frame_layout_container, newFragment, null);
			transaction.addToBackStack(newFragment.getClass().getName());
			transaction.commit();
		}
	}
}
