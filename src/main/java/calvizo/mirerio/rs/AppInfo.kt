/*
 * Keeps a serializable snapshot of app, device, diagnostics and push registration data, and
 * persists it as JSON in SharedPreferences. AppInfoFactory.load restores the stored JSON through a
 * Gson instance with MapDeserializer registered and refreshes the push token, or falls back to
 * collect, which builds a fresh snapshot from Build values and stored preferences. The push token
 * comes from a two-step lookup: the sender id is read under a fixed key, then the registration id
 * is read under a key equal to that sender id. The preference holders on PusnaPrefs are filled
 * lazily by whichever method needs them first.
 */
package calvizo.mirerio.rs

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import config.AppConfig

import storage.PusnaPrefs

import java.io.Serializable
import java.lang.reflect.Type
import java.util.regex.Pattern

class AppInfo(
    private var appId: String? = null,
    private var deviceId: String? = null,
    private val os: String? = "android",
    private var osVersion: String? = null,
    private var device: DeviceInfo? = null,
    private var diagnostics: DiagnosticsInfo? = null,
    private var push: PushInfo? = null,
    private var app: Map<String, Any?>? = null,

    ) : Serializable {
    /**
     * Leaves the current token untouched when either the sender id or the registration id is
     * missing or empty. Otherwise it replaces the token only if it differs, creating the PushInfo
     * when none exists yet. Nothing is persisted until save is called.
     */
    fun updatePushToken(context: Context) {
        // settings
        if (PusnaPrefs.RegistrationPrefs.prefs == null) {
            PusnaPrefs.RegistrationPrefs.prefs =
                context.getSharedPreferences("mirerio_rs_registration_id", Context.MODE_PRIVATE)
        }
        val senderId: String? =
            (PusnaPrefs.RegistrationPrefs.prefs as SharedPreferences).getString("mirerio_sender_id", null)
        if (senderId == null || senderId.isEmpty()) {
            return
        }
        if (PusnaPrefs.RegistrationPrefs.prefs == null) {
            PusnaPrefs.RegistrationPrefs.prefs =
                context.getSharedPreferences("mirerio_rs_registration_id", Context.MODE_PRIVATE)
        }
        val registrationId: String? =
            (PusnaPrefs.RegistrationPrefs.prefs as SharedPreferences).getString(senderId, null)
        if (registrationId == null || registrationId.isEmpty()) {
            return
        }
        if (registrationId != push?.token) {
            if (null == push) {
                push = PushInfo(registrationId)
            } else {
                push!!.token = registrationId
            }
        }
    }

    fun getDiagnostics(): DiagnosticsInfo? = diagnostics

    fun getPush(): PushInfo? = push

    /**
     * Replaces any JSON stored earlier under app_info_json, and commit writes synchronously before
     * returning.
     */
    fun save(context: Context) {
        // If serialization fails this is an empty string, which load treats as no stored data and
        // answers with a freshly collected snapshot.
        val json: String = toJson2()

        if (PusnaPrefs.RsPrefs.prefs == null) {
            PusnaPrefs.RsPrefs.prefs =
                context.getSharedPreferences("mirerio_rs", Context.MODE_PRIVATE)
        }
        (PusnaPrefs.RsPrefs.prefs as SharedPreferences).edit().putString("app_info_json", json).commit()
    }

    fun toJson2(): String {
        var json = ""
        try {
            // Gson reads the private constructor properties by reflection, so they appear in the
            // JSON under their field names. Any exception is swallowed and leaves the empty
            // string.
            json = Gson().toJson(this)
        } catch (e: Exception) {
        }
        return json
    }

    class DeviceInfo internal constructor(
        private var name: String?, private var carrier: String?, private var model: String?
    ) : Serializable

    class DiagnosticsInfo internal constructor(private var appVersion: String?) : Serializable {
        /**
         * These launch fields start as null, and nothing in this file assigns them.
         */
        var totalLaunchCount: Int? = null
        var currentLaunchCount: Int? = null
        var lastLaunchAt: Long? = null
        private var lastPushLaunchAt: Long? = null
    }

    class PushInfo internal constructor(var token: String?) : Serializable

    /**
     * Turns each member of a JSON object into a Long when its string form is all ASCII digits, and
     * keeps it as a String otherwise. For example, "42" becomes 42L, while "-1" and "4.2" stay
     * strings because the pattern allows no sign or dot.
     */
    class MapDeserializer : JsonDeserializer<Map<String, Any>> {
        override fun deserialize(
            json: JsonElement?, typeOfT: Type,
            context: JsonDeserializationContext
        ): Map<String, Any> {
            val entries: MutableMap<String, Any> = LinkedHashMap()

            for (entry: Map.Entry<String, JsonElement> in json!!.asJsonObject
                .entrySet()) {
                // Reading every value with asString means a nested object throws here, and an
                // all-digit value too large for Long makes toLong throw. Inside load, such
                // exceptions are caught and a fresh snapshot is collected instead.
                val value: String = entry.value.asString
                val pattern: Pattern = Pattern.compile("^[0-9]+$")
                if (pattern.matcher(value).matches()) {
                    entries[entry.key] = entry.value.asString.toLong()
                } else {
                    entries[entry.key] = entry.value.asString
                }
            }
            return entries
        }
    }

    object AppInfoFactory {
        fun collect(context: Context): AppInfo {
            val appId: String? = PusnaPrefs.getAppId(context)
            val deviceId: String? = PusnaPrefs.getDeviceId(context)
            // The OS version is the API level as text, for example "33".
            val osVersion: String? = Build.VERSION.SDK_INT.toString()
            val device: DeviceInfo? = DeviceInfo(Build.DEVICE, Build.BRAND, Build.MODEL)
            val diagnostics: DiagnosticsInfo? = DiagnosticsInfo(AppConfig.Settings.appVersion.toString())

            // settings
            if (PusnaPrefs.RegistrationPrefs.prefs == null) {
                PusnaPrefs.RegistrationPrefs.prefs =
                    context.getSharedPreferences("mirerio_rs_registration_id", Context.MODE_PRIVATE)
            }
            val senderId: String? =
                (PusnaPrefs.RegistrationPrefs.prefs as SharedPreferences).getString("mirerio_sender_id", null)
            // Stays null when no sender id is stored, so the PushInfo built below holds a null
            // token rather than being absent.
            var registrationId: String? = null
            if (senderId != null && senderId.isNotEmpty()) {
                if (PusnaPrefs.RegistrationPrefs.prefs == null) {
                    PusnaPrefs.RegistrationPrefs.prefs = context.getSharedPreferences(
                        "mirerio_rs_registration_id", Context.MODE_PRIVATE
                    )
                }
                registrationId = (PusnaPrefs.RegistrationPrefs.prefs as SharedPreferences).getString(senderId, null)
            }
            val push: PushInfo? = PushInfo(registrationId)
            // The app map and the launch counters in DiagnosticsInfo are left null here.
            return AppInfo(
                appId, deviceId,
                osVersion = osVersion, device = device, diagnostics = diagnostics, push = push
            )
        }

        fun load(context: Context): AppInfo {
            var appInfo: AppInfo? = null
            // settings
            if (PusnaPrefs.RsPrefs.prefs == null) {
                PusnaPrefs.RsPrefs.prefs =
                    context.getSharedPreferences("mirerio_rs", Context.MODE_PRIVATE)
            }
            val appInfoJson: String? =
                (PusnaPrefs.RsPrefs.prefs as SharedPreferences).getString("app_info_json", null)
            // A missing or empty stored JSON, a parse exception, or a null parse result all lead
            // to collect. Only a parsed snapshot gets its token refreshed, and neither result is
            // saved here.
            if (appInfoJson != null && !appInfoJson.isEmpty()) {
                try {
                    val gson: Gson = GsonBuilder().registerTypeAdapter(Map::class.java, mapTypeAdapter)
                        .create()
                    appInfo = gson.fromJson(
                        appInfoJson, AppInfo::class.java
                    )
                } catch (e: Exception) {
                }
                if (null != appInfo) {
                    appInfo.updatePushToken(context)
                } else {
                    appInfo = collect(context)
                }
            } else {
                appInfo = collect(context)
            }
            return appInfo
        }

        /**
         * Builds a new MapDeserializer on every access.
         */
        private val mapTypeAdapter: MapDeserializer
            get() {
                return MapDeserializer()
            }
    }
}
