/*
 * Reacts to the outcome of one HTTP request, with the behaviour chosen by kind. Kind 0 comes from
 * the activity constructor and finishes a deep link: it sends the deep-link event, then opens a
 * WebView for a returned URL or else the catalog home. The other kinds come from the fragment
 * constructor and drive a feed screen through a TaskRouter. Kind 1 reorders the top feed and
 * starts two follow-up requests, and the remaining kinds fill a wedding-style feed or request fair
 * data. What target and payload hold depends on the constructor used, so each branch casts them to
 * the types its constructor stored.
 */
package app.util2

import android.text.TextUtils
import app.api.ApiClient
import app.api.ApiRequests
import app.common.MiscUtils
import app.dispatch4.TaskRouter
import app.feed.callback.BannerResultCallback
import app.feed.callback.ClipResultCallback
import app.feed.callback.ResponseCallback
import app.feed3.FeedBuilder
import app.home2.UserAgentConstants
import ta.AppInfo
import app.interceptor.HttpRequest
import app.interceptor.RequestCallback
import app.launch2.CatalogHomeLauncher
import app.launch2.WebViewLauncher
import app.params.ParamUtils
import app.mirerio.ApiResponseParser
import app.util6.QueryParam
import app.search2.ArticleSearchUpdater
import request.ArticleRequestBody
import com.google.protobuf.RequestHelpers
import net.Zenrorex.activity.DeepLinkActivity
import net.Zenrorex.activity.feed.FeedTopActivity
import net.Zenrorex.activity.feed.fragment.AbstractFeedFragment
import net.Zenrorex.activity.feed.fragment.FeedTopFragment
import net.Zenrorex.activity.feed.fragment.FeedWeddingStyleFragment
import net.Zenrorex.dto.deeplink.DeepLinkDto
import net.Zenrorex.dto.ws.FeedResults
import net.Zenrorex.dto.ws.IncludeBannerResults
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.preference.GuidePreference

class DeepLinkCallback : RequestCallback {
    /**
     * Holds the DeepLinkActivity for kind 0 and the TaskRouter for every other kind; payload holds
     * the DeepLinkDto or the feed fragment to match.
     */
    val target: Any?
    val payload: Any?
    val kind: Int
    /**
     * Passed unchanged to sendDeepLinkEvent, ClipResultCallback and showFeedFair; this class never
     * branches on it.
     */
    val forceShow: Boolean

    /**
     * Callers must pass a kind other than 0, because the kind-0 branches cast target to
     * DeepLinkActivity and payload to DeepLinkDto, and this constructor stores neither. Kind 1
     * needs a FeedTopFragment, and any other kind needs a FeedWeddingStyleFragment.
     */
    constructor(
        fragment: AbstractFeedFragment, d: TaskRouter, z: Boolean, i: Int
    ) {
        this.kind = i
        this.payload = fragment
        this.target = d
        this.forceShow = z
    }

    constructor(c: DeepLinkActivity, d: DeepLinkDto, b: Boolean) {
        this.kind = 0
        this.target = c
        this.payload = d
        this.forceShow = b
    }

    /**
     * For kind 0 the start callback already ends the deep link: the event is sent and the catalog
     * home opens at once. The other kinds only hide the loading indicator.
     */
    override fun onStart2() {
        when (kind) {
            0 -> {
                val c = this.target as DeepLinkActivity
                AppUtils2.sendDeepLinkEvent(c, this.payload as DeepLinkDto, this.forceShow)

                CatalogHomeLauncher(c, false).build().startActivityNow()
            }

            else -> {
                (this.target as TaskRouter).hideLoadingIndicator()
            }
        }
    }


    /**
     * Kind 0 falls back to the same catalog-home path as onStart2, so the user still leaves the
     * deep-link screen; the other kinds show the load-error state, and the error code is not used.
     */
    override fun onError(i: Int) {
        when (kind) {
            0 -> {
                val c = this.target as DeepLinkActivity
                AppUtils2.sendDeepLinkEvent(c, this.payload as DeepLinkDto, this.forceShow)

                CatalogHomeLauncher(c, false).build().startActivityNow()
            }

            else -> {
                (this.target as TaskRouter).showLoadError()
            }
        }
    }

