package calvizo.sds.notification

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.dialog.BackKeyListener

/**
 * The SDK's notice dialog (version notices): title and message from the arguments, the OK button's
 * text [a] and listener [c], an optional cancel button ([b], [d]) and an optional dismiss listener
 * [x]. Back cancels it only while it is cancelable.
 */
class SDSDialogFragment : DialogFragment() {
    @JvmField var a: String? = null
    @JvmField var b: String? = null
    @JvmField var c: DialogInterface.OnClickListener? = null
    @JvmField var d: DialogInterface.OnClickListener? = null
    @JvmField var x: DialogInterface.OnDismissListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val builder = AlertDialog.Builder(requireActivity())
            .setTitle(args.getString("title"))
            .setMessage(args.getString("message"))
            .setPositiveButton(a, c)
        if (b != null) {
            builder.setNegativeButton(b, d)
        }
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(isCancelable)
        dialog.setOnKeyListener(BackKeyListener(this))
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        x?.onDismiss(dialog)
    }
}
