/*
 * Keeps a CommonDialogFragment's checkedItemsList in step with a multi-choice list: checking an
 * item appends its index and unchecking removes it, so DialogClickListener later reads the indexes
 * in the order they were checked.
 */
package dialog;

import android.content.DialogInterface;

import net.Zenrorex.fragment.dialog.CommonDialogFragment;

public final class CheckedItemsListener implements DialogInterface.OnMultiChoiceClickListener {

    public final CommonDialogFragment fragment;

    public CheckedItemsListener(final CommonDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which, final boolean isChecked) {

        final CommonDialogFragment fragment = this.fragment;

        if (isChecked) {
            fragment.checkedItemsList.add(which);

        } else if (fragment.checkedItemsList.contains(which)) {
            // Integer.valueOf picks List.remove(Object) and removes the value which; a bare int
            // would call remove(int) and drop whatever sits at position which.
            fragment.checkedItemsList.remove(Integer.valueOf(which));
        }
    }
}
