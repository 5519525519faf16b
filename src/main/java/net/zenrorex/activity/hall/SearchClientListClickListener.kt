/*
 * Routes taps on the search client list screen to one handler, chosen by the action number fixed
 * when the listener is built, and reads and drives the shared state of the
 * SearchClientListActivity it holds. Most actions first send a tracking event and then open a
 * modal, dialog or panel on the activity; action 5 instead retries loading the next page. Where
 * tracking differs, a gyoshuCd of "01" sends a typed event built from the han code in
 * EncryptionHallPreference, and any other value sends a different event.
 */
package net.Zenrorex.activity.hall

import android.os.Bundle
import android.view.View
import net.Zenrorex.activity.hall.fragment.ClusterSwitchModal
import net.Zenrorex.activity.hall.fragment.SearchHistoryModal
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.AreaSearchConditionLink
import net.Zenrorex.sc.dto.def.hall.ClientListNaviConsultation
import net.Zenrorex.sc.dto.def.hall.ConditionChangeModalTapDto
import net.Zenrorex.sc.dto.def.hall.SCEventSearchClientListAreaConditionSearchBar
import net.Zenrorex.sc.dto.def.hall.HallAreaSearchBridalPhoto
import net.Zenrorex.sc.dto.def.hall.HallNavigationTapDto
import net.Zenrorex.sc.dto.def.hall.SCEventSearchWeddingClientListFilterButton
import net.Zenrorex.sc.dto.def.hall.SearchZeroHitConditionChange
import app.util2.AppUtils

class SearchClientListClickListener(val activity: SearchClientListActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // For gyoshuCd "01" the han code is read from EncryptionHallPreference, but the
                // other path reads activity.han, so that path throws if han is still null.
                if ("01" == activity.gyoshuCd) {
                    TrackingHelper.trackWithoutGetParam(activity.application, SCEventSearchWeddingClientListFilterButton(EncryptionHallPreference(activity, 1).getCurrentHanCd()))
                } else {
                    TrackingHelper.track(activity.application, ConditionChangeModalTapDto(activity.han!!.hanCd))
                }
                activity.showConditionModal(false)
            }

            // Opens the same condition modal as action 0, but without sending any tracking event.
            1 -> {
                activity.showConditionModal(false)
            }

            2 -> {
                // When acquireThrottleA returns false the whole tap is dropped, so neither the
                // tracking event nor the modal happens.
                if (AppUtils.acquireThrottleA()) {
                    TrackingHelper.track(
                        activity.application,
                        HallAreaSearchBridalPhoto(EncryptionHallPreference(activity, 1).getCurrentHanCd())
                    )

                    val clusterCode = activity.productClusterCd
                    val dialog = ClusterSwitchModal()
                    val bundle = Bundle()
                    // The current product cluster code goes to the modal through its arguments
                    // under "KEY_CLUSTER_CODE"; a null productClusterCd is stored as null.
                    bundle.putString("KEY_CLUSTER_CODE", clusterCode)
                    dialog.arguments = bundle
                    dialog.show(activity.supportFragmentManager, null)
                }
            }

            3 -> {
                if ("01" == activity.gyoshuCd) {
                    TrackingHelper.trackWithoutGetParam(activity.application, SCEventSearchClientListAreaConditionSearchBar(EncryptionHallPreference(activity, 1).getCurrentHanCd()))
                } else {
                    // Outside gyoshuCd "01" the event records only the id of the tapped view, so
                    // one DTO type serves several views.
                    TrackingHelper.track(activity.application, AreaSearchConditionLink(v.id))
                }
                activity.showAreaCondition()
            }

            4 -> {
                if ("01" == activity.gyoshuCd) {
                    TrackingHelper.trackWithoutGetParam(activity.application, ClientListNaviConsultation(EncryptionHallPreference(activity, 1).getCurrentHanCd()))
                } else {
                    TrackingHelper.track(activity.application, HallNavigationTapDto())
                }
                // The browser confirm dialog opens after the event is sent, whichever tracking
                // path ran.
                AppUtils.showOpenBrowserConfirmDialog(activity, activity.supportFragmentManager, 0)
            }

            5 -> {
                // Both footer views must already exist; the retry button hides and the spinner
                // shows before the request, so the tap cannot be repeated from the footer, and
                // e.g. offset 2 requests page 3.
                activity.footerRetryButton!!.visibility = View.GONE
                activity.footerProgress!!.visibility = View.VISIBLE
                activity.loadPage(activity.offset + 1)
            }

            // Used from the zero-hit state; it opens the same condition modal as action 0 but
            // tracks a zero-hit event.
            6 -> {
                if ("01" == activity.gyoshuCd) {
                    TrackingHelper.trackWithoutGetParam(activity.application, SearchZeroHitConditionChange(EncryptionHallPreference(activity, 1).getCurrentHanCd()))
                } else {
                    TrackingHelper.track(activity.application, AreaSearchConditionLink(v.id))
                }
                activity.showConditionModal(false)
            }
            else -> {
                // Any action outside 0 to 6 lands here; the history button is disabled before the
                // modal opens, and this listener never enables it again.
                activity.historyButton!!.isEnabled = false
                SearchHistoryModal().show(activity.supportFragmentManager, null)
            }
        }
    }
}
