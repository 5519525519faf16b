package storage

import android.content.SharedPreferences

/** The push SDK's preferences, opened once and kept. */
object PusnaPrefs {
    /** The registration preferences (sender id and registration ids). */
    object RegistrationPrefs {
        @JvmField
        var prefs: SharedPreferences? = null
    }
}
