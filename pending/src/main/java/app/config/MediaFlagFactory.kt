/*
 * Serves as a subtitle parser factory keyed on a Format's sampleMimeType, and also reads one
 * configuration flag chosen by the code given at construction. supportsFormat, getCueType and
 * createParser agree on the same nine MIME types, so a format that passes supportsFormat gets both
 * a cue type and a parser without an exception. The other interface members return constants or
 * throw. The companion prebuilds one shared instance per code from 11 to 29, looks up GyoshuType
 * entries by their code string and checks whether the caller runs on the main thread.
 */
package app.config

import android.content.Context
import android.os.Looper
import androidx.media3.common.Format
import app.res.attr.ScrollRange
import com.google.android.gms.internal.measurement.e9_2
import com.google.android.gms.internal.measurement.f9_2
import com.google.android.gms.internal.measurement.g8_2
import com.google.android.gms.internal.measurement.g9_2
import com.google.android.gms.internal.measurement.h8_2
import com.google.android.gms.internal.measurement.i7_2
import com.google.android.gms.internal.measurement.i8_2
import com.google.android.gms.internal.measurement.k7_2
import com.google.android.gms.internal.measurement.o7_2
import com.google.android.gms.internal.measurement.p7_2
import com.google.android.gms.internal.measurement.q7_2
import com.google.android.gms.internal.measurement.u7_2
import com.google.android.gms.internal.measurement.v7_2
import com.google.android.gms.internal.measurement.v8
import com.google.android.gms.internal.measurement.w7_2
import com.google.android.gms.internal.measurement.x8_2

/**
 * The code picks the branch that getFlagValue reads; any code outside 11 to 28 falls to its final
 * branch.
 */
