package app.measurement

import android.content.Context
import android.content.SharedPreferences
import appcontext.AppContextHolder

/**
 * Provider of the SharedPreferences named "APP_MEASUREMENT_CACHE".
 */
class AppMeasurementCachePreferencesProvider : () -> SharedPreferences? {

    /**
     * @return SharedPreferences instance named "APP_MEASUREMENT_CACHE",
     *         or null if no context is available.
     */
    override fun invoke(): SharedPreferences? {
        // Returns null when no current context is available, so callers must handle a missing
        // preferences instance.
        return AppContextHolder.instance.currentContext()?.getSharedPreferences(
            "APP_MEASUREMENT_CACHE",
            Context.MODE_PRIVATE
        )
    }

    companion object {
        /** Singleton instance. */
        @JvmField
        val instance = AppMeasurementCachePreferencesProvider()
    }
}
