/*
 * Opens a private shared preferences store by a fixed name and keeps one lazily created instance
 * for the process, handed out through getInstance.
 */
package app.jalmevel

import android.content.Context

class FentaTiaPreferences(val sp: Any) {

    constructor(context: Context) : this(
        context.getSharedPreferences(
            SP_NAME,
            Context.MODE_PRIVATE
        )
    )

    companion object {
        private const val SP_NAME = "customer_cluster_preference_20230301"

        @Volatile
        var instance: FentaTiaPreferences? = null
        val lock = Any()

        // The volatile read skips the lock once an instance exists, and the second check under the
        // lock keeps two racing threads from each creating one.
        fun getInstance(context: Context): FentaTiaPreferences =
            instance ?: synchronized(lock) {
                instance ?: run {
                    // Uses the application context, so the cached instance does not hold on to the
                    // caller's context.
                    val result = FentaTiaPreferences(context.applicationContext)
                    instance = result
                    result
                }
            }
    }
}
