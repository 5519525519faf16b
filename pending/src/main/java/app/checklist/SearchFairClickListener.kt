/*
 * Handles clicks in the fair-search condition modal, with the action fixed at construction
 * choosing the branch: search, close, or any other value to clear. Search reads the checked
 * entries from the presenter's fair, hall and content lists and rebuilds the listing activity's
 * fair and client DTO lists from its master catalogs. It then runs the activity's search and saves
 * the selection into FairConditionPreferences before tracking and cancelling the dialog. Close
 * only tracks and cancels. Clear unchecks the presenter's entries in place, pushes that state to
 * the modal and refreshes the presenter.
 */
package app.checklist

import android.view.View
import app.api.WeddingUtils
import app.util2.AppUtils
import app.wedding.hall.BridalFairClearLink
import app.wedding.hall.ConditionChangeModalCloseTapLink
import app.wedding.hall.ConditionChangeModalResultShowLink
import net.Zenrorex.activity.hall.FairConditionPreferences
import net.Zenrorex.activity.hall.SearchRalneZoActivity
import net.Zenrorex.activity.hall.StringBooleanPair
import net.Zenrorex.activity.hall.searchFairConditionModal.SearchFairConditionModal
import net.Zenrorex.dto.hall.ClientTkchDto
import net.Zenrorex.dto.hall.FairTkchDto
import net.Zenrorex.sc.TrackingHelper
import java.util.ArrayList

