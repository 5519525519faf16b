/*
 * Listens to a modal bottom sheet and dismisses its dialog fragment when the sheet is swiped fully
 * away.
 */
package sheet;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Closes a modal bottom sheet once it has been swiped away.
 */
public final class ModalDismissListener extends BottomSheetBehavior.BottomSheetCallback {
    public final int kind;
    public final DialogFragment modal;

    public ModalDismissListener(int kind, DialogFragment modal) {
        this.kind = kind;
        this.modal = modal;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Only the hidden state closes the modal; collapsing, dragging or settling leave it open.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            modal.dismiss();
        }
    }

    /**
     * Sliding needs no handling.
     */
    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
