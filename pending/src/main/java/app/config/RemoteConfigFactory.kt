/*
 * Implements the same subtitle parser factory interface as MediaFlagFactory but accepts no
 * formats: supportsFormat always returns false and createParser always throws, so callers that
 * check first never reach the parser. The remaining interface members do nothing, pass their input
 * through or return constants. getFlagValue reads one configuration flag picked by the code, using
 * the same branch scheme with a different set of flags. The companion prebuilds instances for
 * codes 10 to 29, opens instrumented GET connections and turns a downloaded configuration stream
 * into a map while also storing its raw text.
 */
package app.config

import android.content.Context
import androidx.media3.common.Format
import app.dispatch4.ConnectionHolder
import com.google.android.gms.internal.measurement.d8_2
import com.google.android.gms.internal.measurement.e8_2
import com.google.android.gms.internal.measurement.f7_2
import com.google.android.gms.internal.measurement.f8
import com.google.android.gms.internal.measurement.g7_2
import com.google.android.gms.internal.measurement.h7_2
import com.google.android.gms.internal.measurement.i7_2
import com.google.android.gms.internal.measurement.k7_2
import com.google.android.gms.internal.measurement.o7_2
import com.google.android.gms.internal.measurement.p7_2
import com.google.android.gms.internal.measurement.q7_2
import com.google.android.gms.internal.measurement.q9_2
import com.google.android.gms.internal.measurement.r9_2
import com.google.android.gms.internal.measurement.s9_2
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import net.Zenrorex.preference.AppPreferences
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

class RemoteConfigFactory(val code: Int) : SubtitleParserFactory, ConfigProvider, ExtractorOutput, ConfigValueSource, SourceFactory
{
    // The three arguments are ignored; code 1 has no branch in getFlagValue, so the instance reads
    // k7_2.E as a Long.
    constructor(first: String, second: String, number: Long) : this(1)

    override fun getCueType(format: Format): Int
    {
        return 1
    }

    // Lazily creates the shared AppPreferences.instance. The first check skips locking once the
    // instance is set; inside the lock the check repeats, so of threads racing on this object's
    // monitor only the first constructs and stores one and the others return it. The stored
    // preferences get the application context, not the context passed in.
    fun getPreferences(context: Context): AppPreferences {
        val current = AppPreferences.instance
        if (current == null) {
            synchronized(this) {
                var created = AppPreferences.instance
                if (created == null) {
                    created = AppPreferences(context.applicationContext, 0)
                    AppPreferences.instance = created
                }
                return created
            }
        }
        return current
    }

    override fun getString(s: String, s2: String): String?
    {
        return null
    }

    override fun applyOffset(l: Long): Long
    {
        return l
    }

