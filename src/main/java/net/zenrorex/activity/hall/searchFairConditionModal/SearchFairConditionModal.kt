/*
 * A bottom sheet dialog fragment that lets the user pick fair contents, fair types and hall types
 * for one gyoshu code, with earlier saved choices ticked again. onAttach takes the host as the
 * listener and sets the height cap. onCreate builds a FilterState from the local DAOs, then a
 * presenter holding that state and the initial rows, then the adapters. onCreateDialog inflates
 * the layout, wires the three lists, pushes the first rows and posts the presenter's runnable on
 * the main handler. The presenter calls back into updateConditions and updateResultButton, and
 * onDestroyView cancels the runnable and detaches the view.
 */
package net.Zenrorex.activity.hall.searchFairConditionModal

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.Button
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cache.CacheDao
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import condition.CategoryKey
import condition.ConditionDao
import condition.FairContentsItem
import condition.FairTypeItem
import condition.FairTypeKey
import condition.FilterLists
import condition.FilterState
import condition.HallTypeItem
import config.ApiConfig
import app.db2.ZexyDatabaseHelper
import app.db2.FairTkchDao
import com.google.android.material.bottomsheet.BottomSheetDialog as ModalBottomSheetDialog
import sheet.ModalDismissListener
import faircondition.FairConditionAdapter
import faircondition.FairConditionListener
import faircondition.FairContentsRow
import faircondition.FairTypeRow
import faircondition.HallTypeRow
import app.hall.ui.HallSearchAdapter
import kotlin.math.roundToInt
import local.LocalDao
import net.Zenrorex.R
import net.Zenrorex.activity.hall.FairConditionPreferences
import net.Zenrorex.activity.hall.fragment.UniformSpacingDecoration
import net.Zenrorex.preference.AppPreferences
import repository.ClientTkchSource
import condition.FairConditionHolder as PreferencesHolder
import app.dispatch4.ResponseHandler
import searchpresenter.SearchFairConditionPresenter
import app.preference.ninzu.NinzuSettings
import source.FairTkchSource
import app.task.TaskRunnable
import util.dpToPixels
import util.screenSize
import util.toFairContentsGyoshuCd
import util.toFairTypeGyoshuCd
import util.toHallTypeGyoshuCd

@SuppressLint("NotifyDataSetChanged")
class SearchFairConditionModal : BottomSheetDialogFragment() {

    /**
     * Height cap for the root layout, set in onAttach to 93% of the screen height: a 2000 px
     * screen gives 1860.
     */
    var maxHeight = 0
    var listener: FairConditionListener? = null

    lateinit var presenter: SearchFairConditionPresenter
    lateinit var resultButton: Button

    lateinit var fairContentsAdapter: FairConditionAdapter
    lateinit var fairTypesAdapter: FairConditionAdapter
    /**
     * Built when the fragment is constructed, but its click lambda reads presenter only when a
     * hall type is clicked, which is after onCreate has set the lateinit.
     */
    val hallTypesAdapter: HallSearchAdapter = HallSearchAdapter {
        presenter.onHallTypeClicked(it)
    }

    /**
     * Kept nullable so onDestroyView can drop the view references while the fragment instance
     * lives on.
     */
    var fairContentsList: RecyclerView? = null
    var fairTypesList: RecyclerView? = null
    var hallTypesList: RecyclerView? = null

    lateinit var gyoshuCd: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting context must implement FairConditionListener, or the cast throws
        // ClassCastException.
        listener = context as FairConditionListener
        maxHeight = (context.screenSize().y * 0.93).roundToInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "gyoshu" argument is required; if it is missing, the !! throws when the fragment is
        // created.
        gyoshuCd = requireArguments().getString("gyoshu")!!
        val context = requireContext()
        val state = FilterState().apply {
            this.gyoshuCd = this@SearchFairConditionModal.gyoshuCd
            fairTkchSource = FairTkchSource(FairTkchDao(context))
            clientTkchSource = ClientTkchSource(ZexyDatabaseHelper(context, 4))
            conditionDao = ConditionDao(context, false)
            preferencesHolder = PreferencesHolder(FairConditionPreferences(context))
            commonDao = ZexyDatabaseHelper(context, 7)
            localDao = LocalDao(context, 0)
            cacheDao = CacheDao(context, false)
            ninzuSettings = NinzuSettings(ResponseHandler(ApiConfig(AppPreferences.getInstance(context))))

            // All three item lists are loaded synchronously on this thread, each by a category
            // code derived from the same gyoshu code.
            fairContentsItems = fairTkchSource.dao.findFairTkchByCategory(gyoshuCd.toFairContentsGyoshuCd()).map {
                FairContentsItem(it)
            }
            fairTypeItems = fairTkchSource.dao.findFairTkchByCategory(gyoshuCd.toFairTypeGyoshuCd()).map {
                FairTypeItem(it)
            }
            hallTypeItems = clientTkchSource.dao.listClientTkchByCategories(gyoshuCd.toHallTypeGyoshuCd()).map {
                HallTypeItem(it)
            }
        }

