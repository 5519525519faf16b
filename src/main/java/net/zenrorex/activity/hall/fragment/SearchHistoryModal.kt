/*
 * Shows saved hall search conditions in a bottom sheet sized to 93% of the usable screen height.
 * onAttach must run before onCreateDialog, because the presenter is built from the data holder
 * created there. Dialog creation loads the stored history and resolves its comma-separated codes
 * into area, resort spot and category objects. It sorts each list when its data allows, builds a
 * title, tags and a time per entry, and submits them to the adapter. onDestroyView detaches the
 * presenter and re-enables the host's history button, while onResume sends a tracking event chosen
 * by the host's business code.
 */
package net.Zenrorex.activity.hall.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.lifecycle.MultiTypeCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import config.ApiConfig
import app.area.data.AreaRepository
import cache.CacheSize
import sheet.ModalDismissListener
import app.util2.AppUtils
import app.action.ClickDispatcher
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.util2.CommonUtil
import app.entity.HallSearchCondition
import androidx.activity.OnBackPressedCallback
import compare.ComparatorCallback
import app.db2.ZexyDatabaseHelper
import filter.GuestFilter
import app.system.ContextHelper
import core.wrapper.DelegatingHolder
import app.hall.ui.HallSearchConditionHistoryItem
import app.hall.adapter.SearchListAdapter
import app.listing.ClientTkchComparator
import app.callbacks.MappingFunction
import net.Zenrorex.R
import net.Zenrorex.activity.hall.SearchClientListActivity
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.hall.ClientTkchDto
import net.Zenrorex.dto.hall.HallSearchConditionDto
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.HallSearchHistory
import search2.SearchHistoryState
import app.delegate.MultiTypeDelegate
import app.delegate.ServiceHolder
import app.player.events.MultiRoleHolder
import app.task.ActivityTransitions
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

