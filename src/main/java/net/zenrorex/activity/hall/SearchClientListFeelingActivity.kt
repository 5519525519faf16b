/*
 * Shows the client list found by a feeling-word search for one han and a set of areas. onCreate
 * reads the han, areas, feeling words and an inflow value from the intent extras and checks them
 * with StringFormatter.validate. If the check fails it shows the feeling dialog and closes.
 * Otherwise it builds the header, footer and adapter and sends one search request through
 * requestData with the loader callback. Each onResume re-syncs clip icons from the bookmark holder
 * and sends a tracking event, and onClick relaunches the area-selection or hall-search screens
 * with the current han and areas.
 */
package net.Zenrorex.activity.hall

import app.action.ClickDispatcher
import app.action.ResultCallback
import app.hall.ui.SearchClientListAdapter2
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.core.os.BundleCompat
import app.player.events.MultiRoleHolder
import filter.AreaFilter
import format.StringFormatter
import io.repro.android.Repro
import app.launch2.HallActivityLauncher
import app.launch2.UnprocessedFeelingIntentBuilder
import net.Zenrorex.R
import net.Zenrorex.dto.hall.AreaDto
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.dto.hall.SearchClientListDto
import net.Zenrorex.dto.hall.tran.FeelingTranDto
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.FeelSearchResultLink
import net.Zenrorex.ui.header.CommonHeader
import param.ParamUtils
import app.util6.QueryParam
import calvizo.core.view.EllipsizingTextView
import app.search4.RequestFactory
import app.util2.AppUtils

class SearchClientListFeelingActivity : HallBaseActivity(), View.OnClickListener {
    @JvmField
    var hanDto: HanDto? = null
    @JvmField
    var feelingTranDto: FeelingTranDto? = null
    @JvmField
    var clientListAdapter: SearchClientListAdapter2? = null
    @JvmField
    var notFoundButton: View? = null
    @JvmField
    var todofukenNotFoundTextView: View? = null
    @JvmField
    var areaNotFoundTextView: View? = null
    /**
     * Set once from the extras, sent with the first onResume tracking event and then cleared, so
     * every later resume reports null.
     */
    @JvmField
    var inrLead: String? = null
    @JvmField
    var areaList: ArrayList<AreaDto>? = null
    /**
     * Callback handed to requestData for the single search request that onCreate sends.
     */
    @JvmField
    val loader = ResultCallback(16, this)

