package net.Zenrorex.activity.hall.fragment;

import android.content.DialogInterface;

/**
 * Kind 0 cancels and kind 1 confirms. Any other kind records the tapped item index.
 */
public final class HanConditionClickListener implements DialogInterface.OnClickListener {

  public final int kind;
  public final HanConditionDialogFragment fragment;

  public HanConditionClickListener(HanConditionDialogFragment hanConditionDialogFragment, int i2) {
    this.kind = i2;
    this.fragment = hanConditionDialogFragment;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i2) {
    switch (this.kind) {
      case 0:
      HanConditionDialogFragment hanConditionDialogFragment = this.fragment;
        hanConditionDialogFragment.onCancel(dialogInterface);
        break;
      case 1:
      HanConditionDialogFragment hanConditionDialogFragment2 = this.fragment;
        // Dismisses and drops the dialog, then reports the index last recorded by the default
        // branch.
        hanConditionDialogFragment2.dialog.dismiss();
        hanConditionDialogFragment2.dialog = null;
        hanConditionDialogFragment2.listener.onSelected(hanConditionDialogFragment2.selectedIndex);
        break;
      default:
        this.fragment.selectedIndex = i2;
        break;
    }
  }
}
