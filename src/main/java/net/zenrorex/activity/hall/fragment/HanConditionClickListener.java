/*
 * Handles dialog clicks for a HanConditionDialogFragment, and kind picks the action. Kind 0
 * cancels and kind 1 confirms. Any other kind records the tapped item's index.
 */
package net.Zenrorex.activity.hall.fragment;

import android.content.DialogInterface;

public final class HanConditionClickListener implements DialogInterface.OnClickListener {

  public final int kind;
  public final HanConditionDialogFragment fragment;

  public HanConditionClickListener(HanConditionDialogFragment hanConditionDialogFragment, int kind) {
    this.kind = kind;
    this.fragment = hanConditionDialogFragment;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    switch (this.kind) {
      case 0:
      HanConditionDialogFragment hanConditionDialogFragment = this.fragment;
        hanConditionDialogFragment.onCancel(dialogInterface);
        break;
      case 1:
      HanConditionDialogFragment dialogFragment = this.fragment;
        // The dialog is dismissed and its reference cleared before the listener runs. The listener
        // receives the last index stored by the item-click kind.
        dialogFragment.dialog.dismiss();
        dialogFragment.dialog = null;
        dialogFragment.listener.onSelected(dialogFragment.selectedIndex);
        break;
      default:
        // which is the tapped item's position; it is reported only when kind 1 confirms.
        this.fragment.selectedIndex = which;
        break;
    }
  }
}
