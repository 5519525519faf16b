package app.sds

import android.content.SharedPreferences

/**
 * The "sds" preferences (SDK session state such as the termination time), opened once and shared.
 */
object SdsPreferences {
    @JvmField
    var pref: SharedPreferences? = null
}
