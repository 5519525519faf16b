package app.lambda

/**
 * Null-safe text checks and the substring helpers the parsers use.
 */
object StringUtils {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun isEqual(a: String?, b: String?): Boolean = a == b

    @JvmStatic
    fun isSame(a: String?, b: String?): Boolean = a == b

    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()

    /** A code with surrounding blanks removed, as sent in tracking lists. */
    @JvmStatic
    fun normalizeCode(code: String): String = code.trim()

    /** The part after the last [delimiter], or [missing] when it does not occur. */
    @JvmStatic
    fun substringAfterLast(delimiter: Char, text: String, missing: String): String =
        text.substringAfterLast(delimiter, missing)

    /** The part before the first [delimiter], or the whole text when it does not occur. */
    @JvmStatic
    fun substringBefore(text: String, delimiter: Char): String = text.substringBefore(delimiter)

    /** The index of [expect] at or after [startIndex], or -1. */
    @JvmStatic
    fun matchRegion(text: CharSequence, expect: String, startIndex: Int, ignoreCase: Boolean): Int =
        text.indexOf(expect, startIndex, ignoreCase)
}
