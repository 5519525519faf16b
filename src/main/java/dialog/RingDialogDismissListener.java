/*
 * Closes a RingDialogFragment on a view click: every mode takes the same path, removing the
 * fragment's background view and then dismissing the fragment.
 */
package dialog;

import android.view.View;

import net.Zenrorex.fragment.dialog.RingDialogFragment;

public final class RingDialogDismissListener implements View.OnClickListener {

    public final RingDialogFragment fragment;

    public final int mode;

    public RingDialogDismissListener(final RingDialogFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        switch (mode) {
            case 0:

                // Background removal comes first, before dismiss is called.
                fragment.removeBackgroundView();

                fragment.dismiss();
                break;

            default:

                fragment.removeBackgroundView();
                fragment.dismiss();
                break;
        }
    }
}
