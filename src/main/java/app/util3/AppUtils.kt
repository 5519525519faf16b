/*
 * Offers static helpers that Java and Kotlin code call on AppUtils, plus an abstract set of
 * status, typeface, error and response callbacks. A family of readers takes typed values out of
 * loosely typed maps, and each reader throws DataReaderException on a wrong shape. The get*
 * wrappers catch that exception and fall back to a default. Another group maps client, fair and
 * history DTOs into display fields: applyClientInfo fills hall fields, and updateProductHistory
 * routes a matching fair through applyFairInfo. The remaining helpers handle streams, bytes,
 * camera selection, geometry and MIME lookup and keep no shared state.
 */
package app.util3

import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.content.Context
import android.graphics.Typeface
import android.hardware.Camera
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.webkit.MimeTypeMap
import androidx.collection.ArrayMap
import app.callback.OneArgCallback
import app.config.ApiConfig
import app.io.OrderedDataInput
import app.io.OrderedDataOutput
import app.lambda.StringUtils
import app.network.NetworkRequests
import app.player.events.MultiRoleHolder
import app.util2.CommonUtil
import app.util2.CommonUtil as FormatUtil
import com.adobe.marketing.mobile.util.DataReaderException
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt
import net.Zenrorex.R
import net.Zenrorex.dto.hall.ClientTkchDto
import net.Zenrorex.dto.history.HistoryListDto
import net.Zenrorex.dto.history.ProductHistoryDto
import net.Zenrorex.dto.ws.SearchFairResults
import net.Zenrorex.dto.ws.search.client.Client
import net.Zenrorex.dto.ws.search.fair.Fair

/**
 * Subclasses must supply all four callbacks; the class itself holds no state and carries its
 * helpers in the companion.
 */
abstract class AppUtils {
    abstract fun onStatus(statusCode: Int)
    abstract fun onTypefaceLoaded(result: Typeface, isVersionUpdated: Boolean)
    abstract fun onError(ex: Throwable?)
    abstract fun onResponse(response: MultiRoleHolder?)

