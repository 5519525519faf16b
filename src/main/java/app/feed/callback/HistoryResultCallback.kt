/*
 * Routes the results of many unrelated network requests through one callback type: the integer
 * kind chosen at construction selects a branch in each of onStart2, onError and onSuccess, and
 * that branch casts target and payload to the screen, loader, list or listener it needs. onSuccess
 * often falls back to this object's own onError, for example on a null body, an empty result or a
 * token error, so the error handling of a kind lives in one place. Kinds 5 and 9 count down a
 * pending-request count that several requests update, and only the response that brings it to the
 * end merges and renders the data. Kind 11 wraps another RequestCallback and forwards each event
 * to it under the map activity's lock. Kind 12 reports to an optional listener and clears the
 * loader's pendingWork on every path.
 */
package app.feed.callback

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.clip.ClipExtListener
import app.clip.HistoryClock
import app.dispatch4.TaskRouter
import app.home.jewelry.HomeJewelryLoader
import com.google.gson.Gson
import common.BackgroundTask
import app.imageconfig.CollectionUtils
import converter.ClipResultsConverter
import counter.PendingRequestCounter
import dialog.ErrorDialogFactory
import history.HistoryClientLoader
import kotlinx.coroutines.launch
import listener.HistoryLoadListener
import member.MemberInfoListener
import net.Zenrorex.R
import net.Zenrorex.activity.BaseActivity
import net.Zenrorex.activity.feed.FeedTopActivity
import net.Zenrorex.activity.feed.fragment.AbstractFeedFragment
import net.Zenrorex.activity.feed.fragment.FeedMoneyCommonFragment
import net.Zenrorex.activity.feed.fragment.FeedRankingFragment
import net.Zenrorex.activity.guide.GuideCategoryListActivity
import net.Zenrorex.activity.guide.fragment.DandoriFragment
import app.api.ApiClient
import net.Zenrorex.activity.hall.ClientBasicActivity
import net.Zenrorex.activity.hall.ClientPlanBaseActivity
import net.Zenrorex.activity.hall.fragment.ClientBasicHistoryFragment
import net.Zenrorex.activity.map.MapMainActivity
import net.Zenrorex.debug.DebugTop
import net.Zenrorex.dto.guide.GuideCategoryDto
import net.Zenrorex.dto.guide.GuidePhaseDto
import net.Zenrorex.dto.guide.GuideTaskDto
import net.Zenrorex.dto.hall.ClientBasicDto
import net.Zenrorex.dto.history.HistoryDto
import net.Zenrorex.dto.history.HistoryListDto
import net.Zenrorex.dto.ws.ArticleResults
import net.Zenrorex.dto.ws.BestKuchikomiTypeResults
import net.Zenrorex.dto.ws.FeedResults
import net.Zenrorex.dto.ws.FeedStrideResults
import net.Zenrorex.dto.ws.GuideTaskResults
import net.Zenrorex.dto.ws.MemberClipExtClientClipResults
import net.Zenrorex.dto.ws.RecomFairResults
import net.Zenrorex.dto.ws.RequestMemberInfoResult
import net.Zenrorex.dto.ws.SearchClientResults
import net.Zenrorex.dto.ws.guide.GuideTask
import net.Zenrorex.dto.ws.search.client.Client
import net.Zenrorex.dto.ws.search.fair.Fair
import net.Zenrorex.preference.DandoriPreference
import app.interceptor.RequestCallback
import app.lambda.StringUtils
import app.util2.AppUtils as ApiUtils
import app.util2.CommonUtil as GuideUtils
import kotlin.math.roundToInt

/**
 * Every branch casts target and payload with unchecked as casts, so the kind must match the types
 * passed in; a mismatch, or null where a non-null type is cast, throws at the cast rather than
 * being ignored.
 */
