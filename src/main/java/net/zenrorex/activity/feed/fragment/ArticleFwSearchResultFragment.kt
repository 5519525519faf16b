/*
 * Shows free-word article search results in a paged list and fetches each page of 30 from the
 * search endpoint. onAttach requires the host activity to implement both listener interfaces.
 * onCreate wires an ArticleSearchUpdater to its holders and callbacks, then builds the search
 * controller. onCreateView binds the views, the infinite-scroll listener and the adapter, and
 * onActivityCreated runs the first loadPage with the keyword from the arguments. loadPage resets
 * the updater's state and sends a GET request for the current page. onResume recomputes clip flags
 * on cached articles only when a stored preference time has changed since the last recompute, and
 * onDetach drops the callback references.
 */
package net.Zenrorex.activity.feed.fragment

import com.google.protobuf.RequestHelpers
import app.action.ClickDispatcher
import action.FwSearchResultFragmentListener
import app.action.ResultCallback
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.api.ApiRequests
import app.area.AreaCodeLoader
import callback.ArticleFwSearchResultFragmentListener
import app.feed.callback.FwSearchActions
import app.feed.callback.InfiniteScrollListener
import com.google.android.flexbox.FlexboxLayout
import app.common.MiscUtils
import config.ApiConfig
import app.core2.EntityAdapter
import app.db2.ZexyDatabaseHelper
import app.dispatch4.ResponseHandler
import app.dispatch4.TaskRouter
import feedback.IdToken
import feed.FwSearchAdapter
import app.interceptor.HttpRequest
import feed.adapter.SearchItemsBuilder
import app.feed2.FeedItem
import net.Zenrorex.R
import net.Zenrorex.R.id as ResourceIds
import net.Zenrorex.ZexyApplication
import net.Zenrorex.activity.feed.FwSearchResultActivity
import net.Zenrorex.dto.feed.FwSearchAdapterDto
import net.Zenrorex.fragment.BaseFragment
import net.Zenrorex.ui.LoadingAnimationView
import request.ArticleRequestBody
import app.search2.ArticleSearchUpdater
import app.util2.AppUtils

/**
 * Implements OnTouchListener so that touches on the result list are passed to the host activity's
 * gesture detector.
 */
