/*
 * Base for launch requests whose subclass builds the intent. createIntent adds a flag when the
 * launching activity is a HallDetailTabBaseActivity, and wrapIntent hands the intent to a
 * DefaultIntentLauncher for every kind.
 */
package app.launch2;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import app.launch.ActivityLauncher;
import net.Zenrorex.activity.hall.HallDetailTabBaseActivity;

public abstract class BaseIntentLauncher extends LaunchRequest {
    public final int kind;

    public abstract Intent createBaseIntent();

    public BaseIntentLauncher(ComponentActivity activity, int kind) {
        super(activity);
        this.kind = kind;
    }

    @Override
    public Intent createIntent() {
        Intent intent = this.createBaseIntent();
        // When the activity is of any other type, the intent built by the subclass goes out
        // unchanged.
        if ((ComponentActivity) this.activity instanceof HallDetailTabBaseActivity) {
            intent.putExtra("IsStartForClientActivity", true);
        }

        return intent;
    }

    @Override
    public ActivityLauncher wrapIntent(Intent intent) {
        switch (this.kind) {
            case 1:
                return new DefaultIntentLauncher(intent, (ComponentActivity) activity);
            default:
                return new DefaultIntentLauncher(intent, (ComponentActivity) activity);
        }
    }
}