class HistoryResultCallback : RequestCallback {
    /**
     * Selects the branch in each of the three callbacks: 0 to 12 have their own handling, and any
     * other value is treated as a member-info request.
     */
    @JvmField
    val kind: Int
    /**
     * Usually the screen or loader that receives the result; for kind 9 in onSuccess it is instead
     * the mutable list of history items to update, and for kind 6 it is used as a Context.
     */
    @JvmField
    val target: Any?
    @JvmField
    val payload: Any?

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Takes the same three values in the opposite order; the Boolean is never read, so both
     * constructors build identical objects.
     */
    constructor(payload: Any?, target: Any?, kind: Int, @Suppress("UNUSED_PARAMETER") tag: Boolean) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    override fun onStart2() {
        when (kind) {
            // Kinds 0 to 2 handle onStart2 exactly like a failure, through the adapter's onError.
            0, 1, 2 -> (payload as TaskRouter).onError()
            3 -> {}
            // Only the loading indicator is hidden; unlike onError, no error view or dialog is
            // shown.
            4 -> (target as GuideCategoryListActivity).showLoading(false)
            6 -> (payload as DandoriFragment).let {
                it.setLoadingVisible(false)
                it.trackScreenView()
            }
            8 -> (target as ClientPlanBaseActivity).let { activity ->
                val client = activity.client
                // The prefecture code falls back to an empty string when the client or its hall
                // header is missing; onSuccess passes planId in this same last argument of
                // showPlanList.
                val todofukenCd: String = if (client != null && client.hallHeader != null) {
                    client.hallHeader!!.todofukenCd
                } else {
                    ""
                }

                // フェア情報なしでプラン一覧を表示 (null)
                ClientPlanBaseActivity.showPlanList(
                    activity,
                    activity.planList.planList,
                    null,
                    false,
                    todofukenCd
                )
            }
            // onStart2 counts this request as finished, and the list is shown when it is the last
            // one to end, as in onError and onSuccess.
            9 -> {
                val counter = payload as PendingRequestCounter
                // Example: with remaining at 3, the third request to end, by whichever of
                // onStart2, onError or onSuccess, takes it to 0 and triggers renderHistory;
                // earlier ones only decrement.
                counter.remaining--
                if (counter.remaining <= 0) /*finished*/ {
                    (counter.fragment as ClientBasicHistoryFragment).renderHistory()
                }
            }
            11 -> {
                // The lock covers the forwarded call. Unlike onError and onSuccess, onStart2 does
                // not remove this callback from requests.
                synchronized((target as MapMainActivity).lock) {
                    // This cast used as a statement smart-casts payload, so the next line can call
                    // onStart2 on it directly.
                    payload as RequestCallback
                    payload.onStart2()
                }
            }
            12 -> {
                // The listener may be null, and the safe call then skips the cancel; pendingWork
                // is reset either way, as in the kind-12 branches of onError and onSuccess.
                val loader = target as HistoryClock
                (loader.clock as ClipExtListener?)?.onCancel2()
                loader.pendingWork = null
            }
            // These kinds take no action on onStart2.
            5, 7, 10 -> {}

            else -> (payload as MemberInfoListener).onCancel()
        }
    }

