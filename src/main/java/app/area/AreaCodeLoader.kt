/*
 * Keeps one optional Android context and uses it for four unrelated jobs: choosing a MediaCodec
 * adapter, setting up the transport runtime, checking Google Play services, and reading area codes
 * from the content provider. The methods share only the context field. checkPlayServices and
 * loadAreaCodes dereference it with !!, so they throw when the no-arg constructor left it null.
 * createAdapter treats a null context as a device without the Amazon TV feature.
 */
package app.area

import android.content.Context
import android.database.Cursor
import android.os.Build
import androidx.media3.exoplayer.mediacodec.DefaultMediaCodecAdapterFactory
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter
import app.db2.ZexyDatabaseHelper
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.gms.common.GoogleApiAvailabilityLight
import java.io.IOException
import net.Zenrorex.ds.provider.ZexyContentProvider

class AreaCodeLoader : MediaCodecAdapter.Factory {
    @JvmField
    var context: Context? = null

    /**
     * The flag is never read, and the context is stored exactly as given.
     */
    constructor(context: Context?, flag: Boolean) {
        this.context = context
    }

    constructor(context: Context) {
        // Stores the application context instead of the context that was passed in.
        this.context = context.applicationContext
    }

    constructor()

    @Throws(IOException::class)
    override fun createAdapter(configuration: MediaCodecAdapter.Configuration): MediaCodecAdapter {
        // Below API 31 the synchronous adapter is used unless running on an Amazon TV device
        if (Build.VERSION.SDK_INT < 31) {
            val current = context
            // From SDK 31 on, this check is skipped and the asynchronous factory is always used.
            // Below it, a null context also takes the synchronous path.
            if (current == null || !current.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen")) {
                return SynchronousMediaCodecAdapter.Factory().createAdapter(configuration)
            }
        }
        // The served factory, forced asynchronous, makes the callback and queueing threads for the
        // format's track type and logs the adapter it creates.
        val asyncFactory = DefaultMediaCodecAdapterFactory().forceEnableAsynchronous()
        asyncFactory.experimentalSetAsyncCryptoFlagEnabled(true)
        return asyncFactory.createAdapter(configuration)
    }

    /**
     * Throws IllegalStateException if no context was set; otherwise sets up the served transport
     * runtime for that context once and returns it.
     */
    fun buildComponent(): TransportRuntime {
        val current = context
            ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        TransportRuntime.initialize(current)
        return TransportRuntime.getInstance()
    }

    @Throws(IOException::class)
    fun checkPlayServices() {
        val availability = GoogleApiAvailabilityLight.getInstance()
        val status = availability.isGooglePlayServicesAvailable(context!!, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
        // Status 0 returns normally. Statuses 1 to 3 throw IllegalStateException, and every other
        // status throws IOException, so callers must handle two exception types.
        when (status) {
            0 -> return
            1, 2, 3 ->
                throw IllegalStateException(
                    "Need update Google Play Service."
                )

            else -> throw IOException("Failed to connect Google Play Service.")
        }
    }

    fun loadAreaCodes(): ArrayList<String> {
        val resolver = context!!.contentResolver
        val results = ArrayList<String>()
        // Selects only the rows whose gyoshu_cd equals "01", using a bound argument. No sort order
        // is given, so codes come back in the provider's order.
        val cursor: Cursor? = resolver.query(
            ZexyContentProvider.AREA_URI, ZexyDatabaseHelper.gyoshuAreaColumns, "gyoshu_cd=?",
            arrayOf("01"), null
        )
        cursor.use {
            while (cursor!!.moveToNext()) {
                val areaCd = cursor.getString(cursor.getColumnIndex("area_cd"))
                // Each row adds one entry, and duplicates are kept.
                results.add(areaCd)
            }
        }
        // The list is empty when no row matches.
        return results
    }
}
