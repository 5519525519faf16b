/*
 * On click, opens this app's store page, first through the market: scheme and then the web store
 * URL; it shows a toast if neither can be handled, and may then end the app.
 */
package app.dialog

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.core.AppController

internal class MarketLauncher(private val owner: AppController, private val finishOnClick: Boolean) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val activity = owner.owner
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // NEW_TASK is required because the intent is started from the application context
            // rather than from an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.data = Uri.parse("market://details?id=" + activity.packageName)
            if (owner.canHandleIntent(intent)) {
                activity.applicationContext.startActivity(intent)
            } else {
                // The same intent is reused, so only its data changes between the two attempts.
                intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                if (owner.canHandleIntent(intent)) {
                    activity.applicationContext.startActivity(intent)
                } else {
                    Toast.makeText(activity, "対応するアプリケーションが存在しません。\nGoogle Play ストアを有効化してください。", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: ActivityNotFoundException) {
            // Covers the case where canHandleIntent passes but starting the activity still fails.
            Toast.makeText(activity, "対応するアプリケーションが存在しません。\nGoogle Play ストアを有効化してください。", Toast.LENGTH_SHORT).show()
        }
        // This runs whether a store opened or the error toast was shown.
        if (finishOnClick) {
            owner.terminateApp()
        }
    }
}
