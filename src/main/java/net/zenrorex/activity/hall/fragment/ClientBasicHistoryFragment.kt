/*
 * Builds a strip of up to ten recently viewed clients from the local database each time the
 * fragment resumes, leaving out the client given in the "clientCd" argument. onResume collapses
 * consecutive entries for one client, queues image requests per gyoshu code through a LoadCounter,
 * and starts a searchShimidashiFair request for all listed clients. It then renders the cards at
 * once and shows or hides the host's history container. The host must implement HistoryCallback
 * and be a ClientBasicActivity; card clicks come back to onClick, which tracks them and launches
 * the matching screen.
 */
package net.Zenrorex.activity.hall.fragment

import net.Zenrorex.activity.hall.fragment.ResultMarker as HistoryCallback
import app.imageconfig.EmptyList
import app.common.MiscUtils
import app.action.ClickDispatcher
import app.action.ResultCallback
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.api.ApiClient
import app.api.ApiRequests
import callback.HistoryPagingCallback
import app.media.ImageTransform
import app.imageconfig.ListUtils
import common.ScreenUtils
import app.db2.ZexyDatabaseHelper
import app.util6.QueryParam
import app.launch2.ClientRalneZoLauncher
import app.launch2.ScreenLauncher
import gyoshu.GyoshuType
import app.media.ImageLoadOptions
import app.media.ImageSize

import net.Zenrorex.R
import net.Zenrorex.activity.hall.ClientBasicActivity
import net.Zenrorex.dto.history.HistoryDto
import net.Zenrorex.dto.history.HistoryListDto
import net.Zenrorex.fragment.BaseFragment
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.CompanyHistoryPressLink
import net.Zenrorex.sc.dto.def.hall.HistoryFeatureListLink
import net.Zenrorex.ui.ZexyTextView
import app.interceptor.HttpRequest
import paging.LoadCounter
import param.ParamUtils
import app.support.ClipRequestQueue
import selection.HistoryDtoFilter
import app.util3.AppUtils2
import widget.ViewUtils

class ClientBasicHistoryFragment : BaseFragment(), View.OnClickListener {
    var pageName: String? = null
    /**
     * Rebuilt on every onResume; renderHistory draws from it, and its entries become the click
     * tags.
     */
    var historyList: List<HistoryListDto>? = null
    /**
     * Database helper created in onCreate; onResume lists history of codes "01" and "02" from it.
     */
    var historyAdapter: ZexyDatabaseHelper? = null
    /**
     * Created in onActivityCreated; onResume sets its pendingCount to the number of gyoshu batches
     * queued.
     */
    var historyPager: LoadCounter? = null
    /**
     * Previous fair search, cancelled before each new one.
     */
    var searchTask: HttpRequest? = null
    val historyRequestCallback = ResultCallback(20, this)
    var historyCallback: HistoryCallback? = null

    /**
     * Set in onAttach, which runs before onCreate reads it to build the database helper.
     */
    lateinit var appContext: Context