        presenter = SearchFairConditionPresenter().apply {
            this.view = this@SearchFairConditionModal
            this.state = state
            this.filterLists = FilterLists(state.fairContentsItems, state.fairTypeItems, state.hallTypeItems)
            this.handler = Handler(Looper.getMainLooper())
            this.runnable = TaskRunnable(this)

            val hallTypeGyoshuCd = state.gyoshuCd.toHallTypeGyoshuCd()
            val fairContentsGyoshuCd = state.gyoshuCd.toFairContentsGyoshuCd()
            val fairTypeGyoshuCd = state.gyoshuCd.toFairTypeGyoshuCd()

            // Saved selections are only restored for the gyoshu they were stored with
            val preferences = state.preferencesHolder.preferences
            // If the stored gyoshu matches, fairConditions must be non-null, or the !! throws.
            val previousFilters = if (hallTypeGyoshuCd == preferences.currentGyoshu) {
                preferences.fairConditions!!
            } else emptyList()

            val selected = if (previousFilters.isEmpty()) {
                FilterLists(emptyList(), emptyList(), emptyList())
            } else {
                // Only entries whose flag is set count as selected; unflagged saved entries are
                // ignored.
                val selected = previousFilters.filter { it.flag }
                // Saved keys have the form "<code>-<gyoshu>"
                val pairs = selected.map {
                    // With a value like "AB-CD", "AB" becomes the key and "CD" the category. A
                    // value with no dash throws IndexOutOfBoundsException at [1], and any parts
                    // after a second dash are dropped.
                    FairTypeKey(it.value.split("-")[0]) to
                            CategoryKey(it.value.split("-")[1])
                }
                // Each pair goes to a section by comparing its category part with that section's
                // derived code. A pair that matches none of the three codes is dropped.
                val selectedFairContents = pairs.filter {
                    it.second.value == fairContentsGyoshuCd
                }.map {
                    FairTypeKey(it.first.value)
                }
                val selectedFairTypes = pairs.filter {
                    it.second.value == fairTypeGyoshuCd
                }.map {
                    FairTypeKey(it.first.value)
                }
                val selectedHallTypes = pairs.filter {
                    it.second.value == hallTypeGyoshuCd
                }.map {
                    FairTypeKey(it.first.value)
                }
                // The selected items are taken from the state's own item lists, so the contains
                // checks below compare the same instances that filterLists holds.
                FilterLists(
                    fairContents = state.fairContentsItems.filter {
                        selectedFairContents.contains(FairTypeKey(it.code))
                    },
                    fairTypes = state.fairTypeItems.filter {
                        selectedFairTypes.contains(FairTypeKey(it.code))
                    },
                    hallTypes = state.hallTypeItems.filter {
                        selectedHallTypes.contains(FairTypeKey(it.code))
                    },
                )
            }

            // A row is checked when its item is in the restored selection. With no saved filters,
            // every row starts unchecked.
            fairContentsRows = filterLists.fairContents.mapTo(ArrayList()) {
                FairContentsRow(
                    it.code,
                    it.label,
                    selected.fairContents.contains(it)
                )
            }
            fairTypeRows = filterLists.fairTypes.mapTo(ArrayList()) {
                FairTypeRow(
                    it.code,
                    it.label,
                    selected.fairTypes.contains(it)
                )
            }
            hallTypeRows = filterLists.hallTypes.mapTo(ArrayList()) {
                HallTypeRow(
                    it.code,
                    it.label,
                    selected.hallTypes.contains(it)
                )
            }
        }
        fairContentsAdapter = FairConditionAdapter {
            presenter.onFairContentsClicked(it)
        }
        fairTypesAdapter = FairConditionAdapter {
            presenter.onFairTypeClicked(it)
        }
        // Only the fair types adapter gets this 48 dp spacing.
        fairTypesAdapter.spacing = requireContext().dpToPixels(48)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val bottomSheetDialog = ModalBottomSheetDialog(context, R.style.BottomSheetDialog)

        // Back press only dismisses; unlike the close button, it does not call onDismissCanceled
        // on the listener.
        bottomSheetDialog.onBackPressedDispatcher.addCallback(bottomSheetDialog) {
            bottomSheetDialog.dismiss()
        }

        // The fair types list below gets its own manager with the same three settings, so both
        // lists lay out alike.
        val fairContentsManager = FlexboxLayoutManager(requireContext()).apply {
            flexDirection = 0
            flexWrap = 1
            justifyContent = 0
        }
        val hallTypesManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        val view = View.inflate(requireContext(), R.layout.fragment_search_fair_condition_modal, null)

        val rootLayout = view.findViewById<ConstraintLayout>(R.id.fair_condition_modal_root)
        val scrollLayout = view.findViewById<NestedScrollView>(R.id.fair_contents_scroll)

