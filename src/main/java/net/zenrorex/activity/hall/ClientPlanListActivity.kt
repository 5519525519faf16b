/*
 * Shows a client's plan and fee page in one of two layouts. When gyoshuCd is "01" it uses the hall
 * layout with a built action box; for every other code it shows itemized charges, a ranked
 * price-range bar, an estimate text and a review request. onCreate picks the layout and the header
 * tabs, and binds the review views for codes other than "01". onClientLoaded converts the loaded
 * Client into planListDto, turning five fixed charges and an extra charge list into rows and the
 * chosen cassette's price buckets into ranked hallRange entries, then calls loadClientPlans.
 * loadPlanData fills the views from planListDto and clientDto. The toolbar share and bookmark
 * items come from onCreateOptionsMenu and follow the bookmark holder through updateClipState.
 */
package net.Zenrorex.activity.hall

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import io.repro.android.Repro

import java.text.ParseException

import net.Zenrorex.R
import net.Zenrorex.dto.hall.ClientBasicDto
import net.Zenrorex.dto.hall.ClientPlanListDto
import net.Zenrorex.dto.pvlog.PvLogTransmittedDataDto
import net.Zenrorex.dto.ws.client.Client
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.FlowerDecorPlanPage
import net.Zenrorex.sc.dto.def.hall.HallPlanPriceDto
import net.Zenrorex.sc.dto.def.hall.PlanDetailPage
import app.player.events.MultiRoleHolder
import app.util2.AppUtils
import app.util2.ClientTextUtils
import app.util2.CommonUtil
import display.DisplayUtils
import app.launch2.WebViewLauncher
import app.launch2.ClientFairLauncher
import app.launch2.ClientPlanDetailNavigation
import app.launch2.ScreenLauncher
import app.api.ApiClient
import app.common.MiscUtils
import callback.RequestCompleted
import app.search4.RequestFactory
import app.client.HallChargeHelper
import app.cluster.ClusterManager
import app.dalnofen.DalnoFenManager
import app.ui2.ActionBoxView
import app.ui2.ClipToggleButton
import app.ui2.ZexyBaseView
import listener.IndexedClickListener
import gyoshu.GyoshuType

/**
 * Serves as its own click listener and client-data callback: onClientLoaded receives the loaded
 * client, onClick handles the help, fair and plan taps, and loadPlanData draws the content.
 */
class ClientPlanListActivity : ClientPlanBaseActivity(), ClientDataCallback, View.OnClickListener {
    /**
     * These two views are assigned in onCreate whenever gyoshuCd is not "01", matching the
     * non-"01" branch of loadPlanData that hides them.
     */
    lateinit var kuchikomiChargeInfoButton: ImageView
    lateinit var kuchikomiChargeInfoButtonFrame: FrameLayout
    /**
     * Read from the launch intent extras only for gyoshuCd "01"; otherwise it stays null.
     * reloadContent passes it as-is into the plan-price tracking event.
     */
    var inrleadParam: String? = null
    /**
     * Null until onCreateOptionsMenu finds the bookmark action view, so updateClipState changes
     * nothing before the menu exists.
     */
    var clipAnimationButton: ClipToggleButton? = null
    /**
     * Filled by onClientLoaded and read by loadPlanData. loadPlanData draws nothing while
     * hallChargePlan or its chargeList is null.
     */
    var planListDto: ClientPlanListDto = ClientPlanListDto()
    /**
     * Thirty bar-cell ids, one per hallRange entry by index. A cell is tinted only when its entry
     * has a rank above zero; unranked cells keep the layout's own background.
     */
    val chargeRangeItemIds = intArrayOf(
        R.id.hall_clientplanlist_charge_range_item1, R.id.hall_clientplanlist_charge_range_item2, R.id.hall_clientplanlist_charge_range_item3, R.id.hall_clientplanlist_charge_range_item4, R.id.hall_clientplanlist_charge_range_item5,
        R.id.hall_clientplanlist_charge_range_item6, R.id.hall_clientplanlist_charge_range_item7, R.id.hall_clientplanlist_charge_range_item8, R.id.hall_clientplanlist_charge_range_item9, R.id.hall_clientplanlist_charge_range_item10,
        R.id.hall_clientplanlist_charge_range_item11, R.id.hall_clientplanlist_charge_range_item12, R.id.hall_clientplanlist_charge_range_item13, R.id.hall_clientplanlist_charge_range_item14, R.id.hall_clientplanlist_charge_range_item15,
        R.id.hall_clientplanlist_charge_range_item16, R.id.hall_clientplanlist_charge_range_item17, R.id.hall_clientplanlist_charge_range_item18, R.id.hall_clientplanlist_charge_range_item19, R.id.hall_clientplanlist_charge_range_item20,
        R.id.hall_clientplanlist_charge_range_item21, R.id.hall_clientplanlist_charge_range_item22, R.id.hall_clientplanlist_charge_range_item23, R.id.hall_clientplanlist_charge_range_item24, R.id.hall_clientplanlist_charge_range_item25,
        R.id.hall_clientplanlist_charge_range_item26, R.id.hall_clientplanlist_charge_range_item27, R.id.hall_clientplanlist_charge_range_item28, R.id.hall_clientplanlist_charge_range_item29, R.id.hall_clientplanlist_charge_range_item30
    )

