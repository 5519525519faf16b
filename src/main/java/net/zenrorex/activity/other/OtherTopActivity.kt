/*
 * Shows a menu screen of links and account actions, and on creation can forward straight to
 * another screen named by the "IntentClass" extra. onCreate copies the launch extras or saved
 * state into intentExtras, handles any forward, and wires each button either to an
 * OtherTopClickListener with a numeric code or to this activity's onClick. onClick opens native
 * screens or in-app web views, or stores a target in pendingUri and shows a confirmation dialog.
 * onDialogButton then uses that dialog's id to open the URI in a browser. Logout goes through
 * dialog 4 and a logout request, and both of the request's callbacks end in clearLoginData.
 * onResume and onStart refresh the login buttons, the review prompt, the unread news badge and the
 * banner.
 */
package net.Zenrorex.activity.other

import com.google.protobuf.RequestHelpers
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.api.ApiClient
import app.api.ApiRequests
import app.interceptor.RequestCallback
import clicks.ClickUtils
import app.cluster.ClusterManager
import collection.CollectionUtils
import androidx.core.os.BundleCompat as BundleCompatUtils
import app.db2.ZexyDatabaseHelper
import app.launch2.ClientScreenLauncher
import app.launch2.HallActivityLauncher
import app.launch2.HistoryTabLauncher
import app.launch2.SimpleActivityLaunch
import app.launch2.WebViewLauncher
import app.search4.CallbackWrapper
import app.opinion.HallClientCallback
import app.opinion.OtherTopClickListener
import clusterinfo.PlanDefaults as ClusterType
import app.cluster2.PlanSettings
import review.ReviewPromotionResult as JsonWriter
import app.util2.AppUtils


import dialog.CommonDialogBuilder
import dialog.CommonDialogCallback

import io.repro.android.Repro

import java.util.ArrayList
import java.util.HashMap

import net.Zenrorex.R
import net.Zenrorex.util.ZexyDialogUtil
import net.Zenrorex.ZexyApplication
import net.Zenrorex.activity.clip.ClipActivity
import net.Zenrorex.activity.history.HistoryActivity
import net.Zenrorex.dto.hall.ResortSpotDto
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.dto.mirerio.MirerioDto
import net.Zenrorex.dto.ws.MemberAuthLogoutResults
import net.Zenrorex.fragment.dialog.CommonDialogFragment
import net.Zenrorex.manager.area.AreaPreferenceStore
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.preference.NewsPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.other.ExternalBrowserDialogCancelEvent
import net.Zenrorex.sc.dto.def.other.ExternalBrowserMigrationDialogOpenButton
import net.Zenrorex.sc.dto.def.other.LocalMarriageCongratsEvent
import net.Zenrorex.sc.dto.def.other.LogoutConfirmEvent
import net.Zenrorex.sc.dto.def.other.MeotoLogoTapEvent
import net.Zenrorex.sc.dto.def.other.MenuFeedbackTapEvent
import net.Zenrorex.sc.dto.def.other.NaviLinkTapEvent
import net.Zenrorex.sc.dto.def.other.OtherEvent
import net.Zenrorex.sc.dto.def.other.OtherSearchTab
import net.Zenrorex.sc.dto.def.other.ZexyLatestIssueLinkEvent
import net.Zenrorex.ui.header.CommonHeader

/**
 * Acts as the RequestCallback for the logout request, as the click listener for the buttons not
 * given an OtherTopClickListener, and as the callback for every CommonDialogFragment this screen
 * shows.
 */
class OtherTopActivity() : OtherBaseActivity(), RequestCallback, View.OnClickListener, CommonDialogCallback {

