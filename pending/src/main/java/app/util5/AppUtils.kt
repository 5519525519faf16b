package app.util5

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.text.TextUtils
import android.util.Size
import android.util.SizeF
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout

import app.common.MiscUtils
import app.imageconfig.ListUtils
import app.imageconfig.MapCapacityUtils
import app.util2.CommonUtil
import app.util5.builders.ResultSet

import c6.CachedResponse
import c6.Headers

import com.google.android.gms.common.internal.Preconditions

import m6.QueryBuilder

import photo.ClientPhoto
import photo.MediaType

import pc.HttpUrl

import pd.KeyValue

import r4.Connection
import r4.ConnectionSink

import wd.EnumEntries2

import zn.BufferedSink
import zn.BufferedSource

import java.io.Serializable
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.NoWhenBranchMatchedException

import net.Zenrorex.dto.hall.SearchClientRalneZoDto
import net.Zenrorex.dto.ws.search.clientFair.Area
import net.Zenrorex.dto.ws.search.clientFair.ClientFair

/**
 * Holds stateless helpers in the companion, plus a template method, writeValue, that subclasses
 * complete through getRouteName and writeContent.
 */
abstract class AppUtils {

    companion object {
        /**
         * Locale.US keeps day and month names in English whatever the device locale is. The zone
         * sets both the clock fields and the "z" name.
         */
        fun formatRfc2822Date(l: Long, zone: TimeZone): String {
            val locale = Locale.US
            // A new formatter is built on each call because SimpleDateFormat keeps mutable state
            // and must not be shared across threads.
            val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", locale)
            format.timeZone = zone
            return format.format(l)
        }

        /**
         * Codes not listed, including gaps such as 1, 9, 11 and 12, give "unknown status code: N"
         * rather than throwing.
         */
        fun statusCodeName(code: Int): String {
            return when (code) {
                0 -> "SUCCESS"
                -1 -> "SUCCESS_CACHE"
                2 -> "SERVICE_VERSION_UPDATE_REQUIRED"
                3 -> "SERVICE_DISABLED"
                4 -> "SIGN_IN_REQUIRED"
                5 -> "INVALID_ACCOUNT"
                6 -> "RESOLUTION_REQUIRED"
                7 -> "NETWORK_ERROR"
                8 -> "INTERNAL_ERROR"
                10 -> "DEVELOPER_ERROR"
                13 -> "ERROR"
                14 -> "INTERRUPTED"
                15 -> "TIMEOUT"
                16 -> "CANCELED"
                17 -> "API_NOT_CONNECTED"
                18 -> "DEAD_CLIENT"
                19 -> "REMOTE_EXCEPTION"
                20 -> "CONNECTION_SUSPENDED_DURING_CALL"
                21 -> "RECONNECTION_TIMED_OUT_DURING_UPDATE"
                22 -> "RECONNECTION_TIMED_OUT"
                else -> "unknown status code: $code"
            }
        }

        /**
         * The signed byte -65 is 0xBF. Only continuation bytes 0x80..0xBF (-128..-65) return
         * false. For example, 0xC3 (-61) and 'A' (65) return true, and 0x80 (-128) returns false.
         */
        fun isUtf8LeadByte(b: Byte): Boolean {
            return b > ((-65).toByte())
        }

        /**
         * Elements are joined with "," and no space. The indent is added to the " }" part as well,
         * so [1,2] gives "    1,2" followed by "     }" on the same line.
         */
        fun formatCollectionClose(collection: Collection<*>): String {
            var string: String =
                collection
                .joinToString(",")
            return string.prependIndent() + " }".prependIndent()
        }

        fun formatCollectionOpen(collection: Collection<*>): String {
            var string: String =
                collection
                .joinToString(",")
            return string.prependIndent() + "},".prependIndent()
        }

        /**
         * Returns null for null input or a parse failure. If parse returns null without throwing,
         * the current time is used instead.
         */
        fun parseRfc2822Date(s: String?, zone: TimeZone): Date? {
            val locale = Locale.US
            return if (s != null) {
                val format: DateFormat = SimpleDateFormat(
                    "EEE, dd MMM yyyy HH:mm:ss z",
                    locale
                )
                format.timeZone = zone
                try {
                    var date: Date? = format.parse(s)
                    if (date == null) date = Date()
                    date
                } catch (parseException: Exception) {
                    null
                }
            } else null
        }

        /**
         * Reads the layout that writeCacheResponse writes: the code, request millis, response
         * millis, the total header value count, and then that many "name:value" lines. The two
         * formats must change together.
         */
        fun readCacheResponse(source: BufferedSource): CachedResponse {
            // Non-numeric lines fail here with NumberFormatException.
            val code = source.readUtf8LineStrict(Long.MAX_VALUE).toInt()
            val requestMillis = source.readUtf8LineStrict(Long.MAX_VALUE).toLong()
            val responseMillis = source.readUtf8LineStrict(Long.MAX_VALUE).toLong()
            var builder = mutableMapOf<String, MutableList<String>>()
            val headerCount = source.readUtf8LineStrict(Long.MAX_VALUE).toInt()
            var i = 0
            while (i < headerCount) {
                val line = source.readUtf8LineStrict(Long.MAX_VALUE)
                val colon = line.indexOf(':')
                if (colon == -1)
                    // A header line with no colon aborts the whole read with
                    // IllegalArgumentException.
                    require(false) {"Unexpected header: " + line}
                val rawName = line.substring(0, colon)
                // Names are trimmed and lowercased with Locale.ROOT, so lookups do not depend on
                // the device locale. Values are kept exactly as written after the first colon.
                val name = rawName.trim()
                val value = line.substring(colon.plus(1))
                val key = name.lowercase(Locale.ROOT)
                // Repeated names collect their values in file order under one key.
                var values: MutableList<String>? = builder[key]
                if (values == null) {
                    values = ArrayList()
                    builder[key] = values

                }
                values.add(value)
                i++
            }
            val headers = Headers(MapCapacityUtils.toMap(builder))
            // The last two fields are not stored in this layout, so they are always null here.
            var cachedResponse= CachedResponse(
                code,
                requestMillis,
                responseMillis,
                headers,
                null,
                null
            )
            return cachedResponse
        }

        fun getRequestPath(httpUrl: HttpUrl): String {
            val url = httpUrl.url
            val pathStart = url.indexOf('/', httpUrl.scheme.length + 3)
            var path = url.substring(pathStart, HttpUrl.delimiterOffset(url, pathStart, url.length, "?#"))
            val query = httpUrl.encodedQuery()
            if (query != null) {
                path = "${path}?${query}"
            }
            return path
        }


        /**
         * Byte 10 is '\n'. The field order has to match readCacheResponse.
         */
        fun writeCacheResponse(response: CachedResponse, sink: BufferedSink) {
            sink.writeDecimalLong(response.code.toLong())
            sink.writeByte(10)
            sink.writeDecimalLong(response.requestMillis)
            val headers: Headers = response.headers
            sink.writeByte(10)
            val responseMillis = response.responseMillis
            sink.writeDecimalLong(responseMillis)
            val headerMap = headers.map
            sink.writeByte(10)
            // This counts every value, not every name, because the reader loops once per line. For
            // example, {a:[x,y], b:[z]} writes 3.
            var count = 0
            val iterator = headerMap.entries.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next() as Map.Entry<*, *>
                count += (next.value as List<*>).size
            }
            sink.writeDecimalLong(count.toLong())
            sink.writeByte(10)
            for (entry in headerMap.entries) {
                val valueIterator = (entry.value as List<String>).iterator()
                while (valueIterator.hasNext()) {
                    val value = valueIterator.next()
                    sink.writeUtf8(entry.key as String)
                    // There is no space after the colon, so a value read back is unchanged.
                    sink.writeUtf8(":")
                    sink.writeUtf8(value)
                    sink.writeByte(10)
                }
            }
        }

