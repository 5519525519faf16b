/*
 * Cancel listener whose action depends on type. Types 0 and 1 answer a pending JavaScript dialog
 * result, confirming it or cancelling it, and then dismiss the dialog. Any other type logs an
 * external-browser dialog cancel event against the Application held in target.
 */
package app.search4;

import android.app.Application;
import android.content.DialogInterface;
import android.webkit.JsResult;

import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.other.ExternalBrowserDialogCancelEvent;

public final class JsDialogCancelListener implements DialogInterface.OnCancelListener {
    public final int type;
    /**
     * A JsResult for types 0 and 1 and an Application otherwise. A mismatched pair fails with
     * ClassCastException.
     */
    public final Object target;

    public JsDialogCancelListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((JsResult) obj).confirm();
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            case 1:
                ((JsResult) obj).cancel();
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            default:
                // The event is tracked only when an Application was supplied.
                if (((Application) obj) != null) {
                    TrackingHelper.track((Application) obj, new ExternalBrowserDialogCancelEvent());
                    return;
                }
                return;
        }
    }
}
