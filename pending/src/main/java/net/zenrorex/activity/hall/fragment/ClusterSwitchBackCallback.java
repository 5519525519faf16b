package net.Zenrorex.activity.hall.fragment;

import back.BackPressedCallback;

import bundle.BundleUtils;

import dialog.ModalBottomSheetDialog;

import result.FragmentResults;

/**
 * Enabled from construction, so it receives back presses straight away.
 */
public final class ClusterSwitchBackCallback extends BackPressedCallback {

  public final ClusterSwitchModal modal;
  public final ModalBottomSheetDialog dialog;

  public ClusterSwitchBackCallback(ClusterSwitchModal clusterSwitchModal,
          ModalBottomSheetDialog modalBottomSheetDialog) {
    super(true);
    this.modal = clusterSwitchModal;
    this.dialog = modalBottomSheetDialog;
  }

  @Override
  public final void handleBackPressed() {
    // The close result goes out before dismissing, so listeners under this key learn the modal
    // closed via back.
    FragmentResults.forwardFragmentResult(BundleUtils.emptyBundle(), this.modal, "CLOSE_MODAL_REQUEST_KEY");
    this.dialog.dismiss();
  }
}
