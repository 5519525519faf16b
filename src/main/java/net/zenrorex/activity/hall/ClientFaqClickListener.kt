/*
 * Handles taps on the client FAQ screen, with the mode chosen at construction deciding what a tap
 * does. Mode 0 reloads client data through a click throttle. Any other mode passes the clicked
 * view's id through two switches in turn: the first sends a tracking event, and the second opens
 * the matching screen. Both steps read the client codes from activity.viewModel.clientDto. Each
 * tracking event also carries the current hanCd read from EncryptionHallPreference(activity, 1).
 * An id that matches no branch does nothing in either switch.
 */
package net.Zenrorex.activity.hall

import android.net.Uri
import android.text.TextUtils
import android.view.View
import net.Zenrorex.R
import net.Zenrorex.dto.web.ClientActionWebviewDto
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.HallFaqBottomFixDetail
import net.Zenrorex.sc.dto.def.hall.HallFaqBottomFixReserve
import net.Zenrorex.sc.dto.def.hall.HallFaqBottomFixTel
import net.Zenrorex.sc.dto.def.hall.HallFaqBottomListTab
import gyoshu.GyoshuType as MediaFlagFactory
import app.launch2.ClientFairLauncher
import app.launch2.ClientRalneZoLauncher
import app.launch2.ClientScreenLauncher2
import app.launch2.FairClientLauncher
import app.util2.AppUtils

class ClientFaqClickListener(private val activity: ClientFAQActivity, private val mode: Int) : View.OnClickListener {
  override fun onClick(view: View) {
    when (mode) {
      0 -> {
        // The reload only runs when acquireClickThrottle grants the click, so taps it rejects are
        // dropped instead of starting duplicate loads.
        if (AppUtils.acquireClickThrottle()) {
          activity.loadClientData()
        }
      }
      else -> {
        // Tracking for the id runs before navigation, so the event is sent even if starting the
        // next screen fails afterwards.
        when (view.id) {
          R.id.recom_fair_content, R.id.recom_fair_photo ->
            TrackingHelper.track(activity.application, HallFaqBottomFixDetail(
              activity.viewModel.clientDto.clientCd, activity.viewModel.clientDto.hanCd, activity.viewModel.weddingClientInfo, EncryptionHallPreference(activity, 1).currentHanCd))
          R.id.button_booking_tel ->
            TrackingHelper.track(activity.application, HallFaqBottomFixTel(
              activity.viewModel.clientDto.clientCd, activity.viewModel.clientDto.hanCd, activity.viewModel.weddingClientInfo, EncryptionHallPreference(activity, 1).currentHanCd))
          R.id.button_booking_visit ->
            TrackingHelper.track(activity.application, HallFaqBottomFixReserve(
              activity.viewModel.clientDto.clientCd, activity.viewModel.clientDto.hanCd, activity.viewModel.weddingClientInfo, EncryptionHallPreference(activity, 1).currentHanCd))
          R.id.button_ralnezo_button_with_recom_fair, R.id.button_ralnezo_button_without_recom_fair ->
            TrackingHelper.track(activity.application, HallFaqBottomListTab(activity.viewModel.clientDto.clientCd, activity.viewModel.clientDto.hanCd, activity.viewModel.weddingClientInfo, EncryptionHallPreference(activity, 1).currentHanCd))
        }
        when (view.id) {
          R.id.recom_fair_content, R.id.recom_fair_photo -> {
            // The fair page URL comes from the clicked view's tag, so whoever binds these views
            // must set the tag to that URL.
            val url = view.tag.toString()
            val clientCd = activity.viewModel.clientDto.clientCd
            val gyoshuCd = activity.viewModel.clientDto.gyoshuCd
            ClientFairLauncher(activity, clientCd, gyoshuCd, url).launch().start()
          }
          R.id.button_booking_tel -> {
            val gyoshuCd = activity.viewModel.clientDto.gyoshuCd
            // The gyoshuCd is turned into a type through MediaFlagFactory.requireByCode before it
            // reaches the phone launcher.
            val builder = ClientScreenLauncher2(activity, MediaFlagFactory.requireByCode(gyoshuCd), activity.viewModel.clientDto.clientCd)
            // The client name is passed on only when it is non-null; otherwise the launcher keeps
            // whatever it has by default.
            activity.viewModel.clientDto.clientName?.also { builder.setClientName(it) }
            builder.launch().start()
          }
          R.id.button_booking_visit -> {
            // The reservation address takes gyoshuCd and clientCd as query parameters, then goes
            // through buildClusterUri with the action_vos_code resource before it is shown in the
            // web view.
            val builder = Uri.Builder().scheme("https").authority("portal.example").path("s/entry/apKengakuYoyaku/")
            builder.appendQueryParameter("gyoshuCd", activity.viewModel.clientDto.gyoshuCd)
            builder.appendQueryParameter("clientCd", activity.viewModel.clientDto.clientCd)
            val uri = AppUtils.buildClusterUri(activity.applicationContext, builder.build().toString(), R.string.action_vos_code)

            val vo = ClientActionWebviewDto()
            vo.url = uri.toString()
            vo.channel = 1
            vo.hanCd = activity.viewModel.clientDto.hanCd
            vo.clientCd = activity.viewModel.clientDto.clientCd

            // The preference is opened with 0 here, while every hanCd read in this listener opens
            // it with 1.
            val contentUrl = EncryptionHallPreference(activity, 0)
            val token = contentUrl.token
            // トークンがない場合はPOSTパラメタなし
            if (!TextUtils.isEmpty(token)) {
              // The token is formatted into the action_webview_post_token_key string resource, and
              // the result becomes the body posted by the web view.
              vo.postParam = activity.getString(R.string.action_webview_post_token_key, token)
            }
            FairClientLauncher(activity, vo).launch().start()
          }
          // Both variants of this button, with or without a recommended fair, open the same
          // launcher with the same arguments.
          R.id.button_ralnezo_button_with_recom_fair, R.id.button_ralnezo_button_without_recom_fair -> {
            val gyoshuCd = activity.viewModel.clientDto.gyoshuCd
            val builder = ClientRalneZoLauncher(activity, gyoshuCd, activity.viewModel.clientDto.clientCd)
            activity.viewModel.clientDto.clientName?.also { builder.setClientName(it) }
            builder.launch().start()
          }
        }
      }
    }
  }
}