    override fun onSuccess(`object`: Any?) {
        when (kind) {
            0 -> {
                val results = `object` as IncludeBannerResults?
                val dto = this.payload as DeepLinkDto
                val c = this.target as DeepLinkActivity

                // A null result or an empty URL falls back to the catalog home; the deep-link
                // event is sent on both paths, always before the launch.
                if (results != null && !TextUtils.isEmpty(results.url)) {
                    // 取得したURLをWebviewで開く
                    val launcher = WebViewLauncher(c, results.url)

                    launcher.campaignDeepLinkFlag = true

                    //WhiteListの設定
                    val whiteList = results.whiteList
                    // When no whitelist is returned, the launcher's whiteList is left unassigned.
                    if (whiteList != null) {
                        launcher.whiteList = whiteList
                    }

                    AppUtils2.sendDeepLinkEvent(c, dto, this.forceShow)

                    //webviewのjavascriptにわたすためのパラメーターを設定
                    if (dto.vos != null) launcher.vosText = dto.vos!!
                    if (dto.appUri != null) launcher.appUri = dto.appUri!!
                    launcher.build().startActivityNow()
                } else {
                    AppUtils2.sendDeepLinkEvent(c, dto, this.forceShow)
                    CatalogHomeLauncher(c, false).build().startActivityNow()
                }
            }

            1 -> {
                // The r!! below throws if the response is null, so kind 1 requires a non-null
                // FeedResults.
                val r = `object` as FeedResults?
                val fragment = this.payload as FeedTopFragment

                // 一部の記事の並びを入れ替える
                val feeds = r!!.feed.articleFeedList


                if (feeds != null) {
                    val feedlist = feeds.articleFeed

                    // The highest index passed to swapFeeds below is 11, so the check for at least
                    // 12 entries keeps every index inside the list; shorter lists get no swapFeeds
                    // calls at all.
                    if (feedlist != null
                        && (feedlist.size >= 12)
                    ) {
                        FeedTopFragment.swapFeeds(
                            1, 3, feedlist
                        )
                        FeedTopFragment.swapFeeds(
                            2, 4, feedlist
                        )
                        FeedTopFragment.swapFeeds(
                            3, 5, feedlist
                        )
                        FeedTopFragment.swapFeeds(
                            4, 9, feedlist
                        )
                        FeedTopFragment.swapFeeds(
                            5, 10, feedlist
                        )
                        FeedTopFragment.swapFeeds(
                            6, 11, feedlist
                        )
                        FeedTopFragment.swapFeeds(
                            7, 10, feedlist
                        )
                        FeedTopFragment.swapFeeds(
                            8, 9, feedlist
                        )
                        FeedTopFragment.swapFeeds(
                            9, 11, feedlist
                        )
                    }
                }


                fragment.setUserVisible(r.feed.articlePersonalizedFlag)


                val preference = EncryptionHallPreference(
                    fragment.activity.applicationContext, 1
                )
                val hanCode: String? = preference.userOrHanCode
                // Any hanCode other than "RESORT", null included, requests the client ranking,
                // which BannerResultCallback handles; for "RESORT" no request is sent and the
                // pickup area is hidden instead.
                if ("RESORT" != hanCode) {
                    // RESORT以外はランキングを取得する
                    val c = fragment.activity
                    val callback = BannerResultCallback(fragment, 0)
                    val url = RequestHelpers.buildUrl("https", "site.example", "sd_app_api/include/client_ranking/json/client_ranking.json")
                    val parser = ApiResponseParser(1, 0.toByte())
                    parser.status = 0
                    val builder = ArticleSearchUpdater()
                    val headers = ApiClient.newParams().items
                    builder.headers = headers
                    builder.params = ApiClient.newParams().items
                    // silent is set to false here and to true later, and method is also set twice;
                    // the last values assigned before HttpRequest is built are the ones it
                    // receives.
                    builder.silent = false
                    builder.useCache = false
                    builder.method = "GET"
                    builder.callback = callback
                    builder.parser = parser
                    builder.paramsHandler = AppInfo(29)
                    // The append is applied to the same list object already assigned to
                    // builder.headers, so any entry it adds reaches this request.
                    ParamUtils.append("User-Agent", UserAgentConstants.userAgent, headers as List<QueryParam>)
                    builder.method = "GET"
                    builder.silent = true
                    val request = HttpRequest(c, builder)
                    MiscUtils.checkUrl(url)
                    request.send(url)
                } else {
                    fragment.setPickupVisible(false)
                }


                val router = this.target as TaskRouter

                // The tie-up request runs on every kind-1 success, whatever hanCode is;
                // ClipResultCallback receives the feed results, router and forceShow and carries
                // on from there.
                run {
                    val params = ArrayList<QueryParam>()
                    params.add(QueryParam("count", 5.toString()))

                    val c = fragment.activity

                    val callback = ClipResultCallback(0, fragment, r, router, forceShow)
                    val url = RequestHelpers.buildPath("wapi/", "feed/tieUp/v1/", RequestHelpers.uriBuilder("https", "webservice.site.example"), "path(...)", "toString(...)")
                    val parser = ArticleRequestBody(26, 0.toByte())
                    parser.status = 0

                    val builder = ArticleSearchUpdater()
                    builder.headers = ApiClient.newParams().items
                    val queryParams = ApiClient.newParams().items
                    builder.params = queryParams
                    builder.silent = false
                    builder.useCache = false
                    builder.method = "GET"
                    builder.callback = callback
                    builder.parser = parser
                    // The count parameter is added to queryParams after that list was assigned to
                    // builder.params, so it still reaches the request through the shared list; the
                    // same list is then passed with the default API parameters to
                    // addAllWithStatusCheck.
                    queryParams.addAll(params)
                    builder.paramsHandler = RequestHelpers.addAllWithStatusCheck(queryParams, ApiRequests.defaultParams)
                    builder.method = "GET"
                    builder.silent = true
                    val request = HttpRequest(c, builder)
                    MiscUtils.checkUrl(url)
                    request.send(url)
                }


                return
            }

            else -> {
                // Every kind other than 0 and 1 lands here; it needs a non-null response and a
                // FeedWeddingStyleFragment as payload.
                val r = `object` as FeedResults?
                val router: TaskRouter = this.target as TaskRouter

                val personalized: Boolean = r!!.feed.articlePersonalizedFlag
                val fragment: AbstractFeedFragment = this.payload as FeedWeddingStyleFragment
                fragment.setUserVisible(personalized)

                // Tab tracking is skipped while the fragment is refreshing.
                if (!fragment.refreshing) {
                    (fragment.activity as FeedTopActivity).trackTabView(personalized)
                }

                val guidePreference = GuidePreference(fragment.activity)

                // When the hall is decided, the list is built from this response and the router
                // refreshes at once. Otherwise a fair request carrying the device id is sent, and
                // ResponseCallback receives the fragment, router and results to finish the list.
                if (guidePreference.weddingHallDecided) { // 結婚式場決定済み
                    val feed = r.feed
                    val simple = FeedBuilder.simpleTypes
                    val params = FeedBuilder.buildSimpleFeeds(simple, feed, null)
                    router.refreshFeedList(params)
                } else {
                    // 結婚式場未決定
                    val client = ApiClient.newParams()
                    val deviceId = AppUtils.getOrCreateUuid(fragment.activity)
                    client.add(deviceId, "deviceId")
                    val params = client.items
                    ApiRequests.showFeedFair(fragment.activity, ResponseCallback(
                            fragment, router, r, 1
                        ), params, forceShow)
                }

                return
            }            }
    }
}