    lateinit var loginButton: View
    lateinit var logoutButton: View
    /**
     * Copy of the launch extras or the restored state, with "IntentClass" removed.
     * onSaveInstanceState writes it back, so a recreated activity keeps the same flags.
     */
    lateinit var intentExtras: Bundle
    /**
     * Reassigned with id 0 by each updateLoginButtons call. onDialogButton and clearLoginData read
     * it, so onResume must have run updateLoginButtons before either is used.
     */
    lateinit var loginPreference: EncryptionHallPreference
    lateinit var includeLayout: View
    lateinit var bannerView: ImageView
    lateinit var bannerLoader: CallbackWrapper
    /**
     * Set only when onCreate forwarded to another screen. The next onResume skips the review
     * prompt and then clears the flag, so only that first resume is affected.
     */
    var skipOnResume = false
    val hallCallback = HallClientCallback(1, this)
    /**
     * Target waiting for the user to confirm browser dialog 1, 2 or 5. It is set just before the
     * dialog is shown and cleared once the positive button is handled.
     */
    var pendingUri: Uri? = null
    /**
     * Whatever showReviewPromotion returned, possibly null. The dialog 3 buttons close it only
     * when it is non-null.
     */
    var dialogFragment: JsonWriter? = null

    override fun onStart2() {
    }