    /**
     * Fifteen label ids in lower/upper alternation. loadPlanData writes the price of hallRange[i]
     * into entry i / 2 for each even i, so label k shows hallRange[2k]. Together the two arrays
     * limit hallRange to at most 30 entries.
     */
    val chargeRangeTextIds = intArrayOf(
        R.id.hall_clientplanlist_charge_range_lower1_text, R.id.hall_clientplanlist_charge_range_upper1_text, R.id.hall_clientplanlist_charge_range_lower2_text, R.id.hall_clientplanlist_charge_range_upper2_text, R.id.hall_clientplanlist_charge_range_lower3_text,
        R.id.hall_clientplanlist_charge_range_upper3_text, R.id.hall_clientplanlist_charge_range_lower4_text, R.id.hall_clientplanlist_charge_range_upper4_text, R.id.hall_clientplanlist_charge_range_lower5_text, R.id.hall_clientplanlist_charge_range_upper5_text,
        R.id.hall_clientplanlist_charge_range_lower6_text, R.id.hall_clientplanlist_charge_range_upper6_text, R.id.hall_clientplanlist_charge_range_lower7_text, R.id.hall_clientplanlist_charge_range_upper7_text, R.id.hall_clientplanlist_charge_range_lower8_text)
    /**
     * Set to true only on the gyoshuCd "01" path of onClientLoaded, after the plan product is
     * confirmed. This means reloadContent tracks "01" pages only after the client has loaded.
     */
    var chargePlanTracked: Boolean = false

    /**
     * Sends the plan-price tracking event and records a page-view log entry with client, gyoshu,
     * region and cluster codes. Code "02" always sends. "01" sends only once chargePlanTracked is
     * set, and no other code sets that flag in this class.
     */
    override fun reloadContent() {
        if (("02" == clientDto.gyoshuCd || chargePlanTracked)) {
            TrackingHelper.track(application, HallPlanPriceDto(CommonUtil.toRegionSlug(clientDto.hanCd), TrackingHelper
                    .getParametersSemicolon(true, clientDto.clientCd), inrleadParam))
            DalnoFenManager.recordDalnoFen(application, PvLogTransmittedDataDto(clientDto.clientCd, clientDto.gyoshuCd, DalnoFenManager.getHanCd(applicationContext),
                    ClusterManager.getClusterCd(true), 321))
        }
    }

    /**
     * A failed removal leaves the button in its clipped state, the same as a registration;
     * CLIENT_REMOVE and any other action show it unclipped.
     */
    override fun updateClipState(action: HallClipAction) {
        clipAnimationButton?.setImageState(action == HallClipAction.CLIENT_REGIST || action == HallClipAction.CLIENT_REMOVE_ERROR)
    }

