package calvizo.mirerio.rs

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService

import net.Zenrorex.R

import mirerio.core.client.MirerioRsClient

import prefs.PrefsHolder

/**
 * Shared Firebase messaging service behaviour: newToken handling + default notification channel.
 */
open class BaseMessagingService : FirebaseMessagingService() {
    protected var notificationManager: NotificationManager? = null

    /**
     * Reuses the channel if it already exists; name and description are applied only when it is
     * first created, so changed strings never reach an existing channel.
     */
    protected fun applyDefaultChannel(builder: NotificationCompat.Builder) {
        var channel = notificationManager?.getNotificationChannel("default_notification_channel")
        if (channel == null) {
            channel = NotificationChannel(
                "default_notification_channel",
                resources.getString(R.string.default_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = resources.getString(R.string.default_notification_channel_description)
            // If the manager is still null, the channel is never registered, yet its id is still
            // set on the builder below.
            notificationManager?.createNotificationChannel(channel)
        }
        builder.setChannelId(channel.id)
    }

    /**
     * Final, so subclasses cannot skip this. notificationManager stays null until it has run.
     */
    final override fun onCreate() {
        super.onCreate()
        notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onNewToken(token: String) {
        val registrationManager = MirerioRsClient(applicationContext)
        // Fetches the current token and passes the result to the registration manager.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { registrationManager.onToken(it) }
        PrefsHolder.initialize(applicationContext)

        // valueOf throws if the stored text names no MirerioRsState constant. A missing key
        // falls back to "NONE".
        // Relies on the declaration order of MirerioRsState. Reordering its constants changes which
        // states re-register here.
        val ordinal = registrationManager.getState().ordinal
        // Only these states lead to a new registration
        if (ordinal != 0 && ordinal != 1 && ordinal != 2 && ordinal != 5) {
            return
        }

        // Refreshed before registering so the request is built from current data.
        val launchStore = AppInfo.AppInfoFactory.load(applicationContext)
        launchStore.updatePushToken(applicationContext)
        registrationManager.registerLaunch(launchStore)
    }

}
