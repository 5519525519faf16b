/*
 * Turns each incoming push into a system notification that opens the app's launch activity, unless
 * push_enabled is stored as false. Title and text come from the notification payload when one
 * exists, otherwise from the "title" and "body" data entries; a payload wins even if its title is
 * null.
 */
package calvizo.mirerio.rs

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.RemoteMessage

import prefs.PrefsHolder

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
open class DefaultMessagingService : BaseMessagingService() {

    /**
     * The preferences holder is filled lazily first, so the flag check works even when nothing
     * else has initialised it in this process; an unset flag counts as enabled.
     */
    final override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (PrefsHolder.preferences == null) {
            PrefsHolder.preferences = applicationContext.getSharedPreferences("mirerio_rs", Context.MODE_PRIVATE)
        }
        val prefs = PrefsHolder.preferences!!
        if (!prefs.getBoolean("push_enabled", true)) return

        val launchIntent = packageManager.getLaunchIntentForPackage(applicationInfo.packageName)
        // API 31 and later require an explicit mutability flag, so the immutable flag is passed
        // there and no flags before.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(this, 0, launchIntent, 0)
        }

        val notification = remoteMessage.notification
        val title: String? = if (notification != null) notification.title else remoteMessage.data["title"]
        val body: String? = if (notification != null) notification.body else remoteMessage.data["body"]

        val builder = NotificationCompat.Builder(this, "default_notification_channel")
            .setSmallIcon(applicationInfo.icon)
            .setContentTitle(title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setContentText(body)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        applyDefaultChannel(builder)
        // The fixed id 0 makes each new push replace the previous notification instead of
        // stacking.
        notificationManager?.notify(0, builder.build())
    }

}
