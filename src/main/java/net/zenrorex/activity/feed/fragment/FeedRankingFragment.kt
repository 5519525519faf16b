/*
 * A ranking feed tab (kind "09", no topic code, no header) that loads results in pages. loadFeeds
 * requests ranks 1–15 through requestStride, which builds a GET request with strideKbn, start and
 * count, merges the default parameters in, and sends it with HttpRequest. onCreateView inflates
 * three footers: a "ranking 50" button, a loading row and a blank row. Tapping the button records
 * a tracking event, swaps the button footer for the loading footer and requests ranks 16–50.
 * removeLoadingFooter resets the feed and drops the blank footer. saveDiagnosisBannerClosed needs
 * onCreate to have run first.
 */
package net.Zenrorex.activity.feed.fragment

import app.action.ResultCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ScreenLoadTask
import app.api.ApiClient
import app.api.ApiRequests
import app.article.ArticleStore
import app.article.SimulatorBannerFlags
import app.feed.callback.HistoryResultCallback
import com.google.protobuf.RequestHelpers
import config.ApiConfig
import app.dispatch4.TaskRouter
import app.interceptor.HttpRequest
import app.interceptor.RequestCallback
import net.Zenrorex.R
import net.Zenrorex.dto.feed.FeedAdapterDto
import net.Zenrorex.dto.ws.FeedStrideResults
import net.Zenrorex.dto.ws.feed.Feed
import net.Zenrorex.preference.AppPreferences
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.feed.RankingFeedTabLink
import request.ArticleRequestBody
import app.search2.ArticleSearchUpdater
import app.common.MiscUtils

class FeedRankingFragment : AbstractFeedFragment() {

    private var apiConfig: ApiConfig? = null
    /**
     * Set in onCreate. saveDiagnosisBannerClosed dereferences it with !!, so calling that method
     * before onCreate throws.
     */
    var listAdapter: ArticleStore? = null
    var adapterDto: FeedAdapterDto? = null

    // ランキングフィードの最後の項目
    var blankFooterView: View? = null

    override fun getFeedKind(): String {
        return "09";
    }

    override fun getTitleRes(): Int {
        return R.string.feed_tab_ranking
    }

    override fun getTopicCd(): String? {
        return null
    }

    override fun createHeaderView(): View? {
        return null
    }

    override fun setupAdapter(feedAdapterDtoList: MutableList<Any?>?) {
        super.setupAdapter(feedAdapterDtoList)
        if (feedAdapter != null) {
            // Set after super.setupAdapter, so it goes onto the adapter that call leaves in
            // feedAdapter. Nothing is set when that is null.
            feedAdapter?.clickListener = TaskRouter(10, this)
        }
    }

    override fun buildFeedList(
        feedList: Feed
    ): List<FeedAdapterDto>? {
        // This returns null for every Feed.
        return null
    }

    override fun loadFeeds(apiCallback: TaskRouter, isLoading: Boolean) {
        // Loads the first page: start 1 and count 15 give ranks 1–15. onClick continues from rank
        // 16.
        requestStride(
            HistoryResultCallback(2,
            this, apiCallback),
            isLoading, 1, 15
        )
    }

