/*
 * A feed tab that supplies the superclass with feed kind "02", topic code "02", a title and no
 * header view. loadFeeds sends the device UUID and feedKbn "02" through ApiRequests.showFeed,
 * wrapping the caller's TaskRouter in a HistoryResultCallback. onCreate creates the ArticleStore,
 * so articleStore stays null until then. showFeedResults hands a result set to a ScreenLoadTask of
 * kind 3.
 */
package net.Zenrorex.activity.feed.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ScreenLoadTask
import app.api.ApiClient
import app.api.ApiRequests
import app.article.ArticleStore
import app.feed.callback.HistoryResultCallback
import config.ApiConfig
import app.dispatch4.ResponseHandler
import app.dispatch4.TaskRouter
import net.Zenrorex.R
import net.Zenrorex.dto.feed.FeedAdapterDto
import net.Zenrorex.dto.ws.FeedResults
import net.Zenrorex.dto.ws.feed.Feed
import net.Zenrorex.preference.AppPreferences
import app.util2.AppUtils

/**
 * 資金準備（共通） フィード画面
 */
class FeedMoneyCommonFragment : AbstractFeedFragment() {

    private var feedAdapter2: ApiConfig? = null
    var articleStore: ArticleStore? = null

    var moneyAdapterDto: FeedAdapterDto? = null

    var secondAdapterDto: FeedAdapterDto? = null

    override fun getTitleRes(): Int {
        return R.string.feed_tab_money_common
    }

    override fun getFeedKind(): String {
        return "02"
    }

    override fun getTopicCd(): String? {
        return "02"
    }

    override fun createHeaderView(): View? {
        // ヘッダービューなし
        return null
    }

    override fun setupAdapter(feedAdapterDtoList: MutableList<Any?>?) {
        super.setupAdapter(feedAdapterDtoList)
        if (feedAdapter != null) {
            // This runs after super.setupAdapter, so the listener goes onto whatever adapter that
            // call leaves in feedAdapter. If it leaves null, no listener is attached.
            feedAdapter?.clickListener = ResponseHandler(this)
        }
    }

    override fun buildFeedList(feedList: Feed): List<FeedAdapterDto>? {
        // This returns null for every Feed, so this class builds no list from a Feed.
        return null
    }

    override fun loadFeeds(
        apiCallback: TaskRouter,
        isLoading: Boolean
    ) {
        // 02	資金準備（共通）
        val commonParamList = ApiClient.newParams()
        // add takes the value first and the key name second, here and on the next call.
        commonParamList.add(
            AppUtils.getOrCreateUuid(activity),
            "deviceId"
        )
        // This value matches getFeedKind() and getTopicCd(), but it is a separate literal, so all
        // three must be changed together.
        commonParamList.add("02", "feedKbn")
        ApiRequests.showFeed(
            activity,
            HistoryResultCallback(
                apiCallback,
                this,
                1,
                false
            ),
            commonParamList.items,
            isLoading
        )
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        feedAdapter2 = ApiConfig(3)
        // requireContext() throws if the fragment is not attached. It is attached by the time
        // onCreate runs.
        articleStore = ArticleStore(AppPreferences(requireContext(), 1).prefs)
    }


    /**
     * Shows the first page of the feed: ScreenLoadTask kind 3 (the expenses simulator banner and a top margin
     * row lead the list until the banner's close button has been used).
     */
    suspend fun showFeedResults(adapter: TaskRouter, results: FeedResults) {
        (ScreenLoadTask(this, adapter, results, null, 3) as suspend (Any?) -> Any?).invoke(null)
    }
}
