/*
 * Hosts the in-app WebView for site pages and handles four jobs: deciding which URLs stay inside
 * it, turning app-scheme links into native screens, driving the clip and share header menu, and
 * sending page-view tracking. Navigation comes in through shouldOpenInternally and handleUri.
 * Finished loads reach onUrlLoaded or onExternalUrl, and both lead to trackPageView. Page scripts
 * call back through the JavaScript objects registered in onCreate. Results such as onSuccessClip
 * or onErrorClip rebuild the options menu, which then reads the clip flags. The trackingState
 * object is shared with the catalog and article script interfaces, so its pending flag and carried
 * tracking parameters are set and cleared from both sides, and the resumed flag limits tracking to
 * the time between onResume and onPause.
 */
package net.Zenrorex.activity.web

import action.TaskAction
import anim.SlideAnimation
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.webkit.JavascriptInterface
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.area.AreaCodeLoader
import app.area.data.AreaRepository
import app.action.ActivityActionTask as ActivityBackCallback
import campaignfeed.NnhwCampaignFeed
import app.imageconfig.ListUtils
import com.google.android.gms.internal.measurement.DescriptorKind
import com.google.android.gms.internal.measurement.StaticHelpers
import com.google.android.gms.internal.measurement.UrlAndHallHelpers
import condition.SearchCondition
import config.HanDefaults
import app.db2.FairTkchDao
import app.db2.ZexyDatabaseHelper
import deeplink.DeepLinkParser
import app.search3.BookmarkJsDto as HistoryItem
import esthefeed.EstheAreaTopFeed
import esthefeed.EstheBrandReportAreaFeed
import esthefeed.EstheBrandReportFeed
import esthefeed.EstheClientTopFeed
import esthefeed.EstheCspHomeFeed
import esthefeed.EstheDocumentRequestFeed
import esthefeed.EstheInquiryFeed
import esthefeed.EstheMapFeed
import esthefeed.EsthePlanDetailFeed
import esthefeed.EsthePlanListFeed
import esthefeed.EsthePlanReserveFeed
import esthefeed.EsthePlanSearchFeed
import esthefeed.EsthePremiumTicketFeed
import esthefeed.EstheQaFeed
import esthefeed.EstheReserveFeed
import esthefeed.EstheReviewFeed
import esthefeed.EstheReviewPostFeed
import esthefeed.EstheShopListFeed
import esthefeed.EstheShopPlanListFeed
import esthefeed.EstheShopTopFeed
import esthefeed.EstheTopFeed
import fairsearch.FairSearchResolver
import freewordfeed.FreewordSearchListFeed
import gyoshu.GyoshuType as Gyoshu
import helper.FairDateStore
import text.StringUtil as TextUtil
import io.repro.android.Repro
import listener.UrlClickListener
import app.common.MiscUtils
import net.Zenrorex.R
import common.ActivityHolder
import app.launch2.ClipOrFeelingLaunch
import net.Zenrorex.ZexyApplication
import net.Zenrorex.activity.BaseWebviewActivity
import net.Zenrorex.activity.hall.SearchClientHanActivity
import net.Zenrorex.activity.web.jsinterface.ArticleJavascriptInterface
import net.Zenrorex.activity.web.jsinterface.CatalogJavascriptInterface
import net.Zenrorex.activity.web.jsinterface.JavascriptCallback
import net.Zenrorex.activity.web.jsinterface.SCWebViewCommonJavascriptInterface
import net.Zenrorex.activity.web.jsinterface.SiteCatalystJavascriptInterface
import net.Zenrorex.ds.entity.Area
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.hall.AreaDto
import net.Zenrorex.dto.hall.CalendarDto
import net.Zenrorex.dto.hall.ClientDto
import net.Zenrorex.dto.hall.ClientTkchDto
import net.Zenrorex.dto.hall.DynamicProductLinkDto
import net.Zenrorex.dto.hall.FairTkchDto
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.dto.hall.ResortSpotDto
import net.Zenrorex.dto.hall.tran.FeelingTranDto
import net.Zenrorex.dto.history.ClientHistoryDto
import net.Zenrorex.dto.history.ProductHistoryDto
import net.Zenrorex.dto.map.tran.MapMainTranDto
import net.Zenrorex.dto.share.ShareDto
import net.Zenrorex.dto.tag.TagDto
import net.Zenrorex.dto.web.SearchRalneZoUrlParams
import net.Zenrorex.dto.web.SearchResortRalneZoUrlParams
import net.Zenrorex.dto.web.WebViewDto
import net.Zenrorex.fragment.share.ShareDialogFragment
import net.Zenrorex.manager.area.AreaPreferenceStore
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.feed.MemberLimitedArticleFeed
import net.Zenrorex.sc.dto.def.feed.OnlineConsultationFeed
import net.Zenrorex.sc.dto.def.feed.PopularVenueRankingFeed
import net.Zenrorex.sc.dto.def.hall.CancelPolicyFeed
import net.Zenrorex.sc.dto.def.other.CampaignCompleteEvent
import onlinefeed.OnlineFairPageInfo
import pagefeed.PageViewFeed
import repository.LocalDataSource
import ringfeed.RingAreaTopFeed
import ringfeed.RingBrandListFeed
import ringfeed.RingBrandPrFeed
import ringfeed.RingBrandReportAreaFeed
import ringfeed.RingBrandReportFeed
import ringfeed.RingBrandTopFeed
import ringfeed.RingCspHomeFeed
import ringfeed.RingDocumentRequestFeed
import ringfeed.RingEngageListFeed
import ringfeed.RingFeatureFeed
import ringfeed.RingInquiryFeed
import ringfeed.RingMapAreaListFeed
import ringfeed.RingMarriageListFeed
import ringfeed.RingNewTopicsFeed
import ringfeed.RingPremiumTicketFeed
import ringfeed.RingProductDetailFeed
import ringfeed.RingProductListFeed
import ringfeed.RingReserveFeed
import ringfeed.RingReviewFeed
import ringfeed.RingReviewPostFeed
import ringfeed.RingShopDetailFeed
import ringfeed.RingShopListFeed
import ringfeed.RingShopMapFeed
import ringfeed.RingTopFeed
import ringfeed.RingTopicFeed
import runnable.ActivityRunnable
import searchfeed.CampaignPageFeed
import searchfeed.SearchClientLinkFeed
import searchfeed.SearchFairLinkFeed
import searchfeed.SearchFairTkch004Feed
import searchfeed.SearchFairTkch007Feed
import searchfeed.SearchFairTkch008Feed
import searchfeed.SearchFairTkch010Feed
import setting.RingTrackingKey
import setting.RingTrackingValue
import store.SettingStore
import transition.ClientFairListTransition
import transition.ClientListTransition
import transition.ClientSearchTransition
import transition.ClientTopTransition
import transition.FairDetailTransition
import transition.FairListTransition
import transition.FairSearchTopTransition
import transition.LoginTransition
import transition.MyPageTransition
import transition.ProductSearchTransition
import transition.ResortClientSearchTransition
import transition.ScreenTransition
import transition.TopTabTransition
import transition.WebviewTransition
import app.util2.AppUtils
import app.util2.CommonUtil
import util.HideViewAnimationListener
import app.util2.SiteDeepLinkRule
import app.util2.WebviewLoadAnimationListener
import app.state.StateViewModel
import java.sql.Timestamp
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

/**
 * Implements JavascriptCallback so the catalog and article script interfaces built in onCreate can
 * report clip results, share data, retries and menu refreshes back to this activity.
 */
class WebviewActivity : BaseWebviewActivity(), JavascriptCallback {

    /**
     * Created in onCreate on the main thread, so anything posted to it runs on the UI thread.
     * Methods annotated with JavascriptInterface are called on the WebView's bridge thread and
     * post their work here. Reading it before onCreate throws, because it is lateinit.
     */
    lateinit var mainHandler: Handler

    /**
     * Confirm script for adding a bookmark, set for ring and esthe catalog pages
     */
    @JvmField
    var bookmarkScript: String? = null
    /**
     * Read from the launching intent in onCreate, where its url is rewritten before the first
     * load. The first element of its newsListFlg switches many branches between news-list mode and
     * normal mode, so that array must hold at least one element.
     */
    @JvmField
    var webViewDto: WebViewDto? = null
    /**
     * onCreate passes this same instance to both the catalog and article script interfaces. Its
     * pending flag decides whether share and clip are enabled in the header menu. Its pendingTrack
     * holds tracking parameters that the next matching page view merges in and then sets to null,
     * so they are used at most once.
     */
    var trackingState: ArticleTrackState? = null
    /**
     * Filled from the intent only when the start URL is a wedding cancel policy page, and read
     * only when building the cancel policy feed; in every other case it stays null.
     */
    var clientDto: ClientDto? = null
    /**
     * Together with vosParam, this is passed only into the ring top and ring area top feeds. Both
     * feeds reset the pair to empty strings after sending, so the values attach to the first such
     * page view only.
     */
    var appUri: String? = null
    var vosParam: String? = null
    /**
     * Built in onCreate. Its only reader in this class is the ring tracking value appended to ring
     * marriage-list URLs before the first load.
     */
    var dependencyContainer: SettingStore? = null
    /**
     * Obtained from the ViewModelProvider at the end of onCreate and told about each tracked load
     * through onPageLoaded. It is null before onCreate finishes, and the calls to it assert
     * non-null.
     */
    var viewModel: StateViewModel? = null

    /**
     * true while a clip request is in progress
     */
    var clipPending = false

    /**
     * true if clip was successful
     */
    var clipDone = false

    /**
     * true between onResume and onPause
     */
    var resumed = false

    /** Whether the page view of the current page was already sent since the last onResume. */
    var isPageTracked = false

    /** The load-error layout is showing, so the page is not tracked. */
    val isErrorShown: Boolean
        get() = findViewById<View>(R.id.empty_layout)?.visibility == View.VISIBLE

    /**
     * true once a URL from the white list was opened
     */
    var whiteListPassed = false

    /**
     * Set from an intent extra. While it is true, the ring brand top, shop detail and brand list
     * views report the apInrlead query value instead of inrlead. Shop detail clears the flag on
     * its first view. Brand top and brand list clear it only when apInrlead equals one of the
     * specific values they check.
     */
    var jewelryBookingFlag = false

    /**
     * One-shot flag set from the intent. The first campaign page view merges pendingTrack into its
     * feed and then clears this flag, so later campaign views send their feed without the carried
     * parameters.
     */
    var sendCampaignSc = false


