/*
 * Observes LiveData values for the hall top screen, where kind decides how first, second and the
 * value are read. Kind 0 applies an Int visibility to a title and a guide image; any other kind
 * treats the value as WorkInfo and, once the work has succeeded, reads the stored version and
 * notification lists from shared preferences and hands both to the listener.
 */
package net.Zenrorex.activity.hall

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import json.JsonCodec
import app.couple.ui.ZexyHelpers
import calvizo.sds.util.NotificationUtil
import androidx.work.WorkInfo

class SearchClientTopObserver(private val kind: Int, private val first: Any?, private val second: Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val titleView = first as TextView
                val guideTextView = second as ImageView
                // The value must be a View visibility constant such as View.GONE, and both views
                // get the same one.
                val state = value as Int
                titleView.setVisibility(state)
                guideTextView.setVisibility(state)
            }
            else -> {
                val listener = first as NotificationUtil.OnNotificationListener?
                val context = second as Context
                // A null WorkInfo ends the call with nothing done.
                val workInfo = value as WorkInfo? ?: return
                // ordinal 2: the work has succeeded
                if (workInfo.state.ordinal == 2 && listener != null) {
                    // The preferences are cached in ZexyHelpers.pref and opened from
                    // "sds-application" on first use, so the second lookup below finds the cached
                    // instance.
                    var versionPrefs = ZexyHelpers.pref
                    if (versionPrefs == null) {
                        versionPrefs = context.getSharedPreferences("sds-application", Context.MODE_PRIVATE)
                        ZexyHelpers.pref = versionPrefs
                    }
                    // The "versions" string is parsed as a list of AppVersionInfo; a null parse
                    // result becomes an empty list.
                    @Suppress("UNCHECKED_CAST")
                    val versionInfoList = JsonCodec.fromJson(versionPrefs.getString("versions", null), JsonCodec.listType(NotificationUtil.AppVersionInfo::class.java)) as MutableList<NotificationUtil.AppVersionInfo>?
                            ?: ArrayList<NotificationUtil.AppVersionInfo>()
                    var notificationPrefs = ZexyHelpers.pref
                    if (notificationPrefs == null) {
                        notificationPrefs = context.getSharedPreferences("sds-application", Context.MODE_PRIVATE)
                        ZexyHelpers.pref = notificationPrefs
                    }
                    // Notifications are parsed the same way from "notifications", also falling
                    // back to an empty list.
                    @Suppress("UNCHECKED_CAST")
                    val notificationInfoList = JsonCodec.fromJson(notificationPrefs.getString("notifications", null), JsonCodec.listType(NotificationUtil.AppNotificationInfo::class.java)) as MutableList<NotificationUtil.AppNotificationInfo>?
                            ?: ArrayList<NotificationUtil.AppNotificationInfo>()
                    // Both lists, possibly empty, go to the listener in one call; with no listener
                    // nothing is read.
                    listener.onNotify(versionInfoList, notificationInfoList)
                }
            }
        }
    }
}
