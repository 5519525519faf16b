package app.couple.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils
import app.core.AppController
import app.fair.FairMapper
import calvizo.sds.util.NotificationUtil
import net.Zenrorex.R
import net.Zenrorex.activity.web.ClientActionWebviewActivity
import net.Zenrorex.dto.hall.weddingClientTop.ClusterIchioshiFair
import net.Zenrorex.dto.web.ClientActionWebviewDto
import net.Zenrorex.dto.ws.search.fair.Fair
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.preference.FenbeVioPreference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * App-wide helpers: the periodic questionnaire schedule, the version notice check and the hall
 * reservation page.
 */
object ZexyHelpers {
    /** Marker stored as next display date once the questionnaire is no longer shown. */
    const val SUSPENDED = "-"

    /** Least time between two version notice checks. */
    @JvmField
    var notifyIntervalMs = 0L

    @JvmField
    var lastNotifyTime = 0L

    /** Set while a resume of the home screen has already opened another screen. */
    @JvmField
    var debugEnabled = false

    /** Cached preferences of the version notices ("sds-application"). */
    @JvmField
    var pref: SharedPreferences? = null

    private fun today(): Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    private fun format() = SimpleDateFormat("yyyyMMdd", Locale.JAPAN)

    /**
     * Schedules the next questionnaire [days] days from today; 0 days stops it for good.
     */
    @JvmStatic
    fun setExpiryDays(preference: FenbeVioPreference, days: Int) {
        preference.nextDisplaySchedule = if (days <= 0) SUSPENDED
        else format().format(today().apply { add(Calendar.DAY_OF_MONTH, days) }.time)
        preference.persist()
    }

    /** True once the questionnaire is stopped (see [setExpiryDays]). */
    @JvmStatic
    fun isSuspendedState(preference: FenbeVioPreference): Boolean = SUSPENDED == preference.nextDisplaySchedule

    /** True when the scheduled day of the next questionnaire has come. */
    @JvmStatic
    fun isExpired(preference: FenbeVioPreference): Boolean {
        val next = preference.nextDisplaySchedule
        if (TextUtils.isEmpty(next) || isSuspendedState(preference)) {
            return false
        }
        return format().format(today().time) >= next!!
    }

    /** True when a member is logged in. */
    @JvmStatic
    fun isRegisteredState(context: Context): Boolean = EncryptionHallPreference(context, 0).hasHanAndCampaign()

    /** Asks for the version notices at most once per [notifyIntervalMs]. */
    @JvmStatic
    fun enqueueNotificationWork(context: Context, controller: AppController) {
        val now = System.currentTimeMillis()
        if (now - lastNotifyTime < notifyIntervalMs) {
            return
        }
        lastNotifyTime = now
        NotificationUtil.requestNotifications(context, controller)
    }

    @JvmStatic
    fun toIchioshiFair(fair: Fair?): ClusterIchioshiFair? = fair?.let { FairMapper.toClusterIchioshiFair(it) }

    /**
     * Opens the visit reservation of a hall: a wedding hall (gyoshu "01") books in the app's form
     * with the member token, the others on the web site.
     */
    @JvmStatic
    fun openReservationPage(activity: Activity, gyoshuCd: String?, clientCd: String?, hanCd: String?) {
        val builder = Uri.Builder().scheme("https").authority("bridal.example")
        if ("01" != gyoshuCd) {
            val uri = builder.path("s/entry/kengakuYoyaku/").appendQueryParameter("gyoshuCd", gyoshuCd)
                .appendQueryParameter("clientCd", clientCd).build()
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            return
        }
        val dto = ClientActionWebviewDto()
        dto.url = builder.path("s/entry/apKengakuYoyaku/").appendQueryParameter("gyoshuCd", gyoshuCd)
            .appendQueryParameter("clientCd", clientCd).build().toString()
        dto.channel = 1
        dto.hanCd = hanCd
        dto.clientCd = clientCd
        val token = EncryptionHallPreference(activity, 0).token
        if (!TextUtils.isEmpty(token)) {
            dto.postParam = activity.getString(R.string.action_webview_post_token_key, token)
        }
        activity.startActivity(Intent(activity, ClientActionWebviewActivity::class.java).putExtra("webDto", dto))
    }
}
