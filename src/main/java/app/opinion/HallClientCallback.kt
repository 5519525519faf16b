/*
 * Routes the outcome of one network request back to the screen or component that started it. The
 * integer kind picks which response type and which target class are expected, and the branches of
 * a when on kind cast target to that class, so a kind paired with the wrong target fails with a
 * cast exception. onStart2, onError and onSuccess are the RequestCallback entry points.
 * onRecommendHallClientResults and onShimidashiFairResults are shared by the success and error
 * paths of kinds 0 and 9. In onError and onSuccess, every kind other than 0 to 7 and 9 is treated
 * as a fair-calendar month load whose target is a FairCalendarView.
 */
package app.opinion

import android.app.Application
import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import app.account.ResultCallback
import checks.SizeChecks
import app.clip.ui2.ClipCatalogConsumer
import holder.ContextHolder
import app.common.MiscUtils
import app.db2.ZexyDatabaseHelper
import app.delegate.MultiTypeDelegate
import app.feed.callback.BannerImageSetter
import holder.ActivityHolder
import app.home2.UserAgentConstants
import app.imageconfig.EmptyList
import app.imageconfig.ImageDisplayOptions
import scale.ArticleHolder
import scale.FixedWidthScaler
import scale.ImageScaler
import scale.OriginalScaler
import app.interceptor.RequestCallback
import app.launch2.MemberRegisterLauncher
import app.preference.PreferenceSaver
import app.ui2.FairCalendarView
import app.util2.AppUtils
import app.util2.CommonUtil
import app.util3.AppUtils2
import app.util3.AppUtils as ValueUtils
import app.util4.AppHelpers
import com.google.android.gms.internal.measurement.ClipAndCellHolder
import couplelisteners.CoupleConfirmationClickListener
import couple.dandori.DandoriDismissListener
import datastore.DataQueueManager
import net.Zenrorex.R
import net.Zenrorex.activity.clip.fragment.ClipCatalogFragment
import net.Zenrorex.activity.couple.CoupleConfirmationActivity
import net.Zenrorex.activity.couple.fragment.CoupleGuideHearingFragment
import net.Zenrorex.activity.couple.fragment.CoupleNoteClipFragment
import net.Zenrorex.activity.couple.fragment.CoupleNoteHistoryFragment
import net.Zenrorex.activity.hall.SearchFairConditionCalenderActivity
import net.Zenrorex.activity.hall.SearchFairTopActivity
import net.Zenrorex.activity.hall.ui.WeddingClientTopClipFragment
import net.Zenrorex.activity.hall.ui.WeddingClientTopHistoryFragment
import net.Zenrorex.activity.other.OtherRecommendHallClientActivity
import net.Zenrorex.activity.other.OtherRecommendHallClientBaseActivity
import net.Zenrorex.activity.other.OtherTopActivity
import net.Zenrorex.dto.bookmark.MemberClientBookmarkDto
import net.Zenrorex.dto.bookmark.MemberProductBookmarkDto
import net.Zenrorex.dto.history.HistoryListDto
import net.Zenrorex.dto.history.ProductHistoryDto
import net.Zenrorex.dto.other.OtherRecommendedHallClientDto
import net.Zenrorex.dto.other.OtherRecommendedHallClientListDto
import net.Zenrorex.dto.ws.CoupleApproveResults
import net.Zenrorex.dto.ws.GuideTaskResults
import net.Zenrorex.dto.ws.IncludeBannerResults
import net.Zenrorex.dto.ws.MasterCalendarResults
import net.Zenrorex.dto.ws.MemberClipExtClientClipResults
import net.Zenrorex.dto.ws.RecommendHallClientResults
import net.Zenrorex.dto.ws.ReserveHistoryResults
import net.Zenrorex.dto.ws.SearchClientResults
import net.Zenrorex.dto.ws.SearchShimidashiFairResults
import net.Zenrorex.preference.CalendarPreference
import net.Zenrorex.preference.ClipPreference
import net.Zenrorex.preference.DandoriPreference
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.preference.GuidePreference

