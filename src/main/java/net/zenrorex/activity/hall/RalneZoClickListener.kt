/*
 * Handles taps on the search screen, with the mode choosing the action. Mode 0 opens area
 * selection for the selected han. A hanCd of "RESORT" uses the resort spot list and
 * resortAreaSelectLauncher, and every other hanCd uses the area list and areaSelectLauncher. With
 * no han or no hanCd it opens the han guide for a result instead. Any other mode runs the action
 * button through a click throttle.
 */
package net.Zenrorex.activity.hall

import android.view.View
import app.launch2.AreaConditionIntentBuilder
import app.launch2.GuideHanLauncher
import app.util2.AppUtils

class RalneZoClickListener(private val activity: SearchRalneZoActivity, private val mode: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when (mode) {
      0 -> {
        // Both the han and its hanCd must be present, and either one being null falls back to the
        // guide screen.
        if (activity.selectedHan != null && activity.selectedHan!!.hanCd != null) {
          when (activity.selectedHan!!.hanCd) {
            "RESORT" -> {
              val builder = AreaConditionIntentBuilder(activity, activity.selectedHan!!, 1)
              // A null or empty resort list sets isForceNoAreaSelection rather than passing an
              // empty selection.
              if (activity.selectedResortSpotList == null || activity.selectedResortSpotList!!.isEmpty()) {
                builder.isForceNoAreaSelection = true
              } else {
                builder.setSelectedAreas(activity.selectedResortSpotList)
              }
              builder.launch().startForResult(activity.resortAreaSelectLauncher)
            }
            else -> {
              // 通常エリア
              val builder = AreaConditionIntentBuilder(activity, activity.selectedHan!!, 0)
              // The ordinary area list follows the same rule: null or size 0 forces no area
              // selection.
              if (activity.selectedAreaList == null || activity.selectedAreaList!!.size == 0) {
                builder.isForceNoAreaSelection = true
              } else {
                builder.setSelectedAreas(activity.selectedAreaList)
              }
              builder.launch().startForResult(activity.areaSelectLauncher)
            }
          }
        } else {
          // With nothing selected yet, the guide is opened so a han can be picked, and its result
          // comes back through areaGuideLauncher.
          GuideHanLauncher(activity, 1).launch().startForResult(activity.areaGuideLauncher)
        }
      }

      else -> if (AppUtils.acquireClickThrottle()) {
        // The action button runs only when acquireClickThrottle grants the click, so taps it
        // rejects do nothing.
        activity.onActionButtonClick()
      }
    }
  }
}
