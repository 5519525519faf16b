/*
 * Drives a hall search top screen. onCreate reads the region list from a content provider, wires
 * the click targets and builds a MultiTypeLazyHolder over the history, clip and shugo kikaku
 * stores. onStart then calls loadContents, which fills the history and clip sliders, the
 * resume-booking header, and the online fair, shugo kikaku, event and low hall plan banners, all
 * keyed on the saved region code. onStop releases or clears those stores and hides banners, so
 * each start reloads from scratch. The code "RESORT" switches off the online fair banner and
 * changes the area sent for the event and low hall plan banners.
 */
package net.Zenrorex.activity.hall

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MultiTypeLazyHolder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.google.protobuf.RequestHelpers
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions

import app.hall.ui.HallSearchAdapter
import app.hall.Pair2
import app.home.loader.BannerCallback
import click.ClickUtils
import clientcallback.ClientCallback
import app.db2.ZexyDatabaseHelper
import app.support.ClientSearchCounter
import app.support.ClipRequestQueue
import dialog.CommonDialogCallback
import app.api.ApiClient
import app.api.ApiRequests
import gyoshu.GyoshuType
import app.helpers.TaggedHandler
import util.ParamUtils
import app.home2.UserAgentConstants
import app.mirerio.ResultParser
import app.feed.callback.BannerImageSetter
import app.launch2.ClientFairLauncher
import app.launch2.ScreenLauncher
import net.Zenrorex.preference.EncryptionHallPreference
import history.ClientHistoryRepository
import historydb.ClientHistoryDao
import app.support.TaggedHolder
import app.interceptor.HttpRequest
import app.imageconfig.ImageDisplayOptions
import app.media.ImageTransform
import includebanner.IncludeBannerLoader
import app.callbacks.LayoutCallback
import app.ui2.LoadState
import app.common.MiscUtils
import observer.TaggedObserver
import app.search2.ArticleSearchUpdater
import shugokikaku.ShugoKikakuCallback
import tag.TaggedValue
import app.util2.AppUtils
import app.util2.PrefectureNames
import app.hall.clienttop.SelectionViewModel

import net.Zenrorex.R
import net.Zenrorex.activity.feed.QRReaderActivity
import net.Zenrorex.ds.datastore.ShugoKikakuDataStoreHanCodeIsInvalidException
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.hall.AreaDto
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.dto.hall.OnlineFairBannerDto
import net.Zenrorex.dto.mirerio.MirerioDto
import net.Zenrorex.fragment.dialog.CommonDialogFragment
import net.Zenrorex.manager.area.AreaPreferenceStore
import net.Zenrorex.preference.ItemEntry
import net.Zenrorex.preference.HistoryListPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.ClientHistoryTracking
import net.Zenrorex.sc.dto.def.hall.ForgotReservationLink
import net.Zenrorex.sc.dto.def.hall.WeddingTopQrScanLink
import net.Zenrorex.sc.dto.def.other.ExternalBrowserMigrationDialogOpenButton
import net.Zenrorex.sc.dto.def.hall.WeddingHallTopLink
import net.Zenrorex.ui.ClientListSliderView
import net.Zenrorex.ui.ZexyScrollView
import net.Zenrorex.ui.header.CommonHeader

/**
 * Serves as the View.OnClickListener for the views registered with setOnClickListener(this) in
 * onCreate. It is also the CommonDialogCallback for the browser confirmation dialog, which is
 * opened with request code 1.
 */
open class SearchClientTopActivity : HallBaseActivity(), View.OnClickListener, CommonDialogCallback {