    companion object {
        @JvmStatic
        fun getBoolean(key: String?, map: Map<String?, Any?>?): Boolean {
            // A missing key, a null map, a wrong type or a numeric overflow all leave this null,
            // so the method returns false in every such case.
            var result: Any? = null
            try {
                result = readValue(Boolean::class.javaObjectType, map, key)
            } catch (e: DataReaderException) {
            } // Value already is null
            return result as? Boolean ?: false
        }

        @JvmStatic
        fun getInt(defaultValue: Int, key: String?, map: Map<String?, Any?>?): Int {
            var result: Any? = null
            try {
                // An Int request accepts any Number that fits: a stored 3.7 passes the overflow
                // check and comes back as 3, because toInt truncates.
                result = readValue(Int::class.javaObjectType, map, key)
            } catch (e: DataReaderException) {
            } // Nothing to do, value already is null
            return result as? Int ?: defaultValue
        }

        @JvmStatic
        fun getLong(map: Map<String?, Any?>?, key: String?, defaultValue: Long): Long {
            var result: Any? = null
            try {
                // A Double value beyond the Long range raises DataReaderException inside
                // readValue, which is caught here, so defaultValue is returned.
                result = readValue(Long::class.javaObjectType, map, key)
            } catch (e: DataReaderException) {
            } // Nothing to do, value already is null
            return result as? Long ?: defaultValue
        }

        @JvmStatic
        fun getString2(map: Map<String?, Any?>?, key: String?, defaultValue: String?): String? {
            var result: Any? = null
            try {
                // readValue only returns a String when the stored value is already a String; other
                // types end in a ClassCastException wrapped as DataReaderException, which yields
                // defaultValue.
                result = readValue(String::class.java, map, key)
            } catch (e: DataReaderException) {
            } // Nothing to do, value already is null
            return result as? String ?: defaultValue
        }

        @JvmStatic
        fun getMap(c: Class<*>, map: Map<*, Any?>?, key: String?, defaultValue: Map<*, *>?): Map<*, *>? {
            var result: Map<*, *>? = null
            try {
                // readMap also throws when key is null, so a null key gives defaultValue here
                // rather than a lookup.
                result = readMap(c, map, key)
            } catch (e: DataReaderException) {
            } // Nothing to do, value already is null
            return result ?: defaultValue
        }


        @JvmStatic
        fun collectProductCodes(clientGyoshuCd: String?, productHistoryDtoList: List<ProductHistoryDto?>): ArrayList<String?> {
            // Keeps list order and duplicates; entries that are null, have an empty product code
            // or belong to another client gyoshu code are skipped.
            val productCodes = ArrayList<String?>()
            for (productHistoryDto in productHistoryDtoList) {
                if (productHistoryDto != null && !TextUtils.isEmpty(productHistoryDto.productCd) && TextUtils.equals(productHistoryDto.clientGyoshuCd, clientGyoshuCd)) {
                    productCodes.add(productHistoryDto.productCd)
                }
            }
            return productCodes
        }


        @JvmStatic
        fun <K, V> forEachKeyChunk(
            map: ArrayMap<K, V>,
            callback: OneArgCallback,
        ) {
            var count = 0
            // The same temp map is reused for every batch and cleared right after each callback,
            // so the callback must copy anything it wants to keep.
            val temp = ArrayMap<K, V?>(999)
            val size = map.size
            var i = 0
            while (i < size) {
                temp[map.keyAt(i)] = map.valueAt(i)
                count++

                if (count == 999) {
                    callback.invoke(temp)
                    temp.clear()
                    count = 0
                }
                i++
            }
            // Flushes the last partial batch; when the size is an exact multiple of 999 the loop
            // has already emitted everything.
            if (count > 0) {
                callback.invoke(temp)
            }
        }

        @JvmStatic
        fun checkArgument(errorMessage: String?, expression: Boolean) {
            if (!expression) throw IllegalArgumentException(errorMessage)
        }

        @JvmStatic
        fun roundHalfUp(f: Float): Int = when {
            // Rounds halves away from zero: 2.5 becomes 3.0 and truncates to 3, -2.5 becomes -3.0
            // and gives -3, while -2.4 becomes -2.9 and truncates toward zero to -2.
            f < 0 -> (f - 0.5f).toInt()
            else -> (f + 0.5f).toInt()
        }

        @JvmStatic
        fun startsWithBytes(a: ByteArray, b: ByteArray?): Boolean {
            // A null prefix gives false, but an empty prefix skips the loop and gives true.
            if (b == null || a.size < b.size) {
                return false
            }
            var i = 0
            val size = b.size
            while (i < size) {
                if (a[i] != b[i]) {
                    return false
                }
                i++
            }
            return true
        }

        @JvmStatic
        fun sumInts(a: IntArray): Int {
            // Int addition wraps on overflow, so a very large total comes back as a wrapped value
            // without an error.
            var sum = 0
            for (i in a) {
                sum += i
            }
            return sum
        }

        @JvmStatic
        fun toThrowable(result: Int): Throwable = when (result) {
            1 -> IOException()
            3 -> IOException()
            4 -> OperationCanceledException()
            6 -> AuthenticatorException()
            5 -> IOException()
            7, 8, 9 -> IllegalArgumentException()
            else -> UnknownError()
        }


        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // Only checked exceptions from close are swallowed; a RuntimeException is rethrown
            // unchanged to the caller.
            try {
                closeable?.close()
            } catch (ignored: RuntimeException) {
                throw ignored
            } catch (ignored: Exception) {
            }
        }

        @JvmStatic
        fun toLongArray(array: Serializable?): LongArray? = when (array) {
            is IntArray -> LongArray(array.size) { idx -> array[idx].toLong() }
            is LongArray -> array
            else -> null
        }
        @JvmStatic
        fun equalsNullSafe(a: String?, b: String?): Boolean =
            a != null && b != null && a == b

