package app.home.wedding;

import android.content.DialogInterface;
import android.webkit.JsResult;

import android.app.Activity;

/**
 * Mode 0 cancels and mode 1 confirms the JsResult held in target, then dismisses the dialog. Any
 * other mode expects an activity (the scanner's) and finishes it. target must match the mode or the cast
 * fails.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final Object target;
    public final int mode;

    public DialogCancelListener(int mode, Object obj) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (mode) {
            case 0:
                ((JsResult) target).cancel();
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            case 1:
                ((JsResult) target).confirm();
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            default:
                ((Activity) target).finish();
                return;
        }
    }
}