    /**
     * Maps app-scheme links from page content to native screens, choosing a branch by host (and,
     * for tracking links, by scheme). A recognised host builds a transition and normally returns.
     * Some branches fall through when their required parameters are missing and then do nothing,
     * and hosts that match no branch are ignored.
     */
    override fun handleUri(uri: Uri) {
        uri.toString()
        if ("searchResortRalneZo" == uri.host) {
            val han = HanDto()
            han.hanNm = "resort"
            han.hanCd = "RESORT"
            val resolver = contentResolver
            val resortSpotDtoList = ArrayList<ResortSpotDto>()
            var cursor: Cursor? = null
            try {
                // Loads every stored resort spot in display order. The finally block closes the
                // cursor even if reading a row throws.
                cursor = resolver.query(ZexyContentProvider.RESORT_SPOT_URI, ZexyDatabaseHelper.resortSpotColumns, null, null, "disp_order ASC")
                while (cursor!!.moveToNext()) {
                    resortSpotDtoList.add(ZexyDatabaseHelper.readResortSpot(cursor))
                }
            } finally {
                cursor?.close()
            }
            val inrlead = uri.getQueryParameter("inrlead")
            val disSpotDtoList = ArrayList<ResortSpotDto>()
            val resortSpotParam = uri.getQueryParameter("resortSpot")
            if (!TextUtil.isBlank(resortSpotParam)) {
                // The resortSpot parameter is a comma list, and the result follows the order of
                // the codes in the link, not the display order. For example, "B,A" with both spots
                // known yields [B, A]. A code with no stored spot is dropped, and a repeated code
                // adds its spot twice.
                val spotCodes = Arrays.asList(*Pattern.compile(",").split(resortSpotParam))
                val matchedSpots = ArrayList<ResortSpotDto>()
                for (spotCode in spotCodes) {
                    for (spot in resortSpotDtoList) {
                        if (spot.resortSpotCd == spotCode) {
                            matchedSpots.add(spot)
                        }
                    }
                }
                disSpotDtoList.addAll(matchedSpots)
            }
            val urlParams = SearchResortRalneZoUrlParams(disSpotDtoList, inrlead)
            val transition = FairListTransition(this)
            transition.hanDto = han
            transition.setResortSpotList(urlParams.getResortSpotList())
            // The inrlead parameter is copied only when present, so a link without it leaves the
            // transition's own default in place.
            if (urlParams.getInrlead() != null) {
                transition.inrleadParam = urlParams.getInrlead()
            }
            transition.build().start()
            return
        }
        if ("map" == uri.host) {
            // All five query values are copied as strings, and any of them may be null when the
            // link omits it.
            val dto = MapMainTranDto().apply {
                gyoshuCode = uri.getQueryParameter("gyoshuCode")
                areaCode = uri.getQueryParameter("areaCode")
                areaName = uri.getQueryParameter("areaName")
                latitude = uri.getQueryParameter("lat")
                longitude = uri.getQueryParameter("lng")
            }
            ScreenTransition(this, dto, 3).build().start()
            return
        }
        if ("member" == uri.host) {
            // Only the myTop path is handled. If the stored han-and-campaign check fails, the
            // login screen opens instead of my page. Any other member path is consumed and does
            // nothing.
            if ("myTop" == uri.pathSegments[0]) {
                if (!EncryptionHallPreference(applicationContext, 0).hasHanAndCampaign()) {
                    LoginTransition(this, 0).build().start()
                    return
                }
                MyPageTransition(this, 3).build().start()
                return
            }
            return
        }
        if ("searchClient" == uri.host) {
            // The search-link feed is sent before any lookup, so it is recorded even when the link
            // ends in the region chooser.
            TrackingHelper.track(application, SearchClientLinkFeed())
            val context = applicationContext
            val hanContext = context.applicationContext
            val areaContext = context.applicationContext
            val areaCodeLoader = AreaCodeLoader(context)
            val areaList = ArrayList<AreaDto>()
            val hanParams = uri.getQueryParameters("han")
            val areaParams = uri.getQueryParameters("area")
            val showClientSearch: Boolean
            val useSavedHan: Boolean
            var han: HanDto?
            if (!hanParams.isEmpty() || !areaParams.isEmpty()) {
                if (hanParams.isEmpty() && !areaParams.isEmpty()) {
                    // Area-only case. When the first area code is not a known code, han becomes
                    // null and showClientSearch becomes true. Because han is null, the flow still
                    // ends in SearchClientHanActivity, not in the client search screen.
                    val areaCodes = areaCodeLoader.loadAreaCodes()
                    if (!areaCodes.contains(areaParams[0])) {
                        useSavedHan = false
                        showClientSearch = true
                        han = null
                    } else {
                        val firstAreaCd = areaParams[0]
                        // The han is taken from the first area's own han code. A han row whose
                        // code is blank counts as no han.
                        val firstAreas = ZexyDatabaseHelper(areaContext, 0).listAreasWithTodofuken(firstAreaCd)
                        val firstArea: Area? = if (ListUtils.isEmpty(firstAreas)) null else firstAreas[0]
                        var foundHan: HanDto? = null
                        if (firstArea != null && !TextUtils.isEmpty(firstArea.hanCd)) {
                            foundHan = ZexyDatabaseHelper(hanContext, 13).findHan(firstArea.hanCd)
                            if (foundHan != null && TextUtil.isBlank(foundHan.hanCd)) {
                                foundHan = null
                            }
                        }
                        han = foundHan
                        // Later areas are kept only when they are known codes and belong to that
                        // same han. Example: with area=A1 and area=B1, where A1 is in han H and B1
                        // is in another han, areaList becomes [A1]. If no han was found, nothing
                        // is kept.
                        for (areaCd in areaParams) {
                            val areas = ZexyDatabaseHelper(areaContext, 0).listAreasWithTodofuken(areaCd)
                            val area: AreaDto? = if (ListUtils.isEmpty(areas)) null else areas[0]
                            if (area != null && areaCodes.contains(area.areaCd) && han != null && han.hanCd == area.hanCd) {
                                areaList.add(area)
                            }
                        }
                        showClientSearch = false
                        useSavedHan = false
                    }
                } else if (!hanParams.isEmpty() && areaParams.isEmpty()) {
                    // Han-only case. areaList stays empty, so a found han opens the client list
                    // with no area filter. A missing or blank han code leads to the region
                    // chooser.
                    val hanCd = hanParams[0]
                    if (TextUtils.isEmpty(hanCd)) {
                        han = null
                    } else {
                        han = ZexyDatabaseHelper(hanContext, 13).findHan(hanCd)
                        if (han == null || TextUtil.isBlank(han.hanCd)) {
                            han = null
                        }
                    }
                    showClientSearch = false
                    useSavedHan = false
                } else {
                    // Both parameters given. Areas are filtered against the han. If none survive,
                    // showClientSearch is set, and the client search screen for that han opens
                    // instead of a list.
                    val hanCd = hanParams[0]
                    han = null
                    if (!TextUtils.isEmpty(hanCd)) {
                        han = ZexyDatabaseHelper(hanContext, 13).findHan(hanCd)
                        if (han != null && TextUtil.isBlank(han.hanCd)) {
                            han = null
                        }
                    }
                    if (han != null) {
                        val areaCodes = areaCodeLoader.loadAreaCodes()
                        for (areaCd in areaParams) {
                            val areas = ZexyDatabaseHelper(areaContext, 0).listAreasWithTodofuken(areaCd)
                            val area: AreaDto? = if (ListUtils.isEmpty(areas)) null else areas[0]
                            if (area != null && areaCodes.contains(area.areaCd) && han.hanCd == area.hanCd) {
                                areaList.add(area)
                            }
                        }
                        showClientSearch = areaList.isEmpty()
                        useSavedHan = false
                    } else {
                        showClientSearch = false
                        useSavedHan = false
                    }
                }
            } else {
                // No han or area parameter. The saved region is used, and useSavedHan also decides
                // below that the stored areas are cleared rather than overwritten.
                showClientSearch = false
                useSavedHan = true
                han = null
            }
            val clientTkchList = DeepLinkParser.getClientTkchList(applicationContext, uri)
            if (useSavedHan) {
                val area = AreaDto()
                val pref = EncryptionHallPreference(this, 1)
                val savedHanCd = pref.currentHanCd
                // A missing saved code, or the resort code, falls back to the default han code.
                // The single area added here carries only that han code.
                if (savedHanCd != null && "RESORT" != savedHanCd) {
                    area.hanCd = pref.currentHanCd
                } else {
                    area.hanCd = HanDefaults.DEFAULT_HAN_CD
                }
                areaList.add(area)
                val resolver = applicationContext.contentResolver
                val hanCd = area.hanCd
                if (MiscUtils.isNullOrEmpty(hanCd)) {
                    han = null
                } else {
                    han = HanDto()
                    var cursor: Cursor? = null
                    try {
                        // If several rows match, the last one wins. If none match, han stays the
                        // HanDto built above, and the hanCd check below decides where the flow
                        // goes.
                        cursor = resolver.query(ZexyContentProvider.HAN_URI, ZexyDatabaseHelper.hanColumns, "han_cd=?", arrayOf(hanCd), null)
                        while (cursor!!.moveToNext()) {
                            han = ZexyDatabaseHelper.readHan(cursor)
                        }
                    } finally {
                        cursor?.close()
                    }
                }
            }
            // Only a han that has a code reaches the client screens. In every other case the
            // region chooser opens and receives the channel list.
            if (han != null && han.hanCd != null) {
                if (showClientSearch) {
                    val transition = ClientSearchTransition(this)
                    transition.hanDto = han
                    transition.showResort = false
                    transition.tkchList = clientTkchList
                    transition.build().start()
                    return
                }
                val transition = ClientListTransition(this, han)
                transition.areaList = areaList
                transition.tkchList = clientTkchList
                val inrlead = uri.getQueryParameter(getString(R.string.inrlead_url_parameter))
                if (inrlead != null) {
                    transition.inrlead = inrlead
                }
                val melrozaTagCdList = uri.getQueryParameters("melrozaTagCd")
                if (!AppUtils.isEmpty(melrozaTagCdList)) {
                    transition.melrozaTagCdList = ArrayList(melrozaTagCdList)
                }
                transition.build().start()
                // After the list starts, the chosen han becomes the saved current han. In
                // saved-han mode the stored areas are cleared, because areaList then holds only
                // the area built from the han code. Otherwise the explicit areas are stored.
                val pref = EncryptionHallPreference(applicationContext, 1)
                pref.setCurrentHanCd(han.hanCd)
                pref.save()
                val areaStore = AreaPreferenceStore(applicationContext)
                if (useSavedHan) {
                    areaStore.clear()
                    return
                }
                areaStore.saveHanAreas(areaList)
                return
            }
            val intent = Intent(this, SearchClientHanActivity::class.java)
            intent.putExtra("first_area_resort_check_flag", false)
            intent.putParcelableArrayListExtra(ClientTkchDto::class.java.canonicalName, clientTkchList)
            startActivity(intent)
            return
        }
        if ("searchRalneZo" == uri.host) {
            val context = applicationContext
            val hanRepository = LocalDataSource(context, 7)
            val areaRepository = AreaRepository(context, 0)
            val areaCodeLoader = AreaCodeLoader(context)
            // The date format is strict, uses UTC, and is not lenient, so out-of-range values such
            // as month 13 fail instead of rolling over into the next year.
            val dateFormatYyyyMmDd: DateFormat = SimpleDateFormat("yyyyMMdd", Locale.JAPAN)
            dateFormatYyyyMmDd.timeZone = TimeZone.getTimeZone("UTC")
            dateFormatYyyyMmDd.isLenient = false
            val urlParams = SearchRalneZoUrlParams()
            val hanCdList = uri.getQueryParameters("hanCd")
            val areaCdParam = uri.getQueryParameter("areaCd")
            // areaCd is one comma-separated parameter, while hanCd may repeat. A missing areaCd
            // gives a null list, which ListUtils.isEmpty treats like an empty one.
            val areaCdList: List<String>? = if (areaCdParam == null) null else Arrays.asList(*Pattern.compile(",").split(areaCdParam))
            // searchType maps the inputs as follows: neither list gives 4, han only gives 1, area
            // only gives 2, and both give 3. Only case 4 and an unknown han in case 1 fall back
            // directly to the default han code.
            val searchType = if (ListUtils.isEmpty(hanCdList) && ListUtils.isEmpty(areaCdList)) {
                4
            } else if (ListUtils.isEmpty(areaCdList)) {
                1
            } else if (ListUtils.isEmpty(hanCdList)) {
                2
            } else {
                3
            }
            val condition = when (searchType) {
                1 -> {
                    // Only the first han code is looked up. If it is unknown, a HanDto carrying
                    // the default han code is used.
                    var han = hanRepository.findHan(hanCdList[0])
                    if (han == null) {
                        han = HanDto()
                        han.hanCd = HanDefaults.DEFAULT_HAN_CD
                    }
                    SearchCondition(null, han, 4, false)
                }
                2 -> FairSearchResolver.resolveByAreas(hanRepository, areaRepository, areaCodeLoader, areaCdList)
                3 -> {
                    val han = hanRepository.findHan(hanCdList[0])
                    if (han != null) {
                        // Areas are filtered down to the found han. An empty result becomes null,
                        // so the condition carries no areas. When the han is unknown, the branch
                        // resolves from the areas alone, the same way as case 2.
                        val filteredAreas = FairSearchResolver.filterByHan(FairSearchResolver.findAreas(areaRepository, areaCodeLoader, areaCdList), han)
                        val areas = if (ListUtils.isEmpty(filteredAreas)) null else filteredAreas
                        SearchCondition(areas, han, 4, false)
                    } else {
                        FairSearchResolver.resolveByAreas(hanRepository, areaRepository, areaCodeLoader, areaCdList)
                    }
                }
                else -> {
                    val han = HanDto()
                    han.hanCd = HanDefaults.DEFAULT_HAN_CD
                    SearchCondition(null, han, 4, false)
                }
            }
            urlParams.setHanDto(condition.han)
            urlParams.setAreaDtos(condition.areas)
            urlParams.setInrlead(uri.getQueryParameter("inrlead"))
            // Boolean.parseBoolean gives true only for "true" in any letter case, so a missing or
            // malformed value gives false.
            urlParams.setModalClose(java.lang.Boolean.parseBoolean(uri.getQueryParameter("isModalClose")))
            val targetDate = uri.getQueryParameter("targetDate")
            if (targetDate != null) {
                // Duplicates are removed through a HashSet and the rest are sorted as strings. For
                // fixed-width yyyyMMdd values, string order is the same as calendar order.
                val targetDates = Arrays.asList(*Pattern.compile(",").split(targetDate))
                val sortedDates = ArrayList<String>()
                if (targetDates.size != 0) {
                    sortedDates.addAll(HashSet(targetDates))
                }
                Collections.sort(sortedDates)
                val calendarList = ArrayList<CalendarDto>()
                for (date in sortedDates) {
                    val calendar = CalendarDto()
                    try {
                        val parsedDate = dateFormatYyyyMmDd.parse(date)
                        // DateFormat.parse reads the leading part of the text and ignores what
                        // follows. Formatting the result again and comparing it to the input
                        // rejects values with trailing characters or a different width, without
                        // raising an error.
                        if (dateFormatYyyyMmDd.format(parsedDate) == date) {
                            calendar.calendarDate = parsedDate
                            calendar.dateNm = CommonUtil.formatMonthDayUtc(parsedDate)
                            calendarList.add(calendar)
                        }
                    } catch (e: ParseException) {
                        // dates that cannot be parsed are skipped
                    }
                }
                // This list is set even when every date was rejected, so the transition can
                // receive an empty date list. Without a targetDate parameter, no date list is set
                // at all.
                urlParams.setCalendarDtos(calendarList)
            }
            val transition = FairListTransition(this)
            if (urlParams.getAreaDtos() != null) {
                transition.setAreaList(urlParams.getAreaDtos())
            }
            if (urlParams.getCalendarDtos() != null) {
                transition.setDateList(urlParams.getCalendarDtos())
            }
            if (urlParams.getHanDto() != null) {
                transition.hanDto = urlParams.getHanDto()
            }
            if (urlParams.getInrlead() != null) {
                transition.inrleadParam = urlParams.getInrlead()
            }
            val task = transition.build()
            // The task callback receives the whole urlParams, including the modal-close flag that
            // the transition itself does not carry.
            task.callback = TaskAction(15, urlParams)
            task.start()
            return
        }
        if ("searchResortClient" == uri.host) {
            val areaList = DeepLinkParser.getResortSpotList(applicationContext, uri)
            val tkchList = DeepLinkParser.getResortTkchList(applicationContext, uri)
            // An empty spot list gets one blank ResortSpotDto, so both the transition and the
            // saved resort spots always receive at least one entry.
            if (areaList.isEmpty()) {
                areaList.add(ResortSpotDto())
            }
            val han = HanDto()
            han.hanCd = "RESORT"
            val transition = ClientListTransition(this, han)
            transition.resortSpotList = areaList
            transition.tkchList = tkchList
            val inrlead = uri.getQueryParameter(getString(R.string.inrlead_url_parameter))
            if (inrlead != null) {
                transition.inrlead = inrlead
            }
            transition.build().start()
            // The resort han code becomes the saved current han, and the spots are saved for later
            // fair searches that read AreaPreferenceStore.
            val pref = EncryptionHallPreference(applicationContext, 1)
            pref.setCurrentHanCd(han.hanCd)
            pref.save()
            AreaPreferenceStore(applicationContext).saveResortSpots(areaList)
            return
        }
        if ("weddingClient" == uri.host) {
            val clientCd = uri.getQueryParameter("clientCd")
            val inrlead = uri.getQueryParameter("inrlead")
            // Nothing happens without a clientCd. inrlead is optional.
            if (clientCd != null) {
                val transition = ClientTopTransition(this, Gyoshu.WEDDING, clientCd)
                if (inrlead != null) {
                    transition.inrleadParam = inrlead
                }
                transition.createTask().start()
                val recommendClientList = uri.getQueryParameters("recommendClient")
                // The callback object receives the result of the page's bookmark() function
                // together with the client code.
                if (recommendClientList != null && recommendClientList.contains("true")) {
                    webView.evaluateJavascript("bookmark()", RecommendClientCallback(this, clientCd))
                }
                // The encoded feeling words are joined with ":" and passed inside single quotes.
                // The client code goes through jsString, so it arrives as an escaped literal. This
                // branch returns only when at least one word is present.
                val feelingWordList = ArticleJavascriptInterface.createEncodeList(uri.getQueryParameters("feelingWord"))
                if (feelingWordList != null && !feelingWordList.isEmpty()) {
                    webView.loadUrl(
                        "javascript: article.scTrackFeelingShimidashiProductLink(bookmark(), " + jsString(clientCd) + ",'" +
                            TextUtils.join(":", feelingWordList) + "');"
                    )
                    return
                }
            }
        } else if ("clientFairDetail" == uri.host) {
            val clientCd = uri.getQueryParameter("clientCd")
            val productCd = uri.getQueryParameter("productCd")
            val gyoshuCd = uri.getQueryParameter("gyoshuCd")
            val inrlead = uri.getQueryParameter("inrlead")
            // All three codes are required. If any is missing, the branch falls out of the chain
            // and does nothing.
            if (clientCd != null && productCd != null && gyoshuCd != null) {
                val transition = FairDetailTransition(this, clientCd, gyoshuCd, productCd)
                transition.inrleadParam = inrlead
                transition.build().start()
                return
            }
        } else if ("resortClient" == uri.host) {
            val clientCd = uri.getQueryParameter("clientCd")
            if (clientCd != null) {
                ClientTopTransition(this, Gyoshu.RESORT, clientCd).createTask().start()
                return
            }
        } else if ("searchEngageRing" == uri.host) {
            // These five hosts open the product search with a fixed gyoshu and channel code, and
            // any tkch parameters are passed through openUrl.
            openUrl(uri, Gyoshu.RING, "01")
            return
        } else if ("searchMarriageRing" == uri.host) {
            openUrl(uri, Gyoshu.RING, "02")
            return
        } else if ("searchDress" == uri.host) {
            openUrl(uri, Gyoshu.DRESS, "04")
            return
        } else if ("searchColorDress" == uri.host) {
            openUrl(uri, Gyoshu.DRESS, "05")
            return
        } else if ("searchKimono" == uri.host) {
            openUrl(uri, Gyoshu.DRESS, "06")
            return
        } else if ("searchClientUserHan" == uri.host) {
            // The target depends on the saved region: the resort han opens the resort search, any
            // other han opens the client search, and no saved han opens the region chooser with
            // the link parameters attached.
            val han = AppUtils.getHan(this)
            val dynamicProductLinkDto = DynamicProductLinkDto()
            dynamicProductLinkDto.st = uri.getQueryParameters("st")
            dynamicProductLinkDto.`in` = uri.getQueryParameter("in")
            dynamicProductLinkDto.ht = uri.getQueryParameters("ht")
            dynamicProductLinkDto.bg = uri.getQueryParameter("bg")
            dynamicProductLinkDto.tkch = uri.getQueryParameters("tkch")
            dynamicProductLinkDto.scpos = uri.getQueryParameter("scpos")

            if (han != null && han.hanCd != null) {
                if (han.hanCd == "RESORT") {
                    val transition = ResortClientSearchTransition(this, 2)
                    transition.dynamicProductLink = dynamicProductLinkDto
                    transition.build().start()
                } else {
                    val transition = ClientSearchTransition(this)
                    transition.hanDto = han
                    transition.dynamicProductLink = dynamicProductLinkDto
                    transition.build().start()
                }
            } else {
                val intent = Intent(this, SearchClientHanActivity::class.java)
                intent.putExtra(DynamicProductLinkDto::class.java.canonicalName, dynamicProductLinkDto)
                startActivity(intent)
            }
            // Tracking runs after the navigation in every case. A missing scpos is passed as the
            // script literal null; otherwise scpos is escaped by jsString.
            if (dynamicProductLinkDto.scpos == null) {
                webView.loadUrl("javascript: article.scTrackDynamicProductLink(bookmark(), null);")
                return
            }
            webView.loadUrl("javascript: article.scTrackDynamicProductLink(bookmark(), " + jsString(dynamicProductLinkDto.scpos) + ");")
            return
        } else if ("searchFair" == uri.host) {
            val tkchCd = uri.getQueryParameter("tkch")
            // With no channel code, the generic fair-link feed is sent. Only the four listed codes
            // send a channel-specific feed, and other codes send nothing.
            if (TextUtils.isEmpty(tkchCd)) {
                TrackingHelper.track(application, SearchFairLinkFeed())
            } else {
                when (tkchCd) {
                    "004" -> TrackingHelper.track(application, SearchFairTkch004Feed())
                    "007" -> TrackingHelper.track(application, SearchFairTkch007Feed())
                    "008" -> TrackingHelper.track(application, SearchFairTkch008Feed())
                    "010" -> TrackingHelper.track(application, SearchFairTkch010Feed())
                    else -> {
                    }
                }
            }
            val transitionTask = FairListTransition(this)
            val han: HanDto? = AppUtils.getHan(this)

            // Channel filtering needs both a channel code and a saved han with a code. Only the
            // first matching channel row is kept, because of the break.
            if (!TextUtils.isEmpty(tkchCd) && han != null && han.hanCd != null) {
                val fairTkchDtoList: MutableList<FairTkchDto> = ArrayList()
                val fairTkchDao = FairTkchDao(applicationContext)
                if (han.hanCd == "RESORT") {
                    // resort channel codes are the wedding codes shifted by 13
                    for (fairTkchDto in fairTkchDao.findFairTkchByCategory(AppUtils.getTkchCategory("02"))) {
                        // Example: tkch "004" in resort mode becomes 4 + 13 = 17, which is
                        // formatted as "017" and compared with the resort channel codes.
                        if (String.format("%03d", Integer.valueOf(tkchCd!!) + 13) == fairTkchDto.fairTkchCd) {
                            fairTkchDtoList.add(fairTkchDto)
                            break
                        }
                    }
                } else {
                    for (fairTkchDto in fairTkchDao.findFairTkchByCategory(AppUtils.getTkchCategory("01"))) {
                        if (tkchCd == fairTkchDto.fairTkchCd) {
                            fairTkchDtoList.add(fairTkchDto)
                            break
                        }
                    }
                }

                transitionTask.fairTkchList = ArrayList(fairTkchDtoList)
            }

            // Saved resort spots or saved region areas are applied only when the store returns at
            // least one entry. Otherwise the transition keeps its own defaults.
            if (han != null) {
                val hanCd = han.hanCd
                if (hanCd != null) {
                    transitionTask.hanDto = han
                    if (hanCd == "RESORT") {
                        val areaSpots = AreaPreferenceStore(applicationContext).getResortSpots()
                        if (areaSpots.size > 0) {
                            transitionTask.setResortSpotList(areaSpots)
                        }
                    } else {
                        val areas = AreaPreferenceStore(applicationContext).getHanAreas()
                        if (areas.size > 0) {
                            transitionTask.setAreaList(areas)
                        }
                    }
                }
            }

            // Dates come from FairDateStore, not from the link, so this search reuses whatever
            // dates were chosen before.
            val dates = FairDateStore.getDateList()
            if (dates.size > 0) {
                transitionTask.setDateList(dates)
            }

            transitionTask.build().start()
            return
        } else if ("feelingSearchClientUserArea" == uri.host) {
            val feelingWordList = uri.getQueryParameters("feelingWord")
            val feelingTranDto = FeelingTranDto()
            feelingTranDto.addFeelingWords(feelingWordList)
            val inrlead = uri.getQueryParameter("inrlead")
            // Without a saved region the feeling list gets no han and asks for the region first.
            val hallTranDto = AppUtils.getHan(this)
            ClipOrFeelingLaunch(this, feelingTranDto, hallTranDto, AreaPreferenceStore(applicationContext).getHanAreas()).also { it.inrLead = inrlead }.build().start()

            val encodeFeelingWordList = ArticleJavascriptInterface.createEncodeList(feelingWordList)
            val scpos = uri.getQueryParameter("scpos")
            // When scpos is absent, the null value is written into the string template and becomes
            // the bare script literal null. Otherwise it is an escaped quoted string.
            val scposArgument = if (scpos != null) jsString(scpos) else scpos
            webView.loadUrl(
                "javascript: article.scTrackFeelingProductLink(bookmark(), $scposArgument, '" +
                    TextUtils.join(":", encodeFeelingWordList) + "');"
            )
            return
        } else if (MiscUtils.equalsText(uri.host, "articleFeedback")) {
            val articleFeedbackKbn = uri.getQueryParameter("articleFeedbackKbn")
            // Only the four listed values reach the script. Any other value, or a missing one,
            // falls out of the chain without any effect.
            if (MiscUtils.equalsText(articleFeedbackKbn, "01") || MiscUtils.equalsText(articleFeedbackKbn, "02") ||
                MiscUtils.equalsText(articleFeedbackKbn, "03") || MiscUtils.equalsText(articleFeedbackKbn, "09")
            ) {
                webView.loadUrl("javascript: article.scTrackArticleFeedback(bookmark(), '$articleFeedbackKbn' );")
                return
            }
        } else if (MiscUtils.equalsText(getString(R.string.webview_url_site_catalyst_scheme), uri.scheme)) {
            if (MiscUtils.equalsText(uri.getQueryParameter("channel"), "fwSearchList")) {
                val events = uri.getQueryParameter("events")
                val hanCode = uri.getQueryParameter("han")
                val gyoshuCd = uri.getQueryParameter("gyoshuCd")
                val keyword = uri.getQueryParameter("keyword")
                TrackingHelper.track(application, FreewordSearchListFeed(events, hanCode, gyoshuCd, keyword))
                return
            }
        } else if ("guide" == uri.host) {
            val pathList = uri.pathSegments
            // The path must be exactly one segment equal to phase. Longer or different paths do
            // nothing.
            if (pathList.size == 1 && "phase" == pathList[0]) {
                val inrlead = uri.getQueryParameter("inrlead")
                val transition = TopTabTransition(this, 1)
                if (inrlead != null) {
                    transition.inrlead = inrlead
                }
                transition.build().start()
                return
            }
        } else if ("clientTop" == uri.host) {
            // openClientProduct reads clientCd and gyoshuCd without checking for null, unlike the
            // clientRalneZo branch below.
            openClientProduct(uri)
            return
        } else if ("clientRalneZo" == uri.host) {
            openClientRalneZo(uri)
        } else if ("searchFairTop" == uri.host) {
            val hanCd = uri.getQueryParameter(getString(R.string.hanCd_url_parameter))
            val inrlead = uri.getQueryParameter(getString(R.string.inrlead_url_parameter))

            // findHanDto prefers the saved han code over the code in the link, so the link's hanCd
            // matters only when nothing is saved.
            val hanDto = findHanDto(hanCd)
            val transition = FairSearchTopTransition(this, 3)
            if (hanDto != null) {
                transition.selectedHan = hanDto
            }

            if (inrlead != null) {
                transition.inrlead = inrlead
            }

            transition.build().start()
            return
        } else if ("searchClientTodofuken" == uri.host) {
            val hanCd = uri.getQueryParameter(getString(R.string.hanCd_url_parameter))
            val inrlead = uri.getQueryParameter(getString(R.string.inrlead_url_parameter))

            val hanDto = findHanDto(hanCd)
            val transition = ClientSearchTransition(this)
            if (hanDto != null) {
                transition.hanDto = hanDto
            }

            if (inrlead != null) {
                transition.inrlead = inrlead
            }
            transition.build().start()
            return
        } else if ("tagArticleList" == uri.host) {
            val paramTag = uri.getQueryParameter("tagCd")
            val paramTagNm = uri.getQueryParameter("tagNm")
            // The tag code and name are passed through as given, and either may be null.
            val tag = TagDto(paramTag, paramTagNm)
            ScreenTransition(this, tag).build().start()
            return
        } else if ("weddingSearchTop" == uri.host) {
            // inrlead is assigned even when it is absent, so the transition can receive null here.
            val transition = TopTabTransition(this, false)
            transition.inrlead = uri.getQueryParameter(getString(R.string.inrlead_url_parameter))
            transition.build().start()
        }
    }