    public override fun onResume() {
        super.onResume()
        TrackingHelper.track(application, OtherEvent())
        updateLoginButtons()
        // Both the shared finishRequested flag and the BASE_IMMEDIATELY_FINISH extra must be true.
        // finish() does not return early, so the rest of onResume still runs.
        if (ActivityHelper.finishRequested && intentExtras.getBoolean("BASE_IMMEDIATELY_FINISH", false)) {
            finish()
        }
        if (!skipOnResume) {
            // Dialog id 3 here is the id that onDialogButton matches for the review prompt.
            dialogFragment = ZexyDialogUtil.showReviewPromotion(this, supportFragmentManager, 3)
        }
        skipOnResume = false
        val map = HashMap<String, Any>()
        // The flag is sent as the string "true" or "false", not as a Boolean.
        map["isLoggedIn"] = AppUtils.isLoggedIn(this).toString()
        Repro.track("メニュー", map)
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        createBaseView(R.layout.other_othertop)
        val header = findViewById<CommonHeader>(R.id.common_header)
        header.setHeaderTitle(getString(R.string.otherstop_title_header))
        header.setHeaderSecondLayer(true)
        header.setElevation(1f)
        val intent = getIntent()
        // A restored state takes precedence over the intent extras. If both are null, an empty
        // Bundle is used. Copying into a new Bundle lets "IntentClass" be removed later without
        // changing the intent's own extras.
        val extras = (if (bundle == null) intent.extras else bundle) ?: Bundle()
        val state = Bundle(extras)
        intentExtras = state
        // Forward to the screen requested by the launching intent, if any
        val intentClass = BundleCompatUtils.getSerializable(state, "IntentClass", Class::class.java)
        // Records whether any of the three checks below launched another screen. Each later check
        // runs only while it is still false.
        var redirected: Boolean
        // The recommend screen is forwarded to only when a MirerioDto is also present. Without one,
        // the later checks run and this screen stays shown.
        if (intentClass == null || intentClass != OtherRecommendHallClientActivity::class.java
                || BundleCompatUtils.getParcelable(state, MirerioDto::class.java.canonicalName, MirerioDto::class.java) == null) {
            redirected = false
        } else {
            // First check, for the recommend screen: two launches are started in this order, with
            // codes 14 and 6.
            SimpleActivityLaunch(this, 14).launch().start()
            ClientScreenLauncher(this, 6).launch().start()
            redirected = true
        }
        if (!redirected) {
            // Second check: ClipActivity and HistoryActivity are started directly with the whole
            // state bundle. That bundle still holds "IntentClass", because the key is removed only
            // afterwards.
            val targetClass = state.getSerializable("IntentClass") as Class<*>?
            if (targetClass == null
                    || targetClass != ClipActivity::class.java && targetClass != HistoryActivity::class.java) {
                redirected = false
            } else {
                val targetIntent = Intent(this, targetClass)
                targetIntent.putExtras(state)
                startActivity(targetIntent)
                redirected = true
            }
        }
        if (!redirected) {
            val newsClass = BundleCompatUtils.getSerializable(state, "IntentClass", Class::class.java)
            // Third check: NewsListActivity is reached through SimpleActivityLaunch with code 14
            // alone.
            if (newsClass != null && newsClass == NewsListActivity::class.java) {
                SimpleActivityLaunch(this, 14).launch().start()
                redirected = true
            }
        }
        // Removed because onSaveInstanceState stores intentExtras and onCreate prefers the saved
        // bundle. Without this removal, recreating the activity would forward again.
        state.remove("IntentClass")
        if (redirected) {
            // After a forward, tracking is told to skip and the review prompt is held back on the
            // coming resume.
            TrackingHelper.setSkip(application, true)
            skipOnResume = true
        }
        includeLayout = findViewById(R.id.other_top_include_layout)
        bannerView = findViewById(R.id.other_top_include_banner)
        bannerLoader = CallbackWrapper(this, hallCallback)
        // Buttons given an OtherTopClickListener take codes 0 to 9, each code used once. Buttons
        // given this activity are dispatched by view id in onClick.
        ClickUtils.setClickListenerSafe(findViewById(R.id.othertop_button_couple), OtherTopClickListener(this, 3))
        ClickUtils.setClickListenerSafe(findViewById(R.id.othertop_button_news), OtherTopClickListener(this, 2))
        ClickUtils.setClickListenerSafe(findViewById(R.id.othertop_button_history), OtherTopClickListener(this, 4))
        ClickUtils.setClickListenerSafe(findViewById(R.id.othertop_button_history_booking), OtherTopClickListener(this, 5))
        findViewById<View>(R.id.othertop_button_dress).setOnClickListener(this)
        findViewById<View>(R.id.othertop_button_jewelry).setOnClickListener(this)
        findViewById<View>(R.id.othertop_button_esthe).setOnClickListener(this)
        ClickUtils.setClickListenerSafe(findViewById(R.id.othertop_button_profile_settings), OtherTopClickListener(this, 0))
        ClickUtils.setClickListenerSafe(findViewById(R.id.othertop_button_money), OtherTopClickListener(this, 9))
        ClickUtils.setClickListenerSafe(findViewById(R.id.othertop_button_program), OtherTopClickListener(this, 7))
        findViewById<View>(R.id.othertop_button_search_settings).setOnClickListener(this)
        loginButton = findViewById(R.id.othertop_button_login)
        ClickUtils.setClickListenerSafe(loginButton, OtherTopClickListener(this, 1))
        logoutButton = findViewById(R.id.othertop_button_logout)
        logoutButton.setOnClickListener(this)
        findViewById<View>(R.id.othertop_button_opinion_request).setOnClickListener(this)
        findViewById<View>(R.id.othertop_button_machi).setOnClickListener(this)
        findViewById<View>(R.id.othertop_button_honshi).setOnClickListener(this)
        // The background image is assigned only at the end of onCreate, after every listener is
        // set.
        val view = findViewById<ImageView>(R.id.background_imageview)
        findViewById<View>(R.id.othertop_button_abroad).setOnClickListener(this)
        findViewById<View>(R.id.othertop_button_resort).setOnClickListener(this)
        findViewById<View>(R.id.othertop_button_nijikai).setOnClickListener(this)
        findViewById<View>(R.id.othertop_button_photo).setOnClickListener(this)
        findViewById<View>(R.id.othertop_button_production).setOnClickListener(this)
        findViewById<View>(R.id.othertop_button_gift).setOnClickListener(this)
        findViewById<View>(R.id.othertop_button_paper).setOnClickListener(this)
        findViewById<View>(R.id.othertop_button_bouquet).setOnClickListener(this)
        ClickUtils.setClickListenerSafe(findViewById(R.id.othertop_push_settings_button), OtherTopClickListener(this, 6))
        findViewById<View>(R.id.othertop_button_dandori).setOnClickListener(this)
        ClickUtils.setClickListenerSafe(findViewById(R.id.othertop_button_hall), OtherTopClickListener(this, 8))
        findViewById<View>(R.id.othertop_button_ring).setOnClickListener(this)
        findViewById<View>(R.id.othertop_button_newlife).setOnClickListener(this)
        findViewById<View>(R.id.othertop_button_dress_browser).setOnClickListener(this)
        findViewById<View>(R.id.othertop_button_logo_meoto).setOnClickListener(this)
        findViewById<View>(R.id.othertop_button_navi).setOnClickListener(this)
        view.setImageResource(R.drawable.other_top_background_new_design)
    }