class MediaFlagFactory(
    val code: Int
) : SubtitleParserFactory, ScrollAnimationSource, ActivityResultCallback, ExtractorOutput, SourceFactory
{
    // The context is not used; the instance gets code 9, which getFlagValue handles in its final
    // branch by reading k7_2.h0 as a Long.
    constructor(context: Context) : this(9)

    // Returns 1 for vtt, ssa, ttml and subrip, and 2 for pgs, vobsub, dvbsubs, mp4-vtt and tx3g;
    // for example application/pgs gives 2. A null or unlisted MIME type reaches the else branch
    // and throws IllegalArgumentException naming that type.
    override fun getCueType(format: Format): Int
    {
        return when (format.sampleMimeType)
        {
            "text/vtt", "text/x-ssa" -> 1
            "application/ttml+xml", "application/x-subrip" -> 1
            "application/pgs", "application/vobsub" -> 2
            "application/dvbsubs" -> 2
            "application/x-mp4-vtt", "application/x-quicktime-tx3g" -> 2
            else -> throw IllegalArgumentException("Unsupported MIME type: ${format.sampleMimeType}")
        }
    }

    override fun setPlaybackSpeed(f: Float): Boolean
    {
        throw IllegalStateException("not implemented")
    }

    // Only casts the argument: null or a SessionState passes, while any other object throws
    // ClassCastException.
    override fun release(o: Any?)
    {
        val state = o as SessionState?
    }

    override fun createDecoder(): ScrollRange
    {
        throw IllegalStateException("not implemented")
    }

    override fun setVolume(f: Float): Boolean
    {
        return false
    }

    override fun getDefaultScale(): Float
    {
        return 1.0f
    }

    override fun getMinValue(): Float
    {
        return 0.0f
    }

    // Builds a new parser on each call; the ssa, tx3g, vobsub and dvbsubs parsers take the
    // format's initializationData, and the rest are built without data from the format. Unlisted
    // or null MIME types throw, as in getCueType.
    override fun createParser(format: Format): CellHolder
    {
        return when (format.sampleMimeType)
        {
            "text/vtt" -> WebvttParser(14)
            "text/x-ssa" -> SsaParser(format.initializationData)
            "application/x-mp4-vtt" -> Mp4WebvttParser(10)
            "application/x-subrip" -> SubripParser()
            "application/x-quicktime-tx3g" -> Tx3gParser(format.initializationData)
            "application/pgs" -> ImageSubtitleParser(18)
            "application/vobsub" -> ImageSubtitleParser(format.initializationData)
            "application/dvbsubs" -> DvbSubtitleParser(format.initializationData)
            "application/ttml+xml" -> TtmlParser()
            else -> throw IllegalArgumentException("Unsupported MIME type: ${format.sampleMimeType}")
        }
    }

    override fun setOutput(z: SearchResultPayload)
    {
        throw UnsupportedOperationException()
    }

    override fun isEmpty(): Boolean
    {
        return true
    }

    // Checks the same nine MIME types that getCueType and createParser handle, so true here means
    // neither of them throws for this format; a null MIME type gives false.
    override fun supportsFormat(format: Format): Boolean
    {
        return format.sampleMimeType == "text/x-ssa" ||
                format.sampleMimeType == "text/vtt" ||
                format.sampleMimeType == "application/x-mp4-vtt" ||
                format.sampleMimeType == "application/x-subrip" ||
                format.sampleMimeType == "application/x-quicktime-tx3g" ||
                format.sampleMimeType == "application/pgs" ||
                format.sampleMimeType == "application/vobsub" ||
                format.sampleMimeType == "application/dvbsubs" ||
                format.sampleMimeType == "application/ttml+xml"
    }

    override fun reset()
    {
        throw UnsupportedOperationException()
    }

    override fun track(i: Int, i2: Int): TrackOutput
    {
        throw UnsupportedOperationException()
    }

    // Only the last expression of each branch is returned; the lines before it are evaluated and
    // their values dropped. The result type depends on the code: Boolean for 11 to 15, String? for
    // 16, 20 and 21, Int for 17, 18, 19, 24 and 25, and Long for every other code. Casts to
    // Boolean or Long throw if the stored value is null or of another type.
    override fun getFlagValue(): Any? {
        return when (code) {
            11 -> {
                o7_2.b.a.a as p7_2?
                q7_2.a.b() as Boolean
            }
            12 -> {
                u7_2.b.a.a as v7_2?
                w7_2.a.b() as Boolean
            }
            13 -> {
                g8_2.b.a.a as h8_2?
                i8_2.a.b() as Boolean
            }
            14 -> {
                FlagRegistry.flags
                v8.b.get()
                x8_2.c.b() as Boolean
            }
            15 -> {
                FlagRegistry.flags
                e9_2.b.a.a as f9_2?
                g9_2.a.b() as Boolean
            }
            16 -> {
                FlagRegistry.flags
                i7_2.b.get()
                k7_2.l.b() as String?
            }
            // toInt keeps only the low 32 bits of the Long, so a stored 4294967297 comes back as
            // 1; the same holds for codes 18, 19, 24 and 25.
            17 -> {
                FlagRegistry.flags
                i7_2.b.get()
                (k7_2.l0.b() as Long).toInt()
            }
            18 -> {
                FlagRegistry.flags
                i7_2.b.get()
                (k7_2.k0.b() as Long).toInt()
            }
            19 -> {
                FlagRegistry.flags
                i7_2.b.get()
                (k7_2.r.b() as Long).toInt()
            }
            20 -> {
                FlagRegistry.flags
                i7_2.b.get()
                k7_2.n.b() as String?
            }
            21 -> {
                FlagRegistry.flags
                i7_2.b.get()
                k7_2.N.b() as String?
            }
            22 -> {
                FlagRegistry.flags
                i7_2.b.get()
                k7_2.A.b() as Long
            }
            23 -> {
                FlagRegistry.flags
                i7_2.b.get()
                k7_2.J.b() as Long
            }
            24 -> {
                FlagRegistry.flags
                i7_2.b.get()
                (k7_2.K.b() as Long).toInt()
            }
            25 -> {
                FlagRegistry.flags
                i7_2.b.get()
                (k7_2.O.b() as Long).toInt()
            }
            26 -> {
                FlagRegistry.flags
                i7_2.b.get()
                k7_2.R.b() as Long
            }
            27 -> {
                FlagRegistry.flags
                i7_2.b.get()
                k7_2.I.b() as Long
            }
            28 -> {
                FlagRegistry.flags
                i7_2.b.get()
                k7_2.f0.b() as Long
            }
            else -> {
                FlagRegistry.flags
                i7_2.b.get()
                k7_2.h0.b() as Long
            }
        }
    }

    // These instances are created once, when the companion is first initialized, and are shared by
    // every caller.
    companion object {
        @JvmField val variant11 = MediaFlagFactory(11)
        @JvmField val variant12 = MediaFlagFactory(12)
        @JvmField val variant13 = MediaFlagFactory(13)
        @JvmField val variant14 = MediaFlagFactory(14)
        @JvmField val variant15 = MediaFlagFactory(15)
        @JvmField val variant16 = MediaFlagFactory(16)
        @JvmField val variant17 = MediaFlagFactory(17)
        @JvmField val variant18 = MediaFlagFactory(18)
        @JvmField val variant19 = MediaFlagFactory(19)
        @JvmField val variant20 = MediaFlagFactory(20)
        @JvmField val variant21 = MediaFlagFactory(21)
        @JvmField val variant22 = MediaFlagFactory(22)
        @JvmField val variant23 = MediaFlagFactory(23)
        @JvmField val variant24 = MediaFlagFactory(24)
        @JvmField val variant25 = MediaFlagFactory(25)
        @JvmField val variant26 = MediaFlagFactory(26)
        @JvmField val variant27 = MediaFlagFactory(27)
        @JvmField val variant28 = MediaFlagFactory(28)
        /**
         * Code 29 has no branch of its own, so this instance reads k7_2.h0 through the else
         * branch, like the Context constructor.
         */
        @JvmField val variant29 = MediaFlagFactory(29)

        /**
         * Scans GyoshuType.entries in declaration order and returns the first entry whose code
         * equals s, so with duplicate codes the earlier entry wins; returns null when no entry
         * matches.
         */
        @JvmStatic
        fun findByCode(s: String): GyoshuType? {
            val entries = GyoshuType.entries
            return entries.firstOrNull { it.code == s }
        }

        /**
         * Throws IllegalStateException with the given code in its message when findByCode finds
         * nothing, so callers get either a non-null GyoshuType or an exception.
         */
        @JvmStatic
        fun requireByCode(code: String): GyoshuType {
            val type = findByCode(code)
            return if (type != null) {
                type
            } else {
                throw IllegalStateException("定義されていない業種CDを使用しています 業種CD: $code")
            }
        }

        /**
         * Compares the calling thread's Looper with the main one; a thread with no Looper gets
         * null from myLooper and so gets false.
         */
        @JvmStatic
        fun isMainThread(): Boolean {
            return Looper.myLooper() == Looper.getMainLooper()
        }
    }
}
