package app.mirerio

import android.content.Context
import calvizo.mirerio.rs.AppInfo
import mirerio.core.client.MirerioRsClient
import prefs.PrefsHolder

/**
 * The push SDK as the app starts it: its settings, its registration state and the launch-time
 * registration.
 */
class MirerioClient(context: Context, kind: Int) {
    private val context: Context = context.applicationContext

    @JvmField
    var appInfo: AppInfo? = null

    @JvmField
    val settings = Settings(this.context)

    @JvmField
    val state = State(this.context)

    @JvmField
    val launcher = MirerioRsClient(this.context)

    /** A later start in the same process sends the app info again. */
    fun resume() {
        appInfo?.let { launcher.h(it) }
    }

    class Settings(private val context: Context) {
        fun load() = PrefsHolder.initialize(context)
    }

    class State(private val context: Context) {
        /** Turns a state stored by number (an older SDK) into the named one. */
        fun refresh() {
            val prefs = context.getSharedPreferences("mirerio_rs", Context.MODE_PRIVATE)
            val id = prefs.getInt("state", 999)
            if (id != 999) {
                prefs.edit().putString("new_state", calvizo.mirerio.rs.MirerioRsState.values()[id].name).putInt("state", 999).commit()
            }
        }
    }

    companion object {
        @JvmField
        var started = false
    }
}
