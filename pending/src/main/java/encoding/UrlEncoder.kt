package encoding

import buffer.ByteBuffer2
import app.util.concurrent.HexUtils

object UrlEncoder {

    val HEX_DIGITS =
        charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

    /**
     * Only [beginIndex, endIndex) appears in the result; if nothing needs encoding, that substring
     * is returned without building a buffer.
     */
    fun encode(
        str: String,
        beginIndex: Int = 0,
        endIndex: Int = str.length,
        encodeCharacter: String, // characters that are always percent-encoded
        alreadyEncoded: Boolean = false,
        strict: Boolean = false,
        plusIsSpace: Boolean = false,
        unsafeNonAscii: Boolean = false
    ): String {
        var i = beginIndex
        while (i < endIndex) {
            val codePoint: Int = str.codePointAt(i)
            // This test must match the one in encodeAlreadyEncoded, or the fast path could return
            // text the slow path would have changed.
            if (codePoint < 0x20 || codePoint == 0x7f || codePoint >= 0x80 && !unsafeNonAscii || encodeCharacter.contains(codePoint.toChar()) || codePoint == '%'.code && (!alreadyEncoded || strict && !isEncodedTriplet(i, endIndex, str)) || codePoint == '+'.code && plusIsSpace) {
                // Slow path: the character at i requires encoding!
                val out = ByteBuffer2()
                // The prefix before i passed the test above, so it is copied verbatim.
                out.writeUtf8Range(beginIndex, i, str)
                encodeAlreadyEncoded(
                    out,
                    str,
                    i,
                    endIndex,
                    encodeCharacter,
                    alreadyEncoded,
                    strict,
                    plusIsSpace,
                    unsafeNonAscii
                )
                return out.readUtf8()
            }
            // Advances by two chars for a surrogate pair so the pair is treated as one code point.
            i += Character.charCount(codePoint)
        }

        // Fast path: no characters in [string..endIndex] required encoding.
        return str.substring(beginIndex, endIndex)
    }

    private fun encodeAlreadyEncoded(
        out: ByteBuffer2,
        str: String,
        beginIndex: Int,
        endIndex: Int,
        encodeCharacter: String, // characters that are always percent-encoded
        alreadyEncoded: Boolean,
        strict: Boolean,
        plusIsSpace: Boolean,
        unsafeNonAscii: Boolean
    ) {
        var encodedCharBuffer: ByteBuffer2? =
            null // Lazily allocated the first time we encounter a character needing encoding.
        var i: Int = beginIndex
        while (i < endIndex) {
            val codePoint: Int = str.codePointAt(i)
            // Tabs, line feeds, form feeds and carriage returns are dropped from already encoded input.
            if (!alreadyEncoded || codePoint != '\t'.code && codePoint != '\n'.code && codePoint != '\u000C'.code && codePoint != '\r'.code) {
                // Compared by reference, so "+" is written only when the caller passes this same
                // string instance, such as the identical literal.
                if (codePoint == ' '.code && encodeCharacter === " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~") {
                    // The form encode set writes a space as "+".
                    out.writeUtf8("+")
                } else if (codePoint == '+'.code && plusIsSpace) {
                    // Keep "+" when the input is already encoded, otherwise escape it.
                    out.writeUtf8(if (alreadyEncoded) "+" else "%2B")
                } else if (codePoint < 0x20 || codePoint == 0x7f || codePoint >= 0x80 && !unsafeNonAscii || encodeCharacter.contains(
                        codePoint.toChar()
                    ) || codePoint == '%'.code && (!alreadyEncoded || strict && !isEncodedTriplet(
                        i,
                        endIndex,
                        str
                    ))
                ) {
                    // Percent encode this character.
                    if (encodedCharBuffer == null) {
                        encodedCharBuffer = ByteBuffer2()
                    }
                    // Each byte of the code point becomes one "%XX" triplet, so a multi-byte
                    // character yields several triplets.
                    encodedCharBuffer.writeCodePoint(codePoint)
                    while (!encodedCharBuffer.exhausted()) {
                        val b: Byte = encodedCharBuffer.readByte()
                        out.writeByte('%'.code)
                        // The mask drops sign extension: byte 0xC3 is -61 as Int, shr 4 gives -4,
                        // and 0xf gives 0xC.
                        out.writeByte(HEX_DIGITS[b.toInt() shr 4 and 0xf].code)
                        out.writeByte(HEX_DIGITS[b.toInt() and 0xf].code)
                    }
                } else {
                    // This character doesn't need encoding. Just copy it over.
                    out.writeCodePoint(codePoint)
                }
            }
            i += Character.charCount(codePoint)
        }
    }

    fun isEncodedTriplet(pos: Int, limit: Int, str: String): Boolean {
        // Needs two characters after '%' inside limit, so a trailing "%4" is not a triplet.
        return pos + 2 < limit && str[pos] == '%'
                && HexUtils.parseHexDigit(str[pos + 1]) != -1
                && HexUtils.parseHexDigit(str[pos + 2]) != -1
    }

    /**
     * Decodes percent-escapes (like "%20") into bytes (like ' ') and possibly '+' into ' '.
     * Escapes that are not followed by two hex digits are kept as they are.
     *
     * @param plusIsSpace true to interpret '+' as a space, or to treat it as a literal '+'.
     */
    fun decode(
        str: String,
        beginIndex: Int = 0,
        endIndex: Int = str.length,
        plusIsSpace: Boolean = false
    ): String {
        var i: Int = beginIndex
        while (i < endIndex) {
            val c: Char = str[i]
            // Only '%' and, with plusIsSpace, '+' send input to the slow path.
            if (c == '%' || c == '+' && plusIsSpace) {
                // Slow path: the character at i requires decoding!
                val out = ByteBuffer2()
                out.writeUtf8Range(beginIndex, i, str)
                decodeWithUtf8(
                    out,
                    str,
                    i,
                    endIndex,
                    plusIsSpace
                )
                return out.readUtf8()
            }
            i++
        }

        // Fast path: no characters in [string..endIndex] required decoding.
        return str.substring(beginIndex, endIndex)
    }

    private fun decodeWithUtf8(
        out: ByteBuffer2,
        str: String,
        beginIndex: Int,
        endIndex: Int,
        plusIsSpace: Boolean
    ) {
        var i: Int = beginIndex
        while (i < endIndex) {
            val codePoint: Int = str.codePointAt(i)
            // A '%' without two hex digits inside the range falls through and is copied as is,
            // e.g. "%4" or "%zz".
            if (codePoint == '%'.code && i + 2 < endIndex) {
                val d1: Int = HexUtils.parseHexDigit(str[i + 1])
                val d2: Int = HexUtils.parseHexDigit(str[i + 2])
                if (d1 != -1 && d2 != -1) {
                    // Bytes are collected raw and read as UTF-8 at the end, so "%41" gives 'A' and
                    // split sequences like "%C3%A9" rejoin into one character.
                    out.writeByte((d1 shl 4) + d2)
                    i += Character.charCount(codePoint) + 2
                    continue
                }
            } else if (codePoint == '+'.code && plusIsSpace) {
                out.writeByte(' '.code)
                i++
                continue
            }
            out.writeCodePoint(codePoint)
            i += Character.charCount(codePoint)
        }
    }
}