    // ================
    // LOGIC
    // ================
    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        appContext = activity.applicationContext
        // The host must implement HistoryCallback, or attaching fails with ClassCastException.
        if (activity is HistoryCallback) {
            historyCallback = activity
        } else {
            throw ClassCastException("Implement ClipCallback on the Activity side")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so onResume skips the host-layout update once the fragment is detached.
        historyCallback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        historyAdapter = ZexyDatabaseHelper(appContext, 2)
        if (arguments != null) {
            pageName = arguments!!.getString("pageName", "")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        historyPager = LoadCounter(
            this, ClipRequestQueue(appContext),
            7,
        )
    }

    override fun onResume() {
        super.onResume()
        // Which entries count as consecutive depends on the order in which the helper returns
        // them.
        val history = historyAdapter!!.listByCategory(
            arrayOf("01", "02")
        ) as List<HistoryDto>
        val tmpHistoryList = ArrayList<HistoryListDto>()
        var tmpHistoryDto: HistoryDto? = null
        for (i in history.indices) {
            val dto = history[i]
            // Consecutive entries of the same client are collapsed into one item
            if (i == 0 || tmpHistoryDto!!.clientCd != dto.clientCd) {
                val newDto = HistoryListDto()
                newDto.productHistoryDto = ArrayList()
                // The client currently shown is left out
                if (dto.clientCd != (if (arguments != null) arguments!!.getString("clientCd") else "")) {
                    // Checked before adding, so the list stops at 10; the break fires only on
                    // reaching an eleventh qualifying client.
                    if (tmpHistoryList.size == 10) {
                        break
                    }
                    tmpHistoryList.add(newDto)
                    newDto.clientCd = dto.clientCd
                    newDto.date = dto.date
                    newDto.clientGyoshuCd = dto.clientGyoshuCd
                    newDto.clientHanCd = dto.clientHanCd
                    newDto.clientTodofukenCd = dto.clientTodofukenCd
                    newDto.clientNm = dto.clientNm
                    newDto.clientType = dto.clientType
                }
                // tmpHistoryDto advances even for the excluded client, so only directly adjacent
                // runs merge: clients A, A, B, A, C with B excluded give A, A, C.
                tmpHistoryDto = dto
            }
        }
        historyList = tmpHistoryList
        if (!tmpHistoryList.isEmpty()) {
            val pager = historyPager!!
            val dtoList = historyList!!
            val requestQueue = pager.requestQueue as ClipRequestQueue
            val gyoshu01List = HistoryDtoFilter.filterByGyoshuCd("01", dtoList)
            val gyoshu02List = HistoryDtoFilter.filterByGyoshuCd("02", dtoList)
            // 2 when both codes occur, otherwise 1; for example, 4 entries that are all "02" give
            // 1.
            pager.pendingCount =
                if (!gyoshu01List.isEmpty() && !gyoshu02List.isEmpty()) 2 else 1
            if (!gyoshu01List.isEmpty()) {
                // Both batches ask for up to 10 images and pass HistoryPagingCallback the same
                // full list and settings.
                requestQueue.loadImages(gyoshu01List, "01", 10,
                    HistoryPagingCallback(pager, dtoList, 9, false))
            }
            if (!gyoshu02List.isEmpty()) {
                requestQueue.loadImages(gyoshu02List, "02", 10,
                    HistoryPagingCallback(pager, dtoList, 9, false))
            }
        }
        if (searchTask != null) {
            // kill request
            searchTask!!.cancel()
        }
        if (!(historyList == null || historyList!!.isEmpty())) {
            val params = ApiClient.newParams().items as ArrayList<QueryParam>
            val paramBuilder = StringBuilder(20)
            // Adds one gyoshuClientCd parameter per item as code_clientCd, for example "02_B3",
            // plus shimidashiType 1. Unlike the clip fragment, no count is sent.
            for (clip: HistoryListDto in historyList!!) {
                paramBuilder.setLength(0)
                paramBuilder.append(clip.clientGyoshuCd)
                    .append("_").append(clip.clientCd)
                params.add(QueryParam("gyoshuClientCd", paramBuilder.toString()))
            }
            ParamUtils.addParam("shimidashiType", "1", params)
            // The response is delivered to historyRequestCallback.
            searchTask = ApiRequests.searchShimidashiFair(
                appContext,
                historyRequestCallback,
                params
            )
        } else {
            searchTask = null
        }
        // Cards are drawn before images or fair results arrive; renderHistory does nothing if the
        // view does not exist.
        renderHistory()
        if (historyCallback != null) {
            // The host container is hidden when no client remains after filtering and shown
            // otherwise; the host recomputes its bottom margin in both cases.
            val count = historyList!!.size
            val activity = historyCallback as ClientBasicActivity
            activity.historyFragmentLayout
                ?.let { historyLayout ->
                    if (count < 1) {
                        historyLayout.setVisibility(View.GONE)
                        activity.updateBottomMargin()
                    } else {
                        historyLayout.setVisibility(View.VISIBLE)
                        activity.updateBottomMargin()
                    }
                }
        }
    }

    // ================
    // VIEW RELATED
    // ================
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val v = inflater.inflate(R.layout.hall_client_history_fragment, container, false)
        // The more button goes through a ClickDispatcher rather than this fragment's onClick,
        // which has no branch for it.
        ViewUtils.setClickListenerSafe(
            v.findViewById<View>(R.id.hall_more_hall_layout),
            ClickDispatcher(24, this)
        )
        return v
    }

