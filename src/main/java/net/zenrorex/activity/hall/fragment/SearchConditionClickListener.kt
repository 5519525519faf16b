/*
 * Handles two click actions on the search-condition modal. Mode 0 closes the modal without
 * applying anything. Any other mode applies the checked conditions and tags to the list activity
 * and then closes it. Both modes first need AppUtils.acquireThrottleA() to return true. Both send
 * a tracking event whose type depends on whether industryCd is "01".
 */
package net.Zenrorex.activity.hall.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import query.TkchQuery
import app.preference.ninzu.NinzuSettings
import converter.KimeteTagConverter
import net.Zenrorex.R
import net.Zenrorex.dto.hall.SearchClientConditionMelrozaTagDto
import net.Zenrorex.dto.melrozaTag.MelrozaTagDto
import net.Zenrorex.sc.dto.def.hall.ConditionModalClosePage
import net.Zenrorex.sc.dto.def.hall.VenueConditionModalResultLink
import net.Zenrorex.sc.dto.def.hall.SCEventSearchWeddingClientConditionModalCloseDialog
import net.Zenrorex.sc.dto.def.hall.ClientListSearchModal
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.sc.TrackingHelper
import app.util2.AppUtils

class SearchConditionClickListener(
  private val listener: SearchClientConditionModal,
  private val mode: Int,
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (mode) {
      0 -> {
        // When acquireThrottleA() returns false the click does nothing at all, and that includes
        // the cancel.
        if (AppUtils.acquireThrottleA()) {
          if (listener.activity != null) {
            // Industry "01" tracks with the hall code from EncryptionHallPreference and notifies
            // the parent through a fragment result. Other codes track with han.hanCd and post no
            // result.
            if ("01" == listener.industryCd) {
              TrackingHelper.trackWithoutGetParam(
                listener.requireActivity().application,
                SCEventSearchWeddingClientConditionModalCloseDialog(
                  listener.openFirstTime, EncryptionHallPreference(
                    listener.requireContext(), 1
                  ).currentHanCd
                )
              )
              listener.parentFragmentManager.setFragmentResult("CLOSE_MODAL_WEDDING_REQUEST_KEY", Bundle())
            } else {
              TrackingHelper.track(
                listener.activity!!.application, ConditionModalClosePage(
                  listener.han.hanCd, listener.openFirstTime
                )
              )
            }
          }
          // This runs whenever the throttle passes, even when the fragment has no activity and no
          // tracking was sent.
          listener.cancelPending()
          if (listener.dialog != null) {
            listener.dialog!!.cancel()
          }
        }
      }

      else -> {
        if (AppUtils.acquireThrottleA()) {
          // collectChecked() runs before the dialog is dismissed and before conditionHolder and
          // conditionList are read further down.
          listener.cancelPending()
          listener.collectChecked()
          if (listener.dialog != null) {
            listener.dialog!!.dismiss()
          }
          if (listener.activity != null) {
            if ("01" == listener.industryCd) {
              TrackingHelper.trackWithoutGetParam(
                listener.requireActivity().application,
                ClientListSearchModal(listener.openFirstTime, listener.selectedIndex, EncryptionHallPreference(listener.requireContext(), 1).currentHanCd)
              )
              // Unlike the close path, this result bundle carries CLOSE_MODAL_WEDDING_DURATION_KEY
              // set to 0L.
              listener.parentFragmentManager.setFragmentResult("CLOSE_MODAL_WEDDING_REQUEST_KEY", bundleOf("CLOSE_MODAL_WEDDING_DURATION_KEY" to 0L))
            } else {
              TrackingHelper.track(
                listener.activity!!.application, VenueConditionModalResultLink(
                  listener.han.hanCd, listener.openFirstTime, listener.selectedIndex
                )
              )
            }
          }
          // Conditions and tags are applied only when listActivity is non-null. The tracking above
          // has run either way.
          listener.listActivity?.let { activity ->
            val conditions = listener.conditionList
            @Suppress("UNCHECKED_CAST")
            val selectedTags = listener.conditionHolder.tertiary as List<SearchClientConditionMelrozaTagDto>
            @Suppress("UNCHECKED_CAST")
            val allTags = listener.conditionHolder.quaternary as ArrayList<MelrozaTagDto>
            val melrozaTagDtoList = allTags.filter { it.isChecked }
            // Each checked tag loses a leading "#" from its name, so "#garden" becomes "garden".
            val newTags = melrozaTagDtoList.map { SearchClientConditionMelrozaTagDto(it.melrozaTagCd, it.melrozaTagNm.removePrefix("#")) }
            val selectedSearchTags = KimeteTagConverter.toSearchTags(selectedTags)
            val newSearchTags = KimeteTagConverter.toSearchTags(newTags)
            val list = ArrayList(activity.selectedMelrozaTags.values)
            // Keep the shown tags that are still selected, then add the newly checked ones
            val existingList = list.filter { shown ->
              selectedSearchTags.any { selected -> shown.code == selected.code }
            }
            val addTags =
              newSearchTags.filter { item -> item !in list }
            // Example: shown [A, B], selected [B, C] and newly checked [C, D] give existingList
            // [B], matched by code. They give addTags [C, D], since neither equals a shown chip.
            // So mergedTags is [C, D, B].
            val mergedTags = addTags + existingList
            // The header is cleared only when chips were shown. It collapses only if no previously
            // selected tags remain.
            if (list.isNotEmpty()) {
              activity.selectedMelrozaTags.clear()
              activity.melrozaTagHeader!!.removeAllViews()
              if (selectedSearchTags.isEmpty()) {
                activity.animateMelrozaHeader(false)
              }
            }
            mergedTags.forEach { item ->
              activity.toggleMelrozaTag(item, true)
            }
            activity.refreshMelrozaTagHeader()
            // The cast needs conditionList to be an ArrayList at runtime. tkchList must be
            // replaced before packKbnCd reads it.
            activity.tkchList = conditions as ArrayList<net.Zenrorex.dto.hall.ClientTkchDto>
            val code = TkchQuery.packKbnCd(activity.tkchList)
            // A reset is flagged when the packed code is a ninzu setting or when productClusterCd
            // is null. A null code alone does not flag one.
            activity.pendingClusterReset =
              (code != null && NinzuSettings.isNinzuSetting(code)) || activity.productClusterCd == null
            // floatSearchLayout and gyoshuCd must be non-null here.
            val binding = activity.floatSearchLayout!!
            activity.updateConditionText(binding.findViewById<TextView>(R.id.tv_condition), activity.gyoshuCd!!)
            activity.updateTags()
          }
        }
      }
    }
  }
}