  lateinit var controller: MultiTypeLazyHolder
  /**
   * Chosen in onStart by matching the saved code against hanList and handed to the area search in
   * onClick. It stays null until a match is found.
   */
  var selectedHan: HanDto? = null
  /**
   * Filled in onCreate from the content provider in disp_order ascending, with a synthetic
   * "RESORT" entry appended last.
   */
  lateinit var hanList: ArrayList<HanDto>
  lateinit var scrollView: ZexyScrollView
  lateinit var includeBanner: ImageView
  lateinit var onlineFairBanner: ImageView
  /**
   * Built in onCreate from two URLs. loadContents uses second as the image URL prefix and
   * buildUrl(params) for the banner link.
   */
  lateinit var urlBuilder: Pair2
  lateinit var eventBanner: ImageView
  lateinit var lowHallPlanBanner: ImageView
  /**
   * Hidden by hideBanner only once the include, event and low hall plan banners are all GONE.
   */
  lateinit var bannerMarginTop: View
  lateinit var historySlider: ClientListSliderView
  lateinit var clientClipSlider: ClientListSliderView
  lateinit var context: Context
  lateinit var shugoKikakuBannerLoader: IncludeBannerLoader
  lateinit var eventBannerView: BannerCallback
  lateinit var lowHallPlanBannerView: BannerCallback
  lateinit var headerImcompleted: View
  lateinit var nmMgr: TextView
  lateinit var imgMgr: ShapeableImageView
  lateinit var layoutListener: LayoutCallback
  lateinit var shugoKikakuLayout: View
  lateinit var shugoKikakuAdapter: HallSearchAdapter
  /**
   * Read from the launch intent only on a fresh create, not on recreation. onResume sends it once
   * with the tracking event and then clears it, so later resumes report null.
   */
  var pendingInrleadParam: String? = null
  lateinit var viewModel: SelectionViewModel

  val qrReaderLauncher: ActivityResultLauncher<ScanOptions> = registerForActivityResult(
    ScanContract()
  ) { }
  /**
   * Each banner gets its own IncludeBannerCallback. The three callbacks differ only in the integer
   * passed to the constructor.
   */
  val shugoKikakuCallback = IncludeBannerCallback(this, 0)
  val eventBannerCallback = IncludeBannerCallback(this, 1)
  val lowHallPlanCallback = IncludeBannerCallback(this, 2)

  /**
   * Request code 1 is the code passed to showOpenBrowserConfirmDialogAlt in onClick. Cancelling
   * that dialog, or pressing its negative button, records WeddingHallTopLink.
   */
  final override fun onDialogCancel(requestCode: Int, dialogFragment: CommonDialogFragment) {
    if (requestCode == 1) {
        TrackingHelper.track(application, WeddingHallTopLink(this, false, null))
    }
  }

  final override fun onDialogButton(
    requestCode: Int,
    dialogFragment: CommonDialogFragment,
    button: Int,
    checked: IntArray?
  ) {
    if (requestCode == 1) {
        if (button == DialogInterface.BUTTON_POSITIVE) {
            TrackingHelper.track(application, ExternalBrowserMigrationDialogOpenButton())
            // Builds the external page URL. The navi_counter_vos_code string resource is then
            // appended to it as the "vos" query parameter.
            val url = RequestHelpers.buildUrl("https", "wedding-portal.example", "s/navi/")
            val intent = Intent(
                         Intent.ACTION_VIEW, AppUtils.appendQueryParam(url,
                       "vos",
                       getString(R.string.navi_counter_vos_code)))
            // Adds the new-task flag to the intent. The intent is then started through
            // startActivitySafely rather than startActivity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppUtils.startActivitySafely(this, intent)
        }
        else if (button == DialogInterface.BUTTON_NEGATIVE) {
            // Sends the negative button through the cancel path, so both ways of dismissing the
            // dialog record the same tracking event.
            onDialogCancel(requestCode, dialogFragment)
        }
    }
  }

  /**
   * Hides the given banner. If that leaves all three banner images GONE, it also collapses the
   * shared top margin, so the margin is only ever hidden by the last banner to go.
   */
  fun hideBanner(view: View) {
    view.visibility = View.GONE
    if (includeBanner.visibility == View.GONE && eventBanner.visibility == View.GONE && lowHallPlanBanner.visibility == View.GONE) {
      bannerMarginTop.visibility = View.GONE
    }
  }

  /** The history slider's retry: its history is read again. */
  fun reloadHistory() {
    // Puts the slider into the loading state before the request, so the retry shows progress until
    // the result arrives.
    historySlider.applyLoadState(LoadState.LOADING)
    (controller.d as ClientHistoryRepository).load(20, TaggedHandler(11, controller))
  }

