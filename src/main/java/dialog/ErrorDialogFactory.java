package dialog;

import android.app.AlertDialog;
import android.app.Dialog;

import androidx.activity.ComponentActivity;

import app.launch2.MemberRegisterLauncher;
import net.Zenrorex.R;

/**
 * Builds the dialog of a member request's error, by kind: 2 the session has ended, and its OK
 * opens the sign-in (member registration) screen.
 */
public final class ErrorDialogFactory {
    public final ComponentActivity activity;
    public final int kind;

    public ErrorDialogFactory(ComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public Dialog create() {
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.dandori_api_error_message_token)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> new MemberRegisterLauncher(activity, 2).build().show())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
