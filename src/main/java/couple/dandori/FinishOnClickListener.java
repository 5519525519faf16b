/*
 * Dialog button handler that dismisses the dialog and then finishes the activity of the
 * ProfileDataCallback it was built with.
 */
package couple.dandori;

import android.content.DialogInterface;

// 終了
public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ProfileDataCallback parent;

    public FinishOnClickListener(final ProfileDataCallback parent, final int mode) {
        this.mode = mode;
        this.parent = parent;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // The dialog is dismissed before the activity goes away.
        parent.activity.finish();
    }
}
