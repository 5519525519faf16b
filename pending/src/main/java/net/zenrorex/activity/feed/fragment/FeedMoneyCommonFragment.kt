package net.Zenrorex.activity.feed.fragment

import android.os.Bundle
import android.view.View
import app.api.ApiClient
import app.api.ApiRequests
import app.article.ArticleStore
import app.feed.callback.HistoryResultCallback
import config.ApiConfig
import app.dispatch4.ResponseHandler
import app.dispatch4.TaskRouter
import app.helpers.TaggedHandler
import net.Zenrorex.R
import net.Zenrorex.dto.feed.FeedAdapterDto
import net.Zenrorex.dto.ws.feed.Feed
import app.util2.AppUtils

/**
 * 資金準備（共通） フィード画面
 */
class FeedMoneyCommonFragment : AbstractFeedFragment() {

    private var feedAdapter2: ApiConfig? = null
    private var articleStore: ArticleStore? = null

    private var moneyAdapterDto: FeedAdapterDto? = null

    private var secondAdapterDto: FeedAdapterDto? = null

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

    override fun setupAdapter(feedAdapterDtoList: List<FeedAdapterDto>) {
        super.setupAdapter(feedAdapterDtoList)
        // This runs after super.setupAdapter so the listener is attached to the adapter that call
        // left in place. It is skipped when there is no adapter.
        if (feedAdapter != null) {
            feedAdapter?.itemActionListener = ResponseHandler(this)
        }
    }

    override fun buildFeedList(feedList: Feed): List<FeedAdapterDto>? {
        return null
    }

    override fun requestFeeds(
        apiCallback: TaskRouter,
        isLoading: Boolean
    ) {
        // 02	資金準備（共通）
        val commonParamList = ApiClient.newParams()
        // Every feed request from this tab is tagged with the device id from
        // AppUtils.getOrCreateUuid.
        commonParamList.add(
            AppUtils.getOrCreateUuid(activity),
            "deviceId"
        )
        // feedKbn must carry the same "02" that getFeedKind and getTopicCd return, so that this
        // tab is sent the 資金準備（共通） feed.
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
        articleStore = ArticleStore(TaggedHandler(requireContext()), 1)
    }

}