        /**
         * The class loader is set on the outer bundle before the nested "map_state" bundle is
         * read, and on the nested one before getParcelable. This lets the app's own Parcelable
         * classes unmarshal. Returns null when "map_state" is absent.
         */
        fun getMapStateParcelable(s: String, bundle: Bundle): Parcelable? {
            val classLoader = AppUtils::class.java.classLoader
            return bundle.let {
                Preconditions.checkNotNull(classLoader)
                it.setClassLoader(classLoader)
                it
            }
                .getBundle("map_state")?.let {
                    it.setClassLoader(classLoader)
                    it.getParcelable<Parcelable>(s)
                }
        }

        /**
         * Does nothing unless both bundles are non-null. Each key is copied only when the source
         * has it, so existing values in the target are not overwritten with defaults.
         */
        fun copyMapOptions(bundle: Bundle?, bundle1: Bundle?) {
            if (bundle != null && bundle1 != null) {
                val parcelable = getMapStateParcelable("MapOptions", bundle)
                if (parcelable != null) {
                    putMapStateParcelable(bundle1, "MapOptions", parcelable)
                }

                val parcelable1 = getMapStateParcelable("StreetViewPanoramaOptions", bundle)
                if (parcelable1 != null) {
                    putMapStateParcelable(bundle1, "StreetViewPanoramaOptions", parcelable1)
                }

                val parcelable2 = getMapStateParcelable("camera", bundle)
                if (parcelable2 != null) {
                    putMapStateParcelable(bundle1, "camera", parcelable2)
                }

                if (bundle.containsKey("position")) {
                    bundle1.putString("position", bundle.getString("position"))
                }

                if (bundle.containsKey("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT")) {
                    bundle1.putBoolean(
                        "com.google.android.wearable.compat.extra.LOWBIT_AMBIENT",
                        bundle.getBoolean(
                            "com.google.android.wearable.compat.extra.LOWBIT_AMBIENT",
                            false
                        )
                    )
                }
            }
        }

