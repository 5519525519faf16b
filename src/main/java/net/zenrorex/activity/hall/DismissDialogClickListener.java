/*
 * Dismisses the dialog on any button press. The kind code and the button index passed to onClick
 * make no difference, because every branch of the switch ends in the same dismiss call.
 */
package net.Zenrorex.activity.hall;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissDialogClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int value;
        switch (this.kind) {
            case 0:
                value = ClientBasicActivity.NONE_VALUE;
                dialogInterface.dismiss();
                return;
            case 1:
                value = WeddingClientTopActivity.NO_VALUE;
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