class SearchHistoryModal : BottomSheetDialogFragment() {
    /**
     * Null when the attaching context is not a SearchFilterMarker, and after onDetach, so
     * host-dependent work is skipped then.
     */
    private var host: SearchFilterMarker? = null
    private lateinit var dataStore: MultiRoleHolder
    private lateinit var adapter: SearchListAdapter
    lateinit var presenter: SearchHistoryState
    private var modalHeight: Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = context as? SearchFilterMarker
        // Example: a usable height of 2000 px gives 1860 px.
        modalHeight = (CommonUtil.getUsableScreenSize(context).y * 0.93).roundToInt()
        val appContext = context.applicationContext
        dataStore = MultiRoleHolder(
            AreaRepository(appContext, 0),
            ContextHelper(appContext, 7),
            ServiceHolder(ZexyDatabaseHelper(appContext, 4)),
            DelegatingHolder(18, ZexyDatabaseHelper(appContext, 12)),
            13
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context the default dialog is returned and no presenter is created.
        val ctx: Context = context ?: return super.onCreateDialog(savedInstanceState)
        presenter = SearchHistoryState(this, dataStore)
        val bottomSheetDialog = BottomSheetDialog(ctx, R.style.BottomSheetDialog)
        bottomSheetDialog.onBackPressedDispatcher.addCallback(bottomSheetDialog, onBackPressed = MultiTypeCallback(2, this, bottomSheetDialog) as OnBackPressedCallback.() -> Unit)

        val contentView: View = View.inflate(ctx, R.layout.fragment_search_client_history_modal, null)
        contentView.findViewById<ImageView>(R.id.close_history_modal).setOnClickListener(ClickDispatcher(27, this))
        val historyRecycler: RecyclerView = contentView.findViewById(R.id.search_client_history_list)
        historyRecycler.context?.let { recyclerContext ->
            historyRecycler.layoutManager = LinearLayoutManager(recyclerContext)
            val delegate = MultiTypeDelegate(22, this)
            adapter = SearchListAdapter(delegate)
            historyRecycler.adapter = adapter

            // Cleared before refilling so a recreated dialog does not show duplicate entries.
            val history = presenter.content as ArrayList<HallSearchConditionDto>
            history.clear()

            val roleHolder = (presenter.repository as ApiConfig).holder as MultiRoleHolder
            val areaDao = roleHolder.areaRepository as AreaRepository
            val delegateHistory = roleHolder.historyDao as DelegatingHolder
            val rawList = delegateHistory.loadHistory()
            val mapped = ArrayList<HallSearchConditionDto>(rawList.size)
            for (entry in rawList as List<HallSearchCondition>) {
                val cfg = entry.gyoshuCd
                // hanCd!! throws a NullPointerException for a stored row without a han code.
                val han = (roleHolder.hanHelper as ContextHelper).findHanDto(entry.hanCd!!)
                // Codes with no matching area are dropped by mapNotNull, so "a,b" with b unknown
                // yields a single area.
                val areasRaw = entry.areaCds?.let { csv ->
                    csv.split(",").mapNotNull { code -> areaDao.findArea(code) }
                } ?: emptyList()
                val resortsRaw = entry.resortSpotCds?.let { csv ->
                    csv.split(",").mapNotNull { code -> areaDao.findResortSpot(code) }
                } ?: emptyList()
                val tkchRaw = entry.clientTkchCds?.let { csv ->
                    csv.split(",").mapNotNull { code ->
                        // Only the first matching row is used for each code
                        val rows = ArrayList<ClientTkchDto>()
                        // The !! throws if the resolver returns no cursor; use below closes the
                        // cursor even when mapping a row fails.
                        val cursor = (roleHolder.tkchService as ServiceHolder).service.resolver.query(
                            ZexyContentProvider.clientTkchUri,
                            ZexyDatabaseHelper.clientTkchColumns,
                            "client_tkch_cd=?",
                            arrayOf(code),
                            null
                        )!!
                        cursor.use {
                            while (it.moveToNext()) {
                                rows.add(ZexyDatabaseHelper.toClientTkchDto(it))
                            }
                        }
                        // Null when no row matches, which makes mapNotNull drop the code.
                        rows.firstOrNull()
                    }
                } ?: emptyList()
                val created = entry.date
                val dto = HallSearchConditionDto(cfg, han, areasRaw, resortsRaw, tkchRaw, created)
                mapped.add(dto)
            }

            val grouped = ArrayList<HallSearchConditionDto>(mapped.size)
            for (dto in mapped) {
                // Sorted only when every area has a numeric prefecture code and a positive display order
                val areas = dto.areaConditionList.let { list ->
                    if (list.isEmpty() || list.none { it.todofukenCd?.toIntOrNull() == null || it.dispOrder <= 0 }) {
                        list.sortedWith(compareBy<net.Zenrorex.dto.hall.AreaDto>({ it.todofukenCd?.toIntOrNull() }, { it.dispOrder }))
                    } else list
                }
                val resorts = dto.resortSpotConditionList.let { list ->
                    if (list.isEmpty() || list.none { it.dispOrder <= 0 }) {
                        list.sortedWith(GuestFilter(5))
                    } else list
                }
                val categories = dto.tkchList.let { list ->
                    val cfg = dto.gyoshuCd
                    val han = dto.hanDto?.hanCd
                    // && binds tighter than ||, so code "01" also needs a non-blank han code,
                    // while "02" needs only valid categories.
                    val valid = cfg == "01" && han != null && !han.isBlank() && app.util3.AppUtils.areAllCategoriesValid(list) ||
                            cfg == "02" && app.util3.AppUtils.areAllCategoriesValid(list)
                    if (valid) {
                        list.sortedWith(ComparatorCallback(1, ClientTkchComparator(cfg, han)))
                    } else list
                }
                // Builds a copy of the entry holding the sorted lists.
                grouped.add(HallSearchConditionDto.copyWithConditions(dto, areas, resorts, categories))
            }

            history.addAll(grouped)
            val items = ArrayList<HallSearchConditionHistoryItem>(history.size)
            for (dto in history) {
                // Code "01" titles come from areas and "02" titles from resort spots, each joined
                // with "／" and falling back to a fixed label when empty; any other code throws
                // IllegalArgumentException during dialog creation.
                val title = when (dto.gyoshuCd) {
                    "01" -> if (dto.areaConditionList.isEmpty())
                        "${dto.hanDto!!.hanNm}（エリア未選択）"
                    else
                        dto.areaConditionList.joinToString("／", transform = CacheSize(10))
                    "02" -> if (dto.resortSpotConditionList.isEmpty())
                        "国内リゾート（エリア未選択）"
                    else
                        dto.resortSpotConditionList.joinToString("／", transform = CacheSize(11))
                    else -> throw IllegalArgumentException(
                        "予期しない業種コード(${dto.gyoshuCd})が格納されています。国内式場(01)かリゾート業種(02)を渡してください"
                    )
                }
                // Categories are grouped by clientTkchCtgrMCd in first-seen order; items within a
                // group are joined with "・" and the groups with "／". An entry with no categories
                // gets null tags.
                val tags = if (dto.tkchList.isEmpty()) null
                else dto.tkchList.groupBy { it.clientTkchCtgrMCd }.values.map {
                    it.joinToString("・", transform = CacheSize(8))
                }.joinToString("／", transform = CacheSize(9))
                // The pattern does not zero-pad month and day, but does pad hour and minute, in a
                // 24-hour clock.
                val dateFormat: DateFormat = SimpleDateFormat("yyyy/M/d HH:mm", Locale.JAPAN)
                val time = dateFormat.format(Date(dto.searchDate.time))
                items.add(HallSearchConditionHistoryItem(title, tags, time))
            }
            (presenter.target as SearchHistoryModal?)?.let { it.adapter.submitList(items as List<Any>) }
        }

        bottomSheetDialog.setContentView(contentView)
        // Only the close button or the back callback dismisses the sheet, not a tap outside it.
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        // 3 is BottomSheetBehavior.STATE_EXPANDED; with skipCollapsed, dragging down hides the
        // sheet instead of stopping at a collapsed height.
        bottomSheetDialog.behavior.state = 3
        bottomSheetDialog.behavior.skipCollapsed = true
        // The inflated view has layout params only after setContentView adds it to the sheet's
        // container, so this must follow that call.
        val lp = contentView.layoutParams
        lp.height = modalHeight
        bottomSheetDialog.behavior.addBottomSheetCallback(ModalDismissListener(3, this))
        return bottomSheetDialog
    }

    override fun onDestroyView() {
        presenter.target = null
        // historyButton!! throws if the host activity has no button at this point.
        host?.let { (it as SearchClientListActivity).historyButton!!.isEnabled = true }
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    override fun onResume() {
        super.onResume()
        host?.let {
            val activity = it as SearchClientListActivity
            // Business code "02" is tracked as "resort"; any other code uses a slug derived from
            // the host's han code, and han!! throws when it is null.
            if ("02" == activity.gyoshuCd) {
                TrackingHelper.track(activity.application, HallSearchHistory("resort"))
            } else {
                TrackingHelper.track(activity.application, HallSearchHistory(AppUtils.toRegionSlug(activity.han!!.hanCd)))
            }
        }
    }
}