    /**
     * Also reached from onSuccess, which calls it with 0, 101 or 404 for bad responses, so these
     * branches handle both transport and content failures.
     */
    override fun onError(err_type: Int) {
        when (kind) {
            0, 1, 2 -> (payload as TaskRouter).onError()
            // The toast needs only a Context, taken from the debug screen passed as target.
            3 -> Toast.makeText((target as DebugTop).applicationContext, "新着記事通知作成に失敗しました", Toast.LENGTH_SHORT).show()
            4 -> (target as GuideCategoryListActivity).let {
                it.showLoading(false)
                // 101 is the code onSuccess uses for a token error; it gets a dialog, while any
                // other code blanks the total with "-" and shows the network error view.
                if (err_type == 101) {
                    ErrorDialogFactory(it, 2)
                        .create()
                        .show()
                } else {
                    it.totalCompleted.text = "-"
                    it.showNetworkError(true)
                }
            }
            5 -> (target as HistoryClientLoader).let {
                (it.progress as View).visibility = View.GONE
                // Resetting pendingCount to 0 means a later success for the same loader decrements
                // it to -1, so its == 0 check fails and onHistoryLoaded is not called after
                // onFailed.
                it.pendingCount = 0
                (payload as HistoryLoadListener).onFailed()
            }
            6 -> (payload as DandoriFragment).let {
                it.setLoadingVisible(false)
                // The dialog needs a host activity, so a detached fragment falls back to
                // setNetworkErrorVisible.
                if (it.activity != null && err_type == 101) {
                    val activity = it.requireActivity()
                    ErrorDialogFactory(activity, 2)
                        .create()
                        .show()
                } else {
                    it.setNetworkErrorVisible(true)
                }
            }
            // A failure still binds the basic data, with the best review results cleared, which is
            // the same outcome as a successful but empty response.
            7 -> (target as ClientBasicActivity).let { mActivity ->
                mActivity.bestKuchikomiResults = null
                val dto = payload as ClientBasicDto
                mActivity.bindClientBasicData(dto)
            }
            // Same handling as onStart2: the plan list is shown without fairs.
            8 -> (target as ClientPlanBaseActivity).let { activity ->
                val client = activity.client
                val todofukenCd: String = if (client != null && client.hallHeader != null) {
                    client.hallHeader!!.todofukenCd
                } else {
                    ""
                }

                // フェア情報なしでプラン一覧を表示 (null)
                ClientPlanBaseActivity.showPlanList(
                    activity,
                    activity.planList.planList,
                    null,
                    false,
                    todofukenCd
                )
            }
            // Shares the countdown with onStart2 and onSuccess, so a failed request still counts
            // toward rendering.
            9 -> {
                val counter = payload as PendingRequestCounter
                counter.remaining--
                if (counter.remaining <= 0) /*finished*/ {
                    (counter.fragment as ClientBasicHistoryFragment).renderHistory()
                }
            }
            // Also reached from the kind-10 success path on a token error via onError(0); clip
            // codes are cleared before loadWebView, so the view loads with no clip codes.
            10 -> (target as HomeJewelryLoader).
            let {
                it.pendingCount--
                it.clipCodes.clear()
                it.loadWebView()
            }
            11 -> {
                // The error is forwarded to the wrapped callback before this wrapper is removed
                // from target.requests, both inside the lock.
                synchronized((target as MapMainActivity).lock) {
                    payload as RequestCallback
                    payload.onError(err_type)
                    target.requests
                        .remove(this)
                }
            }
            12 -> {
                // The error code is passed through unchanged to the listener, when one is set.
                val loader = target as HistoryClock
                (loader.clock as ClipExtListener?)?.onError(err_type)
                loader.pendingWork = null
            }
            else -> {
                // The member-info failure carries no message on this path, unlike the error
                // branches of onSuccess.
                val listener = payload as MemberInfoListener
                listener.onFailure(err_type, null)
            }
        }
    }

