package calvizo.sds.notification

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.dialog.BackKeyListener

/**
 * The notice dialog of the SDK: title and message come from the arguments ("title", "message"),
 * with an OK button and, when a text is set, a cancel button.
 */
class SDSDialogFragment : DialogFragment() {
    var positiveText: String? = null
    var negativeText: String? = null
    var positiveListener: DialogInterface.OnClickListener? = null
    var negativeListener: DialogInterface.OnClickListener? = null
    var cancelListener: DialogInterface.OnCancelListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val builder = AlertDialog.Builder(requireActivity())
            .setTitle(args.getString("title"))
            .setMessage(args.getString("message"))
            .setPositiveButton(positiveText, positiveListener)
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener)
        }
        val dialog = builder.create()
        dialog.setOnKeyListener(BackKeyListener(this))
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.onCancel(dialog)
    }
}
