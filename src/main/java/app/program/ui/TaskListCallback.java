/*
 * Serves a task list screen in two roles. As an activity result callback, it reloads the tasks
 * when a launched screen returns RESULT_OK. As a window insets listener, it turns the insets into
 * view padding and stores them on the activity in contentPadding.
 */
package app.program.ui;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import net.Zenrorex.activity.program.ProgramTaskListActivity;

public final class TaskListCallback implements ActivityResultCallback, OnApplyWindowInsetsListener {
    public final int index;
    public final ProgramTaskListActivity activity;

    public TaskListCallback(ProgramTaskListActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        int index = this.index;
        ProgramTaskListActivity listActivity = this.activity;
        // index only selects a branch, and index 0 runs the same reload check as every other
        // index, so both registrations behave alike.
        switch (index) {
            case 0:
                // Reloads only on RESULT_OK; any other result leaves the list as it is.
                if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
                    listActivity.loadTasks();
                    return;
                }
                return;
            default:
                if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
                    listActivity.loadTasks();
                    return;
                }
                return;
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat __windowInsets) {
        int i = ProgramTaskListActivity.INITIAL_VALUE;
        // The mask 519 selects which inset types are combined into one Insets. The activity keeps
        // that same object in contentPadding, and the view gets its four sides as padding.
        Insets insets = __windowInsets.getInsets(519);
        ProgramTaskListActivity programTaskListActivity = this.activity;
        programTaskListActivity.contentPadding = insets;
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // The incoming insets are not passed on; CONSUMED is returned instead.
        return WindowInsetsCompat.CONSUMED;
    }
}
