/*
 * Shows a bottom sheet with one radio button for each PlanSettings entry, checking the one whose
 * code equals the cluster code passed in the arguments. The sheet's peek height comes from
 * dialogWidth, worked out from the usable screen size in onAttach. The close button, back presses,
 * check changes, sheet callbacks and a task posted to the content view are each routed to a helper
 * object with a numeric code.
 */
package net.Zenrorex.activity.hall.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import sheet.ModalDismissListener
import app.cluster2.PlanSettings as ClusterType
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.action.ClickDispatcher
import net.Zenrorex.R
import net.Zenrorex.activity.hall.TaskDispatchRunnable
import app.util2.CommonUtil
import kotlin.math.roundToInt

class ClusterSwitchModal : BottomSheetDialogFragment() {
    var dialogWidth = 0
    private lateinit var clusterCD: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val screenSizePoint = CommonUtil.getUsableScreenSize(context)
        // Taken from the y value of the usable screen size: for example, 2000 px gives 1860. It is
        // used below as the sheet's peek height.
        dialogWidth = (screenSizePoint.y * 0.93).roundToInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // A missing key throws IllegalArgumentException. With no arguments at all, clusterCD
            // stays unset, and onCreateDialog throws UninitializedPropertyAccessException when it
            // reads it.
            clusterCD = getString("KEY_CLUSTER_CODE")
                ?: throw IllegalArgumentException("clusterCD is required for ClusterSwitchModal.")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val customDialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog).also { dialog ->
            val view = View.inflate(context, R.layout.cluster_switch_modal, null)

            val backPressedCallback = ClusterSwitchBackCallback(this, dialog)
            // Registered with the dialog as lifecycle owner, so the callback is removed when the
            // dialog is destroyed.
            dialog.onBackPressedDispatcher.addCallback(dialog, backPressedCallback)

            dialog.setContentView(view)
            // Taps outside the sheet do not close it.
            dialog.setCanceledOnTouchOutside(false)
            view.findViewById<ImageView>(R.id.close_cluster_modal).also {
                it.setOnClickListener(ClickDispatcher(26, this))
            }
            // ラジオボタン
            val radioGroup = view.findViewById<RadioGroup>(R.id.radio_group_cluster_modal)
            ClusterType.entries.toTypedArray().forEachIndexed { index, cluster ->
                val radioView = layoutInflater.inflate(
                    R.layout.cluster_switch_modal_item_checkbox,
                    radioGroup,
                    false
                )
                // The root of the item layout must be a RadioButton, or this cast throws.
                val radioButton = radioView as RadioButton
                radioButton.text = getString(cluster.wordRes)
                // Checked before the listener is attached, so the initial state does not trigger
                // SwitchCheckedListener.
                radioButton.isChecked = cluster.code == clusterCD
                radioButton.setOnCheckedChangeListener(
                    SwitchCheckedListener(this@ClusterSwitchModal, cluster, 0)
                )
                // Added at its entry index, so the buttons follow the order of
                // PlanSettings.entries.
                radioGroup.addView(radioButton, index)
            }
            dialog.behavior.peekHeight = dialogWidth
            dialog.behavior.addBottomSheetCallback(ModalDismissListener(1, this))

            // Runs later on the UI thread, after onCreateDialog has returned.
            view.post(TaskDispatchRunnable(3, view, this@ClusterSwitchModal))
        }
        return customDialog
    }
}
