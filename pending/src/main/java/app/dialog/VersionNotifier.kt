package app.dialog

import android.content.Context
import android.content.DialogInterface
import app.core.AppController
import app.util.AppUtils

internal class VersionNotifier(private val owner: AppController, private val appVersion: String) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        val activity = owner.owner
        // The preferences instance is created once and cached.
        val pref = AppUtils.pref
            ?: activity.getSharedPreferences("sds", Context.MODE_PRIVATE).also { AppUtils.pref = it }
        // Cancelling marks this version as notified; commit writes synchronously before returning.
        pref.edit().putString("notified", appVersion).commit()
    }
}
