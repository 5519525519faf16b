package util

import android.util.Base64

/**
 * Text helpers of the in-app SDK's requests.
 */
object AppConfig {
    /** The first [max] characters of [text]. */
    @JvmStatic
    fun truncate(max: Int, text: String): String = if (text.length > max) text.substring(0, max) else text

    /** The app key sent with the app id: its Base64 form, without line breaks. */
    @JvmStatic
    fun base64Encode(text: String): String = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)
}