class ArticleFwSearchResultFragment : BaseFragment(), View.OnTouchListener {
    @JvmField
    var fragmentListener: ArticleFwSearchResultFragmentListener? = null
    var activityListener: FwSearchResultFragmentListener? = null
    @JvmField
    var keyword: String? = null
    /**
     * Zero-based page index. loadPage derives the request start index from it, and page 0 also
     * hides the list and loads the result holder.
     */
    @JvmField
    var page = 0
    var emptyLayout: View? = null
    @JvmField
    var fwSearchEmptyLayout: View? = null
    @JvmField
    var resultRecyclerView: RecyclerView? = null
    @JvmField
    var adapter: FwSearchAdapter? = null
    @JvmField
    var loading = false
    @JvmField
    var loadingFlag = false
    /**
     * Preference time recorded by the last updateClipState. onResume skips the clip refresh while
     * the preference still returns this value, and -1 marks that no refresh has happened yet.
     */
    var lastLoginTime = -1L
    var firstLoad = true
    var keywordsArea: LinearLayout? = null
    var keywordsLayout: FlexboxLayout? = null
    lateinit var loadingView: LoadingAnimationView
    lateinit var searchController: IdToken
    lateinit var requestBuilder: ArticleSearchUpdater
    lateinit var searchCallback: ApiConfig
    val articleListener: EntityAdapter = EntityAdapter(2)
    @JvmField
    val pendingArticles: FeedItem = FeedItem()
    @JvmField
    val clipCache: SearchItemsBuilder =
        SearchItemsBuilder()

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Both casts are checked here, so attaching to a host that lacks either interface fails at
        // once with a RuntimeException rather than later in a callback.
        if (activity is ArticleFwSearchResultFragmentListener) {
            fragmentListener = activity
        } else {
            throw RuntimeException(
                activity
                    .toString() + " must implement ArticleFwSearchResultFragmentListener"
            )
        }
        if (activity is FwSearchResultFragmentListener) {
            activityListener = activity
        } else {
            throw RuntimeException(
                activity
                    .toString() + " must implement FwSearchResultFragmentListener"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            keyword = bundle.getString("keyword")
            bundle.getInt("position")
        }

        // loadPage later casts the updater's dataHolder and resultHolder back to IdToken, its
        // listener to ApiConfig and its fragmentView to ResponseHandler, so the types assigned
        // here must match those casts.
        val dataHolder =
            IdToken(
                ZexyApplication.getInstance(),
                14
            )
        val resultHolder =
            IdToken(
                ZexyApplication.getInstance(),
                15
            )
        val updater =
            ArticleSearchUpdater()
        updater.dataHolder = dataHolder
        updater.resultHolder = resultHolder
        updater.listener = ApiConfig(
            18, updater
        )
        updater.fragmentView = ResponseHandler(updater)
        requestBuilder = updater
        // Assigned to requestBuilder.fragmentRef at the start of every loadPage and cleared in
        // onDetach.
        searchCallback = ApiConfig(
            12,
            this
        )
        val appController =
            requireContext().let {
                AreaCodeLoader(
                    it,
                    false
                )
            }.let {
                TaskRouter(
                    29,
                    it
                )
            }
        val dbHelper =
            requireContext().let {
                ZexyDatabaseHelper(
                    it,
                    10
                )
            }.let {
                TaskRouter(
                    18,
                    it
                )
            }
        // Its owner is set to null in onDestroyView, so it stops referring to this fragment once
        // the view is gone.
        searchController =
            IdToken(this, appController, dbHelper, 13)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        val frameLayout =
            layoutInflater.inflate(
                R.layout.article_fw_search_result_fragment, viewGroup, false
            ) as FrameLayout
        emptyLayout = frameLayout.findViewById(ResourceIds.empty_layout)
        // Both empty-state layouts start hidden, and loadPage hides emptyLayout again before each
        // request.
        emptyLayout!!.visibility = View.GONE
        fwSearchEmptyLayout = frameLayout.findViewById(ResourceIds.fw_search_empty_layout)
        fwSearchEmptyLayout!!.visibility = View.GONE
        (frameLayout
            .findViewById<View>(ResourceIds.feed_fw_search_result_empty_textview) as TextView).setText(
            R.string.feed_article_fw_search_result_empty
        )
        keywordsArea =
            frameLayout.findViewById(ResourceIds.feed_fw_popular_search_keywords_area)
        keywordsLayout =
            frameLayout.findViewById(ResourceIds.feed_fw_popular_search_keywords_flexbox_layout)
        loadingView =
            frameLayout.findViewById(ResourceIds.feed_article_fw_search_result_loading_view)
        resultRecyclerView =
            frameLayout.findViewById(ResourceIds.feed_article_fw_search_result_recycler_view)
        val resultRecyclerView = resultRecyclerView
        resultRecyclerView?.layoutManager = LinearLayoutManager(requireContext())
        // The scroll listener receives this fragment, and the touch listener sends list touches to
        // onTouch.
        resultRecyclerView?.addOnScrollListener(InfiniteScrollListener(this, 0))
        resultRecyclerView?.setOnTouchListener(this)
        // The adapter is created only while an activity is attached. Stable ids are turned on
        // before it is set on the list, and its actions go through FwSearchActions bound to this
        // fragment.
        activity?.let {
            FwSearchAdapter(
                it,
                clipCache
            )
        }?.also {
            this.adapter = it
            it.setHasStableIds(true)
            it.actionListener = FwSearchActions(this)
            resultRecyclerView?.adapter = it
        }
        frameLayout.findViewById<View>(ResourceIds.empty_retry_button)
            .setOnClickListener(ClickDispatcher(5,this))
        return frameLayout
    }

    override fun onDestroyView() {
        searchController.owner = null
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The first load runs here, after onCreateView, because loadPage dereferences emptyLayout
        // and resultRecyclerView with !!.
        loadPage(keyword)
    }

    /**
     * Returns early when there is no adapter, when no articles are cached, or when the preference
     * time has not changed since the last refresh. Otherwise it copies the cached items, adds the
     * single cached article if there is one, updates their clip flags, redraws the list and
     * repopulates clipCache.
     */
    override fun onResume() {
        super.onResume()
        val adapter = adapter
        if (adapter != null) {
            val copyOfItems = pendingArticles.items
            if (copyOfItems.isEmpty()) {
                return
            }
            if (AppUtils.getPrefTimeD(getActivity()).toLong() == lastLoginTime) {
                return
            }
            val copyOfItems2: ArrayList<FwSearchAdapterDto.ArticleDto> = ArrayList(copyOfItems as Collection<FwSearchAdapterDto.ArticleDto>)
            val article = pendingArticles.article
            if (article != null) {
                copyOfItems2.add(article)
            }
            updateClipState(copyOfItems2)
            adapter.notifyDataSetChanged()
            clipCache.populate(pendingArticles)
        }
    }

