/*
 * Handles clicks on a CommonDialogFragment's dialog in one of two roles chosen by mode: mode 0
 * reports button presses to the fragment's callback, and any other mode records a tapped
 * single-choice item in fragment.checkedItem, which a later positive press in mode 0 reads.
 */
package dialog;

import android.content.DialogInterface;

import java.util.ArrayList;

import net.Zenrorex.fragment.dialog.CommonDialogFragment;

/**
 * ダイアログ選択リスナー
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final CommonDialogFragment fragment;

    public DialogClickListener(final int mode, final CommonDialogFragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

        switch (mode) {
            case 0:

                final CommonDialogFragment dialogFragment = fragment;

                final CommonDialogCallback callback = dialogFragment.callback;
                // With no callback the button press is dropped.
                if (callback != null) {
                    // A positive press on a multi-choice dialog sends every index in
                    // checkedItemsList in list order; if 2 then 0 were added, the callback gets
                    // {2, 0}.
                    if (dialogFragment.multiChoice && which == DialogInterface.BUTTON_POSITIVE) {

                        final int requestCode = dialogFragment.requestCode;

                        final ArrayList checkedItemsList = dialogFragment.checkedItemsList;

                        final int size = checkedItemsList.size();
                        final int[] selectedIndexes = new int[size];

                        for (int i = 0; i < size; i++) {
                            selectedIndexes[i] = (int) checkedItemsList.get(i);
                        }

                        callback.onDialogButton(requestCode, dialogFragment, which, selectedIndexes);

                    } else if (dialogFragment.singleChoice && which == DialogInterface.BUTTON_POSITIVE) {
                        callback.onDialogButton(dialogFragment.requestCode, dialogFragment, which, new int[] { dialogFragment.checkedItem });
                    } else {
                        // Negative and neutral buttons, and a positive press on a dialog that is
                        // neither multi- nor single-choice, get null indexes.
                        callback.onDialogButton(dialogFragment.requestCode, dialogFragment, which, null);
                    }
                }
                break;

            default:
                // Here which is the tapped item's position, not a button constant.
                fragment.checkedItem = which;
                break;
        }
    }
}