    private fun openClientRalneZo(uri: Uri) {
        // Boolean.valueOf returns false for a missing parameter. The flag travels through the task
        // callback, not through the transition.
        val isModalClose = java.lang.Boolean.valueOf(uri.getQueryParameter(getString(R.string.isModalClose_url_parameter)))
        val clientCd = uri.getQueryParameter(getString(R.string.clientCd_url_parameter))
        val gyoshuCd = uri.getQueryParameter(getString(R.string.gyoshuCd_url_parameter))
        val inrlead = uri.getQueryParameter(getString(R.string.inrlead_url_parameter))

        // Both codes are required. Without them the link is ignored.
        if (clientCd != null && gyoshuCd != null) {
            val transition = ClientFairListTransition(this, gyoshuCd, clientCd)

            if (inrlead != null) transition.inrleadParam = inrlead

            val task = transition.build()
            task.callback = ModalCloseCallback(isModalClose, 1)
            task.start()
        }
    }

    private fun openClientProduct(uri: Uri) {
        val isModalClose = java.lang.Boolean.valueOf(uri.getQueryParameter(getString(R.string.isModalClose_url_parameter)))
        val clientCd = uri.getQueryParameter(getString(R.string.clientCd_url_parameter))
        val gyoshuCd = uri.getQueryParameter(getString(R.string.gyoshuCd_url_parameter))
        val inrlead = uri.getQueryParameter(getString(R.string.inrlead_url_parameter))

        // The gyoshu code is converted without a null check. What happens for a missing or unknown
        // code depends on Gyoshu.fromCode and ClientTopTransition.
        val gyoshu = Gyoshu.fromCode(gyoshuCd)

        val transition = ClientTopTransition(this, gyoshu, clientCd)

        if (inrlead != null) transition.inrleadParam = inrlead

        val task = transition.createTask()
        task.callback = ModalCloseCallback(isModalClose, 0)
        task.start()
    }


