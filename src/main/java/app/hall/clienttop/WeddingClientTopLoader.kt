/*
 * Loads the data for a wedding hall client's top page and writes each part of it into the state of
 * the given HallClientTopViewModel. load runs ShoninzuDisplayTask on the repository's dispatcher
 * and then branches on the returned Resource. A success that carries client info fills the view
 * model's holders one by one: plan, hall info, reviews, photos, fairs, perks, report-plus data,
 * recommendations, FAQ and the fixed panel. It then switches the view to its success state. A
 * success without client info, an error or a cancel is passed to the view model's showError or
 * cancelLoading. The loader keeps only hallCd and clusterCd itself, and later steps read
 * view-model fields set earlier in the same run, such as isFairAvailable, so the order of the
 * blocks matters.
 */
package app.hall.clienttop

import app.booking.BookingType
import app.date2.PackId
import event.Event
import app.fair.FairMapper
import app.hall2.EventDateFactory
import app.imageconfig.ListUtils
import app.param.pack.PackKind
import app.ui2.ClientSliderItem
import app.reportplus.ReportPlusMapper
import app.shimidashi.ShimidashiFairMapper
import app.sort.GuestFilter
import app.util2.AppUtils
import app.util2.CommonUtil

import kotlinx.coroutines.withContext

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import net.Zenrorex.R
import net.Zenrorex.activity.hall.FairItemViewHolder
import net.Zenrorex.dto.hall.ClientBasicDto
import net.Zenrorex.dto.hall.ClientKuchikomiDto
import net.Zenrorex.dto.hall.FAQDto
import net.Zenrorex.dto.hall.NormalFairOrActionButton
import net.Zenrorex.dto.hall.PlanShimidashi
import net.Zenrorex.dto.hall.Resource
import net.Zenrorex.dto.hall.ViewState
import net.Zenrorex.dto.hall.WeddingClientTop
import app.hall.ShoninzuDisplayTask
import net.Zenrorex.dto.hall.weddingClientTop.AttendeeNinzu
import net.Zenrorex.dto.hall.weddingClientTop.CatchItem
import net.Zenrorex.dto.hall.weddingClientTop.ConceptMovie
import net.Zenrorex.dto.hall.weddingClientTop.EventDate
import net.Zenrorex.dto.hall.weddingClientTop.FAQInfo
import net.Zenrorex.dto.hall.weddingClientTop.FixedPanel
import net.Zenrorex.dto.hall.weddingClientTop.HallChargePlan
import net.Zenrorex.dto.hall.weddingClientTop.HallInfoSpec
import net.Zenrorex.dto.hall.weddingClientTop.KuchikomiShimidashiItem
import net.Zenrorex.dto.hall.weddingClientTop.KuchikomiShimidashiSection
import net.Zenrorex.dto.hall.weddingClientTop.KuchikomiTypePoint
import net.Zenrorex.dto.hall.weddingClientTop.MainPhotoDto
import net.Zenrorex.dto.hall.weddingClientTop.MoneyInfo
import net.Zenrorex.dto.hall.weddingClientTop.PerkCassetteDto
import net.Zenrorex.dto.hall.weddingClientTop.PhotoDto
import net.Zenrorex.dto.hall.weddingClientTop.SwitchReportPlusSection
import net.Zenrorex.dto.hall.weddingClientTop.ThreePoint
import net.Zenrorex.dto.hall.weddingClientTop.WeddingClientPhotoGallery
import net.Zenrorex.dto.ws.client.Client
import net.Zenrorex.dto.ws.weddingClientTop.WeddingClient

/**
 * [HallClientTopViewModel] の式場クライアントトップ読み込み処理。
 *
 * 取得結果を ViewModel の状態へ直接反映する。
 */
