/*
 * Chooses the click response by kind. Kind 0 cancels and kind 4 dismisses the dialog when it is
 * not null; kinds 1 and 3 do nothing. Kind 2 dismisses only when AppUtils.acquireThrottleA returns
 * true. Kinds 5, 6, 7 and any other value dismiss directly.
 */
package app.util2;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    private final void cancelDialog(DialogInterface dialog, int which) {
    }

    private final void dismissDialog(DialogInterface dialog, int which) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                if (dialog != null) {
                    dialog.cancel();
                }
                break;
            case 1:
                break;
            case 2:
                // When the throttle check returns false, the click is ignored and the dialog stays
                // open.
                if (!AppUtils.acquireThrottleA()) {
                    break;
                }

                dialog.dismiss();
                break;
            case 3:
                break;
            case 4:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 5:
            case 6:
            case 7:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
        }
    }
}
