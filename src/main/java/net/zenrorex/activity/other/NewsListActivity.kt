/*
 * Shows notices read from the local database as a list, with room for one recommendation item in a
 * list header. Each onResume clears and refills the list, then starts a hall request whose
 * base-class callbacks remove and rebuild that single header item. Tapping the header item opens a
 * screen chosen by the dto's kbn. When the news and webDto fields are both set, markNewsRead opens
 * the notice in a web view and records it as read; a positive answer to dialog requestCode 1
 * triggers it.
 */
package net.Zenrorex.activity.other

import app.onboarding.NewsListAdapter
import app.analytics.ApiRequest
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.ApiClient
import app.clip2.ClipTab
import app.common.MiscUtils
import app.db2.ZexyDatabaseHelper
import dialog.CommonDialogCallback
import app.interceptor.HttpRequest
import java.util.Calendar
import app.launch2.ClientScreenLauncher
import app.launch2.ClipOrFeelingLaunch
import app.launch2.HistoryTabLauncher
import app.launch2.WebViewLauncher
import app.param.base.PackLink
import net.Zenrorex.R
import net.Zenrorex.dto.other.NewsDto
import net.Zenrorex.dto.other.OtherRecommendedHallClientDto
import net.Zenrorex.dto.web.WebViewDto
import net.Zenrorex.fragment.dialog.CommonDialogFragment
import net.Zenrorex.preference.NewsPreference
import net.Zenrorex.preference.RecommendPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.other.ExternalBrowserDialogCancelEvent
import net.Zenrorex.sc.dto.def.other.ExternalBrowserMigrationDialogOpenButton
import net.Zenrorex.sc.dto.def.other.NoticeListRecommendLink
import net.Zenrorex.sc.dto.def.other.NotificationListEvent
import net.Zenrorex.ui.header.CommonHeader
import app.search4.RequestFactory
import tracking.EventTracker
import app.ui2.ZexyBaseView
import app.util2.AppUtils
import app.util2.CommonUtil
import app.util2.SiteDeepLinkRule

open class NewsListActivity : OtherRecommendHallClientBaseActivity(), View.OnClickListener, CommonDialogCallback {
    lateinit var binding: ZexyBaseView
    lateinit var newsAdapter: NewsListAdapter
    var headerView: FrameLayout? = null
    var pendingRequest: HttpRequest? = null

