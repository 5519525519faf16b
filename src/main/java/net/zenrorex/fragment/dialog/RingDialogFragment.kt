/*
 * Shows a transparent, undimmed dialog over a CutoutOverlayView that it adds directly to the
 * activity's decor view, built from the tab layout location and size in the arguments. The overlay
 * is not part of the dialog, so it stays until removeBackgroundView runs. onCancel calls it, and
 * both dismiss listeners receive this fragment.
 */
package net.Zenrorex.fragment.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.ui2.CutoutOverlayView
import dialog.NoOpClickListener
import dialog.RingDialogDismissListener
import net.Zenrorex.R

/**
 * リングモーダル
 */
class RingDialogFragment : DialogFragment() {

    /**
     * This is assigned only in onCreateDialog, so calling removeBackgroundView earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ringDialogBackgroundView: CutoutOverlayView

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        removeBackgroundView()
    }

    fun removeBackgroundView() {
        val rootView = requireActivity().window.decorView as ViewGroup
        // Removing a view that is no longer a child does nothing, so a repeated call has no
        // effect.
        rootView.removeView(ringDialogBackgroundView)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext()).apply {
            // With a transparent background and zero dim, the added overlay is the only backdrop
            // the user sees behind the content.
            window?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent)))
            window?.setDimAmount(0f)
        }
        val view = View.inflate(context, R.layout.ring_dialog_layout, null)
        dialog.setContentView(view)
        val parentLayout = requireActivity().window.decorView as ViewGroup
        // タブの座標情報を取得
        val tabLayoutLocationArray = arguments?.getIntArray("tabLayoutLocationArray")
        val tabLayoutWidthInt = arguments?.getInt("tabLayoutWidth")
        val tabLayoutHeightInt = arguments?.getInt("tabLayoutHeight")
        // Missing arguments fall back to location (0, 0) and a width and height of zero.
        ringDialogBackgroundView = CutoutOverlayView(requireContext(), tabLayoutLocationArray ?: IntArray(2) {0}, tabLayoutWidthInt ?: 0, tabLayoutHeightInt ?: 0)
        parentLayout.addView(ringDialogBackgroundView)
        view.findViewById<Button>(R.id.ring_dialog_close_button).setOnClickListener(RingDialogDismissListener(this, 0))
        // Both the close button and the surrounding root layout dismiss the dialog, each through a
        // listener built with a different int.
        view.findViewById<ConstraintLayout>(R.id.ring_dialog_layout).setOnClickListener(RingDialogDismissListener(this, 1))
        // 中身をクリックしても何もしないようクリックリスナーをつけておく
        view.findViewById<ImageView>(R.id.ring_dialog_image).setOnClickListener(NoOpClickListener())
        return dialog
    }
}
