/*
 * Ignores every click; the view still counts as clickable once it is set.
 */
package dialog;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(final View v) {
    }
}
