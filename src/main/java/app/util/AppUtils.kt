/*
 * Holds process-wide static helpers reached from Java through @JvmStatic and @JvmField: three
 * nullable strings and a SharedPreferences reference as shared mutable state, argument checks that
 * throw on bad ranges or characters, Base64 encoding, case-insensitive character comparison,
 * extraction of client codes from history entries, and lookups for available product types. No
 * method reads the stored fields or calls another method here, so each can be used on its own in
 * any order.
 */
package app.util

import android.content.SharedPreferences
import android.util.Base64
import app.imageconfig.CollectionUtils
import net.Zenrorex.dto.history.HistoryListDto
import net.Zenrorex.dto.hall.weddingClientTop.PhotoDto
import net.Zenrorex.dto.ws.client.AvailableProducts

abstract class AppUtils {
    companion object {

        /**
         * This field and the three below it are null until some caller assigns them, and every
         * user of the class sees the same values.
         */
        @JvmField
        var firstValue: String? = null

        @JvmField
        var secondValue: String? = null

        @JvmField
        var thirdValue: String? = null

        @JvmField
        var sharedPreferences: SharedPreferences? = null

        @JvmStatic
        fun addPhotoIfNotEmpty(list: ArrayList<PhotoDto>, value: String?) {
            // This skips null and "" only, so a blank string such as " " is still added, always
            // with the flag false.
            if (!value.isNullOrEmpty()) {
                list.add(PhotoDto(value, false))
            }
        }

        @JvmStatic
        fun regionMatches(aOffset: Int, bOffset: Int, byteCount: Int, a: ByteArray, b: ByteArray): Boolean {

            // The caller must keep both offset-plus-byteCount ranges inside their arrays, or
            // indexing throws; a byteCount of 0 returns true.
            for (i in 0 until byteCount) {
                if (a[i + aOffset] != b[i + bOffset]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // The bitwise or of offset and byteCount is negative if either one is negative. With
            // size=10, offset=4 and byteCount=7, 10-4=6 is less than 7, so it throws.
            if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // Allows 2 through 36 inclusive, which is ten digits plus 26 letters.
            if (radix !in 2..36) {
                throw IllegalArgumentException("radix $radix was not in valid range ${2..36}")
            }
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

            // Comparing the lowercase forms of the uppercased characters also matches pairs whose
            // uppercase forms differ but whose lowercase forms agree.
            val c1Upper = c1.uppercaseChar()
            val c2Upper = c2.uppercaseChar()

            return c1Upper == c2Upper || c1Upper.lowercaseChar() == c2Upper.lowercaseChar()
        }


        @JvmStatic
        fun filterClientCodes(message: String?, list: List<*>): ArrayList<Any?> {


            // Any element that is not a HistoryListDto throws ClassCastException. A null message
            // matches only entries whose code is null.
            val filteredClips = list.filter { clip ->
                val item = clip as HistoryListDto

                return@filter item.clientGyoshuCd == message
            }

            val clientCds = ArrayList<Any?>(CollectionUtils.collectionSizeOrDefault(filteredClips, 10))

            for (clip in (filteredClips as ArrayList<HistoryListDto>)) {
                clientCds.add(clip.clientCd)
            }
            return clientCds
        }

        @JvmStatic
        fun hasAvailableFair(availableProducts: AvailableProducts?): Boolean {
            // A null argument, a null list or an empty list gives false. The typeName test is
            // case-sensitive, and the first entry that is both named and available returns true.
            val productTypeList = availableProducts?.productTypeList
            val productTypes = productTypeList?.productType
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
                // Only printable ASCII from 0x21 to 0x7E passes, so a space, control characters
                // and non-ASCII characters throw with their hex code and index.
                if (c !in '!'..'~') {
                    throw IllegalArgumentException("Unexpected char ${"0x%02x".format(c.code)} at $i in header name: $name")
                }
            }
        }

        @JvmStatic
        fun isWhitespaceChar(c: Char): Boolean {
            // Also accepts Unicode space characters that isWhitespace rejects, such as the
            // no-break space U+00A0.
            return if (!Character.isWhitespace(c)) Character.isSpaceChar(c) else true
        }
    }
}
