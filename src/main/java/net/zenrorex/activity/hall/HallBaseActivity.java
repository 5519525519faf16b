/*
 * Base for hall screens. It marks footer menu 2 as current on every base view it creates or
 * attaches, and answers any request error status by showing the network error.
 */
package net.Zenrorex.activity.hall;

import android.view.View;
import android.widget.RelativeLayout;

import app.ui2.ZexyBaseView;
import app.search4.BaseActivityController;
import net.Zenrorex.activity.BaseActivity;
import widget.BaseContentView;

public abstract class HallBaseActivity extends BaseActivity {

	@Override
	public ZexyBaseView createBaseView(int tabCurrent) {
		ZexyBaseView v = super.createBaseView(tabCurrent);

		// Hall screens always highlight footer menu 2, whatever the superclass chose.
		v.setCurrentMenuId(2);

		return v;
	}

	/** The base view with the layout as its content, as the older search top takes it. */
	public final BaseContentView setBaseContentView(int layoutResId) {
		// This goes through the overriding createBaseView above, so the wrapped view also has menu
		// 2 selected.
		return new BaseContentView(createBaseView(layoutResId));
	}

	public final ZexyBaseView attachHallContent(View userLayout) {

		// Wraps userLayout in a new base view and installs it as the content view
		BaseActivityController helper = controller;
		BaseActivity activity = helper.activity;
		ZexyBaseView view = new ZexyBaseView(activity);
		activity.setContentView(view);
		view.userView = userLayout;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		view.userLayout.addView(userLayout, params);
		helper.baseView = view;
		view.setOnZexyBaseViewFooterClickListener(helper.footerClickListener);
		// A valid footer index passed in the intent is applied here, but menu 2 replaces it before
		// returning.
		int selectedTab = helper.activity.getIntent().getIntExtra("BASE_SELECTED_TAB", -1);
		if (ZexyBaseView.isFooterIndex(selectedTab)) {
			helper.baseView.setCurrentMenuId(selectedTab);
		}
		// The activity's own baseView is pointed at the controller's new view before the toolbar
		// and registration calls that follow.
		this.baseView = helper.baseView;
		initToolbarFromBaseView();
		registerBaseView(this.baseView);

		ZexyBaseView result = this.baseView;
		result.setCurrentMenuId(2);

		return result;
	}

	@Override
	public void onError(int statusCode) {
		showNetworkError();
	}

}
