package preference

import android.content.Context
import android.content.SharedPreferences

/**
 * The A/B test file of the in-app SDK (sds-abtest), opened once.
 */
object AbTestPreferences {
    @JvmField
    var pref: SharedPreferences? = null

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        pref ?: context.getSharedPreferences("sds-abtest", Context.MODE_PRIVATE).also { pref = it }
}