    override fun createParser(format: Format): CellHolder
    {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun setOutput(z: SearchResultPayload)
    {
    }

    override fun supportsFormat(format: Format): Boolean
    {
        return false
    }

    override fun reset()
    {
    }

    // Returns a new DummyTrackOutput on every call, whatever the two ids are.
    override fun track(i: Int, i2: Int): TrackOutput
    {
        return DummyTrackOutput()
    }

    // As in MediaFlagFactory, only each branch's last expression is returned and the earlier ones
    // are evaluated and discarded. Results are Boolean for 11, 12, 14 and 16, String? for 15, 19
    // and 20, Int for 17, 18 and 24 (narrowed with toInt), and Long for 13, for the remaining
    // branches and for any other code.
    override fun getFlagValue(): Any? {
        return when (code) {
            11 -> {
                o7_2.b.a.a as p7_2?
                q7_2.b.b() as Boolean
            }
            12 -> {
                d8_2.b.a.a as e8_2?
                f8.a.b() as Boolean
            }
            13 -> {
                FlagRegistry.flags
                i7_2.b.get()
                k7_2.b.b() as Long
            }
            14 -> {
                FlagRegistry.flags
                q9_2.b.a.a as r9_2?
                s9_2.a.b() as Boolean
            }
            15 -> {
                FlagRegistry.flags
                i7_2.b.get()
                k7_2.e.b() as String?
            }
            16 -> {
                FlagRegistry.flags
                f7_2.b.a.a as g7_2?
                h7_2.a.b() as Boolean
            }
            17 -> {
                FlagRegistry.flags
                i7_2.b.get()
                (k7_2.o0.b() as Long).toInt()
            }
            18 -> {
                FlagRegistry.flags
                i7_2.b.get()
                (k7_2.q0.b() as Long).toInt()
            }
            19 -> {
                FlagRegistry.flags
                i7_2.b.get()
                k7_2.u0.b() as String?
            }
            20 -> {
                FlagRegistry.flags
                i7_2.b.get()
                k7_2.M.b() as String?
            }
            21 -> {
                FlagRegistry.flags
                i7_2.b.get()
                k7_2.T.b() as Long
            }
            22 -> {
                FlagRegistry.flags
                i7_2.b.get()
                k7_2.U.b() as Long
            }
            23 -> {
                FlagRegistry.flags
                i7_2.b.get()
                k7_2.L.b() as Long
            }
            24 -> {
                FlagRegistry.flags
                i7_2.b.get()
                (k7_2.P.b() as Long).toInt()
            }
            25 -> {
                FlagRegistry.flags
                i7_2.b.get()
                k7_2.S.b() as Long
            }
            26 -> {
                FlagRegistry.flags
                i7_2.b.get()
                k7_2.Q.b() as Long
            }
            27 -> {
                FlagRegistry.flags
                i7_2.b.get()
                k7_2.f.b() as Long
            }
            28 -> {
                FlagRegistry.flags
                i7_2.b.get()
                k7_2.v0.b() as Long
            }
            else -> {
                FlagRegistry.flags
                i7_2.b.get()
                k7_2.E.b() as Long
            }
        }
    }


    // Codes 10 and 29 have no branch of their own, so both instances read k7_2.E through the else
    // branch.
    companion object {
        @JvmField val variant10 = RemoteConfigFactory(10)
        @JvmField val variant11 = RemoteConfigFactory(11)
        @JvmField val variant12 = RemoteConfigFactory(12)
        @JvmField val variant13 = RemoteConfigFactory(13)
        @JvmField val variant14 = RemoteConfigFactory(14)
        @JvmField val variant15 = RemoteConfigFactory(15)
        @JvmField val variant16 = RemoteConfigFactory(16)
        @JvmField val variant17 = RemoteConfigFactory(17)
        @JvmField val variant18 = RemoteConfigFactory(18)
        @JvmField val variant19 = RemoteConfigFactory(19)
        @JvmField val variant20 = RemoteConfigFactory(20)
        @JvmField val variant21 = RemoteConfigFactory(21)
        @JvmField val variant22 = RemoteConfigFactory(22)
        @JvmField val variant23 = RemoteConfigFactory(23)
        @JvmField val variant24 = RemoteConfigFactory(24)
        @JvmField val variant25 = RemoteConfigFactory(25)
        @JvmField val variant26 = RemoteConfigFactory(26)
        @JvmField val variant27 = RemoteConfigFactory(27)
        @JvmField val variant28 = RemoteConfigFactory(28)
        @JvmField val variant29 = RemoteConfigFactory(29)

        @JvmStatic
        @Throws(IOException::class)
        fun openConnection2(urlString: String): ConnectionHolder {
            // Wraps the connection with Firebase Performance instrumentation before it is used;
            // the cast throws ClassCastException when the result is not an HttpURLConnection, and
            // a malformed URL already throws from the URL constructor.
            val connection = FirebasePerfUrlConnection.instrument(URL(urlString).openConnection()) as HttpURLConnection
            connection.requestMethod = "GET"
            // Connecting here means network failures surface from this call as an IOException
            // rather than on the caller's first read.
            connection.connect()
            return ConnectionHolder(connection)
        }

        @JvmStatic
        fun parseConfig(key: String, inputStream: InputStream, map: Map<String, Any>?): Map<String, Any>? {
            // A null read ends the method with null and nothing stored.
            val readString = ApiClient.readAll(inputStream) ?: return null
            // An empty body is logged and answered with EmptyConfig.instance, again without
            // storing anything.
            if (readString.isEmpty()) {
                Logger2.log("Downloaded configuration is empty.")
                return EmptyConfig.instance
            }
            return try {
                // Parsing comes before storing, so text that is not a JSON object, such as "[1]"
                // or "{", throws JSONException before the store is touched and the method returns
                // null. After a successful parse, the raw text, encoded with
                // CharsetHolder.charset, is put into the store under "config" and key along with
                // map.
                val convertJsonStringToMap = convertJsonStringToMap(JSONObject(JSONTokener(readString)))
                (ServiceHolder.instance.store as ConfigStore).put("config", key, MultiTypeHolder(ByteArrayInputStream(readString.toByteArray(CharsetHolder.charset)), ApiConfig(1, null), map))
                convertJsonStringToMap
            } catch (e: JSONException) {
                Logger2.log("Exception processing downloaded configuration $e")
                null
            }
        }
    }
}
