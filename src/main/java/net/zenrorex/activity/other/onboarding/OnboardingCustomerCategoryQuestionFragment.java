/*
 * Asks the guest customer category question, using the GuestType passed in by the area screen.
 * onCreate reads that type from the arguments and builds a MultiCellAdapter around it with a
 * NoneOption. onViewCreated wires that adapter into the list, sets up the next button and updates
 * the progress indicator. The next button is enabled only while the adapter's selection is not a
 * NoneOption. onResume reports a GuestCountPage view when both the activity and the category are
 * present. Because onViewCreated uses categoryAdapter and category without checks, this screen
 * relies on being given arguments.
 */
package net.Zenrorex.activity.other.onboarding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.ActivityHolder;
import app.clicks2.MultiCellAdapter;
import app.clicks2.SwitchingClickListener;
import app.onboarding2.GuestType;
import app.onboarding2.NoneOption;
import app.analytics.pages.GuestCountPage;
import scroll.RecyclerScrollListener;

import schedule.ScheduleListener;

import net.Zenrorex.R;
import net.Zenrorex.activity.other.OnboardingActivity;
import net.Zenrorex.sc.TrackingHelper;

public final class OnboardingCustomerCategoryQuestionFragment extends OnboardingFragment {
	public final RecyclerScrollListener recyclerState = new RecyclerScrollListener(17);
	/**
	 * Taken from the host in onAttach and cleared in onDetach.
	 */
	public ScheduleListener listener;
	public View nextButton;
	public GuestType category;
	public MultiCellAdapter categoryAdapter;

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof ScheduleListener) {
			listener = (ScheduleListener) context;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if(bundle != null){
			category = (GuestType) bundle.getSerializable(GuestType.class.getName());
			// The adapter exists only when arguments were supplied. Its NoneOption is what
			// onViewCreated tests against.
			categoryAdapter = new MultiCellAdapter(category, new NoneOption());
		}
	}

	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.onboarding_customer_category_question, container, false);
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public final void onResume() {
		super.onResume();
		// This reads the activity field set by the base class onAttach.
		Activity activity = this.activity;
		if (activity != null && category != null) {
			// SiteCatalyst onboarding
			TrackingHelper.track(activity.getApplication(), new GuestCountPage(this.activity.getApplicationContext(), category));
		}
	}

	@Override
	public final void onViewCreated(View view , Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// ボタン作成
		nextButton = view.findViewById(R.id.onboarding_customer_category_question_next);
		nextButton.setOnClickListener(new SwitchingClickListener(1, this));

		// 画面タイトルの作成
		final TextView title = view.findViewById(R.id.onboarding_customer_category_question_title);
		// The guest title is always used, whatever the category.
		title.setText(R.string.onboarding_customer_category_question_guest_title);

		// recyclerView作成
		categoryAdapter.host = new ActivityHolder(24, this);
		// 「なし」以外が選択済みなら次へを有効にする
		boolean selected = !(categoryAdapter.selected instanceof NoneOption);
		// Enabled and selected always change together. For example, a NoneOption selection leaves
		// the button both disabled and unselected.
		nextButton.setEnabled(selected);
		nextButton.setSelected(selected);

		RecyclerView myRecyclerView = view.findViewById(R.id.recyclerView_customer_category_question_recycler_view);
		myRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		myRecyclerView.setAdapter(categoryAdapter);

		// The progress step is the category's guestCode itself, not a value run through
		// ParamUtils.toProgressIndex as on other screens.
		if (progressListener != null) {
			((OnboardingActivity) progressListener).updateIndicator(
				category.guestCode, R.drawable.onboarding_indicator_progress);
		}
	}
}