    /**
     * Renders planListDto into whichever layout onCreate chose. Both branches end by turning on
     * nested scrolling for the sticky scroll view and attaching the shared footer.
     */
    override fun loadPlanData() {
        planListDto?.hallChargePlan?.chargeList?.let {
            // Code "01" gets only the action box and booking footer; every other code gets the
            // charge rows, price range, review request and addActionBox.
            val hall = "01" == clientDto.gyoshuCd
            if (hall) {
                val layout = findViewById<LinearLayout>(R.id.hall_clientplanlist_actionbox_layout)
                // A new ActionBoxView is built on each call, wired up below and then placed into
                // the action box layout.
                val actionButtonsView = ActionBoxView(this)
                val nullCheckDto = clientDto
                val nullCheckClient = client
                val fairTexts = arrayOfNulls<String>(1)
                //1列目 一番左
                val primaryActionButton = actionButtonsView.findViewById<TextView>(R.id.hall_clientbasic_primary_action_button_text)
                val context = actionButtonsView.activity
                val firstRowButton1 = actionButtonsView.upperRowButton1
                // Each of the four action buttons is hidden when clientDto is null, or when its
                // text comes back empty or its availability check fails. The buttons that stay
                // visible all share clickListener.
                if (nullCheckDto == null) {
                    firstRowButton1.visibility = View.GONE
                } else {
                    val primaryText = ClientTextUtils.getPrimaryActionText(context, nullCheckDto.gyoshuCd, nullCheckClient)
                    if (TextUtils.isEmpty(primaryText)) {
                        firstRowButton1.visibility = View.GONE
                    } else {
                        primaryActionButton.text = primaryText
                        firstRowButton1.setOnClickListener(clickListener)
                    }
                }

                // 1列目 央
                val firstRowButton2 = actionButtonsView.upperRowButton2
                if (nullCheckDto == null) {
                    firstRowButton2.visibility = View.GONE
                } else if (CommonUtil.isProductAvailable(nullCheckClient, "fair", fairTexts, false)) {
                    firstRowButton2.setOnClickListener(clickListener)
                } else {
                    firstRowButton2.visibility = View.GONE
                }

                // 2列目 左
                val secondRowData1Button = actionButtonsView.findViewById<TextView>(R.id.hall_actionbox_lowerrow_button1_text)
                val secondRowButton1 = actionButtonsView.lowerRowButton1
                if (nullCheckDto == null) {
                    secondRowButton1.visibility = View.GONE
                } else {
                    val secondRowData1 = ClientTextUtils.getActionBoxText(context, nullCheckDto.gyoshuCd, nullCheckClient)
                    if (TextUtils.isEmpty(secondRowData1)) {
                        secondRowButton1.visibility = View.GONE
                    } else {
                        secondRowData1Button.text = secondRowData1
                        secondRowButton1.setOnClickListener(clickListener)
                    }
                }

                // 2列目 央
                val secondRowButton2 = actionButtonsView.lowerRowButton2
                if (nullCheckDto == null) {
                    secondRowButton2.visibility = View.GONE
                } else {
                    val gyoshuCd = nullCheckDto.gyoshuCd
                    // The inquiry button is shown only when isToiawaseAvailable accepts the
                    // client.
                    if (CommonUtil.isToiawaseAvailable(nullCheckClient)) {
                        secondRowButton2.setOnClickListener(clickListener)
                    } else {
                        secondRowButton2.visibility = View.GONE
                    }
                }


                //リスナー設定
                val mListener = IndexedClickListener(2, actionButtonsView)
                actionButtonsView.hanayomeLink.setOnClickListener(mListener)  //花嫁口コミ


                // When both upper-row buttons are gone, the lower row's margins are replaced with
                // an 8 dp top margin (left, right and bottom 0).
                if (firstRowButton1.getVisibility() == View.GONE && firstRowButton2.getVisibility() == View.GONE) {
                    val secondRowLayout = actionButtonsView
                            .findViewById<View>(R.id.hall_actionbox_lowerrow_layout)
                    val l = secondRowLayout.layoutParams as LinearLayout.LayoutParams
                    l.setMargins(0, DisplayUtils.dpToPx(context, 8), 0, 0)
                    secondRowLayout.layoutParams = l
                }
                // Clearing before adding keeps exactly one action box in the layout across
                // repeated calls.
                layout.removeAllViews()
                layout.addView(actionButtonsView)
                // The booking footer is added only when clientDto is set and the layout has the
                // footer container.
                val isClientDtoAvailable = clientDto != null
                val footerActionbox = findViewById<LinearLayout>(R.id.hall_client_footer_actionbox_layout)
                if (isClientDtoAvailable && null != footerActionbox) {
                    addBookingFooter(footerActionbox)
                }
            } else {
                val r = resources

                // 料金項目追加
                val chargeLayout = findViewById<LinearLayout>(R.id.hall_clientplanlist_charge_layout)
                val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Inflates one row per charge in list order: the five fixed charges first, then
                // the extra charges, then, for "02", the remarks and total rows built in
                // onClientLoaded.
                for (charge in planListDto.hallChargePlan.chargeList) {
                    val item = inflater.inflate(R.layout.hall_clientplanlist_charge_item, chargeLayout, false) as LinearLayout
                    // When setOptionalTextById returns null for chargeItemNm, the row is skipped
                    // and never added to chargeLayout.
                    if (AppUtils.setOptionalTextById(R.id.hall_clientplanlist_chargeitem_header_text, item, charge.chargeItemNm) == null) {
                        continue
                    }
                    val chargeItemData = charge.chargeItemData
                    val chargeItemDataText = item.findViewById<TextView>(R.id.hall_clientplanlist_chargeitem_body_text)
                    AppUtils.setOptionalText(chargeItemDataText, chargeItemData)
                    val uchiwake = charge.uchiwake
                    val uchiwakeText = item.findViewById<TextView>(R.id.hall_clientplanlist_chargeitem_remark_text)
                    AppUtils.setOptionalText(uchiwakeText, uchiwake)

                    chargeLayout.addView(item)
                }

                // 詳細
                val descTitle = String.format(
                        r.getString(R.string.hall_client_planlist_charge_example),
                        planListDto.hallChargePlan.estimateNinzu
                )
                // The title's format placeholder is filled with hallChargePlan.estimateNinzu.
                AppUtils.setOptionalText(findViewById<TextView>(R.id.hall_clientplanlist_desc_title_text), descTitle)

                val descRemark = r.getString(R.string.hall_client_planlist_charge_note)
                AppUtils.setOptionalText(findViewById<TextView>(R.id.hall_clientplanlist_desc_remark_text), descRemark)
                // onClientLoaded assigns hallChargePlan2 only when mostPriceRangeDispKbn is "1",
                // so a "3" reaches this null branch.
                val rangeInfo = planListDto.hallChargePlan2
                if (null == rangeInfo) {
                    //料金目安の表示レイアウトの生成処理
                    if (MiscUtils.isNotBlank(planListDto.mostPriceRangeDispKbn) && "3" == planListDto.mostPriceRangeDispKbn) {
                        val exampleInfoText = getString(R.string.hall_client_planlist_no_price_range)
                        AppUtils.setOptionalText(findViewById<TextView>(R.id.hall_clientplanlist_charge_example_info_text), exampleInfoText)
                        AppUtils.setActivityViewVisibility(this, R.id.hall_clientplanlist_charge_example_data_text, View.GONE)
                        AppUtils.setActivityViewVisibility(this, R.id.hall_clientplanlist_charge_range_layout, View.GONE)
                    } else {
                        AppUtils.setActivityViewVisibility(this, R.id.hall_clientplanlist_charge_example_layout, View.GONE)
                    }
                } else {
                    val maxNum = planListDto.hallChargePlan2.hallRange.size
                    var maxRangeUpper = 0
                    var minRangeLower = 0
                    // Example with rangeStep 25: ranks 0,0,1,3,2 at prices 50,75,100,125,150 give
                    // minRangeLower 100 and maxRangeUpper 150. Cells 100 and 150 get the light
                    // tint and 125 the strong tint, and labels 0, 1 and 2 show 50, 100 and 150.
                    for (i in 0 until maxNum) {
                        val range = planListDto.hallChargePlan2.hallRange[i]
                        if (i % 2 == 0) {
                            AppUtils.setOptionalText(findViewById<TextView>(chargeRangeTextIds[i / 2]), range.price.toString())   //範囲テキスト設定
                        }
                        if (range.rank > 0) {
                            // minRangeLower keeps the first ranked price. maxRangeUpper is
                            // overwritten at every ranked entry, so it ends at the last one in
                            // list order.
                            if (minRangeLower <= 0) {
                                minRangeLower = range.price
                            }
                            maxRangeUpper = range.price
                            when {
                                // Rank 3 or more gets the strong pink; ranks 1 and 2 get the light
                                // pink.
                                range.rank >= 3 -> findViewById<TextView>(chargeRangeItemIds[i]).setBackgroundResource(R.color.pink)
                                else ->
                                    findViewById<TextView>(chargeRangeItemIds[i]).setBackgroundResource(R.color.pink_light)
                            }
                        }
                    }
                    //予算マックス金額を仮計算
                    val maxRangeUpperTemp = maxRangeUpper + planListDto.hallChargePlan2.rangeStep
                    // 範囲が25個以下、または上限が650未満の場合は拡張部分を隠す
                    if (maxNum <= 25 || maxRangeUpperTemp < 650) {
                        // In the example above the ceiling is 150 + 25 = 175, below 650, so the
                        // three extension layouts are hidden. They stay visible only when
                        // hallRange has more than 25 entries and the last ranked price plus
                        // rangeStep reaches 650, e.g. 30 entries whose last ranked price is 625.
                        AppUtils.setActivityViewVisibility(this, R.id.hall_clientplanlist_charge_range_item_full_layout, View.GONE)
                        AppUtils.setActivityViewVisibility(this, R.id.hall_clientplanlist_charge_range_upper_full_layout, View.GONE)
                        AppUtils.setActivityViewVisibility(this, R.id.hall_clientplanlist_charge_range_item_lower_layout, View.GONE)
                    }
                    // 詳細情報
                    val separator: String = getString(R.string.hall_client_planlist_charge_example_info_separater)
                    // The info line is the head count, then the date, each followed by the
                    // separator, and it always ends with the unit text. With both values blank it
                    // is the unit text alone.
                    val exampleInfoBuilder = StringBuilder()
                    if (MiscUtils.isNotBlank(planListDto.hallChargePlan2.estimateNinzu)) {
                        exampleInfoBuilder.append(String.format(r.getString(R.string.hall_client_planlist_charge_example_info_ninzu), planListDto.hallChargePlan2.estimateNinzu))
                        exampleInfoBuilder.append(separator)
                    }
                    // updateDate is already year-month text, or null when parsing failed in
                    // onClientLoaded; a null date is left out here.
                    if (MiscUtils.isNotBlank(planListDto.hallChargePlan2.updateDate)) {
                        exampleInfoBuilder.append(String.format(r.getString(R.string.hall_client_planlist_charge_example_info_date), planListDto.hallChargePlan2.updateDate))
                        exampleInfoBuilder.append(separator)
                    }
                    exampleInfoBuilder.append(r.getString(R.string.hall_client_planlist_charge_example_info_unit))
                    AppUtils.setOptionalText(findViewById<TextView>(R.id.hall_clientplanlist_charge_example_info_text), exampleInfoBuilder.toString())

                    //予算目安
                    val descData = String.format(r.getString(R.string.hall_client_planlist_charge_example_average), minRangeLower, maxRangeUpperTemp)
                    // Shows minRangeLower to maxRangeUpperTemp. When no entry is ranked this
                    // becomes 0 and rangeStep, e.g. 0 and 25 for a hall_range list.
                    AppUtils.setOptionalText(findViewById<TextView>(R.id.hall_clientplanlist_charge_example_data_text), descData)

                }

                // kuchikomiFlg is a string read through Boolean.valueOf, so only "true" in any
                // letter case counts. Both it and kuchikomiChargeInfoFlg must hold to request
                // reviews; otherwise both review views are hidden.
                if (java.lang.Boolean.valueOf(client!!.clientHeader.kuchikomiFlg) && client!!.clientHeader.kuchikomiChargeInfoFlg) {
                    // The request asks for one review starting at position 1, keyed by the
                    // gyoshuCd and clientCd read from the launch intent. The result returns
                    // through the RequestCompleted callback on this activity.
                    val pb = ApiClient.newParams()
                    pb.add(readClientFromIntent()!!.gyoshuCd, "gyoshuCd")
                    pb.add(readClientFromIntent()!!.clientCd, "clientCd")
                    pb.add("1", "start")
                    pb.add("1", "count")
                    val params = pb.items
                    //口コミリクエスト送信処理
                    requestData(RequestCompleted(14, this@ClientPlanListActivity),
                            RequestFactory(4, applicationContext, params),
                            true, false)
                } else {     //口コミボタン非表示処理
                    kuchikomiChargeInfoButtonFrame.setVisibility(View.GONE)
                    kuchikomiChargeInfoButton.setVisibility(View.GONE)
                }
                // Non-hall layouts get their action box from addActionBox instead of the
                // ActionBoxView built in the "01" branch.
                addActionBox(findViewById<LinearLayout>(R.id.hall_clientplanlist_actionbox_layout))
            }
            val scrollView = findStickyScrollView(R.id.hall_clientplanlist_scrollview)
            // Applied after either branch has filled its content.
            scrollView.isNestedScrollingEnabled = true
            scrollView.setZexyBaseFooterView(findViewById<View>(R.id.zexybaseview_footer_layout))
        }
    }

