/*
 * Shows the client's recently viewed history as a row of cards on a client top screen, excluding
 * the client passed in the "key_client_dto" argument. Each onResume asks clientHistoryDataStore to
 * load, and results come back through onItemsLoaded. That method converts the items, filters and
 * caps them, starts a fair search for the remaining clients, rebuilds the cards with
 * populateHistoryViews and shows or hides the root. onStop clears the queue, resets the load state
 * and cancels the search. Clicks on a card record a tracking event and then open either the client
 * screen or the fair screen.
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
import androidx.core.view.isVisible

import app.api.ApiClient
import app.api.ApiRequests
import gyoshu.GyoshuType
import app.clicks2.SwitchingClickListener
import app.util2.CommonUtil
import app.common.MiscUtils
import app.interceptor.HttpRequest
import json.HistoryDataStore
import app.launch2.ClientRalneZoLauncher
import app.launch2.ScreenLauncher
import app.hall.listener.RefreshListener
import app.media.ImageLoadOptions
import app.media.ImageSize
import app.media.ImageTransform
import app.opinion.HallClientCallback
import params.ParamUtils
import app.util6.QueryParam
import app.db2.ZexyDatabaseHelper
import app.support.ClipRequestQueue
import click.ClickUtils
import app.wedding.hall.HallTopRecentlyBridalRalneZo
import app.wedding.hall.HallTopRecentlyHallList

import net.Zenrorex.R
import net.Zenrorex.dto.hall.ClientDto
import net.Zenrorex.dto.history.HistoryDto
import net.Zenrorex.dto.history.HistoryListDto
import net.Zenrorex.fragment.BaseFragment
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.RecentViewedHallTop

class WeddingClientTopHistoryFragment : BaseFragment(), RefreshListener, View.OnClickListener {

    /**
     * Set in onAttach and cleared in onDetach. While it is null, onItemsLoaded skips both the fair
     * search and the first-display tracking.
     */
    var application: Application? = null

    /**
     * Built in onCreate. onStop clears its queue and sets loadState to 0 so that the load started
     * by the next onResume begins from the start.
     */
    lateinit var clientHistoryDataStore: HistoryDataStore

    /**
     * The fair search started by onItemsLoaded. It is cancelled before each new search and in
     * onStop.
     */
    var activeRequest: HttpRequest? = null

    /**
     * The cards currently shown: at most 10, never the current client. populateHistoryViews sets
     * each entry's position to its index, and the click tracking reads that position.
     */
    var historyList: List<HistoryListDto> = emptyList()

    /**
     * Makes RecentViewedHallTop fire only once per fragment instance, on the first load that has
     * at least one card.
     */
    var firstLoad = true

    lateinit var clientDto: ClientDto

    /**
     * Receives the fair-search response and is passed to searchShimidashiFair.
     */
    val callback = HallClientCallback(9, this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        application = requireActivity().application
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val applicationContext = requireContext().applicationContext
        clientHistoryDataStore = HistoryDataStore(ZexyDatabaseHelper(applicationContext, 2), ClipRequestQueue(applicationContext))
        // Missing arguments throw IllegalStateException, so the fragment must be created with a
        // ClientDto under "key_client_dto".
        clientDto = arguments?.getParcelable<ClientDto>("key_client_dto")
            ?: error("clientDto is required for Bundle.")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.hall_client_top_history_fragment, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "more" area routes its clicks through a SwitchingClickListener that wraps this
        // fragment.
        ClickUtils.setWrappedClickListener(view.findViewById<View>(R.id.hall_more_hall_layout), SwitchingClickListener(22, this))
    }
    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so history viewed elsewhere appears when the user comes back.
        // Results arrive in onItemsLoaded.
        clientHistoryDataStore.load(11, this)
    }

    override fun onStop() {
        super.onStop()
        (clientHistoryDataStore.requestQueue as ClipRequestQueue).clear()
        clientHistoryDataStore.loadState = 0
        activeRequest?.cancel()
        activeRequest = null
    }

    override fun onDetach() {
        application = null
        super.onDetach()
    }

    /**
     * Card views carry their HistoryListDto as the tag set in populateHistoryViews. Any other view
     * ID throws.
     */
    override fun onClick(view: View) {
        when (val id = view.id) {
            R.id.hall_client_item_area_name_text_layout,
            R.id.hall_client_item_main_image_layout,
            R.id.hall_client_item_main_text_layout,
                -> {
                val dto = view.tag as HistoryListDto
                TrackingHelper.track(
                    requireActivity().application,
                    HallTopRecentlyHallList(
                        dto.position,
                        clientDto.clientCd,
                        clientDto.hanCd,
                        EncryptionHallPreference(requireContext(), 1).getCurrentHanCd()
                    )
                )
                // The client name is set only when present. checkThread is turned on before build
                // and launch.
                ScreenLauncher(
                    requireActivity(),
                    GyoshuType.fromCode(dto.clientGyoshuCd),
                    dto.clientCd
                ).apply {
                    dto.clientNm?.let { clientName = it }
                    checkThread = true
                }.build()
                    .launch()
            }

            // Only the fair button is handled here, and it is visible only when isFairAvailable is
            // true.
            R.id.bookmark_history_item_ralnezo_button -> {
                val dto = view.tag as HistoryListDto
                TrackingHelper.track(
                    requireActivity().application,
                    HallTopRecentlyBridalRalneZo(
                        dto.position,
                        clientDto.clientCd,
                        clientDto.hanCd,
                        EncryptionHallPreference(requireContext(), 1).getCurrentHanCd()
                    )
                )
                ClientRalneZoLauncher(
                    requireActivity(),
                    dto.clientGyoshuCd,
                    dto.clientCd
                ).apply {
                    // As on the card path, the name is passed only when it is non-null.
                    dto.clientNm?.let { setClientName(it) }
                }.createLaunch()
                    .launch()
            }
            else -> error("Actions from this View ID are not yet implemented. View ID=$id")
        }
    }

    /**
     * Does nothing when the view is not created, for example when a load finishes after
     * onDestroyView.
     */
    fun setContentVisible(visible: Boolean) {
        val view = view ?: return
        view.findViewById<View>(R.id.fragment_root).isVisible = visible
    }

    /**
     * Removes every child and inflates one card per history entry, so calling it again never
     * duplicates cards. It returns early when there is no view.
     */
    fun populateHistoryViews() {
        val view = view ?: return
        val parent =
            view.findViewById<LinearLayout>(R.id.hall_hall_history_content_root)
        parent.removeAllViews()
        for ((index, product) in historyList.withIndex()) {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.wedding_client_top_clip_and_history_cassette_item, parent, false
            )
            val itemLayout = itemView.findViewById<View>(R.id.bookmark_history_item_layout)
            val mainImageLayout = itemView.findViewById<View>(R.id.hall_client_item_main_image_layout)
            val mainImageView = itemView.findViewById<ImageView>(R.id.bookmark_history_item_image)
            val mainTextLayout = itemView.findViewById<View>(R.id.hall_client_item_main_text_layout)
            val mainTextView = itemView.findViewById<TextView>(R.id.bookmark_history_item_main_textview)
            val areaNameLayout = itemView.findViewById<View>(R.id.hall_client_item_area_name_text_layout)
            val areaNameTextView = itemView.findViewById<TextView>(R.id.bookmark_history_item_area_name_textview)
            val ralneZoBtn = itemView.findViewById<Button>(R.id.bookmark_history_item_ralnezo_button)
            product.position = index
            val displayWidth = CommonUtil.getUsableScreenSize(parent.context.applicationContext).x
            // The image is square at 1/1.9 of the usable width, truncated. For example, 1080 px
            // gives 568 px, and the text widths match it.
            val imageSize = (displayWidth / 1.9).toInt()
            mainImageView.layoutParams = FrameLayout.LayoutParams(imageSize, imageSize)
            mainTextView.width = imageSize
            areaNameTextView.width = imageSize
            val layoutParam = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The first card gets a 20 dp start margin. Later cards get 12 dp, and the last one
            // also gets a 20 dp end margin. A single card takes the index 0 branch, so it has no
            // end margin.
            if (index == 0) {
                layoutParam.setMargins(
                    CommonUtil.dpToPx(parent.context.applicationContext, 20), 0, 0, 0
                )
            } else {
                layoutParam.setMargins(
                    CommonUtil.dpToPx(parent.context.applicationContext, 12),
                    0,
                    (if (index == historyList.size - 1) CommonUtil.dpToPx(
                        parent.context.applicationContext, 20
                    ) else 0),
                    0
                )
            }
            itemLayout.layoutParams = layoutParam
            val placeholder = R.color.base_bg
            val defaultSize = ImageTransform.DEFAULT
            MiscUtils.prepare(defaultSize)
            // Only gyoshu code "01" is loaded in the 544x544 size
            var imageSizes: List<ImageTransform> = listOf(ImageSize.SIZE_544_544)
            // Any client whose gyoshu code is not "01" falls back to the default transform.
            if ("01" != product.clientGyoshuCd) {
                imageSizes = listOf(defaultSize)
            }
            MiscUtils.loadImage(
                product.clientImageUrl,
                mainImageView,
                ImageLoadOptions(placeholder, placeholder, placeholder, imageSizes, false, emptyList<Any>(), null, null, null)
            )
            mainTextView.text = product.clientNm
            // The fair button is hidden unless the entry is marked fair-available.
            ralneZoBtn.isVisible = product.isFairAvailable
            areaNameTextView.text = getString(
                R.string.access_station_area_format, product.clientAccessStation, product.clientAreaNm
            )
            // All four regions share this fragment as listener. The tag tells onClick which entry
            // was tapped.
            mainImageLayout.setOnClickListener(this)
            mainImageLayout.tag = product
            mainTextLayout.setOnClickListener(this)
            mainTextLayout.tag = product
            areaNameLayout.setOnClickListener(this)
            areaNameLayout.tag = product
            ralneZoBtn.setOnClickListener(this)
            ralneZoBtn.tag = product
            parent.addView(itemView)
        }
    }

    /**
     * Hides the content on refresh. onItemsLoaded shows it again when the reload has items.
     */
    override fun onRefresh() {
        setContentVisible(false)
    }

    override fun onItemsLoaded(loaded: MutableList<Any?>) {
        // Unchecked cast. The data store is expected to deliver HistoryDto items only.
        @Suppress("UNCHECKED_CAST") val items = loaded as List<HistoryDto>
        historyList =
            items.map { dto ->
                HistoryListDto().apply {
                    clientCd = dto.clientCd
                    date = dto.date
                    clientGyoshuCd = dto.clientGyoshuCd
                    clientHanCd = dto.clientHanCd
                    clientTodofukenCd = dto.clientTodofukenCd
                    clientNm = dto.clientNm
                    clientType = dto.clientType
                    clientAccessStation = dto.clientAccessStation
                    clientAreaNm = dto.clientAreaNm
                    clientImageUrl = dto.clientImageUrl
                    // Starts each entry with an empty product history list.
                    productHistoryDto = ArrayList()
                }
            }
        // The filter runs before take(10), so up to 10 clients other than the current one are
        // kept.
        historyList = historyList.filter { it.clientCd != clientDto.clientCd }
        historyList = historyList.take(10)
        application?.applicationContext?.let { context ->
            activeRequest?.cancel()
            if (historyList.isEmpty()) {
                activeRequest = null
            } else {
                val apiClient = ApiClient.newParams()
                val queryParams = apiClient.items
                // Adds one "gyoshuClientCd" parameter per entry, formatted as gyoshu code,
                // underscore, client code. For example, "01" and "A1" give "01_A1". The builder is
                // reused and reset each pass.
                val builder = StringBuilder(20)
                for (i in 0 until historyList.size) {
                    val dto = historyList[i]
                    builder.setLength(0)
                    builder.append(dto.clientGyoshuCd)
                    builder.append("_")
                    builder.append(dto.clientCd)
                    queryParams.add(QueryParam("gyoshuClientCd", builder.toString()))
                }
                ParamUtils.addParam(
                    "shimidashiType", "1", queryParams
                )
                activeRequest = ApiRequests.searchShimidashiFair(context, callback, queryParams)
            }
        }
        // Cards are rebuilt whether or not the search started, because the search runs
        // asynchronously through callback.
        populateHistoryViews()
        // An empty list hides the whole root, and with it the section header.
        when (historyList.isNotEmpty()) {
            true -> {
                setContentVisible(true)
                if (firstLoad) {
                    firstLoad = false
                    // Tracked only on the first display
                    application?.let { application ->
                        TrackingHelper.track(
                            application, RecentViewedHallTop(
                                historyList.map { it.clientCd },
                                clientDto.clientCd,
                                clientDto.hanCd,
                                EncryptionHallPreference(application.applicationContext, 1).getCurrentHanCd(),
                            )
                        )
                    }
                }
            }
            false -> {
                setContentVisible(false)
            }
        }
    }
}
