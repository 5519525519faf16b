/*
 * Handles taps on a fair search result, choosing its behaviour by the action code fixed at
 * construction. Every branch reads the host activity from the owning adapter and does nothing
 * while it is null. Code 0 tracks a company-name tap and opens the client screen, and codes 1 to 3
 * open the fair detail. Any other code tracks a fare-list tap and, for listing-plus entries,
 * records a booking log. It then routes by reception method: phone and inquiry open the client
 * access screen, and web booking opens an in-app WebView for genre code "01" or the external
 * browser otherwise.
 */
package app.hall.ui

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import app.dalnofen.DalnoFenManager
import app.launch2.ClientScreenLauncher2 as ClientAccessLauncher
import app.launch2.ScreenLauncher
import app.launch2.FairClientLauncher
import gyoshu.GyoshuType
import net.Zenrorex.R
import net.Zenrorex.dto.hall.SearchClientRalneZoDto
import net.Zenrorex.dto.hall.tran.ClientAccessTranDto
import net.Zenrorex.dto.pvlog.FSCode
import net.Zenrorex.dto.pvlog.def.searchRalneZo.CassetteListingPlusBookingFairDalnoFen
import net.Zenrorex.dto.pvlog.def.searchRalneZo.CassetteListingPlusBookingTelAndInquiryDalnoFen
import net.Zenrorex.dto.web.ClientActionWebviewDto
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.preference.HistoryListPreference
import net.Zenrorex.preference.ItemEntry
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.BridalFairCompanyNameTapLink
import net.Zenrorex.sc.dto.def.hall.BridalFairInquiryTrack
import net.Zenrorex.sc.dto.def.hall.BridalRalneZoTelBookingTrack
import net.Zenrorex.sc.dto.def.hall.BridalHallFareListPage
import net.Zenrorex.sc.dto.def.hall.HallBrochureReservationDto
import app.util2.AppUtils

/**
 * action selects the onClick branch; any value outside 0 to 3, including negatives, takes the
 * booking path.
 */
