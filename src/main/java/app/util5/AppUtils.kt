package app.util5

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout

import app.common.MiscUtils
import app.imageconfig.ListUtils
import app.util2.CommonUtil


import com.google.android.gms.common.internal.Preconditions


import photo.ClientPhoto
import photo.MediaType






import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.NoWhenBranchMatchedException

import net.Zenrorex.dto.hall.SearchClientRalneZoDto
import net.Zenrorex.dto.ws.search.clientFair.Area
import net.Zenrorex.dto.ws.search.clientFair.ClientFair

abstract class AppUtils {

    companion object {
        /**
         * Formats epoch milliseconds with a new formatter on every call, so threads never share a
         * SimpleDateFormat, which is not thread-safe. Locale.US keeps the day and month names in
         * English whatever the device locale is. The given zone sets both the clock fields and the
         * zone name printed by "z".
         */
        fun formatRfc2822Date(l: Long, zone: TimeZone): String {
            val locale = Locale.US
            val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", locale)
            format.timeZone = zone
            return format.format(l)
        }

        /**
         * Maps an integer status code to its constant name. Codes missing from the table, such as
         * 1, 9, 11 and 12, fall to the else branch, so 9 gives "unknown status code: 9".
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
         * Kotlin bytes are signed, so the UTF-8 continuation bytes 0x80 to 0xBF are -128 to -65.
         * Every other value is above -65. For example, 'A' (65) and 0xC3 (-61) return true, and
         * 0x80 (-128) returns false.
         */
        fun isUtf8LeadByte(b: Byte): Boolean {
            return b > ((-65).toByte())
        }

        /**
         * Joins the items with "," on one line. prependIndent adds four spaces to each non-blank
         * line, and that includes the " }" closer. For [1, 2] the result is "    1,2     }".
         */
        fun formatCollectionClose(collection: Collection<*>): String {
            var string: String =
                collection
                .joinToString(",")
            return string.prependIndent() + " }".prependIndent()
        }

        /**
         * Works like formatCollectionClose but ends with "}," in place of " }". For [1, 2] the
         * result is "    1,2    },".
         */
        fun formatCollectionOpen(collection: Collection<*>): String {
            var string: String =
                collection
                .joinToString(",")
            return string.prependIndent() + "},".prependIndent()
        }

        /**
         * Returns null when the input is null and when parsing throws, since any Exception is
         * caught. If parse returns null instead of throwing, the current time is returned in its
         * place. The pattern, Locale.US and the zone match formatRfc2822Date, so text made by that
         * method parses back here.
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
         * Reads one Parcelable from the nested "map_state" bundle under key s. The class loader is
         * set on both the outer and the nested bundle before any read, so app Parcelable classes
         * can be unmarshalled. checkNotNull throws if the class has no loader. Returns null when
         * "map_state" or the key is absent.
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
         * Does nothing unless both bundles are non-null. The three map-state entries are copied
         * through the get and put helpers, so target gets its own "map_state" bundle even when it
         * had none. The "position" string and the low-bit ambient flag are copied only when source
         * contains their keys. The flag defaults to false.
         */
        fun copyMapOptions(source: Bundle?, target: Bundle?) {
            if (source != null && target != null) {
                val mapOptions = getMapStateParcelable("MapOptions", source)
                if (mapOptions != null) {
                    putMapStateParcelable(target, "MapOptions", mapOptions)
                }

                val panoramaOptions = getMapStateParcelable("StreetViewPanoramaOptions", source)
                if (panoramaOptions != null) {
                    putMapStateParcelable(target, "StreetViewPanoramaOptions", panoramaOptions)
                }

                val camera = getMapStateParcelable("camera", source)
                if (camera != null) {
                    putMapStateParcelable(target, "camera", camera)
                }

                if (source.containsKey("position")) {
                    target.putString("position", source.getString("position"))
                }

                if (source.containsKey("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT")) {
                    target.putBoolean(
                        "com.google.android.wearable.compat.extra.LOWBIT_AMBIENT",
                        source.getBoolean(
                            "com.google.android.wearable.compat.extra.LOWBIT_AMBIENT",
                            false
                        )
                    )
                }
            }
        }

        /**
         * The nested bundle is put back into the outer bundle on every call. A newly created
         * "map_state" would otherwise never be attached. Writing under an existing key s replaces
         * the earlier value.
         */
        fun putMapStateParcelable(bundle: Bundle, s: String, parcelable: Parcelable) {
            val classLoader = AppUtils::class.java.classLoader
            Preconditions.checkNotNull(classLoader)
            bundle.setClassLoader(classLoader)
            var mapState = bundle.getBundle("map_state")
            if (mapState == null) {
                mapState = Bundle()
            }

            mapState.setClassLoader(classLoader)
            mapState.putParcelable(s, parcelable)
            bundle.putBundle("map_state", mapState)
        }

        @JvmStatic
        fun emptyBundle(): Bundle {
            return Bundle(0)
        }

        /**
         * Zero passes. A negative value throws with the name and the value in the message, for
         * example "count (-1) must be >= 0".
         */
        fun checkNonNegative(l: Long, s: String) {
            if (l < 0) {
                throw IllegalArgumentException("$s (${l}) must be >= 0")
            }
        }

        /**
         * Throws when the check fails, meaning the caller asked for no rounding but the value
         * would need it.
         */
        fun checkUnnecessaryRounding(b: Boolean) {
            if (!b) {
                throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
            }
        }

        /**
         * Copies fields from the fair and its clientInfo into a new DTO. Most fields are assigned
         * directly, and a few are formatted along the way. z chooses which set of photos goes into
         * weddingPhotoList.
         */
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
            // holdDateTime is built only when the hold date parses. It is month and day without
            // leading zeros, the short Japanese weekday name in parentheses, a space, then
            // "start～end".
            if (dto.holdDate != null) {
                val buffer = StringBuffer(32)
                val holdDate = dto.holdDate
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
            // Both image fields are set only when the main image URL is non-empty. The bookmark
            // URL changes the "_60.jpg" suffix to "_158.jpg", and it stays null for a
            // whitespace-only URL.
            if (MiscUtils.isNotNullOrEmpty(fair.clientInfo.mainImageUrl)) {
                val mainImageUrl = fair.clientInfo.mainImageUrl
                dto.mainImageUrl = mainImageUrl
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

            // Empty names and empty extra texts are skipped. Each DTO field is assigned only when
            // at least one value is left, so otherwise it keeps its default. The extra texts are
            // joined with "/".
            val fairInfoList = fair.fairInfoList
            if(fairInfoList!=null) {
                val fairInfo = fairInfoList.fairInfo
                if (fairInfo != null) {
                    val fairInfoNames = ArrayList<String>()
                    val fairInfoEtcs = ArrayList<String>()
                    for (info in fairInfo) {
                        if (MiscUtils.isNotNullOrEmpty(info.fairInfoNm)) {
                            fairInfoNames.add(info.fairInfoNm)
                        }
                        if (MiscUtils.isNotNullOrEmpty(info.fairInfoEtc)) {
                            fairInfoEtcs.add(info.fairInfoEtc)
                        }
                    }
                    if (!fairInfoNames.isEmpty()) {
                        dto.listFairInfoNm = fairInfoNames
                    }
                    if (!fairInfoEtcs.isEmpty()) {
                        dto.fairInfoEtc = MiscUtils.join("/", fairInfoEtcs)
                    }
                }
            }

            dto.accessStation = fair.accessStation

            val areaList = fair.areaList
            if (areaList != null) {
                val area: List<Area>? = areaList.area
                if (area != null && area.isNotEmpty()) {
                    // Every area name is followed by "・", and the final character is then cut off.
                    // Areas A and B become "A・B・" and then "A・B". The isNotEmpty check keeps the
                    // substring end from going below zero.
                    val builder = StringBuilder()
                    for (areaItem in area) {
                        builder.append(areaItem.areaNm)
                        builder.append("・")
                    }
                    dto.areaName = builder.substring(0, builder.length - 1)
                }
            }
            dto.hallType = clientInfo.hallTypeNm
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
            dto.subImage1Url = clientInfo.subImage1Url
            dto.subImage2Url = clientInfo.subImage2Url
            dto.subImage3Url = clientInfo.subImage3Url
            dto.fairImageUrl = app.util2.AppUtils.formatImageUrl(fair.fairImageUrl)

            dto.onlineConsultation = fair.onlineCounsel
            // When z is true the list starts with the main image and has six entries. When z is
            // false two shoninzu images come first, followed by the same six, for eight entries.
            if (z) {
                dto.weddingPhotoList = ListUtils.toList(
                    app.support2.AppUtils.toImageRef(clientInfo.mainImageUrl),
                    app.support2.AppUtils.toImageRef(clientInfo.subImage1Url),
                    app.support2.AppUtils.toImageRef(clientInfo.subImage2Url),
                    app.support2.AppUtils.toImageRef(clientInfo.subImage3Url),
                    app.support2.AppUtils.toImageRef(clientInfo.subImage4Url),
                    app.support2.AppUtils.toImageRef(clientInfo.subImage5Url)
                )
            } else {
                dto.weddingPhotoList = ListUtils.toList(
                    app.support2.AppUtils.toImageRef(clientInfo.shoninzuMainImageUrl),
                    app.support2.AppUtils.toImageRef(clientInfo.shoninzuSubImageUrl),
                    app.support2.AppUtils.toImageRef(clientInfo.mainImageUrl),
                    app.support2.AppUtils.toImageRef(clientInfo.subImage1Url),
                    app.support2.AppUtils.toImageRef(clientInfo.subImage2Url),
                    app.support2.AppUtils.toImageRef(clientInfo.subImage3Url),
                    app.support2.AppUtils.toImageRef(clientInfo.subImage4Url),
                    app.support2.AppUtils.toImageRef(clientInfo.subImage5Url)
                )
            }
            return dto
        }

        /**
         * Copies only the first photo's url and urlExt and retypes the copy as BLUR_PHOTO. An
         * empty list gives null.
         */
        fun blurPhotoFrom(list: ArrayList<ClientPhoto>): ClientPhoto? {
            return if (list.isEmpty()) null else ClientPhoto(
                list[0].url,
                list[0].urlExt,
                MediaType.BLUR_PHOTO
            )
        }

        /**
         * Null or empty input gives null. When imageUrlForType returns null, for example for a
         * whitespace-only URL under ordinal 2, urlExt becomes "".
         */
        fun createMediaItem(s: String?, mediaType: MediaType): ClientPhoto? {
            return if (s == null || s.isEmpty()) {
                null
            } else {
                ClientPhoto(s, imageUrlForType(s, mediaType) ?: "", mediaType)
            }
        }

        /**
         * The concept movie takes precedence. The gallery movie is used only when the concept URL
         * is null or empty. Null is returned when both are missing.
         */
        fun createMovieItem(conceptMovieUrl: String?, galleryMovieUrl: String?): ClientPhoto? {
            return if (conceptMovieUrl != null && conceptMovieUrl.isNotEmpty()) {
                val mediaType = MediaType.CONCEPT_MOVIE
                ClientPhoto(conceptMovieUrl, imageUrlForType(conceptMovieUrl, mediaType) ?: "", mediaType)
            } else if (galleryMovieUrl != null && galleryMovieUrl.isNotEmpty()) {
                val mediaType = MediaType.PHOTO_GALLERY_MOVIE
                ClientPhoto(galleryMovieUrl, imageUrlForType(galleryMovieUrl, mediaType) ?: "", mediaType)
            } else {
               null
            }
        }

        /**
         * Branches on the enum ordinal, so reordering the MediaType constants changes which rule
         * each type gets. Ordinals 0 and 1 return s unchanged. Ordinal 2 changes "x_60.jpg" to
         * "x_458.jpg". Ordinals 3 to 5 replace every ".jpg", so "a.jpg" becomes "a_544_544.jpg".
         * Any other ordinal throws.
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
         * Returns true on exact equality. Otherwise current must be one parenthesized group whose
         * trimmed inside equals s. For example, "( abc )" matches "abc" and "((a))" matches "(a)".
         * A null s can only match through the trimmed comparison, which is never equal to null.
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

                // A nonzero count means an unclosed "(". A count of zero guarantees the string
                // begins with "(" and ends with ")", so cutting one character from each end is
                // safe. "()" leaves an inner "".
                if (openCount != 0) {
                    return false
                } else {
                    val inner = current.substring(1, current.length - 1)
                    return inner.trim() == s
                }
            }
        }

        /**
         * A non-empty collection puts each item on its own line, separated by ",". The leading and
         * trailing blank lines become bare four-space lines through prependIndent, and "},"
         * follows. An empty collection gives only " }".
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
         * A ColorDrawable becomes a single-color list. A ColorStateListDrawable returns its own
         * list. Any other drawable, or null, gives null.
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
     * Subclasses supply these layout and scroll hooks. Nothing in the companion object reads them.
     */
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


}
