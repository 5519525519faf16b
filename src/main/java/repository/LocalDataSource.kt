package repository

import android.content.Context
import android.content.SharedPreferences
import app.db2.ZexyDatabaseHelper
import net.Zenrorex.dto.hall.HanDto

/**
 * Local data of the in-app browser: kind 7 reads the region master, kind 5 the browser's settings.
 */
class LocalDataSource(val context: Context, val kind: Int) {

    fun findHan(hanCd: String?): HanDto? = ZexyDatabaseHelper(context, 13).findHan(hanCd)

    val preferences: SharedPreferences
        get() = context.getSharedPreferences("webview_settings", Context.MODE_PRIVATE)
}
