/*
 * Shows the opinion form screen. Its send and inquiry buttons get OpinionClickListener instances
 * with different int arguments, and a tag loader runs in lifecycleScope, so it stops when the
 * activity is destroyed. Dialog results are sorted by requestCode. For code 3, the positive button
 * opens the inquiry URL outside the app. For code 1, the positive button closes the screen. Code 2
 * is ignored, and any other code throws.
 */
package net.Zenrorex.activity.other

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import click.setWrappedClickListener
import kotlinx.coroutines.launch
import dialog.CommonDialogCallback
import app.melroza.MelrozaTagLoader
import net.Zenrorex.R
import net.Zenrorex.fragment.dialog.CommonDialogFragment
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.other.ExternalBrowserDialogCancelEvent
import net.Zenrorex.sc.dto.def.other.ExternalBrowserMigrationDialogOpenButton
import net.Zenrorex.sc.dto.def.other.OpinionInputFormEvent
import net.Zenrorex.ui.header.CommonHeader
import app.opinion.OpinionClickListener
import app.result.StateHolderViewModel
import app.util2.AppUtils

class OpinionActivity : OtherBaseActivity(), CommonDialogCallback {
    companion object {
        const val DEFAULT_REQUEST_CODE: Int = 0
    }

    val requestHolder = StateHolderViewModel()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createBaseView(R.layout.other_opinion)
        val header = findViewById<CommonHeader>(R.id.common_header)
        header.setHeaderTitle(getString(R.string.other_opinion_title))
        header.setHeaderSecondLayer(true)
        header.setElevation(1)
        // The send button gets argument 1 and the inquiry layout gets argument 0;
        // OpinionClickListener decides what each one does.
        findViewById<View>(R.id.opinion_button_send).setWrappedClickListener(
            (OpinionClickListener(
                this,
                1
            ))
        )
        findViewById<View>(R.id.other_inquiry_button_layout).setWrappedClickListener(
            (OpinionClickListener(
                this,
                0
            ))
        )

        // The coroutine scope itself is passed to the loader's invoke.
        lifecycleScope.launch { MelrozaTagLoader(this@OpinionActivity, 5).invoke(this) }
    }

    public override fun onResume() {
        super.onResume()
        // Tracked on every resume, so coming back to the screen counts again.
        TrackingHelper.track(this.application, OpinionInputFormEvent())
    }

    override fun onDialogButton(
        requestCode: Int,
        fragment: CommonDialogFragment?,
        which: Int,
        results: IntArray?
    ) {
        when (requestCode) {
            3 -> when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    TrackingHelper.track(this.application, ExternalBrowserMigrationDialogOpenButton())
                    // The URL comes from a string resource, and startActivitySafely is used to
                    // open it with ACTION_VIEW.
                    val uri = Uri.parse(getString(R.string.action_url_inquiry))
                    AppUtils.startActivitySafely(this, Intent(Intent.ACTION_VIEW, uri))
                }

                else -> TrackingHelper.track(this.application, ExternalBrowserDialogCancelEvent())
            }

            1 -> when (which) {
                // Buttons other than positive on dialog 1 do nothing.
                DialogInterface.BUTTON_POSITIVE -> this@OpinionActivity.finish()
            }

            2 -> {}

            else -> throw IllegalStateException("ダイアログから想定外のrequestCode=${requestCode}が返却されました")
        }
    }

    override fun onDialogCancel(requestCode: Int, fragment: CommonDialogFragment?) {
        when (requestCode) {
            3 -> TrackingHelper.track(this.application, ExternalBrowserDialogCancelEvent())
            // Cancelling dialogs 1 or 2 needs no action; only dialog 3 tracks its cancel.
            1, 2 -> {}
            else -> throw IllegalStateException("ダイアログから想定外のrequestCode=${requestCode}が返却されました")
        }
    }
}