    /**
     * ランキングフィード（リクエスト）
     */
    fun requestStride(apiCallback: RequestCallback, isLoading: Boolean, start: Int, count: Int) {
        val serverId = "01"
        val commonParamList = ApiClient.newParams()
        // The stride kind is fixed at "01" and does not depend on getFeedKind() ("09").
        commonParamList.add(serverId, "strideKbn")
        commonParamList.add(start.toString(), "start")
        commonParamList.add(count.toString(), "count")
        // StrideListURL
        val url = RequestHelpers.buildPath(
            "wapi/", "feed/stride/v1/", RequestHelpers.uriBuilder("https", "webservice.app.example"), "path(...)",
            "toString(...)"
        )
        val requestBody = ArticleRequestBody(25, 0)
        requestBody.status = 0
        val searchRequestUpdater = ArticleSearchUpdater()
        searchRequestUpdater.headers = ApiClient.newParams().items
        // The stride parameters are added to baseParams after it is assigned to params. The
        // combined list is then merged with ApiRequests.defaultParams to form paramsHandler.
        val baseParams = ApiClient.newParams().items
        searchRequestUpdater.params = baseParams
        // silent is reassigned to isLoading further down, and that later value is the one sent.
        // method is likewise set to "GET" twice.
        searchRequestUpdater.silent = false
        searchRequestUpdater.useCache = false
        searchRequestUpdater.method = "GET"
        searchRequestUpdater.callback = apiCallback
        // The ArticleRequestBody with status 0 acts as the response parser.
        searchRequestUpdater.parser = requestBody
        // 共通パラメータにストライド用パラメータを追加
        baseParams.addAll(commonParamList.items)
        searchRequestUpdater.paramsHandler = RequestHelpers.addAllWithStatusCheck(baseParams, ApiRequests.defaultParams)
        searchRequestUpdater.method = "GET"
        // Because silent takes isLoading, the first load follows the caller's flag, while the
        // "ranking 50" tap passes false.
        searchRequestUpdater.silent = isLoading
        val httpRequest = HttpRequest(activity, searchRequestUpdater)
        MiscUtils.isBlank(url)
        httpRequest.send(url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        apiConfig = ApiConfig(3)
        listAdapter = ArticleStore(AppPreferences(requireContext(), 1).prefs)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // ランキング50位を見るボタン
        if (v.id == R.id.feed_ranking_item_footer_get_ranking50) {
            TrackingHelper.track(
                activity.application,
                RankingFeedTabLink()
            )
            // Each footer change is skipped when either the footer or listView is null, for
            // example before onCreateView has run.
            if (allArticleFooter != null && listView != null) {
                listView?.removeFooterView(allArticleFooter!!)
            }
            if (loadingFooter != null && listView != null) {
                listView?.addFooterView(loadingFooter!!)
            }
            // start 16 and count 35 cover ranks 16 through 50 (16 + 35 − 1 = 50), directly after
            // the first page. This request uses ResultCallback(2, this) instead of the
            // HistoryResultCallback from loadFeeds.
            requestStride(
                ResultCallback(2, this),
                isLoading = false, start = 16, count = 35
            )
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View? = super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent. The button's click goes to this fragment's onClick, which
        // checks the view id.
        allArticleFooter = inflater.inflate(R.layout.feed_ranking_item_footer_get50, null)
        allArticleFooter?.findViewById<View>(R.id.feed_ranking_item_footer_get_ranking50)
            ?.setOnClickListener(this@FeedRankingFragment)

        loadingFooter = inflater.inflate(R.layout.common_list_footer, null)
        // ランキングフィードの最後の空白
        blankFooterView = inflater.inflate(R.layout.feed_ranking_item_footer_blank, null)
        // The blank row at the end of the list does not react to taps.
        blankFooterView?.isClickable = false
        return rootView
    }

    fun removeLoadingFooter() {
        // The feed is reset first. The blank footer is removed only while both it and listView
        // exist.
        resetFeeds(false)
        if (blankFooterView != null && listView != null) {
            listView?.removeFooterView(blankFooterView!!)
        }
    }

    override fun onDestroyView() {
        // Cleared before the superclass tears the view down. After that, removeLoadingFooter skips
        // the footer removal.
        blankFooterView = null
        super.onDestroyView()
    }

    /**
     * Shows ranks 1 to 15 under the ranking header: ScreenLoadTask kind 4 (the expenses simulator banner
     * leads the list until its close button has been used; with 15 or fewer results the loading
     * footer goes).
     */
    suspend fun showRankingResults(adapter: TaskRouter, results: FeedStrideResults) {
        (ScreenLoadTask(this, adapter, results, null, 4) as suspend (Any?) -> Any?).invoke(null)
    }

    /**
     * Remembers that the expenses simulator banner was closed, so it stays away from now on.
     */
    suspend fun saveDiagnosisBannerClosed() {
        // listAdapter!! throws a NullPointerException if this runs before onCreate has created the
        // store.
        SimulatorBannerFlags(listAdapter!!).setForRanking()
    }
}
