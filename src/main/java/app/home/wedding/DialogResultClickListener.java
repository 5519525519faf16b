/*
 * Dialog button listener that settles the held JsResult according to mode, then dismisses the
 * dialog.
 */
package app.home.wedding;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class DialogResultClickListener implements DialogInterface.OnClickListener {
    public final JsResult result;
    public final int mode;

    public DialogResultClickListener(JsResult jsResult, int mode) {
        this.mode = mode;
        this.result = jsResult;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            // Every mode other than 1 confirms, so a listener built with mode 2 behaves exactly
            // like mode 0.
            case 0:
            default:
                result.confirm();
                // With a null dialog interface the result is still settled; only the dismiss is
                // skipped.
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            case 1:
                result.cancel();
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
        }
    }
}
