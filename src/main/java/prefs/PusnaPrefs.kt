package prefs

import android.content.Context

/**
 * The push SDK's app info waiting to be sent (mirerio_rs "app_info_json_for_send"); an empty
 * value means nothing is queued.
 */
class PusnaPrefs(context: Context) {
    private val prefs = PrefsHolder.preferences
        ?: context.getSharedPreferences("mirerio_rs", Context.MODE_PRIVATE).also { PrefsHolder.preferences = it }

    val appInfoForSend: String?
        get() = prefs.getString("app_info_json_for_send", null)?.takeIf { it.isNotEmpty() }

    var appInfoJsonForSend: String
        get() = prefs.getString("app_info_json_for_send", "") ?: ""
        set(value) {
            prefs.edit().putString("app_info_json_for_send", value).commit()
        }
}
