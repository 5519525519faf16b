/*
 * Opens ProgramSelectActivity with the task count under keyTaskCount, and wraps the intent in a
 * DefaultIntentLauncher.
 */
package app.launch2;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import app.launch.ActivityLauncher;
import net.Zenrorex.activity.program.ProgramSelectActivity;
import net.Zenrorex.activity.program.ProgramTaskListActivity;

public final class ProgramSelectLauncher extends LaunchRequest {
    public final int taskCount;

    @Override
    public final Intent createIntent() {
        Intent intent = new Intent((ComponentActivity) this.activity, ProgramSelectActivity.class);
        intent.putExtra("keyTaskCount", this.taskCount);
        return intent;
    }

    @Override
    public final ActivityLauncher wrapIntent(Intent intent) {
        return new DefaultIntentLauncher(intent, (ComponentActivity) activity);
    }

    /**
     * The constructor accepts only a ProgramTaskListActivity, so this launch can start only from
     * that screen. The activity is then held as the base activity.
     */
    public ProgramSelectLauncher(ProgramTaskListActivity activity, int taskCount) {
        super(activity);
        this.taskCount = taskCount;
    }
}
