/*
 * Shows a strip of recently viewed clients as clip cards inside a host activity. The host must
 * implement ClipCallback and be a ClientBasicActivity. On resume, HistoryClock is asked for
 * history of codes "01" and "02", unless neither the stored time nor the login state has changed
 * since the last load. Results arrive in onResults, which records that state, shows or hides the
 * host's clip container, and then takes one of two paths: for logged-in users it renders cards at
 * once; otherwise it trims the list to ten and queues image requests per gyoshu code through the
 * LoadCounter. renderClips builds one card per entry and starts a searchShimidashiFair request
 * when isPremium is false; showFairButtons later reveals ralneZo buttons on cards whose entries
 * report a fair.
 */
package net.Zenrorex.activity.hall.fragment

import net.Zenrorex.activity.hall.fragment.HallFilterMarker as ClipCallback
import app.imageconfig.EmptyList
import app.common.MiscUtils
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
import callback.ClipPagingCallback
import app.clip.ClipExtListener
import app.clip.HistoryClock
import app.media.ImageTransform
import app.imageconfig.ListUtils
import app.util2.AppUtils
import common.ScreenUtils
import filter.ClipDtoFilter
import app.util6.QueryParam
import app.launch2.ClientRalneZoLauncher
import app.launch2.ClipOrFeelingLaunch
import app.launch2.ScreenLauncher
import gyoshu.GyoshuType
import app.media.ImageLoadOptions
import app.media.ImageSize

import net.Zenrorex.R
import net.Zenrorex.activity.hall.ClientBasicActivity
import net.Zenrorex.dto.history.HistoryListDto
import net.Zenrorex.fragment.BaseFragment
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.AllClipsButtonLink
import net.Zenrorex.sc.dto.def.hall.ClickCompanyLinkDto
import net.Zenrorex.sc.dto.def.hall.ClickRalneZoDto
import net.Zenrorex.ui.ZexyTextView
import app.interceptor.HttpRequest
import paging.LoadCounter
import app.support.ClipRequestQueue
import app.clip2.ClipTab
import app.util3.AppUtils2

class ClientBasicClipFragment : BaseFragment(), ClipExtListener, View.OnClickListener {
    /**
     * Created in onActivityCreated with limitedMode on; onResume calls it, relying on the
     * lifecycle running onActivityCreated first.
     */
    lateinit var clipLoader: HistoryClock
    /**
     * Pending searchShimidashiFair request; renderClips cancels the previous one before issuing
     * another, and onStop cancels and clears it.
     */
    var searchTask: HttpRequest? = null
    /**
     * Entries from the last onResults, trimmed to at most ten when not logged in. It is null until
     * the first result, and onResume treats null like an empty list when deciding to hide the
     * container.
     */
    var clipList: MutableList<HistoryListDto>? = null
    val clipRequestCallback = ResultCallback(19, this)
    var pageName: String? = null
    /**
     * Created in onActivityCreated; onResults sets its pendingCount to the number of gyoshu image
     * batches it queues.
     */
    var clipPager: LoadCounter? = null
    /**
     * Snapshot of AppUtils.getPrefTimeF taken in onResults; onResume reloads only once the stored
     * time has grown past it.
     */
    var lastCheckedTime: Long = 0
    /**
     * Login state captured in onResults. It gates the ralneZo button and the fair search in
     * renderClips, and a change in login state forces a reload in onResume.
     */
    var isPremium = false
    /**
     * Found in onActivityCreated; onResults does nothing while it is null.
     */
    var clipRootLayout: LinearLayout? = null
    var clipCallback: ClipCallback? = null
    /**
     * Application context from onAttach; onDetach leaves it set, so later callbacks can still use
     * it.
     */
    var appContext: Context? = null

    // ================
    // LOGIC
    // ================
    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        appContext = activity.applicationContext
        // The host must implement ClipCallback, or attaching fails with ClassCastException; other
        // methods further cast it to ClientBasicActivity.
        if (activity is ClipCallback) {
            clipCallback = activity
        } else {
            throw ClassCastException("Implement ClipCallback on the Activity side")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so callbacks arriving after detach skip the host-layout updates guarded by
        // clipCallback?.let.
        clipCallback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing key gives an empty string. pageName stays null when there are no
            // arguments, and it is passed to every tracking event in onClick.
            pageName = arguments!!.getString("pageName", "")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The loader reports back to this fragment through the ClipExtListener methods onResults
        // and onError.
        clipLoader = HistoryClock(appContext!!, this, false)
        clipLoader.limitedMode = true
        clipPager = LoadCounter(this, ClipRequestQueue(appContext!!), 6)
        val view = view
        if (view != null) {
            clipRootLayout =
                view.findViewById<View>(R.id.hall_clip_root_layout) as LinearLayout
        }
    }

