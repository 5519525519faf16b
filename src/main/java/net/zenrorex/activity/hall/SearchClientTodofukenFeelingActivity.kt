package net.Zenrorex.activity.hall

import app.action.ClickDispatcher
import app.hall.ui.AreaChildHolder
import app.hall.ui.TodofukenExpandableAdapter
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.TextView
import app.common.MiscUtils
import androidx.core.os.BundleCompat
import app.db2.ZexyDatabaseHelper
import app.util3.AppUtils2
import io.repro.android.Repro
import app.launch2.MultiTargetLaunch
import app.launch2.UnprocessedFeelingLauncher
import app.launch.MenuClickListener
import net.Zenrorex.R
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.hall.AreaDto
import net.Zenrorex.ds.entity.Area
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.dto.hall.TodofukenDto
import net.Zenrorex.dto.hall.tran.FeelingTranDto
import net.Zenrorex.manager.area.AreaPreferenceStore
import net.Zenrorex.preference.EncryptionHallPreference
import app.util2.AppUtils

open class SearchClientTodofukenFeelingActivity : HallBaseActivity(), View.OnClickListener,
    ExpandableListView.OnChildClickListener {
    @JvmField
    var todofukenAdapter: TodofukenExpandableAdapter? = null
    @JvmField
    var searchButton: Button? = null
    /**
     * Read from the extras, true when absent, and passed unchanged to the adapter when it is
     * built.
     */
    @JvmField
    var isFirstAreaCheck = false
    @JvmField
    var han: HanDto? = null
    @JvmField
    var feelingWord: FeelingTranDto? = null
    /**
     * Only read in onCreate, to pick the redirect when the han is incomplete; this class itself
     * never sets it, so it stays false here.
     */
    @JvmField
    var launchUnprocessedFeeling = false

    override fun onChildClick(
        parent: ExpandableListView,
        view: View,
        groupPosition: Int,
        childPosition: Int,
        id: Long
    ): Boolean {
        val adapter = todofukenAdapter!!
        val childHolder = view.tag as AreaChildHolder
        // The holder of the tapped row carries its own positions; toggling comes first so that
        // isChecked below is the new state.
        childHolder.checkBox.toggle()
        val groupPos = childHolder.groupPosition
        val childPos = childHolder.childPosition
        val isChecked = childHolder.checkBox.isChecked
        val todofukenList = adapter.todofukenList
        val todofukenCd = todofukenList[groupPos].todofukenCd
        val checkedMap = adapter.checkedMap
        // Check arrays and area lists are keyed by prefecture code and run parallel by child
        // index; a missing entry for the tapped prefecture throws here.
        val checkedTodofuken = checkedMap[todofukenCd]!!
        val areaMap = adapter.areaMap
        val todofukenAreaList = areaMap[todofukenCd]!!
        // an entry without area code stands for every area of the prefecture
        if (todofukenAreaList[childPos].areaCd == null) {
            // Tapping the all-areas entry copies its new state to every entry of the prefecture,
            // itself included.
            checkedTodofuken.indices.forEach {
                checkedTodofuken[it] = isChecked
            }
        } else {
            // A real area changes only its own entry; the all-areas entry then follows, being set
            // when the last unchecked area gets checked and cleared when any area is unchecked.
            checkedTodofuken[childPos] = isChecked
            if (isChecked) {
                val index = TodofukenExpandableAdapter.indexOfAllOption(todofukenAreaList)
                if (index >= 0) {
                    val groupTodofukenCd = todofukenList[groupPos].todofukenCd
                    val groupCheckStates = checkedMap[groupTodofukenCd]!!
                    val groupAreas = areaMap[groupTodofukenCd]!!
                    // the all-areas entry is checked once every real area is checked
                    val allChecked = groupCheckStates.indices.none {
                        // Entries with a blank area code, which is the all-areas entry, are
                        // skipped, so for [all, A, B] with A checked, checking B checks "all", and
                        // unchecking A later clears it.
                        !MiscUtils.isBlank(groupAreas[it].areaCd) && !groupCheckStates[it]
                    }
                    if (allChecked) {
                        checkedTodofuken[index] = isChecked
                    }
                }
            } else {
                val index = TodofukenExpandableAdapter.indexOfAllOption(todofukenAreaList)
                if (index >= 0) {
                    checkedTodofuken[index] = isChecked
                }
            }
        }
        adapter.notifyDataSetChanged()
        // After every tap the search button is enabled only while at least one area is selected.
        searchButton!!.isEnabled = todofukenAdapter!!.getSelectedAreas().isNotEmpty()
        return true
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.search_button -> {
                    val selectedAreas = todofukenAdapter!!.getSelectedAreas()
                    // With nothing selected the tap does nothing; otherwise the dialog is shown
                    // first, and then the han code and the selected areas are saved to the
                    // preferences.
                    if (!selectedAreas.isEmpty()) {
                        AppUtils.showFeelingDialog(this, feelingWord, han, selectedAreas, null)
                        val hallPreference = EncryptionHallPreference(applicationContext, 1)
                        hallPreference.setCurrentHanCd(han!!.hanCd)
                        hallPreference.save()
                        AreaPreferenceStore(applicationContext).saveHanAreas(selectedAreas as ArrayList<AreaDto>)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.extras ?: run {
            finish()
            return
        }
        han = BundleCompat.getParcelable(bundle, "han", HanDto::class.java) as HanDto?
        feelingWord = BundleCompat.getParcelable(
            bundle,
            "feelingWord",
            FeelingTranDto::class.java
        ) as FeelingTranDto?
        val hanDto = han
        // A han that is missing, or that lacks a code or a name, redirects with the feeling word,
        // which must then be non-null, and closes this screen.
        if ((hanDto == null || null == hanDto.hanCd) || null == hanDto.hanNm) {
            if (this.launchUnprocessedFeeling) {
                UnprocessedFeelingLauncher(this, feelingWord!!).build().start()
            } else {
                MultiTargetLaunch(this, feelingWord!!).build().start()
            }
            finish()
            return
        }
        val areaList = BundleCompat.getParcelableArrayList(
            bundle,
            "areaList",
            AreaDto::class.java
        )
        this.isFirstAreaCheck = bundle.getBoolean("isFirstAreaCheck", true)
        createBaseView(R.layout.hall_searchclienttodofuken)
        setTitle(hanDto.hanNm)
        val expandableListView = findViewById<ExpandableListView>(R.id.todofuken_list)
        expandableListView.setOnChildClickListener(this)
        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels
        val scale = displayMetrics.scaledDensity
        // The expand indicator sits near the right edge, from 45 down to 5 scaled units from it,
        // rounded by adding 0.5, so a width of 1080 and scale 3 give bounds 945 to 1065.
        expandableListView.setIndicatorBoundsRelative(
            width - (scale * 45.0f + 0.5f).toInt(),
            width - (scale * 5.0f + 0.5f).toInt()
        )
        val layoutInflater =
            getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
        // The "other area" footer reuses the group row layout; its taps go through ClickDispatcher
        // with code 21, and its ripple background comes from the theme attribute, whose TypedArray
        // is recycled once it has been read.
        val otherAreaFooter = layoutInflater.inflate(R.layout.todofuken_group_listitem, null)
        app.support2.AppUtils.setClickListenerSafe(
            otherAreaFooter.findViewById<View>(R.id.todofuken_group_listitem),
            ClickDispatcher(21, this)
        )
        (otherAreaFooter.findViewById<View>(R.id.todofuken_group_listitem_text) as TextView).text =
            this.resources.getString(R.string.hall_another_area)
        val array =
            this.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground))
        otherAreaFooter.setBackgroundResource(array.getResourceId(0, 0))
        array.recycle()
        expandableListView.addFooterView(otherAreaFooter)
        // A non-clickable 55dp spacer in the bright base color is added last, so the final rows
        // can scroll clear of what covers the bottom of the list.
        val space = View(this)
        space.minimumHeight = AppUtils2.dpToPx(this, 55)
        space.setBackgroundColor(this.resources.getColor(R.color.base_bright))
        space.isClickable = false
        expandableListView.addFooterView(space)
        val query = applicationContext.contentResolver
        val hanCd = hanDto.hanCd
        val ref = ArrayList<TodofukenDto>()
        var cursor: Cursor? = null
        try {
            // Prefectures of this han are read in disp_order; on any error the cursor is closed
            // and the error is rethrown, and on success it is closed after the loop.
            cursor =
                query.query(ZexyContentProvider.todofukenUri, ZexyDatabaseHelper.todofukenColumns, "han_cd=?", arrayOf(
                    hanCd
                ), "disp_order ASC")
            while (cursor!!.moveToNext()) {
                ref.add(ZexyDatabaseHelper.readTodofuken(cursor))
            }
        } catch (e: Throwable) {
            cursor?.close()
            throw e
        }
        cursor!!.close()
        // The areas from the extras go to the adapter as its starting selection, together with the
        // first-check flag.
        val adapter = TodofukenExpandableAdapter(this, ref, areaList as ArrayList<Area>, this.isFirstAreaCheck)
        todofukenAdapter = adapter
        expandableListView.setAdapter(adapter)
        val expandedGroups = adapter.expandedGroups
        expandedGroups.forEach {
            expandableListView.expandGroup(it)
        }
        val view = findViewById<Button>(R.id.search_button)
        searchButton = view
        view.setOnClickListener(this)
        // At start the search button is enabled only when the adapter reports at least one
        // expanded group.
        view.isEnabled = expandedGroups.isNotEmpty()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_area, menu)
        val menuItem = menu.getItem(0)
        val actionView = menuItem.actionView!!
        (actionView.findViewById<View>(R.id.tvTitle) as TextView).text =
            getString(R.string.header_clear_button)
        val itemClickListener: MenuClickListener =
            MenuClickListener(this, menuItem, 11, false)
        actionView.setOnClickListener(itemClickListener)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Clearing resets the adapter's selection and disables search; it is ignored while no
        // adapter exists yet.
        if (item.itemId == R.id.menu_area_clear) {
            val adapter = todofukenAdapter
            if (adapter != null) {
                adapter.clearSelection()
                searchButton!!.isEnabled = false
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        Repro.track("ハコ_エリア検索_小エリア選択")
    }
}
