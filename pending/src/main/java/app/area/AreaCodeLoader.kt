package app.area

import android.content.Context
import android.database.Cursor
import android.os.Build
import androidx.lifecycle.g1_2
import app.dispatch4.ResponseHandler
import app.dispatch4.TaskRouter
import codec.CodecAdapter
import codec.CodecAdapterConfiguration
import codec.CodecAdapterFactory
import codec.CodecThreadFactory
import codecsync.SyncAdapterFactory
import com.google.android.gms.internal.measurement.h4_2
import com.google.android.gms.internal.measurement.o4_2
import composite.CompositeFactory
import dao.AreaColumns
import core.wrapper.DelegatingHolder
import di.CachingProvider
import di.InstanceProvider
import app.core2.EntityAdapter
import execute.EaxecuteHolder
import java.io.IOException
import mediautil.MediaLog
import mediautil.TrackTypeNames
import mimetypes.MimeTypeHelper
import app.dispatch.MultiTypeHolder
import net.Zenrorex.ds.provider.ZexyContentProvider
import playservices.PlayServicesAvailability
import playservices.PlayServicesHolder
import feedback.IdToken

/**
 * Supplies codec adapters and also builds the dependency holder, checks Play services and reads
 * area codes. The no-argument constructor leaves context null, so buildComponent then throws and
 * loadAreaCodes fails on the null context.
 */
class AreaCodeLoader : CodecAdapterFactory {
    @JvmField
    var context: Context? = null

    /**
     * Keeps the given context as passed, unlike the single-argument constructor, which stores the
     * application context.
     */
    constructor(context: Context?, flag: Boolean) {
        this.context = context
    }

    /**
     * Stores the application context rather than the caller's, so this object does not keep the
     * caller's context alive.
     */
    constructor(context: Context) {
        this.context = context.applicationContext
    }

    constructor()

    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecAdapterConfiguration): CodecAdapter {
        // Below API 31 the synchronous adapter is used unless running on an Amazon TV device
        if (Build.VERSION.SDK_INT < 31) {
            // A null context counts as not being that TV device, so the synchronous adapter is
            // used.
            val current = context
            if (current == null || !current.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen")) {
                return SyncAdapterFactory(10).createAdapter(configuration)
            }
        }
        // The format must be this media3 type; any other type throws ClassCastException.
        val trackType = MimeTypeHelper.getTrackType((configuration.format as androidx.media3.common.b_2).n)
        MediaLog.info("Creating an asynchronous MediaCodec adapter for track type " + TrackTypeNames.describe(trackType))
        // Both codec threads are created for the same track type, with indexes 0 and 1.
        val asyncFactory = o4_2(CodecThreadFactory(trackType, 0), CodecThreadFactory(trackType, 1))
        asyncFactory.b = true
        return asyncFactory.a(configuration)
    }

    /**
     * Throws IllegalStateException if no context was set. The same context and execute providers
     * are shared across every built piece.
     */
    fun buildComponent(): HeaderHolder {
        val current = context
            ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        return HeaderHolder().also { holder ->
            holder.fairClipProvider = CachingProvider.of(FairClipCallback.instance)
            holder.contextProvider = InstanceProvider(current)
            holder.multiTypeProvider = CachingProvider.of(
                MultiTypeHolder(
                    18,
                    holder.contextProvider,
                    ResponseHandler(holder.contextProvider)
                )
            )
            holder.delegatingHolder = DelegatingHolder(0, holder.contextProvider)
            holder.routerProvider = CachingProvider.of(TaskRouter(25, holder.contextProvider))
            holder.executeProvider = CachingProvider.of(
                EaxecuteHolder(20, holder.delegatingHolder, holder.routerProvider)
            )
            // Built once and handed to all three factories below, so they share one instance
            // instead of one each.
            val baseToken = IdToken(holder.contextProvider, holder.executeProvider, EntityAdapter(1), 17)
            holder.tokenProvider = CachingProvider.of(
                IdToken(
                    g1_2(
                        holder.fairClipProvider, holder.multiTypeProvider, baseToken,
                        holder.executeProvider, holder.executeProvider, 2
                    ),
                    h4_2(
                        holder.contextProvider, holder.multiTypeProvider, holder.executeProvider,
                        baseToken, holder.fairClipProvider, holder.executeProvider, holder.executeProvider
                    ),
                    CompositeFactory(
                        holder.fairClipProvider, holder.executeProvider, baseToken,
                        holder.executeProvider, 11
                    ),
                    6
                )
            )
        }
    }

    @Throws(IOException::class)
    fun checkPlayServices() {
        val availability = PlayServicesHolder.instance
        val status = availability.checkAvailability(context, PlayServicesAvailability.versionCode)
        when (status) {
            0 -> return
            // Codes 1 to 3 become IllegalStateException; any other nonzero code becomes
            // IOException, and 0 returns normally.
            1, 2, 3 ->
                throw IllegalStateException(
                    "Need update Google Play Service."
                )

            else -> throw IOException("Failed to connect Google Play Service.")
        }
    }

    /**
     * Returns the area_cd of every row whose gyoshu_cd is "01", in provider order since no sort is
     * given; an empty list if none match.
     */
    fun loadAreaCodes(): ArrayList<String> {
        val resolver = context!!.contentResolver
        val results = ArrayList<String>()
        val cursor: Cursor? = resolver.query(
            ZexyContentProvider.AREA_URI, AreaColumns.projection, "gyoshu_cd=?",
            arrayOf("01"), null
        )
        // use closes the cursor even when reading a row throws.
        cursor.use {
            while (cursor!!.moveToNext()) {
                // The projection must include area_cd, or getColumnIndex returns -1 and getString
                // throws.
                val areaCd = cursor.getString(cursor.getColumnIndex("area_cd"))
                results.add(areaCd)
            }
        }
        return results
    }
}
