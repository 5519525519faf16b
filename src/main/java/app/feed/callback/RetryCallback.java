package app.feed.callback;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import auth.AuthRequest;
import net.Zenrorex.activity.hall.ClientFairDetailCallback;

/**
 * Button listener of the error and notice dialogs. The kind tells what target is and what a tap
 * does: 1 opens the planning navi in the external browser, 4 and 7 to 9 close the screen, 6
 * remembers the area picked in a single-choice list, and every other kind only closes the dialog.
 */
public final class RetryCallback implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public RetryCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1: {
                Activity activity = (Activity) target;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://bridal-navi.example/s/navi/"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return;
            }
            case 4:
                ((ClientFairDetailCallback) target).activity.finish();
                return;
            case 6:
                ((AuthRequest) target).selectedIndex = which;
                return;
            case 7:
            case 8:
            case 9:
                ((Activity) target).finish();
                return;
            default:
                if (dialog != null) {
                    dialog.dismiss();
                }
        }
    }
}