    /** 読み込み後の表示：画面を出して現在のタブを選び直す */
    override fun onResult(baseView: ZexyBaseView?) {
        baseView?.userView?.visibility = View.VISIBLE
        selectCurrentTab()
    }

    override fun onReset() {
    }

    /**
     * super.onClick runs first for every view. Only the three ids below get extra handling here.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            // Builds a fixed https page address with one query parameter and opens it in the
            // in-app web view.
            R.id.hall_clientplanlist_charge_help -> {
                val genUri = Uri.Builder().scheme("https").authority("wedding-guide.example").path("s/contents/guide/party/mitsumori_example_app.html")
                genUri.appendQueryParameter("vos", "dxywprss20150724002")
                val uri = genUri.build()
                WebViewLauncher(this, uri.toString()).buildLaunch().start()
            }
            // The fair name and photo both carry a String tag that is passed on to
            // ClientFairLauncher; a tag of any other type fails at the cast.
            R.id.recom_fair_name_layout, R.id.recom_fair_photo -> {
                TrackingHelper.track(application, FlowerDecorPlanPage(CommonUtil.toRegionSlug(clientDto.hanCd)))
                ClientFairLauncher(this, clientDto.clientCd, clientDto.gyoshuCd, view.tag as String).buildLaunch().start()
            }
            R.id.frame_layout_open_plan -> {
                // The tapped frame's tag must be a ClientPlanListPlan, or the cast throws.
                val planList = view.tag as ClientPlanListDto.ClientPlanListPlan
                // Plan type "04" sends true as the tracking flag; every other type sends false.
                if ("04" == planList.planShubetsuKbn) {
                    TrackingHelper.track(application, PlanDetailPage(CommonUtil.toRegionSlug(clientDto.hanCd), true, planList.productCd))
                } else {
                    TrackingHelper.track(application, PlanDetailPage(CommonUtil.toRegionSlug(clientDto.hanCd), false, planList.productCd))
                }
                // 詳細へ連れて行って
                val navi = ClientPlanDetailNavigation(
                        this, clientDto.gyoshuCd, clientDto.clientCd, clientDto.clientName, planList.productCd)
                navi.hasFair = CommonUtil.isProductAvailable(client, "fair", null, false)
                navi.clientPlanList = planList
                client?.let { it ->
                    it.hallHeader?.let {
                        navi.todofuken = it.todofukenCd
                    }
                }
                recomFairTranDto?.let { it ->
                    navi.clientRecomFair = it
                }
                navi.buildLaunch().start()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // loadClient must return a client here, or !! throws. This local clientDto shadows the
        // inherited property for the rest of onCreate.
        val clientDto = loadClient(this)!!
        // Only "01" reads inrleadParam and uses the hall layout. Every other code uses the layout
        // that holds the charge list and the review views.
        if ("01" == clientDto.gyoshuCd) {
            intent?.extras?.let {
                inrleadParam = it.getString("inrleadParam")
            }
            createBaseView(R.layout.hall_clientplanlist_hall)
        } else {
            createBaseView(R.layout.hall_clientplanlist)
        }
        // The activity sets itself as pageAdapter before the header tabs are installed, then tab
        // index 2 is preselected.
        pageAdapter = this
        val toolbar = setupActionBar(clientDto.clientName)

        setHallClientHeaderTab(toolbar.findViewById(R.id.hall_client_header_tab_layout))
        selectTab(2)

        if ("02" == clientDto.gyoshuCd) {
            // Only "02" is wired for the help link.
            findViewById<View>(R.id.hall_clientplanlist_charge_help).setOnClickListener(this)
        }
        if ("01" != clientDto.gyoshuCd) {
            kuchikomiChargeInfoButtonFrame = findViewById(R.id.hall_client_kuchikomi_charge_info_button_frame)
            kuchikomiChargeInfoButton = findViewById(R.id.hall_client_kuchikomi_charge_info_button)
        }
    }

    /**
     * When the common header and its toolbar both exist, inflates the share and bookmark items
     * into the toolbar and hands that menu to super instead of the one passed in. Without a
     * toolbar the original menu goes through unchanged.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        var optionsMenu = menu
        commonHeader?.let { header ->
            header.toolbar?.let {
                header.setHeaderHasOptionMenu(actionMenuEnabled)
                val toolbar = header.toolbar
                toolbar.inflateMenu(R.menu.menu_client_basic)
                val inflateMenu = toolbar.menu
                optionsMenu = inflateMenu
                // The order in menu_client_basic matters: item 0 is used as share and item 1 as
                // bookmark, each through its custom action view.
                val menu = inflateMenu.getItem(0)
                val menu_bookmark = inflateMenu.getItem(1)
                val itemActionShare = menu.actionView
                val itemActionBookmark = inflateMenu.getItem(1).actionView
                // Both items follow actionMenuEnabled, the same flag given to
                // setHeaderHasOptionMenu.
                menu.isVisible = actionMenuEnabled
                menu_bookmark.isVisible = actionMenuEnabled
                val shareIcon = itemActionShare.findViewById<ImageView>(R.id.item_image_view)
                clipAnimationButton = itemActionBookmark.findViewById<ClipToggleButton>(R.id.clip_animation_normal)
                // The starting clip state comes from the bookmark holder: a bookmarked client
                // gives CLIENT_REGIST, shown clipped, and any other client gives CLIENT_REMOVE.
                val action = when {
                    MultiRoleHolder.hasClientBookmark(clientDto.clientCd) -> HallClipAction.CLIENT_REGIST
                    else -> HallClipAction.CLIENT_REMOVE
                }
                updateClipState(action)
                shareIcon.setImageDrawable(applicationContext.getDrawable(R.drawable.button_share_hall_detail))
                // PlanListClickListener index 0 is attached to the share view and index 1 to the
                // bookmark view.
                itemActionShare.setOnClickListener(PlanListClickListener(this, 0))
                itemActionBookmark.setOnClickListener(PlanListClickListener(this, 1))
            }
        }
        return super.onCreateOptionsMenu(optionsMenu)
    }

    /**
     * On each resume the clip state is read again from the bookmark holder, so the toolbar button
     * reflects bookmark changes made while the activity was not in front.
     */
    override fun onResume() {
        super.onResume()
        // Sends a screen event with a fixed name to the analytics library.
        Repro.track("ハコ_個社料金例一覧")
        updateClipState(when {
            MultiRoleHolder.hasClientBookmark(clientDto.clientCd) -> HallClipAction.CLIENT_REGIST
            else -> HallClipAction.CLIENT_REMOVE
        })
    }