    override fun onResume() {
        super.onResume()
        // Reload only when the stored time or the login state changed since the last load
        if ((AppUtils.getPrefTimeF(appContext!!)
                <= lastCheckedTime) && (isPremium == AppUtils.isLoggedIn(appContext!!))) {
            // Nothing to reload: if no clips were ever shown, keep the host container hidden and
            // let the host recompute its bottom margin.
            if (clipList == null || clipList!!.isEmpty()) {
                clipCallback?.let { callback ->
                    val activity = callback as ClientBasicActivity
                    activity.clipFragmentLayout
                        ?.let { fragmentLayout ->
                            fragmentLayout.visibility = View.GONE
                            activity.updateBottomMargin()
                        }
                }
            }
            return
        }
        // Asks for history of codes "01" and "02"; the answer comes back in onResults or onError.
        clipLoader.loadHistory("01", "02")
    }

    // ================
    // VIEW RELATED
    // ================
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.hall_client_clip_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val moreClipButton = view.findViewById<View>(R.id.hall_more_clip_layout)
        // The "more" button is handled by the first branch of onClick.
        moreClipButton.setOnClickListener(this)
    }

    override fun onStop() {
        super.onStop()
        // Cancels the in-flight fair search and drops the reference, so renderClips has nothing
        // left to cancel.
        if (searchTask != null) {
            searchTask!!.cancel()
            searchTask = null
        }
    }

    override fun onResults(loaded: ArrayList<*>, count: Int) {
        // The cast is unchecked, so a list holding another type would fail only later, where
        // elements are read.
        @Suppress("UNCHECKED_CAST") val results = loaded as ArrayList<HistoryListDto>
        if (clipRootLayout != null) {
            clipCallback?.let { callback ->
                val activity = callback as ClientBasicActivity
                activity.clipFragmentLayout?.let { fragmentLayout ->
                    if (count < 1) {
                        fragmentLayout.visibility = View.GONE
                        activity.updateBottomMargin()
                    } else {
                        fragmentLayout.visibility = View.VISIBLE
                        activity.updateBottomMargin()
                    }
                }
            }
            // Records the state this load reflects, so onResume can skip the next reload if
            // neither value changes.
            lastCheckedTime = AppUtils.getPrefTimeF(appContext!!)
            isPremium = AppUtils.isLoggedIn(appContext!!)
            clipList = results
            if (results.isEmpty()) {
                clipRootLayout!!.removeAllViews()
                return
            }
            if (!AppUtils.isLoggedIn(appContext!!)) {
                // Not logged in: keep at most 10 clips and request them per gyoshu code
                var limit = 0
                clipList = ArrayList()
                for (dto in results) {
                    (clipList as ArrayList<HistoryListDto>).add(dto)
                    // The pre-increment stops the loop after the tenth add; with 14 results,
                    // clipList ends up holding the first 10.
                    if (++limit == 10) {
                        break
                    }
                }
                val pager = clipPager!!
                val dtoList = clipList!!
                val requestQueue = pager.requestQueue as ClipRequestQueue
                val gyoshu01List = ClipDtoFilter.filterByGyoshuCd("01", dtoList)
                val gyoshu02List = ClipDtoFilter.filterByGyoshuCd("02", dtoList)
                // Tells the pager how many batches to wait for: 2 when both codes are present,
                // otherwise 1. For example, 7 entries that are all "01" give 1.
                pager.pendingCount =
                    if (!gyoshu01List.isEmpty() && !gyoshu02List.isEmpty()) 2 else 1
                if (!gyoshu01List.isEmpty()) {
                    // Each batch asks for up to 10 images of its code; ClipPagingCallback receives
                    // the pager, the full trimmed list and its own subset.
                    requestQueue.loadImages(gyoshu01List, "01", 10,
                        ClipPagingCallback(pager, dtoList, gyoshu01List))
                }
                if (!gyoshu02List.isEmpty()) {
                    requestQueue.loadImages(gyoshu02List, "02", 10,
                        ClipPagingCallback(pager, dtoList, gyoshu02List))
                }
                // The not-logged-in path stops here; renderClips is not called from this branch.
                return
            }
            clipList = results
            // Logged-in users get cards right away; because isPremium is now true, renderClips
            // skips the fair search.
            renderClips(results, clipRootLayout)
        }
    }

    override fun onFinish() {}
    override fun onCancel2() {}
    override fun onError(errCode: Int) {
        val view = view
        if (view != null) {
            // Only error code 101 shows a toast; every error clears the cards and hides the host
            // container.
            if (101 == errCode) {
                AppUtils.showErrorToast(appContext!!, errCode)
            }
            view.findViewById<LinearLayout>(R.id.hall_clip_root_layout).removeAllViews()
            clipCallback?.let { callback ->
                val activity = callback as ClientBasicActivity
                activity.clipFragmentLayout?.let { fragmentLayout ->
                    fragmentLayout.visibility = View.GONE
                    activity.updateBottomMargin()
                }
            }
        }
    }

    /**
     * Rebuilds every card from scratch: it clears the root, inflates one cassette per entry, sizes
     * and spaces it, loads its image and wires its clickable parts to onClick. The root must be
     * non-null.
     */
    fun renderClips(results: List<HistoryListDto>, clipRootLayout: LinearLayout?) {
        clipRootLayout!!.removeAllViews()
        for (i in results.indices) {
            val dto = results[i]
            val cassette = LayoutInflater
                .from(appContext)
                .inflate(R.layout.hall_client_clip_history_cassette, clipRootLayout,
                    false)
            val itemRoot = cassette.findViewById<View>(R.id.bookmark_history_item_layout)
            val imageLayout = cassette.findViewById<View>(R.id.hall_client_item_main_image_layout)
            val imageView = cassette.findViewById<ImageView>(R.id.bookmark_history_item_image)
            val textLayout = cassette.findViewById<View>(R.id.hall_client_item_main_text_layout)
            val textView: ZexyTextView =
                cassette.findViewById<ZexyTextView>(R.id.bookmark_history_item_main_textview)
            val ralneZoButton =
                cassette.findViewById<View>(R.id.bookmark_history_item_ralnezo_button)
            // Keeps the card on the entry so showFairButtons can find its button later without
            // re-rendering.
            dto.view = cassette
            val screenSize = ScreenUtils.getScreenSize(appContext!!)
            // The square image side is the screen width divided by 1.9, truncated: a 1080 px wide
            // screen gives 568 px. The name text gets the same width.
            val imageSizeRule = (screenSize.x / 1.9).toInt()
            val lfp = FrameLayout.LayoutParams(imageSizeRule, imageSizeRule)
            imageView.layoutParams = lfp
            textView.setWidth(imageSizeRule)
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            // Spacing rules: the first card gets 20 dp on the left; the last gets 12 dp left and
            // 20 dp right; the others get 12 dp left. A single card takes the first branch, so it
            // has no right margin.
            if (i == 0) {
                lp.setMargins(AppUtils2.dpToPx(appContext!!, 20), 0, 0, 0)
            } else {
                if (i == clipList!!.size - 1) {
                    lp.setMargins(AppUtils2.dpToPx(appContext!!, 12),
                        0,
                        AppUtils2.dpToPx(appContext!!, 20),
                        0)
                } else {
                    lp.setMargins(AppUtils2.dpToPx(appContext!!, 12), 0, 0, 0)
                }
            }
            itemRoot.layoutParams = lp
            MiscUtils.loadImageSized(
                    dto.clientImageUrl,
                    imageView,
                    ImageLoadOptions(
                        R.color.base_bg, R.color.base_bg, R.color.base_bg,
                        ListUtils.setItems(
                            *if (dto.clientGyoshuCd == "01") {
                                arrayOf<ImageTransform>(ImageSize.SIZE_544_544)
                            } else {
                                arrayOf<ImageTransform>(ImageSize.SIZE_544_544, ImageSize.SIZE_218_218)
                            }
                        ),
                        false, EmptyList, null, null, null
                    )
                )
            textView.setText(dto.clientNm)
            val verticalOffset = AppUtils2.dpToPx(appContext!!, 12)
            // The ralneZo button and the extra bottom padding appear only for logged-in users
            // whose entry reports a fair; otherwise the text has 12 dp of top padding and none
            // below.
            ralneZoButton.visibility =
                if (isPremium && dto.isFairAvailable) View.VISIBLE else View.GONE
            val bottomPadding: Int =
                if (isPremium && dto.isFairAvailable) verticalOffset else 0
            textLayout.setPadding(
                0,
                verticalOffset,
                0,
                bottomPadding
            )
            imageLayout.setOnClickListener(this)
            // Each clickable part carries its entry as the tag, and onClick casts the tag back to
            // HistoryListDto.
            imageLayout.tag = dto
            textLayout.setOnClickListener(this)
            textLayout.tag = dto
            ralneZoButton.setOnClickListener(this)
            ralneZoButton.tag = dto
            clipRootLayout.addView(cassette)
        }

        // The fair search runs only when isPremium is false, that is, when the last onResults saw
        // no login.
        if (!isPremium) {
            if (searchTask != null) {
                // Cancels the previous request before it is replaced.
                searchTask!!.cancel()
            }
            if (!(clipList == null || clipList!!.isEmpty())) {
                val params = ApiClient.newParams().items
                val paramBuilder = StringBuilder(20)
                // Adds one gyoshuClientCd parameter per clip, built as code, underscore, client
                // code: code "01" and client "A7" give "01_A7". The builder is reset for each
                // clip.
                for (clip in clipList!!) {
                    paramBuilder.setLength(0)
                    paramBuilder.append(clip.clientGyoshuCd)
                        .append("_").append(clip.clientCd)
                    params.add(QueryParam("gyoshuClientCd", paramBuilder.toString()))
                }
                params.add(QueryParam("shimidashiType", "1"))
                // count is the number of clips sent, at most 10 on the not-logged-in path.
                params.add(QueryParam("count", clipList!!.size.toString()))
                searchTask = ApiRequests.searchShimidashiFair(appContext!!,
                    clipRequestCallback,
                    params)
            } else {
                searchTask = null
            }
        }
    }

    /**
     * On cards whose entry reports a fair, shows the ralneZo button and sets equal 12 dp top and
     * bottom padding; other cards stay as rendered. Each matching entry must already hold its view
     * from renderClips, or the !! fails.
     */
    fun showFairButtons(dtos: List<HistoryListDto>) {
        for (i in dtos.indices) {
            val dto = dtos[i]
            if (dto.isFairAvailable) {
                val viewItem = dto.view
                val ralneZoButton =
                    viewItem!!.findViewById<View>(R.id.bookmark_history_item_ralnezo_button)
                ralneZoButton.visibility = View.VISIBLE
                val textLayout = viewItem.findViewById<View>(R.id.hall_client_item_main_text_layout)
                val verticalOffset = AppUtils2.dpToPx(appContext!!, 12)
                textLayout.setPadding(0, verticalOffset, 0, verticalOffset)
            }
        }
    }

    /**
     * Routes clicks by view id. The more button opens the clip list on the HALL tab, the ralneZo
     * button opens ClientRalneZoLauncher, and the image or text opens the client screen. Each
     * branch first sends a tracking event with pageName when the activity is present.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.hall_more_clip_layout) {
            val targetActivity = requireActivity()
            if (activity != null) {
                TrackingHelper.track(activity!!.application, AllClipsButtonLink(pageName))
            }
            val launch = ClipOrFeelingLaunch(targetActivity)
            launch.areaList = ClipTab.HALL
            launch.build().start()
        } else if (id == R.id.bookmark_history_item_ralnezo_button) {
            if (activity != null) {
                TrackingHelper.track(activity!!.application, ClickRalneZoDto(pageName))
            }
            val tag = view.tag as HistoryListDto
            val targetActivity = requireActivity()
            val launch = ClientRalneZoLauncher(targetActivity,
                tag.clientGyoshuCd,
                tag.clientCd)
            // The client name is set on the launcher only when present.
            if (tag.clientNm != null) {
                launch.setClientName(tag.clientNm)
            }
            launch.build().start()
        } else if (id == R.id.hall_client_item_main_image_layout || id == R.id.hall_client_item_main_text_layout) {
            if (activity != null) {
                TrackingHelper.track(activity!!.application, ClickCompanyLinkDto(pageName))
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
