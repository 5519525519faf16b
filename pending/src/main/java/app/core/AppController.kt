package app.core

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import callback.CallbackHolder
import check.VersionCheck
import client.RankingClient
import com.google.android.gms.internal.measurement.o4_2
import dialog.VersionDismissListener
import dialog.VersionOkListener
import handler.ClickHandler
import java.io.IOException
import java.util.ArrayDeque
import java.util.Date
import java.util.concurrent.ThreadPoolExecutor
import net.Zenrorex.R
import net.Zenrorex.ZexyApplication
import net.Zenrorex.activity.feed.fragment.ArticleFwSearchResultFragment
import net.Zenrorex.activity.feed.fragment.FeedFwSearchFragment
import net.Zenrorex.data.datasource.remote.api.search.entity.SearchTodofukenRankingResults
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.other.NewsDto
import net.Zenrorex.preference.PreferenceStore
import product.AvailableProductSet
import product.BlogProduct
import product.ExperienceProduct
import product.FairProduct
import product.MovieProduct
import calvizo.core.exception.R2SystemException
import calvizo.sds.notification.SDSDialogFragment
import calvizo.sds.util.NotificationUtil
import ranking.RankedClient
import ranking.TodofukenRanking
import region.Area
import region.Han
import region.Todofuken
import store.ProviderAccess
import tag.KimeteTagItem
import app.feed4.SettingsState
import app.feed4.VersionCancelListener

/**
 * One class serves many unrelated roles, chosen by kind. Each constructor fixes kind and decides
 * what sr and cfg hold. Every method casts them to the types its own constructor stored, so
 * calling a method on an instance built by another constructor fails with ClassCastException.
 */
open class AppController : NotificationUtil.OnNotificationListener, d8.b_2, yc.d_2 {

    @JvmField
    var sr: Any? = null

    @JvmField
    val kind: Int

    @JvmField
    var cfg: Any? = null

    /** The activity that shows this controller's dialogs (the context constructor's kind 22). */
    val owner: android.app.Activity
        get() = sr as android.app.Activity

    constructor(kind: Int, sr: Any?, cfg: Any?) {
        this.kind = kind
        this.sr = sr
        this.cfg = cfg
    }