    /**
     * Clears the content root and inflates one cassette per history item, using the same card
     * layout as the clip fragment. historyList must already be set, as onResume does first.
     */
    fun renderHistory() {
        val view = view
        if (view != null) {
            val historyLayout = view.findViewById<LinearLayout>(R.id.hall_hall_history_content_root)
            historyLayout.removeAllViews()
            val itemCount =
                historyList!!.size
            for (i in 0 until itemCount) {
                val dto = historyList!![i]
                val cassette = LayoutInflater.from(appContext).inflate(
                    R.layout.hall_client_clip_history_cassette, historyLayout, false
                )

                val itemRoot = cassette.findViewById<View>(R.id.bookmark_history_item_layout)
                val imageLayout = cassette
                    .findViewById<View>(R.id.hall_client_item_main_image_layout)
                val imageView = cassette.findViewById<ImageView>(R.id.bookmark_history_item_image)
                val textLayout = cassette
                    .findViewById<View>(R.id.hall_client_item_main_text_layout)
                val textView = cassette
                    .findViewById<ZexyTextView>(R.id.bookmark_history_item_main_textview)
                val ralneZoButton = cassette
                    .findViewById<View>(R.id.bookmark_history_item_ralnezo_button)
                val screenSize = ScreenUtils.getScreenSize(appContext)
                // The square image side is the screen width divided by 1.9, truncated: a 720 px
                // wide screen gives 378 px. The text gets the same width.
                val imageSizeRule = (screenSize.x / 1.9).toInt()
                val lfp =
                    FrameLayout.LayoutParams(imageSizeRule, imageSizeRule)
                imageView.layoutParams = lfp
                textView.setWidth(imageSizeRule)

                // Margin time
                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The first card gets 20 dp on the left; the last gets 12 dp left and 20 dp right;
                // the others get 12 dp left. With a single item, only the first rule applies.
                if (i == 0) {
                    lp.setMargins(AppUtils2.dpToPx(appContext, 20), 0, 0, 0)
                } else {
                    if (i == itemCount - 1) {
                        lp.setMargins(
                            AppUtils2.dpToPx(appContext, 12),
                            0,
                            AppUtils2.dpToPx(appContext, 20),
                            0
                        )
                    } else {
                        lp.setMargins(AppUtils2.dpToPx(appContext, 12), 0, 0, 0)
                    }
                }
                itemRoot.setLayoutParams(lp)
                // Every history card requests both the 544 and 218 sizes, whatever its gyoshu
                // code.
                MiscUtils.loadImageSized(
                    dto.clientImageUrl,
                    imageView,
                    ImageLoadOptions(
                        R.color.base_bg, R.color.base_bg, R.color.base_bg,
                        ListUtils.setItems(
                            *arrayOf<ImageTransform>(
                                ImageSize.SIZE_544_544,
                                ImageSize.SIZE_218_218
                            )
                        ),
                        false, EmptyList, null, null, null
                    )
                )
                textView.setText(dto.clientNm)

                var bottomPadding = 0
                val verticalOffset = AppUtils2.dpToPx(appContext, 12)
                // Unlike the clip fragment, the ralneZo button depends only on the entry's fair
                // flag, with no login check.
                if (dto.isFairAvailable) {
                    ralneZoButton.visibility = View.VISIBLE
                    bottomPadding = verticalOffset
                } else {
                    ralneZoButton.visibility = View.GONE
                }
                textLayout.setPadding(0, verticalOffset, 0, bottomPadding)

                // click listener
                imageLayout.setOnClickListener(this)
                // Each clickable part carries its entry as the tag, which onClick casts back.
                imageLayout.tag = dto
                textLayout.setOnClickListener(this)
                textLayout.tag = dto
                ralneZoButton.setOnClickListener(this)
                ralneZoButton.tag = dto
                historyLayout.addView(cassette)
            }
        }
    }

    /**
     * Two routes: the ralneZo button opens ClientRalneZoLauncher, and the image or text opens the
     * screen chosen by GyoshuType.fromCode. Each first tracks the click with pageName when the
     * activity exists, and passes the client name only when it is non-null.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.bookmark_history_item_ralnezo_button) {
            if (activity != null) {
                TrackingHelper.track(activity!!.application, HistoryFeatureListLink(pageName))
            }
            val tag = view.tag as HistoryListDto
            val targetActivity = requireActivity()
            val launch = ClientRalneZoLauncher(
                targetActivity,
                tag.clientGyoshuCd,
                tag.clientCd
            )
            if (tag.clientNm != null) {
                launch.setClientName(tag.clientNm)
            }
            launch.build().start()
        } else if (id == R.id.hall_client_item_main_image_layout || id == R.id.hall_client_item_main_text_layout) {
            if (activity != null) {
                TrackingHelper.track(activity!!.application, CompanyHistoryPressLink(pageName))
            }
            val tag = view.tag as HistoryListDto
            val targetActivity = requireActivity()
            val launch = ScreenLauncher(
                targetActivity,
                GyoshuType.fromCode(tag.clientGyoshuCd),
                tag.clientCd
            )
            if (tag.clientNm != null) {
                launch.setClientName(tag.clientNm)
            }
            launch.createLaunch().start()
        }
    }
}
