/*
 * Turns a stretch of text into a link that opens the system app-details settings page for this
 * app, and draws the link in a fixed color taken from resources.
 */
package app.opinion;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import net.Zenrorex.R;
import net.Zenrorex.activity.other.PushSettingActivity;

public final class PushSettingLinkSpan
        extends ClickableSpan {

    public final PushSettingActivity activity;

    public PushSettingLinkSpan(final PushSettingActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void onClick(View textView) {
        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The package: URI picks which app's details page the settings screen shows.
        intent.setData(Uri.parse("package:" + activity.getApplicationContext().getPackageName()));
        activity.startActivity(intent);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // Only the color is set; because super.updateDrawState is not called, ClickableSpan's
        // default link color and underline are not applied.
        ds.setColor(activity.getResources().getColor(R.color.other_push_setting_link_message));
    }
}
