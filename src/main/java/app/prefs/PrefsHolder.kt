package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.sds.SdsPreferences

/**
 * Opens the SDK preference files once per process and keeps them for later reads.
 */
object PrefsHolder {
    /** The push SDK's "mirerio_rs" preferences. */
    @JvmField
    var mirerioPreferences: SharedPreferences? = null

    /** The push SDK's "mirerio_rs_registration_id" preferences. */
    @JvmField
    var registrationPreferences: SharedPreferences? = null

    @JvmStatic
    fun initialize(context: Context) {
        synchronized(this) {
            if (SdsPreferences.pref == null) {
                SdsPreferences.pref = context.applicationContext.getSharedPreferences("sds", Context.MODE_PRIVATE)
            }
            if (mirerioPreferences == null) {
                mirerioPreferences = context.applicationContext.getSharedPreferences("mirerio_rs", Context.MODE_PRIVATE)
            }
            if (registrationPreferences == null) {
                registrationPreferences = context.applicationContext.getSharedPreferences("mirerio_rs_registration_id", Context.MODE_PRIVATE)
            }
        }
    }
}
