/*
 * AppController is one class whose behaviour depends on an integer kind, set by the constructor
 * that built it, and on two untyped slots, sr and cfg, whose contents also depend on that kind. An
 * instance built from an activity (kind 17) listens for notifications: it picks at most one
 * version-update dialog, copies delivered news into the local store, deletes stale news and
 * updates the unread badge, and it can also end the app. A kind 5 instance turns the
 * popular-keyword response into chips on the free-word search fragment, which it reaches through
 * another AppController. Other kinds pass authorization results on to an AddAccountPresenter. Each
 * method casts sr or cfg without checking, so callers must build an instance with the constructor
 * that matches the methods they will call.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.db2.ZexyDatabaseHelper
import app.dialog.MarketLauncher
import app.dialog.VersionNotifier
import app.interceptor.RequestCallback
import app.sds.SdsPreferences
import app.util2.DialogClickHandler
import guide.DialogClickListener
import http.HttpBody
import java.util.Date
import jp.co.prilelor.ridsso.view.addaccount.AddAccountPresenter
import net.Zenrorex.activity.feed.fragment.FeedFwSearchFragment
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.other.NewsDto
import net.Zenrorex.dto.ws.PopularSearchKeywordsResults
import net.Zenrorex.preference.NewsPreference
import net.Zenrorex.preference.RecommendPreference
import calvizo.sds.notification.SDSDialogFragment
import calvizo.sds.util.NotificationUtil

open class AppController : NotificationUtil.OnNotificationListener, RequestCallback {

    /**
     * Untyped slot read according to kind: the activity for kind 17, another AppController for
     * kind 5, a key list for kind 24, and a Uri in onSuccess's fallback branch.
     */
    @JvmField
    var sr: Any? = null

    /**
     * Set once by each constructor and never changed; hideResults and onSuccess branch on it, and
     * the other methods assume a matching kind.
     */
    @JvmField
    val kind: Int

    /**
     * Second untyped slot: the same activity as sr for kind 17 (onNotify reads the activity from
     * here), the keyword list for kind 5, the response body for kind 24, and the presenter for the
     * fallback branch and onFailure.
     */
    @JvmField
    var cfg: Any? = null

    /** The activity that shows this controller's dialogs (the activity constructor's kind 17). */
    val owner: Activity
        get() = sr as Activity

    /** Kind 6: the popular-search request of the free-word search screen. */
    val router: Any?
        get() = cfg

    /**
     * Stores the values as given; sr and cfg must already have the types that this kind's methods
     * cast them to.
     */
    constructor(kind: Int, sr: Any?, cfg: Any?) {
        this.kind = kind
        this.sr = sr
        this.cfg = cfg
    }

    /**
     * Kind 5 reaches the fragment through the wrapped AppController's sr, . A null fragment leaves the overlay as it is.
     */
    fun hideResults() {
        when (kind) {
            5 -> {
                val fragment = (sr as AppController).sr as FeedFwSearchFragment?
                if (fragment != null) {
                    fragment.maskView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The flag is ignored and sr and cfg stay null, so only code that reads neither slot can run
     * on such an instance.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Both slots hold the activity, because onNotify reads it from cfg while the dialog and
     * termination code read it from sr.
     */
    constructor(activity: AppCompatActivity) {
        kind = 17
        sr = activity
        cfg = activity
    }

    /** Kind 24: the cert keys read from one response; sr collects the keys, cfg holds the body. */
    constructor(response: HttpBody) {
        kind = 24
        sr = ArrayList<Any?>()
        cfg = response
    }

    companion object {
        @JvmStatic
        fun countGroups(count: Int, groupSize: Int): Int {
            var position = 0
            var groups = 0
            for (index in 0 until count) {
                if (++position == groupSize) {
                    groups++
                    position = 0
                } else if (position > groupSize) {
                    groups++
                    position = 1
                }
            }
            return if (position + 1 > groupSize) groups + 1 else groups
        }
    }

    fun terminateApp() {
        val activity = sr as AppCompatActivity
        val currentTimeMillis = System.currentTimeMillis()
        // The shared "sds" preferences are loaded once and cached in SdsPreferences.pref, so later
        // calls here and in onNotify reuse the same instance.
        var prefs = SdsPreferences.pref
        if (prefs == null) {
            prefs = activity.getSharedPreferences("sds", Context.MODE_PRIVATE)
            SdsPreferences.pref = prefs
        }
        // commit writes synchronously, unlike apply, so the termination time is on disk before
        // killProcess below ends the process.
        prefs.edit().putLong("sds_termination_time", currentTimeMillis).commit()

        activity.moveTaskToBack(true)

        // The process ends at once, so no later lifecycle callback of the activity gets a chance
        // to run.
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    /**
     * MATCH_DEFAULT_ONLY limits the query to activities that accept CATEGORY_DEFAULT, the category
     * startActivity adds to an implicit intent, so true means such a launch has a target.
     */
    fun canHandleIntent(intent: Intent): Boolean {
        return (sr as AppCompatActivity).packageManager
            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size > 0
    }

    fun showVersionDialog(
        info: NotificationUtil.AppVersionInfo,
        okListener: DialogInterface.OnClickListener,
        cancelListener: DialogInterface.OnClickListener?,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
        val fragmentManager = (sr as AppCompatActivity).supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // A null message is shown as empty text instead of failing.
        val message = info.message ?: ""
        val fragment = SDSDialogFragment()
        val bundle = Bundle()
        bundle.putString("title", "\u304a\u77e5\u3089\u305b")
        bundle.putString("message", message)
        fragment.arguments = bundle
        fragment.a = "OK"
        fragment.c = okListener
        // The second button and its listener are set only when a cancel listener is given, so the
        // forced and recommended dialogs show a single OK button.
        if (cancelListener != null) {
            fragment.b = "\u30ad\u30e3\u30f3\u30bb\u30eb"
            fragment.d = cancelListener
        }
        // Without a dismiss listener the dialog cannot be closed by back or an outside tap, so the
        // user has to press a button.
        if (dismissListener != null) {
            fragment.x = dismissListener
        } else {
            fragment.isCancelable = false
        }
        transaction.add(fragment, null)
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, at the cost that the dialog may not come back when that state is restored.
        transaction.commitAllowingStateLoss()
    }

    /** Kind 3: the key refresh failed, so sign-in ends with error 6. */
    fun onFailure(e: Exception) {
        (cfg as AddAccountPresenter).finishWithError(6, "[responseAuthZWithKeyRefresh] " + e.message)
    }

    override fun onNotify(
        versionInfoList: List<NotificationUtil.AppVersionInfo>,
        notificationInfoList: List<NotificationUtil.AppNotificationInfo>
    ) {
        // Precedence rule: the first entry with code "9" ends the scan and wins; otherwise the
        // first "2" wins; otherwise the first "1"; for example, codes 1, 2, 1 show the dialog for
        // the "2" entry.
        if (!versionInfoList.isEmpty()) {
            var recommendedInfo: NotificationUtil.AppVersionInfo? = null
            var optionalInfo: NotificationUtil.AppVersionInfo? = null
            var forcedInfo: NotificationUtil.AppVersionInfo? = null
            for (info in versionInfoList) {
                val versionUpCd = info.versionUpCd
                if ("9" == versionUpCd) {
                    forcedInfo = info
                    break
                }
                if ("2" == versionUpCd) {
                    if (recommendedInfo == null) {
                        recommendedInfo = info
                    }
                    continue
                }
                if ("1" == versionUpCd && optionalInfo == null) {
                    optionalInfo = info
                }
            }
            if (forcedInfo != null) {
                // The forced and recommended paths clear NotificationUtil.lastCheckTime, while the
                // optional path leaves it as it is.
                NotificationUtil.lastCheckTime = 0L
                showVersionDialog(forcedInfo, DialogClickListener(7, this), null, null)
            } else if (recommendedInfo != null) {
                NotificationUtil.lastCheckTime = 0L
                showVersionDialog(recommendedInfo, MarketLauncher(this, true), null, null)
            } else if (optionalInfo != null) {
                val activity = sr as AppCompatActivity
                val version = optionalInfo.version
                // An optional entry without a version shows nothing.
                if (version != null) {
                    var prefs = SdsPreferences.pref
                    if (prefs == null) {
                        prefs = activity.getSharedPreferences("sds", Context.MODE_PRIVATE)
                        SdsPreferences.pref = prefs
                    }
                    val notified = prefs.getString("notified", "") as String
                    // The optional dialog appears only when the stored "notified" value differs
                    // from this version, and its cancel and dismiss handlers receive the version.
                    if (version != notified) {
                        showVersionDialog(
                            optionalInfo, MarketLauncher(this, false),
                            DialogClickHandler(this, version), VersionNotifier(this, version)
                        )
                    }
                }
            }
        }
        notificationInfoList.isEmpty()
        val activity = cfg as AppCompatActivity
        val newsStore = ZexyDatabaseHelper(activity.applicationContext, 16)
        // Stored news is read before any insert, so the cleanup below compares the delivered list
        // with what was stored beforehand.
        val storedNews = newsStore.listAllByVariant()
        val registered = ArrayList<NotificationUtil.AppNotificationInfo>()
        val removed = ArrayList<NewsDto>()
        // A failed insert skips the cleanup of news that is no longer delivered
        var insertFailed = false
        for (info in notificationInfoList) {
            val title = info.getProperty("title")
            val content = info.getProperty("content")
            val dto: NewsDto?
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
                dto = NewsDto()
                dto.siteId = info.number
                dto.siteTitle = title
                dto.siteURL = content
                dto.startDate = info.termFrom
                dto.endDate = info.termTo
                dto.siteLevel = info.getProperty("level")
            } else {
                dto = null
            }
            if (dto == null) {
                continue
            }
            if (newsStore.saveNews(dto) != 1) {
                insertFailed = true
                break
            }
            registered.add(info)
        }
        // A stored row whose siteId matches no registered number is deleted; for example, stored
        // 10 and 11 with 11 and 12 delivered and saved removes 10.
        if (!insertFailed) {
            for (item in storedNews as ArrayList<*>) {
                val news = item as NewsDto
                var found = false
                for (info in registered) {
                    if (info.number == news.siteId) {
                        found = true
                    }
                }
                if (!found) {
                    removed.add(news)
                }
            }
            for (news in removed) {
                val target = NewsDto()
                target.siteId = news.siteId
                val siteId = target.siteId
                val resolver = activity.applicationContext.contentResolver
                resolver.delete(ZexyContentProvider.NEWS_URI, "site_id=?", arrayOf(siteId.toString()))
            }
        }
        // Expired rows are deleted even after a failed insert: any end_date at or before the
        // current epoch milliseconds goes.
        activity.applicationContext.contentResolver
            .delete(ZexyContentProvider.NEWS_URI, "end_date <= ?", arrayOf(Date().time.toString()))
        // The news badge counts the open unread news and the received recommendations.
        val preferences = NewsPreference(activity)
        preferences.unreadNews = newsStore.countUnreadNews() + RecommendPreference(activity).recommendReceivedCount
        preferences.save()
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Kind 5: the popular words become tappable chips above the search history.
            5 -> {
                // The fragment is two steps away: this instance's sr is another AppController
                // whose own sr is the fragment.
                val fragment = (sr as AppController).sr as FeedFwSearchFragment
                val words = cfg as ArrayList<Any?>
                val list = (result as PopularSearchKeywordsResults?)?.popularSearchList?.popularSearch
                // The shared word list is refilled on each response, and a null result leaves it
                // empty.
                words.clear()
                list?.forEach { words.add(it.popularSearchKeyword) }
                // Returns before touching any views when the fragment is detached, where
                // requireContext would throw, or when there are no words, which leaves the old
                // chips as they were.
                if (!fragment.isAdded || words.isEmpty()) {
                    return
                }
                // Old chips are cleared first so that repeated responses do not stack duplicates.
                fragment.keywordsLayout.removeAllViews()
                for (word in words) {
                    val chip = TextView(fragment.requireContext())
                    chip.text = word as String
                    chip.setOnClickListener { fragment.saveKeywordAndSearch(word) }
                    fragment.keywordsLayout.addView(chip)
                }
                fragment.keywordsArea.visibility = View.VISIBLE
            }
            // Kind 3: the refreshed key lets the authorization response through.
            else -> (cfg as AddAccountPresenter).handleAuthZResponse(sr as android.net.Uri)
        }
    }

    /**
     * Errors leave the word list and the fragment's views unchanged.
     */
    override fun onError(code: Int) {
    }

    override fun onStart2() {
    }

}
