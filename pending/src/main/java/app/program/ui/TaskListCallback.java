package app.program.ui;

import android.view.View;

import androidx.activity.result.ActivityResult;

import d.a_2;

import app.helpers.t1_2;
import app.helpers.x_2;

import net.Zenrorex.activity.program.ProgramTaskListActivity;

public final class TaskListCallback implements a_2, x_2 {
    public final int index;
    public final ProgramTaskListActivity activity;

    public TaskListCallback(ProgramTaskListActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void c(Object result) {
        int index = this.index;
        ProgramTaskListActivity listActivity = this.activity;
        switch (index) {
            case 0:
                int i = ProgramTaskListActivity.INITIAL_VALUE;
                // Reloads only on -1 (RESULT_OK); any other result leaves the list as it is.
                if (((ActivityResult) result).a == -1) {
                    listActivity.loadTasks();
                    return;
                }
                return;
            default:
                int i2 = ProgramTaskListActivity.INITIAL_VALUE;
                if (((ActivityResult) result).a == -1) {
                    listActivity.loadTasks();
                    return;
                }
                return;
        }
    }

    @Override
    public final t1_2 onApplyWindowInsets(View view, t1_2 __windowInsets) {
        int i = ProgramTaskListActivity.INITIAL_VALUE;
        // The insets for mask 519 become the view padding and are also stored on the activity.
        c0.b_2 insets = __windowInsets.a.f(519);
        ProgramTaskListActivity programTaskListActivity = this.activity;
        programTaskListActivity.contentPadding = insets;
        view.setPadding(insets.a, insets.b, insets.c, insets.d);
        // The incoming insets are not passed on; the static t1_2.b is returned instead.
        return t1_2.b;
    }
}
