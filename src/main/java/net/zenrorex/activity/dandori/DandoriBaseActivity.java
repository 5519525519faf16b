/*
 * Base for the task-list screens: it keeps a DisplaySettings snapshot in the public state field,
 * rebuilt from the base context on create, on resume and after each returned activity result, so
 * subclasses always read the stored settings as they are now. On each resume it also checks member
 * registration and, when absent, starts the guide screen in a new task that clears the current
 * one.
 */
package net.Zenrorex.activity.dandori;

import android.content.Intent;
import android.os.Bundle;

import app.core.prefs.DisplaySettings;
import app.core.prefs.SettingsStore;
import app.ui2.ZexyBaseView;

import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.activity.guide.GuidePhaseActivity;

public abstract class DandoriBaseActivity extends BaseActivity {
	public DisplaySettings state;

	/**
	 * Builds the base view and marks menu entry 4 as current; DandoriListActivity calls it again
	 * on the returned view.
	 */
	public ZexyBaseView setContentLayout(final int resourceId) {
		final ZexyBaseView content = super.createBaseView(resourceId);
		content.setCurrentMenuId(4);
		return content;
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		this.state = new DisplaySettings(this.getBaseContext());
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.state = new DisplaySettings(this.getBaseContext());
	}

	@Override
	public void onResume() {
		super.onResume();
		this.state = new DisplaySettings(this.getBaseContext());
		// 会員登録が済んでいなければガイド画面を開き直す
		final SettingsStore settingsStore = new SettingsStore(getBaseContext());
		if (!settingsStore.isMemberRegistered()) {
			Intent preparationActivity = new Intent(this, GuidePhaseActivity.class);
			preparationActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(preparationActivity);
		}
	}
}