class SearchFairClickListener(
    val owner: RalneZoAdapter3,
    val fairDto: SearchClientRalneZoDto,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val hostActivity = owner.hostActivity
                if (hostActivity != null) {
                    TrackingHelper.track(hostActivity.application, BridalFairCompanyNameTapLink(
                            fairDto.gyoshuCd,
                            AppUtils.toRegionSlug(hostActivity.savedHanCd()),
                            hostActivity.listingPlusCassetteLabel(fairDto),
                            TrackingHelper.getParametersSemicolon(true, fairDto.clientCd)))
                    // Start detailed screen activity
                    val launcher = ScreenLauncher(hostActivity, GyoshuType.requireByCode(fairDto.gyoshuCd), fairDto.clientCd)
                    launcher.closed = true
                    val clientNm = fairDto.clientNm
                    // The client name is copied only when present, so a null name leaves the
                    // launcher's own value unchanged.
                    if (clientNm != null) {
                        launcher.clientName = clientNm
                    }
                    launcher.createLaunch().execute()
                }
            }
            1 -> {
                val hostActivity = owner.hostActivity
                if (hostActivity != null) {
                    // Codes 1, 2 and 3 all run the same call, so the listener does not tell them
                    // apart.
                    hostActivity.openFairDetail(fairDto)
                }
            }
            2 -> {
                val hostActivity = owner.hostActivity
                if (hostActivity != null) {
                    hostActivity.openFairDetail(fairDto)
                }
            }
            3 -> {
                val hostActivity = owner.hostActivity
                if (hostActivity != null) {
                    hostActivity.openFairDetail(fairDto)
                }
            }
            else -> {
                val activity = owner.hostActivity
                if (activity != null) {
                    TrackingHelper.track(activity.application, BridalHallFareListPage(
                            fairDto.gyoshuCd,
                            AppUtils.toRegionSlug(activity.savedHanCd()),
                            activity.listingPlusCassetteLabel(fairDto),
                            TrackingHelper.getParametersSemicolon(true, fairDto.clientCd)))

                    // 受付方法と予約URLを取得
                    val uketsukeStatus = fairDto.fairUketsukeStatus
                    // The reception method is compared as a string: "1" is phone, "2" is inquiry
                    // and "3" is web. A null or unknown value matches nothing below, so the tap
                    // only sends the fare-list tracking event.
                    val uketsukeHowKbn = uketsukeStatus.uketsukeHowKbn
                    val fairYoyakuUrl = uketsukeStatus.fairYoyakuUrl
                    val productCd = fairDto.productCd

                    // リスティングプラスの場合、ログを記録する
                    if (fairDto.listingPlusFlg) {
                        // Only "1" and "2" produce a phone/inquiry log, and only "3" produces a
                        // fair-booking log; other values record nothing even for listing-plus
                        // entries.
                        if ("1" == uketsukeHowKbn || "2" == uketsukeHowKbn) {
                            // Both log kinds get the same constructor arguments and FS code. They
                            // differ only in class and in transition ID, "374" for phone or
                            // inquiry and "900" for web.
                            val log = CassetteListingPlusBookingTelAndInquiryDalnoFen(612, fairDto.clientCd, "01")
                            log.productCd = productCd
                            log.fsCD = FSCode.LISTING_PLUS_BF_CLICK.value
                            log.screenTransitionID = "374"
                            DalnoFenManager.recordDalnoFen(activity.application, log)
                        } else if ("3" == uketsukeHowKbn) {
                            val log = CassetteListingPlusBookingFairDalnoFen(612, fairDto.clientCd, "01")
                            log.productCd = productCd
                            log.fsCD = FSCode.LISTING_PLUS_BF_CLICK.value
                            log.screenTransitionID = "900"
                            DalnoFenManager.recordDalnoFen(activity.application, log)
                        }
                    }

                    // 申し込みどのボタンを表示するかで押したときの遷移先を変更
                    when (uketsukeHowKbn) {
                        "1" -> {
                            //電話予約の場合
                            TrackingHelper.track(activity.application, BridalRalneZoTelBookingTrack(
                                    AppUtils.toRegionSlug(activity.savedHanCd()),
                                    TrackingHelper.getParametersSemicolon(true, fairDto.clientCd)))

                            // The phone and inquiry branches build identical transfer data and
                            // launch the same screen; only their tracking events differ.
                            // kengakuYoyaku is passed as 2 as it stands.
                            val tranDto = ClientAccessTranDto()
                            tranDto.productCd = fairDto.productCd
                            tranDto.kengakuYoyaku = 2

                            // ClientAccessLauncher is the import alias of ClientScreenLauncher2.
                            // The name and transfer DTO must be set before launch().execute()
                            // runs.
                            val launcher = ClientAccessLauncher(activity, GyoshuType.requireByCode(fairDto.gyoshuCd), fairDto.clientCd)
                            launcher.setClientName(fairDto.clientNm)
                            launcher.extraData = tranDto
                            launcher.launch().execute()
                        }
                        "2" -> {
                            //問い合わせの場合
                            TrackingHelper.track(activity.application, BridalFairInquiryTrack(
                                    AppUtils.toRegionSlug(activity.savedHanCd()),
                                    TrackingHelper.getParametersSemicolon(true, fairDto.clientCd)))

                            val tranDto = ClientAccessTranDto()
                            tranDto.productCd = fairDto.productCd
                            tranDto.kengakuYoyaku = 2

                            val launcher = ClientAccessLauncher(activity, GyoshuType.requireByCode(fairDto.gyoshuCd), fairDto.clientCd)
                            launcher.setClientName(fairDto.clientNm)
                            launcher.extraData = tranDto
                            launcher.launch().execute()
                        }
                        "3" -> {
                            //Web予約の場合
                            TrackingHelper.track(activity.application, HallBrochureReservationDto(
                                    AppUtils.toRegionSlug(activity.savedHanCd()),
                                    TrackingHelper.getParametersSemicolon(true, fairDto.clientCd)))
                            // 業種コードが01の場合はWebViewで遷移
                            if ("01" == fairDto.gyoshuCd) {
                                // ブライダルフェア予約ページのURL
                                val blankUrl = Uri.Builder()
                                        .scheme("https")
                                        .authority("bridal.example")
                                        .path("s/entry/apFairYoyaku/")
                                        .appendQueryParameter("gyoshuCd", fairDto.gyoshuCd)
                                        .appendQueryParameter("clientCd", fairDto.clientCd)
                                        .appendQueryParameter("productCd", productCd)
                                        .build()
                                        .toString()

                                // The query values are appended through Uri.Builder, so they are
                                // percent-encoded. The finished URL is then passed through
                                // buildClusterUri with the action_vos_code resource before the DTO
                                // stores it.
                                val actUri = AppUtils.buildClusterUri(activity.applicationContext, blankUrl, R.string.action_vos_code)
                                val dto = ClientActionWebviewDto()
                                dto.url = actUri.toString()
                                dto.channel = 2
                                // hanDto is force-unwrapped here and in the history entry below,
                                // so a null hanDto throws NullPointerException before anything
                                // launches.
                                dto.hanCd = activity.hanDto!!.hanCd
                                dto.clientCd = fairDto.clientCd
                                // トークンがあればPOSTパラメータとして渡す
                                val encryptionHallToken = EncryptionHallPreference(activity, 0).token
                                // TextUtils.isEmpty treats null and "" alike, so either value
                                // leaves postParam unset; otherwise the token is formatted into
                                // the resource string.
                                if (!TextUtils.isEmpty(encryptionHallToken)) {
                                    dto.postParam = activity.getString(R.string.action_webview_post_token_key, encryptionHallToken)
                                }

                                val fairLauncher = FairClientLauncher(activity, dto)
                                fairLauncher.primaryFlag = true
                                fairLauncher.launch().execute()

                                // A recent-history entry is written only on this WebView path,
                                // after the launch executes; the browser path records none.
                                HistoryListPreference(activity, 0).addRecent(
                                        ItemEntry(fairDto.gyoshuCd, fairDto.clientCd, productCd, fairDto.clientNm, activity.hanDto!!.hanCd))
                            } else {
                                // ブラウザで開く
                                val uri = AppUtils.buildClusterUri(activity.applicationContext, fairYoyakuUrl, R.string.action_vos_code)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                // FLAG_ACTIVITY_NEW_TASK starts the browser activity in a new
                                // task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                activity.startActivityDirect(intent)
                            }
                        }
                    }
                }
            }
        }
    }
}
