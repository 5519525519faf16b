/*
 * Handles data pushes by passing the "message" entry to an overridable hook, whose default posts a
 * notification that opens the launch activity. Nothing happens when push_enabled is stored as
 * false or the entry is absent.
 */
package calvizo.mirerio.rs

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.RemoteMessage

import prefs.PrefsHolder

/**
 * Data-only push: the text comes from the "message" entry, the title is the app label.
 */
@SuppressLint("MissingFirebaseInstanceTokenRefresh")
open class LegacyMessagingService : BaseMessagingService() {

    /**
     * Does nothing while the notification manager is still null, which is the case before onCreate
     * has set it.
     */
    private fun showNotification(message: String?) {
        if (notificationManager != null) {
            val launchIntent = packageManager.getLaunchIntentForPackage(applicationInfo.packageName)
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getActivity(this, 0, launchIntent, 0)
            }
            val builder = NotificationCompat.Builder(this, "default_notification_channel")
                .setSmallIcon(applicationInfo.icon)
                .setContentTitle(getApplicationInfo().loadLabel(packageManager))
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
            applyDefaultChannel(builder)
            // Id 0 makes each message replace the previous notification instead of adding another.
            notificationManager?.notify(0, builder.build())
        }
    }

    /**
     * The hook a data push's message goes to; by default it is shown as a notification.
     */
    open fun d(pushData: String?) {
        showNotification(pushData)
    }

    /**
     * The preferences holder is filled lazily here so the push_enabled check works; an unset flag
     * counts as enabled.
     */
    final override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (PrefsHolder.preferences == null) {
            PrefsHolder.preferences = applicationContext.getSharedPreferences("mirerio_rs", Context.MODE_PRIVATE)
        }
        val prefs = PrefsHolder.preferences!!
        if (!prefs.getBoolean("push_enabled", true)) return
        // A key that is present with a null value still reaches the hook, as null.
        if (remoteMessage.data.containsKey("message")) {
            this.d(remoteMessage.data["message"])
        }
    }

}