    /**
     * Entries without fwSearch keep their current isClip value. The time stored afterwards makes
     * the next onResume skip the refresh until the preference value changes.
     */
    fun updateClipState(list: ArrayList<FwSearchAdapterDto.ArticleDto>) {
        for (article in list) {
            if (article.fwSearch == null) {
                continue
            }
            article.isClip = AppUtils.isClipArticleSaved(
                getActivity(),
                article.fwSearch.articleCd
            )
        }
        lastLoginTime = AppUtils.getPrefTimeD(getActivity()).toLong()
    }

    override fun onDetach() {
        super.onDetach()
        fragmentListener = null
        activityListener = null
        // Breaks the references from the updater and both holders back to the callback objects
        // once the fragment leaves the activity.
        requestBuilder.fragmentRef = null
        (requestBuilder.dataHolder as IdToken).callback = null
        (requestBuilder.resultHolder as IdToken).callback = null
        resultRecyclerView!!.setOnTouchListener(null)
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Requires the host to be FwSearchResultActivity. The detector's result is returned, so a
        // touch it handles is reported as consumed.
        return (activityListener as FwSearchResultActivity).gestureDetector.onTouchEvent(motionEvent)
    }


    // 1ページ30件単位でフリーワード検索APIを呼び出す.
    fun loadPage(str: String?) {
        emptyLayout!!.visibility = View.GONE
        loadingFlag = true
        // The first page hides the list until results arrive. Later pages set pendingArticles.page
        // to 1, repopulate clipCache from it and redraw the existing list.
        if (page == 0) {
            resultRecyclerView!!.visibility = View.GONE
        } else {
            pendingArticles.page = 1
            clipCache.populate(pendingArticles)
            adapter!!.notifyDataSetChanged()
        }
        requestBuilder
            .fragmentRef = searchCallback
        requestBuilder.searchWord = str
        requestBuilder.isReady = false
        requestBuilder.isLoaded = false
        requestBuilder.searchResults = null
        requestBuilder.diagnosticResults = null
        // Only the first page asks the result holder to load through the response handler. For
        // later pages isLoaded is set to true directly, so that part is treated as already done.
        if (page == 0) {
            val findViewById = requestBuilder.resultHolder as IdToken
            val searchUpdateCallback = requestBuilder.fragmentView as ResponseHandler
            findViewById.load(searchUpdateCallback)
        } else {
            requestBuilder.isLoaded = true
        }
        val findViewById2 = requestBuilder.dataHolder as IdToken
        val errorListener = requestBuilder.listener as ApiConfig
        findViewById2.callback = errorListener
        val prepareRequest =
            ApiClient.newParams()
        prepareRequest.add(str, "freeword")
        prepareRequest.add((1).toString(), "highlight")
        // The start index is one-based: page 0 gives start 1, and page 2 gives 2 * 30 + 1 = 61,
        // with count 30.
        prepareRequest.add((page * 30 + 1).toString(), "start")
        prepareRequest.add((30).toString(), "count")
        val prepareRequest2 = prepareRequest.items
        val prepareRequest3 = prepareRequest2
        // The request's context is the data holder's owner, which must be an Application. Its
        // callback is the holder's resultCallback.
        val fwSearchResultActivity =
            findViewById2.owner as Application
        val callbacks = findViewById2.resultCallback as app.interceptor.RequestCallback
        val prepareRequest4 =
            ApiRequests.defaultParams
        val zxUri = RequestHelpers.buildPath(
            "wapi/",
            "article/fwSearch/v1/",
            RequestHelpers.uriBuilder(
                "https",
                "webservice.bridal.example"
            ),
            "path(...)",
            "toString(...)"
        )
        val searchListener = ArticleRequestBody(2, 0.toByte())
        searchListener.status = 0
        // A separate ArticleSearchUpdater instance serves only as this request's settings:
        // headers, method, callback, parser and parameters. It is distinct from requestBuilder.
        val paramsBuilder =
            ArticleSearchUpdater()
        paramsBuilder.headers = ApiClient.newParams().items
        val requestValues = ApiClient.newParams().items
        paramsBuilder.params = requestValues
        paramsBuilder.isReady = (false)
        paramsBuilder.isLoaded = (false)
        paramsBuilder.method = ("GET")
        paramsBuilder.callback = (callbacks)
        paramsBuilder.parser = (searchListener)
        // The free-word parameters are copied in first and then merged with
        // ApiRequests.defaultParams through addAllWithStatusCheck.
        requestValues.addAll(prepareRequest3)
        paramsBuilder.paramsHandler = RequestHelpers.addAllWithStatusCheck(
            requestValues,
            prepareRequest4
        )
        paramsBuilder.fragmentView = ("GET")
        paramsBuilder.isReady = (false)
        val httpRequest =
            HttpRequest(fwSearchResultActivity, paramsBuilder)
        MiscUtils.isBlank(zxUri)
        httpRequest.send(zxUri)
    }
}