    /**
     * Kind 5 reaches the fragment through the wrapped AppController's sr, and other kinds through
     * CallbackHolder.target. A null fragment leaves the overlay as it is.
     */
    fun hideResults() {
        when (kind) {
            5 -> {
                val fragment = (sr as AppController).sr as FeedFwSearchFragment?
                if (fragment != null) {
                    fragment.overlayView.visibility = View.GONE
                }
            }
            else -> {
                val fragment = (sr as CallbackHolder).target as ArticleFwSearchResultFragment?
                if (fragment != null) {
                    fragment.overlayView.visibility = View.GONE
                }
            }
        }
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(rankingResults: SearchTodofukenRankingResults?, searchedTodofukenAreaList: List<*>) {
        kind = 2
        sr = rankingResults
        cfg = searchedTodofukenAreaList
    }

    constructor(context: Context) {
        kind = 22
        sr = context
        cfg = CallbackHolder(context)
    }

    constructor(activity: AppCompatActivity) {
        kind = 17
        sr = activity
        cfg = activity
    }

    constructor(owner: ed.e_2) {
        kind = 3
        sr = ArrayList<Any?>()
        cfg = owner
    }

    constructor(listener: jp.co.prilelor.ridsso.view.addaccount.e_2, uri: Uri) {
        kind = 29
        cfg = listener
        sr = uri
    }

    constructor(cardView: CardView) {
        kind = 23
        cfg = cardView
    }

    companion object {
        /**
         * For groupSize 1 or more this is count divided by groupSize, rounded down: 7 items in
         * groups of 3 give 2. The else-if branch and the final adjustment only matter when
         * groupSize is below 1.
         */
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

    /**
     * commit() is used rather than apply() because apply writes asynchronously and the process is
     * killed two lines later.
     */
    fun terminateApp() {
        val activity = sr as AppCompatActivity
        val currentTimeMillis = System.currentTimeMillis()
        var prefs = a.a_2.d
        if (prefs == null) {
            prefs = activity.getSharedPreferences("sds", Context.MODE_PRIVATE)
            a.a_2.d = prefs
        }
        prefs.edit().putLong("sds_termination_time", currentTimeMillis).commit()

        activity.moveTaskToBack(true)

        android.os.Process.killProcess(android.os.Process.myPid())
    }

    /**
     * MATCH_DEFAULT_ONLY limits the query to activities that accept CATEGORY_DEFAULT, which an
     * implicit startActivity requires.
     */
    fun canHandleIntent(intent: Intent): Boolean {
        return (sr as AppCompatActivity).packageManager
            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size > 0
    }

    /**
     * With no status checker, only 2xx codes count as success. With a checker, its f alone
     * decides, so it can accept a non-2xx code or reject a 2xx one.
     */
    fun onResponse(response: pc.y_2) {
        val callback = sr as gn.f_2
        val handler = callback.c
        val statusChecker = cfg as gn.d_2?
        if ((statusChecker == null || !statusChecker.f(response.c)) &&
            (statusChecker != null || response.c < 200 || response.c >= 300)
        ) {
            callback.d(
                IOException(
                    String.format("Failed : not successful, status : %s, body : %s", response.c, response.g)
                )
            )
            return
        }
        val request = callback.d
        // request.c is checked before the body is read, and again when reading fails. Such a
        // request always reports through a4.b_2 instead of an error code.
        if (request.c) {
            callback.b = false
            handler.post(a4.b_2(7, callback))
            return
        }
        try {
            val body = response.g.k()
            val result = (request.h as gn.a_2).g(body)
            // A non-zero e() after parsing is reported through callback.a even though the body was
            // read.
            if ((request.h as gn.a_2).e() != 0) {
                callback.a((request.h as gn.a_2).e())
                return
            }
            callback.b = false
            handler.post(fb.e_2(callback, result, 4, false))
        } catch (e: IOException) {
            if (request.c) {
                callback.b = false
                handler.post(a4.b_2(7, callback))
            } else {
                callback.a(-102)
            }
        }
    }

    /**
     * Status 0 delivers result.a; any other status is forwarded as is.
     */
    fun onTypefaceResult(result: h0.f_2) {
        val executor = cfg as h0.l_2
        val callback = sr as eh.a_2
        val status = result.b
        if (status == 0) {
            executor.execute(fb.e_2(5, callback, result.a))
            return
        }
        executor.execute(com.google.android.material.datepicker.g_2(status, 3, callback))
    }

    /**
     * Shadow padding is kept in cardView.d. The padding applied on each side is content plus
     * shadow: content 8 and shadow 4 give 12.
     */
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val cardView = cfg as CardView
        cardView.d.set(left, top, right, bottom)
        val contentPadding = cardView.c
        CardView.a(
            cardView, left + contentPadding.left, top + contentPadding.top,
            right + contentPadding.right, bottom + contentPadding.bottom
        )
    }

    override fun get(): Any {
        val first = g2.r_2(27)
        val second = g2.n_2(27)
        val provided = (sr as wc.a_2).get()
        val provider = cfg as wc.a_2
        return i8.h_2(first, second, i8.a_2.f, provided as i8.j_2, provider)
    }

    /**
     * Returns null unless the results, their clientUURanking and a non-empty client list are all
     * present. Ranks are 1-based in list order. A product type missing from the list is
     * unavailable with no link, and a missing tag list becomes empty.
     */
    fun toRanking(): TodofukenRanking? {
        val results = sr as SearchTodofukenRankingResults?
        if (results?.clientUURanking != null) {
            val clientList = results.clientUURanking.clientList
            if (clientList != null && !clientList.isEmpty()) {
                val clientUURanking = results.clientUURanking
                val todofuken = Todofuken(clientUURanking.todofukenCd, clientUURanking.todofukenNm)
                val todofukenEnm = clientUURanking.todofukenEnm
                val rankedClients = clientUURanking.clientList.mapIndexed { index, client ->
                    val clientCd = client.clientCd
                    val clientNm = client.clientNm
                    val han = Han(client.hallInfo.hanCd)
                    val hallInfo = client.hallInfo
                    val area = Area(hallInfo.areaCd, hallInfo.areaNm)
                    val hallTodofuken = Todofuken(client.hallInfo.todofukenCd, client.hallInfo.todofukenNm)
                    val availableProducts = client.availableProducts
                    val products = if (availableProducts?.productTypeList != null &&
                        availableProducts.productTypeList.productType != null &&
                        !availableProducts.productTypeList.productType.isEmpty()
                    ) {
                        val productTypes = availableProducts.productTypeList.productType
                        val fair = productTypes.firstOrNull { it.typeName == "fair" }
                        val experience = productTypes.firstOrNull { it.typeName == "experience" }
                        val movie = productTypes.firstOrNull { it.typeName == "movie" }
                        val blog = productTypes.firstOrNull { it.typeName == "blog" }
                        AvailableProductSet(
                            FairProduct(fair?.available ?: false, fair?.linkUrl),
                            ExperienceProduct(experience?.available ?: false, experience?.linkUrl),
                            MovieProduct(movie?.available ?: false, movie?.linkUrl),
                            BlogProduct(blog?.available ?: false, blog?.linkUrl)
                        )
                    } else {
                        AvailableProductSet(
                            FairProduct(false, null),
                            ExperienceProduct(false, null),
                            MovieProduct(false, null),
                            BlogProduct(false, null)
                        )
                    }
                    val mainImageUrl = client.hallInfo.mainImageUrl
                    val accessStation = client.hallInfo.accessStation
                    val melrozaTags = client.hallInfo.melrozaTagList?.map { tag ->
                        KimeteTagItem(tag.melrozaTagCd, tag.melrozaTagNm)
                    } ?: emptyList()
                    val rankingClient = RankingClient(
                        clientCd, clientNm, han, area, hallTodofuken, products,
                        mainImageUrl, accessStation, melrozaTags
                    )
                    RankedClient(index + 1, rankingClient)
                }
                return TodofukenRanking(todofuken, todofukenEnm, rankedClients, cfg as List<*>)
            }
        }
        return null
    }

    /**
     * Without a dismiss listener the dialog cannot be cancelled by back or outside touch. A cancel
     * button is added only when cancelListener is given.
     */
    fun showVersionDialog(
        info: NotificationUtil.AppVersionInfo,
        okListener: DialogInterface.OnClickListener,
        cancelListener: VersionCancelListener?,
        dismissListener: VersionDismissListener?
    ) {
        val fragmentManager = (sr as AppCompatActivity).supportFragmentManager
        val transaction = androidx.fragment.app.a_2(fragmentManager)
        val message = info.message ?: ""
        val fragment = SDSDialogFragment()
        val bundle = Bundle()
        bundle.putString("title", "\u304a\u77e5\u3089\u305b")
        bundle.putString("message", message)
        fragment.arguments = bundle
        fragment.a = "OK"
        fragment.c = okListener
        if (cancelListener != null) {
            fragment.b = "\u30ad\u30e3\u30f3\u30bb\u30eb"
            fragment.d = cancelListener
        }
        if (dismissListener != null) {
            fragment.x = dismissListener
        } else {
            fragment.isCancelable = false
        }
        transaction.d(0, fragment, null, 1)
        transaction.g(true)
    }

    /**
     * A call may be executed only once: the flag is set under the call's lock, so a second enqueue
     * of the same call throws. The call runs at once when dispatcher.d holds fewer than 64 calls
     * and dispatcher.E returns less than 5 for it; otherwise it waits in dispatcher.c.
     */
    fun enqueue(request: pc.w_2, callback: gn.f_2, statusChecker: gn.d_2?) {
        val client = cfg as pc.u_2
        val call = pc.h_2(client, request)
        val responseHandler = AppController(9, callback, statusChecker)
        synchronized(call) {
            if (call.b) {
                throw IllegalStateException("Already Executed")
            }
            call.b = true
        }
        val dispatcher = call.a.a
        val asyncCall = pc.g_2(call, responseHandler)
        synchronized(dispatcher) {
            if ((dispatcher.d as ArrayDeque<Any?>).size < 64 && dispatcher.E(asyncCall) < 5) {
                (dispatcher.d as ArrayDeque<Any?>).add(asyncCall)
                (dispatcher.n() as ThreadPoolExecutor).execute(asyncCall)
            } else {
                (dispatcher.c as ArrayDeque<Any?>).add(asyncCall)
            }
        }
    }

    /**
     * Query parameters are appended to the URL before the builder is made, and headers are added
     * afterwards. A null name or value is passed on as null. The returned tag is the one attached
     * to the request.
     */
    @Throws(R2SystemException::class)
    fun executeGet(request: gg.b_2, callback: gn.f_2): g2.r_2 {
        val requestTag = g2.r_2()
        val urlBuilder = o4_2(request.a)
        val params = request.e as ArrayList<*>?
        if (params != null) {
            for (item in params) {
                val param = item as ho.a_2
                val name = param.a
                val value = param.b
                urlBuilder.b(name?.toString(), value?.toString())
            }
        }
        val builder = newRequestBuilder((urlBuilder.c as StringBuilder).toString(), requestTag, request.b)
        for (item in request.d as ArrayList<*>) {
            val header = item as ho.a_2
            val name = header.a
            val value = header.b
            (builder.d as ho.b_2).j(name?.toString(), value?.toString())
        }
        builder.o("GET", null)
        enqueue(builder.e(), callback, request.i as gn.d_2?)
        return requestTag
    }

    override fun onFailure(e: Exception) {
        (cfg as jp.co.prilelor.ridsso.view.addaccount.e_2).d(6, "[responseAuthZWithKeyRefresh] " + e.message)
    }

    /**
     * Priority is "9" over "2" over "1". A "9" ends the scan at once; otherwise the first "2" is
     * shown, otherwise the first "1".
     */
    override fun onNotify(
        versionInfoList: List<NotificationUtil.AppVersionInfo>,
        notificationInfoList: List<NotificationUtil.AppNotificationInfo>
    ) {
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
            // Forced and recommended dialogs reset checkedAt to 0 and get no cancel or dismiss
            // listener, so they cannot be cancelled.
            if (forcedInfo != null) {
                VersionCheck.checkedAt = 0L
                showVersionDialog(forcedInfo, ClickHandler(7, this), null, null)
            } else if (recommendedInfo != null) {
                VersionCheck.checkedAt = 0L
                showVersionDialog(recommendedInfo, VersionOkListener(this, true), null, null)
            } else if (optionalInfo != null) {
                val activity = sr as AppCompatActivity
                val version = optionalInfo.version
                if (version != null) {
                    var prefs = a.a_2.d
                    if (prefs == null) {
                        prefs = activity.getSharedPreferences("sds", Context.MODE_PRIVATE)
                        a.a_2.d = prefs
                    }
                    val notified = prefs.getString("notified", "") as String
                    // The optional dialog appears only while its version differs from the value
                    // saved under "notified".
                    if (version != notified) {
                        showVersionDialog(
                            optionalInfo, VersionOkListener(this, false),
                            VersionCancelListener(this, version), VersionDismissListener(this, version)
                        )
                    }
                }
            }
        }
        notificationInfoList.isEmpty()
        val activity = cfg as AppCompatActivity
        val newsStore = ProviderAccess(activity.applicationContext, 16)
        // Read before the inserts, so the comparison below sees only news that was stored before
        // this delivery.
        val storedNews = newsStore.getNewsList()
        val registered = ArrayList<NotificationUtil.AppNotificationInfo>()
        val removed = ArrayList<NewsDto>()
        // A failed insert skips the cleanup of news that is no longer delivered
        var insertFailed = false
        for (info in notificationInfoList) {
            val title = info.getProperty("title")
            val content = info.getProperty("content")
            val dto: NewsDto?
            if (!i4.y_2.x(title) && !i4.y_2.x(content)) {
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
            if (newsStore.insertNews(dto) != 1) {
                insertFailed = true
                break
            }
            registered.add(info)
        }
        // Stored news whose siteId matches no entry inserted this time is deleted. Entries skipped
        // for their title or content count as absent.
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
                val resolver = newsStore.contentResolver
                resolver.delete(ZexyContentProvider.NEWS_URI, "site_id=?", arrayOf(siteId.toString()))
            }
        }
        // Expired news, whose end_date is at or before the current time in milliseconds, is
        // deleted even when an insert failed.
        activity.applicationContext.contentResolver
            .delete(ZexyContentProvider.NEWS_URI, "end_date <= ?", arrayOf(Date().time.toString()))
        val preferences = PreferenceStore(activity)
        preferences.state = SettingsState.read(activity)
        preferences.save()
    }

    override fun onSuccess(result: Any?) {
        (cfg as jp.co.prilelor.ridsso.view.addaccount.e_2).h(sr as Uri)
    }

    /**
     * noCache sets only cacheControl.a. The online and offline paths both apply the configured max
     * age, parsed as a Long and narrowed to Int. A non-numeric resource makes them throw
     * NumberFormatException.
     */
    fun newRequestBuilder(url: String, requestTag: g2.r_2, noCache: Boolean): androidx.lifecycle.g1_2 {
        val builder = androidx.lifecycle.g1_2(11)
        builder.x(url)
        builder.y = requestTag
        if (noCache) {
            val cacheControl = h4.t0()
            cacheControl.a = true
            builder.g(pc.f_2(cacheControl))
            return builder
        }
        val activeNetworkInfo = ((sr as Context).getSystemService("connectivity") as ConnectivityManager)
            .activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            val cacheControl = h4.t0()
            val maxAge = ZexyApplication.getInstance().getString(R.string.http_cache_max_age).toLong().toInt()
            cacheControl.a(maxAge)
            builder.g(pc.f_2(cacheControl))
            return builder
        }
        // Offline: only serve cached responses
        val cacheControl = h4.t0()
        cacheControl.d = true
        val maxAge = ZexyApplication.getInstance().getString(R.string.http_cache_max_age).toLong().toInt()
        cacheControl.a(maxAge)
        builder.g(pc.f_2(cacheControl))
        return builder
    }

}
