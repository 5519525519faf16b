/*
 * Loads HistoryListDto entries through ClientSearchCounter and renders each one as a card in the
 * hall_clip_root_layout container, hiding the fragment root when there are none. onResume starts a
 * load only when the stored time stamp has advanced or the login state differs from the one seen
 * at the last load, and this fragment receives the results as the DataListener. After rendering,
 * when logged in, one searchShimidashiFair request covers all entries, and requestCallback then
 * toggles each card's fair button. Every tappable view carries its entry as a tag, so onClick can
 * find the entry it belongs to. onStop cancels both the store load and any pending request.
 */
package net.Zenrorex.activity.hall.ui

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.api.ApiClient
import app.api.ApiRequests
import app.imageconfig.CollectionUtils
import app.clip2.ClipTab
import app.util3.AppUtils2
import app.support.ClientSearchCounter
import gyoshu.GyoshuType
import http.HttpCallback
import app.interceptor.HttpRequest
import java.io.IOException
import app.launch2.ClientRalneZoLauncher
import app.launch2.ClipOrFeelingLaunch
import app.launch2.ScreenLauncher
import app.hall.listener.DataListener
import app.hall.listener.EmptyResult
import app.media.ImageLoadOptions
import app.media.ImageSize
import app.media.ImageTransform
import app.common.MiscUtils
import net.Zenrorex.R
import net.Zenrorex.dto.hall.ClientDto
import net.Zenrorex.dto.history.HistoryListDto
import net.Zenrorex.fragment.BaseFragment
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.HallClippedClientListTab
import net.Zenrorex.sc.dto.def.hall.HallTopClipList
import app.util6.QueryParam
import app.wedding.hall.HallTopClipBridalRalneZo
import app.wedding.hall.HallTopClipHallList
import app.util2.AppUtils
import app.util2.CommonUtil

class WeddingClientTopClipFragment : BaseFragment(), DataListener, View.OnClickListener {
    /**
     * Created in onCreate, asked to load in onResume and cancelled in onStop.
     */
    private lateinit var clientClipDataStore: ClientSearchCounter
    /**
     * The in-flight fair request; replaced on each render and cleared on success, on failure and
     * in onStop.
     */
    private var pendingRequest: HttpRequest? = null
    /**
     * Login state captured at the last onItemsLoaded; onResume compares it with the current state,
     * and it also gates the fair buttons.
     */
    private var isFairEnabled: Boolean = false
    /**
     * Required argument read in onCreate; without it onCreate throws.
     */
    private lateinit var clientDto: ClientDto
    /**
     * Preference time recorded at the last load. Starting at 0 means a first onResume with a
     * stored time of 0 and a logged-out state gives 0 > 0 false and false != false false, so
     * nothing loads and the empty list just hides the content.
     */
    private var lastSyncStamp: Long = 0L
    /**
     * Set in onAttach and cleared in onDetach; the ?.let guards in the callbacks make late results
     * after detach do nothing.
     */
    private var application: Application? = null
    /**
     * Starts as an empty list so the !! reads in onResume and requestCallback do not throw before
     * the first load.
     */
    private var historyList: List<HistoryListDto>? = emptyList()
    /**
     * Cleared after the first non-empty load, so the list-tab tracking event is sent at most once
     * per fragment instance.
     */
    private var hasTrackedView = true