    /**
     * Rebuilds each listed client's isClipped flag from the current bookmarked client codes and
     * redraws the list, so bookmark changes made on other screens show on resume; it does nothing
     * while the adapter is still null, as it is when onCreate closed early.
     */
    fun refreshClipState() {
        val bookmarkedClientCds = MultiRoleHolder.getBookmarkedClientCds()

        val fairAdapter = clientListAdapter
        if (fairAdapter != null) {
            for (clientDto in fairAdapter.clientList) {
                clientDto.isClipped = bookmarkedClientCds.contains(clientDto.clientCd)
            }

            fairAdapter.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The hall launcher always gets the han, but it gets the area list only when that list
            // is non-empty, so the launcher's own default applies otherwise.
            R.id.feeling_notfound_button -> {
                val activityLauncher = HallActivityLauncher(this, hanDto!!)
                val areaList = this.areaList
                if (!AppUtils.isCollectionEmpty(areaList)) {
                    activityLauncher.areaDtoList = areaList!!
                }
                activityLauncher.build().start()
            }
            R.id.search_client_area -> {
                // Opens the area-change flow with the current feeling words, han and areas; it
                // throws if any of them is null.
                val intentBuilder = UnprocessedFeelingIntentBuilder(this, feelingTranDto!!, hanDto!!)
                val areaList = this.areaList
                intentBuilder.areaList = areaList!!
                intentBuilder.build().start()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no extras at all, the feeling dialog gets nulls for every value and the screen
        // closes before anything is built.
        val bundle = intent.extras ?: run {
            AppUtils.showFeelingDialog(this, null, null, null, null)
            finish()
            return
        }
        hanDto = BundleCompat.getParcelable(bundle, "keyHan", HanDto::class.java) as HanDto?
        areaList =
            BundleCompat.getParcelableArrayList(bundle, "keyArea", AreaDto::class.java)
        feelingTranDto = BundleCompat.getParcelable(
            bundle,
            "keyFeelingWord",
            FeelingTranDto::class.java
        ) as FeelingTranDto?
        inrLead = bundle.getString("keyInrLead")
        // Only a result of exactly 4 builds the list; any other result passes whatever was read,
        // possibly nulls, to the feeling dialog and finishes.
        if (StringFormatter.validate(
                feelingTranDto,
                hanDto,
                areaList
            ) != 4
        ) {
            AppUtils.showFeelingDialog(this, feelingTranDto, hanDto, areaList, null)
            finish()
        } else {
            val layoutInflater = getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            val layoutHeaderView =
                layoutInflater.inflate(R.layout.hall_searchclientlist_feeling_listheader, null, false)
            layoutHeaderView.findViewById<View>(R.id.search_client_area)
                .setOnClickListener(this)
            val areaTv =
                layoutHeaderView.findViewById<EllipsizingTextView>(R.id.search_client_area_textview)
            // Area names are joined with "、" after dropping empty names, so names "A", "" and "B"
            // give "A、B", and a null or empty list gives an empty label.
            areaTv.setText(if ((areaList?.isNotEmpty() == true)) TextUtils.join(
                "、",
                areaList!!.asSequence().map { it.areaNm }.filterNot { TextUtils.isEmpty(it) }
                    .toList()
            ) else "")
            clientListAdapter = SearchClientListAdapter2(this, ArrayList<SearchClientListDto>())
            val contentView = layoutInflater.inflate(R.layout.hall_searchclientlist_feeling, null)
            val listView =
                contentView.findViewById<ListView>(R.id.hall_searchclientlist_list_feeling)
            // Header and footer are added before setAdapter, which older ListView versions
            // require, and passing false keeps them from being selectable as list items.
            listView.addHeaderView(layoutHeaderView, null, false)
            listView.addFooterView(
                layoutInflater.inflate(
                    R.layout.hall_searchclientlist_feeling_listfooter,
                    null,
                    false
                ), null, false
            )
            listView.setAdapter(clientListAdapter)
            notFoundButton = layoutHeaderView.findViewById(R.id.feeling_notfound_button)
            notFoundButton!!.setOnClickListener(this)
            areaNotFoundTextView = layoutHeaderView.findViewById(R.id.feeling_area_not_found_textview)
            todofukenNotFoundTextView =
                layoutHeaderView.findViewById(R.id.feeling_todofuken_not_found_textview)
            attachHallContent(contentView)
            val commonHeader = findViewById<CommonHeader>(R.id.common_header)
            // The title joins the feeling words with "＆", so the words "X" and "Y" read as "X＆Y"
            // inside the title string.
            commonHeader.setHeaderTitle(
                getString(
                    R.string.hall_searchclientlist_feeling_title,
                    TextUtils.join("＆", feelingTranDto!!.feelingWordList)
                )
            )
            commonHeader.setHeaderSecondLayer(true)
            commonHeader.setElevation(1)
            commonHeader.setHeaderHasOptionMenu(true)
            val toolbar = commonHeader.getToolbar()
            if (null != toolbar) {
                setSupportActionBar(toolbar)
            }
            // The tab index and the hidden user view are set together under the activity's
            // monitor.
            synchronized(this) {
                selectedTab = 1
                baseView.setVisibilityUserView(View.GONE)
            }
            // The request starts at result 1 and asks for 20 results, plus three fixed parameters.
            val queryParam = ParamUtils.of(
                "start",
                "1",
                "count",
                "20"
            )
            queryParam.add("01", "gyoshuCd")
            queryParam.add("6", "shimidashiType")
            queryParam.add("1", "lightpackFlg")
            val paramList = queryParam.params
            // Each area adds its own repeated "area" parameter; then come one "tdfkn" parameter
            // per prefecture code that AreaFilter derives from the areas, and one "feelingWord"
            // parameter per word.
            for (areaDto in areaList!!) {
                paramList.add(QueryParam("area", areaDto.areaCd))
            }

            AreaFilter.toTodofukenCds(areaList).forEach { tdfkn ->
                ParamUtils.addParam("tdfkn", tdfkn, paramList)
            }
            feelingTranDto!!.feelingWordList.forEach { feelingWord ->
                ParamUtils.addParam("feelingWord", feelingWord as String, paramList)
            }
            requestData(
                loader,
                RequestFactory(7, applicationContext, paramList),
                true,
                false
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search_feeling_list, menu)
        val menuItem = menu.getItem(0)
        menuItem.isVisible = true
        // The menu's first item must have an action view; the "change area" label is set on it,
        // and its taps go through ClickDispatcher with code 20 to this activity.
        val fetchedView = menuItem.actionView!!
        fetchedView.findViewById<TextView>(R.id.item_text_view).setText(R.string.header_change_area_button)
        fetchedView.setOnClickListener(
            ClickDispatcher(
                20,
                this
            )
        )
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so each return to this screen is counted.
        Repro.track("ハコ_感性検索一覧")
        refreshClipState()
        TrackingHelper.track(
            application,
            FeelSearchResultLink(hanDto!!.hanCd, areaList, feelingTranDto!!.feelingWordList as List<String>, inrLead)
        )
        // Cleared after the first send, so the inflow value is reported just once per launch.
        inrLead = null
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0

        @JvmStatic
        fun updateClipIcon(activity: SearchClientListFeelingActivity, view: View, clip: Boolean) {
            val intVal = when (clip) {
                true -> R.drawable.hall_clientfairlist_item_clip_on
                else -> R.drawable.hall_clientfairlist_item_clip_off
            }
            val imageView: ImageView = view as ImageView
            imageView.setImageDrawable(activity.applicationContext.getDrawable(intVal))
            (imageView.tag as SearchClientListDto).isClipped = clip
        }
    }
}