        @JvmStatic
        fun isOverflow(c: Class<*>?, value: Number): Boolean {
            // Decides whether value cannot fit the boxed target class c, and readValue calls it
            // before converting. A Double target never overflows, and any class not listed gives
            // false.
            if (Double::class.javaObjectType == c) {
                return false
            }
            if (Float::class.javaObjectType == c) {
                // Only a Double can exceed the float range, so every other Number counts as
                // fitting.
                if (value !is Double) {
                    return false
                }
                val doubleValue = value.toDouble()
                return doubleValue < -Float.MAX_VALUE || doubleValue > Float.MAX_VALUE
            }
            if (Long::class.javaObjectType == c) {
                // Integral values are assumed to fit a Long; only floating values are
                // range-checked.
                if (value !is Double && value !is Float) {
                    return false
                }
                val doubleValue = value.toDouble()
                return doubleValue < Long.MIN_VALUE || doubleValue > Long.MAX_VALUE
            }
            if (Int::class.javaObjectType == c) {
                if (value is Double || value is Float) {
                    val doubleValue = value.toDouble()
                    return doubleValue < Int.MIN_VALUE || doubleValue > Int.MAX_VALUE
                }
                // Integral inputs are compared after widening to Long, so the Long 3000000000
                // overflows Int.
                val longValue = value.toLong()
                return longValue < Int.MIN_VALUE || longValue > Int.MAX_VALUE
            }
            if (Short::class.javaObjectType == c) {
                if (value is Double || value is Float) {
                    val doubleValue = value.toDouble()
                    return doubleValue < Short.MIN_VALUE || doubleValue > Short.MAX_VALUE
                }
                val longValue = value.toLong()
                return longValue < Short.MIN_VALUE || longValue > Short.MAX_VALUE
            }
            if (Byte::class.javaObjectType == c) {
                if (value is Double || value is Float) {
                    val doubleValue = value.toDouble()
                    return doubleValue < Byte.MIN_VALUE || doubleValue > Byte.MAX_VALUE
                }
                // Example: an Int 300 widens to 300L, which is above Byte.MAX_VALUE (127), so the
                // result is true.
                val longValue = value.toLong()
                return longValue < Byte.MIN_VALUE || longValue > Byte.MAX_VALUE
            }
            return false
        }

        @Throws(DataReaderException::class)
        @JvmStatic
        fun readVisitorIdsList(map: Map<String?, Any?>): List<*>? {
            // The list must sit under the fixed key "visitoridslist"; a missing key or a null
            // value gives null rather than an error.
            val key = "visitoridslist"
            val obj = map[key] ?: return null
            val list = obj as? List<*> ?: throw DataReaderException("Value is not a list")
            for (item in list) {
                // Each element must be a map with String keys; values may be of any type,
                // including null.
                if (item !is Map<*, *>) throw DataReaderException("List entry is not of expected type")
                for (mapEntry in item.entries) {
                    if (mapEntry.key !is String) throw DataReaderException("Map entry is not of expected type")
                    if (mapEntry.value != null && !(Any::class.java.isInstance(mapEntry.value))) {
                        throw DataReaderException("Map entry is not of expected type")
                    }
                }
            }
            return list
        }

        @JvmStatic
        fun isUtf8CharStart(b: Byte): Boolean {
            // Continuation bytes 0x80 to 0xBF are -128 to -65 as signed bytes, so 0xBF (-65) fails
            // the check and 0xC0 (-64) passes.
            return b > -65.toByte() // b < 128 (ASCII), b >= 0xC0 (UTF-8 2-, 3-, 4-byte start)
        }

        @JvmStatic
        fun closeAndAddSuppressed(closeable: Closeable?, e: Throwable ?) {
            if (closeable == null) {
                return
            }
            // With no primary exception, a failure in close propagates directly; otherwise the
            // close failure is attached to e as suppressed and e stays the one reported.
            if (e == null) {
                closeable.close()
                return
            }
            try {
                closeable.close()
            } catch (t: Throwable) {
                e.addSuppressed(t)
            }
        }

