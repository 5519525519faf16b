/*
 * Reads the context from the Application registered with MobileCore on each call, so it is null
 * until one is set; connectivityManager follows the same rule.
 */
package appcontext

import android.content.Context
import android.net.ConnectivityManager
import com.adobe.marketing.mobile.MobileCore

/**
 * MobileCore に渡されたアプリケーションのコンテキストを提供する
 */
class AppContextHolder private constructor() {

    /** アプリケーションコンテキスト（MobileCore.setApplication 前は null） */
    fun getContext(): Context? = MobileCore.getApplication()?.applicationContext

    fun currentContext(): Context? = getContext()

    companion object {
        @JvmField
        val instance = AppContextHolder()

        // Looks the system service up again on every read.
        @JvmStatic
        val connectivityManager: ConnectivityManager?
            get() = instance.getContext()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }
}