    @JvmField
    var news: NewsDto? = null
    @JvmField
    var webDto: WebViewDto? = null

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBaseView(R.layout.other_newslist)
        val header = findViewById<CommonHeader>(R.id.common_header)
        header.setHeaderTitle(getString(R.string.other_newslist_title))
        header.setHeaderSecondLayer(true)
        header.setElevation(1)
        val lst = findViewById<ListView>(R.id.other_newslist_listview)
        // The header is an empty FrameLayout that stays attached to the ListView, so the
        // recommendation view can be swapped in and out of it without touching the list's header
        // setup.
        headerView = FrameLayout(this)
        lst.addHeaderView(headerView)
        val list = ArrayList<NewsDto>()
        // The adapter starts empty and is filled in onResume.
        newsAdapter = NewsListAdapter(this, list, binding)
        lst.adapter = newsAdapter
    }

    final override fun onPause() {
        // Stops the hall request started in onResume, if one is pending, before the activity
        // pauses.
        if (pendingRequest != null)
            pendingRequest!!.cancel()
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        TrackingHelper.track(application, NotificationListEvent())
        // onResume runs on every return to the screen, so the list is cleared first to avoid
        // adding the same notices twice.
        newsAdapter.clear()
        val helper = ZexyDatabaseHelper(this.applicationContext, 16)
        val newsDtos: ArrayList<NewsDto?> = helper.listAllByVariant() as ArrayList<NewsDto?>

        run {
            var i = 0
            val newsDtosLength: Int = newsDtos.size
            // Each entry, including any null one, is passed to the adapter in database order.
            while (i < newsDtosLength) {
                val n: NewsDto? = newsDtos.get(i)
                newsAdapter.add(n)
                i++
            }
        }

        hallId = AppUtils.getOrCreateUuid(this)
        val req = ApiClient.newParams()
        req.add(hallId, "deviceId")
        req.add("1", "currentDate")
        val param = req.items
        val factory = RequestFactory(5, this.applicationContext, param)
        // The request handle is kept so that onPause can cancel it.
        pendingRequest = requestData(this.hallLoadCallback, factory, false, false)
        // A header item left from an earlier load has its state re-checked. A null header counts
        // as zero children, so nothing happens then. If recommendReceivedCount is 0 the item is
        // unselected; otherwise it is selected and tinted.
        if ((if ((headerView == null)) 0 else (headerView!!.childCount)) > 0) {
            val selectableView = headerView!!.getChildAt(0)
            if (RecommendPreference(this).recommendReceivedCount == 0) {
                selectableView.isSelected = false
            } else {
                selectableView.isSelected = true
                highlightItem(selectableView)
            }
        }
    }

    // implemented from OtherRecommendHallClientBaseActivity
    final override fun onHallLoadStart() {
        removeHeaderItem()
    }

    // implemented from OtherRecommendHallClientBaseActivity
    final override fun openHallDetail() {
        CommonUtil.clearPushNotification(this, null)
        removeHeaderItem()
    }

    // implemented from OtherRecommendHallClientBaseActivity
    final override fun onHallLoaded(dto: OtherRecommendedHallClientDto) {
        removeHeaderItem()

        // アイテム追加
        val mInflater = getSystemService("layout_inflater") as LayoutInflater
        val pushView = mInflater.inflate(R.layout.other_newslist_item, null)
        CommonUtil.setOptionalTextById(R.id.other_newslist_item_title_text, pushView, dto.pushMessage)
        // Content and date are hidden, so the header item shows only the push message as its
        // title.
        CommonUtil.setChildVisibility(pushView, R.id.other_newslist_item_content_text, View.GONE)
        CommonUtil.setChildVisibility(pushView, R.id.other_newslist_item_date_text, View.GONE)

        val selectableView: View = pushView.findViewById<ConstraintLayout>(R.id.other_newslist_item_selectable_layout)
        if (RecommendPreference(this).recommendReceivedCount == 0) {
            selectableView.isSelected = false
        } else {
            selectableView.isSelected = true
            highlightItem(pushView)
        }

        headerView!!.addView(pushView)
        headerView!!.setEnabled(true)
        val selectLayout: View = pushView.findViewById(R.id.other_newslist_item_layout)
        selectLayout.setOnClickListener(this)
        // The dto is stored as the tag so that onClick can read its kbn and id.
        selectLayout.setTag(dto)

        TrackingHelper.track(application, NoticeListRecommendLink(dto.personalizedRecomKbnId))
    }

    /**
     * Removes only child 0. The header holds at most one item because onHallLoaded calls this
     * method before it adds one. An empty header is disabled.
     */
    fun removeHeaderItem() {
        if ((if ((headerView == null)) 0 else (headerView!!.childCount)) > 0) {
            headerView!!.removeViewAt(0)
            headerView!!.setEnabled(false)
        }
    }

    /**
     * Despite its name, the parameter is a view. Both the title and the disclosure image are
     * looked up inside it and tinted pink.
     */
    fun highlightItem(context: View) {
        val title = context.findViewById<TextView>(R.id.other_newslist_item_title_text)
        val disclosure = context.findViewById<ImageView>(R.id.other_newslist_item_disclosure_image)
        title.setTextColor(getColor(R.color.zexy_pink))
        disclosure.setColorFilter(getColor(R.color.zexy_pink))
    }

    override fun onClick(view: View?) {
        if (view == null) return
        when (view.getId()) {
            R.id.other_newslist_item_layout -> {
                val dto = view.getTag() as OtherRecommendedHallClientDto

                val p = PackLink()
                // With kbn 'B', the clip/feeling screen opens on the hall tab using the
                // recommendation id. With 'C' or 'R', the client screen opens. With 'H', tracking
                // params are set and then the history tab opens. Only 'B' and 'H' clear the push
                // notification.
                when (dto.kbn) {
                    'B' -> {
                        val launcher = ClipOrFeelingLaunch(this)
                        launcher.areaList = ClipTab.HALL
                        launcher.feelingWord = dto.personalizedRecomKbnId
                        launcher.han = "お知らせ一覧"
                        launcher.launch().start()
                        CommonUtil.clearPushNotification(this, binding)
                    }

                    'C', 'R' -> {
                        val launcher = ClientScreenLauncher(this, 6)
                        launcher.param = "お知らせ一覧"
                        launcher.launch().start()
                    }

                    'H' -> {
                        p.eVar48 = dto.personalizedRecomKbnId
                        p.eVar49 = "お知らせ一覧"

                        TrackingHelper.setGetParam(application, p)
                        HistoryTabLauncher(this, 0).launch().start()
                        CommonUtil.clearPushNotification(this, binding)
                    }

                    else -> return
                }
                // Reached only after one of the handled kbn values; any other value returns
                // earlier and keeps the selection. Clearing it removes the selected look.
                view.findViewById<View>(R.id.other_newslist_item_selectable_layout).isSelected = false
            }
        }
    }

    /**
     * Does nothing unless both news and webDto are set.
     */
    fun markNewsRead() {
        if (news != null && webDto != null) {
            val launcher = WebViewLauncher(this@NewsListActivity, webDto!!.url)
            launcher.siteId = webDto!!.siteId
            // Only the first element of newsListFlg is passed to the launcher.
            launcher.newsListFlag = webDto!!.newsListFlg[0]
            launcher.launch().start()

            // 既読状態に更新する
            news!!.siteDate = Calendar.getInstance().getTime()
            CommonUtil.saveNewsDate(
                this@NewsListActivity,
                news!!.siteId,
                news!!.siteDate
            )
            newsAdapter.notifyDataSetChanged()
            // Both fields are cleared, so a second call does nothing until they are set again.
            news = null
            webDto = null
            val prefs: NewsPreference = NewsPreference(this@NewsListActivity)
            // The stored unread count is recomputed after the change, not decremented.
            prefs.unreadNews = CommonUtil.getUnreadCount(this@NewsListActivity)
            prefs.save()
        }
    }

    final override fun onDialogButton(
        requestCode: Int,
        fragment: CommonDialogFragment?,
        which: Int,
        results: IntArray?
    ) {
        when (requestCode) {
            1 -> when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    TrackingHelper.track(this.application, ExternalBrowserMigrationDialogOpenButton())
                    // news is read with !!, so this branch expects news to be set whenever dialog
                    // 1 is shown.
                    val rule = SiteDeepLinkRule(news!!.siteURL, 2)
                    // An extra EventTracker event is sent only when the site URL's path matches
                    // this exact pattern; markNewsRead runs either way.
                    if (rule.matchesAnyPath(MiscUtils.list("^/s/contents/uxd/apOtodokezexy/$"))) EventTracker.trackAdjustEvent(
                        ApiRequest(
                            AppUtils.getOrCreateUuid(this), 2
                        )
                    )
                    this@NewsListActivity.markNewsRead()
                }

                else -> TrackingHelper.track(this.application, ExternalBrowserDialogCancelEvent())
            }

            else -> throw IllegalStateException("ダイアログから想定外のrequestCode=${requestCode}が返却されました")
        }
    }

    final override fun onDialogCancel(requestCode: Int, fragment: CommonDialogFragment?) {
        when (requestCode) {
            // Cancelling dialog 1 is tracked the same way as its negative button; unknown codes
            // throw as in onDialogButton.
            1 -> TrackingHelper.track(this.application, ExternalBrowserDialogCancelEvent())
            else -> throw IllegalStateException("ダイアログから想定外のrequestCode=${requestCode}が返却されました")
        }
    }

}
