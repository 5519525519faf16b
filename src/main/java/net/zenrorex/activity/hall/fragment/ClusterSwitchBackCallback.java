/*
 * Handles the back button for a ClusterSwitchModal. It posts an empty fragment result under
 * CLOSE_MODAL_REQUEST_KEY, then dismisses the bottom sheet.
 */
package net.Zenrorex.activity.hall.fragment;

import androidx.activity.OnBackPressedCallback;

import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.fragment.app.FragmentKt;

public final class ClusterSwitchBackCallback extends OnBackPressedCallback {

  public final ClusterSwitchModal modal;
  public final BottomSheetDialog dialog;

  public ClusterSwitchBackCallback(ClusterSwitchModal clusterSwitchModal,
          BottomSheetDialog modalBottomSheetDialog) {
    // Passing true creates the callback enabled, so it intercepts back presses as soon as it is
    // registered.
    super(true);
    this.modal = clusterSwitchModal;
    this.dialog = modalBottomSheetDialog;
  }

  @Override
  public final void handleOnBackPressed() {
    FragmentKt.setFragmentResult(this.modal, "CLOSE_MODAL_REQUEST_KEY", new Bundle());
    this.dialog.dismiss();
  }
}
