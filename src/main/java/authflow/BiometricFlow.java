package authflow;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import account.AccountAuthTask;
import app.dispatch4.ResponseHandler;

/**
 * The sign-on task behind the biometric prompt (mode 0, host is the activity) and the screen-lock
 * confirmation (mode 1, host is a ResponseHandler holding the activity). A null host marks the
 * flow as finished.
 */
public final class BiometricFlow extends AccountAuthTask {
    public final int mode;
    /** Mode 0: the prompt's CancellationSignal; mode 1: the screen-lock activity. */
    public Object attachment;
    public Object host;

    public BiometricFlow(AppCompatActivity activity, int mode) {
        super(activity);
        this.mode = mode;
    }

    private Activity hostActivity() {
        return mode == 0 ? (Activity) host : (Activity) ((ResponseHandler) host).target;
    }

    @Override
    public void finishFlow() {
        hostActivity().finish();
    }

    @Override
    public String getErrorPrefix() {
        return mode == 0 ? "[Biometric] " : "[ScreenLock] ";
    }

    @Override
    public boolean isFinished() {
        return host == null || hostActivity() == null;
    }
}
