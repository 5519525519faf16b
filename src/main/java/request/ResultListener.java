package request;

import android.widget.Toast;

import app.interceptor.RequestCallback;

import net.Zenrorex.debug.DebugDandoriMenuActivity;

/**
 * The outcome of a debug request, by kind. Kind 6 (the debug planning menu's task flag send):
 * the progress bar is hidden and a toast says whether the tasks were updated.
 */
public final class ResultListener implements RequestCallback {
    public final int kind;
    public final Object target;

    public ResultListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onError(int code) {
        if (kind == 6) {
            DebugDandoriMenuActivity activity = (DebugDandoriMenuActivity) target;
            activity.setProgressVisible(false);
            Toast.makeText(activity.getApplicationContext(), "Update failed (" + code + ")", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onSuccess(Object result) {
        if (kind == 6) {
            DebugDandoriMenuActivity activity = (DebugDandoriMenuActivity) target;
            activity.setProgressVisible(false);
            Toast.makeText(activity.getApplicationContext(), "Tasks updated", Toast.LENGTH_SHORT).show();
        }
    }
}