internal class SearchFairClickListener internal constructor(
    private val modal: SearchFairConditionModal,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            ACTION_SEARCH -> {
                // When the throttle is not acquired the click is dropped entirely: no search, no
                // tracking, and the dialog stays open.
                if (!AppUtils.acquireThrottle()) {
                    return
                }

                val presenter = modal.presenter
                // With no modal on the presenter the whole search branch is skipped, including the
                // dialog cancel further down.
                val presenterModal = presenter.modal ?: return

                // Each filtered list holds only checked entries, so every DTO built below gets
                // checked set to true.
                val fairCheckList2 = presenter.fairTypes.filter { it.isChecked }
                val hallCheckList2 = presenter.hallTypes.filter { it.isChecked }
                val clientContentCheckList2 =
                    presenter.fairContents.filter { it.isChecked }
                val currentGyoshu = presenter.gyoshuCd
                val searchListener = presenterModal.mSearchFairConditionListener
                if (searchListener != null) {
                    // The cast assumes the listener is a SearchRalneZoActivity; any other
                    // implementation throws ClassCastException.
                    val listActivity = searchListener as SearchRalneZoActivity
                    // Copy each checked entry from the matching master; a missing master throws
                    listActivity.fairTkchDtos!!.clear()
                    // Fair types are matched in fairCategoryList1 and hall types in
                    // fairCategoryList2, and both are appended, fair first, to the single
                    // fairTkchDtos list cleared above.
                    listActivity.fairTkchDtos!!.addAll(
                        fairCheckList2.map { element ->
                            val item = listActivity.fairCategoryList1!!.first { element.code == it.fairTkchCd }
                            val elementResult = AppUtils.convertViaGson<FairTkchDto>(item, item.javaClass)
                            elementResult.checked = element.isChecked
                            elementResult
                        })
                    listActivity.fairTkchDtos!!.addAll(
                        hallCheckList2.map { element ->
                            val item = listActivity.fairCategoryList2!!.first { element.code == it.fairTkchCd }
                            val elementResult = AppUtils.convertViaGson<FairTkchDto>(item, item.javaClass)
                            elementResult.checked = element.isChecked
                            elementResult
                        })

                    listActivity.clientTkchDtos!!.clear()
                    listActivity.clientTkchDtos!!.addAll(
                        clientContentCheckList2.map { element ->
                            val item = listActivity.clientTkchCatalog!!.first { element.code == it.clientTkchCd }
                            val elementResult = AppUtils.convertViaGson<ClientTkchDto>(item, item.javaClass)
                            elementResult.checked = element.isChecked
                            elementResult
                        }
                    )
                    // The search runs only after both DTO lists are rebuilt, so it sees the new
                    // selection; the preferences are written afterwards.
                    listActivity.search()

                    val fairConditionPreferences = FairConditionPreferences(listActivity)
                    val conditions = mutableListOf<Any>()
                    // The saved conditions list is mixed: fair check items for each fair category,
                    // built against the combined fairTkchDtos, followed by one StringBooleanPair
                    // per client catalog entry.
                    conditions.addAll(WeddingUtils.createFairCheckItems(listActivity.fairCategoryList1!!, listActivity.fairTkchDtos!!))
                    conditions.addAll(WeddingUtils.createFairCheckItems(listActivity.fairCategoryList2!!, listActivity.fairTkchDtos!!))
                    val clientChecked = listActivity.clientTkchCatalog!!
                    val dtos = listActivity.clientTkchDtos!!
                    // The selected client codes mark catalog entries. For example, with catalog
                    // entries A in category M1 and B in M2 and only A selected, the pairs are
                    // "A-M1" true and "B-M2" false.
                    val codes = ArrayList<String>()
                    for (dto in dtos) {
                        codes.add(dto.clientTkchCd)
                    }
                    val clientList = ArrayList<StringBooleanPair>()
                    for (item in clientChecked) {
                        clientList.add(StringBooleanPair().apply {
                            value = item.clientTkchCd + "-" + item.clientTkchCtgrMCd
                            flag = codes.contains(item.clientTkchCd)
                        })
                    }

                    conditions.addAll(clientList)
                    // The saved gyoshu comes from the activity, while the tracking call below uses
                    // the presenter's code captured before the search.
                    val gyoshu = AppUtils.codeToString(listActivity.gyoshuCd)
                    fairConditionPreferences.fairConditions = conditions
                    fairConditionPreferences.currentGyoshu = gyoshu
                    fairConditionPreferences.save()
                }
                // Tracking and cancelling happen whether or not a search listener was set.
                val applicationContext = presenterModal.activity?.application
                if (applicationContext != null) {
                    TrackingHelper.track(applicationContext, ConditionChangeModalResultShowLink(currentGyoshu))
                }
                presenterModal.dialog?.cancel()
            }

            ACTION_CLOSE -> {
                // Close reads the activity and dialog from the modal passed in, not from
                // presenter.modal as the other branches do.
                val applicationContext = modal.activity?.application
                if (applicationContext != null) {
                    TrackingHelper.track(applicationContext, ConditionChangeModalCloseTapLink())
                }
                modal.dialog?.cancel()
            }

            else -> {
                // Every action value other than search or close lands here and clears the
                // selection.
                val presenter = modal.presenter
                val fairContents = presenter.fairContents
                val hallTypes =
                    presenter.hallTypes
                val fairTypes = presenter.fairTypes

                // The presenter's own entries are changed in place, so the lists passed to
                // updateConditions below are already unchecked.
                fairTypes.forEach { it.isChecked = false }
                hallTypes.forEach { it.isChecked = false }
                fairContents.forEach { it.isChecked = false }

                val presenterModal = presenter.modal
                if (presenterModal != null) {
                    presenterModal.fairContentsList?.h0(0)
                    presenterModal.fairTypesList?.h0(0)
                    presenterModal.hallTypesList?.h0(0)
                    presenterModal.updateConditions(fairTypes, hallTypes, fairContents)
                    if (presenterModal.activity?.application != null) {
                        TrackingHelper.track(
                            presenterModal.activity?.application!!,
                            BridalFairClearLink()
                        )
                    }
                }
                // The refresh runs even when the presenter has no modal.
                presenter.refresh()
            }
        }
    }

    companion object {
        /**
         * These values are the action argument the constructor expects.
         */
        const val ACTION_SEARCH = 0
        const val ACTION_CLOSE = 1
    }
}