        @Throws(IOException ::class)
        @JvmStatic
        fun copyBytes(
            input: OrderedDataInput,
            output: OrderedDataOutput,
            length: Int
        ) {
            val bufferSize = 8192
            val buffer = ByteArray(bufferSize)
            // Copies exactly length bytes in chunks of at most 8192: length 20000 reads 8192, 8192
            // and then 3616. A length of zero or less copies nothing.
            var bytesLeft = length
            while (bytesLeft > 0) {
                val toRead = min(bytesLeft, bufferSize)
                val read = input.read(buffer, 0, toRead)
                // Each read must return the full requested count, so a short read fails the copy
                // even if more data would follow.
                if (read != toRead) {
                    throw IOException("Failed to copy the given amount of bytes from the inputstream to the output stream.")
                }
                bytesLeft -= read
                output.write(buffer, 0, read)
            }
        }

        @Throws(
        IOException::class
        )
        @JvmStatic
        fun copy(inputStream: InputStream, outputStream: OutputStream) {
            val bufferSize = 8192
            val buffer = ByteArray(bufferSize)
            // Copies until end of stream (-1); neither stream is flushed or closed here.
            var len = inputStream.read(buffer)
            while (len != -1) {
                outputStream.write(buffer, 0, len)
                len = inputStream.read(buffer)
            }
        }

        @JvmStatic
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float = sqrt(((x1 - x2).toDouble().pow(2.0) + (y1 - y2).toDouble().pow(2.0))).toFloat()

        @JvmStatic
        fun distanceInt(x1: Int, y1: Int, x2: Int, y2: Int): Float = sqrt(((x1 - x2).toDouble().pow(2.0) + (y1 - y2).toDouble().pow(2.0))).toFloat()

        @JvmStatic
        fun findCameraId(mCameraId: Int): Int {
            // Returns -1 when the device has no cameras.
            val cameraCount = Camera.getNumberOfCameras()
            if (cameraCount == 0) {
                return -1
            }

            var actualCameraId = mCameraId
            // A negative request means "pick a camera": the loop stops at the first back-facing
            // one.
            if (actualCameraId < 0) {
                actualCameraId = 0
                while (actualCameraId < cameraCount) {
                    val cameraInfo = Camera.CameraInfo()
                    Camera.getCameraInfo(actualCameraId, cameraInfo)
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        break
                    }
                    actualCameraId++
                }
            }

