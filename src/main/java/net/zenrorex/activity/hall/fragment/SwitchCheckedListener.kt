/*
 * Reacts to a switch being turned on in one of two bottom-sheet modals, then dismisses that modal.
 * Mode 0 posts the cluster item's code as a fragment result. Any other mode hands the catch item's
 * clusterCd to hallListener.
 */
package net.Zenrorex.activity.hall.fragment

import android.widget.CompoundButton
import androidx.core.os.bundleOf
import app.cluster2.PlanSettings as ClusterItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.fragment.app.setFragmentResult
import net.Zenrorex.activity.hall.switchReportPlusModal.SwitchReportPlusModal
import net.Zenrorex.dto.hall.weddingClientTop.CatchItem
import app.util2.AppUtils

class SwitchCheckedListener(private val listener: BottomSheetDialogFragment, private val isChecked: Any?, private val mode: Int) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(buttonView: CompoundButton, item: Boolean) {
    when (mode) {
      // listener and isChecked are cast to the types each mode expects, so a mismatched pair
      // throws ClassCastException.
      0 -> (listener as ClusterSwitchModal).let { modal ->
        (isChecked as ClusterItem).let { result ->
          if (AppUtils.acquireThrottleA() && item) {
            // acquireThrottleA() is evaluated before item is checked, so it also runs when the
            // switch is turned off.
            val bundle = bundleOf("CLUSTER_ITEM_SELECTED_BUNDLE_KEY" to result.code)
            modal.setFragmentResult("CLUSTER_ITEM_SELECTED_REQUEST_KEY", bundle)
            modal.dismiss()
          }
        }
      }

      else -> (listener as SwitchReportPlusModal).let { modal ->
        (isChecked as CatchItem).let { result ->
          if (AppUtils.acquireThrottleA() && item) {
            // hallListener may be null; the modal is still dismissed.
            modal.hallListener?.invoke(result.clusterCd)
            modal.dismiss()
          }
        }
      }
    }
  }
}
