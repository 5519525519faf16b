package app.util

import android.content.SharedPreferences
import android.util.Base64
import android.view.View
import androidx.fragment.app.z_2
import androidx.lifecycle.g1_2
import app.api.WeddingUtils
import app.callbacks.SwitchValueSupplier
import app.imageconfig.CollectionUtils
import com.google.android.gms.internal.icing.u_2
import com.google.android.gms.internal.measurement.i4_2
import common.DecodedFrame
import common.ParamUtils
import coroutines.SuspendBlock
import decoding.FrameSource
import extractor.CellHolder
import app.callback.ZeroArgCallback
import headers.HeaderUtils
import hex.HexTable
import request.RequestParams
import media.ClipCallback2
import media.MediaSource
import media.UriSource
import net.Zenrorex.R
import net.Zenrorex.dto.history.HistoryListDto
import net.Zenrorex.dto.hall.weddingClientTop.PhotoDto
import net.Zenrorex.dto.ws.client.AvailableProducts
import parsing.ParsableBytes
import pooling.ZeroArgCallbackHolder
import sequences.SequenceIterator
import app.lambda.StringUtils
import thread.ClipCallback
import app.helpers.ViewTreeWalker
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.NoWhenBranchMatchedException
import kotlin.math.min

abstract class AppUtils {
    companion object {

        @JvmField
        var firstValue: String? = null

        @JvmField
        var secondValue: String? = null

        @JvmField
        var thirdValue: String? = null

        @JvmField
        var sharedPreferences: SharedPreferences? = null

        @JvmStatic
        fun createThreadPool(threadFlag: Boolean): ExecutorService {
            val threadFactory = ClipCallback(threadFlag)
            // The pool always has 2 to 4 threads. Example: 8 processors give min(7, 4) = 4, and 2
            // processors give 1, raised to 2.
            val numThreads = min(Runtime.getRuntime().availableProcessors() - 1, 4).coerceAtLeast(2)
            return Executors.newFixedThreadPool(numThreads, threadFactory)
        }

        @JvmStatic
        fun addPhotoIfNotEmpty(list: ArrayList<PhotoDto>, value: String?) {
            if (!value.isNullOrEmpty()) {
                list.add(PhotoDto(value, false))
            }
        }

        @JvmStatic
        fun regionMatches(aOffset: Int, bOffset: Int, byteCount: Int, a: ByteArray, b: ByteArray): Boolean {

            // Bounds are not checked beyond normal indexing, so offsets plus byteCount past either
            // array end throw. A byteCount of 0 returns true.
            for (i in 0 until byteCount) {
                if (a[i + aOffset] != b[i + bOffset]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun processPoolingContainers(view: View) {
            val walker: SuspendBlock = ViewTreeWalker(view, null)
            val iterator = SequenceIterator()
            iterator.nextStep = walker.create(iterator, iterator)
            while (iterator.hasNext()) {
                val view2 = iterator.next() as View
                var poolingContainerListenerHolder = view2.getTag(
                    R.id.pooling_container_listener_holder_tag
                ) as ZeroArgCallbackHolder?
                if (poolingContainerListenerHolder == null) {
                    poolingContainerListenerHolder = ZeroArgCallbackHolder()
                    view2.setTag(
                        R.id.pooling_container_listener_holder_tag,
                        poolingContainerListenerHolder
                    )
                }
                val listeners = poolingContainerListenerHolder.listeners
                // A registered listener cannot be released here; the first one fails the cast.
                for (index in listeners.indices.reversed()) {
                    listeners[index]!!.javaClass
                    throw ClassCastException()
                }
            }
        }

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // Bitwise "or" of offset and byteCount is negative when either one is negative, so one
            // test covers both. Using size - offset avoids overflow in offset + byteCount.
            // Example: size=10, offset=4, byteCount=7 throws because 6 < 7.
            if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // Valid radices are 2 through 36 inclusive.
            if (radix !in 2..36) {
                throw IllegalArgumentException("radix $radix was not in valid range ${2..36}")
            }
        }

        @JvmStatic
        fun addHeader(builder: RequestParams, name: String, value: String) {
            val namesAndValues = builder.namesAndValues
            // The name and the trimmed value are stored as consecutive entries. Neither is
            // validated here.
            namesAndValues.add(name)
            namesAndValues.add(StringUtils.trim(value).toString())
        }

        @JvmStatic
        fun createLifecycleHolder(
            tagType: z_2,
            loader: kotlin.jvm.internal.e_2,
            first: ZeroArgCallback, second: ZeroArgCallback
        ): g1_2 {
            return g1_2(loader, first, second, SwitchValueSupplier(2))
        }

        @JvmStatic
        fun base64Encode(s: String): String {
            return Base64.encodeToString(s.toByteArray(), 11)
        }

        @JvmStatic
        fun charEqualsIgnoreCase(c1: Char, c2: Char, ignoreCase: Boolean): Boolean {
            if (c1 == c2) {
                return true
            }
            if (!ignoreCase) {
                return false
            }

            val c1Upper = c1.uppercaseChar()
            val c2Upper = c2.uppercaseChar()

            // The lowercase of the uppercased forms is compared too, because some characters only
            // match after both mappings.
            return c1Upper == c2Upper || c1Upper.lowercaseChar() == c2Upper.lowercaseChar()
        }


        @JvmStatic
        fun filterClientCodes(message: String?, list: List<*>): ArrayList<Any?> {


            val filteredClips = list.filter { clip ->
                val item = clip as HistoryListDto

                return@filter item.clientGyoshuCd == message
            }

            val list1 = ArrayList<Any?>(CollectionUtils.collectionSizeOrDefault(filteredClips, 10))

            for (clip in (filteredClips as ArrayList<HistoryListDto>)) {
                list1.add(clip.clientCd)
            }
            return list1
        }

        @JvmStatic
        fun getMimeType(mediaType: MediaSource): String? {
            if (mediaType is ClipCallback2) {
                return "image/*"
            }

            // Any source that is neither ClipCallback2 nor UriSource throws. A UriSource gives a
            // null type.
            if (mediaType !is UriSource) {
                throw NoWhenBranchMatchedException()
            }

            return null
        }

        @JvmStatic
        fun hasAvailableFair(availableProducts: AvailableProducts?): Boolean {
            val productTypeList = availableProducts?.productTypeList
            val productTypes = productTypeList?.productType
            // A null or empty product list gives false. A match needs both the type name and the
            // available flag.
            if (!productTypes.isNullOrEmpty()) {
                for (productType in productTypes) {
                    if (productType.typeName == "fair" && productType.available) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun hasAvailableMovie(availableProducts: AvailableProducts?): Boolean {
            val productTypeList = availableProducts?.productTypeList
            val productTypes = productTypeList?.productType
            if (!productTypes.isNullOrEmpty()) {
                for (productType in productTypes) {
                    if (productType.typeName == "movie" && productType.available) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun hasAvailablePhotoGallery(availableProducts: AvailableProducts?): Boolean {
            val productTypeList = availableProducts?.productTypeList
            val productTypes = productTypeList?.productType
            if (!productTypes.isNullOrEmpty()) {
                for (productType in productTypes) {
                    if (productType.typeName == "photoGallery" && productType.available) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun checkHeaderName(name: String) {
            if (name.isEmpty()) {
                throw IllegalArgumentException("name is empty")
            }
            for (i in name.indices) {
                val c = name[i]
                // Only visible ASCII from 0x21 to 0x7E is allowed, so a space or control character
                // fails. Example: "X Y" fails at index 1 with 0x20.
                if (c !in '!'..'~') {
                    throw IllegalArgumentException("Unexpected char ${"0x%02x".format(c.code)} at $i in header name: $name")
                }
            }
        }

        @JvmStatic
        fun checkHeaderValue(value: String, name: String) {
            for (i in value.indices) {
                val c = value[i]
                // Values also allow space and tab. For a sensitive header, the value is left out
                // of the message.
                if (c != '\t' && c !in ' '..'~') {
                    throw IllegalArgumentException("Unexpected char ${"0x%02x".format(c.code)} at $i in $name value${if (HeaderUtils.isSensitiveHeader(name)) "" else ": $value"}")
                }
            }
        }


        @JvmStatic
        fun isWhitespaceChar(c: Char): Boolean {
            // Either test is accepted, so space characters that Character.isWhitespace rejects
            // still count.
            return if (!Character.isWhitespace(c)) Character.isSpaceChar(c) else true
        }

        @JvmStatic
        fun hasMoovAtom(input: CellHolder, checkFollowingAtoms: Boolean): Boolean {
            var firstAtom = 1
            var skipAmount: Int
            val scratch = ParsableBytes(16)
            while (true) {
                scratch.reset(8)
                val read = input.readFully(scratch.data, 0, 8, true)
                if (!read) {
                    return false
                }
                var type = scratch.readUnsignedInt()
                val atomType = scratch.readInt()
                var headerSize = 8
                // A 32-bit size of 1 means a 64-bit size follows, which makes the header 16 bytes
                // instead of 8.
                if (type == 1L) {
                    if (!input.readFully(scratch.data, 8, 8, true)) {
                        return false
                    }
                    type = scratch.readUnsignedLong()
                    headerSize += 8
                }
                // A size smaller than its own header cannot be valid, so parsing stops with false
                // rather than skipping a negative amount.
                if (type < headerSize) {
                    return false
                }
                skipAmount = (type - headerSize).toInt()

                if (firstAtom != 0) {
                    // The first box must be "ftyp" with the "heic" brand.
                    if (atomType != 1718909296 || skipAmount < 8) {
                        return false
                    }
                    scratch.reset(4)

                    input.readFully(
                        scratch.data,
                        0,
                        4,
                        false
                    )
                    if (scratch.readInt() != 1751476579) {
                        return false
                    }
                    if (checkFollowingAtoms) {
                        // The 4 brand bytes were already consumed, so they are taken off the skip.
                        // Example: a 24-byte box with an 8-byte header skips 16, then 12 after the
                        // brand.
                        skipAmount -= 4
                    } else {
                        // Without following-atom checks, a matching first box is enough to return
                        // true.
                        break
                    }
                } else if (atomType == 1836086884) {
                    break
                }
                firstAtom = 0
                if (skipAmount != 0) {
                    input.notifySuccess(skipAmount, false)
                }
            }
            return true
        }

        @JvmStatic
        fun toHexByte(b: Byte): String {
            val digits = HexTable.digits
            // Masking with 0xF keeps only four bits, so negative bytes still index 0..15 despite
            // sign extension.
            return String(charArrayOf(
                digits[b.toInt() shr 4 and 0xF],
                digits[b.toInt() and 0xF]
            ))
        }

        @JvmStatic
        fun toHexString(i: Int): String {
            // Zero is special-cased because stripping every zero digit would leave an empty
            // string.
            if (i == 0) {
                return "0"
            }
            val digits = HexTable.digits
            val chars = CharArray(8)
            chars[0] = digits[i shr 28 and 0xF]
            chars[1] = digits[i shr 24 and 0xF]
            chars[2] = digits[i shr 20 and 0xF]
            chars[3] = digits[i shr 16 and 0xF]
            chars[4] = digits[i shr 12 and 0xF]
            chars[5] = digits[i shr 8 and 0xF]
            chars[6] = digits[i shr 4 and 0xF]
            chars[7] = digits[i and 0xF]
            var offset = 0
            while (offset < 8) {
                // Leading zero digits are stripped. Example: 255 gives "000000ff" before
                // stripping, offset 6, and a two-character result. Negative values always keep all
                // 8 digits.
                if (chars[offset] != '0') {
                    break
                }
                offset++
            }
            WeddingUtils.checkStartEndIndex(offset, 8, 8)
            return String(chars, offset, 8 - offset)
        }

        @JvmStatic
        fun escapeBytes(bytes: u_2): String {
            val stringBuilder = StringBuilder(bytes.d())
            for (i in 0 until bytes.d()) {
                val c = bytes.a(i)
                when (c.toInt()) {
                    7 -> {
                        stringBuilder.append("\\a")
                    }
                    8 -> {
                        stringBuilder.append("\\b")
                    }
                    9 -> {
                        stringBuilder.append("\\t")
                    }
                    10 -> {
                        stringBuilder.append("\\n")
                    }
                    11 -> {
                        stringBuilder.append("\\v")
                    }
                    12 -> {
                        stringBuilder.append("\\f")
                    }
                    13 -> {
                        stringBuilder.append("\\r")
                    }
                    34 -> {
                        stringBuilder.append("\\\"")
                    }
                    39 -> {
                        stringBuilder.append("\\'")
                    }
                    92 -> {
                        stringBuilder.append("\\\\")
                    }
                    else -> {
                        // Printable ASCII is copied as is. Quote, apostrophe and backslash never
                        // reach here because they have their own escapes above.
                        if (c in 32..126) {
                            stringBuilder.append((c.toInt().toChar()))
                        } else {
                            stringBuilder.append('\\')
                            // The digits take 2, 3 and 3 bits, so only the low eight bits are
                            // written as three octal digits. Example: 200 becomes "\310", and 0
                            // becomes "\000".
                            stringBuilder.append(((c.toInt() ushr 6 and 3) + 48).toChar())
                            stringBuilder.append(((c.toInt() ushr 3 and 7) + 48).toChar())
                            stringBuilder.append(((c.toInt() and 7) + 48).toChar())
                        }
                    }
                }

            }
            return stringBuilder.toString()
        }

        @JvmStatic
        fun checkNoNullElements(count: Int, array: Array<Any?>) {
            for (index in 0 until count) {
                val element = array[index]
                if (element == null) {
                    throw NullPointerException(ParamUtils.appendAndToString(
                        StringBuilder(index.toString().length + 9),
                        "at index ",
                        index
                    ))
                }
            }
        }
    }

    fun decodeBuffer(source: FrameSource): DecodedFrame? {
        val buffer: ByteBuffer = source.buffer
        // The condition requires position 0, a backing array and array offset 0, so index 0 of the
        // array is the buffer's first byte.
        i4_2.n(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        return decodeFrame(source, buffer)
    }


    abstract fun decodeFrame(`in`: FrameSource?, inBuffer: ByteBuffer?): DecodedFrame?

}