    fun findHanDto(dstr: String?): HanDto? {
        // If the saved code is non-empty it is looked up and the argument is ignored. Example:
        // saved "X" with argument "Y" looks up X. Only an empty saved code lets the argument
        // through.
        val savedHan = EncryptionHallPreference(applicationContext, 1).userOrHanCode
        return ZexyDatabaseHelper(applicationContext, 13).findHan(if (!TextUtils.isEmpty(savedHan)) savedHan else dstr)
    }

    /** Builds a quoted JavaScript string literal, writing every non-alphanumeric character as a unicode escape. */
    private fun jsString(value: String?): String {
        if (value == null) return "null"
        val sb = StringBuilder("'")
        for (c in value) {
            if (c.code < 128 && c.isLetterOrDigit()) sb.append(c) else sb.append(String.format("\\u%04x", c.code))
        }
        return sb.append("'").toString()
    }

    /**
     * Opens the product search of the given gyoshu with the channel code and the "tkch" parameters of the URI.
     */
    fun openUrl(openUrl: Uri, han: Gyoshu, tkchCode: String) {
        val factory = ProductSearchTransition(this, han, tkchCode)
        // All tkch values of the link are copied. The list is set on the factory only when it is
        // non-empty, so a link without tkch keeps the factory's default.
        val tkchParams = openUrl.getQueryParameters("tkch")
        val tkchCdList = ArrayList<String>()
        for (tkchCd in tkchParams) {
            tkchCdList.add(tkchCd)
        }
        if (!tkchCdList.isEmpty()) {
            factory.tkchCdList = tkchCdList
        }
        val task = factory.build()
        task.callback = TransitionCallback(5)
        task.start()
    }

    fun matchesCampaignPrefix(url: String, checkAreaSelect: Boolean): Boolean {
        // Entries that are not strings are skipped. When checkAreaSelect is true, a URL must both
        // start with a prefix and contain the area-select marker. trackPageView uses the strict
        // form, and shouldOpenInternally uses the prefix-only form.
        for (prefix in UrlAndHallHelpers.memberContentsUrls().filterIsInstance<String>()) {
            if (if (checkAreaSelect) url.startsWith(prefix) &&
                    url.contains(getString(R.string.webview_url_hanayome_area_select_wed_ring))
                else url.startsWith(prefix)
            ) {
                return true
            }
        }
        return false
    }

    override fun shouldInterceptUrl(url: String?): Boolean {
        // A null or empty flag array counts as normal mode. Only in news-list mode, and only when
        // the URL is exactly equal to one of the three ring list addresses, is the page opened in
        // a new WebView screen. Returning true then tells the caller that the load was handled.
        val newsListFlg = webViewDto?.newsListFlg
        val isNewsList = if (newsListFlg != null && newsListFlg.size != 0) newsListFlg[0] else false
        if (isNewsList && (TextUtils.equals(url,
                Uri.Builder().scheme("https").authority("zenrorex.net").path("s/ring/brandList/").build().toString()) ||
                TextUtils.equals(url,
                    Uri.Builder().scheme("https").authority("zenrorex.net").path("s/ring/shohinList/engage/").build().toString()) ||
                TextUtils.equals(url,
                    Uri.Builder().scheme("https").authority("zenrorex.net").path("s/ring/shohinList/marriage").build().toString()))
        ) {
            WebviewTransition(this, url).build().start()
            return true
        }
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Without a common header, no menu is inflated. The items are taken by position (share,
        // book clip, ring clip, favourite), so their order in the menu resource must match these
        // indices.
        commonHeader?.also {
            menuInflater.inflate(R.menu.menu_webview, menu)
            val menuItemShare: MenuItem = menu.getItem(0)
            val menuItemClipBook: MenuItem = menu.getItem(1)
            val menuItemClipRing: MenuItem = menu.getItem(2)
            val menuItemFavorite: MenuItem = menu.getItem(3)
            val buttonShare = menuItemShare.actionView
            val buttonClipBook = menuItemClipBook.actionView
            val buttonClipRing = menuItemClipRing.actionView
            val buttonFavourite = menuItemFavorite.actionView
            val imgClipBook = buttonClipBook!!.findViewById<ImageView>(R.id.imgClip)
            val imgClipRing = buttonClipRing!!.findViewById<ImageView>(R.id.item_image_view)
            imgClipRing.setImageDrawable(getDrawable(R.drawable.icon_header_clip))
            val loadedUrl: String? = webView.url
            // The header starts with no option menu. Each recognised page type then sets item
            // visibility, and a URL matching no branch keeps the visibility defined by the menu
            // resource.
            it.setHeaderHasOptionMenu(false)
            if (isCatalogUrl(loadedUrl) || isArticleUrl(loadedUrl)) {
                val isArticleUrl = isArticleUrl(loadedUrl)
                var clipped = false

                if (isArticleUrl) {
                    // For an article, the clip key is the last path segment of the loaded URL.
                    val seqno = when (loadedUrl) {
                        null -> ""
                        else -> Uri.parse(loadedUrl).lastPathSegment
                    }
                    clipped = AppUtils.isClipArticleSaved(this, seqno)
                } else if (isCatalogUrl(loadedUrl)) {
                    // For a catalog, the first key comes from path segment index 2 and the second
                    // from index 4, each through StaticHelpers.afterUnderscore. With fewer than
                    // five segments the second key is null. The catalog patterns guarantee at
                    // least four segments, so index 2 exists.
                    val seqno01 = when (loadedUrl) {
                        null -> ""
                        else -> StaticHelpers.afterUnderscore(Uri.parse(loadedUrl).pathSegments[2])
                    }
                    var pathSegments: List<String>? = null
                    val seqno02 = when {
                        loadedUrl != null && Uri.parse(loadedUrl).pathSegments.also { segments -> pathSegments = segments }.size >= 5 -> {
                            StaticHelpers.afterUnderscore(pathSegments!![4])
                        }
                        else -> null
                    }

                    clipped = AppUtils.isClipCatalogSaved(this, seqno01, seqno02)
                }

                menuItemShare.isVisible = true
                menuItemClipBook.isVisible = true
                menuItemClipRing.isVisible = false
                menuItemFavorite.isVisible = false
                it.setHeaderHasOptionMenu(true)

                // While trackingState.pending is false, share and clip are disabled and show the
                // plain icon. Once it is true, both are enabled and the icon and checked state
                // follow whether the page is already clipped.
                if (!trackingState!!.pending) {
                    menuItemShare.isEnabled = false
                    menuItemClipBook.isEnabled = false
                    imgClipBook.setImageResource(R.drawable.icon_header_clip)
                } else {
                    menuItemShare.isEnabled = true
                    menuItemClipBook.isEnabled = true
                    menuItemClipBook.isChecked = clipped
                    imgClipBook.setImageResource(if (clipped) R.drawable.icon_header_clip_mandy else R.drawable.icon_header_clip)
                }

                // A pending clip keeps the progress view on the item. After a successful clip, the
                // runnable is posted once if the page now counts as clipped, and clipDone is
                // cleared so later menu rebuilds do not post it again.
                if (clipPending) {
                    menuItemClipBook.setActionView(R.layout.webview_clip_icon)
                } else if (clipDone) {
                    if (clipped) {
                        mainHandler.post(ActivityRunnable(15, this))
                    }
                    clipDone = false
                }

            } else if (isRingCatalogUrl(loadedUrl) || isEstheCatalogUrl(loadedUrl)) {
                menuItemShare.isVisible = false
                menuItemClipBook.isVisible = false
                menuItemClipRing.isVisible = true
                menuItemFavorite.isVisible = false

                // Ring and esthe catalog pages show only the ring clip item. Its image is handed
                // to setClipBookMarkView, which onTapClipRingCatalog later animates.
                setClipBookMarkView(imgClipRing)
                it.setHeaderHasOptionMenu(true)
            } else if (isWeddingCancelPolicyUrl(loadedUrl) || StaticHelpers.isTklpUrl(loadedUrl) || StaticHelpers.isLimitedCampaignUrl(loadedUrl)) {
                menuItemShare.isVisible = false
                menuItemClipBook.isVisible = false
                menuItemClipRing.isVisible = false
                menuItemFavorite.isVisible = true

                it.setHeaderHasOptionMenu(true)
            } else if (loadedUrl != null && SiteDeepLinkRule(loadedUrl, 2)
                    .matchesPath(MiscUtils.pattern("^/s/contents/memberContents_app/[0-9a-z]+.html"))
            ) {
                menuItemShare.isVisible = false
                menuItemClipBook.isVisible = false
                menuItemClipRing.isVisible = false
                menuItemFavorite.isVisible = false

                it.setHeaderHasOptionMenu(false)
            }
            // The listeners are reattached on every rebuild, because each rebuild inflates new
            // action views. The favourite listener captures the URL that was loaded when the menu
            // was built.
            buttonShare!!.setOnClickListener(MenuItemClickListener(this, menuItemShare, 0))
            buttonClipBook.setOnClickListener(MenuItemClickListener(this, menuItemClipBook, 1))
            buttonClipRing.setOnClickListener(MenuItemClickListener(this, menuItemClipRing, 2))
            buttonFavourite!!.setOnClickListener(UrlClickListener(18, this, loadedUrl))
        }
        return super.onCreateOptionsMenu(menu)
    }


    /**
     * Registered under the name android in onCreate. Only the three annotated methods can be
     * called from page scripts; the others run only when called from app code.
     */
    @Suppress("unused")
    inner class ZexyJavascriptInterface {
        @JvmField
        val activity: WebviewActivity = this@WebviewActivity

        @JavascriptInterface
        fun addWebviewHistory(url: String) {
            // The call arrives on the WebView bridge thread. Posting moves the work to the main
            // thread, where it runs in the order the calls arrived.
            mainHandler.post(BookmarkRefreshTask(this, url))
        }

        @JavascriptInterface
        fun addWebviewBookmark(url: String) {
            mainHandler.post(ClipBookmarkTask(this, url))
        }

        @JavascriptInterface
        fun addArticleWebViewHistory(url: String, header: String) {
            mainHandler.post(ArticleHistoryTask(this, url, header))
        }

        fun addClientHistory(clip: HistoryItem): Boolean {
            // Returns true only when the save result is positive. The timestamp is taken when the
            // method runs, not when the page loaded.
            val factory = ZexyDatabaseHelper(this@WebviewActivity, 2)
            val dto = ClientHistoryDto()

            dto.apply {
                clientType = clip.clientType
                clientCd = clip.clientCd
                clientNm = clip.clientNm
                clientImageUrl = clip.clientImageUrl
                date = Timestamp(FairSearchResolver.currentTimeMillis())
            }
            return factory.saveClientHistory(dto) > 0
        }

        fun addProductHistory(clip: HistoryItem?): Boolean {
            // A null item, or one that lacks its required code, returns true without saving
            // anything.
            if (clip == null) {
                return true
            }
            val factory = ZexyDatabaseHelper(this@WebviewActivity, 18)
            val dto = ProductHistoryDto()
            dto.clientCd = clip.clientCd
            val builder = StringBuilder()

            // For type 2, the key is the product code plus a colon, with shop appended on a ring
            // shop page. Example: P1 on a shop page gives "P1:shop"; elsewhere it gives "P1:".
            if (clip.clientType == "2") {
                if (MiscUtils.isBlank(clip.productCd)) {
                    return true
                }
                builder.append(clip.productCd)
                builder.append(":")
                val url = this@WebviewActivity.webView.url
                if (isRingShopPage(this@WebviewActivity, url)) {
                    builder.append("shop")
                }
                dto.productCd = builder.toString()
            } else if (clip.clientType == "3") {
                if (MiscUtils.isBlank(clip.shopCd)) {
                    return true
                }
                builder.append(clip.shopCd)
                builder.append(":")
                if (MiscUtils.isNotBlank(clip.productCd)) {
                    builder.append(clip.productCd)
                }
                dto.productCd = builder.toString()
            }
            dto.apply {
                productType = clip.productType
                productNm = clip.productNm
                productImageUrl = clip.productImageUrl
                date = Timestamp(FairSearchResolver.currentTimeMillis())
            }
            // A page without a product (a hall page) has no product history to keep.
            return dto.productCd == null || factory.saveProductHistory(dto) > 0
        }

        /**
         * Both check methods only hand the codes to the database helper's trim routines.
         */
        fun checkClientHistory(clientCd: String?) {
            val factory = ZexyDatabaseHelper(this@WebviewActivity, 2)
            factory.trimClientHistory(clientCd)
        }

        fun checkProductHistory(clientCd: String?, productCd: String?) {
            val factory = ZexyDatabaseHelper(this@WebviewActivity, 18)
            factory.trimProductHistory(clientCd, productCd)
        }
    }


    fun onClipMenuItem(menuItem: MenuItem) {
        val v = loadingView
        if (v != null && v.visibility == View.VISIBLE) {
            // while loading, do nothing
            return
        }
        // The URL is read after the loading guard, so the action applies to the page currently
        // shown.
        val requestedUrl = webView.url
        when (menuItem.itemId) {
            R.id.menu_clip -> when {
                isCatalogUrl(requestedUrl) || isArticleUrl(requestedUrl) -> {
                    menuItem.isEnabled = false
                    // The icon flips to the opposite of the current checked state before the
                    // script answers. onSuccessClip or onErrorClip later rebuilds the menu, and
                    // the rebuild resets the icon from the saved clip state.
                    val menuItemIcon = if (!menuItem.isChecked) R.drawable.icon_header_clip_mandy else R.drawable.icon_header_clip
                    menuItem.setIcon(menuItemIcon)
                    clipPending = true
                    menuItem.setActionView(R.layout.webview_clip_icon)
                    if (isArticleUrl(requestedUrl)) {
                        // The article URL has its device id and article parameters removed before
                        // it is placed inside single quotes in the script call.
                        val arOptions = stripDeviceId(stripArticleParams(requestedUrl))
                        webView.loadUrl("javascript:article.clipArticle(bookmark(), '$arOptions');")
                    } else if (isCatalogUrl(requestedUrl)) {
                        webView.loadUrl("javascript:catalog.clipCatalog(bookmark());")
                    }
                }
            }
            R.id.menu_clip_ring -> when {
                // Ring and esthe catalogs run only the local clip animation; no script is called
                // here.
                isRingCatalogUrl(requestedUrl) || isEstheCatalogUrl(requestedUrl) -> onTapClipRingCatalog()
            }
            R.id.menu_share -> when {
                // The share scripts are called with the page's bookmark() data. Their result comes
                // back through onFinishShare.
                isArticleUrl(requestedUrl) -> {
                    val options = stripDeviceId(stripArticleParams(requestedUrl))
                    webView.loadUrl("javascript:article.shareArticle(bookmark(), '$options');")
                }
                isCatalogUrl(requestedUrl) -> {
                    webView.loadUrl("javascript:catalog.shareCatalog(bookmark());")
                }
            }
        }
    }

    private fun onTapClipRingCatalog() {
        val clipBookMarkAnimation = clipBookMarkView
        val main = ActivityHolder(this)
        val rootView = clipBookMarkAnimation.parent as ViewGroup
        // Without the overlay image in the parent layout, the tap does nothing.
        if (rootView.findViewById<View>(R.id.clip_animation_imageview) == null) {
            return
        }
        val duplicateClipImg = rootView.findViewById<View>(R.id.clip_animation_imageview)

        // The overlay is shown and the original icon is hidden for the length of the animation.
        // The root is made clickable so that it takes taps while the animation runs.
        duplicateClipImg.visibility = View.VISIBLE
        clipBookMarkAnimation.visibility = View.INVISIBLE
        rootView.isClickable = true
        duplicateClipImg.clearAnimation()
        val alphaDownAnimation = AnimationUtils.loadAnimation(rootView.context, R.anim.alpha_down)
        alphaDownAnimation.setAnimationListener(HideViewAnimationListener(2, duplicateClipImg))
        val clipZoomOutTwice = AnimationUtils.loadAnimation(rootView.context, R.anim.clip_zoom_out_twice)
        // The fade animation is passed to the zoom animation's listener, which is where the second
        // stage is linked to the first. The fade has its own hide listener for the overlay.
        clipZoomOutTwice.setAnimationListener(
            WebviewLoadAnimationListener(
                main,
                clipBookMarkAnimation,
                duplicateClipImg,
                alphaDownAnimation
            )
        )

        duplicateClipImg.startAnimation(clipZoomOutTwice)
    }

    override fun onTagLinkClick(view: View) {
        // The han cookie is set before any link handling, so a page opened from the tag carries
        // the current region.
        AppUtils.setHanCookie(applicationContext)
        if (view.tag is String &&
            com.google.protobuf.RequestHelpers.startsWithUrl(
                "https",
                "zenrorex.net",
                "/s/entry/hallCampaignEntry/",
                view.tag as String
            )
        ) {
            // A hall campaign entry tag loads campaignEntryUrl in this WebView instead of going
            // through the base handling.
            openUrl(campaignEntryUrl, null, false)
            return
        }
        super.onTagLinkClick(view)
    }


    override fun onErrorClip(resCode: Int) {
        // Clearing the flag and rebuilding the menu removes the progress view and resets the clip
        // icon from the saved state.
        clipPending = false
        AppUtils.showClipError(applicationContext, resCode)
        supportInvalidateOptionsMenu()
    }

    override fun onFinishShare(dto: ShareDto) {
        // Share data from the scripts opens the share dialog without a fragment tag.
        ShareDialogFragment.newInstance(dto).show(supportFragmentManager, null)
    }

    override fun onSuccessClip() {
        // The flags are updated before the finishing check, so the state stays consistent even
        // when the menu is not rebuilt.
        clipDone = true
        clipPending = false
        if (isFinishing) {
            return
        }
        supportInvalidateOptionsMenu()
    }

    fun showClipToast() {
        // The toast is shown only when a pending request exists. The success handling after it
        // runs in every case.
        val helper = pendingRequest
        if (helper != null) {
            Toast.makeText(helper.activity.applicationContext, R.string.toast_clipped, Toast.LENGTH_SHORT).show()
        }
        onSuccessClip()
    }

    override fun onRetry() {
        // A retry discards the carried tracking parameters, so the reloaded page is tracked
        // without them.
        trackingState!!.pendingTrack = null
    }

    override fun onInvalidateMenu() {
        // Menu rebuilds are skipped while the activity is finishing.
        if (isFinishing) {
            return
        }
        supportInvalidateOptionsMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extra = intent.extras

        // The slide animation is set up only on API 34 and higher, and only when the intent asks
        // for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && extra != null && extra.getBoolean("SLIDE_ANIMATION")) {
            SlideAnimation.setUp(this)
        }

        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(20, this))

