/*
 * Handles taps on the client search top screen, with the mode choosing the action. Mode 0 tracks a
 * banner tap and asks the view model to open a fixed article page. Mode 1 opens a screen for the
 * selected han. Any other mode opens the free word search.
 */
package net.Zenrorex.activity.hall

import android.net.Uri
import android.view.View
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.HallSearchTopLinkBanner
import event.ClipEvent
import app.hall.clienttop.NavigateToBannerPage
import app.launch2.MultiTargetIntentBuilder
import app.launch2.SearchFreeWordLauncher

class ClientTopClickListener(private val activity: SearchClientTopActivity, private val mode: Int) : View.OnClickListener {
  override fun onClick(view: View) {
    when (mode) {
      0 -> {
        // LOG
        TrackingHelper.track(activity.application, HallSearchTopLinkBanner())
        // Navigation is posted as a ClipEvent to mutableHasBadge, so the page is opened by whoever
        // observes that LiveData.
        activity.viewModel.mutableHasBadge.setValue(ClipEvent(NavigateToBannerPage(Uri.Builder().scheme("https").authority("portal.example").path("s/article/app000101351/").build().toString())))
      }
      1 -> {
        val builder = MultiTargetIntentBuilder(activity, 3)
        // The selected han is set as payloadB only when one exists; otherwise the builder starts
        // without it.
        activity.selectedHan?.also { builder.payloadB = it }
        builder.launch().start()
      }
      else -> {
        SearchFreeWordLauncher(activity).launch().start()
      }
    }
  }
}
