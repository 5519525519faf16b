/*
 * Settings screen with three push switches. onCreate loads the stored values into them and shows a
 * note with a tappable span. Each toggle writes all three flags back to PushSettingPreference and
 * tracks the change. The values are re-read through CommonUtil.getPushSettings before each write,
 * so the saved set is the stored one with only the toggled flag changed.
 */
package net.Zenrorex.activity.other;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.CompoundButton;
import android.widget.Switch;

import app.opinion.PushSettingLinkSpan;

import app.util2.CommonUtil;

import net.Zenrorex.R;
import net.Zenrorex.dto.other.PushSettingDto;
import net.Zenrorex.preference.PushSettingPreference;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.other.OtherPushNotificationSettingsEvent;
import net.Zenrorex.sc.dto.def.other.OtherPushSettingSwitch;
import net.Zenrorex.ui.EllipsizingNewDesignTextView;

public class PushSettingActivity extends OtherBaseActivity implements CompoundButton.OnCheckedChangeListener {

	public EllipsizingNewDesignTextView noteTextView;
	public Switch articleOther;
	public Switch articlePickup;
	public Switch bridalFair;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.createBaseView(R.layout.other_push_setting);
		this.setTitle(R.string.push_settings_screen_title);

		this.noteTextView = (EllipsizingNewDesignTextView) this.findViewById(R.id.message_setting_notification);
		this.articlePickup = (Switch) this.findViewById(R.id.push_setting_article_pickup_switch);
		this.articleOther = (Switch) this.findViewById(R.id.push_setting_article_other_switch);
		this.bridalFair = (Switch) this.findViewById(R.id.push_setting_bridalfair_switch);
		Switch[] switches = new Switch[] { this.articlePickup, this.articleOther, this.bridalFair };

		PushSettingDto pushSettingDto = CommonUtil.getPushSettings(this);

		this.articlePickup.setChecked(pushSettingDto.pushRemoteNewArticlePickup);
		this.articleOther.setChecked(pushSettingDto.pushRemoteNewArticleOther);
		this.bridalFair.setChecked(pushSettingDto.pushNotificationRemoteBridalFair);

		// Listeners are attached after the initial setChecked calls, so loading the stored values
		// does not trigger onCheckedChanged with its save and tracking.
		for (Switch s : switches) {
			s.setOnCheckedChangeListener(this);
		}

		String noteString = this.getResources().getString(R.string.push_settings_note_message);
		SpannableString spannableNote = new SpannableString(noteString);
		// The link covers characters 56 to 62 of the note, since setSpan's end is exclusive; the
		// note string must therefore be at least 63 characters long, or setSpan throws.
		spannableNote.setSpan(new PushSettingLinkSpan(this), 56, 63, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		this.noteTextView.setText(spannableNote);
		// LinkMovementMethod makes the TextView deliver taps on the span to it; without it the
		// span would not respond.
		this.noteTextView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		PushSettingDto pushSettingDto = CommonUtil.getPushSettings(this);

		switch (buttonView.getId()) {
			case R.id.push_setting_article_pickup_switch:
				pushSettingDto.pushRemoteNewArticlePickup = isChecked;
				break;

			case R.id.push_setting_article_other_switch:
				pushSettingDto.pushRemoteNewArticleOther = isChecked;
				break;

			case R.id.push_setting_bridalfair_switch:
				pushSettingDto.pushNotificationRemoteBridalFair = isChecked;
				break;

			// An unknown id changes no flag, but the current values are still saved and the change
			// is still tracked.
			default:
				// nothing to do
				break;
		}
		PushSettingPreference prefs = new PushSettingPreference(this.getApplicationContext());
		prefs.pushNewArticlePickup = pushSettingDto.pushRemoteNewArticlePickup;
		prefs.pushNewArticleOther = pushSettingDto.pushRemoteNewArticleOther;
		prefs.pushBridalFair = pushSettingDto.pushNotificationRemoteBridalFair;
		prefs.save();

		// Tracked on every toggle with the switch's view id and its new state, after the save.
		TrackingHelper.track(this.getApplication(), new OtherPushSettingSwitch(buttonView.getId(), isChecked));
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Counted each time the screen comes to the foreground, not only when it is created.
		TrackingHelper.track(this.getApplication(), new OtherPushNotificationSettingsEvent());
	}

}