        this.dependencyContainer = SettingStore(28, LocalDataSource(applicationContext, 5))
        // The intent must carry extras and a WebViewDto; both are asserted non-null below.
        val parcelable = extra!!.getParcelable<WebViewDto>(WebViewDto::class.java.canonicalName)
        webViewDto = parcelable
        // The client parcel is read only for cancel policy start URLs, which matches its single
        // use in trackPageView.
        if (parcelable != null && isWeddingCancelPolicyUrl(parcelable.url)) {
            clientDto = extra.getParcelable("client_dto")
        }
        this.jewelryBookingFlag = extra.getBoolean("isJewelryBookingFlag", false)
        this.sendCampaignSc = extra.getBoolean("sendCampaignPageSCByDeepLink", false)
        if (isArticleUrl(webViewDto!!.url)) {
            ZexyApplication.getInstance().articleOpened = true
        }
        vosParam = extra.getString("EXTRA_KEY_VOS")
        appUri = extra.getString("EXTRA_KEY_APP_URI")
        // This reads newsListFlg[0] directly, so the array must have at least one element.
        val isNewsList = webViewDto!!.newsListFlg[0]
        val contentUrl = webViewDto!!.url
        val parser = SiteDeepLinkRule(contentUrl, 2)

        // URL rewrites apply only to a non-empty start URL, and they happen in this order: article
        // han code, ring tracking parameter, revision.
        if (!TextUtils.isEmpty(webViewDto!!.url)) {
            if (com.google.protobuf.RequestHelpers.startsWithUrl(
                    "https",
                    "zenrorex.net",
                    "s/article/",
                    webViewDto!!.url
                )
            ) {
                val articleBuild = StaticHelpers.withHanCd(applicationContext, webViewDto!!.url)
                webViewDto!!.url = articleBuild
            }
            // For ring marriage-list URLs, the tracking parameter is added only when the URL does
            // not already have it, so reopening the same URL does not duplicate it.
            if (parser.matchesPath(MiscUtils.pattern("^/s/ring/((shohinList/marriage/((g_[0-9A-Za-z_]+/)|(g_[0-9A-Za-z_]+/(p_[0-9A-Za-z_]+/?)?))?)|([0-9A-Za-z_]+/a_[0-9A-Za-z_]+/shohinList/marriage/(p_[0-9A-Za-z_]+/?)?))$")) &&
                Uri.parse(webViewDto!!.url).getQueryParameter("xy7581") == null
            ) {
                webViewDto!!.url = CommonUtil.appendQueryParameter(
                    webViewDto!!.url,
                    "xy7581",
                    (dependencyContainer!!.get(RingTrackingKey.KEY) as RingTrackingValue).value
                )
            }
            // Member-contents URLs get the current time in milliseconds as a revision parameter,
            // so each opening requests a different URL. The contains check skips any URL that has
            // the text revision anywhere in it.
            if (StaticHelpers.isMemberContentsUrl(webViewDto!!.url) && !webViewDto!!.url.contains("revision")) {
                val revision = Date().time.toString()
                webViewDto!!.url = CommonUtil.appendQueryParameter(webViewDto!!.url, "revision", revision)
            }
        }

        MiscUtils.isBlank(webViewDto!!.url)
        // The handler must exist before the script interfaces below, because they receive it.
        mainHandler = Handler()
        if (isNewsList) {
            layoutHolder.setCurrentMenuId(0)
        }

        if (extra.getInt("BASE_SELECTED_TAB") == 2) {
            layoutHolder.setCurrentMenuId(2)
        }

        // Tracking starts with share and clip disabled. pendingTrack is seeded from
        // TrackingHelper.getGetParam.
        this.trackingState = ArticleTrackState().apply {
            pending = false
            pendingTrack = TrackingHelper.getGetParam(application)
        }

        // These object names must match the names used in the scripts this class loads, such as
        // android.addWebviewHistory, article.clipArticle and catalog.scTrack.
        webView.addJavascriptInterface(ZexyJavascriptInterface(), "android")

        webView.addJavascriptInterface(
            CatalogJavascriptInterface(
                application, mainHandler, this,
                trackingState!!
            ), "catalog"
        )
        webView.addJavascriptInterface(
            ArticleJavascriptInterface(
                application, mainHandler, this,
                trackingState!!
            ), "article"
        )
        webView.addJavascriptInterface(
            SiteCatalystJavascriptInterface(application),
            "appSC"
        )
        webView.addJavascriptInterface(
            SCWebViewCommonJavascriptInterface(application),
            "zexyandroidAdobeAnalytics"
        )
        webSettings.domStorageEnabled = true
        // Article start URLs go through a second han-code rewrite after the one above.
        if (isArticleUrl(webViewDto!!.url)) {
            val first = webViewDto!!.url
            webViewDto!!.url = StaticHelpers.articleWithHanCd(applicationContext, first)
        }
        AppUtils.setHanCookie(applicationContext)
        // Cache mode 2 is WebSettings.LOAD_NO_CACHE, so cancel policy pages are always fetched
        // from the network. The footer is also hidden.
        if (isWeddingCancelPolicyUrl(webViewDto!!.url)) {
            webView.settings.cacheMode = 2
            layoutHolder.setVisibilityFooter(View.GONE)
        }
        viewModel = ViewModelProvider(
            viewModelStore,
            StateViewModel.FACTORY,
            defaultViewModelCreationExtras
        )[StateViewModel::class]

