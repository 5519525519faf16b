/*
 * Copies each checkbox toggle of a multi-choice dialog into a boolean array, indexed by item
 * position.
 */
package net.Zenrorex.activity.hall.fragment;

import android.content.DialogInterface;

public final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

  public final boolean[] checked;

  public MultiChoiceListener(boolean[] zArr) {
    this.checked = zArr;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
    // The array is the caller's own, so toggles show there directly; which must lie within its
    // bounds.
    this.checked[which] = isChecked;
  }
}