        rootLayout.maxHeight = maxHeight

        resultButton = view.findViewById(R.id.fair_condition_result_button)
        resultButton.setOnClickListener {
            presenter.onResultButtonClicked()
        }

        fairContentsList = view.findViewById<RecyclerView>(R.id.modal_fair_contents_list).apply {
            layoutManager = fairContentsManager
            adapter = fairContentsAdapter
            addItemDecoration(UniformSpacingDecoration(requireContext().dpToPixels(8), 1))
        }

        fairTypesList = view.findViewById<RecyclerView>(R.id.modal_fair_types_list).apply {
            layoutManager = FlexboxLayoutManager(requireContext()).apply {
                flexDirection = 0
                flexWrap = 1
                justifyContent = 0
            }
            adapter = fairTypesAdapter
            addItemDecoration(UniformSpacingDecoration(requireContext().dpToPixels(8), 1))
        }

        hallTypesList = view.findViewById<RecyclerView>(R.id.modal_hall_types_list).apply {
            layoutManager = hallTypesManager
            adapter = hallTypesAdapter
            addItemDecoration(UniformSpacingDecoration(requireContext().dpToPixels(8), 1))
        }

        // The fragment itself is presenter.view here, so this fills all three adapters before the
        // dialog is shown.
        val hallTypeRows = presenter.hallTypeRows
        presenter.view?.updateConditions(presenter.fairContentsRows, presenter.fairTypeRows, hallTypeRows)
        // Bring the only selected hall type into view when it is the last one
        val checkedCount = hallTypeRows.count { it.isChecked() }
        // With five hall types and only the fifth checked, the list scrolls to position 4. Because
        // && short-circuits, last() is reached only when the count is 1, so the list is not empty.
        if (checkedCount == 1 && hallTypeRows.last().isChecked()) {
            presenter.view?.let { modal ->
                modal.hallTypesList?.scrollToPosition(modal.hallTypesAdapter.items.size - 1)
            }
        }
        // handler and runnable are set in onCreate, so both !! checks hold here. The same runnable
        // is removed again in onDestroyView.
        presenter.handler!!.post(presenter.runnable!!)

        // The listener is notified after dismiss(), with the gyoshu code this modal was opened
        // for.
        view.findViewById<View>(R.id.close_filter_modal).setOnClickListener {
            dismiss()
            listener!!.onDismissCanceled(gyoshuCd)
        }
        view.findViewById<View>(R.id.clear_filter_modal).setOnClickListener {
            presenter.onClearButtonClicked()
        }

        bottomSheetDialog.setContentView(view)
        // A touch outside the sheet does not close it; it can close through the close button, back
        // press or the bottom sheet callback.
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        // The sheet opens fully expanded, and with skipCollapsed it goes straight to hidden when
        // dragged down instead of stopping at the collapsed height.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.behavior.skipCollapsed = true
        bottomSheetDialog.behavior.addBottomSheetCallback(ModalDismissListener(6, this))

        // The scroll reset is posted so it runs after the view has been laid out, leaving the
        // contents scrolled to the top.
        view.post {
            scrollLayout.scrollTo(0, 0)
        }

        return bottomSheetDialog
    }

    override fun onDestroyView() {
        // Removing the callbacks stops a pending runnable from running after the views are gone.
        // Clearing view keeps the presenter from calling into this destroyed view.
        with(presenter) {
            handler!!.removeCallbacks(runnable!!)
            view = null
        }
        fairContentsList = null
        fairTypesList = null
        hallTypesList = null
        super.onDestroyView()
    }

    /**
     * Each adapter's list is cleared and refilled with the given rows, then fully refreshed; this
     * is the reason for the NotifyDataSetChanged suppression on the class.
     */
    fun updateConditions(
        fairContents: ArrayList<FairContentsRow>,
        fairType: ArrayList<FairTypeRow>,
        hallType: ArrayList<HallTypeRow>,
    ) {
        fairContentsAdapter.items.apply {
            clear()
            addAll(fairContents)
        }
        fairContentsAdapter.notifyDataSetChanged()
        fairTypesAdapter.items.apply {
            clear()
            addAll(fairType)
        }
        fairTypesAdapter.notifyDataSetChanged()
        hallTypesAdapter.items.apply {
            clear()
            addAll(hallType)
        }
        hallTypesAdapter.notifyDataSetChanged()
    }

    fun updateResultButton(count: String) {
        // The size span covers the first count.length + 1 characters of the formatted text, so a
        // count of "120" sets characters 0 to 3 (exclusive) to 16 dp.
        val text = SpannableString(getString(R.string.hall_search_fair_condition_modal_result_button_text, count))
        text.setSpan(
            AbsoluteSizeSpan(context.dpToPixels(16)),
            0,
            count.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        resultButton.text = text
    }
}