        /**
         * Creates "map_state" when it is missing. Putting it back each time attaches a freshly
         * created one, and other entries already inside it are kept.
         */
        fun putMapStateParcelable(bundle: Bundle, s: String, parcelable: Parcelable) {
            val classLoader = AppUtils::class.java.classLoader
            Preconditions.checkNotNull(classLoader)
            bundle.setClassLoader(classLoader)
            var bundle1 = bundle.getBundle("map_state")
            if (bundle1 == null) {
                bundle1 = Bundle()
            }

            bundle1.setClassLoader(classLoader)
            bundle1.putParcelable(s, parcelable)
            bundle.putBundle("map_state", bundle1)
        }

        /**
         * The size is read only after build(). When it is 0, the shared EMPTY instance is returned
         * in place of the builder.
         */
        fun replaceIfEmpty(builder: ResultSet): ResultSet {
            val backing = builder.backing
            backing.build()
            return if (backing.size > 0) builder else ResultSet.EMPTY
        }

        fun emptyBundle(): Bundle {
            return Bundle(0)
        }

        /**
         * The order of the checks matters. A Bundle must be tested before Parcelable, and
         * CharSequence before Parcelable and Serializable, so a String is stored with
         * putCharSequence. Primitive arrays are tested before the generic Array check. A later
         * pair with the same key overwrites an earlier one.
         */
        fun bundleOf(vararg pairs: KeyValue): Bundle {
            var bundle0 = Bundle(pairs.size)
            for (pair in pairs) {
                // A key that is not a String throws ClassCastException.
                val s = pair.first as String
                var it = pair.second
                if (it == null) {
                    // A null value is stored as a null String.
                    bundle0.putString(s, null as? String)
                } else if (it is Boolean) {
                    bundle0.putBoolean(s, it)
                } else if (it is Byte) {
                    bundle0.putByte(s, it)
                } else if (it is Char) {
                    bundle0.putChar(s, it)
                } else if (it is Double) {
                    bundle0.putDouble(s, it)
                } else if (it is Float) {
                    bundle0.putFloat(s, it)
                } else if (it is Int) {
                    bundle0.putInt(s, it)
                } else if (it is Long) {
                    bundle0.putLong(s, it)
                } else if (it is Short) {
                    bundle0.putShort(s, it)
                } else if (it is Bundle) {
                    bundle0.putBundle(s, it as? Bundle)
                } else if (it is CharSequence) {
                    bundle0.putCharSequence(s, it as? CharSequence)
                } else if (it is Parcelable) {
                    bundle0.putParcelable(s, it as? Parcelable)
                } else if (it is BooleanArray) {
                    bundle0.putBooleanArray(s, it)
                } else if (it is ByteArray) {
                    bundle0.putByteArray(s, it)
                } else if (it is CharArray) {
                    bundle0.putCharArray(s, it)
                } else if (it is DoubleArray) {
                    bundle0.putDoubleArray(s, it)
                } else if (it is FloatArray) {
                    bundle0.putFloatArray(s, it)
                } else if (it is IntArray) {
                    bundle0.putIntArray(s, it)
                } else if (it is LongArray) {
                    bundle0.putLongArray(s, it)
                } else if (it is ShortArray) {
                    bundle0.putShortArray(s, it)
                } else if (it is Array<*>) {
                    // Object arrays are classified by their component type, in this order:
                    // Parcelable, String, CharSequence, then Serializable. Any other component
                    // type throws IllegalArgumentException.
                    val componentType = it.javaClass.componentType
                    if (Parcelable::class.java.isAssignableFrom(componentType)) {
                        bundle0.putParcelableArray(
                            s,
                            it as? Array<Parcelable>
                        )
                    } else if (String::class.java.isAssignableFrom(componentType)) {
                        bundle0.putStringArray(s, it as? Array<String>)
                    } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                        bundle0.putCharSequenceArray(
                            s,
                            it as? Array<CharSequence>
                        )
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(
                                componentType
                            )
                        ) {
                            val canonicalName = componentType.canonicalName
                            throw java.lang.IllegalArgumentException("Illegal value array type ${canonicalName} for key \"${s}\"")
                        }
                        bundle0.putSerializable(s, it as? Serializable)
                    }
                } else if (it is Serializable) {
                    bundle0.putSerializable(s, it as? Serializable)
                } else if (it is IBinder) {
                    bundle0.putBinder(s, it)
                } else if (it is Size) {
                    bundle0.putSize(s, it)
                } else {
                    if (it !is SizeF) {
                        val canonicalName2 = it.javaClass.canonicalName
                        throw java.lang.IllegalArgumentException("Illegal value type ${canonicalName2} for key \"${s}\"")
                    }
                    bundle0.putSizeF(s, it)
                }
            }
            return bundle0
        }

        /**
         * Zero passes. Only negative values throw.
         */
        fun checkNonNegative(l: Long, s: String) {
            if (l < 0) {
                throw IllegalArgumentException("$s (${l}) must be >= 0")
            }
        }

        fun checkUnnecessaryRounding(b: Boolean) {
            // Throws when the flag is false, that is, when rounding would have changed the value.
            if (!b) {
                throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
            }
        }

        fun toClientFairDto(
            fair: ClientFair,
            z: Boolean
        ): SearchClientRalneZoDto {
            val dto = SearchClientRalneZoDto()
            val clientInfo = fair.clientInfo
            dto.clientCd = clientInfo.clientCd
            dto.clientNm = clientInfo.clientNm
            dto.gyoshuCd = clientInfo.gyoshuCd
            dto.productCd = fair.productCd
            dto.holdDate = CommonUtil.parseDate(fair.holdDate)
            if (dto.holdDate != null) {
                val buffer = StringBuffer(32)
                val holdDate = dto.holdDate
                // With Locale.JAPAN, "E" is the short Japanese weekday. For example, the result
                // reads "3月5日(土) 10:00～17:00". This is set only when holdDate parsed.
                dto.holdDateTime =
                    buffer.append(
                        SimpleDateFormat(
                            "M月d日(E)", Locale.JAPAN
                        ).format(holdDate)
                    )
                        .append(' ')
                        .append(fair.startTime)
                        .append("～")
                        .append(fair.endTime).toString()
            }
            dto.startTime = fair.startTime
            dto.endTime = fair.endTime
            dto.fairNm = fair.fairNm
            if (MiscUtils.isNotNullOrEmpty(fair.clientInfo.mainImageUrl)) {
                val mainImageUrl = fair.clientInfo.mainImageUrl
                dto.mainImageUrl = mainImageUrl
                // A URL ending "_60.jpg" becomes "_158.jpg" for the bookmark image. A
                // whitespace-only URL still sets mainImageUrl but leaves the bookmark null.
                dto.fairImageUrlBookmark =
                    if (MiscUtils.isBlank(mainImageUrl)) null else mainImageUrl.replace(
                        "_60.jpg",
                        "_158.jpg"
                    )
            }
            dto.chargeKbn = fair.chargeKbn
            dto.yoyakuKbn = fair.yoyakuKbn
            dto.fairUketsukeStatus = fair.fairUketsukeStatus
            dto.realTimeYoyakuFlg = fair.realTimeYoyakuFlg
            dto.remainderCd = fair.remainderCd

            val fairInfoList = fair.fairInfoList
            if(fairInfoList!=null) {
                val fairInfo = fairInfoList.fairInfo
                if (fairInfo != null) {
                    val list = ArrayList<String>()
                    val list1 = ArrayList<String>()
                    for (fairInfo2 in fairInfo) {
                        if (MiscUtils.isNotNullOrEmpty(fairInfo2.fairInfoNm)) {
                            list.add(fairInfo2.fairInfoNm)
                        }
                        if (MiscUtils.isNotNullOrEmpty(fairInfo2.fairInfoEtc)) {
                            list1.add(fairInfo2.fairInfoEtc)
                        }
                    }
                    // Both fields stay unset when no entry had a non-empty value. The extra texts
                    // are joined with "/".
                    if (!list.isEmpty()) {
                        dto.listFairInfoNm = list
                    }
                    if (!list1.isEmpty()) {
                        dto.fairInfoEtc = MiscUtils.join("/", list1)
                    }
                }
            }

            dto.accessStation = fair.accessStation

            val areaList = fair.areaList
            if (areaList != null) {
                val area: List<Area>? = areaList.area
                if (area != null) {
                    val builder = StringBuilder()
                    for (area2 in area) {
                        builder.append(area2.areaNm)
                        builder.append("・")
                    }
                    // Each name is followed by "・", and length - 1 drops the last one, so
                    // ["A","B"] gives "A・B".
                    dto.areaName = builder.substring(0, builder.length - 1)
                }
            }
            val clientInfo1 = fair.clientInfo
            dto.hallType = clientInfo1.hallTypeNm
            dto.ichioshiFlg = fair.hallIchioshiFlg
            dto.honshiIchioshiFlg = fair.honshiIchioshiFlg
            dto.tourFlg = fair.tourFlg
            dto.tourCount = fair.tourCount
            val tourStartTimeList = fair.tourStartTimeList
            if(tourStartTimeList !=null) {
                dto.tourStartTimeList = tourStartTimeList.tour_start_time
            }
            dto.requiredMinute = fair.requiredMinute
            dto.reportPlusFairFlg = fair.reportPlusFairFlg
            dto.subImage1Url = clientInfo1.subImage1Url
            dto.subImage2Url = clientInfo1.subImage2Url
            dto.subImage3Url = clientInfo1.subImage3Url
            dto.fairImageUrl = app.util2.AppUtils.formatImageUrl(fair.fairImageUrl)

            dto.onlineConsultation = fair.onlineCounsel
            // When z is true, the list holds the main image and sub images 1..5. Otherwise the two
            // shoninzu images come first, followed by the same six.
            if (z) {
                dto.weddingPhotoList = ListUtils.toList(
                    app.support2.AppUtils.toImageRef(clientInfo1.mainImageUrl),
                    app.support2.AppUtils.toImageRef(clientInfo1.subImage1Url),
                    app.support2.AppUtils.toImageRef(clientInfo1.subImage2Url),
                    app.support2.AppUtils.toImageRef(clientInfo1.subImage3Url),
                    app.support2.AppUtils.toImageRef(clientInfo1.subImage4Url),
                    app.support2.AppUtils.toImageRef(clientInfo1.subImage5Url)
                )
            } else {
                dto.weddingPhotoList = ListUtils.toList(
                    app.support2.AppUtils.toImageRef(clientInfo1.shoninzuMainImageUrl),
                    app.support2.AppUtils.toImageRef(clientInfo1.shoninzuSubImageUrl),
                    app.support2.AppUtils.toImageRef(clientInfo1.mainImageUrl),
                    app.support2.AppUtils.toImageRef(clientInfo1.subImage1Url),
                    app.support2.AppUtils.toImageRef(clientInfo1.subImage2Url),
                    app.support2.AppUtils.toImageRef(clientInfo1.subImage3Url),
                    app.support2.AppUtils.toImageRef(clientInfo1.subImage4Url),
                    app.support2.AppUtils.toImageRef(clientInfo1.subImage5Url)
                )
            }
            return dto
        }

        /**
         * Only the first photo's url and urlExt are used, retyped as BLUR_PHOTO. An empty list
         * gives null.
         */
        fun blurPhotoFrom(list: ArrayList<ClientPhoto>): ClientPhoto? {
            return if (list.isEmpty()) null else ClientPhoto(
                list[0].url,
                list[0].urlExt,
                MediaType.BLUR_PHOTO
            )
        }

        fun createMediaItem(s: String?, mediaType: MediaType): ClientPhoto? {
            return if (s == null || s.isEmpty()) {
                null
            } else {
                ClientPhoto(s, imageUrlForType(s, mediaType), mediaType)
            }
        }

        /**
         * The concept movie wins. The gallery movie is used only when the first URL is null or
         * empty, and null is returned when both are.
         */
        fun createMovieItem(s: String?, s1: String?): ClientPhoto? {
            return if (s != null && s.isNotEmpty()) {
                val mediaType = MediaType.CONCEPT_MOVIE
                ClientPhoto(s, imageUrlForType(s, mediaType), mediaType)
            } else if (s1 != null && s1.isNotEmpty()) {
                val mediaType = MediaType.PHOTO_GALLERY_MOVIE
                ClientPhoto(s1, imageUrlForType(s1, mediaType), mediaType)
            } else {
               null
            }
        }

        /**
         * This switches on the ordinal, so reordering the MediaType constants changes which
         * rewrite applies. Ordinals 0 and 1 pass the URL through unchanged. Ordinal 2 maps
         * "_60.jpg" to "_458.jpg". Ordinals 3..5 turn every ".jpg" into "_544_544.jpg", so "a.jpg"
         * becomes "a_544_544.jpg".
         */
        fun imageUrlForType(s :String, mediaType: MediaType) :String? {
            return when (mediaType.ordinal) {
                0, 1 -> s
                2 -> if (MiscUtils.isBlank(s)) {
                    null
                } else {
                    s.replace("_60.jpg", "_458.jpg")
                }
                3, 4, 5 -> if (!TextUtils.isEmpty(s)) {
                    s.replace(".jpg", "_544_544.jpg")
                } else {
                    null
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        fun currentThreadId(): Long {
            return Thread.currentThread().id
        }

        /**
         * An exact match returns true before any parsing, so an empty current equals only an empty
         * s.
         */
        fun matchesParenthesized(current: String, s: String?): Boolean {
            if (current == s) {
                return true
            }
            if (current.isEmpty()) {
                return false
            } else {
                // The value must be wrapped in one pair of parentheses that closes only at the last character
                var openCount = 0
                var index = 0
                while (index < current.length) {
                    val c = current[index]
                    if (index == 0 && c != '(') {
                        return false
                    }
                    if (c == '(') {
                        openCount++
                    } else if (c == ')') {
                        openCount--
                        if (openCount == 0 && index != current.length - 1) {
                            return false
                        }
                    }
                    index++
                }

                if (openCount != 0) {
                    return false
                } else {
                    // The outer pair is stripped and the inside trimmed, so "( abc )" matches
                    // "abc".
                    val s1 = current.substring(1, current.length - 1)
                    return s1.trim() == s
                }
            }
        }

        fun enumEntries(entries: Array<Enum<*>>): EnumEntries2 {
            return EnumEntries2(entries)
        }

        /**
         * A non-empty collection puts one element per line. The indent also lands on the empty
         * first and last lines, so the output ends with "    },". An empty collection gives " }".
         */
        fun formatCollectionBlock(collection: Collection<*>): String {
            val it = collection

            val fmtClose = if (it.isNotEmpty())
                it
                    .joinToString(",\n", "\n", "\n")
                    .prependIndent() + "},"
            else
            " }"

            return fmtClose
        }

        /**
         * Returns null only for a null list. An empty list still yields a query carrying an empty
         * "cid" map.
         */
        fun buildVisitorQuery(list: List<Map<String, Any>>?): String? {
            var qRes: String? = null
            if (list == null) return qRes
            val it: List<Map<String, Any>> = list
            val map = HashMap<String, String?>()
            val iterator0 = it.iterator()
            val cidMap = HashMap<String, Any>()
            while (iterator0.hasNext()) {
                val next0 = iterator0.next() as Map<String, Any>
                val s = app.util3.AppUtils.optString(next0, "ID_TYPE", null)
                // Entries without ID_TYPE are skipped. Each type adds "<type>.id" and "<type>.as",
                // where STATE defaults to 0, and a repeated type overwrites the earlier one.
                if (s == null) continue
                var vidIdName = s + ".id"
                val string2 = app.util3.AppUtils.optString(next0, "ID", null)
                map[vidIdName] = string2
                var asIdName = s + ".as"
                val any5 = app.util3.AppUtils.getInt(0, "STATE", next0).toString()
                map[asIdName] = any5
            }

            cidMap.put("cid", QueryBuilder.toContextData(map))

            val it1: Map<String, Any?> = cidMap
            val builder = StringBuilder(2_048)
            QueryBuilder.appendQueryString(it1, builder)
            qRes= builder.toString()

            return qRes
        }

        /**
         * A null drawable, or any other drawable type, gives null.
         */
        fun toColorStateList(drawable: Drawable?): ColorStateList? {
            return when (drawable) {
                is ColorDrawable -> ColorStateList.valueOf(drawable.color)
                is ColorStateListDrawable -> drawable.colorStateList
                else -> null
            }
        }
    }

    /**
     * A null value opens no sink. The use block closes the sink even if writeContent or execute
     * throws, and execute runs before close.
     */
    fun writeValue(connection: Connection, value: Any?) {
        if (value == null) return
        val sink = connection.prepare(getRouteName())
        sink.use {
            writeContent(it, value)
            it.execute()
        }
    }

    abstract val paddingEnd: Int
    abstract val paddingStart: Int
    abstract val paddingBottom: Int
    abstract val paddingTop: Int
    abstract val maxHeaderHeight: Int
    abstract fun getChildMarginEnd(params: ViewGroup.MarginLayoutParams):Int
    abstract fun getChildMarginStart(params: ViewGroup.MarginLayoutParams):Int
    abstract fun setChildMargins(params: ViewGroup.MarginLayoutParams, start: Int, end: Int)
    abstract fun setChildMarginStart(params: ViewGroup.MarginLayoutParams, start: Int)
    abstract fun getHeaderHeight(coordinatorLayout: CoordinatorLayout):Int
    abstract fun getChildScrollOffset(view: View):Int
    abstract fun canScrollChild(view: View): Boolean
    abstract fun shouldSettle(velocity: Float):Boolean
    abstract fun isFlingVertical(velocityX: Float, velocityY: Float):Boolean
    abstract fun onFlingOver(view: View, velocity: Float):Boolean
    abstract fun getScale(i: Int): Float

    abstract fun getRouteName():String
    abstract fun writeContent(sink: ConnectionSink, value: Any?)


}
