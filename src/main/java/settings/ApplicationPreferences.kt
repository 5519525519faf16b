package settings

import android.content.SharedPreferences

/**
 * The version notice file of the in-app SDK (sds-application), opened once by its users.
 */
object ApplicationPreferences {
    @JvmField
    var pref: SharedPreferences? = null
}
