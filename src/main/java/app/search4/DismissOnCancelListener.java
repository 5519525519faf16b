/*
 * Dialog cancel listener that dismisses the cancelled dialog. It does nothing when it receives a
 * null DialogInterface.
 */
package app.search4;

import android.content.DialogInterface;

public final class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        if (dialogInterface == null) {
            return;
        }
        dialogInterface.dismiss();
    }
}
