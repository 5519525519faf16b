/*
 * Dialog button handler that finishes the register activity. Index 0 and every other index take
 * the same path, and the clicked button argument is not consulted.
 */
package net.Zenrorex.activity.web;

import android.content.DialogInterface;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final int buttonIndex;
    public final MemberRegisterWebviewActivity activity;

    public FinishOnClickListener(MemberRegisterWebviewActivity memberRegisterWebviewActivity, int n) {
        this.buttonIndex = n;
        this.activity = memberRegisterWebviewActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.buttonIndex) {
            default: {
                this.activity.finish();
                return;
            }
            case 0: 
        }
        this.activity.finish();
    }
}
