/*
 * Handles the button of the alert shown after a cancel approval succeeds. Both modes run the same
 * steps: when the profile fragment has a host, that host is treated as a CoupleNoteActivity and
 * its onResume is called, and then the dialog is dismissed.
 */
package app.couple.ui;

import android.content.DialogInterface;

import net.Zenrorex.activity.couple.CoupleNoteActivity;

public final class CoupleNoteDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final CoupleNoteApproveCallback owner;

    public CoupleNoteDialogClickListener(CoupleNoteApproveCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                // host is cast without a type check, so when it is non-null it must be a
                // CoupleNoteActivity, or a ClassCastException is thrown.
                Object owner2 = this.owner.fragment.host;
                if (owner2 != null) {
                    ((CoupleNoteActivity) owner2).onResume();
                }
                // Dismissal happens whether or not a host was present.
                dialog.dismiss();
                return;
            }
            default: {
                Object owner3 = this.owner.fragment.host;
                if (owner3 != null) {
                    ((CoupleNoteActivity) owner3).onResume();
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