  /**
   * Called from each onStart to start every asynchronous load on the screen. Results come back
   * through the tagged handlers and callbacks passed in, not through return values. onStop cancels
   * or clears the same stores, so a start that follows a stop runs these requests again.
   */
  fun loadContents() {
    // Requests up to 20 clip entries for the codes "01" and "02". The slider is switched to
    // LOADING first.
    with(controller) {
      (b as SearchClientTopActivity).clientClipSlider.applyLoadState(LoadState.LOADING)
      (x as ClientSearchCounter).load(ClientClipSliderListener(ClientCallback(20, this)),
        20,
        MiscUtils.toList(arrayOf("01", "02")))
    }

    // Requests up to 20 history entries, with the same steps that reloadHistory runs.
    with(controller) {
      (b as SearchClientTopActivity).historySlider.applyLoadState(LoadState.LOADING)
      (d as ClientHistoryRepository).load(20, TaggedHandler(11, this))
    }


    // Shows the resume-booking header only while the history preference holds at least one entry.
    // Only entry 0 is used.
    val ps = HistoryListPreference(this, 0)
    if (!ps.isHistoryEmpty()) {
      headerImcompleted.setBackgroundResource(R.drawable.hall_searchclienttop_recommend_fair_background)
      headerImcompleted.visibility = View.VISIBLE

      val booking =
        if (!ps.isHistoryEmpty()) (ps.history as List<*>)[0] as ItemEntry
        else ItemEntry()
      // An entry with an empty key keeps the header visible, but its image and name are left as
      // they were.
      if (!TextUtils.isEmpty(booking.key)) {
        // Clears the previous image before the new request, so a stale picture is not shown while
        // the request runs.
        MiscUtils.setImage(null, imgMgr)
        with(controller) {
          (y as ClipRequestQueue).request(
            false,
            MiscUtils.singletonList(booking.secondaryName),
            booking.primaryName,
            25,
            ShugoKikakuCallback(17, this),
          )
        }
        nmMgr.text = booking.description
      }
    } else {
      headerImcompleted.visibility = View.GONE
    }

    // The saved region code drives both the online fair banner and the viewModel selection.
    val area = EncryptionHallPreference(context, 1).currentHanCd

    //リゾートが選択されている場合
    if (area == "RESORT") {
      // For "RESORT", the online fair banner is hidden and setSelection receives View.GONE.
      // onResume applies the same rule.
      onlineFairBanner.visibility = View.GONE
      viewModel.setSelection(View.GONE)
    }
    else {
      val savedAreas = AreaPreferenceStore(context).getHanAreas()
      val imageBaseUrl = urlBuilder.second
      // Collects the distinct prefecture codes across the saved areas. The size of this list picks
      // between single and multiple selection.
      val lstKen = savedAreas.map { (it as AreaDto).todofukenCd }.distinctBy { it }
      // An empty region slug forces mode 1 whatever areas are saved.
      val isKeepZero = AppUtils.toRegionSlug(area).isEmpty()
      val isChiiki = lstKen.size == 1
      // Picks the banner mode. An empty slug gives 1; otherwise one distinct prefecture gives 3
      // and anything else gives 2. For example, region A with saved areas in prefectures P and Q
      // gives lstKen [P, Q], so mode 2 and the image img_A.jpg.
      val displayMode =
        if (isKeepZero) 1
        else if (isChiiki) 3
        else 2
      val bannerDto: OnlineFairBannerDto = when (displayMode) {
        1 -> {
            val params = LinkedHashMap<String, String>()
            // Mode 1 ignores the saved region and always links and images with the fixed code
            // "11".
            params["han"] = AppUtils.toRegionSlug("11")
            OnlineFairBannerDto(urlBuilder.buildUrl(params), imageBaseUrl + "img_11.jpg")
        }
        //単一広域選択の場合
        3 -> {
            // Mode 3 uses region A and the single prefecture P to build the image name
            // img_A_P.jpg.
            val tdfCode = lstKen[0]
            val hanParam = AppUtils.toRegionSlug(area)
            val kenParam = PrefectureNames.PREFECTURE_NAMES[tdfCode] as String?
            val params = LinkedHashMap<String, String>()
            params["han"] = hanParam
            // A prefecture code missing from PREFECTURE_NAMES sends an empty "ken" value instead
            // of failing.
            params["ken"] = kenParam ?: ""
            OnlineFairBannerDto(
                urlBuilder.buildUrl(params), imageBaseUrl + "img_${area}_${tdfCode}.jpg")
        }
        //複数広域選択の場合
        else -> {
            val preCode = AppUtils.toRegionSlug(area)
            val params = LinkedHashMap<String, String>()
            params["han"] = preCode
            OnlineFairBannerDto(
                urlBuilder.buildUrl(params), imageBaseUrl + "img_$area.jpg")
        }
      }
      val bannerContext = onlineFairBanner.context
      val imagePaths = bannerDto.onlineFairBannerUrl
      // Loads the image into the banner with BannerImageSetter and SearchClientTopCallback
      // attached to the load options.
      val tracker = BannerImageSetter(1, this, bannerDto)
      val onClickListener = SearchClientTopCallback(this)
      MiscUtils.loadImage(bannerContext,
        imagePaths,
        ImageDisplayOptions(ImageTransform.INSTANCE, null, false, null, true, tracker, onClickListener))
    }

    val historyListPreference = EncryptionHallPreference(this, 1)
    with(controller) {
      val hanCd = historyListPreference.currentHanCd
      val dataStore = (c as TaggedHolder).primary as TaggedHolder
      val callback = ShugoKikakuCallback(14, this)
      // The data store is released before the new shugo kikaku load starts.
      dataStore.release()
      try {
        // An invalid region code throws instead of calling back. The catch hides the shugo kikaku
        // section on the activity that the callback's controller holds.
        dataStore.loadShugoKikaku(hanCd, callback)
      } catch (e: ShugoKikakuDataStoreHanCodeIsInvalidException) {
        // 班コードが不正な場合は集合企画を非表示にする
        ((callback.controller as MultiTypeLazyHolder).b as SearchClientTopActivity).shugoKikakuLayout.visibility = View.GONE
      }
    }

    shugoKikakuBannerLoader.load()

    val eventLoader = eventBannerView
    val eventActivity = eventLoader.mActivity
    val eventAppContext = eventActivity.applicationContext.applicationContext
    val eventPreference = EncryptionHallPreference(eventAppContext, 1)
    // The event banner sends "resort" for "RESORT", and otherwise the region slug.
    val eventArea =
      if ("RESORT" == eventPreference.currentHanCd) "resort"
      else AppUtils.toRegionSlug(eventPreference.currentHanCd)
    // With an empty slug, the request falls back to the fixed area "shutoken" and receives the
    // loader's mCallback. Otherwise it receives the loader itself.
    if (TextUtils.isEmpty(eventArea)) {
      val params = ApiClient.newParams().items
      ApiRequests.showFestaEvent(eventActivity, eventLoader.mCallback, params, "shutoken")
    } else {
      ApiRequests.showFestaEvent(eventActivity, eventLoader, ApiClient.newParams().items, eventArea)
    }

    // The low hall plan banner resolves its area the same way as the event banner, but sends
    // nothing for an empty or "resort" area.
    val lowHallPlanLoader = lowHallPlanBannerView
    val lowHallPlanContext = lowHallPlanLoader.mActivity
    val lowHallPlanAppContext = lowHallPlanContext.applicationContext.applicationContext
    val lowHallPlanPreference = EncryptionHallPreference(lowHallPlanAppContext, 1)
    val area_code =
      if ("RESORT" == lowHallPlanPreference.currentHanCd) "resort"
      else AppUtils.toRegionSlug(lowHallPlanPreference.currentHanCd)

    if (!TextUtils.isEmpty(area_code) && "resort" != area_code) {
      val baseParams = ApiClient.newParams().items
      val url = RequestHelpers.buildUrl("https", "wedding-portal.example",
        "sd_app_api/include/low_hall_plan/json/lpbanner_" + area_code + ".json")
      val parser = ResultParser()
      val config = ArticleSearchUpdater()
      val headers = ApiClient.newParams().items
      config.headers = headers
      val params = ApiClient.newParams().items
      config.params = params
      config.silent = false
      config.useCache = false
      config.method = "GET"
      config.callback = lowHallPlanLoader
      config.parser = parser
      // The base parameters are appended to the same list object that was assigned to
      // config.params.
      params.addAll(baseParams)
      ParamUtils.addParam("User-Agent", UserAgentConstants.userAgent, headers)
      config.method = "GET"
      // These later assignments win: the request goes out as GET with silent set to true.
      config.silent = true
      val request = HttpRequest(lowHallPlanContext, config)
      MiscUtils.checkUrl(url)
      request.send(url)
    }
  }

