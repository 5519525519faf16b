/*
 * Activity showing the common button template: it hooks window insets on the root view, makes
 * every child of the button row clickable, and shows one ZexyClipButton already clipped, with a
 * ResponseHandler bound to this activity as its callback.
 */
package net.Zenrorex.debug;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.core2.ActivityCallbackRef;

import app.dispatch4.ResponseHandler;

import app.helpers.WindowInsetsHelper;

import app.task.ActivityTransitions;

import net.Zenrorex.R;
import net.Zenrorex.ui.ZexyClipButton;

public class CommonButtonTemplate extends AppCompatActivity {

	@Override
	public final void onCreate(final Bundle savedInstanceState) {

		// Runs before super.onCreate, so whatever it sets is in place before the activity is
		// created.
		ActivityTransitions.apply(this);

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.common_button_template);

		final View rootLayout = this.findViewById(R.id.rootLayout);
		final ActivityCallbackRef listener = new ActivityCallbackRef(5);
		WindowInsetsHelper.apply(rootLayout, listener);

		final LinearLayout buttonLayout = this.findViewById(R.id.common_button_template_layout);
		for (int i = 0; i < buttonLayout.getChildCount(); ++i) {
			buttonLayout.getChildAt(i).setClickable(true);
		}

		final ZexyClipButton button = this.findViewById(R.id.large_clip_button);
		button.setCallBack(new ResponseHandler(this));
		button.setClipped(true);
	}
}
