/*
 * Button click listener for a JavaScript dialog. Types 0 and 1 confirm the JsResult, any other
 * type cancels it, and the dialog is then dismissed when present. The clicked button index is
 * ignored, so the answer is fixed when the listener is created.
 */
package app.search4;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final JsResult result;

    public JsDialogClickListener(JsResult jsResult, int i) {
        this.type = i;
        this.result = jsResult;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                this.result.confirm();
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            case 1:
                this.result.confirm();
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            default:
                // Cancel gives the page the negative answer. It is sent before dismissing, so the
                // page is answered even when dialogInterface is null.
                this.result.cancel();
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
        }
    }
}
