/*
 * Shows a bottom-sheet dialog that offers three searches. Tapping one posts its ResultEvent to the
 * parent fragment manager under the request key from the arguments, then dismisses. The sheet
 * height is worked out in onAttach, applied when the sheet is shown and set again after layout
 * from the activity window. onResume and onCancel send tracking events. The fragment must be
 * created with REQUEST_KEY in its arguments, because every tap reads requestKey.
 */
package net.Zenrorex.feature.search

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.parcelize.Parcelize
import kotlin.math.roundToInt
import net.Zenrorex.R
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.CeremonyFingerSearchTopDto
import com.google.android.material.bottomsheet.BottomSheetDialog as ModalBottomSheetDialog
import app.tracking.hall.HallTrackLink
import app.feed4.setWrappedClickListener
import app.util2.CommonUtil

/**
 * 検索トップのモーダル
 */
class SearchTopModal : BottomSheetDialogFragment() {

    private lateinit var requestKey: String
    @JvmField var maxSheetHeight = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val screenSize = CommonUtil.getUsableScreenSize(context)
        // The height is 93% of the usable screen height, rounded. For example, 2000 px gives 1860
        // px.
        maxSheetHeight = screenSize.y.let { screenHeight ->
            (screenHeight * 0.93).roundToInt()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the arguments lack the key, checkNotNull throws here. With no arguments at all,
        // requestKey stays uninitialized and the first tap throws instead.
        arguments?.let { args ->
            requestKey = checkNotNull(args.getString(REQUEST_KEY))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(context, R.layout.search_top_modal, null)
        val dialog = ModalBottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        dialog.setContentView(view)
        view.findViewById<View>(R.id.search_close_modal).setWrappedClickListener { dismiss() }
        view.findViewById<View>(R.id.search_hall_tap_area).setWrappedClickListener {
            // The event is stored under REQUEST_KEY itself, so the listener reads it from the
            // result bundle with that same constant.
            parentFragmentManager.setFragmentResult(requestKey, bundleOf(REQUEST_KEY to ResultEvent.SearchHall))
            dismiss()
        }
        view.findViewById<View>(R.id.search_ring_tap_area).setWrappedClickListener {
            parentFragmentManager.setFragmentResult(requestKey, bundleOf(REQUEST_KEY to ResultEvent.SearchRing))
            dismiss()
        }
        view.findViewById<View>(R.id.search_esthe_tap_area).setWrappedClickListener {
            parentFragmentManager.setFragmentResult(requestKey, bundleOf(REQUEST_KEY to ResultEvent.SearchEsthe))
            dismiss()
        }
        // Being hideable lets the user drag the sheet down to close it.
        dialog.behavior.isHideable = true
        dialog.setOnShowListener {
            // The content view's parent is the sheet container that carries BottomSheetBehavior.
            // The height is set and the sheet opens fully expanded rather than peeking.
            val bottomSheet = view.parent as View
            val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
            view.updateLayoutParams {
                height = maxSheetHeight
            }
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // After layout, this sets the height to the decor view height minus 50dp, for example 2200
        // px minus 150 px at density 3, which gives 2050 px. Both this and the show listener set
        // the height, so the last one to run wins.
        view.post {
            with (view) {
                updateLayoutParams {
                    height = requireActivity().window.decorView.height - CommonUtil.dpToPx(requireContext(), 50)
                }
            }
        }
        return dialog
    }

    override fun onResume() {
        super.onResume()
        TrackingHelper.track(
            requireActivity().application,
            CeremonyFingerSearchTopDto()
        )
    }

    override fun onCancel(dialog: DialogInterface) {
        // Only a cancel, such as a back press or an outside tap, sends this event. dismiss() from
        // the buttons does not call onCancel.
        TrackingHelper.trackWithoutGetParam(
            requireActivity().application,
            HallTrackLink(),
        )
        super.onCancel(dialog)
    }

    /**
     * Each event is Parcelable so bundleOf can put it into the result Bundle. Each is a single
     * object, so the receiver can compare events by identity.
     */
    sealed class ResultEvent : Parcelable {

        @Parcelize
        object SearchHall : ResultEvent()
        @Parcelize
        object SearchRing : ResultEvent()
        @Parcelize
        object SearchEsthe : ResultEvent()
    }

    companion object {
        /** 引数キー */
        const val REQUEST_KEY = "request_key"
    }
}