            // If no back-facing camera was found, the loop leaves actualCameraId equal to
            // cameraCount. An explicit request that is out of range then gives -1, while an
            // automatic pick falls back to camera 0.
            return when {
                actualCameraId < cameraCount -> actualCameraId
                mCameraId >= 0 -> -1
                else -> 0
            }

        }


        @JvmStatic
        fun formatDateSpan(context: Context, str: String?): SpannableString {
            // The text is the "M/d" part followed by the "E" part of the same date. The first part
            // must be non-null, because its length marks where the smaller 8dp style starts.
            val monthAndDay = FormatUtil.formatDateString(str, "M/d")
            val stringBuilder = StringBuilder()
            stringBuilder.append(monthAndDay)
            stringBuilder.append(FormatUtil.formatDateString(str, "E"))
            val viewHolder = SpannableString(stringBuilder)
            // The style span covers only the appended "E" part, from the end of the month/day text
            // to the end of the string.
            viewHolder.setSpan(
                TextAppearanceSpan(context, R.style.style_text_8dp),
                monthAndDay?.length!!,
                stringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return viewHolder

        }

        @JvmStatic
        fun filterHistoryByGyoshu(
            toReturn: ArrayList<HistoryListDto?>,
            gyoshuCd: String?
        ): ArrayList<HistoryListDto?> {
            // Returns a new list in the original order; a null entry in toReturn throws because of
            // the !! dereference.
            val temp = ArrayList<HistoryListDto?>()
            var i = 0
            val size = toReturn.size
            while (i < size) {
                val dto = toReturn[i]
                if (TextUtils.equals(dto!!.clientGyoshuCd, gyoshuCd)) {
                    temp.add(dto)
                }
                i++
            }
            return temp
        }

        @Throws(DataReaderException::class)
        @JvmStatic
        fun readValue(c: Class<*>, map: Map<*, Any?>?, key: String?): Any? {
            // A null map is an error, but a null key only means a lookup that finds nothing.
            if (map == null) throw DataReaderException("Map or key is null")
            // A missing key and an explicit null value both give null without an error.
            val value = map[key] ?: return null
            return try {
                // Numbers are converted to c only after the overflow check, so a fitting Double
                // 2.0 requested as Int comes back as 2 instead of failing the cast.
                if (Number::class.java.isAssignableFrom(c) && value is Number) {
                    if (isOverflow(c, value)) {
                        throw DataReaderException("Value overflows type $c")
                    }
                    when (c) {
                        Byte::class.javaObjectType -> value.toByte()
                        Short::class.javaObjectType -> value.toShort()
                        Int::class.javaObjectType -> value.toInt()
                        Long::class.javaObjectType -> value.toLong()
                        Double::class.javaObjectType -> value.toDouble()
                        Float::class.javaObjectType -> value.toFloat()
                        else -> null
                    }
                } else if (String::class.java == c && value is String) {
                    value
                } else c.cast(value)
            } catch (e: ClassCastException) {
                throw DataReaderException(e)
            }
        }
        @JvmStatic
        fun isNullOrEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()
        @JvmStatic
        fun getMimeType(url: String): String? {
            // Returns null for an empty url and for a url whose name part yields an empty
            // extension.
            if (StringUtils.isEmpty(url)) {
                return null
            }
            // The fragment and then the query are cut off before the extension is taken from the
            // last path segment.
            val rest = StringUtils.substringBefore(url, '#')
            val path = StringUtils.substringBefore(rest, '?')
            val filename = StringUtils.substringAfterLast('.', StringUtils.substringAfterLast('/', path, path), "")
            if (StringUtils.isEmpty(filename)) {
                return null
            }
            // The extension is lowercased before the MimeTypeMap lookup, so "PNG" and "png" give
            // the same result.
            val fn = filename.lowercase()
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fn)
        }



        @Throws(DataReaderException::class)
        @JvmStatic
        fun readString(key: String?, map: Map<String?, Any?>?): String? {
            // The cast holds because readValue returns either null or the String value itself for
            // a String class.
            return readValue(String::class.java, map, key) as String?
        }



        @Throws(DataReaderException::class)
        @JvmStatic
        fun readList(c: Class<*>, map: Map<*, Any?>?, key: String?): List<*>? {
            if (map == null) throw DataReaderException("Map or key is null")
            val obj = map[key] ?: return null
            // Elements are checked with Class.isInstance, which is false for null, so a list
            // holding null is rejected; an empty list passes.
            if (obj !is List<*>) throw DataReaderException("Value is not a list")
            for (listItem in obj) {
                if (!(c.isInstance(listItem))) throw DataReaderException("List entry is not of expected type")
            }
            return obj
        }

        @Throws(DataReaderException::class)
        @JvmStatic
        fun readMap(c: Class<*>, map: Map<*, Any?>?, key: String?): Map<*, *>? {
            // Unlike readValue, a null key is an error here.
            if (map == null || key == null) throw DataReaderException("Map or key is null")
            val obj = map[key] ?: return null
            if (obj !is Map<*, *>) throw DataReaderException("Value is not a map")
            for (mapEntry in obj.entries) {
                if (mapEntry.key !is String) throw DataReaderException("Map entry is not of expected type")
                // Every key must be a String and every non-null value an instance of c; null
                // values are allowed.
                if (mapEntry.value != null && !(c.isInstance(mapEntry.value))) {
                    throw DataReaderException("Map entry is not of expected type")
                }
            }
            return obj
        }

        @JvmStatic
        fun isBlank(cs: CharSequence?): Boolean {
            // Null, empty and all-whitespace text are blank; each character is tested with
            // Character.isWhitespace.
            if (cs == null || cs.length == 0) {
                return true
            }
            var i = 0
            while (i < cs.length) {
                if (!Character.isWhitespace(cs[i])) return false
                i++
            }
            return true
        }

        @JvmStatic
        fun areAllCategoriesValid(categoryList: List<ClientTkchDto>): Boolean {
            // An empty list counts as valid; otherwise each category needs a non-empty category
            // code and a dispOrder of at least 1.
            if (categoryList.isNotEmpty()) {
                for (categoryDto in categoryList) {
                    val clientTkchCtgrMCd = categoryDto.clientTkchCtgrMCd
                    if (clientTkchCtgrMCd == null || StringUtils.isEmpty(clientTkchCtgrMCd) || categoryDto.dispOrder <= 0) {
                        return false
                    }
                }
            }
            return true
        }


        /**
         * Copies the hall details of [client] into [historyListDto] and builds its
         * "budget（guests）／capacity（seats）" summary text.
         */
        @JvmStatic
        fun applyClientInfo(context: Context, historyListDto: HistoryListDto, client: Client) {
            // Writes straight into historyListDto and returns nothing; the hallInfo fields are
            // copied as they are, and the two summary texts follow.
            historyListDto.clientNm = client.clientNm
            val hallInfo = client.hallInfo
            historyListDto.clientAccessStation = hallInfo.accessStation
            historyListDto.clientCapacityNinzu = hallInfo.capacityNinzu
            historyListDto.clientWeddingStyle = hallInfo.weddingStyleDetail
            historyListDto.clientImageUrl = hallInfo.mainImageUrl
            historyListDto.clientMainCatch = hallInfo.mainCatch
            historyListDto.packKbn = hallInfo.packKbn
            historyListDto.clientOnFlag = true

            var budgetText = ""
            val budgetGuideList = hallInfo.budgetGuideList
            if (budgetGuideList != null && !isNullOrEmpty(budgetGuideList.budgetGuide)) {
                // Only the first budget guide is used, and only when it is present.
                val guide = client.hallInfo.budgetGuideList.budgetGuide[0]
                if (!TextUtils.isEmpty(guide.budget) && !TextUtils.isEmpty(guide.ninzu) && "-" != guide.budget
                    && "-" != guide.ninzu && "\u5186" != guide.budget
                ) {
                    val budget = guide.budget
                    val ninzu = guide.ninzu
                    val budgetBuilder = StringBuilder()
                    if (!TextUtils.isEmpty(budget) && !TextUtils.isEmpty(ninzu)) {
                        budgetBuilder.append(
                            FormatUtil.formatTenThousand(
                                Integer.valueOf(
                                    budget.replace(Regex(","), "")
                                        .replace(Regex(context.resources.getString(R.string.yen)), "")
                                )
                            )
                        )
                        // The summary is the formatted amount, the ten-thousand-yen suffix and the
                        // guest count in full-width parentheses.
                        budgetBuilder.append(context.resources.getString(R.string.money_ten_thousand_yen))
                        budgetBuilder.append("\uff08")
                        budgetBuilder.append(ninzu)
                        budgetBuilder.append("\uff09")
                    }
                    budgetText = budgetBuilder.toString()
                }
            }

            var capacityText = ""
            val capacityNinzu = client.hallInfo.capacityNinzu
            if (!TextUtils.isEmpty(capacityNinzu)) {
                val capacityBuilder = StringBuilder()
                val seat = context.getString(R.string.seat)
                val maximum = context.getString(R.string.maximum)
                for (part in capacityNinzu.split("\u3001")) {
                    if (part.contains(seat)) {
                        capacityBuilder.append(part.replace(seat, "").replace(maximum, ""))
                        capacityBuilder.append("\uff08")
                        capacityBuilder.append(seat)
                        capacityBuilder.append("\uff09")
                    }
                }
                capacityText = capacityBuilder.toString()
            }

            val builder = StringBuilder()
            if (!TextUtils.isEmpty(budgetText)) {
                builder.append(budgetText)
                builder.append("\uff0f")
            }
            historyListDto.budgetCapacity = builder.append(capacityText).toString()
            historyListDto.isRalneZoAvailable = CommonUtil.hasRalneZo(client)
        }


        @JvmStatic
        fun applyFairInfo(
            context: Context,
            historyListDto: HistoryListDto,
            productHistoryDto: ProductHistoryDto,
            fair: Fair,
        ) {
            // The grouping codes and the date are copied from the parent history entry, so the
            // product stays grouped under it, for example by collectProductCodes.
            productHistoryDto.clientGyoshuCd = historyListDto.clientGyoshuCd
            productHistoryDto.clientHanCd = historyListDto.clientHanCd
            productHistoryDto.clientTodofukenCd = historyListDto.clientTodofukenCd

            val clientInfo = fair.clientInfo
            productHistoryDto.clientCd = clientInfo.clientCd
            productHistoryDto.clientNm = clientInfo.clientNm

            productHistoryDto.date = historyListDto.date
            productHistoryDto.productCd = fair.productCd
            // A fair entry is always stored with product type "1".
            productHistoryDto.productType = "1"
            productHistoryDto.hallIchioshiFlg = fair.hallIchioshiFlg
            productHistoryDto.productDate =
                CommonUtil.formatDateRange(fair.holdDate, fair.startTime, fair.endTime)
            productHistoryDto.fairOnFlag = true
            productHistoryDto.productImageUrl =
                CommonUtil.toLargeThumbnailUrl(fair.fairImageUrl)
            productHistoryDto.holdDate = fair.holdDate
            productHistoryDto.startTime = fair.startTime
            productHistoryDto.endTime = fair.endTime
            productHistoryDto.remainderCd = fair.remainderCd
            productHistoryDto.realTimeYoyakuFlg = fair.realTimeYoyakuFlg
            productHistoryDto.productNm = fair.fairNm
            productHistoryDto.deadlineBooking = fair.netYoyakuUketsukeEndDate
            val status = fair.fairUketsukeStatus
            productHistoryDto.uketsukeHowKbn = status.uketsukeHowKbn
            productHistoryDto.fairYoyakuUrl = status.fairYoyakuUrl
            productHistoryDto.dateProduct = AppUtils.formatDateSpan(context, fair.holdDate)
            // startTime and endTime are read back from productHistoryDto, so they must be assigned
            // above before this point.
            val startTime = CommonUtil.stripLeadingZeroPrefix(productHistoryDto.startTime)
            val endTime = CommonUtil.stripLeadingZeroPrefix(productHistoryDto.endTime)
            // Gives the display time range as start～end after each side has gone through
            // stripLeadingZeroPrefix.
            productHistoryDto.timeProduct = TextUtils.join("～", arrayOf(startTime, endTime))
            productHistoryDto.remainderResource =
                CommonUtil.getZansekiIcon(fair.remainderCd)
        }

        /**
         * Sets the search result's current date on each product entry and applies the fair's
         * details to the entry with the same product code. The list is cut at the first entry
         * that has no client code and is not of product type "4".
         */
        @JvmStatic
        fun updateProductHistory(c: Context?, searchFairResults: SearchFairResults, fair: Fair, historyListDto: HistoryListDto) {
            // The index range is fixed when the loop starts, so the break after truncation keeps
            // the loop from reading past the shortened list.
            for (i in historyListDto.productHistoryDto.indices) {
                val productHistoryDto = historyListDto.productHistoryDto[i]
                if (TextUtils.isEmpty(productHistoryDto.clientCd) && !TextUtils.equals(
                        "4",
                        productHistoryDto.productType
                    )
                ) {
                    // Clearing the subList view removes the entry at i and all entries after it
                    // from the backing list.
                    historyListDto.productHistoryDto.subList(
                        i,
                        historyListDto.productHistoryDto.size
                    ).clear()
                    break
                }
                productHistoryDto.currentDate = searchFairResults.currentDate
                if (TextUtils.equals(fair.productCd, productHistoryDto.productCd)) {
                    // The context is dereferenced only when the product codes match, so a null
                    // context works as long as no entry matches the fair.
                    applyFairInfo(
                        c!!,
                        historyListDto,
                        productHistoryDto,
                        fair
                    )
                    // Runs after applyFairInfo, so the booking-window check sees the fair's dates
                    // and deadline.
                    productHistoryDto.isNearDeadline = CommonUtil.isInBookingWindow(productHistoryDto)
                }
            }
        }
    }
}
