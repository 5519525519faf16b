/*
 * Holds a single SharedPreferences file opened in private mode. getInstance creates one shared
 * instance from the application context, and each construction writes version 1 into the file.
 */
package app.callefen

import android.content.Context
import android.content.SharedPreferences

class CalleFenPreferences(context: Context) {

    companion object {
        @Volatile
        @JvmField
        var instance: CalleFenPreferences? = null
        @JvmField
        val lock = Any()
        @JvmStatic
        fun getInstance(context: Context): CalleFenPreferences {
            if (instance == null) {
                synchronized(lock) {
                    // The second check inside the lock stops two threads that both passed the
                    // outer check from building two instances. Using the application context keeps
                    // the instance from holding on to a screen.
                    instance = instance ?: CalleFenPreferences(context.applicationContext)
                }
            }
            return instance!!
        }
    }

    @JvmField
    val preferences: SharedPreferences =
        context.getSharedPreferences("coach_navi_preference", Context.MODE_PRIVATE)

    init {
        preferences.edit().putInt("version", 1).apply()
    }

}
