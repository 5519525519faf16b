package app.dialog

import android.content.Context
import android.content.DialogInterface
import app.core.AppController
import app.sds.SdsPreferences

internal class VersionNotifier(private val owner: AppController, private val appVersion: String) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        val activity = owner.owner
        // The preferences instance is created once and cached.
        val pref = SdsPreferences.pref
            ?: activity.getSharedPreferences("sds", Context.MODE_PRIVATE).also { SdsPreferences.pref = it }
        // Closing the notice marks this version as notified; commit writes synchronously before returning.
        pref.edit().putString("notified", appVersion).commit()
    }
}
