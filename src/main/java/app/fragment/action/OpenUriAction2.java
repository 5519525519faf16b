/*
 * Opens the stored Uri by starting an ACTION_VIEW intent from the given activity. The system picks
 * the handling app, and startActivity throws ActivityNotFoundException if no app can handle it.
 */
package app.fragment.action;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

public final class OpenUriAction2 implements FragmentAction {

    public final Uri uri;

    public OpenUriAction2(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final void perform(FragmentActivity fragmentActivity) {
        fragmentActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
    }
}