    /**
     * Set in onViewCreated and nulled in onDestroyView; the callbacks treat null as "no view to
     * update".
     */
    private var clipRootLayout: LinearLayout? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        application = requireActivity().application
    }

    override fun onItemSelected(result: AppUtils2) {
        application?.applicationContext?.let { applicationContext ->
            if (clipRootLayout == null) {
                // No need to update the UI when the view no longer exists.
                return@let
            }
            // Only EmptyResult.DEFAULT shows the error toast; for every result the cards are
            // cleared and the content hidden.
            if (result == EmptyResult.DEFAULT) {
                AppUtils.showErrorToast(
                        applicationContext,
                        101
                )
            }
            clipRootLayout?.removeAllViews()
            setContentVisible(false)
        }
    }

    override fun onItemsLoaded(items: MutableList<Any?>) {
        application?.applicationContext?.let { applicationContext ->
            if (clipRootLayout == null) {
                // No need to update the UI when the view no longer exists.
                return@let
            }
            // The tracking event lists the clientCd of each loaded entry together with this
            // client's codes and the current hanCd.
            if (!items.isEmpty() && hasTrackedView) {
                hasTrackedView = false
                application?.let { application ->
                    val list = items.map { (it as HistoryListDto).clientCd }
                    TrackingHelper.track(
                            application,
                            HallClippedClientListTab(
                                    list,
                                    clientDto.clientCd,
                                    clientDto.hanCd,
                                    EncryptionHallPreference(application.applicationContext, 1)
                                            .currentHanCd
                            )
                    )
                }
            }
            // Stored so that onResume can tell whether a reload is needed.
            lastSyncStamp = AppUtils.getPrefTimeF(applicationContext)
            isFairEnabled = AppUtils.isLoggedIn(applicationContext)

            // An empty result hides and clears the cards and returns before any fair request is
            // sent.
            historyList = items as List<HistoryListDto>?
            if (historyList!!.isEmpty()) {
                setContentVisible(false)
                clipRootLayout?.removeAllViews()
                return@let
            } else {
                setContentVisible(true)
            }

            // 更新有無に関わらず毎回更新
            val oldList: List<HistoryListDto>? = historyList

            // Cards are rebuilt on every load; removing the old ones first keeps repeated loads
            // from stacking duplicates.
            clipRootLayout?.let { clipRootLayout ->
                clipRootLayout.removeAllViews()
                if (oldList.isNullOrEmpty()) {
                    return@let
                }

                val context = clipRootLayout.context
                oldList.forEachIndexed { index: Int, dto: HistoryListDto ->
                    val cardView = LayoutInflater.from(context).inflate(
                            R.layout.wedding_client_top_clip_and_history_cassette_item,
                            clipRootLayout,
                            false
                    )

                    val root: View = cardView.findViewById(
                            R.id.bookmark_history_item_layout
                    )
                    val mainImageTouchArea: View = cardView.findViewById(
                            R.id.hall_client_item_main_image_layout
                    )
                    val image: ImageView = cardView.findViewById(
                            R.id.bookmark_history_item_image
                    )

                    val mainTextTouchArea: View = cardView.findViewById(
                            R.id.hall_client_item_main_text_layout
                    )
                    val mainText: TextView = cardView.findViewById(
                            R.id.bookmark_history_item_main_textview
                    )

                    val areaNameTouchArea: View = cardView.findViewById(
                            R.id.hall_client_item_area_name_text_layout
                    )
                    val areaName: TextView = cardView.findViewById(
                            R.id.bookmark_history_item_area_name_textview
                    )

                    val fairButton: Button = cardView.findViewById(
                            R.id.bookmark_history_item_ralnezo_button
                    )

                    dto.apply {
                        // Each entry keeps its card and index: requestCallback uses the view to
                        // toggle the button, and onClick sends the position in tracking.
                        view = cardView
                        position = index
                    }

                    // 画像とテキストの幅を画面幅に合わせる
                    val imageSize = CommonUtil.getUsableScreenSize(
                            context!!.applicationContext
                    )
                            .x
                    // The image is square at the usable screen width divided by 1.9, e.g. 1080 px
                    // gives (1080 / 1.9).toInt() = 568 px, and both text views take the same
                    // width.
                    val imageSizePx = (imageSize / 1.9).toInt()

                    image.layoutParams = FrameLayout.LayoutParams(imageSizePx, imageSizePx)
                    mainText.width = imageSizePx
                    areaName.width = imageSizePx

                    // 要素間にマージンをつける
                    val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Margins space the cards: the first gets 20dp on the left, later ones 12dp,
                    // and only the last gets 20dp on the right. For three cards that is 20/0, 12/0
                    // and 12/20; a single card takes the first branch only and gets no right
                    // margin.
                    if (index == 0) {
                        params.setMargins(
                                AppUtils2.dpToPx(context.applicationContext, 20),
                                0,
                                0,
                                0
                        )
                    } else {
                        params.setMargins(
                                AppUtils2.dpToPx(context.applicationContext, 12),
                                0,
                                if (index == oldList.size - 1) {
                                    AppUtils2.dpToPx(context.applicationContext, 20)
                                } else {
                                    0
                                },
                                0
                        )
                    }

                    root.layoutParams = params

                    // Entries with gyoshu code "01" are loaded with a size option, all others with
                    // ImageTransform.
                    val imgTransForms = if ("01" == dto.clientGyoshuCd) {
                        listOf(
                                ImageSize.SIZE_544_544
                        )
                    } else {
                        listOf(
                                ImageTransform
                        )
                    }
                    MiscUtils.loadImageSized(
                            dto.clientImageUrl,
                            image,
                            ImageLoadOptions(
                                    R.color.base_bg,
                                    R.color.base_bg,
                                    R.color.base_bg,
                                    imgTransForms,
                                    false,
                                    emptyList<Any>(),
                                    null,
                                    null,
                                    null
                            )
                    )
                    mainText.text = dto.clientNm
                    // The button shows only when logged in and the entry's flag is set;
                    // requestCallback may change the flag after the fair response.
                    if (isFairEnabled && dto.isFairAvailable) {
                        fairButton.visibility = View.VISIBLE
                    } else {
                        fairButton.visibility = View.GONE
                    }

                    // カッコ書きの案内
                    if (dto.clientAccessStation != null && dto.clientAreaNm != null) {
                        areaNameTouchArea.visibility = View.VISIBLE
                        areaName.text =
                                getString(
                                        R.string.access_station_area_format,
                                        dto.clientAccessStation,
                                        dto.clientAreaNm
                                )
                    } else {
                        areaNameTouchArea.visibility = View.GONE
                    }

                    // All four touch targets share this fragment as listener and carry the entry
                    // as tag; onClick dispatches on the view id.
                    mainImageTouchArea.setOnClickListener(this)
                    mainImageTouchArea.tag = dto

                    mainTextTouchArea.setOnClickListener(this)
                    mainTextTouchArea.tag = dto

                    areaNameTouchArea.setOnClickListener(this)
                    areaNameTouchArea.tag = dto

                    fairButton.setOnClickListener(this)
                    fairButton.tag = dto

                    clipRootLayout?.addView(cardView)
                }

                if (isFairEnabled) {
                    application?.applicationContext?.let { applicationContext ->
                        pendingRequest?.cancel()

                        if (historyList!!.isEmpty()) {
                            pendingRequest = null
                            return@let
                        }

                        val queryParams: ArrayList<QueryParam> =
                                ApiClient.newParams().items as ArrayList<QueryParam>

                        // The builder is reused for each entry; each one adds a gyoshuClientCd
                        // parameter such as "01_12345", the same key shape requestCallback matches
                        // against.
                        val stringBuilder = StringBuilder(20)
                        for (dto in historyList!!) {
                            stringBuilder.setLength(0)
                            stringBuilder.append(dto.clientGyoshuCd)
                            stringBuilder.append("_")
                            stringBuilder.append(dto.clientCd)
                            queryParams += QueryParam(
                                    "gyoshuClientCd",
                                    stringBuilder.toString()
                            )
                        }
                        queryParams.add(
                                QueryParam(
                                        "shimidashiType", "1"
                                )
                        )
                        // The count parameter equals the number of entries sent.
                        queryParams.add(
                                QueryParam(
                                        "count", Integer.toString(historyList!!.size)
                                )
                        )

                        // Kept so that onStop or the next render can cancel it.
                        pendingRequest = ApiRequests.searchShimidashiFair(
                                    applicationContext,
                                    requestCallback,
                                    queryParams
                            )
                    }
                }
            }
        }
    }

    /**
     * The three card areas open the client screen, the fair button opens ClientRalneZoLauncher and
     * the more link opens the HALL clip tab, each after sending its own tracking event; any other
     * view id throws.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.hall_client_item_main_image_layout,
            R.id.hall_client_item_main_text_layout,
            R.id.hall_client_item_area_name_text_layout -> {
                // The tag was set to the entry when the card was built, so this cast matches the
                // views wired in onItemsLoaded.
                val clipHistory: HistoryListDto = v.tag as HistoryListDto
                TrackingHelper.track(
                        requireActivity().application,
                        HallTopClipHallList(
                                clipHistory.position,
                                clientDto.clientCd,
                                clientDto.hanCd,
                                EncryptionHallPreference(context, 1).currentHanCd
                        )
                )
                val screenLauncher = ScreenLauncher(
                        requireActivity(),
                        GyoshuType.GyoshuHolder.requireByCode(clipHistory.clientGyoshuCd),
                        clipHistory.clientCd
                )
                // The client name is passed to the launcher only when the entry has one.
                clipHistory.clientNm?.let {
                    screenLauncher.clientName = it
                }
                screenLauncher.createLaunch().start()
            }
            R.id.bookmark_history_item_ralnezo_button -> {
                val clipHistory: HistoryListDto = v.tag as HistoryListDto
                TrackingHelper.track(
                        requireActivity().application,
                        HallTopClipBridalRalneZo(
                                clipHistory.position,
                                clientDto.clientCd,
                                clientDto.hanCd,
                                EncryptionHallPreference(requireContext(), 1).currentHanCd
                        )
                )
                val clientRalneZoLauncher = ClientRalneZoLauncher(
                        requireActivity(),
                        clipHistory.clientGyoshuCd,
                        clipHistory.clientCd
                )
                clipHistory.clientNm?.let {
                    clientRalneZoLauncher.setClientName(it)
                }
                clientRalneZoLauncher.createLaunch().start()
            }
            R.id.hall_more_clip_layout -> {
                TrackingHelper.track(
                        requireActivity().application,
                        HallTopClipList(
                                clientDto.clientCd,
                                clientDto.hanCd,
                                EncryptionHallPreference(requireContext(), 1).currentHanCd
                        )
                )
                val clipOrFeelingLaunch = ClipOrFeelingLaunch(requireActivity())
                clipOrFeelingLaunch.areaList = ClipTab.HALL
                clipOrFeelingLaunch.createLaunch().start()
            }
            else -> throw IllegalStateException("Actions from this View ID are not yet implemented. View ID=${v.id}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        clientClipDataStore = ClientSearchCounter(requireContext().applicationContext)

        // A missing client argument fails here, before any view or load exists.
        clientDto = arguments?.getParcelable<ClientDto>("key_client_dto")
                ?: throw IllegalStateException("clientDto is required for Bundle.")
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.hall_client_top_clip_fragment, container, false)
    }

    override fun onDetach() {
        // Nulling this makes later store or HTTP callbacks skip their work.
        application = null
        super.onDetach()
    }

    override fun onDestroyView() {
        // Nulling this makes onItemsLoaded and onItemSelected skip their UI updates once the view
        // is gone.
        clipRootLayout = null
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()

        // Both the store load and the fair request stop here, so no result arrives while stopped;
        // onResume reloads only when the time stamp or login state has changed.
        clientClipDataStore.cancel()

        if (pendingRequest != null) {
            pendingRequest!!.cancel()
            pendingRequest = null
        }
    }

    override fun onResume() {
        super.onResume()

        val timeStamp = AppUtils.getPrefTimeF(requireContext())
        // For example, logging in while away makes isLoggedIn differ from isFairEnabled, so the
        // list reloads and the fair buttons can appear.
        if (timeStamp > lastSyncStamp || isFairEnabled != AppUtils.isLoggedIn(requireContext())) {
            // Reload when the stored time stamp or the login state has changed.
            clientClipDataStore.load(
                    this,
                    10,
                    MiscUtils.listOfAll("01", "02")
            )
        } else {
            // Otherwise keep the current list and only hide the content when it is empty.
            if (historyList!!.isEmpty()) {
                setContentVisible(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The more link shares onClick with the cards and is dispatched by its id.
        view.findViewById<View>(R.id.hall_more_clip_layout).setOnClickListener(this)

        clipRootLayout = view.findViewById(R.id.hall_clip_root_layout)
    }

    /**
     * Returns without change when there is no view.
     */
    private fun setContentVisible(isVisible: Boolean) {
        (view ?: return).findViewById<View>(R.id.fragment_root).visibility =
                if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Matches the response against the same code_cd keys used in the request and updates each
     * entry's flag and button.
     */
    private val requestCallback: HttpCallback = object : HttpCallback() {
        override fun onSuccess(responseBody: String) {
            pendingRequest = null

            // An empty result returns early and leaves every flag and button as it was.
            val fareIds = CollectionUtils.getFairBookmarkId(responseBody, "01", "02")
            if (fareIds.isEmpty()) {
                return
            }

            for (dto in historyList!!) {
                val fullClientId = dto.clientGyoshuCd + "_" + dto.clientCd
                dto.isFairAvailable = fareIds.contains(fullClientId)

                // Entries whose card was never built still get their flag but have no button to
                // toggle.
                if (dto.view == null) {
                    continue
                }
                dto.view!!.findViewById<View>(R.id.bookmark_history_item_ralnezo_button).visibility =
                        if (dto.isFairAvailable && isFairEnabled) View.VISIBLE else View.GONE
            }
        }

        override fun onFailure(e: IOException) {
            // On failure only the request reference is cleared; the buttons keep their current
            // state.
            pendingRequest = null
        }
    }

    companion object {
        @JvmStatic
        fun showRalneZoButtons(dtoList: List<HistoryListDto?>?) {
            dtoList?.forEach { dto ->
                if (dto!!.isFairAvailable) {
                    dto.view!!.findViewById<View>(R.id.bookmark_history_item_ralnezo_button).visibility =
                            View.VISIBLE
                }
            }
        }
    }
}