class WeddingClientTopLoader(
    private val viewModel: HallClientTopViewModel,
    private val hallCd: String?,
    private val clusterCd: String?,
) {
    /**
     * Only the task runs inside withContext on repository.dispatcher; every write that follows
     * runs back in the caller's context. load catches none of the exceptions thrown by the
     * checkNotNull calls, the review kind-code when, the pack mapping or the numeric conversions
     * below, so any of them ends the load and reaches the caller.
     */
    suspend fun load() {
        // Inside with(viewModel), bare names such as clientDto, tracker and isFairAvailable refer
        // to view-model members, and `this` is the view model itself. That view model is the value
        // the HallClientTopViewModel helper calls receive.
        with(viewModel) {
            // The tracker flag is read before the dispatcher switch and is passed to the task as
            // its fourth argument.
            val trackerEnabled = tracker.isNinzuEnabled()
            val repository = clientRepository
            val requestDto = clientDto
            // run() is cast to Resource<WeddingClientTop>. Because generic types are erased, the
            // cast checks only Resource, so a different data type would fail later, where data is
            // used.
            @Suppress("UNCHECKED_CAST")
            val shoninzuDisplayResp = withContext(repository.dispatcher) {
                // Null hallCd or clusterCd is passed to the task as an empty string. clusterCd is
                // also compared directly with each review's contributor cluster further down.
                ShoninzuDisplayTask(repository, requestDto, clusterCd ?: "", trackerEnabled, hallCd ?: "").run()
            } as Resource<WeddingClientTop>
            // Three Resource subtypes are handled: Success fills the page, Error shows the error
            // code, and Cancel cancels the loading state.
            when (shoninzuDisplayResp) {
                is Resource.Success -> {
                    // data may be null. Null data and data without weddingClientInfo both end in
                    // showError with -1.
                    val weddingClientTop = shoninzuDisplayResp.data
                    if (weddingClientTop?.weddingClientInfo != null) {
                        // This is the first view-model write. checkNotNull throws
                        // IllegalStateException when the client, its hall header or hanCd is
                        // missing, and then no holder has been touched yet.
                        clientDto.hanCd = checkNotNull(weddingClientTop.weddingClientInfo?.client?.hallHeader?.hanCd)
                        // Because the checkNotNull above already required this client to have a
                        // hall header, the block guarded here holds the client-specific sections.
                        val client: WeddingClient? = weddingClientTop.weddingClientInfo?.client
                        if (client != null) {
                            // check if fair is available
                            val availableProducts = client.availableProducts
                            // The value is true only when some product type has available set and
                            // typeName "fair". A null or empty list gives false. The result stays
                            // on the view model and is reused for HallInfoSpec and the fixed
                            // panel.
                            isFairAvailable = if (availableProducts?.productTypeList?.productType.isNullOrEmpty()) {
                                false
                            } else {
                                // The !! cannot fail because the isNullOrEmpty check in the
                                // condition already excluded a null list.
                                availableProducts?.productTypeList?.productType!!
                                    .any { productType -> productType.available && productType.typeName == "fair" }
                            }
                            //load client top page
                            HallClientTopViewModel.loadClientTop(this, client, weddingClientTop.weddingClientInfo?.currentDate,
                                weddingClientTop.weddingReportPlus?.hallReportPlusFormat?.clusterCd,
                                weddingClientTop.weddingReportPlus?.hallReportPlusFormat?.manuscriptShubetsu)
                            pendingClusterCd = weddingClientTop.weddingClientInfo?.currentDate
                            //plan
                            hallChargePlan.setValue(
                                if (client.hallChargePlan != null)
                                    HallChargePlan(
                                        client.hallChargePlan!!.sum,
                                        client.hallChargePlan!!.estimateNinzu
                                    )
                                else null
                            )
                            // hall info
                            hallInfoSpec.setValue(
                                HallInfoSpec(
                                    weddingClientTop.weddingBestKuchikomi?.bestKuchikomiType,
                                    weddingClientTop.weddingNewArrival?.newArrival?.run {
                                        // NewsInfo is built only when newArrival exists; otherwise
                                        // HallInfoSpec gets null for its news.
                                        ClientBasicDto.NewsInfo().apply {
                                            // Only ParseException is caught. When parsing
                                            // keisaiStartDate fails, startDate becomes an empty
                                            // string, and any other exception passes through.
                                            startDate = try {
                                                // The pattern "yyyy/M/d" writes month and day
                                                // without leading zeros, so a date in the ninth
                                                // month and fifth day ends in "/9/5".
                                                SimpleDateFormat("yyyy/M/d", Locale.JAPAN).format(
                                                    CommonUtil.parseDateYmd(this@run.keisaiStartDate)
                                                )
                                            } catch (e: ParseException) {
                                                ""
                                            }
                                            // message, productCd, clazz and url all come from the
                                            // same newArrival object through this@run, not from
                                            // the NewsInfo being built.
                                            message = this@run.keisaiHopeNaiyo
                                            productCd = AppUtils.getLinkProductCd(this@run)
                                            clazz = AppUtils.getLinkActivityClass(this@run)
                                            // url is set only when linkKbn equals "08" and is
                                            // otherwise null, so other link kinds rely on
                                            // productCd and clazz.
                                            url =
                                                if (this@run.linkKbn.equals("08")) this@run.zexyEtcLinkUrl else null
                                        }
                                    },
                                    weddingClientTop.weddingClientInfo?.client?.clientUketsukeStatus?.kengakuUketsukeKbn,
                                    isFairAvailable
                                )
                            )
                            // weddingState
                            weddingClient.setValue(client)

                            // The flag is true only when the format list exists and is non-empty;
                            // a null list gives false through == true.
                            reportPlusFlag = client.hallReportPlusFormatList?.hallReportPlusFormat?.isNotEmpty() == true
                            // build weddingClientInfo details
                            val clientForStream = Client().apply {
                                this.clientHeader = client.clientHeader
                                this.availableProducts = client.availableProducts
                                this.hallHeader = client.hallHeader
                                this.hallReportPlusFormatList = client.hallReportPlusFormatList
                                this.clientUketsukeStatus = client.clientUketsukeStatus
                                this.hallAccessList = client.hallAccessList
                                this.hallAccessMain = client.hallAccessMain
                            }
                            // WeddingClientInfo.from receives the reduced client, so it can see
                            // only the seven fields copied above.
                            weddingClientInfo =
                                net.Zenrorex.sc.dto.param.option.WeddingClientInfo.from(
                                    clientForStream
                                )
                            // `this.client` is needed here because a bare `client` means the local
                            // WeddingClient; `this` is the view model.
                            this.client.setValue(
                                clientForStream
                            )

                            // The whole section is null when the response has no shimidashi review
                            // block.
                            kuchikomiSection.setValue(
                                weddingClientTop.weddingKuchikomiShimidashi?.let {
                                    // For each review, point is pointAvg as a Float only for
                                    // version "2" with a non-empty value; otherwise it is 0f.
                                    // pointAvailable is point > 0. averageScore rounds pointAvg to
                                    // one decimal with HALF_UP ("4.25" gives "4.3", "4.24" gives
                                    // "4.2") and is empty unless the review is version "2" and
                                    // positive. sameCluster is true when the kind is not "04" and
                                    // contributorCluster equals clusterCd. A non-numeric pointAvg
                                    // makes toFloat throw NumberFormatException. hasIndicator is
                                    // true only for two or more reviews.
                                    KuchikomiShimidashiSection(
                                        itemList = it.kuchikomiList?.kuchikomi
                                            ?.map { kuchikomi ->
                                                val point =
                                                    kuchikomi.pointAvg?.takeIf { kuchikomi.kuchikomiVersion == "2" && it.isNotEmpty() }
                                                        ?.toFloat()
                                                        ?: 0f

                                                // KuchikomiShimidashiItem
                                                KuchikomiShimidashiItem(
                                                    kuchikomi.kuchikomiBaseInfoId, // kuchikomiBaseInfoId
                                                    CommonUtil.getKuchikomiStatusLabel(
                                                        ClientKuchikomiDto(
                                                            kuchikomi, null, null, null
                                                        )
                                                    ), // statusLabel
                                                    kuchikomi.kuchikomiKindCd != "04" && kuchikomi.contributorCluster == clusterCd, // sameCluster
                                                    point > 0, // pointAvailable
                                                    if (kuchikomi.kuchikomiVersion == "2" && !kuchikomi.pointAvg.isNullOrEmpty() && kuchikomi.pointAvg.toFloat() > 0) BigDecimal(
                                                        kuchikomi.pointAvg
                                                    ).setScale(1, RoundingMode.HALF_UP)
                                                        .toString() else "", // averageScore
                                                    point, //pointAvgFloat

                                                    if (kuchikomi.kuchikomiVersion == "2" && !kuchikomi.pointAvg.isNullOrEmpty() && !(kuchikomi.pointAvg.toFloat() <= 0f)) {
                                                        // Per-type scores are collected only for a version
                                                        // "2" review with a positive average. They follow
                                                        // the order of contentsList, and each content
                                                        // contributes at most one entry.
                                                        mutableListOf<KuchikomiTypePoint>().also { kuchikomiTypePointList ->
                                                            kuchikomi.contentsList?.contents?.forEach { contents ->
                                                                val matchedKuchikomType =
                                                                    FairItemViewHolder.values()
                                                                        .firstOrNull {
                                                                            // The first FairItemViewHolder constant whose typeCd
                                                                            // equals the content's type code supplies the label;
                                                                            // a content with no matching constant is skipped.
                                                                            it.typeCd == contents.kuchikomiTypeCd
                                                                        }
                                                                matchedKuchikomType?.let { tmp ->
                                                                    if (contents.kuchikomiContents.run { !this?.point.isNullOrEmpty() }) {
                                                                        kuchikomiTypePointList.add(
                                                                            KuchikomiTypePoint(
                                                                                tmp.labelResId,
                                                                                if (contents.kuchikomiContents.point.toFloat() > 0) {
                                                                                    contents.kuchikomiContents.point
                                                                                } else {
                                                                                    "-"
                                                                                }
                                                                            )
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } else emptyList(), // kuchikomiTypePointList

                                                    when (val kuchikomiKindCd = if (kuchikomi.kuchikomiKindCd.isNullOrEmpty()) "01" else kuchikomi.kuchikomiKindCd) {
                                                        "01" -> {
                                                            // A null or empty kind code has already been treated
                                                            // as "01" here. Codes "02" and "03" date the review
                                                            // by raikanDate, and "04" by attendDate. Any other
                                                            // code throws IllegalStateException, which ends the
                                                            // whole load.
                                                            when {
                                                                // A version "0" review of kind "01" gets no event
                                                                // date at all.
                                                                kuchikomi.kuchikomiVersion == "0" -> null

                                                                // This check comes before the ceremony and
                                                                // attendance branches, so a version "2" review with
                                                                // yoteiDate "9999-09" still gets EventDate.Unfixed
                                                                // rather than a fixed date.
                                                                kuchikomi.yoteiDate == "9999-09" -> EventDate.Unfixed()
                                                                // 挙式
                                                                kuchikomi.kuchikomiVersion == "2" || (kuchikomi.kuchikomiVersion == "1" && kuchikomi.positionCd == "1") -> EventDateFactory.toFixedEventDate(
                                                                    R.string.kuchikomi_shimidashi_event_date_kuchikomi_cd_1_ceremony_title,
                                                                    kuchikomi.yoteiDate
                                                                )

                                                                else -> EventDateFactory.toFixedEventDate(
                                                                    R.string.kuchikomi_shimidashi_event_date_kuchikomi_cd_1_attendance_title,
                                                                    kuchikomi.yoteiDate
                                                                )
                                                            }
                                                        }

                                                        "02" -> EventDateFactory.toFixedEventDate(
                                                            R.string.kuchikomi_shimidashi_event_date_kuchikomi_cd_2_title,
                                                            kuchikomi.raikanDate
                                                        )

                                                        "03" -> EventDateFactory.toFixedEventDate(
                                                            R.string.kuchikomi_shimidashi_event_date_kuchikomi_cd_3_title,
                                                            kuchikomi.raikanDate
                                                        )

                                                        "04" -> EventDateFactory.toFixedEventDate(
                                                            R.string.kuchikomi_shimidashi_event_date_kuchikomi_cd_4_title,
                                                            kuchikomi.attendDate
                                                        )

                                                        else -> throw IllegalStateException(
                                                            "The Kuchikomi Kind Code is in an invalid state.. kuchikomiKindCD= $kuchikomiKindCd"
                                                        )
                                                    }, // eventDate
                                                    kuchikomi.takeIf { it.kuchikomiVersion == "2" && !it.attendeeNinzu.isNullOrEmpty() }
                                                        ?.let { AttendeeNinzu(it.attendeeNinzu) },
                                                    if (kuchikomi.kuchikomiVersion == "2" && client.clientHeader?.kuchikomiChargeInfoFlg == true) { // 口コミお祝いチャージあり判定
                                                        // A charge is built only for a version "2" review
                                                        // when the client header's kuchikomiChargeInfoFlg is
                                                        // true and totalCharge is non-empty; every other
                                                        // case gives null.
                                                        if (kuchikomi.kuchikomiChargeInfo?.totalCharge?.isNotEmpty() == true) { // 報酬額が空でないときのみ
                                                            MoneyInfo(
                                                                try {
                                                                    // divide keeps one decimal with HALF_UP. For
                                                                    // example, "123456" gives 12.3456, shown as "12.3",
                                                                    // and "125000" gives "12.5". A value BigDecimal
                                                                    // cannot parse gives an empty string inside
                                                                    // MoneyInfo.
                                                                    BigDecimal(kuchikomi.kuchikomiChargeInfo.totalCharge).divide(
                                                                        BigDecimal(
                                                                            10000
                                                                        ), // 口コミの報酬額が円単位なので万円へ変換
                                                                        1,
                                                                        RoundingMode.HALF_UP
                                                                    ).toString()
                                                                } catch (e: NumberFormatException) {
                                                                    "" // 読めない場合は空で返す
                                                                }
                                                            )
                                                        } else null
                                                    } else null, // charge
                                                    when {
                                                        // CRLF is replaced before a lone LF so that each
                                                        // Windows line break becomes one space. Replacing LF
                                                        // first would leave a stray carriage return in front
                                                        // of the space.
                                                        !kuchikomi.title.isNullOrEmpty() -> kuchikomi.title.replace(
                                                            "\r\n",
                                                            " "
                                                        )
                                                            .replace("\n", " ")

                                                        else -> { // 口コミのタイトルが空の場合は最初の口コミ項目名を使う
                                                            // The fallback title is the first content's
                                                            // kuchikomiTypeNm with line breaks flattened, or an
                                                            // empty string. The body text that follows comes
                                                            // from the first content's kuchikomiContents.text in
                                                            // the same way, and is empty when missing.
                                                            if (kuchikomi.contentsList?.contents?.firstOrNull()?.kuchikomiTypeNm.isNullOrEmpty()
                                                                    .not()
                                                            ) kuchikomi.contentsList.contents.first().kuchikomiTypeNm.replace(
                                                                "\r\n",
                                                                " "
                                                            )
                                                                .replace("\n", " ")
                                                            else ""
                                                        }
                                                    }, // kuchikomiTitle
                                                    if (kuchikomi.contentsList?.contents?.firstOrNull()?.kuchikomiContents?.text.isNullOrEmpty()) "" else kuchikomi.contentsList.contents.first().kuchikomiContents.text.replace(
                                                        "\r\n",
                                                        " "
                                                    )
                                                        .replace("\n", " "), // kuchikomiContents
                                                    if (kuchikomi.kuchikomiVersion == "2" && !kuchikomi.contentsList?.contents.isNullOrEmpty()) {
                                                        // Photos are taken only for version "2" reviews.
                                                        // Each content's category list is flattened in order
                                                        // and null categories are dropped. The loop then
                                                        // takes one photo per category per pass. Example:
                                                        // categories A(3 photos), B(1), C(2) give A0, B0,
                                                        // C0, A1, C1, and the loop stops at five.
                                                        kuchikomi.contentsList.contents.flatMap {
                                                            it.kuchikomiCategoryPhotoInfoList
                                                                ?: listOf()
                                                        }
                                                            .filterNotNull()
                                                            .toMutableList().let {
                                                                // 各カテゴリから順番に1枚ずつ、最大5枚まで取り出す
                                                                val resultList =
                                                                    mutableListOf<String>()
                                                                // index points at the category for the current pass,
                                                                // and sizeCount is the photo position being read in
                                                                // every category during that pass.
                                                                var index = 0
                                                                var sizeCount = 0
                                                                // The loop ends when five thumbnails are collected
                                                                // or when no category has photos left.
                                                                while (it.isNotEmpty() && resultList.size < 5) {
                                                                    // When index runs past the end, a new pass begins at
                                                                    // the first category with the next photo position.
                                                                    if (index >= it.size) {
                                                                        index = 0
                                                                        sizeCount += 1
                                                                    }
                                                                    // A category with no photo at position sizeCount is
                                                                    // removed, and the same index is tried again.
                                                                    // Because the next category shifts into that slot,
                                                                    // nothing is skipped. A category with an empty photo
                                                                    // list is removed on the first pass.
                                                                    if (sizeCount > it[index].kuchikomiPhotoList.kuchikomiPhotos.size - 1) {
                                                                        it.removeAt(index)
                                                                    } else {
                                                                        // The thumbnail at the current position is added,
                                                                        // and index then moves on to the next category.
                                                                        resultList.add(it[index].kuchikomiPhotoList.kuchikomiPhotos[sizeCount].kuchikomiPhotoThumbnailUrl)
                                                                        index += 1
                                                                    }
                                                                }
                                                                // The result keeps the round-robin order and holds
                                                                // at most five URLs.
                                                                resultList
                                                            }
                                                    } else emptyList(), // kuchikomiPhotoList
                                                    // クライアントからのコメントあり
                                                    kuchikomi.takeIf { it.kuchikomiVersion == "2" && !it.kuchikomiClientCommentList?.kuchikomiClientComment.isNullOrEmpty() }
                                                        ?.let {
                                                            // Both !! operators cannot fail because takeIf
                                                            // already checked the comment list for null and
                                                            // emptiness. The flag is true when any comment has a
                                                            // non-empty clientComment and clientCommentType "1";
                                                            // null entries do not count.
                                                            it.kuchikomiClientCommentList!!.kuchikomiClientComment!!
                                                                .any { comment -> comment?.clientComment.isNullOrEmpty().not() && comment?.clientCommentType == "1" }
                                                        } ?: false, // hasClientComment
                                                    if (kuchikomi.enforcedConfirmFlg) {
                                                        // This uses the raw kind code, not the "01" default
                                                        // used for the event date, so a null or empty code,
                                                        // "04" or an unknown code gives no wording.
                                                        // createDate is parsed and formatted with
                                                        // formatJapaneseDate, or empty when missing, and a
                                                        // null headKuchikomiFlg counts as false.
                                                        when (kuchikomi.kuchikomiKindCd) {
                                                            "01" -> R.string.kuchikomi_shimidashi_icon_confirm_wording_after_wedding
                                                            "02" -> R.string.kuchikomi_shimidashi_icon_confirm_wording_after_contract
                                                            "03" -> R.string.kuchikomi_shimidashi_icon_confirm_wording_after_visit
                                                            else -> null
                                                        }
                                                    } else null, // confirmWording
                                                    kuchikomi.nickname, // nickname
                                                    if (kuchikomi.createDate.isNullOrEmpty()) "" else CommonUtil.formatJapaneseDate(
                                                        CommonUtil.parseDateYmd(kuchikomi.createDate)
                                                    ).toString(), // createDate
                                                    kuchikomi.headKuchikomiFlg ?: false
                                                )
                                            }.orEmpty(),
                                        hasIndicator = (it.kuchikomiList?.kuchikomi?.size ?: 0) > 1
                                    )
                                }
                            )

                            // concept movie
                            conceptMovie.setValue(
                                client.conceptMovie?.let { ConceptMovie(it.accessKey, it.thumbnailUrl) }
                            )

                            // fair / action button
                            val fairProductAvailable = client.availableProducts?.productTypeList?.productType
                                ?.any { productType -> productType.typeName == "fair" && productType.available } == true
                            // kengakuUketsukeKbn is the one value both booking checks below
                            // convert with AppUtils.toBookingType.
                            val kengakuUketsukeKbn = client.clientUketsukeStatus?.kengakuUketsukeKbn
                            // The action button is offered only when there is no fair product and
                            // the kbn converts to a booking type. A client with a fair product
                            // therefore never gets actionAvailable or bookingVisit.
                            val actionAvailable = !fairProductAvailable && AppUtils.toBookingType(kengakuUketsukeKbn) != null
                            // bookingVisit also requires actionAvailable, so it is true only when
                            // there is no fair and the booking type is BOOKING_VISIT.
                            val bookingVisit = actionAvailable && AppUtils.toBookingType(kengakuUketsukeKbn) == BookingType.BOOKING_VISIT
                            // The last argument is the product code of hallAccessKengakuYoyaku, or
                            // null when that block is absent.
                            normalFairOrActionButton.setValue(
                                NormalFairOrActionButton(
                                    fairProductAvailable,
                                    actionAvailable,
                                    bookingVisit,
                                    client.hallAccessKengakuYoyaku?.productCd
                                )
                            )

                            // report plus switch
                            val hallMainCatch = client.hallBasicReportImage?.hallMainCatch
                            // The section is null when the format list is absent. Otherwise it
                            // holds one CatchItem per format in list order plus a final "basic"
                            // item. For example, two formats give three items, and the last uses
                            // the hall main catch, or an empty string when that is missing.
                            switchReportPlusSection = client.hallReportPlusFormatList?.hallReportPlusFormat?.let { formats ->
                                SwitchReportPlusSection(
                                    formats.map { CatchItem(it.mainCatch, it.clusterCd) }.toMutableList().apply {
                                        // The id "basic" is the same value that
                                        // currentReportPlusClusterCd falls back to when the
                                        // response has no report-plus cluster.
                                        add(CatchItem(hallMainCatch ?: "", "basic"))
                                    }
                                )
                            }
                        }

                        // main photo
                        mainPhoto.setValue(
                            weddingClientTop.weddingClientInfo?.client?.let { photoClient ->
                                val hasExtraPhoto = ListUtils.hasPhotoGallery(photoClient.availableProducts) ||
                                        ListUtils.hasPhotoMovie(photoClient.availableProducts) ||
                                        ListUtils.hasPhotoPanorama(photoClient.availableProducts)
                                // photoList is null when hallBasicReportImage is absent. Otherwise
                                // addPhoto is called for up to eight image URLs in a fixed order:
                                // the two shoninzu images, the hall main image, then sub images 1
                                // to 5.
                                val photoList = photoClient.hallBasicReportImage?.let { image ->
                                    val photos = ArrayList<PhotoDto>()
                                    ListUtils.addPhoto(photos, image.shoninzuMainImageUrl)
                                    ListUtils.addPhoto(photos, image.shoninzuSubImageUrl)
                                    ListUtils.addPhoto(photos, image.hallMainImageUrl)
                                    ListUtils.addPhoto(photos, image.hallSubImage1Url)
                                    ListUtils.addPhoto(photos, image.hallSubImage2Url)
                                    ListUtils.addPhoto(photos, image.hallSubImage3Url)
                                    ListUtils.addPhoto(photos, image.hallSubImage4Url)
                                    ListUtils.addPhoto(photos, image.hallSubImage5Url)
                                    // The extra entry is added only when at least one of gallery,
                                    // movie or panorama is offered and some photo was added.
                                    if (hasExtraPhoto && photos.isNotEmpty()) {
                                        // 最後の写真を追加表示用として複製する
                                        val extendedPhotos = photos.toMutableList()
                                        // The copy reuses the last URL and sets the flag to true.
                                        // For example, three photos give four entries, and the
                                        // fourth repeats the third URL.
                                        extendedPhotos.add(PhotoDto(extendedPhotos.last().url, true))
                                        extendedPhotos.toList()
                                    } else photos
                                }
                                // These three flags are the same ListUtils checks used for
                                // hasExtraPhoto, queried again one by one for MainPhotoDto.
                                val hasPhotoGallery = ListUtils.hasPhotoGallery(photoClient.availableProducts)
                                val hasPhotoMovie = ListUtils.hasPhotoMovie(photoClient.availableProducts)
                                val hasPhotoPanorama = ListUtils.hasPhotoPanorama(photoClient.availableProducts)
                                // A missing packKbn becomes an empty string before PackKind.from
                                // converts it.
                                val packKbn = photoClient.hallHeader?.packKbn ?: ""
                                val packKind = PackKind.from(packKbn)
                                // PACK_A through PACK_I map in order to PackId.ONE through NINE,
                                // and LIGHT_PACK maps to TEN. Any other PackKind throws
                                // IllegalArgumentException, which ends the load while the main
                                // photo holder is being set.
                                val pack = when (packKind) {
                                    PackKind.PACK_A -> PackId.ONE
                                    PackKind.PACK_B -> PackId.TWO
                                    PackKind.PACK_C -> PackId.THREE
                                    PackKind.PACK_D -> PackId.FOUR
                                    PackKind.PACK_E -> PackId.FIVE
                                    PackKind.PACK_F -> PackId.SIX
                                    PackKind.PACK_G -> PackId.SEVEN
                                    PackKind.PACK_H -> PackId.EIGHT
                                    PackKind.PACK_I -> PackId.NINE
                                    PackKind.LIGHT_PACK -> PackId.TEN
                                    else -> throw IllegalArgumentException(
                                        "Invalid pack. Value must be in the range [PACK_A ~ LIGHT_PACK]. packKbn=${PackKind.Companion}"
                                    )
                                }
                                // The last flag comes from comparing the mapped PackId against
                                // PackId.TWO.
                                MainPhotoDto(photoList, hasPhotoGallery, hasPhotoMovie, hasPhotoPanorama, pack >= PackId.TWO)
                            }
                        )

                        // shimidashi fair
                        weekendFairs.setValue(
                            weddingClientTop.weddingSearchShimidashiFair?.clientShimidashiRalneZo?.clientShimidashiFair
                                ?.let { ShimidashiFairMapper.toFairItems(it) }
                        )
                        // Experience reports are handed to the view model with whatever
                        // weddingExperience the response carries, including null.
                        HallClientTopViewModel.updateExperienceReports(this, weddingClientTop.weddingExperience)

                        // perks
                        perkCassettes.setValue(
                            weddingClientTop.weddingClientInfo?.client?.hallDetail?.let { detail ->
                                val raikanPerk = detail.raikanPerk
                                // The list has zero, one or two cassettes, always the visit perk
                                // first and then the contract perk. The whole value is null when
                                // hallDetail is missing.
                                val contractPerk = detail.contractPerk
                                listOfNotNull(
                                    raikanPerk?.let {
                                        // Each cassette pairs its own ribbon drawable with the
                                        // perk's naiyo, tekiyoPeriod and remarks.
                                        PerkCassetteDto(R.drawable.ribbon_raikan_perk, it.naiyo, it.tekiyoPeriod, it.remarks)
                                    },
                                    contractPerk?.let {
                                        PerkCassetteDto(R.drawable.ribbon_contract_perk, it.naiyo, it.tekiyoPeriod, it.remarks)
                                    }
                                )
                            }
                        )

                        // client name
                        val clientNm = checkNotNull(weddingClientTop.weddingClientInfo?.client?.clientHeader?.clientNm)
                        // checkNotNull above throws when clientNm is missing. In that case the
                        // holders already written earlier in this run keep their new values, while
                        // the title and everything after stay unchanged.
                        clientDto.clientName = clientNm
                        // The same name goes into the request dto and the page title.
                        title.setValue(clientNm)

                        // three point
                        threePoint.setValue(
                            weddingClientTop.weddingClientInfo?.client?.let { pointClient ->
                                ThreePoint(
                                    pointClient.hallBasicReportImage?.hallMainCatch ?: "",
                                    pointClient.hallBasicReportImage?.hallMainCopy ?: "",
                                    pointClient.hallTopThreePoints?.pointList?.point?.sortedWith(GuestFilter(20)),
                                    !pointClient.hallReportPlusFormatList?.hallReportPlusFormat.isNullOrEmpty()
                                )
                            }
                        )

                        // report plus
                        weddingClientTop.weddingReportPlus?.let {
                            // The report-plus point is written only when the block exists;
                            // otherwise the holder keeps its previous value.
                            reportPlusPoint.setValue(ReportPlusMapper.toReportPlusPoint(it))
                        }
                        // reportPlusProductCd is reassigned every time, so it becomes null when
                        // the response has no report-plus format.
                        reportPlusProductCd = weddingClientTop.weddingReportPlus?.hallReportPlusFormat?.productCd
                        weddingClientTop.weddingReportPlus?.hallReportPlusFormat?.fair?.let {
                            // The ichioshi fair holder is written only when the format has a fair
                            // and is otherwise left unchanged.
                            clusterIchioshiFair.setValue(FairMapper.toClusterIchioshiFair(it))
                        }
                        // This cluster falls back to "basic", the same id used for the last
                        // CatchItem of the switch section.
                        currentReportPlusClusterCd = weddingClientTop.weddingReportPlus?.hallReportPlusFormat?.clusterCd ?: "basic"
                        // hasReportPlus and, later, showReportPlusView both take the same value:
                        // whether weddingReportPlus is present.
                        hasReportPlus.setValue(weddingClientTop.weddingReportPlus != null)

                        // photo gallery
                        photoGallery.setValue(weddingClientTop.weddingPhotoGallery?.let { WeddingClientPhotoGallery(it) })

                        // recommended clients
                        val recommendHallClient = weddingClientTop.weddingRecommendHallClient
                        // The value is the list of recommended client codes; later it is sent as a
                        // one-shot Event only when it is non-empty.
                        val recommendClientCds: Collection<String> = if (recommendHallClient == null) {
                            // Without a recommendation block, the holder is set to an empty list
                            // so that no earlier recommendations stay visible.
                            recommendClients.setValue(emptyList<ClientSliderItem>())
                            emptyList()
                        } else {
                            val recommendItems: List<ClientSliderItem> =
                                if (recommendHallClient.personalizedRecomList?.personalizedRecom == null) {
                                    // A missing personalizedRecom list gives no items, and the
                                    // holder is then set to an empty list.
                                    emptyList()
                                } else {
                                    // Groups with a null clientList or a null client list are
                                    // skipped, and the remaining clients are flattened in order.
                                    // Each item's index is assigned before take(10), so the ten
                                    // kept items carry indices 0 to 9.
                                    recommendHallClient.personalizedRecomList!!.personalizedRecom
                                        .filter { it.clientList != null && it.clientList.client != null }
                                        .flatMap { it.clientList.client }
                                        .mapIndexed { index, recommendClient ->
                                            ClientSliderItem(
                                                recommendClient.clientCd,
                                                recommendClient.hallInfo.gyoshuCd,
                                                recommendClient.clientNm,
                                                recommendClient.hallInfo.mainImageUrl,
                                                recommendClient.hallInfo.accessStation,
                                                recommendClient.hallInfo.areaNm,
                                                true,
                                                false,
                                                false,
                                                index
                                            )
                                        }
                                        .take(10)
                                }
                            // The items are written before the codes are derived, so the holder is
                            // set even when the list is empty.
                            recommendClients.setValue(recommendItems)
                            if (recommendItems.isNotEmpty()) {
                                // The codes follow the same order as the slider items, at most
                                // ten.
                                recommendItems.map { it.clientCd }
                            } else {
                                emptyList()
                            }
                        }

                        // plan
                        planShimidashi.setValue(
                            PlanShimidashi(weddingClientTop.weddingClientInfo?.client, weddingClientTop.weddingPlan)
                        )

                        // FAQ
                        faqInfo.setValue(
                            weddingClientTop.weddingFAQClient?.let { faqClient ->
                                FAQInfo(
                                    faqClient.faqList?.faq?.take(5)?.map {
                                        // Only the first five FAQ entries are kept, and the first
                                        // two FAQDto values stay null. A missing faq list gives
                                        // FAQInfo(null).
                                        FAQDto(null, null, it.questionNaiyo, it.answerNaiyo)
                                    }
                                )
                            }
                        )
                        // The action box is updated from the response client, which may be null,
                        // and the view model decides what to show.
                        HallClientTopViewModel.updateActionBox(this, weddingClientTop.weddingClientInfo?.client)

                        // fixed panel
                        val recommendedFair = weddingClientTop.weddingRecommendedFair?.clientList?.client
                            ?.firstOrNull()?.ralneZo?.fair?.firstOrNull()
                        // The panel uses isFairAvailable, which was set earlier in this run, and
                        // the first fair of the first recommended client, or null when any link of
                        // that chain is missing.
                        fixedPanel.setValue(FixedPanel(isFairAvailable, recommendedFair))

                        showReportPlusView.setValue(weddingClientTop.weddingReportPlus != null)
                        // Content is revealed only after every holder above has its value: success
                        // state, option menu, content-ready event, then the error view hidden.
                        viewState.setValue(ViewState.Success.INSTANCE)
                        optionMenuAvailable.setValue(true)
                        contentReadyEvent.setValue(Event(true))
                        errorVisible.setValue(false)
                        if (recommendClientCds.isNotEmpty()) {
                            // The recommendation codes are published as a one-shot Event only when
                            // there is at least one code.
                            this.recommendClientCds.setValue(Event(recommendClientCds))
                        }
                        // isFirstLoad is cleared only when the whole success path finishes; error,
                        // cancel or a thrown exception leaves it as it was.
                        isFirstLoad = false
                    } else {
                        // -1 is the error code passed when the response has no data or no
                        // weddingClientInfo.
                        HallClientTopViewModel.showError(this, -1)
                    }
                }
                is Resource.Error -> {
                    // An Error result passes its own errorCd to showError. A Cancel result only
                    // calls cancelLoading and leaves every holder unchanged.
                    HallClientTopViewModel.showError(this, shoninzuDisplayResp.errorCd)
                }
                is Resource.Cancel -> HallClientTopViewModel.cancelLoading(this)
            }
        }
    }
}