        // The load uses the rewritten URL and goes through the base class's openUrl, not the Uri
        // overload in this class.
        openUrl(webViewDto!!.url, null, false)
    }


    /**
     * Sends at most one page-view path per call, chosen by the URL. The campaign feed, the
     * news-list completion event and the ring topic feed are sent in addition. Every other check
     * returns after its own feed. pendingTrack is merged into a feed and then cleared where noted,
     * so carried parameters go to one page only.
     */
    fun trackPageView(
        pageUrl: String,
        trackingUrl: String?
    ) {
        val projection = ZexyDatabaseHelper.hanColumns

        // Tracking requires isLoading. It also requires the activity to be resumed, unless the URL
        // is the news-list campaign save page. Example: a paused activity on any other page sends
        // nothing.
        if (!((resumed || pageUrl.startsWith(getString(R.string.webview_url_newslist_campaign_save))) && isLoading)) {
            return
        }
        val urlParser = SiteDeepLinkRule(pageUrl, 2)
        val hallCampaignUrl = com.google.protobuf.RequestHelpers.buildUrl(
            "https",
            "zenrorex.net",
            "/s/entry/hallCampaignEntry/"
        )

        // Campaign pages, including any page after a whitelist match, send the campaign feed and
        // then continue to the checks below. This check is not exclusive.
        if (whiteListPassed || matchesCampaignPrefix(pageUrl, true) || pageUrl.startsWith(
                getString(
                    R.string.webview_url_campaign_input_confirm_complete
                )
            ) || pageUrl.startsWith(
                getString(R.string.webview_url_campaign_new_domain)
            ) || pageUrl.startsWith(getString(R.string.webview_url_campaign_new_subdomain)) || pageUrl.startsWith(
                hallCampaignUrl
            )
        ) {

            var vo = CampaignPageFeed(webView.title)
            if (sendCampaignSc) {
                vo = TrackingHelper.overwrite(trackingState!!.pendingTrack, vo) as CampaignPageFeed
                sendCampaignSc = false
            }
            // A non-blank vos query value on the page is attached to the campaign feed as the
            // tapped banner.
            val tappedBannerVos = Uri.parse(pageUrl).getQueryParameter("vos")
            if (MiscUtils.isNotBlank(tappedBannerVos)) {
                vo.setTappedBannerVos(tappedBannerVos)
            }
            TrackingHelper.track(application, vo)
        }

        val isArticle = isArticleUrl(pageUrl)
        // In news-list mode, the campaign save page sends the completion event. Every page other
        // than an article stops here.
        if (webViewDto!!.newsListFlg[0]) {
            if (pageUrl.startsWith(getString(R.string.webview_url_newslist_campaign_save))) {
                TrackingHelper.track(application, CampaignCompleteEvent())
            }
            if (!isArticle) {
                return
            }
        }

        if (isArticle) {
            val inrlead = Uri.parse(pageUrl).getQueryParameter("inrlead")
            // Articles are tracked through the page's bookmark() result, and ArticleTrackCallback
            // receives the shared tracking state together with inrlead.
            webView.evaluateJavascript("bookmark()", ArticleTrackCallback(trackingState!!, application, inrlead))
            return
        }
        if (isCatalogUrl(pageUrl)) {
            webView.loadUrl("javascript: catalog.scTrack(bookmark());")
            return
        }
        if (isTklpCampaignUrl(pageUrl)) {
            val hanCode = EncryptionHallPreference(applicationContext, 1).currentHanCd
            val contentResolver = applicationContext.contentResolver
            var cursor: Cursor? = null
            var han: HanDto? = null
            if (!MiscUtils.isNullOrEmpty(hanCode)) {
                han = HanDto()
                try {
                    cursor = contentResolver.query(ZexyContentProvider.hanUri, projection, "han_cd=?", arrayOf(hanCode), null)
                    while (cursor!!.moveToNext()) {
                        han = ZexyDatabaseHelper.readHan(cursor)
                    }
                } finally {
                    cursor?.close()
                }
            }
            val popularVenueRankingFeed = PopularVenueRankingFeed(han, pageUrl)
            // The carried parameters are merged into the feed and then cleared before sending, so
            // later pages do not reuse them.
            TrackingHelper.overwrite(trackingState!!.pendingTrack, popularVenueRankingFeed)
            trackingState!!.pendingTrack = null
            TrackingHelper.track(application, popularVenueRankingFeed)
            return
        }
        // The query string is removed before comparing, so the guide page matches with any query
        // parameters.
        if (Uri.Builder().scheme("https").authority("zenrorex.net").path("/s/contents/uxd/hglp/ap/").build().toString() ==
            Uri.parse(pageUrl).buildUpon().clearQuery().build().toString()
        ) {
            val contentResolverWed = applicationContext.contentResolver
            val hanCodeWed = EncryptionHallPreference(applicationContext, 1).getCurrentHanCd()
            var cursor: Cursor? = null
            var han: HanDto? = null
            if (!MiscUtils.isNullOrEmpty(hanCodeWed)) {
                han = HanDto()
                try {
                    cursor = contentResolverWed.query(
                        ZexyContentProvider.hanUri,
                        projection,
                        "han_cd=?",
                        arrayOf(hanCodeWed),
                        null
                    )
                    while (cursor!!.moveToNext()) {
                        han = ZexyDatabaseHelper.readHan(cursor)
                    }
                } finally {
                    cursor?.close()
                }
            }
            val guideFeed = PageViewFeed(0)
            guideFeed.apply {
                id = 30565
                pageName = "結婚式準備はじめてガイド"
                channel = "結婚式準備はじめてガイド"
                prop1 = "zexy:android:結婚式準備はじめてガイド"
                prop3 = "wedding"
                if (han != null) {
                    // The region slug is set only when a saved han code existed. If no row
                    // matched, han stays the HanDto built above.
                    prop4 = AppUtils.toRegionSlug(han!!.hanCd)
                }
            }

            TrackingHelper.overwrite(trackingState!!.pendingTrack, guideFeed)
            trackingState!!.pendingTrack = null
            TrackingHelper.track(application, guideFeed)
            return
        }
        if (isOnlineFairUrl(pageUrl)) {
            val onlinePageInfo = OnlineFairPageInfo()
            val inrlead = Uri.parse(pageUrl).getQueryParameter("inrlead")
            // The merge must happen before the feed reads eVar7, events, campaign and eVar47 from
            // the page info.
            TrackingHelper.overwrite(trackingState!!.pendingTrack, onlinePageInfo)
            val onlineConsultationFeed = OnlineConsultationFeed(
                pageUrl,
                onlinePageInfo.eVar7,
                onlinePageInfo.events,
                onlinePageInfo.campaign,
                onlinePageInfo.eVar47,
                inrlead
            )
            TrackingHelper.track(application, onlineConsultationFeed)
            trackingState!!.pendingTrack = null
            return
        }
        if (isNnhwAppUrl(pageUrl)) {
            val hanCode = EncryptionHallPreference(applicationContext, 1).currentHanCd
            val contentResolver = applicationContext.contentResolver
            var han: HanDto? = null
            if (!MiscUtils.isNullOrEmpty(hanCode)) {
                han = HanDto()
                var cursor: Cursor? = null
                try {
                    cursor = contentResolver.query(ZexyContentProvider.hanUri, projection, "han_cd=?", arrayOf(hanCode), null)
                    while (cursor!!.moveToNext()) {
                        han = ZexyDatabaseHelper.readHan(cursor)
                    }
                } finally {
                    cursor?.close()
                }
            }
            val inrlead = Uri.parse(pageUrl).getQueryParameter("inrlead")
            val nnhwCampaignFeed = NnhwCampaignFeed(han, inrlead)
            TrackingHelper.track(application, nnhwCampaignFeed)
            return
        }
        if (isWeddingCancelPolicyUrl(pageUrl)) {
            TrackingHelper.track(application, CancelPolicyFeed(clientDto))
            return
        }
        if (urlParser.matchesPath(MiscUtils.pattern("^/s/contents/memberContents_app/[0-9a-z]+.html"))) {
            val hanCode = EncryptionHallPreference(applicationContext, 1).currentHanCd
            val contentResolver = applicationContext.contentResolver
            var han: HanDto? = null
            if (!MiscUtils.isNullOrEmpty(hanCode)) {
                han = HanDto()

                var cursor: Cursor? = null
                try {
                    cursor = contentResolver.query(ZexyContentProvider.hanUri, projection, "han_cd=?", arrayOf(hanCode), null)
                    while (cursor!!.moveToNext()) {
                        han = ZexyDatabaseHelper.readHan(cursor)
                    }
                } finally {
                    cursor?.close()
                }
            }
            val limitedCampaignFeed = MemberLimitedArticleFeed(webView.title, han)
            TrackingHelper.track(application, limitedCampaignFeed)
            return
        }
        if (StaticHelpers.isRingTopicUrl(pageUrl)) {
            val inrlead = Uri.parse(pageUrl).getQueryParameter("inrlead")
            // The ring topic feed does not return. Page-type classification still runs afterwards
            // and returns for pages that are neither ring nor esthe.
            TrackingHelper.track(application, RingTopicFeed(inrlead))
        }

        // These one-element arrays are output slots that DescriptorKind fills. Any slot it leaves
        // null becomes an empty string below.
        val eisSearchInfoInfoTclsParam = arrayOf<String?>(null)
        val eisSearchInfoInfoAreaCdParam = arrayOf<String?>(null)
        val eisSearchInfoInfoAreaParam = arrayOf<String?>(null)
        // A non-blank trackingUrl replaces pageUrl only for classification. onExternalUrl uses
        // this to classify by the WebView's current URL.
        val siteUrl = if (MiscUtils.isBlank(trackingUrl)) pageUrl else trackingUrl
        val site = DescriptorKind.getRingOrEsthePageType(applicationContext, siteUrl, eisSearchInfoInfoTclsParam, eisSearchInfoInfoAreaCdParam, eisSearchInfoInfoAreaParam)

        val eisSearchInfoInfoTclsData = eisSearchInfoInfoTclsParam[0] ?: ""
        val eisSearchInfoInfoAreaCdData = eisSearchInfoInfoAreaCdParam[0] ?: ""
        val eisSearchInfoInfoAreaData = eisSearchInfoInfoAreaParam[0] ?: ""

        // Site 1 maps to "05", which selects the ring branch at the end, and site 2 maps to "08",
        // which selects the esthe branch. Any other site returns without tracking.
        val gyoshuCd = when (site) {
            1 -> "05"
            2 -> "08"
            else -> return
        }

        val matcher = Pattern.compile(getString(R.string.fed_check)).matcher(pageUrl)
        var hallClientAllClickKey: String? = null
        if (matcher.find()) {
            // Group 2 of the configured pattern becomes the click key. When the pattern does not
            // match, the key stays null.
            hallClientAllClickKey = matcher.group(2)
        }

        // Carried parameters are handed to TrackingHelper for the next feed and then cleared, so
        // only one page view receives them.
        if (trackingState!!.pendingTrack != null) {
            TrackingHelper.setGetParam(application, trackingState!!.pendingTrack)
            trackingState!!.pendingTrack = null
        }
        val inrlead = Uri.parse(pageUrl).getQueryParameter("inrlead")
        val rawPathParser = SiteDeepLinkRule(pageUrl, 0)

        if (gyoshuCd != "05") {
            if (gyoshuCd == "08") {
                when {
                    // The first matching pattern wins, so the order of these branches decides
                    // which feed is sent when paths overlap.
                    urlParser.matchesPath(MiscUtils.pattern("^/s/esthe/$")) -> TrackingHelper.track(application, EstheTopFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, inrlead))
                    urlParser.matchesPath(MiscUtils.pattern("^/s/esthe/(hokkaido|tohoku|chubu|kitakanto|shutoken|tokai|kansai|chugoku|shikoku|kyushu)/$")) -> TrackingHelper.track(application, EstheAreaTopFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, inrlead))
                    urlParser.matchesPath(MiscUtils.pattern("^/s/esthe/((shopList/((g_[0-9A-Za-z_]+/)|(g_[0-9A-Za-z_]+/(p_[0-9A-Za-z_]+/?)?))?)|([0-9A-Za-z_]+/a_[0-9A-Za-z_]+/(p_[0-9A-Za-z_]+/?)?))?$")) -> TrackingHelper.track(application, EstheShopListFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, inrlead))
                    urlParser.matchesPath(MiscUtils.pattern("^/s/esthe/c_[0-9A-Za-z_]+/sh_[0-9A-Za-z_]+/$")) -> TrackingHelper.track(application, EstheShopTopFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
                    urlParser.matchesPath(MiscUtils.pattern("^/s/esthe/c_[0-9A-Za-z_]+/sh_[0-9A-Za-z_]+/plan/$")) -> TrackingHelper.track(application, EstheShopPlanListFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
                    urlParser.matchesPath(MiscUtils.pattern("^/s/esthe/c_[0-9A-Za-z_]+/sh_[0-9A-Za-z_]+/plan/s_[0-9A-Za-z_]+/$")) -> TrackingHelper.track(application, EsthePlanDetailFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
                    // Reservations with and without a plan are told apart by the query. The first
                    // pattern requires that no planCd follows, and the second requires planCd
                    // directly after productCd.
                    urlParser.matchesPath(MiscUtils.pattern("^/s/entry/kengakuYoyaku/$")) &&
                        urlParser.matchesQuery("^gyoshuCd=[0-9A-Za-z_]+&clientCd=([0-9A-Za-z_]+)&productCd=[0-9A-Za-z_]+((\\?|&|#)(?!.*planCd).+)?$") -> TrackingHelper.track(application, EstheReserveFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
                    urlParser.matchesPath(MiscUtils.pattern("^/s/entry/kengakuYoyaku/$")) &&
                        urlParser.matchesQuery("^gyoshuCd=[0-9A-Za-z_]+&clientCd=([0-9A-Za-z_]+)&productCd=[0-9A-Za-z_]+&planCd=[0-9A-Za-z_]+((\\?|&|#)[0-9A-Za-z_=#&]+)?$") -> TrackingHelper.track(application, EsthePlanReserveFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
                    urlParser.matchesPath(MiscUtils.pattern("^/s/entry/shiryoSeikyu/$")) &&
                        urlParser.matchesQuery("^gyoshuCd=[0-9A-Za-z_]+&clientCd=([0-9A-Za-z_]+)((\\?|&|#)[0-9A-Za-z_=#&]+)?$") -> TrackingHelper.track(application, EstheDocumentRequestFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
                    urlParser.matchesPath(MiscUtils.pattern("^/s/entry/toiawase/$")) -> TrackingHelper.track(application, EstheInquiryFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
                    urlParser.matchesPath(MiscUtils.pattern("^/s/esthe/planList/((g_[0-9A-Za-z_]+/(p_[0-9A-Za-z_]+)?)|(p_[0-9A-Za-z_]+))?$")) -> TrackingHelper.track(application, EsthePlanListFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, inrlead))
                    urlParser.matchesPath(MiscUtils.pattern("^/s/esthe/c_[0-9A-Za-z_]+/$")) -> TrackingHelper.track(application, EstheClientTopFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
                    urlParser.matchesPath(MiscUtils.pattern("^/s/esthe/c_[0-9A-Za-z_]+/kuchikomi/(p_[0-9A-Za-z_]+)?$")) -> TrackingHelper.track(application, EstheReviewFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
                    urlParser.matchesPath(MiscUtils.pattern("^/s/esthe/c_[0-9A-Za-z_]+/sh_[0-9A-Za-z_]+/premiumTicket/$")) -> TrackingHelper.track(application, EsthePremiumTicketFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
                    urlParser.matchesPath(MiscUtils.pattern("^/s/esthe/c_[0-9A-Za-z_]+/sh_[0-9A-Za-z_]+/map/$")) -> TrackingHelper.track(application, EstheMapFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
                    urlParser.matchesPath(MiscUtils.pattern("^/s/esthe/c_[0-9A-Za-z_]+/sh_[0-9A-Za-z_]+/qa/$")) -> TrackingHelper.track(application, EstheQaFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
                    urlParser.matchesPath(MiscUtils.pattern("^/s/esthe/planSearch/(g_[0-9A-Za-z_]+)?$")) -> TrackingHelper.track(application, EsthePlanSearchFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, inrlead))
                    // The two CSP pages are matched with the mode-0 parser, unlike the other
                    // paths, which use the mode-2 parser.
                    rawPathParser.matchesPath(MiscUtils.pattern("^/CSP/present081001alluser/kutikomi_top\\.jsp$")) -> TrackingHelper.track(application, EstheReviewPostFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
                    rawPathParser.matchesPath(MiscUtils.pattern("^/CSP/home/top\\.jsp$")) -> TrackingHelper.track(application, EstheCspHomeFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
                    urlParser.matchesPath(MiscUtils.pattern("^/s/esthe/brandReport/(hokkaido|tohoku|chubu|kitakanto|shutoken|tokai|kansai|chugoku|shikoku|kyushu)/$")) -> TrackingHelper.track(application, EstheBrandReportAreaFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, inrlead))
                    urlParser.matchesPath(MiscUtils.pattern("^/s/esthe/c_[0-9A-Za-z_]+/brandReport/s_[0-9A-Za-z_]+/$")) -> TrackingHelper.track(application, EstheBrandReportFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
                    else -> TrackingHelper.getGetParam(application)
                }
                return
            }
            TrackingHelper.getGetParam(application)
            return
        }

        when {
            urlParser.matchesPath(MiscUtils.pattern("^/s/ring/$")) -> {
                TrackingHelper.track(application, RingTopFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, appUri, vosParam, inrlead))
                // The ring top feed consumes appUri and vosParam, and clearing them keeps later
                // ring top views from repeating the values.
                this.appUri = ""
                this.vosParam = ""
            }
            // Area top paths also fit the broader brand-list pattern below. Because this branch
            // comes first, it handles them.
            urlParser.matchesPath(MiscUtils.pattern("^/s/ring/(hokkaido|tohoku|chubu|kitakanto|shutoken|tokai|kansai|chugoku|shikoku|kyushu)/$")) -> {
                TrackingHelper.track(application, RingAreaTopFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, appUri, vosParam, inrlead))
                this.appUri = ""
                this.vosParam = ""
            }
            urlParser.matchesPath(MiscUtils.pattern("^/s/ring/((shohinList/engage/((g_[0-9A-Za-z_]+/)|(g_[0-9A-Za-z_]+/(p_[0-9A-Za-z_]+/?)?))?)|([0-9A-Za-z_]+/a_[0-9A-Za-z_]+/shohinList/engage/(p_[0-9A-Za-z_]+/?)?))$")) -> TrackingHelper.track(application, RingEngageListFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, inrlead))
            urlParser.matchesPath(MiscUtils.pattern("^/s/ring/((shohinList/marriage/((g_[0-9A-Za-z_]+/)|(g_[0-9A-Za-z_]+/(p_[0-9A-Za-z_]+/?)?))?)|([0-9A-Za-z_]+/a_[0-9A-Za-z_]+/shohinList/marriage/(p_[0-9A-Za-z_]+/?)?))$")) -> TrackingHelper.track(application, RingMarriageListFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, inrlead))
            urlParser.matchesPath(MiscUtils.pattern("^/s/ring/c_[0-9A-Za-z_]+/$")) -> {
                if (jewelryBookingFlag) {
                    val apInrlead = Uri.parse(pageUrl).getQueryParameter("apInrlead")
                    // With the booking flag set, apInrlead is reported. The flag is cleared only
                    // for the two listed values, so other values keep it for the next ring page.
                    if (TextUtils.equals(apInrlead, "ringcomp_brandTop_comp") || TextUtils.equals(
                            apInrlead,
                            "ringcomp_brandTop_area"
                        )
                    ) {
                        jewelryBookingFlag = false
                    }
                    TrackingHelper.track(application, RingBrandTopFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), apInrlead))
                } else {
                    TrackingHelper.track(application, RingBrandTopFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
                }
            }
            urlParser.matchesPath(MiscUtils.pattern("^/s/ring/c_[0-9A-Za-z_]+/shohin/(p_[0-9]+)?$")) -> TrackingHelper.track(application, RingProductListFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
            urlParser.matchesPath(MiscUtils.pattern("^/s/ring/c_[0-9A-Za-z_]+/shohin/s_[0-9A-Za-z_]+/$")) -> TrackingHelper.track(application, RingProductDetailFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
            urlParser.matchesPath(MiscUtils.pattern("^/s/ring/map/areaList/$")) -> TrackingHelper.track(application, RingMapAreaListFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, inrlead))
            urlParser.matchesPath(MiscUtils.pattern("^/s/ring/c_[0-9A-Za-z_]+/shop/s_[0-9A-Za-z_]+/$")) -> {
                if (jewelryBookingFlag) {
                    val apInrlead = Uri.parse(pageUrl).getQueryParameter("apInrlead")
                    // Shop detail clears the booking flag after its first view, whatever the
                    // apInrlead value.
                    TrackingHelper.track(application, RingShopDetailFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), apInrlead))
                    jewelryBookingFlag = false
                } else {
                    TrackingHelper.track(application, RingShopDetailFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
                }
            }
            urlParser.matchesPath(MiscUtils.pattern("^/s/ring/c_[0-9A-Za-z_]+/shop/(p_[0-9A-Za-z_]+)?$")) -> TrackingHelper.track(application, RingShopListFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
            urlParser.matchesPath(MiscUtils.pattern("^/s/ring/(brandList|([A-Za-z]+/((p_[0-9A-Za-z_]+)|(a_[0-9A-Za-z_]+/(p_[0-9A-Za-z_]+)?)?)?)?)$")) -> {
                // the brand list is tracked only once per resume
                if (!isPageTracked) {
                    isPageTracked = true
                    if (jewelryBookingFlag) {
                        val apInrlead = Uri.parse(pageUrl).getQueryParameter("apInrlead")
                        if (TextUtils.equals(apInrlead, "ringcomp_brandList")) {
                            jewelryBookingFlag = false
                        }
                        TrackingHelper.track(application, RingBrandListFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, apInrlead))
                    } else {
                        TrackingHelper.track(application, RingBrandListFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, inrlead))
                    }
                }
            }
            // These entry-form paths are the same as in the esthe branch. The site value decides
            // which feed family is used.
            urlParser.matchesPath(MiscUtils.pattern("^/s/entry/shiryoSeikyu/$")) -> TrackingHelper.track(application, RingDocumentRequestFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
            urlParser.matchesPath(MiscUtils.pattern("^/s/entry/kengakuYoyaku/$")) -> TrackingHelper.track(application, RingReserveFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
            urlParser.matchesPath(MiscUtils.pattern("^/s/entry/toiawase/$")) -> TrackingHelper.track(application, RingInquiryFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
            urlParser.matchesPath(MiscUtils.pattern("^/s/ring/c_[0-9A-Za-z_]+/premiumTicket/(p_[0-9A-Za-z_]+)?$")) -> TrackingHelper.track(application, RingPremiumTicketFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
            urlParser.matchesPath(MiscUtils.pattern("^/s/ring/c_[0-9A-Za-z_]+/newTopics/(p_[0-9A-Za-z_]+)?$")) -> TrackingHelper.track(application, RingNewTopicsFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
            urlParser.matchesPath(MiscUtils.pattern("^/s/ring/c_[0-9A-Za-z_]+/kuchikomi/(p_[0-9A-Za-z_]+)?$")) -> TrackingHelper.track(application, RingReviewFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
            rawPathParser.matchesPath(MiscUtils.pattern("^/CSP/present081001alluser/kutikomi_top\\.jsp$")) -> TrackingHelper.track(application, RingReviewPostFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
            rawPathParser.matchesPath(MiscUtils.pattern("^/CSP/home/top\\.jsp$")) -> TrackingHelper.track(application, RingCspHomeFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
            urlParser.matchesPath(MiscUtils.pattern("^/s/ring/brandReport/(hokkaido|tohoku|chubu|kitakanto|shutoken|tokai|kansai|chugoku|shikoku|kyushu)/$")) -> TrackingHelper.track(application, RingBrandReportAreaFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, inrlead))
            urlParser.matchesPath(MiscUtils.pattern("^/s/ring/c_[0-9A-Za-z_]+/brandReport/s_[0-9A-Za-z_]+/$")) -> TrackingHelper.track(application, RingBrandReportFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
            urlParser.matchesPath(MiscUtils.pattern("^/s/ring/c_[0-9A-Za-z_]+/shop/s_[0-9A-Za-z_]+/map/$")) -> TrackingHelper.track(application, RingShopMapFeed(eisSearchInfoInfoAreaCdData, hallClientAllClickKey, eisSearchInfoInfoTclsData, TrackingHelper.getParametersSemicolon(true, eisSearchInfoInfoAreaData), inrlead))
            urlParser.matchesPath(MiscUtils.pattern("^/s/ring/sh_[0-9A-Za-z_]+/")) -> TrackingHelper.track(application, RingFeatureFeed(eisSearchInfoInfoAreaCdData, eisSearchInfoInfoTclsData, hallClientAllClickKey, inrlead))
            urlParser.matchesPath(MiscUtils.pattern("^/s/ring/pr/brandring/sh_[0-9A-Za-z_]+/")) -> TrackingHelper.track(application, RingBrandPrFeed(eisSearchInfoInfoAreaCdData, eisSearchInfoInfoTclsData, hallClientAllClickKey, inrlead))
            else -> TrackingHelper.getGetParam(application)
        }
    }

    override fun shouldOpenInternally(pageUrl: String?): Boolean {
        // Returns true for URLs that stay in this WebView and sets isPageRestored for the base
        // class; some categories also set the header title. The checks run in order and the first
        // match returns, so a URL in several categories gets the flags of the earliest one.
        if (pageUrl != null) {
            val urlParser = SiteDeepLinkRule(pageUrl, 2)

            if (pageUrl.startsWith("file://")) {
                isPageRestored = false
                return true
            }

            if (com.google.protobuf.RequestHelpers.startsWithUrl(
                    "https",
                    "zenrorex.net",
                    "s/article/",
                    pageUrl
                )
            ) {
                isPageRestored = true
                return true
            }
            val hallCampaignUrl = com.google.protobuf.RequestHelpers.buildUrl(
                "https",
                "zenrorex.net",
                "/s/entry/hallCampaignEntry/"
            )
            // Campaign pages reset the header to its default and are not restored. The prefix-only
            // form of matchesCampaignPrefix is used here.
            if (matchesCampaignPrefix(pageUrl, false) ||
                pageUrl.startsWith(getString(R.string.webview_url_campaign_input_confirm_complete)) ||
                pageUrl.startsWith(getString(R.string.webview_url_campaign_new_domain)) ||
                pageUrl.startsWith(getString(R.string.webview_url_campaign_new_subdomain)) ||
                pageUrl.startsWith(hallCampaignUrl)
            ) {
                setHeaderTitleOrDefault(null)
                isPageRestored = false
                return true
            }
            if (com.google.protobuf.RequestHelpers.startsWithUrl(
                    "https",
                    "zenrorex.net",
                    "contents/diy/weddinglogo/app/",
                    pageUrl
                )
            ) {
                setHeaderTitleOrDefault(null)
                isPageRestored = true
                return true
            }
            // Online fair pages get their own header title. That check comes before the TKLP
            // campaign check, which excludes the online fair prefix anyway.
            if (isOnlineFairUrl(pageUrl)) {
                isPageRestored = false
                setHeaderTitleOrDefault(
                    getString(R.string.online_fair_webview_title)
                )
                return true
            }
            if (isTklpCampaignUrl(pageUrl)) {
                isPageRestored = true
                return true
            }
            if (isNnhwAppUrl(pageUrl)) {
                isPageRestored = true
                return true
            }
            if (com.google.protobuf.RequestHelpers.startsWithUrl(
                    "https",
                    "zenrorex.net",
                    "s/wedding/campaign/campaignLandingPage/",
                    pageUrl
                )
            ) {
                isPageRestored = true
                return true
            }
            if (com.google.protobuf.RequestHelpers.startsWithUrl(
                    "https",
                    "zenrorex.net",
                    "s/wedding/campaign/limitedCampaign/",
                    pageUrl
                )
            ) {
                isPageRestored = true
                return true
            }
            if (isWeddingCancelPolicyUrl(pageUrl)) {
                isPageRestored = true
                return true
            }
            if (urlParser.matchesPath(MiscUtils.pattern("^/s/contents/memberContents_app/[0-9a-z]+.html"))) {
                isPageRestored = true
                return true
            }
            if (com.google.protobuf.RequestHelpers.startsWithUrl(
                    "https",
                    "zenrorex.net",
                    "s/contents/uxd/ap/lp/",
                    pageUrl
                )
            ) {
                isPageRestored = true
                return true
            }
            if (StaticHelpers.isTklpUrl(pageUrl)) {
                isPageRestored = true
                return true
            }
            if (com.google.protobuf.RequestHelpers.startsWithUrl(
                    "https",
                    "zenrorex.net",
                    "/s/contents/uxd/hglp/ap/",
                    pageUrl
                )
            ) {
                isPageRestored = true
                return true
            }
            if (StaticHelpers.isRingTopicUrl(pageUrl)) {
                isPageRestored = true
                return true
            }
            // In news-list mode, only campaign URLs stay inside, and the two excluded paths never
            // do. The category lists in the other branch are not consulted.
            if (webViewDto!!.newsListFlg[0]) {
                if (!urlParser.matchesAnyPath(MiscUtils.patterns(arrayOf("^/xy/camp/resort", "^/s/contents/uxd/apOtodokezexy/$")))) {
                    if (com.google.protobuf.RequestHelpers.startsWithUrl(
                            "https",
                            "zenrorex.net",
                            "s/contents/camp/1512dl_cd/",
                            pageUrl
                        ) || pageUrl.startsWith(getString(R.string.webview_url_newslist_campaign_entry_pre)) ||
                        pageUrl.startsWith(getString(R.string.webview_url_newslist_campaign_entry_redirect)) ||
                        pageUrl.startsWith(getString(R.string.webview_url_newslist_campaign_entry)) ||
                        pageUrl.startsWith(getString(R.string.webview_url_newslist_campaign_confirm)) ||
                        pageUrl.startsWith(getString(R.string.webview_url_newslist_campaign_save))
                    ) {
                        setHeaderTitleOrDefault(getString(R.string.other_newslist_webview_campaign_title))
                        isPageRestored = false
                        return true
                    }
                    // Campaign prefixes from the helper get the news-list header title. Entries
                    // that are not strings are skipped.
                    for (url in UrlAndHallHelpers.campaignUrls().filterIsInstance<String>()) {
                        if (pageUrl.startsWith(url)) {
                            setHeaderTitleOrDefault(getString(R.string.other_newslist_webview_title))
                            isPageRestored = false
                            return true
                        }
                    }
                }
            } else {
                // In normal mode, hall, ring and esthe URLs are restored. Ring, esthe and dress
                // URLs that reach the second loop get the default title and are not restored.
                for (url in UrlAndHallHelpers.hallRingEstheUrls().filterIsInstance<String>()) {
                    if (pageUrl.startsWith(url)) {
                        isPageRestored = true
                        return true
                    }
                }
                for (url in UrlAndHallHelpers.ringEstheDressUrls().filterIsInstance<String>()) {
                    if (pageUrl.startsWith(url)) {
                        setHeaderTitleOrDefault(null)
                        isPageRestored = false
                        return true
                    }
                }
                for (url in UrlAndHallHelpers.entryFormUrls().filterIsInstance<String>()) {
                    if (pageUrl.startsWith(url)) {
                        isPageRestored = true
                        return true
                    }
                }
                // The resource string holds several prefixes separated by commas.
                val kutikomiPrefixList =
                    Pattern.compile(",").split(getString(R.string.webview_url_kuchikomidetail_charge_info_help))

                for (url in kutikomiPrefixList) {
                    if (pageUrl.startsWith(url)) {
                        isPageRestored = true
                        return true
                    }
                }
                // The prefix includes a fixed vos query, so the example page matches only when it
                // starts with that query.
                val tiaraExampleUrl =
                    Uri.Builder().scheme("https").authority("zenrorex.net")
                        .path("s/contents/guide/party/mitsumori_example_app.html")
                        .appendQueryParameter("vos", "dxywprss20150724002")
                        .build()
                        .toString()
                if (pageUrl.startsWith(tiaraExampleUrl)) {
                    isPageRestored = true
                    return true
                }
                if (com.google.protobuf.RequestHelpers.startsWithUrl(
                        "https",
                        "zenrorex.net",
                        "s/contents/pr/hanayomewari/index_app.html",
                        pageUrl
                    )
                ) {
                    isPageRestored = true
                    return true
                }
                // A whitelist match sets whiteListPassed. Nothing in this class clears it, and
                // from then on trackPageView sends the campaign feed for every tracked page.
                val whiteList = webViewDto!!.whiteList
                if (whiteList != null && whiteList.size > 0) {
                    for (url in whiteList) {
                        if (pageUrl.startsWith(url)) {
                            whiteListPassed = true
                            isPageRestored = true
                            return true
                        }
                    }
                }
            }
        }
        // A null URL, or one that matches no category, is handed back to the caller to open
        // outside.
        return false
    }

    override fun onPostRequested(url: String?, title: String?) {
        // A load with no title only resets the header and runs none of the scripts.
        if (title == null) {
            setHeaderTitleOrDefault(null)
            return
        }
        if (!isRingCatalogUrl(url) && !isEstheCatalogUrl(url)) {
            if (isArticleUrl(url)) {
                // The query is removed from the already stripped article URL before it is used as
                // the clip and history key.
                val articleUrl = StaticHelpers.stripQuery(stripDeviceId(stripArticleParams(url)))
                webView.loadUrl("javascript: article.updateClip(bookmark(), '$articleUrl');")
                // The page's bookmark() result arrives as the url argument of
                // addArticleWebViewHistory, and the article URL arrives as its header argument.
                webView.loadUrl("javascript: android.addArticleWebViewHistory(bookmark(), '$articleUrl');")
                setHeaderTitleOrDefault(title)
                return
            }
            if (isCatalogUrl(url)) {
                webView.loadUrl("javascript: catalog.updateClip(bookmark());")
                setHeaderTitleOrDefault(title)
                return
            }
            setHeaderTitleOrDefault(title)
            return
        }
        // Ring and esthe catalog pages store a script that asks for confirmation and then calls
        // android.addWebviewBookmark. Their history is recorded through addWebviewHistory, which
        // posts to the main thread.
        bookmarkScript = "if(typeof(bookmark) == 'function') { " +
            "if (confirm('クリップに登録しますか?')) { android.addWebviewBookmark(bookmark()); } " +
            "}"
        webView.loadUrl("javascript: android.addWebviewHistory(bookmark());")
        setHeaderTitleOrDefault(title)
    }

    override fun onExternalUrl(pageUrl: String) {
        val hallUserTopUrlParser = SiteDeepLinkRule(pageUrl, 0)

        // In normal mode, the two CSP pages are tracked with the WebView's current URL as the
        // classification URL, and the usual load handling is skipped.
        if (!webViewDto!!.newsListFlg[0] && (hallUserTopUrlParser.matchesPath(MiscUtils.pattern("^/CSP/present081001alluser/kutikomi_top\\.jsp$")) ||
                hallUserTopUrlParser.matchesPath(MiscUtils.pattern("^/CSP/home/top\\.jsp$")))
        ) {
            trackPageView(pageUrl, webView.url)
            return
        }
        onUrlLoaded(pageUrl)
    }

    override fun onUrlLoaded(pageUrl: String) {
        // Article and catalog loads rebuild the menu, so the clip and share state follows the new
        // page.
        if (isArticleUrl(pageUrl) || isCatalogUrl(pageUrl)) {
            supportInvalidateOptionsMenu()
        }
        // No tracking and no view-model update happen while the error layout is visible.
        if (!isErrorShown) {
            trackPageView(pageUrl, null)
            this.viewModel!!.onPageLoaded(isLoading, pageUrl)
        }
    }

    override fun finishIfNoHistory() {
        // Carried tracking parameters are dropped before the base class decides whether to finish.
        trackingState!!.pendingTrack = null
        super.finishIfNoHistory()
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag stops trackPageView while paused, except on the news-list campaign
        // save page.
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Resetting the flag lets the brand list be tracked again after each resume.
        isPageTracked = false
        supportInvalidateOptionsMenu()
        val pageUrl = webView.url
        // On resume the current page is tracked again, unless the error layout is showing, the URL
        // is blank, or the page is the campaign save page or a cancel policy page.
        if (!isErrorShown && MiscUtils.isNotBlank(pageUrl) &&
            !pageUrl!!.startsWith(getString(R.string.webview_url_newslist_campaign_save)) &&
            !isWeddingCancelPolicyUrl(pageUrl)
        ) {
            trackPageView(pageUrl, null)
            this.viewModel!!.onPageLoaded(isLoading, pageUrl)
        }

        // The check uses the start URL, but the article code is the last segment of the current
        // page. A null page URL gives an empty code.
        if (isArticleUrl(webViewDto!!.url)) {
            val par = HashMap<String, Any?>()
            val articleCd = when (pageUrl) {
                null -> ""
                else -> Uri.parse(pageUrl).lastPathSegment
            }
            par["article_cd"] = articleCd
            Repro.track("記事詳細", par)
        }
    }

    companion object {

        /** Menu flag MenuItemClickListener reads before a clip menu tap (no flag set). */
        const val DEFAULT_FLAG = 0

        /**
         * An empty or null URL is returned unchanged. Any other URL goes through
         * StaticHelpers.removeQueryParameters with deviceId.
         */
        @JvmStatic
        fun stripDeviceId(url: String?): String? {
            var strippeedUrl = url
            if (!TextUtils.isEmpty(url)) {
                strippeedUrl = StaticHelpers.removeQueryParameters(arrayListOf("deviceId"), url)
            }
            return strippeedUrl
        }

        /**
         * Only article URLs are changed, with han, area and tdfkn passed for removal. All other
         * URLs, and empty input, are returned as given.
         */
        @JvmStatic
        fun stripArticleParams(url: String?): String? {
            var strippedUrl: String? = url
            if (!TextUtils.isEmpty(url)) {
                if (com.google.protobuf.RequestHelpers.startsWithUrl(
                        "https",
                        "zenrorex.net",
                        "s/article/",
                        url ?: ""
                    )
                ) {
                    strippedUrl = StaticHelpers.removeQueryParameters(
                        arrayListOf("han", "area", "tdfkn"),
                        url
                    )
                }
            }
            return strippedUrl
        }

        /**
         * A null URL is checked as an empty string, which fails the prefix test.
         */
        @JvmStatic
        fun isOnlineFairUrl(url: String?): Boolean {
            return com.google.protobuf.RequestHelpers.startsWithUrl("https", "zenrorex.net", "s/" +
                "contents/pr/ap_tklp_online/", url ?: "")
        }

        /**
         * TKLP campaign pages other than the online fair page
         */
        @JvmStatic
        fun isTklpCampaignUrl(url: String?): Boolean {
            // The online fair prefix also begins with the TKLP campaign prefix, so it is excluded
            // explicitly. Example: an ap_tklp_online page matches isOnlineFairUrl, not this
            // method.
            return !isOnlineFairUrl(url) && com.google.protobuf.RequestHelpers.startsWithUrl(
                "https",
                "zenrorex.net",
                "s/contents/pr/ap_tklp_",
                url ?: ""
            )
        }

        /**
         * A null URL is checked as an empty string and gives false.
         */
        @JvmStatic
        fun isNnhwAppUrl(url: String?): Boolean {
            return com.google.protobuf.RequestHelpers.startsWithUrl("https", "zenrorex.net", "s/" +
                "contents/pr/nnhw/app/", url ?: "")
        }

        @JvmStatic
        fun isWeddingCancelPolicyUrl(url: String?): Boolean {
            // The path must be a number followed by the cancel policy file name. Empty or null
            // input gives false.
            if (TextUtils.isEmpty(url)) {
                return false
            }
            val siteUrlParser = SiteDeepLinkRule(url!!, 2)
            return siteUrlParser.matchesPath(MiscUtils.pattern("^/s/contents/pmg/wedding_cancel_policy/[0-9]+_cancelpolicy_ap.html"))
        }

        /**
         * @param pageUrl ページURL
         * @return wedding/resort/dress/ring のカタログページの場合にtrue
         */
        @JvmStatic
        fun isCatalogUrl(pageUrl: String?): Boolean {
            // The wedding and resort catalog patterns need only the catalog segment. The dress and
            // ring patterns also need an s_ segment after it.
            if (pageUrl == null) {
                return false
            }
            val siteUrlParser = SiteDeepLinkRule(pageUrl, 2)
            if (siteUrlParser.matchesPath(
                    MiscUtils.pattern("^/s/wedding/c_[0-9A-Za-z]+/catalog/")
                )
            ) {
                return true
            } else if (siteUrlParser.matchesPath(
                    MiscUtils.pattern(
                        "^/s/resort/c_[0-9A-Za-z]+/catalog/"
                    )
                )
            ) {
                return true
            } else if (siteUrlParser.matchesPath(
                    MiscUtils.pattern(
                        "^/s/dress/c_[0-9A-Za-z]+/catalog/s_[0-9A-Za-z]+/"
                    )
                )
            ) {
                return true
            } else if (siteUrlParser.matchesPath(
                    MiscUtils.pattern(
                        "^/s/ring/c_[0-9A-Za-z]+/catalog/s_[0-9A-Za-z]+/"
                    )
                )
            ) {
                return true
            }

            return false
        }

        /**
         * エステカタログ/プランURLチェック。
         *
         * @param pageUrl ページURL
         * @return 遷移先URLがカタログ/プランページの場合にtrue。カタログ/プランページでない場合はfalse。
         */
        @JvmStatic
        fun isEstheCatalogUrl(pageUrl: String?): Boolean {
            // Three esthe paths count: shop top, plan detail and client top. Null gives false.
            if (pageUrl == null) {
                return false
            }
            val siteUrlParser = SiteDeepLinkRule(pageUrl, 2)

            if (siteUrlParser.matchesPath(MiscUtils.pattern("^/s/esthe/c_[0-9A-Za-z_]+/sh_[0-9A-Za-z_]+/$")) ||
                siteUrlParser.matchesPath(MiscUtils.pattern("^/s/esthe/c_[0-9A-Za-z_]+/sh_[0-9A-Za-z_]+/plan/s_[0-9A-Za-z_]+/$")) ||
                siteUrlParser.matchesPath(MiscUtils.pattern("^/s/esthe/c_[0-9A-Za-z_]+/$"))
            ) {
                return true
            }
            return false
        }

        /**
         * リングカタログページか否か
         *
         * @param pageUrl ページUrl
         * @return 遷移先URLがリングカタログページか否か
         */
        @JvmStatic
        fun isRingCatalogUrl(pageUrl: String?): Boolean {
            // Three ring paths count as catalog pages: product detail, shop detail and brand top.
            // These differ from the ring pattern used by isCatalogUrl.
            if (pageUrl == null) {
                return false
            }
            val siteUrlParser = SiteDeepLinkRule(pageUrl, 2)
            if (siteUrlParser.matchesPath(MiscUtils.pattern("^/s/ring/c_[0-9A-Za-z_]+/shohin/s_[0-9A-Za-z_]+/$"))) {
                return true
            } else if (siteUrlParser.matchesPath(MiscUtils.pattern("^/s/ring/c_[0-9A-Za-z_]+/shop/s_[0-9A-Za-z_]+/$"))) {
                return true
            } else if (siteUrlParser.matchesPath(MiscUtils.pattern("^/s/ring/c_[0-9A-Za-z_]+/$"))) {
                return true
            }
            return false
        }

        /**
         * リングのショップページか否か
         */
        @JvmStatic
        fun isRingShopPage(activity: WebviewActivity, url: String?): Boolean {
            // The activity argument is not read. The path must be a ring shop detail page.
            if (url == null) {
                return false
            }
            val siteUrlParser = SiteDeepLinkRule(url, 2)
            return siteUrlParser.matchesPath("^/s/ring/c_[0-9A-Za-z_]+/shop/s_[0-9A-Za-z_]+/$")
        }

        /**
         * An article path needs an alphanumeric segment after the article prefix. Null gives
         * false.
         */
        @JvmStatic
        fun isArticleUrl(pageUrl: String?): Boolean {
            if (pageUrl == null) {
                return false
            }
            val siteUrlParser = SiteDeepLinkRule(pageUrl, 2)
            return siteUrlParser.matchesPath(MiscUtils.pattern("^/s/article/[0-9A-Za-z]+/"))
        }
    }
}
