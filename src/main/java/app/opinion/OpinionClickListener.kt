/*
 * Routes a tap on the opinion screen by the kind fixed at construction, so one listener class can
 * serve several views. Kind 0 logs an inquiry-form tap and then shows a browser-confirm dialog;
 * every other value takes the text-input path, which hands a task to the holder's view model
 * scope.
 */
package app.opinion

import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelSuspendTask
import androidx.lifecycle.viewModelScope
import net.Zenrorex.R
import net.Zenrorex.activity.other.OpinionActivity
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.other.InquiryFormTapEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import app.util2.AppUtils

class OpinionClickListener(
    val activity: OpinionActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Only 0 is matched exactly; any other value, such as 1 or -1, runs the else branch.
        when (kind) {
            0 -> {
                // Inquiry-form tap analytics.
                val app = activity.application
                TrackingHelper.track(app, InquiryFormTapEvent())

                AppUtils.showOpenBrowserConfirmDialogAlt(
                    activity,
                    activity.supportFragmentManager,
                    3
                )
            }
            else -> {
                // Submit opinion: read the input text and launch the submit coroutine with it.
                val inputText = activity
                    .findViewById<EditText>(R.id.opinion_input)
                    .text.toString()

                activity.requestHolder.viewModelScope.launch(block = ViewModelSuspendTask(activity, inputText, null, 16) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
