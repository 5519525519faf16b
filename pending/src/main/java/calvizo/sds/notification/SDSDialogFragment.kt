package calvizo.sds.notification

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.dialog.BackKeyListener

/**
 * The in-app SDK's version notice: the "title" and "message" arguments with the OK button [a]
 * ([c] on tap) and, when [b] is set, a cancel button ([d]); [x] hears the dismissal. A notice
 * that is not cancelable ignores the back key.
 */
class SDSDialogFragment : DialogFragment() {
    @JvmField
    var a: String? = null

    @JvmField
    var b: String? = null

    @JvmField
    var c: DialogInterface.OnClickListener? = null

    @JvmField
    var d: DialogInterface.OnClickListener? = null

    @JvmField
    var x: DialogInterface.OnDismissListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        val builder = AlertDialog.Builder(requireActivity())
            .setTitle(arguments.getString("title"))
            .setMessage(arguments.getString("message"))
            .setPositiveButton(a, c)
        if (b != null) {
            builder.setNegativeButton(b, d)
        }
        val dialog = builder.create()
        dialog.setOnKeyListener(BackKeyListener(this))
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        x?.onDismiss(dialog)
    }
}
