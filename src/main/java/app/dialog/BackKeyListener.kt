/*
 * Lets a cancelable dialog be closed with the back key: it cancels the dialog when the key is
 * released and consumes that event.
 */
package app.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import calvizo.sds.notification.SDSDialogFragment

internal class BackKeyListener(private val fragment: SDSDialogFragment) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // For a non-cancelable fragment, no key is consumed here.
        if (fragment.isCancelable.not()) return false
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            dialog.cancel()
            return true
        }
        return false
    }
}
