package storage

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings

/** The push SDK's preferences, opened once and kept. */
object PusnaPrefs {
    /** The registration preferences (sender id and registration ids). */
    object RegistrationPrefs {
        @JvmField
        var prefs: SharedPreferences? = null
    }

    /** The SDK's own settings (mirerio_rs: state, saved app info). */
    object RsPrefs {
        @JvmField
        var prefs: SharedPreferences? = null
    }

    /** The app id the push service knows the app by. */
    @JvmStatic
    fun getAppId(context: Context): String = context.packageName

    /** The device id the push service knows the device by. */
    @JvmStatic
    fun getDeviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
