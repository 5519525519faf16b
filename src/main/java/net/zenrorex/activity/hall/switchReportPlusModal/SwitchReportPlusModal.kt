/*
 * Shows a section's catch items as a single-choice list in a bottom sheet. onAttach sizes the peek
 * height, onCreate reads the section and the two cluster codes from the arguments, and
 * onCreateDialog builds the sheet, adding one radio row per catch item through bindCatchItem. The
 * fragment lifecycle calls these in that order, so peekHeight and the cluster codes are set before
 * any row is bound.
 */
package net.Zenrorex.activity.hall.switchReportPlusModal

import android.app.Dialog
import net.Zenrorex.activity.hall.WeddingClientTopItemAction
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup

import app.util2.CommonUtil

import com.google.android.material.bottomsheet.BottomSheetDialog
import sheet.ModalDismissListener

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import net.Zenrorex.activity.hall.fragment.SwitchCheckedListener

import kotlin.math.roundToInt

import net.Zenrorex.R
import net.Zenrorex.activity.hall.TaskDispatchRunnable
import net.Zenrorex.dto.hall.weddingClientTop.SwitchReportPlusSection

import backpress.CloseActionTask

class SwitchReportPlusModal : BottomSheetDialogFragment() {

    /**
     * Public, so a caller may overwrite it after onAttach; onCreateDialog uses whatever value it
     * holds then. Example: a usable height of 2000 px gives 1860.
     */
    var peekHeight = 0
    private var switchReportPlusSection: SwitchReportPlusSection? = null
    private var selectedClusterCd: String? = null
    private var localClusterCd: String? = null
    var hallListener: WeddingClientTopItemAction? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // 93% of the usable screen height
        peekHeight = (CommonUtil.getUsableScreenSize(context).y * 0.93).roundToInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle this block is skipped and no exception is thrown. The section
        // then stays null, so the sheet shows no rows.
        arguments?.let {
            switchReportPlusSection = it.getParcelable("SWITCH_REPORT_PLUS_SECTION")
                ?: throw IllegalStateException("switchReportPlusSection is required for SwitchReportPlusModal.")
            // Either code may be null; bindCatchItem prefers the selected code and falls back to
            // the local one.
            selectedClusterCd = it.getString("SELECTED_CLUSTER_CD")
            localClusterCd = it.getString("LOCAL_CLUSTER_CD")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        val contentView = View.inflate(context, R.layout.switch_report_plus_modal, null)

        val radioGroupCatch = contentView.findViewById<RadioGroup>(
            R.id.radio_group_report_plus_catch
        )
        radioGroupCatch.removeAllViews()

        val catchItems = switchReportPlusSection?.catchItemList
        if (catchItems != null) {
            catchItems.forEachIndexed { index, catchItem ->
                val radioView = layoutInflater.inflate(
                    R.layout.switch_report_plus_modal_catch_item,
                    radioGroupCatch,
                    false
                ) as RadioButton
                // Only the last row loses its background: with three items that is index 2, and a
                // single item has no background at all.
                if (index == catchItems.size - 1) {
                    radioView.background = null
                }
                catchItemBinder(radioView, catchItem)
                radioGroupCatch.addView(radioView)
            }
        }

        contentView.findViewById<ImageView>(R.id.switch_report_plus_close_button)
            .setOnClickListener { _: View -> this.dismiss() }

        dialog.onBackPressedDispatcher.addCallback(dialog, CloseActionTask(0, this))

        dialog.setContentView(contentView)
        // Taps outside the sheet do not cancel it.
        dialog.setCanceledOnTouchOutside(false)

        val bottomSheetBehavior = dialog.behavior
        dialog.behavior
            .setState(3)
        bottomSheetBehavior.peekHeight = peekHeight
        dialog.behavior.addBottomSheetCallback(ModalDismissListener(5, this))

        // Posting queues the runnable on the view's message queue, so it runs after onCreateDialog
        // returns rather than during it.
        contentView.post(TaskDispatchRunnable(29, contentView, this))

        return dialog
    }

    private val catchItemBinder = ::bindCatchItem

    /**
     * One catch row: its text, checked when it is the cluster shown (the selected one, else the
     * local one), and a check switches to it.
     */
    private fun bindCatchItem(radioView: RadioButton, catchItem: net.Zenrorex.dto.hall.weddingClientTop.CatchItem) {
        radioView.text = catchItem.catch
        // For example, a null selected code with local "A" checks the row whose code is "A", while
        // selected "B" checks only "B" rows. If both codes are null, a row with a null code
        // matches.
        radioView.isChecked = catchItem.clusterCd == (selectedClusterCd ?: localClusterCd)
        // The listener is installed after isChecked is set, so the initial check does not fire it.
        radioView.setOnCheckedChangeListener(SwitchCheckedListener(this, catchItem, 1))
    }
}
