package app.log

import android.util.Log

/**
 * エラーログ出力
 */
object AppLog {
    private const val TAG = "Zexy"

    @JvmStatic
    fun error(message: String, error: Throwable?) {
        Log.e(TAG, message, error)
    }
}