    /**
     * Turns the loaded Client into planListDto, then calls loadClientPlans and rebuilds the
     * toolbar menu. When either argument is null it returns at once and changes nothing.
     */
    override fun onClientLoaded(client: Client?, clientBasicDto: ClientBasicDto?) {
        if (client == null || clientBasicDto == null) {
            return
        }

        // For "01" the screen needs the "plan" product. Without it, ScreenLauncher opens the
        // type's own screen and the method returns, skipping the data build and loadClientPlans.
        if ("01" == clientDto.gyoshuCd) {

            // プランが掲載されていない場合は別画面へ遷移
            if (!CommonUtil.isProductAvailable(client, "plan", null, false)) {
                val type = GyoshuType.requireByCode(clientDto.gyoshuCd)
                val launch = ScreenLauncher(this, type, clientDto.clientCd)
                clientDto.clientName?.let { launch.clientName = it }
                launch.createLaunch().start()
                return
            }
            // The flag must be set before reloadContent, because the "01" tracking depends on it.
            chargePlanTracked = true
            reloadContent()

        }
        planListDto?.let { planList ->
            // 情報取得
            if (client!!.hallChargePlan != null) {
                val chargePlan: ClientPlanListDto.HallChargePlanInfo = ClientPlanListDto.HallChargePlanInfo()
                planList.hallChargePlan = chargePlan
                chargePlan.estimateNinzu = client.hallChargePlan.estimateNinzu
                val r = resources
                // 料金項目追加
                val hallChargePlan = client.hallChargePlan
                // 料金1
                var chargeData = HallChargeHelper.chargeDisplayText(r, hallChargePlan.chargeDispKbn1,
                        hallChargePlan.chargeDispCost1, hallChargePlan.chargeDispFree1)
                // Charges 1 to 5 are always added. When chargeDisplayText returns null the item
                // keeps its default chargeItemData, and only a missing name later stops
                // loadPlanData from drawing it.
                var chargeItem = ClientPlanListDto.HallChargePlanList()
                chargeItem.chargeItemNm = hallChargePlan.hallChargeExItemNm1
                chargeItem.uchiwake = hallChargePlan.chargeUchiwake1
                chargeItem.dispKbn = hallChargePlan.chargeDispKbn1
                chargeData?.let {
                    chargeItem.chargeItemData = it
                }
                planList.hallChargePlan.chargeList.add(chargeItem)

                // 料金2
                chargeData = HallChargeHelper.chargeDisplayText(r, hallChargePlan.chargeDispKbn2,
                        hallChargePlan.chargeDispCost2, hallChargePlan.chargeDispFree2)
                chargeItem = ClientPlanListDto.HallChargePlanList()
                chargeItem.chargeItemNm = hallChargePlan.hallChargeExItemNm2
                chargeItem.uchiwake = hallChargePlan.chargeUchiwake2
                chargeItem.dispKbn = hallChargePlan.chargeDispKbn2
                chargeData?.let {
                    chargeItem.chargeItemData = it
                }
                planList.hallChargePlan.chargeList.add(chargeItem)

                // 料金3
                chargeData = HallChargeHelper.chargeDisplayText(r, hallChargePlan.chargeDispKbn3,
                        hallChargePlan.chargeDispCost3, hallChargePlan.chargeDispFree3)
                chargeItem = ClientPlanListDto.HallChargePlanList()
                chargeItem.chargeItemNm = hallChargePlan.hallChargeExItemNm3
                chargeItem.uchiwake = hallChargePlan.chargeUchiwake3
                chargeItem.dispKbn = hallChargePlan.chargeDispKbn3
                chargeData?.let {
                    chargeItem.chargeItemData = it
                }
                planList.hallChargePlan.chargeList.add(chargeItem)

                // 料金4
                chargeData = HallChargeHelper.chargeDisplayText(r, hallChargePlan.chargeDispKbn4,
                        hallChargePlan.chargeDispCost4, hallChargePlan.chargeDispFree4)
                chargeItem = ClientPlanListDto.HallChargePlanList()
                chargeItem.chargeItemNm = hallChargePlan.hallChargeExItemNm4
                chargeItem.uchiwake = hallChargePlan.chargeUchiwake4
                chargeItem.dispKbn = hallChargePlan.chargeDispKbn4
                chargeData?.let {
                    chargeItem.chargeItemData = it
                }
                planList.hallChargePlan.chargeList.add(chargeItem)

                // 料金5
                chargeData = HallChargeHelper.chargeDisplayText(r, hallChargePlan.chargeDispKbn5,
                        hallChargePlan.chargeDispCost5, hallChargePlan.chargeDispFree5)
                chargeItem = ClientPlanListDto.HallChargePlanList()
                chargeItem.chargeItemNm = hallChargePlan.hallChargeExItemNm5
                chargeItem.uchiwake = hallChargePlan.chargeUchiwake5
                chargeItem.dispKbn = hallChargePlan.chargeDispKbn5
                chargeData?.let {
                    chargeItem.chargeItemData = it
                }
                planList.hallChargePlan.chargeList.add(chargeItem)

                // 料金6～
                client?.let { loadedClient ->
                    loadedClient.hallChargePlan.chargeList?.let { chargeList ->
                        chargeList.charge?.let { charges ->
                            for (charge in charges) {
                                // Unlike the fixed five, an extra charge whose display text is
                                // null is skipped entirely.
                                chargeData = HallChargeHelper.chargeDisplayText(r, charge.dispKbn, charge.dispCost, charge.dispFree)
                                if (chargeData == null) {
                                    continue
                                }

                                chargeItem = ClientPlanListDto.HallChargePlanList()
                                chargeItem.chargeItemNm = charge.chargeItemNm
                                chargeItem.chargeItemData = chargeData
                                chargeItem.uchiwake = charge.uchiwake
                                chargeItem.dispKbn = charge.dispKbn
                                planList.hallChargePlan.chargeList.add(chargeItem)
                            }
                        }
                    }
                }

                // 業種コードが"02"の場合、備考 / 内訳合計を追加
                val gyoshuCd = CommonUtil.getClientGyoshuCd(client)
                // gyoshuCd here comes from the client through getClientGyoshuCd, not from
                // clientDto.
                if ("02" == gyoshuCd) {
                    // 備考
                    client?.let {
                        // The remarks row has a title and remark text but no amount.
                        if (MiscUtils.isNotBlank(it.hallChargePlan.remarks)) {
                            chargeItem = ClientPlanListDto.HallChargePlanList()
                            chargeItem.chargeItemNm = r.getString(R.string.hall_client_plan_remarks_title)
                            chargeItem.uchiwake = it.hallChargePlan.remarks
                            planList.hallChargePlan.chargeList.add(chargeItem)
                        }
                    }

                    // 内訳合計
                    client?.let {
                        if (MiscUtils.isNotBlank(it.hallChargePlan.sum)) {
                            chargeItem = ClientPlanListDto.HallChargePlanList()
                            chargeItem.chargeItemNm = r.getString(R.string.hall_client_plan_sum_title)
                            // sum must be plain integer digits, since toInt throws
                            // NumberFormatException on anything else. For example, "3500000"
                            // becomes a formatted yen amount, and the note is filled with
                            // estimateNinzu.
                            chargeItem.chargeItemData = AppUtils.formatYen(it.hallChargePlan.sum!!.toInt())    //合計値のみ
                            chargeItem.uchiwake = String.format(r.getString(R.string.hall_client_planlist_charge_sum_note),
                                    it.hallChargePlan.estimateNinzu)    //内訳
                            planList.hallChargePlan.chargeList.add(chargeItem)
                        }
                    }


                }
            }

            client?.let {
                it.hallChargePlan2?.let {
                    // A non-blank mostPriceRangeDispKbn is copied whatever its value, but only "1"
                    // assigns hallChargePlan2.
                    if (!MiscUtils.isBlank(it.mostPriceRangeDispKbn)) {
                        planListDto.mostPriceRangeDispKbn = client.hallChargePlan2.mostPriceRangeDispKbn
                        if ("1" == planListDto.mostPriceRangeDispKbn) { //最安値人数レンジ表示有りの場合
                            val rangePlan: ClientPlanListDto.HallChargePlanInfo2 = ClientPlanListDto.HallChargePlanInfo2()
                            planListDto.hallChargePlan2 = rangePlan
                            rangePlan.estimateNinzu = it.estimateNinzu
                            if (MiscUtils.isNotBlank(it.updateDate)) {
                                val date = client.hallChargePlan2.updateDate
                                // The date is parsed as year-month-day and reformatted as year and
                                // month. A ParseException leaves updateDate null, and loadPlanData
                                // then omits it.
                                rangePlan.updateDate = try {
                                    val d = AppUtils.parseDateYmd(date)
                                    AppUtils.formatYearMonth(d)
                                } catch (e: ParseException) {
                                    null
                                }
                            }
                            // cassetteType chooses the bucket set: hall_range has 30 buckets from
                            // 50 to 775 in steps of 25, and the resort types have 25 buckets each.
                            // Any other type, or a missing bucket object, leaves hallRange empty
                            // and rangeStep unset here.
                            if (client.hallChargePlan2.cassetteType.equals("hall_range")) {         //カセットタイプ判別
                                it.hallRange?.let {
                                    // rangeStep must match the bucket spacing, because
                                    // loadPlanData adds it to the last ranked price to get the
                                    // estimate ceiling.
                                    rangePlan.rangeStep = 25
                                    // Call order fixes list order, and loadPlanData depends on it:
                                    // entry i drives bar cell i, and even entries drive the
                                    // labels.
                                    HallChargeHelper.addPriceRank(50, it.priceRange50, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(75, it.priceRange75, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(100, it.priceRange100, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(125, it.priceRange125, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(150, it.priceRange150, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(175, it.priceRange175, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(200, it.priceRange200, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(225, it.priceRange225, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(250, it.priceRange250, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(275, it.priceRange275, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(300, it.priceRange300, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(325, it.priceRange325, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(350, it.priceRange350, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(375, it.priceRange375, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(400, it.priceRange400, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(425, it.priceRange425, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(450, it.priceRange450, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(475, it.priceRange475, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(500, it.priceRange500, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(525, it.priceRange525, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(550, it.priceRange550, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(575, it.priceRange575, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(600, it.priceRange600, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(625, it.priceRange625, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(650, it.priceRange650, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(675, it.priceRange675, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(700, it.priceRange700, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(725, it.priceRange725, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(750, it.priceRange750, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(775, it.priceRange775, rangePlan.hallRange)
                                }
                            } else if (client.hallChargePlan2.cassetteType.equals("resort_range_1")) {
                                it.resortRange1?.let {
                                    // Same pattern, with buckets spaced by 10 from 20 to 260.
                                    rangePlan.rangeStep = 10
                                    HallChargeHelper.addPriceRank(20, it.priceRange20, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(30, it.priceRange30, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(40, it.priceRange40, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(50, it.priceRange50, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(60, it.priceRange60, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(70, it.priceRange70, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(80, it.priceRange80, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(90, it.priceRange90, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(100, it.priceRange100, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(110, it.priceRange110, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(120, it.priceRange120, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(130, it.priceRange130, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(140, it.priceRange140, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(150, it.priceRange150, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(160, it.priceRange160, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(170, it.priceRange170, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(180, it.priceRange180, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(190, it.priceRange190, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(200, it.priceRange200, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(210, it.priceRange210, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(220, it.priceRange220, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(230, it.priceRange230, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(240, it.priceRange240, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(250, it.priceRange250, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(260, it.priceRange260, rangePlan.hallRange)
                                }
                            } else if (client.hallChargePlan2.cassetteType.equals("resort_range_2")) {
                                it.resortRange2?.let {
                                    // Same pattern, with buckets spaced by 15 from 20 to 380.
                                    rangePlan.rangeStep = 15
                                    HallChargeHelper.addPriceRank(20, it.priceRange20, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(35, it.priceRange35, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(50, it.priceRange50, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(65, it.priceRange65, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(80, it.priceRange80, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(95, it.priceRange95, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(110, it.priceRange110, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(125, it.priceRange125, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(140, it.priceRange140, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(155, it.priceRange155, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(170, it.priceRange170, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(185, it.priceRange185, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(200, it.priceRange200, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(215, it.priceRange215, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(230, it.priceRange230, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(245, it.priceRange245, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(260, it.priceRange260, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(275, it.priceRange275, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(290, it.priceRange290, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(305, it.priceRange305, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(320, it.priceRange320, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(335, it.priceRange335, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(350, it.priceRange350, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(365, it.priceRange365, rangePlan.hallRange)
                                    HallChargeHelper.addPriceRank(380, it.priceRange380, rangePlan.hallRange)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Runs after planListDto is filled, for every code, including "01" once the plan check has
        // passed.
        loadClientPlans(clientDto)
        // Toolbar.inflateMenu appends to existing items, so the menu is cleared first. This keeps
        // getItem(0) and getItem(1) on share and bookmark if the menu is inflated again.
        commonHeader.toolbar.menu.clear()
        updateOptionsMenu(this, View.VISIBLE)
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
