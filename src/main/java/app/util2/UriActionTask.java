package app.util2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Confirm-dialog action that opens the URI outside the app (kind 1: a plain VIEW intent).
 */
public final class UriActionTask implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final Uri uri;
    public final int kind;

    public UriActionTask(Activity activity, Uri uri, int kind) {
        this.activity = activity;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.startActivitySafely(activity, new Intent(Intent.ACTION_VIEW, uri));
    }
}