class HallClientCallback(
    val kind: Int,
    @JvmField val target: Any
) : RequestCallback {

    /**
     * Runs a per-kind reset when a request begins. Kinds 2 and 3 do exactly what their onError
     * branches do, and kinds 6 and 7 end the request with no message. Kind 0 does nothing, and any
     * kind outside 0 to 7 returns at once.
     */
    override fun onStart2() {
        when (kind) {
            0 -> {
            }
            1 -> {
                (target as OtherTopActivity).includeLayout.visibility = View.GONE
            }
            2 -> {
                // Clears the static syncRequest, as onError and onSuccess also do for kind 2. The
                // value -1 for tableUpdateTime is written here and in onError, while a successful
                // sync in onSuccess writes the current time.
                ClipAndCellHolder.syncRequest = null
                val contextHolder = (target as ClipAndCellHolder).z as ContextHolder
                val preference = CalendarPreference(contextHolder.context)
                preference.tableUpdateTime = -1L
                preference.commit()
            }
            3 -> {
                val catalogFragment = target as ClipCatalogFragment
                // Every kind-3 branch, here and in onError and onSuccess, lowers loadState by one
                // before refreshList.
                catalogFragment.loadState--
                catalogFragment.refreshList()
            }
            4 -> (target as CoupleConfirmationActivity).dismissProgressDialog()
            5 -> (target as CoupleGuideHearingFragment).setProgressVisible(false)
            6 -> (target as CoupleNoteClipFragment).onRequestFinished(null, true)
            7 -> {
                val fragment = target as CoupleNoteHistoryFragment
                fragment.onRequestFinished(null, true)
                // Ending the request without a message and passing true to the static showNoData
                // helper is the same pair onSuccess uses for an empty history list.
                CoupleNoteHistoryFragment.showNoData(fragment, true)
            }
            else -> return
        }
    }

    /**
     * Turns a recommendation response into an OtherRecommendedHallClientDto and hands it to
     * showRecommend. It calls showEmpty for null results, resultsAvailable of 0, a missing or
     * empty recommendation list, or a blank or unaccepted category id. Only the first
     * recommendation is read. onError calls this with null for code 101, which therefore always
     * ends in showEmpty.
     */
    fun onRecommendHallClientResults(results: RecommendHallClientResults?) {
        val activity = target as OtherRecommendHallClientBaseActivity
        if (results != null && results.resultsAvailable != 0) {
            val personalizedRecomList = results.personalizedRecomList
            if (personalizedRecomList != null) {
                val personalizedRecom = personalizedRecomList.personalizedRecom
                if (personalizedRecom != null && !personalizedRecom.isEmpty()) {
                    val recom = results.personalizedRecomList.personalizedRecom[0]
                    if (MiscUtils.isBlank(recom.personalizedRecomKbnId)) {
                        activity.showEmpty()
                        return
                    }
                    // Only the first character of personalizedRecomKbnId decides the category. An
                    // id starting with 'C' passes both checks below, while one starting with 'B'
                    // passes only when the target's class is not OtherRecommendHallClientActivity.
                    val kbn = recom.personalizedRecomKbnId[0]
                    // This compares the exact runtime class, so a subclass of
                    // OtherRecommendHallClientActivity falls into the wider else branch, which
                    // also accepts 'B' and 'H'.
                    if (activity.javaClass == OtherRecommendHallClientActivity::class.java) {
                        if (kbn != 'R' && kbn != 'C') {
                            activity.showEmpty()
                            return
                        }
                    } else if (kbn != 'R' && kbn != 'C' && kbn != 'B' && kbn != 'H') {
                        activity.showEmpty()
                        return
                    }
                    val list = ArrayList<OtherRecommendedHallClientListDto>()
                    val dto = OtherRecommendedHallClientDto()
                    dto.personalizedRecomKbnId = recom.personalizedRecomKbnId
                    dto.gamenMessage = recom.gamenMessage
                    dto.pushMessage = recom.pushMessage
                    dto.deviceId = AppUtils.getDeviceId(activity)
                    dto.kbn = kbn
                    val clientList = recom.clientList
                    if (clientList != null) {
                        val client = clientList.client
                        if (client != null && !client.isEmpty()) {
                            // The loop rereads recom.clientList.client after the checks above. The
                            // same results.currentDate is copied into each entry.
                            for (currentClient in recom.clientList.client) {
                                val currentDate = results.currentDate
                                // fairDate is declared inside the loop, so an entry never inherits
                                // the date of the previous client's fair.
                                val listDto = OtherRecommendedHallClientListDto()
                                var fairDate: String? = null
                                // Every field below is read from hallInfo, so null clients and
                                // clients without hallInfo are skipped.
                                if (currentClient == null || currentClient.hallInfo == null) {
                                    continue
                                }
                                // gyoshuCd is set to "01" for every entry; it is not taken from
                                // the response.
                                listDto.gyoshuCd = "01"
                                listDto.clientCd = currentClient.clientCd
                                listDto.clientNm = CommonUtil.normalizeText(currentClient.clientNm)
                                val hallInfo = currentClient.hallInfo
                                listDto.hanCd = hallInfo.hanCd
                                listDto.todofukenCd = hallInfo.todofukenCd
                                val budgetGuideList = hallInfo.budgetGuideList
                                val template = activity.resources
                                    .getString(R.string.hall_searchclientlist_list_charge_example_data3)
                                // budget stays null, and with it chargeExample, unless the first
                                // budget guide holds a usable value.
                                var budget: String? = null
                                if (budgetGuideList != null) {
                                    val budgetGuide = budgetGuideList.budgetGuide
                                    if (budgetGuide != null && !budgetGuide.isEmpty()) {
                                        val guide = budgetGuideList.budgetGuide[0]
                                        // The first guide counts only if at least one of budget
                                        // and ninzu is non-blank and neither is the literal "-". A
                                        // blank ninzu then gives the bare budget. Two non-blank
                                        // values go through the template, so budget "300" with
                                        // ninzu "60" gives String.format(template, "300", "60"). A
                                        // blank budget with a non-blank ninzu leaves budget null.
                                        if ((!MiscUtils.isBlank(guide.budget) || !MiscUtils.isBlank(guide.ninzu))
                                            && "-" != guide.budget && "-" != guide.ninzu
                                        ) {
                                            if (MiscUtils.isBlank(guide.ninzu)) {
                                                budget = guide.budget
                                            } else if (!MiscUtils.isBlank(guide.budget)) {
                                                budget = String.format(template, guide.budget, guide.ninzu)
                                            }
                                        }
                                    }
                                }
                                listDto.chargeExample = budget
                                listDto.mainImageUrl = hallInfo.mainImageUrl
                                listDto.accessStation = hallInfo.accessStation
                                listDto.capacityNinzu = hallInfo.capacityNinzu
                                listDto.weddingStyleDetail = hallInfo.weddingStyleDetail
                                listDto.currentDate = currentDate
                                // A null ralneZo sets hasFair to false. A ralneZo whose fair list
                                // is null or empty leaves hasFair and ralneZo at the values a new
                                // DTO starts with.
                                val ralneZo = currentClient.ralneZo
                                if (ralneZo == null) {
                                    listDto.hasFair = false
                                } else if (!ValueUtils.isNullOrEmpty(ralneZo.fair)) {
                                    listDto.ralneZo = ArrayList()
                                    val fair = OtherRecommendedHallClientListDto.Fair()
                                    // Only the first fair is copied. It gets index 0 and, as the
                                    // only item in ralneZo, lastFlag true.
                                    val sourceFair = currentClient.ralneZo.fair[0]
                                    fair.parent = listDto
                                    fair.index = 0
                                    fair.productCd = sourceFair.productCd
                                    fair.fairNm = CommonUtil.normalizeText(sourceFair.fairNm)
                                    fair.hallIchioshiFlg = sourceFair.hallIchioshiFlg
                                    val holdDate = sourceFair.holdDate
                                    val startHour = sourceFair.startHour
                                    val startMinute = sourceFair.startMinute
                                    val endHour = sourceFair.endHour
                                    val endMinute = sourceFair.endMinute
                                    // When parseDate returns null, fairDate stays null and so does
                                    // fair.fairDate.
                                    val date = CommonUtil.parseDate(holdDate)
                                    if (date != null) {
                                        // Joins the formatted date, a full-width space (U+3000),
                                        // and the start and end times separated by a full-width
                                        // tilde (U+FF5E). Hours and minutes are appended as given,
                                        // with no padding: "10", "00", "12", "30" give the date,
                                        // the space and "10:00～12:30".
                                        fairDate = StringBuffer(32).append(CommonUtil.formatDate(date)).append("\u3000")
                                            .append(
                                                StringBuffer(16).append(startHour).append(":")
                                                    .append(startMinute).append("\uff5e").append(endHour).append(":")
                                                    .append(endMinute).toString()
                                            ).toString()
                                    }
                                    fair.fairDate = fairDate
                                    fair.realTimeYoyakuFlg = sourceFair.realTimeYoyakuFlg
                                    fair.remainderCd = sourceFair.remainderCd
                                    fair.netYoyakuUketsukeEndDate = sourceFair.netYoyakuUketsukeEndDate
                                    fair.uketsukeHowKbn = sourceFair.fairUketsukeStatus.uketsukeHowKbn
                                    fair.holdDate = sourceFair.holdDate
                                    fair.startTime = sourceFair.startTime
                                    fair.endTime = sourceFair.endTime
                                    listDto.ralneZo.add(fair)
                                    fair.lastFlag = true
                                    listDto.hasFair = true
                                }
                                list.add(listDto)
                            }
                        }
                    }
                    // Only dto is passed on. The return skips the trailing showEmpty, so a
                    // recommendation with no clients still reaches showRecommend.
                    activity.showRecommend(dto)
                    return
                }
            }
        }
        // Reached when any of the nested null, availability or emptiness checks above fails.
        activity.showEmpty()
    }

    /**
     * The history list is refreshed only when matches were processed. A dto is flagged
     * only if it has productHistoryDto and a fair with the same clientCd and gyoshuCd. Flags are
     * only ever set to true here, never cleared.
     */
    fun onShimidashiFairResults(results: SearchShimidashiFairResults?) {
        // The when has only an else branch, so kind is not consulted. target is cast to
        // WeddingClientTopHistoryFragment even when results is null.
        when (kind) {
            else -> {
                val fragment = target as WeddingClientTopHistoryFragment
                // Both counts must be above zero. With either at 0, or with the null sent from
                // onError, nothing changes and populateHistoryViews is not called.
                if (results != null && results.resultsAvailable > 0 && results.resultsReturned > 0) {
                    val clientShimidashiRalneZo = results.clientShimidashiRalneZo
                    if (clientShimidashiRalneZo != null) {
                        val clientShimidashiFair = clientShimidashiRalneZo.clientShimidashiFair
                        if (clientShimidashiFair != null && !clientShimidashiFair.isEmpty()) {
                            val fairs = results.clientShimidashiRalneZo.clientShimidashiFair
                            // Every history item is compared with every fair; for example, 10
                            // items and 4 fairs give up to 40 comparisons. Comparison continues
                            // after a match.
                            for (dto in fragment.historyList) {
                                if (dto.productHistoryDto == null) {
                                    continue
                                }
                                for (fair in fairs) {
                                    if (fair.clientCd == dto.clientCd && fair.gyoshuCd == dto.clientGyoshuCd) {
                                        dto.isFairAvailable = true
                                    }
                                }
                            }
                            // Called once, after all flags are set, not once per match.
                            fragment.populateHistoryViews()
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles a failed request by kind. Code 101 has its own path for kinds 0, 5, 7 and 9. Kinds 6
     * and 7 separate -101, -105 and -102 from other codes to choose the message. onSuccess also
     * calls this directly: with 0 after a kind-2 token error, and with 101 after
     * clearSessionOnTokenError for kinds 5 and 7.
     */
    override fun onError(code: Int) {
        when (kind) {
            0 -> {
                // Code 101 is treated as an empty result through the null path of
                // onRecommendHallClientResults. Any other code shows the error state.
                if (code == 101) onRecommendHallClientResults(null)
                else (target as OtherRecommendHallClientBaseActivity).showError()
            }
            1 -> {
                (target as OtherTopActivity).includeLayout.visibility = View.GONE
            }
            // The same reset as in onStart2. onSuccess reaches this with code 0 after a token
            // error, so tableUpdateTime ends at -1 on that path.
            2 -> {
                ClipAndCellHolder.syncRequest = null
                val contextHolder = (target as ClipAndCellHolder).z as ContextHolder
                val preference = CalendarPreference(contextHolder.context)
                preference.tableUpdateTime = -1L
                preference.commit()
            }
            3 -> {
                val catalogFragment = target as ClipCatalogFragment
                catalogFragment.loadState--
                catalogFragment.refreshList()
            }
            // The progress dialog is closed before the network error dialog opens. The dismiss
            // listener receives this callback and 0.
            4 -> {
                val activity = target as CoupleConfirmationActivity
                activity.dismissProgressDialog()
                activity.showMessageDialogWithListener(activity.getString(R.string.toast_network_error), DandoriDismissListener(this, 0))
            }
            5 -> {
                val fragment = target as CoupleGuideHearingFragment
                fragment.setProgressVisible(false)
                // Code 101 shows the dialog built by MemberRegisterLauncher for the fragment's
                // activity; requireActivity throws if the fragment is not attached at that moment.
                // Every other code reveals noConnectArea.
                if (code == 101) {
                    val launcher = MemberRegisterLauncher(fragment.requireActivity())
                    val builder = launcher.build()
                    builder.show()
                } else {
                    fragment.setProgressVisible(false)
                    fragment.noConnectArea.visibility = View.VISIBLE
                }
            }
            6 -> {
                val fragment = target as CoupleNoteClipFragment
                // Codes -101, -105 and -102 end the request with toast_network_error. Every other
                // code, 101 included, uses couple_note_can_not_load; for example, 500 shows the
                // can-not-load text.
                if (code != -101 && code != -105 && code != -102) {
                    fragment.onRequestFinished(fragment.getString(R.string.couple_note_can_not_load), true)
                } else {
                    fragment.onRequestFinished(fragment.getString(R.string.toast_network_error), true)
                }
            }
            7 -> {
                val fragment = target as CoupleNoteHistoryFragment
                // The no-data state is set for every code. Code 101 then ends the request with no
                // message and opens the member register dialog. The other codes split the same way
                // as in kind 6.
                CoupleNoteHistoryFragment.showNoData(fragment, true)
                if (code == 101) {
                    fragment.onRequestFinished(null, true)
                    val launcher = MemberRegisterLauncher(fragment.requireActivity())
                    val builder = launcher.build()
                    builder.show()
                } else if (code != -101 && code != -105 && code != -102) {
                    fragment.onRequestFinished(fragment.getString(R.string.couple_note_can_not_load), true)
                } else {
                    fragment.onRequestFinished(fragment.getString(R.string.toast_network_error), true)
                }
            }
            // For code 101, the null call only casts target and changes nothing. Other codes are
            // ignored.
            9 -> {
                if (code == 101) onShimidashiFairResults(null)
            }
            else -> {
                // Every remaining kind is a calendar month load. The FairCalendarView's holder
                // decides which search activity is reset. A null holder resets nothing.
                val helper = (target as FairCalendarView).holder
                if (helper != null) {
                    when (helper.kind) {
                        // Holder kind 15 means the delegate is a
                        // SearchFairConditionCalenderActivity. Every other holder kind is cast to
                        // SearchFairTopActivity.
                        15 -> {
                            val delegate = helper.delegate as SearchFairConditionCalenderActivity
                            delegate.dismissProgressDialog()
                            // Every month view is reloaded through loadFilteredCalendar, not only
                            // the view whose request failed.
                            for (calendarView in delegate.calendarViews as ArrayList<FairCalendarView>) {
                                calendarView.loadFilteredCalendar(delegate)
                            }

                            // Resetting state to 0 restarts the count that onSuccess raises, so
                            // the calendar is shown again only after three more successful loads.
                            delegate.state = 0
                            val emptyLayout = delegate.emptyLayout
                            if (emptyLayout != null) {
                                emptyLayout.visibility = View.VISIBLE
                            }

                            // The scroll view and footer are hidden only when both exist. If
                            // either is null, neither changes.
                            val calendarScrollView = delegate.calendarScrollView
                            if (calendarScrollView != null && delegate.calendarFooterLayout != null) {
                                calendarScrollView.visibility = View.GONE
                                delegate.calendarFooterLayout.visibility = View.GONE
                            }
                        }
                        else -> {
                            val activity = helper.delegate as SearchFairTopActivity
                            // Every month's loading view is hidden, then the dialog closes and the
                            // default calendars are reloaded.
                            activity.calendarViews.forEach { it.loadingView.visibility = View.INVISIBLE }
                            activity.dismissProgressDialog()
                            for (monthView in activity.calendarViews as ArrayList<FairCalendarView>) {
                                monthView.loadDefaultCalendar(activity)
                            }

                            // visibleRowCount plays the role that state plays in the kind-15
                            // branch: it is reset here, raised by onSuccess, and acted on at 3.
                            activity.visibleRowCount = 0
                            val emptyLayout = activity.emptyLayout
                            if (emptyLayout != null) {
                                emptyLayout.visibility = View.VISIBLE
                            }

                            val areaScrollView = activity.areaScrollView
                            if (areaScrollView != null && activity.searchButtonLayout != null) {
                                areaScrollView.visibility = View.GONE
                                activity.searchButtonLayout?.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles a successful response by kind. Kinds 0, 1, 5 and 9 and the calendar branch cast
     * result to a nullable type. Kinds 2, 3, 4, 6 and 7 cast to a non-null type, which throws when
     * result is null.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> onRecommendHallClientResults(result as RecommendHallClientResults?)
            1 -> {
                val response = result as IncludeBannerResults?
                val activity = target as OtherTopActivity
                // includeLayout was hidden in onStart2. With an empty image, nothing here loads a
                // banner.
                if (response != null && !TextUtils.isEmpty(response.image)) {
                    val screenSize = CommonUtil.getScreenSize(activity.applicationContext)
                    val context = activity.bannerView.context
                    val image = response.image
                    val loadingOptions = EmptyList
                    val width = screenSize.x
                    val original = OriginalScaler
                    val widthScaler: ImageScaler
                    // A positive screen width selects a fixed-width scaler, so a width of 1080
                    // gives FixedWidthScaler(1080). A width of 0 or less falls back to
                    // OriginalScaler. OriginalScaler is always the second scaler given to
                    // ArticleHolder.
                    if (width > 0) {
                        SizeChecks.check(width)
                        widthScaler = FixedWidthScaler(width)
                    } else {
                        widthScaler = original
                    }
                    val displayOptions = ArticleHolder(widthScaler, original)
                    val userAgent = UserAgentConstants.userAgent
                    val imageSetter = BannerImageSetter(5, this, response)
                    val errorHandler = ActivityHolder(22, this)
                    MiscUtils.loadImage(
                        context,
                        image,
                        ImageDisplayOptions(loadingOptions, displayOptions, false, userAgent, true, imageSetter, errorHandler)
                    )
                }
            }
            // A response whose error message equals the dandori token error string clears the
            // stored code, the saved text and both bookmark tables, and then runs onError(0). Any
            // other response replaces both bookmark tables with the clips in the response.
            2 -> {
                val response = result as MemberClipExtClientClipResults
                ClipAndCellHolder.syncRequest = null
                val holder = target as ClipAndCellHolder
                val token = response.token
                val multiDelegate = holder.d as MultiTypeDelegate
                // The token content is saved only when it is non-blank and isFlagOn returns true.
                if (token != null && !ValueUtils.isBlank(token.content) && multiDelegate.isFlagOn()) {
                    multiDelegate.saveText(token.content)
                }

                val error = response.error
                if (error != null && ValueUtils.equalsNullSafe(
                        ((holder.x as MultiTypeDelegate).target as Resources)
                            .getString(R.string.dandori_api_error_message_token), error.message
                    )
                ) {
                    val delegate = holder.d as MultiTypeDelegate
                    val hallPreference = EncryptionHallPreference(delegate.target as Application, 0)
                    // userOrHanCode and the saved text are both set to the empty string. Both clip
                    // update times and the saver's timestamp are refreshed before the tables are
                    // cleared.
                    hallPreference.userOrHanCode = ""
                    hallPreference.commit()
                    delegate.saveText("")
                    val preferenceSaver = holder.y as PreferenceSaver
                    val clipPreference = ClipPreference(preferenceSaver.application)
                    clipPreference.articleStateUpdateTime = System.currentTimeMillis()
                    clipPreference.commit()
                    // A second ClipPreference writes the catalog time after the first has
                    // committed the article time. Each reads System.currentTimeMillis separately.
                    val clipPreference2 = ClipPreference(preferenceSaver.application)
                    clipPreference2.catalogStateUpdateTime = System.currentTimeMillis()
                    clipPreference2.commit()
                    preferenceSaver.recordTimestamp()
                    ((holder.a as DataQueueManager).store as ZexyDatabaseHelper).clearMemberBookmarks()
                    ((holder.b as ResultCallback).target as ZexyDatabaseHelper).clearMemberBookmarks()
                    // With kind 2, onError(0) clears syncRequest again and writes -1, so this path
                    // never records a sync time.
                    onError(0)
                } else {
                    val clipEntities = ArrayList<MemberClientBookmarkDto>()
                    val productExtClipEntities = ArrayList<MemberProductBookmarkDto>()
                    val extClientClipList = response.extClientClipList
                    // When the list is missing or empty, both entity lists stay empty, and the
                    // locked blocks below still empty both tables.
                    if (extClientClipList != null && !AppUtils.isCollectionEmpty(extClientClipList.extClientClip)) {
                        for (clientClip in response.extClientClipList.extClientClip) {
                            // only hall ("01") and "02" clips are stored
                            if ("01" != clientClip.gyoshuCd && "02" != clientClip.gyoshuCd) {
                                continue
                            }
                            val clientBookmark = MemberClientBookmarkDto()
                            clientBookmark.clientCd = clientClip.clientCd
                            clientBookmark.clientGyoshuCd = clientClip.gyoshuCd
                            clientBookmark.extClipId = clientClip.extClipId
                            clipEntities.add(clientBookmark)
                            // Each client's products are gathered locally and then appended, so
                            // productExtClipEntities stays grouped by client.
                            val entities = ArrayList<MemberProductBookmarkDto>()
                            val extClipList = clientClip.extClipList
                            if (extClipList != null && !AppUtils.isCollectionEmpty(extClipList.extClip)) {
                                for (productClip in clientClip.extClipList.extClip) {
                                    // Only product clips with this productTypeCd are kept, and
                                    // each is stored with productType "1".
                                    if ("000000000084" == productClip.productTypeCd) {
                                        val productExtClipEntity = MemberProductBookmarkDto()
                                        productExtClipEntity.clientCd = clientClip.clientCd
                                        productExtClipEntity.productCd = productClip.productCd
                                        productExtClipEntity.extClipId = productClip.extClipId
                                        productExtClipEntity.productType = "1"
                                        entities.add(productExtClipEntity)
                                    }
                                }
                            }
                            productExtClipEntities.addAll(entities)
                        }
                    }
                    // Each table is cleared and refilled inside its own lock, so code that
                    // synchronizes on the same lock never sees a table between the clear and the
                    // insert. The client table is written first, and the two locks are never held
                    // at the same time.
                    val clientHelper = ((target as ClipAndCellHolder).a as DataQueueManager).store as ZexyDatabaseHelper
                    synchronized(ZexyDatabaseHelper.CLIENT_LOCK) {
                        clientHelper.clearMemberBookmarks()
                        clientHelper.bulkInsertMembers(clipEntities)
                    }
                    val productHelper = ((target as ClipAndCellHolder).b as ResultCallback).target as ZexyDatabaseHelper
                    synchronized(ZexyDatabaseHelper.PRODUCT_LOCK) {
                        productHelper.clearMemberBookmarks()
                        productHelper.bulkInsertMembers(productExtClipEntities)
                    }
                    ((target as ClipAndCellHolder).y as PreferenceSaver).recordTimestamp()
                    // Only this path sets tableUpdateTime to the current time, after both tables
                    // are written.
                    val contextHolder = (target as ClipAndCellHolder).z as ContextHolder
                    val preference = CalendarPreference(contextHolder.context)
                    preference.tableUpdateTime = System.currentTimeMillis()
                    preference.commit()
                }
            }
            // clientList is read without a null check. Each client goes to a ClipCatalogConsumer
            // built with 1 and this callback, and then loadState drops by one.
            3 -> {
                val client = (result as SearchClientResults).clientList.client
                if (client != null) {
                    client.forEach(ClipCatalogConsumer(1, this))
                }
                val catalogFragment = target as ClipCatalogFragment
                catalogFragment.loadState--
                catalogFragment.refreshList()
            }
            4 -> {
                val response = result as CoupleApproveResults
                val activity = target as CoupleConfirmationActivity
                activity.dismissProgressDialog()
                val error = response.error
                if (error != null && MiscUtils.isNotBlank(error.message)) {
                    // clearSessionOnTokenError is tried first. When it returns true, the
                    // invitation error dialog opens with a listener built from the activity and 2.
                    if (AppUtils.clearSessionOnTokenError(activity, response.error)) {
                        activity.showMessageDialogWithListener(activity.getString(R.string.couple_invitation_error_message), CoupleConfirmationClickListener(activity, 2))
                    } else if (response.error.message.startsWith(activity.getString(R.string.couple_nickname_illegal_message).substring(0, 20))) {
                        activity.showMessageDialog(response.error.message)
                    } else {
                        activity.showMessageDialogWithListener(activity.getString(R.string.couple_not_found_message), CoupleConfirmationClickListener(activity, 2))
                    }
                } else {
                    // myName is read from the input field when the response arrives and committed
                    // before the success dialog opens.
                    activity.preference.myName = activity.nicknameInput.text.toString()
                    activity.preference.commit()
                    activity.showMessageDialogWithListener(activity.getString(R.string.couple_confirmation_success_message), DandoriDismissListener(this, 1))
                }
            }
            // Picks which guide tasks to request next. Checked tasks are removed from the
            // fragment's four code lists. A list is then chosen by whether a hall is decided and
            // by the days left until the saved schedule date. A null response only hides the
            // progress view.
            5 -> {
                val response = result as GuideTaskResults?
                val fragment = target as CoupleGuideHearingFragment
                fragment.setProgressVisible(false)
                val afterTaskCodes = fragment.afterTaskCodes
                val lateTaskCodes = fragment.lateTaskCodes
                val earlyTaskCodes = fragment.earlyTaskCodes
                val undecidedTaskCodes = fragment.undecidedTaskCodes
                if (response != null) {
                    val error = response.error
                    if (error != null && MiscUtils.isNotBlank(error.message)) {
                        // A token error is handled as onError(101), which opens the member
                        // register dialog. A guide_error_not_found message falls through and is
                        // processed like a normal response. Any other error shows noConnectArea.
                        if (AppUtils.clearSessionOnTokenError(fragment.appContext.applicationContext, response.error)) {
                            onError(101)
                            return
                        }
                        if (!TextUtils.equals(response.error.message, fragment.getString(R.string.guide_error_not_found))) {
                            fragment.setProgressVisible(false)
                            fragment.noConnectArea.visibility = View.VISIBLE
                            return
                        }
                    }

                    val guideTaskList = response.guideTaskList
                    if (guideTaskList != null) {
                        val guideTasks = guideTaskList.guideTasks
                        if (guideTasks != null) {
                            CommonUtil.saveGuideTasks(fragment.appContext.applicationContext, guideTasks)
                            // Tasks are saved before this loop. A task with taskCheckFlag 1 is
                            // removed from each list, so a checked task that is in both the early
                            // and late lists leaves both. The removals persist on the fragment.
                            for (task in guideTasks) {
                                if (task.taskCheckFlag == 1) {
                                    undecidedTaskCodes.remove(task.taskCd)
                                    earlyTaskCodes.remove(task.taskCd)
                                    lateTaskCodes.remove(task.taskCd)
                                    afterTaskCodes.remove(task.taskCd)
                                }
                            }
                        }
                    }

                    val guidePreference = GuidePreference(fragment.appContext.applicationContext)
                    val dandoriPreference = DandoriPreference(fragment.appContext.applicationContext)
                    // Without a decided hall, only the undecided list is requested, whatever its
                    // size.
                    if (!guidePreference.weddingHallDecided) {
                        fragment.requestGuide(fragment.joinTaskCodes(undecidedTaskCodes))
                    } else {
                        val daysUntil = CommonUtil.daysUntil(arrayOf(dandoriPreference.scheduleYear, dandoriPreference.scheduleMonth, dandoriPreference.scheduleDay))
                        // threshold is 60 when period is 1 and 90 otherwise. With period 2 and 75
                        // days left, 75 is under 90, so the late list is used if it has entries.
                        // With period 1, the same 75 days reaches 60, so the early list is used if
                        // it has entries.
                        val threshold = if (dandoriPreference.period == 1) 60 else 90
                        // -1 is not below -1, so a daysUntil of -1 goes on to the later checks,
                        // while -2 takes this branch.
                        if (daysUntil < -1) {
                            if (afterTaskCodes.size > 0) {
                                fragment.requestGuide(fragment.joinTaskCodes(afterTaskCodes))
                            } else {
                                fragment.setProgressVisible(false)
                                fragment.completedArea.visibility = View.VISIBLE
                                fragment.guideTopArea.visibility = View.GONE
                            }
                        } else if (daysUntil >= threshold && earlyTaskCodes.size > 0) {
                            fragment.requestGuide(fragment.joinTaskCodes(earlyTaskCodes))
                        } else if (lateTaskCodes.size > 0) {
                            fragment.requestGuide(fragment.joinTaskCodes(lateTaskCodes))
                        } else if (afterTaskCodes.size > 0) {
                            fragment.requestGuide(fragment.joinTaskCodes(afterTaskCodes))
                        } else {
                            // When no list has entries, completedArea replaces guideTopArea.
                            fragment.setProgressVisible(false)
                            fragment.completedArea.visibility = View.VISIBLE
                            fragment.guideTopArea.visibility = View.GONE
                        }
                    }
                }
            }
            // Updates the first entry of historyList from the matching client in the response. An
            // error message ends the request with the can-not-load text. Missing clients or zero
            // counts only stop refreshing.
            6 -> {
                val response = result as SearchClientResults
                val fragment = target as CoupleNoteClipFragment
                val error = response.error
                if (error != null && MiscUtils.isNotBlank(error.message)) {
                    fragment.onRequestFinished(fragment.getString(R.string.couple_note_can_not_load), true)
                } else if (response.clientList.client != null && response.resultsAvailable > 0 && response.resultsReturned > 0) {
                    // historyList[0] is read without a size check and cast to HistoryListDto. Only
                    // entries with gyoshu code "01" or "02" are filled.
                    val clientBookmarkDto = fragment.historyList[0] as HistoryListDto
                    if (MiscUtils.equalsNullable(clientBookmarkDto.clientGyoshuCd, "01") || MiscUtils.equalsNullable(clientBookmarkDto.clientGyoshuCd, "02")) {
                        // With no client whose clientCd matches, the entry keeps its fields, but
                        // the list is still updated below.
                        val currentClip = response.clientList.client.firstOrNull {
                            MiscUtils.equalsNullable(clientBookmarkDto.clientCd, it.clientCd)
                        }
                        if (currentClip != null) {
                            clientBookmarkDto.clientNm = currentClip.clientNm
                            val hallInfo = currentClip.hallInfo
                            clientBookmarkDto.clientAccessStation = hallInfo.accessStation
                            clientBookmarkDto.clientCapacityNinzu = hallInfo.capacityNinzu
                            clientBookmarkDto.clientWeddingStyle = hallInfo.weddingStyleDetail
                            clientBookmarkDto.clientImageUrl = hallInfo.mainImageUrl
                            clientBookmarkDto.clientMainCatch = hallInfo.mainCatch
                            clientBookmarkDto.clientOnFlag = true

                            var chargeExample: String? = null
                            val budgetGuideList = hallInfo.budgetGuideList
                            val budgetGuide = budgetGuideList?.budgetGuide
                            if (budgetGuide != null && !budgetGuide.isEmpty()) {
                                val firstItem = currentClip.hallInfo.budgetGuideList.budgetGuide[0]
                                // Unlike onRecommendHallClientResults, this needs both budget and
                                // ninzu to be non-blank. Budget "300" with a blank ninzu gives a
                                // null chargeExample, not "300".
                                if (!MiscUtils.isBlank(firstItem.budget) && !MiscUtils.isBlank(firstItem.ninzu)
                                    && "-" != firstItem.budget && "-" != firstItem.ninzu
                                ) {
                                    val template =
                                        fragment.appContext.resources.getString(R.string.hall_searchclientlist_list_charge_example_data3)
                                    chargeExample = String.format(template, firstItem.budget, firstItem.ninzu)
                                }
                            }
                            clientBookmarkDto.chargeExample = chargeExample

                            // Only the first shimidashi fair is used. It fills the first existing
                            // productHistoryDto, or a new ProductHistoryDto(0) in a freshly set
                            // empty list, and only when that object's shimidashi is true.
                            val shimidashiRalneZo = currentClip.shimidashiRalneZo
                            if (shimidashiRalneZo != null) {
                                val shimidashiFair = shimidashiRalneZo.shimidashiFair
                                if (shimidashiFair != null && shimidashiFair.size > 0) {
                                    val firstFairItem = currentClip.shimidashiRalneZo.shimidashiFair[0]
                                    val productHistoryDto = clientBookmarkDto.productHistoryDto
                                    val targetShimidashiFair: ProductHistoryDto?
                                    if (productHistoryDto != null && productHistoryDto.size != 0) {
                                        targetShimidashiFair = clientBookmarkDto.productHistoryDto[0]
                                    } else {
                                        clientBookmarkDto.productHistoryDto = ArrayList()
                                        targetShimidashiFair = ProductHistoryDto(0)
                                    }

                                    if (targetShimidashiFair != null && targetShimidashiFair.shimidashi) {
                                        targetShimidashiFair.clientGyoshuCd = clientBookmarkDto.clientGyoshuCd
                                        targetShimidashiFair.clientCd = currentClip.clientCd
                                        targetShimidashiFair.clientNm = currentClip.clientNm
                                        targetShimidashiFair.productCd = firstFairItem.productCd
                                        targetShimidashiFair.hallIchioshiFlg = firstFairItem.hallIchioshiFlg
                                        targetShimidashiFair.productNm = firstFairItem.fairNm
                                        targetShimidashiFair.realTimeYoyakuFlg = firstFairItem.realTimeYoyakuFlg
                                        targetShimidashiFair.remainderCd = firstFairItem.remainderCd
                                        targetShimidashiFair.holdDate = firstFairItem.holdDate
                                        targetShimidashiFair.startTime = firstFairItem.startTime
                                        targetShimidashiFair.endTime = firstFairItem.endTime
                                        val histories = clientBookmarkDto.productHistoryDto
                                        // The object is added only when the list is empty, which
                                        // is the case for a freshly created list. An existing
                                        // first entry is updated in place and not added again.
                                        if (histories != null && histories.size == 0) {
                                            clientBookmarkDto.productHistoryDto.add(targetShimidashiFair)
                                        }
                                    }
                                }
                            }

                            // When isFairAvailable is true, an entry with productType "4" is
                            // appended; inserting at index size places it last.
                            if (AppUtils.isFairAvailable(currentClip)) {
                                val targetShiminashi = ProductHistoryDto()
                                targetShiminashi.clientCd = currentClip.clientCd
                                targetShiminashi.productType = "4"
                                val histories = clientBookmarkDto.productHistoryDto
                                if (histories != null) {
                                    histories.add(histories.size, targetShiminashi)
                                }
                            }
                        }
                    } else {
                        // For other gyoshu codes, the entry is left untouched and the request is
                        // ended before the shared steps below.
                        fragment.onRequestFinished(null, true)
                    }

                    // stopRefreshing and updateList are static helpers that take the fragment. The
                    // request ends after the list update.
                    CoupleNoteClipFragment.stopRefreshing(fragment)
                    CoupleNoteClipFragment.updateList(fragment)
                    fragment.onRequestFinished(null, true)
                } else {
                    CoupleNoteClipFragment.stopRefreshing(fragment)
                    fragment.onRequestFinished(null, true)
                }
            }
            7 -> {
                val response = result as ReserveHistoryResults
                val fragment = target as CoupleNoteHistoryFragment
                val error = response.error
                if (error != null && MiscUtils.isNotBlank(error.message)) {
                    // A token error is routed to onError(101). A non-blank message that is neither
                    // a token error nor the fixed text below ends with the can-not-load text.
                    if (AppUtils.clearSessionOnTokenError(fragment.appContext, response.error)) {
                        onError(101)
                    } else if (MiscUtils.equalsNullable(response.error.message, "指定されたリソースが見つかりません。")) {
                        fragment.onRequestFinished(null, true)
                        CoupleNoteHistoryFragment.showNoData(fragment, true)
                    } else {
                        fragment.onRequestFinished(fragment.getString(R.string.couple_note_can_not_load), true)
                    }
                } else {
                    // An empty conversion takes the no-data path. Otherwise items is cleared and
                    // refilled, so each load replaces the earlier rows instead of adding to them.
                    val list = AppHelpers.toReserveHistoryDtos(response)
                    if (list.isEmpty()) {
                        CoupleNoteHistoryFragment.showNoData(fragment, true)
                        fragment.onRequestFinished(null, true)
                    } else {
                        CoupleNoteHistoryFragment.showNoData(fragment, false)
                        // member is set before notifyDataSetChanged, so the redraw uses both the
                        // new member info and the new items.
                        fragment.historyAdapter.member = AppHelpers.toMemberInfoDto(response)
                        fragment.items.clear()
                        fragment.items.addAll(list)
                        fragment.historyAdapter.notifyDataSetChanged()
                        fragment.linkButton.visibility = View.VISIBLE
                        fragment.onRequestFinished(null, true)
                    }
                }
            }
            9 -> onShimidashiFairResults(result as SearchShimidashiFairResults?)
            else -> {
                val response = result as MasterCalendarResults?
                val calendarView = target as FairCalendarView
                // The loading view is hidden only in top mode. The calendar layout is always made
                // visible.
                if (calendarView.topModeFlag) {
                    calendarView.loadingView.visibility = View.INVISIBLE
                }

                calendarView.calendarLayout.visibility = View.VISIBLE
                // With notifyOnChange set, response must be non-null because of !!. A missing or
                // empty month list returns before applyMasterCalendar and before the holder's
                // counter is raised, so that month does not count toward the three.
                if (calendarView.notifyOnChange) {
                    val monthList = response!!.monthList
                    if (monthList == null || ValueUtils.isNullOrEmpty(monthList.month)) {
                        return
                    }

                    // Only the first month's dates are taken. todayDateString keeps its earlier
                    // value when currentDate is null.
                    calendarView.calendarDates = response.monthList.month[0].date
                    val currentDate = response.monthList.currentDate
                    if (currentDate != null) {
                        calendarView.todayDateString = currentDate
                    }
                }

                // Runs for every response that reaches this point, including null when
                // notifyOnChange is false.
                FairCalendarView.applyMasterCalendar(calendarView, calendarView.context, response)
                val helper = calendarView.holder
                if (helper != null) {
                    when (helper.kind) {
                        15 -> {
                            // Each month's request ends here, so the counter is raised inside
                            // synchronized(helper) to keep increments from different calls from
                            // being lost. The setup below runs only in the call that makes the
                            // count exactly 3.
                            synchronized(helper) {
                                val delegate = helper.delegate as SearchFairConditionCalenderActivity
                                // the calendar is shown once all three months have loaded
                                if (++delegate.state == 3) {
                                    // Selected dates are converted once with toCalendarArray and
                                    // applied to every month view. updateResultText runs whenever
                                    // calendarViews exist, even without selected dates.
                                    if (delegate.calendarViews != null) {
                                        val selectedDates = delegate.selectedDates
                                        if (selectedDates != null) {
                                            val days = AppUtils2.toCalendarArray(selectedDates)
                                            for (monthView in delegate.calendarViews as ArrayList<FairCalendarView>) {
                                                monthView.setSelectedDay(days)
                                                monthView.refreshDayViews()
                                            }
                                        }
                                        delegate.updateResultText()
                                    }
                                    (helper.delegate as SearchFairConditionCalenderActivity).invalidateOptionsMenu()
                                    // After the options menu is invalidated, the empty layout is
                                    // hidden and the scroll view and footer are shown, the reverse
                                    // of the kind-15 onError branch. As there, both views must
                                    // exist for either to change.
                                    val emptyLayout = (helper.delegate as SearchFairConditionCalenderActivity).emptyLayout
                                    if (emptyLayout != null) {
                                        emptyLayout.visibility = View.GONE
                                    }
                                    val activity = helper.delegate as SearchFairConditionCalenderActivity
                                    val calendarScrollView = activity.calendarScrollView
                                    if (calendarScrollView != null && activity.calendarFooterLayout != null) {
                                        calendarScrollView.visibility = View.VISIBLE
                                        activity.calendarFooterLayout.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                        else -> {
                            synchronized(helper) {
                                val delegate = helper.delegate as SearchFairTopActivity
                                // Counts the same way as the kind-15 branch, but with
                                // visibleRowCount. Increments past 3 do nothing.
                                if (++delegate.visibleRowCount == 3) {
                                    // Dates are loaded and applied only while selectedItems is
                                    // null before loadSelectedDates runs. A list that is null or
                                    // empty after loading applies nothing.
                                    if (delegate.calendarViews != null && delegate.selectedItems == null) {
                                        SearchFairTopActivity.loadSelectedDates(delegate)
                                        val activity = helper.delegate as SearchFairTopActivity
                                        val selectedDates = activity.selectedItems
                                        if (selectedDates != null && selectedDates.size > 0) {
                                            val days = AppUtils2.toCalendarArray(activity.selectedItems)
                                            for (monthView in activity.calendarViews as ArrayList<FairCalendarView>) {
                                                monthView.setSelectedDay(days)
                                                monthView.refreshDayViews()
                                            }
                                        }
                                    }
                                    // The empty layout is hidden, and the area scroll view and
                                    // search button layout are shown only when both exist, the
                                    // reverse of the non-15 onError branch.
                                    val emptyLayout = (helper.delegate as SearchFairTopActivity).emptyLayout
                                    if (emptyLayout != null) {
                                        emptyLayout.visibility = View.GONE
                                    }
                                    val activity = helper.delegate as SearchFairTopActivity
                                    val areaScrollView = activity.areaScrollView
                                    if (areaScrollView != null && activity.searchButtonLayout != null) {
                                        areaScrollView.visibility = View.VISIBLE
                                        activity.searchButtonLayout?.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