    /**
     * Dialog ids: 3 is the review prompt, 4 is the logout confirmation, and 1, 2 and 5 confirm
     * opening pendingUri in an external browser.
     */
    public override fun onDialogButton(dialogId: Int, commonDialogFragment: CommonDialogFragment, which: Int, iArr: IntArray?) {
        // Review prompt: the positive button opens the store page and the negative button closes
        // the prompt. Both act only while dialogFragment is non-null.
        if (dialogId == 3) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                if (dialogFragment != null) {
                    AppUtils.openAppStorePage(this)
                    dialogFragment!!.close()
                }
            } else if (which == DialogInterface.BUTTON_NEGATIVE && dialogFragment != null) {
                dialogFragment!!.close()
            }
        } else if (dialogId == 4) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // The userId parameter is read from loginPreference before clearLoginData blanks
                // it, so this order must stay. Local data is cleared right after the request is
                // sent. The request's callbacks then clear it again.
                val params = ApiClient.newParams()
                params.add(loginPreference.userOrHanCode, "userId")
                ApiRequests.logout(applicationContext, this, params.items)
                clearLoginData()
            }
        } else if (dialogId == 5 || dialogId == 1 || dialogId == 2) {
            // A negative press is forwarded to onDialogCancel so it is tracked like a cancel. Any
            // other non-positive button is ignored.
            if (which != DialogInterface.BUTTON_POSITIVE) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    onDialogCancel(dialogId, commonDialogFragment)
                }
            } else {
                TrackingHelper.track(application, ExternalBrowserMigrationDialogOpenButton())
                if (pendingUri != null) {
                    val intent = Intent(Intent.ACTION_VIEW, pendingUri)
                    // Only the machi (1) and honshi (2) links add FLAG_ACTIVITY_NEW_TASK. Links
                    // confirmed through dialog 5 start without it.
                    if (dialogId == 1 || dialogId == 2) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    AppUtils.startActivitySafely(this, intent)
                }
                // Cleared even when it was already null, so a later dialog cannot open a stale
                // target.
                pendingUri = null
            }
        }
    }

    public override fun onDialogCancel(dialogId: Int, commonDialogFragment: CommonDialogFragment) {
        // Only the browser confirmation dialogs report a cancel. Cancelling dialogs 3 and 4
        // records nothing.
        if (dialogId == 5 || dialogId == 1 || dialogId == 2) {
            TrackingHelper.track(application, ExternalBrowserDialogCancelEvent())
        }
    }

    // Drops the member session and everything cached for the logged-in member
    fun clearLoginData() {
        // The member id and token are blanked and saved before anything else is reset.
        loginPreference.userOrHanCode = ""
        loginPreference.token = ""
        loginPreference.save()
        // The preference with id 1 is a separate store. Its token is nulled only when it holds a
        // hall campaign.
        val hallPreference = EncryptionHallPreference(applicationContext.applicationContext, 1)
        if (hallPreference.getHallCampaign() != null) {
            hallPreference.token = null
            hallPreference.save()
        }
        AppUtils.stampPrefD(applicationContext)
        AppUtils.stampPrefE(applicationContext)
        AppUtils.stampPrefF(applicationContext)
        // Re-reads the id 0 preference from storage, so the login and logout buttons reflect the
        // blanked values.
        updateLoginButtons()
        // The cluster is reset both in memory and in clusterStore: code "10", type "None" and
        // access timestamp 0. The refresh listener is then detached. Each access throws if
        // ClusterManager.instance is null.
        val settings = PlanSettings.CLUSTER_10
        ClusterManager.instance!!.clusterCd = "10"
        val clusterType = ClusterType.NONE
        ClusterManager.instance!!.clusterType = "None"
        ClusterManager.instance!!.finalAccessTimestamp = 0L
        ClusterManager.instance!!.clusterStore.saveClusterInfo(settings, clusterType)
        ClusterManager.instance!!.clusterStore.saveFinalAccessTimestamp(0L)
        ClusterManager.setRefreshListener(null)
        // Both variables hold the same resolver. Each delete passes no selection, so the whole
        // bookmark table is targeted. Each table's delete runs while holding that table's own
        // lock.
        val contentResolver = ZexyApplication.getInstance().contentResolver
        val productResolver = ZexyApplication.getInstance().contentResolver
        synchronized(ZexyDatabaseHelper.memberClientBookmarkLock) {
            contentResolver.delete(ZexyContentProvider.memberClientBookmarkUri, null, null)
        }
        synchronized(ZexyDatabaseHelper.memberProductBookmarkLock) {
            productResolver.delete(ZexyContentProvider.memberProductBookmarkUri, null, null)
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A result for request code 20 refreshes the buttons whatever its resultCode is.
        if (20 == requestCode) {
            updateLoginButtons()
        }
    }

    fun openSearchUrl(str: String) {
        // Appends the search vos code to the given URL and asks for confirmation through dialog 5.
        // The URI is opened only when the positive button is pressed.
        pendingUri = AppUtils.buildVosUri(applicationContext, str, R.string.other_search_vos_code)
        AppUtils.showOpenBrowserConfirmDialog(application, supportFragmentManager, 5)
    }

    fun updateLoginButtons() {
        // Rebuilds the preference on every call, so the check sees values saved elsewhere. Exactly
        // one of the two buttons ends up visible.
        loginPreference = EncryptionHallPreference(this, 0)
        if (loginPreference.hasHanAndCampaign()) {
            logoutButton.visibility = View.VISIBLE
            loginButton.visibility = View.GONE
            return
        }
        logoutButton.visibility = View.GONE
        loginButton.visibility = View.VISIBLE
    }

    public override fun onClick(view: View) {
        val uri: Uri
        // Every built URL uses this scheme and host. For example, the abroad button produces
        // scheme https, this host and path "abroad/".
        val scheme = "https"
        val host = "bridal.example"
        when (view.id) {
            R.id.othertop_button_abroad -> {
                // Each branch takes one of three routes: openSearchUrl with browser dialog 5, an
                // in-app WebViewLauncher, or a native screen launcher. Tracking is sent after the
                // route starts.
                openSearchUrl(Uri.Builder().scheme(scheme).authority(host).path("abroad/").build().toString())
                TrackingHelper.track(application, OtherSearchTab(OtherSearchTab.SearchTab.ABROAD))
                return
            }
            R.id.othertop_button_bouquet -> {
                openSearchUrl(Uri.Builder().scheme(scheme).authority(host).path("bouquet/").build().toString())
                TrackingHelper.track(application, OtherSearchTab(OtherSearchTab.SearchTab.BOUQUET))
                return
            }
            R.id.othertop_button_dandori -> {
                HistoryTabLauncher(this, 1).launch().start()
                TrackingHelper.track(application, OtherSearchTab(OtherSearchTab.SearchTab.DANDORI))
                return
            }
            R.id.othertop_button_dress -> {
                ClientScreenLauncher(this, "06", 0).launch().start()
                return
            }
            R.id.othertop_button_dress_browser -> {
                openSearchUrl(Uri.Builder().scheme(scheme).authority(host).path("s/dress/").build().toString())
                TrackingHelper.track(application, OtherSearchTab(OtherSearchTab.SearchTab.DRESS))
                return
            }
            R.id.othertop_button_esthe -> {
                WebViewLauncher(this, RequestHelpers.buildUrl(scheme, host, "s/esthe/")).launch().start()
                TrackingHelper.track(application, OtherSearchTab(OtherSearchTab.SearchTab.ESTHE))
                return
            }
            R.id.othertop_button_gift -> {
                openSearchUrl(Uri.Builder().scheme(scheme).authority(host).path("gift/").build().toString())
                TrackingHelper.track(application, OtherSearchTab(OtherSearchTab.SearchTab.GIFT))
                return
            }
            R.id.othertop_button_honshi -> {
                // The honshi URL comes from a string resource with a "vos" query parameter added.
                // It is confirmed through dialog 2.
                pendingUri = AppUtils.appendQueryParam(getString(R.string.action_url_honshi), "vos", getString(R.string.action_url_honshi_vos_code))
                AppUtils.showOpenBrowserConfirmDialog(application, supportFragmentManager, 2)
                TrackingHelper.track(application, ZexyLatestIssueLinkEvent())
                return
            }
            R.id.othertop_button_jewelry -> {
                ClientScreenLauncher(this, "05", 0).launch().start()
                return
            }
            R.id.othertop_button_logo_meoto -> {
                val logoUrl = RequestHelpers.buildUrl(scheme, host, "contents/diy/weddinglogo/app/")
                WebViewLauncher(this, logoUrl).launch().start()
                TrackingHelper.track(application, MeotoLogoTapEvent())
                return
            }
            R.id.othertop_button_logout -> {
                TrackingHelper.track(application, LogoutConfirmEvent())
                val commonDialogBuilder = CommonDialogBuilder(this)
                commonDialogBuilder.setMessage(R.string.otherstop_logout_dialog_message)
                commonDialogBuilder.setPositiveLabel(R.string.otherstop_popup_logout)
                commonDialogBuilder.setNegativeLabel(R.string.cancel)
                // Id 4 is the logout confirmation. Its positive button triggers the logout request
                // in onDialogButton.
                commonDialogBuilder.create(4).show(supportFragmentManager, null)
                return
            }
            R.id.othertop_button_machi -> {
                // The machi URL is parsed unchanged, with no vos code added. It is confirmed
                // through dialog 1.
                uri = Uri.parse(getString(R.string.action_url_machi))
                pendingUri = uri
                AppUtils.showOpenBrowserConfirmDialog(application, supportFragmentManager, 1)
                TrackingHelper.track(application, LocalMarriageCongratsEvent())
                return
            }
            R.id.othertop_button_navi -> {
                val naviUrl = RequestHelpers.buildUrl(scheme, host, "s/navi/")
                pendingUri = AppUtils.buildVosUri(applicationContext, naviUrl, R.string.other_search_navi_vos_code)
                // Same path as openSearchUrl, but the URL gets the navi vos code and the activity
                // itself is passed to the dialog helper.
                AppUtils.showOpenBrowserConfirmDialog(this, supportFragmentManager, 5)
                TrackingHelper.track(application, NaviLinkTapEvent())
                return
            }
            R.id.othertop_button_newlife -> {
                openSearchUrl(Uri.Builder().scheme(scheme).authority(host).path("s/newlife/").build().toString())
                TrackingHelper.track(application, OtherSearchTab(OtherSearchTab.SearchTab.NEWLIFE))
                return
            }
            R.id.othertop_button_nijikai -> {
                openSearchUrl(Uri.Builder().scheme(scheme).authority(host).path("nijikai/").build().toString())
                TrackingHelper.track(application, OtherSearchTab(OtherSearchTab.SearchTab.NIJIKAI))
                return
            }
            R.id.othertop_button_opinion_request -> {
                SimpleActivityLaunch(this, 16).launch().start()
                TrackingHelper.track(application, MenuFeedbackTapEvent())
                return
            }
            R.id.othertop_button_paper -> {
                openSearchUrl(Uri.Builder().scheme(scheme).authority(host).path("paper/").build().toString())
                TrackingHelper.track(application, OtherSearchTab(OtherSearchTab.SearchTab.PAPER))
                return
            }
            R.id.othertop_button_photo -> {
                openSearchUrl(Uri.Builder().scheme(scheme).authority(host).path("photo/").build().toString())
                TrackingHelper.track(application, OtherSearchTab(OtherSearchTab.SearchTab.PHOTO_WEDDING))
                return
            }
            R.id.othertop_button_production -> {
                openSearchUrl(Uri.Builder().scheme(scheme).authority(host).path("production/").build().toString())
                TrackingHelper.track(application, OtherSearchTab(OtherSearchTab.SearchTab.PRODUCTION))
                return
            }
            R.id.othertop_button_resort -> {
                // The resort area is described by a synthetic HanDto with code "RESORT" and a name
                // taken from a resource.
                val hanDto = HanDto()
                hanDto.hanCd = "RESORT"
                hanDto.hanNm = getString(R.string.hall_resort_area)
                val hallActivityLauncher = HallActivityLauncher(this, hanDto)
                val contentResolver = applicationContext.contentResolver
                val arrayList = ArrayList<ResortSpotDto>()
                var cursor: Cursor? = null
                try {
                    // Spots are read in ascending disp_order. The finally block closes the cursor
                    // even if reading a row throws.
                    cursor = contentResolver.query(ZexyContentProvider.resortSpotUri, ZexyDatabaseHelper.resortSpotColumns, null, null, "disp_order ASC")
                    while (cursor!!.moveToNext()) {
                        arrayList.add(ZexyDatabaseHelper.readResortSpot(cursor))
                    }
                } finally {
                    cursor?.close()
                }
                val preference = EncryptionHallPreference(applicationContext, 1)
                // "RESORT" is saved as the current area code before the hall screen is launched.
                preference.setCurrentHanCd("RESORT")
                preference.save()
                // The spot list is saved even when it is empty. The launcher receives the spots
                // only when there is at least one.
                AreaPreferenceStore(applicationContext).saveResortSpots(arrayList)
                if (!CollectionUtils.isNullOrEmpty(arrayList)) {
                    hallActivityLauncher.clientCd = arrayList
                }
                hallActivityLauncher.launch().start()
                TrackingHelper.track(application, OtherSearchTab(OtherSearchTab.SearchTab.RESORT))
                return
            }
            R.id.othertop_button_ring -> {
                val ringUrl = RequestHelpers.buildUrl(scheme, host, "s/ring/")
                WebViewLauncher(this, ringUrl).launch().start()
                TrackingHelper.track(application, OtherSearchTab(OtherSearchTab.SearchTab.RING))
                return
            }
            R.id.othertop_button_search_settings -> {
                SimpleActivityLaunch(this, 21).launch().start()
                return
            }
            else -> return
        }
    }

    public override fun onSaveInstanceState(bundle: Bundle) {
        // The extras are added before super so they travel with the saved state. onCreate reads
        // them back as extras. Because "IntentClass" is already gone, no forward happens on
        // recreation.
        bundle.putAll(intentExtras)
        super.onSaveInstanceState(bundle)
    }

    public override fun onStart() {
        super.onStart()
        // The badge view may be absent from the layout. For example, 1500 unread shows as "999". A
        // count of 0 or less hides the badge with INVISIBLE, which keeps its space in the layout.
        val textView: TextView? = findViewById(R.id.num_of_news_icon)
        if (textView != null) {
            var unreadNews = NewsPreference(this).unreadNews
            if (unreadNews > 0) {
                textView.visibility = View.VISIBLE
                if (unreadNews > 999) {
                    unreadNews = 999
                }
                textView.text = unreadNews.toString()
            } else {
                textView.visibility = View.INVISIBLE
            }
        }
        // The include layout is hidden on every start and stop. The banner request is sent again
        // on each start.
        includeLayout.visibility = View.GONE
        bannerLoader.resend()
    }

    public override fun onStop() {
        super.onStop()
        includeLayout.visibility = View.GONE
    }

    public override fun onError(i: Int) {
        // A failed logout request still clears the local session, so logging out does not depend
        // on the server's answer.
        clearLoginData()
    }

    public override fun onSuccess(obj: Any?) {
        // The success path clears the same local data as the error path.
        val results = obj as MemberAuthLogoutResults?
        clearLoginData()
    }

    companion object {
        const val NONE = 0
    }
}