    override fun onSuccess(`object`: Any?) {
        when (kind) {
            0 -> {
                // フィード取得結果
                val results = `object` as FeedResults?
                val activity = target as AbstractFeedFragment
                if (results == null) {
                    // A null body is treated as error 0, which ends in TaskRouter.onError.
                    onError(0)
                } else {
                    // The flag is applied to the fragment on every response, refresh or not.
                    val articlePersonalizedFlag = results.feed.articlePersonalizedFlag
                    activity.setUserVisible(articlePersonalizedFlag)
                    // Outside a refresh, the personalization flag is also pushed to the host
                    // activity. The cast fails if the host is not a FeedTopActivity.
                    if (!activity.refreshing) {
                        val hostActivity = activity.activity
                        (hostActivity as FeedTopActivity).trackTabView(articlePersonalizedFlag)
                    }
                    // The feed is turned into display items by the fragment, then handed to the
                    // adapter, which is passed as payload.
                    val feeds = activity.buildFeedList(results.feed)
                    val adapter = payload as TaskRouter
                    adapter.refreshFeedList(feeds)
                }
            }
            1 -> {
                // マネー記事フィード取得結果
                val results = `object` as FeedResults?
                if (results == null) {
                    onError(0)
                } else {
                    val activity = target as FeedMoneyCommonFragment
                    val adapter = payload as TaskRouter
                    // The rendering runs in a coroutine tied to the fragment's view lifecycle, so
                    // it is cancelled if that view is destroyed before it finishes.
                    activity.viewLifecycleOwner.lifecycleScope.launch {
                        activity.showFeedResults(adapter, results)
                    }
                }
            }
            2 -> {
                // ランキングフィード取得結果
                val results = `object` as FeedStrideResults?
                if (results != null && results.strideFeedList != null) {
                    val activity = target as FeedRankingFragment
                    val adapter = payload as TaskRouter
                    activity.viewLifecycleOwner.lifecycleScope.launch {
                        activity.showRankingResults(adapter, results)
                    }
                }
            }
            3 -> {
                // FNNZ記事検索
                val results = `object` as ArticleResults?
                var pageTitle = payload as String?
                if (results != null && results.articleList?.article?.isNotEmpty() == true) {
                    // Only the first article of the search is used.
                    val article = results.articleList.article[0]
                    val alert: MutableMap<String, String?> = HashMap()
                    alert["alert"] = if (!TextUtils.isEmpty(pageTitle)) {
                        pageTitle
                    } else {
                        article.pageTitle
                    }
                    alert["kbn"] = "FNNZ"
                    alert["cd"] = article.articleCd
                    alert["topic"] = article.topicCd
                    alert["tmb"] = article.thumbImageUrl
                    alert["url"] = article.detailUrl
                    alert["feed"] = article.topicCd

                    // JSON文字列を別マップに入れて再度JSON化する
                    val notification: MutableMap<String, String?> = HashMap()
                    // The alert map is encoded to JSON and stored as a string under "alert", then
                    // the outer map is encoded again, so the result has the form
                    // {"alert":"{\"kbn\":\"FNNZ\",...}"} with the inner JSON escaped.
                    notification["alert"] = Gson().toJson(alert)
                    pageTitle = Gson().toJson(notification)

                    // 別スレッドで実行
                    Thread(BackgroundTask(this, pageTitle, 8, false)).start()
                } else {
                    // An empty or missing article list ends in the kind-3 toast in onError.
                    onError(404)
                }
            }
            4 -> {
                // ガイド課題リスト取得のレスポンス処理
                val results = `object` as GuideTaskResults?
                val activity = target as GuideCategoryListActivity
                // A null body shows 0 completed, not the "-" used for errors.
                if (results == null) {
                    activity.showLoading(false)
                    activity.totalCompleted.text = "0"
                } else {
                    // エラーの場合
                    if (results.error != null && StringUtils.isNotEmpty(results.error.message)) {
                        activity.showLoading(false)
                        activity.totalCompleted.text = "-"

                        // エラー内容を判定し、結果に応じて処理
                        if (ApiUtils.isTokenError(activity.applicationContext, results.error)) {
                            // 「再ログインが必要です」
                            onError(101)
                        } else if (TextUtils.equals(results.error.message, activity.getString(R.string.guide_error_not_found))) {
                            // 「検索条件に該当する課題は存在しません」 進捗*0(0%)表示
                            activity.totalCompleted.text = "0"
                            // Not-found is not treated as an error: it shows 0 completed, then the
                            // phase's introduction as the signed-out screen does.
                            activity.showPhaseIntroductionIfNeeded()
                        } else {
                            // エラー表示
                            activity.showNetworkError(true)
                        }
                    } else {
                        // Stays 0 when the response has no task list, so the screen then shows 0.
                        var count = 0
                        if (results.guideTaskList?.guideTasks != null) {
                            // The non-null assertion in the loop below holds because the enclosing
                            // check already ensures guideTasks is non-null.
                            val tasks = results.guideTaskList.guideTasks
                            if (tasks != null) {
                                // All returned tasks are saved, checked or not; only the ones with
                                // taskCheckFlag 1 count as completed.
                                GuideUtils.saveGuideTasks(activity.applicationContext, tasks)
                            }
                            val cdSet: MutableSet<String?> = HashSet()
                            for (task in tasks!!) {
                                if (task != null && task.taskCheckFlag == 1) {
                                    cdSet.add(task.taskCd)
                                }
                            }

                            // Payload is the list of local task DTOs. Each one whose code is
                            // completed adds 1 to count, even if no category matches, and marks
                            // the first category with the same categoryCd complete. Example: two
                            // completed tasks in one category give count 2 and mark that category
                            // twice, notifying the adapter each time.
                            val compList = payload as ArrayList<*>
                            for (cat_dto in compList) {
                                cat_dto as GuideTaskDto
                                if (cdSet.contains(cat_dto.taskCd)) {
                                    for (category in activity.categories as ArrayList<GuideCategoryDto>) {
                                        if (TextUtils.equals(category.categoryCd, cat_dto.categoryCd)) {
                                            category.isComplete = true
                                            activity.adapter.notifyDataSetChanged()
                                            break
                                        }
                                    }
                                    count++
                                }
                            }
                        }
                        // Completed count, loading state and phase introduction are updated
                        // whether or not a task list was returned.
                        activity.totalCompleted.text = count.toString()
                        activity.showLoading(false)
                        activity.showPhaseIntroductionIfNeeded()
                    }
                }
            }
            5 -> {
                // 会場検索結果のレスポンス処理
                val results = `object` as SearchClientResults?
                val model = target as HistoryClientLoader
                // Each response lowers pendingCount by one and appends its clients to the loader's
                // shared list. Only the response that makes it exactly 0 merges and reports.
                // Example: for 3 requests, the counts go 2, 1, 0, and only the third merges.
                val countRequest: Int = model.pendingCount
                val historyList = model.historyList as ArrayList<HistoryDto>
                val latestList = model.clientList as ArrayList<Client>
                val clientList = results?.clientList?.client
                model.pendingCount = countRequest - 1
                if (clientList != null && !clientList.isEmpty()) {
                    // 会場リストに追加
                    latestList.addAll(clientList)
                }
                if (model.pendingCount == 0) {
                    // 最終の通信
                    for (clientDto in historyList) {
                        for (client in latestList) {
                            if (clientDto.clientCd == client.clientCd) {
                                // フェア項目
                                clientDto.clientOnFlag = true
                                clientDto.isFairAvailable = ApiUtils.isFairAvailable(client)

                                // エリア名
                                clientDto.clientAreaNm = if ("02" == client.hallInfo.gyoshuCd) {
                                    client.hallInfo.resortAreaNm
                                } else {
                                    client.hallInfo.areaNm
                                }

                                // 駅
                                clientDto.clientAccessStation = client.hallInfo.accessStation

                                // レポートプラス
                                clientDto.reportPlusFlg = client.hallInfo.reportPlusFlg

                                // メイン画像
                                clientDto.clientImageUrl = client.hallInfo.mainImageUrl
                                break
                            }
                        }
                    }
                    // The merged history list, with its client fields filled in, is handed to the
                    // listener once.
                    val adapter = payload as HistoryLoadListener
                    adapter.onHistoryLoaded(historyList)
                }
            }
            6 -> {
                // ガイド課題リスト取得のレスポンス処理
                val results = `object` as GuideTaskResults
                val activity = payload as DandoriFragment
                val context = activity.activity
                // When the fragment has no activity, nothing is updated and the loading indicator
                // is left as it is.
                if (context != null && context.applicationContext != null) {
                    val applicationContext = context.applicationContext
                    if (results.error != null
                        && results.error.message != null && !results.error.message.isBlank()) {
                        // エラー内容を判定し、結果に応じて処理
                        // エラーの場合
                        activity.setLoadingVisible(false)
                        if (ApiUtils.isTokenError(applicationContext, results.error)) {
                            // 「再ログインが必要です」
                            onError(101)
                        } else if (results.error.message == activity.getString(R.string.guide_error_not_found)) {
                            // 「検索条件に該当する課題は存在しません」 進捗*0(0%)表示
                            activity.trackScreenView()
                        } else {
                            // エラー表示
                            activity.setNetworkErrorVisible(true)
                        }
                    } else if (activity.view != null) {
                        if (results.guideTaskList?.guideTasks != null) {
                            val tasks = results.guideTaskList.guideTasks
                            if (tasks != null) {
                                GuideUtils.saveGuideTasks(applicationContext, tasks)
                            }

                            // mTaskCompleteに完了タスクを追加
                            val taskComplete = activity.mTaskComplete
                            val validList = ArrayList<GuideTask>()
                            for (task in tasks!!) {
                                if (task != null && task.taskCheckFlag == 1) {
                                    validList.add(task)
                                }
                            }
                            // Codes of the completed tasks are added to the fragment's
                            // mTaskComplete, which then drives both the per-phase text and the
                            // overall percentage.
                            val validTaskCodeList = ArrayList<String>(validList.size)
                            for (task in validList) {
                                validTaskCodeList.add(task.taskCd)
                            }
                            taskComplete.addAll(validTaskCodeList)

                            // 各フェーズの表示を更新
                            val guidePhaseDtoList = activity.mGuidePhaseDtoList
                            for (guidePhase in guidePhaseDtoList) {
                                guidePhase as GuidePhaseDto
                                val phaseCd = guidePhase.phaseCd
                                // For this kind, target is the Context passed to
                                // updateProgressText, while payload is the fragment.
                                activity.updateProgressText(target as Context, phaseCd)
                            }
                            // 進捗状況
                            val i = activity.mTaskComplete.size.toFloat() * 100 / activity.totalTaskNum
                            val value = i.roundToInt()
                            activity.guidePhaseProgress.text = value.toString()
                        }
                        activity.setLoadingVisible(false)
                        activity.trackScreenView()
                    }
                }
            }
            7 -> {
                // ベスト口コミ種別の取得結果
                val results = `object` as BestKuchikomiTypeResults?
                val activity = target as ClientBasicActivity
                val bestKuchikomiType = results?.bestKuchikomiType
                // A missing body and a body without a best review type are treated the same: the
                // stored results are cleared.
                if (results == null || bestKuchikomiType == null) {
                    // リクエスト失敗、もしくは中身が無い場合
                    // nullを設定し、何もしない
                    activity.bestKuchikomiResults = null
                } else {
                    // 情報を保存
                    activity.bestKuchikomiResults = results
                }
                // The basic data is bound in both cases, so the screen renders with or without
                // best review results.
                val dto = payload as ClientBasicDto
                activity.bindClientBasicData(dto)
            }
            8 -> {
                // 会場情報の取得
                val results = `object` as RecomFairResults?
                val planId = payload as String?
                val activity = target as ClientPlanBaseActivity
                // Fairs are taken from the first client only; any missing level along the chain
                // leads to the plan list being shown without fairs.
                if (results != null
                    && results.clientList != null
                    && !CollectionUtils.isNullOrEmpty(results.clientList.client) // 会場リスト
                    && results.clientList.client[0].ralneZo != null
                    && !CollectionUtils.isNullOrEmpty(results.clientList.client[0].ralneZo.fair)) {
                    val listFair: List<Fair?> = results.clientList.client[0].ralneZo.fair
                    ClientPlanBaseActivity.showPlanList(activity, activity.planList.planList, listFair, false, planId)
                } else {
                    ClientPlanBaseActivity.showPlanList(activity, activity.planList.planList, null, false, planId)
                }
            }
            9 -> {
                // 会場検索結果
                val results = `object` as SearchClientResults?
                val counter = payload as PendingRequestCounter
                // The count is lowered before the result is checked, so empty and failed responses
                // still count toward rendering.
                counter.remaining--
                val fragment = counter.fragment as ClientBasicHistoryFragment
                if (results?.clientList == null || results.clientList.client?.isNotEmpty() != true) {
                    // 失敗 or データ無し
                    if (counter.remaining <= 0) /*finished*/ {
                        fragment.renderHistory()
                    }
                } else {
                    // item リストの再構築
                    val itemList = target as MutableList<HistoryListDto>
                    // Clients are keyed by clientCd; if a code repeats, the last client with that
                    // code wins.
                    val clientMap: MutableMap<String?, Client> = HashMap()
                    for (client in results.clientList.client) {
                        clientMap[client.clientCd] = client
                    }
                    // Only the image URL of the matching items is refreshed; the other fields are
                    // left as they are.
                    for (tempHistory in itemList) {
                        val client = clientMap[tempHistory.clientCd]
                        if (client != null) {
                            // 会場のイメージを更新
                            tempHistory.clientImageUrl = client.hallInfo.mainImageUrl
                        }
                    }
                    val finished = counter.remaining
                    // The fragment's list is replaced only when the item list is non-empty;
                    // rendering still depends only on the countdown.
                    if (itemList.isNotEmpty()) {
                        // 新しい項目リストに更新する
                        fragment.historyList = itemList
                    }
                    if (finished <= 0) /*finished*/ {
                        fragment.renderHistory()
                    }
                }
            }
            10 -> {
                val results = `object` as MemberClipExtClientClipResults
                val loader = target as HomeJewelryLoader
                val mContext = payload as Context
                // サービストークンの更新
                ApiUtils.saveToken(mContext, results.token)
                if (ApiUtils.isTokenError(mContext, results.error)) {
                    // 何か異常が発生した
                    onError(0)
                } else {
                    // 成功の場合
                    loader.pendingCount--
                    loader.clipCodes.clear()
                    if (results.extClientClipList?.extClientClip == null
                        || ApiUtils.isCollectionEmpty(results.extClientClipList.extClientClip)
                    ) {
                        // 失敗 or データ無し
                        loader.loadWebView()
                    } else {
                        // 30件を目途に、マイクリップのフェアを取得する
                        val TMPLIST: MutableList<String?> = ArrayList()
                        for (clip in results.extClientClipList.extClientClip) {
                            if ("05" != clip.gyoshuCd) {
                                continue
                            }
                            val RALNEZO: MutableList<String?> = ArrayList()
                            if (clip.extClipList?.extClip != null && !ApiUtils.isCollectionEmpty(clip.extClipList.extClip)) {
                                for (extClip in clip.extClipList.extClip) {
                                    if ("000000001010" != extClip.productTypeCd) {
                                        continue
                                    }
                                    // フェア
                                    RALNEZO.add(extClip.productCd)
                                }
                            }
                            TMPLIST.addAll(RALNEZO)

                            if (TMPLIST.size >= 30) {
                                break
                            }
                        }

                        // 30件を超える場合は先頭30件のみにする
                        if (TMPLIST.size > 30) {
                            // subList is only a view of the first 30 codes; addAll copies those
                            // elements into clipCodes.
                            val SUBLIST: List<String?> = TMPLIST.subList(0, 30)
                            loader.clipCodes.addAll(SUBLIST)
                        } else {
                            loader.clipCodes.addAll(TMPLIST)
                        }
                        // Whatever codes were collected, from 0 to 30, are in clipCodes before the
                        // web view is loaded.
                        loader.loadWebView()
                    }
                }
            }
            11 ->
                synchronized((target as MapMainActivity).lock) {
                    payload as RequestCallback
                    // The wrapped callback receives the same result object unchanged.
                    payload.onSuccess(`object`)
                    // The callback is removed from requests only after the forwarded
                    // onSuccess returns, still inside the lock.
                    target.requests.remove(this)
                }
            12 -> {
                // クリップ情報の取得結果
                val results = `object` as MemberClipExtClientClipResults
                val loader = target as HistoryClock
                val listener = loader.clock as ClipExtListener?
                val mContext = payload as Context
                // サービストークンの更新
                ApiUtils.saveToken(mContext, results.token)
                // A token error is reported directly to the listener as 101 instead of through
                // onError; pendingWork is cleared in both branches.
                if (ApiUtils.isTokenError(mContext, results.error)) {
                    // 何か異常が発生した
                    listener?.onError(101)
                    loader.pendingWork = null
                } else {
                    if (listener != null) {
                        // Conversion runs only when a listener exists, and resultsAvailable is
                        // passed along with the converted results.
                        val resultsEX = ClipResultsConverter.convert(results)
                        listener.onResults(resultsEX, results.resultsAvailable)
                    }
                    loader.pendingWork = null
                }
            }
            else -> {
                val results = `object` as RequestMemberInfoResult
                val listener = payload as MemberInfoListener
                val activity = target as ApiClient
                // The application context comes from the client's owner, cast to BaseActivity; the
                // token check runs before the other error checks.
                if (ApiUtils.isTokenError((activity.owner as BaseActivity).applicationContext, results.error)) {
                    // 再ログインが必要
                    listener.onFailure(101, results.error.message)
                } else if (results.error != null && StringUtils.isNotEmpty(results.error.message)) {
                    // エラーの場合
                    listener.onFailure(-1, results.error.message)
                } else {
                    // 取得に成功した
                    val normalMember = results.member.normalMember
                    val preference = activity.preference as DandoriPreference
                    preference.myName = normalMember.nickName
                    // A previously linked partner's name is cleared first; the linked branch below
                    // sets it again from the response.
                    if (preference.coupleConnectionState == 2) {
                        preference.partnerName = ""
                    }
                    // 0: 未連携, 1: 仮連携, 2: カップル連携
                    val connectState = if (normalMember.coupleConnect != null) 2 else if (normalMember.preConnect != null) 1 else 0
                    when (connectState) {
                        0 -> {
                            activity.clearCoupleData()
                            preference.coupleConnectionState = 0
                            preference.coupleConnectId = ""
                            preference.coupleNoteCreated = false
                            preference.coupleConnectKind = 0
                        }
                        1 -> {
                            activity.clearCoupleData()
                            preference.coupleConnectionState = 1
                            // Kind 1 when the pending link's memberId equals the member's own
                            // memberId, 2 otherwise.
                            preference.coupleConnectKind = if (!StringUtils.isEqual(normalMember.memberId, normalMember.preConnect.memberId)) 2 else 1
                            preference.coupleConnectId = ""
                            preference.coupleNoteCreated = false
                        }
                        2 -> {
                            preference.coupleConnectionState = 2
                            // ユーザ変更の場合は、前回のデータを引き継がないようにする
                            if (!TextUtils.equals(preference.coupleConnectId, normalMember.coupleConnect.cplConnectMemberId)) {
                                preference.coupleNoteCreated = false
                                activity.clearCoupleData()
                            }
                            preference.partnerName = normalMember.coupleConnect.normalMember.nickname
                            preference.coupleConnectId = normalMember.coupleConnect.cplConnectMemberId
                            preference.coupleConnectKind = normalMember.coupleConnect.cplConnectKbn
                        }
                    }
                    // All preference fields are written before the single save, and the listener
                    // is called only after the save.
                    preference.save()

                    // リスナー実行
                    listener.onMemberLoaded(results.member)
                }
            }
        }
    }
}