  /**
   * カメラの起動
   */
  fun openQrReader() {
    // Request code 2 must match the branch in onRequestPermissionsResult that reopens the scanner
    // once the permission is granted.
    val permissions = arrayOf(Manifest.permission.CAMERA)
    val checkResult = ContextCompat.checkSelfPermission(this, permissions[0])
    if (checkResult != PackageManager.PERMISSION_GRANTED) {
      // 許可されていない場合
      ActivityCompat.requestPermissions(this, permissions, 2)
    } else {
      // Launches the scan with QRReaderActivity as the capture screen. Only QR codes are accepted,
      // and the beep is off.
      val options = ScanOptions()
      options.setCaptureActivity(QRReaderActivity::class.java)
      options.setDesiredBarcodeFormats("QR_CODE")
      options.setBeepEnabled(false)
      qrReaderLauncher.launch(options)
    }
  }

  override fun onClick(view: View) {

    when (view.id) {
        // Opens the confirmation dialog with request code 1. Its answer arrives in onDialogButton
        // or onDialogCancel.
        R.id.hall_searchclienttop_navi_counter_layout -> {
            AppUtils.showOpenBrowserConfirmDialogAlt(this, supportFragmentManager, 1)
        }
        R.id.hall_searchclienttop_qr_reader_button_layout -> {
            //カメラの存在を試す
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                // Tracking fires only when the device reports a camera. Devices without one get a
                // toast and no scan.
                TrackingHelper.track(application, WeddingTopQrScanLink())
                openQrReader()
            } else {
                Toast.makeText(applicationContext, R.string.toast_no_camera_error, Toast.LENGTH_SHORT)
                  .show()
            }
        }
        // Passes the han chosen in onStart. This is null if no saved code matched.
        R.id.hall_searchclienttop_search_area_layout -> {
            AppUtils.startAreaSearch(this, selectedHan, null, null)
        }
        // The image, arrow and name of the resume header all reopen the first history entry's
        // fair. Nothing happens if the history is empty.
        R.id.search_client_top_incompleted_fair_img,
        R.id.search_client_top_recommend_arrow_right,
        R.id.search_client_top_recommend_booking_name -> {
            val ps = HistoryListPreference(context, 0)
            if (!ps.isHistoryEmpty()) {
                val booking =
                    if (!ps.isHistoryEmpty()) (ps.history as List<*>)[0] as ItemEntry
                    else ItemEntry()
                // Launches the fair with the entry's secondaryName, primaryName and key. The
                // description becomes the client name and extra becomes hanCd.
                ClientFairLauncher(this,
                    booking.secondaryName,
                    booking.primaryName,
                    booking.key).apply {
                    isCallFromRalnezoScreen = true
                    clientName = booking.description
                    hanCd = booking.extra
                    isCallFromHistoryScreen = true
                }.build().start()
                // The tracking event converts the entry's extra code to a region slug.
                TrackingHelper.track(application,
                    ForgotReservationLink(booking.secondaryName, AppUtils.toRegionSlug(booking.extra)))
            }
        }
        // Closing the header drops the first history entry. The header is hidden even if the
        // history was already empty.
        R.id.search_client_top_recommend_close_button -> {
            val ps = HistoryListPreference(this, 0)
            if (!ps.isHistoryEmpty()) {
                (ps.history as MutableList<*>).removeAt(0)
                // Saves the shortened history, so the next loadContents and onResume see the
                // following entry.
                ps.commit()
            }
            headerImcompleted.visibility = View.GONE
        }
        else -> {}
    }
  }

  /**
   * Builds the screen once per instance: it forwards some launches to another screen, loads the
   * region list, inflates the layout, and wires views and observers. The loading itself waits for
   * onStart.
   */
  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    context = applicationContext

    val extras = intent.extras
    if (extras != null) {
      val intentClass = extras.getSerializable("IntentClass") as Class<*>?
      val mirerioDto = extras.getParcelable<MirerioDto>(MirerioDto::class.java.canonicalName)
      // A launch naming ClientBasicActivity or WeddingClientTopActivity, with a MirerioDto that
      // carries a clientCd, immediately starts that client's screen and sets the tracking skip.
      // This activity still finishes its own setup.
      if (intentClass != null && mirerioDto != null && mirerioDto.clientCd != null) {
        if (intentClass == ClientBasicActivity::class.java || intentClass == WeddingClientTopActivity::class.java) {
          ScreenLauncher(this, GyoshuType.WEDDING, mirerioDto.clientCd).build().start()
          TrackingHelper.setSkip(application, true)
        }
      }
    }

    if (savedInstanceState == null && extras != null) {
      pendingInrleadParam = extras.getString("inrleadParam")
    }

    // Nests one TaggedHolder inside another. onStop and loadContents reach the inner one through
    // primary to release it or load shugo kikaku.
    val shugoKikakuDataStore = TaggedHolder(1, this)
    val shugoKikakuHolder = TaggedHolder(5, shugoKikakuDataStore)
    val controllerTag = TaggedValue(8)
    val historyContext = context.applicationContext
    val historyDao = ClientHistoryDao(historyContext, 0.toShort())
    val historyClientStore = ClipRequestQueue(historyContext)
    val historyRepository = ClientHistoryRepository(historyDao, historyClientStore)
    val clipContext = context.applicationContext
    val clipDataStore = ClientSearchCounter(clipContext)
    val clientDataStore = ClipRequestQueue(applicationContext)
    // Every store used by loadContents and onStop is reached through this holder. It must exist
    // before onStart runs.
    controller = MultiTypeLazyHolder(this, shugoKikakuHolder, controllerTag, historyRepository, clipDataStore, clientDataStore)


    val resolver = applicationContext.contentResolver
    val hanList = ArrayList<HanDto>()
    var cursor: Cursor? = null
    try {
      // Rows come back ordered by disp_order. Each row becomes one HanDto, and the cursor is
      // closed in finally even if a conversion throws.
      cursor = resolver.query(ZexyContentProvider.CONTENT_URI, ZexyDatabaseHelper.COLUMNS, null, null, "disp_order ASC")
      while (cursor!!.moveToNext()) {
        hanList.add(ZexyDatabaseHelper.toHanDto(cursor))
      }
    } finally {
      cursor?.close()
    }
    this.hanList = hanList
    // The resort choice is not stored in the provider, so it is added by hand with a name from
    // resources.
    val dto = HanDto().also {
        it.hanCd = "RESORT"
        it.hanNm = getString(R.string.hall_resort_area)
    }
    this.hanList.add(dto)

    // Inflates the layout. Every findViewById below depends on this call.
    createBaseView(R.layout.hall_searchclienttop)

    val header = findViewById<CommonHeader>(R.id.common_header)
    header.setHeaderTitle(getString(R.string.hall_searchclienttop_title))
    header.setHeaderSecondLayer(true)
    header.elevation = 1f
    historySlider = findViewById(R.id.hall_searchclienttop_client_history_slider)
    // The slider click listener uses tag 19 and the clip slider uses tag 10.
    historySlider.setOnClickListener(ClientCallback(19, this))
    clientClipSlider = findViewById(R.id.hall_searchclienttop_client_clip_slider)
    clientClipSlider.setOnClickListener(TaggedHandler(10, this))

    val qrReaderButton = findViewById<View>(R.id.hall_searchclienttop_qr_reader_button_layout)
    qrReaderButton.setOnClickListener(this)
    includeBanner = findViewById(R.id.hall_searchclienttop_include_banner)
    // Creates the loaders that loadContents uses for the three include banners, each with its own
    // callback from the fields above.
    shugoKikakuBannerLoader = IncludeBannerLoader(this, shugoKikakuCallback)
    eventBanner = findViewById(R.id.hall_searchclienttop_include_event_banner)
    eventBannerView = BannerCallback(this, eventBannerCallback, 0)
    lowHallPlanBanner = findViewById(R.id.hall_searchclienttop_include_lowhallplan_banner)
    lowHallPlanBannerView = BannerCallback(this, lowHallPlanCallback, 1)
    bannerMarginTop = findViewById(R.id.hall_searchclienttop_banner_margin_top)
    scrollView = findViewById(R.id.hall_searchclienttop_scrollview)
    // Lets the scroll view take focus before its children.
    scrollView.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
    scrollView.isFocusable = true
    scrollView.isFocusableInTouchMode = true

    val yourFavoriteClientLayout = findViewById<View>(R.id.hall_searchclienttop_fair_layout)
    ClickUtils.setOnSafeClickListener(yourFavoriteClientLayout, SearchTopClickListener(this, 1))

    val arealClientSearchLayout =
      findViewById<View>(R.id.hall_searchclienttop_search_area_layout)
    arealClientSearchLayout.setOnClickListener(this)
    val naviCounterLayout = findViewById<View>(R.id.hall_searchclienttop_navi_counter_layout)
    naviCounterLayout.setOnClickListener(this)

    shugoKikakuLayout = findViewById(R.id.hall_searchclienttop_shugo_kikaku_layout)
    // The shugo kikaku list scrolls horizontally. loadContents hides its whole layout when the
    // region code is invalid.
    shugoKikakuAdapter = HallSearchAdapter(SearchClientTopCallback(this))
    val shugoKikakuList: RecyclerView =
      findViewById(R.id.hall_searchclienttop_shugokikaku_list)
    shugoKikakuList.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.HORIZONTAL, false)
    shugoKikakuList.adapter = shugoKikakuAdapter

    headerImcompleted = findViewById(R.id.search_top_header_imcompleted)
    nmMgr = findViewById(R.id.search_client_top_incompleted_fair_nm)
    imgMgr = findViewById(R.id.search_client_top_incompleted_fair_img)

    val arealClientSearchFairLayout =
      findViewById<View>(R.id.search_client_top_incompleted_fair_img)
    arealClientSearchFairLayout.setOnClickListener(this)
    val arealClientSearchButtonCancel =
      findViewById<View>(R.id.search_client_top_recommend_close_button)
    arealClientSearchButtonCancel.setOnClickListener(this)
    val arealClientSearchLayoutRecommendedFair =
      findViewById<View>(R.id.search_client_top_recommend_booking_name)
    arealClientSearchLayoutRecommendedFair.setOnClickListener(this)
    val arealClientSearchLayoutRecommendedArrowRight =
      findViewById<View>(R.id.search_client_top_recommend_arrow_right)
    arealClientSearchLayoutRecommendedArrowRight.setOnClickListener(this)


    val clientNameSearchLayout =
      findViewById<View>(R.id.hall_searchclienttop_search_name_layout)
    ClickUtils.setOnSafeClickListener(clientNameSearchLayout, SearchTopClickListener(this, 2))

    onlineFairBanner = findViewById(R.id.hall_searchclienttop_online_fair_banner)
    val baseUrl = RequestHelpers.buildUrl("https", "wedding-portal.example", "s/contents/pr/ap_tklp_online/")
    val second = RequestHelpers.buildUrl("https", "wedding-portal.example", "s/contents/pr/tklp/images/online/")
    // Supplies the link base and the image base for the online fair banner built in loadContents.
    urlBuilder = Pair2(baseUrl, second, 0)

    // Obtained from the activity's ViewModelStore, so the same SelectionViewModel survives
    // recreation.
    viewModel = ViewModelProvider(viewModelStore,
      defaultViewModelProviderFactory,
      defaultViewModelCreationExtras)[SelectionViewModel::class.java]

    val bannerTitle = findViewById<TextView>(R.id.hall_searchclienttop_banner_title)
    // Observers are tied to this activity's lifecycle. The count observer toggles both the
    // diagnostic banner title and the banner itself.
    viewModel.visible.observe(this, TaggedObserver(1, bannerTitle))
    viewModel.tab.observe(this, TaggedObserver(2, this))
    val diagnosticBannerTitle =
      findViewById<TextView>(R.id.hall_searchclienttop_wedding_type_diagnostic_banner_title)
    val diagnosticBanner: View =
      findViewById<ImageView>(R.id.hall_searchclienttop_wedding_type_diagnostic_banner)
    viewModel.count.observe(this,
      SearchClientTopObserver(0, diagnosticBannerTitle, diagnosticBanner))
    viewModel.mutableHasBadge.observe(this, TaggedObserver(0, SearchClientTopCallback(this)))
    diagnosticBanner.setOnClickListener(SearchTopClickListener(this, 0))
  }

  final override fun onRequestPermissionsResult(
    requestCode: Int, permissions: Array<String>, grantResults: IntArray
  ) {
    when (requestCode) {
      2 -> {

        // Reopens the scanner only if the result has one entry per requested permission and all of
        // them are granted. A denial or an empty result does nothing.
        if (grantResults.isNotEmpty() && grantResults.size == permissions.size) {
          //　許可が必要なパーミッションがすべて許可されているかチェック
          var allGranted = true
          for (grantResult in grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
              // 許可されないパーミッションが存在した場合
              allGranted = false
              break
            }
          }

          if (allGranted) {
            // 許可されている場合
            openQrReader()
          }
        }
      }
      else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
  }

  /**
   * Tracking runs before super.onResume. It reports whether any history exists, together with the
   * pending launch parameter.
   */
  final override fun onResume() {
    val ps = HistoryListPreference(this, 0)
    TrackingHelper.track(application, ClientHistoryTracking(applicationContext, !ps.isHistoryEmpty(), pendingInrleadParam))
    pendingInrleadParam = null
    super.onResume()
    val hanCd = EncryptionHallPreference(this, 1).currentHanCd
    // Sets the selection again on each resume, since the saved region may have changed on another
    // screen.
    viewModel.setSelection(if (hanCd == "RESORT") View.GONE else View.VISIBLE)
  }

  /**
   * Starts the loads and then resolves selectedHan from the saved code. It also registers a fresh
   * layout listener, which onStop removes.
   */
  final override fun onStart() {
    super.onStart()
    loadContents()

    with(EncryptionHallPreference(this, 1)) {
      val hanCd = currentHanCd
      // If no saved code exists, selectedHan keeps its previous value.
      if (userOrHanCode != null) {
        // The resort case builds a new HanDto carrying only the code, instead of using the named
        // entry from hanList.
        if (userOrHanCode == "RESORT") {
          selectedHan = HanDto().also { dto -> dto.hanCd = "RESORT" }
        } else {
          // Scans the whole list, so if the code appears twice the last match wins.
          for (i in 0 until hanList.size) {
            val dto = hanList[i]
            if (dto != null) {
              val code = dto.hanCd
              if (code != null && code == userOrHanCode) {
                selectedHan = dto
              }
            }
          }
        }
      }
    }

    // The listener is kept in a field so onStop can remove the exact instance added here.
    layoutListener = LayoutCallback(1, this)
    headerImcompleted.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
  }

  /**
   * Mirrors onStart. It releases the shugo kikaku store, cancels the clip load, clears the queues
   * and resets the history load count, then hides the banners and stops the layout listener.
   */
  final override fun onStop() {
    super.onStop()
    with(controller) {
      ((c as TaggedHolder).primary as TaggedHolder).release()
      (x as ClientSearchCounter).cancel()
      val historyRepository = d as ClientHistoryRepository
      (historyRepository.clientDataStore as ClipRequestQueue).clear()
      // Resets to zero so the next history load begins its count again.
      historyRepository.loadCount = 0
      (y as ClipRequestQueue).clear()
    }
    // The include and low hall plan banners are hidden here. The event banner only loses
    // clickability, so the margin stays unless it was already GONE.
    hideBanner(includeBanner)
    hideBanner(lowHallPlanBanner)
    // The online fair and event banners stay visible but stop taking taps until they are loaded
    // again.
    onlineFairBanner.isClickable = false
    eventBanner.isClickable = false

    headerImcompleted.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }


}
