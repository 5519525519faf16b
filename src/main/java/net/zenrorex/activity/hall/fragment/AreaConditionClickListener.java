/*
 * Handles a dialog button press for an area condition dialog. Mode 0 cancels the dialog through
 * the fragment's onCancel. Any other mode passes the fragment's checkedAreas to its listener's
 * applySelection.
 */
package net.Zenrorex.activity.hall.fragment;

import android.content.DialogInterface;

public final class AreaConditionClickListener
    implements DialogInterface.OnClickListener {

  public final int mode;
  public final AreaConditionDialogFragment fragment;

  public AreaConditionClickListener(
      AreaConditionDialogFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (mode) {
      case 0: {
        fragment.onCancel(dialog);
        break;
      }
      default: {
        AreaConditionDialogFragment f = fragment;
        f.listener.applySelection(f.checkedAreas);
        break;
      }
    }
  }
}
