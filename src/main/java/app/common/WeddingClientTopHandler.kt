/*
 * Dispatches one-argument callbacks, mostly observed view-model values, to screen-binding code
 * chosen by functionId. invoke casts both the bound receiver and the incoming value to the types
 * that id expects, with no checks, so an id registered against the wrong activity or value type
 * fails with ClassCastException. Ids 1–3 drive a ClientFAQActivity (screen state, category tabs,
 * paging lock) and ids 4–28 fill sections of a WeddingClientTopActivity; any other id hands a
 * Throwable to a ClientSelection receiver. Most section handlers hide their layout on null or
 * empty input, and otherwise bind the data and attach click actions built around the activity. A
 * few handlers also read other view-model values at call time, such as hallInfoSpec,
 * hallChargePlan and clientDto, so what they show depends on what those hold when the callback
 * fires. Every branch returns Unit, which invoke passes back as its Any result.
 */
package app.common

import android.text.Spanned
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.view.get
import androidx.core.view.isVisible
import com.google.android.gms.internal.measurement.UrlAndHallHelpers
import app.action2.ActionBox
import app.booking.BookingTelListener
import app.callback.OneArgCallback
import click.ClickUtils as ClickGuard
import app.clicks.TargetClickListener
import app.clicks2.SwitchingClickListener
import app.hall2.ClientPlanListBuilder
import app.dispatch5.TaggedDelegate
import app.common.MiscUtils as AppUtils
import app.client.ClientPhotoItem
import app.ui2.ClientSliderItem
import net.Zenrorex.dto.hall.weddingClientTop.PerkCassetteDto
import app.faq.FaqCategory
import app.home.ui.TabPagerAdapter
import app.hall.ui.HallSearchAdapter as FaqInfoAdapter
import app.hall.ui.KuchikomiShimidashiPagerAdapter
import app.hall.ui.PerkCassettePagerAdapter
import ixtato.ActionButtonClickListener
import ixtato.ExperienceReportClickListener
import app.imageconfig.ListUtils as ListHelper
import app.media.ImageTransform
import app.media.ImageLoadOptions
import app.media.ImageSize
import app.client.HallPhotoMapper
import app.selection.ClientSelection
import com.google.android.material.tabs.TabLayoutMediator
import app.task.TaskRunnable
import app.ui2.FairItem
import app.ui2.FairSubCassetteView
import app.util2.ClientTextUtils as PriceFormatter
import app.util2.CommonUtil as ViewHelper
import guide.LayoutListener
import kotlin.concurrent.withLock
import kotlin.jvm.internal.FunctionReferenceImpl
import net.Zenrorex.R
import net.Zenrorex.activity.hall.ClientFAQActivity
import net.Zenrorex.activity.hall.ClientFaqClickListener
import net.Zenrorex.activity.hall.ErrorState
import net.Zenrorex.activity.hall.HallDetailBaseActivity
import net.Zenrorex.activity.hall.IdleState
import net.Zenrorex.activity.hall.LoadingState
import net.Zenrorex.activity.hall.ReadyState
import net.Zenrorex.activity.hall.ScreenState
import net.Zenrorex.activity.hall.TaskDispatchRunnable
import net.Zenrorex.activity.hall.WeddingClientTopActivity
import net.Zenrorex.activity.hall.WeddingClientTopClickAction
import net.Zenrorex.activity.hall.WeddingClientTopClickListener
import net.Zenrorex.activity.hall.WeddingClientTopDialogListener
import net.Zenrorex.activity.hall.WeddingClientTopItemAction
import net.Zenrorex.activity.hall.ui.AreaAccessInformationLayout
import net.Zenrorex.activity.hall.ui.WeddingClientTopClipFragment
import net.Zenrorex.activity.hall.ui.WeddingClientTopHistoryFragment
import net.Zenrorex.dto.hall.ClientBasicDto
import net.Zenrorex.dto.hall.ClientFAQDto
import net.Zenrorex.dto.hall.ClientPhotoDto
import net.Zenrorex.dto.hall.ClientPlanListDto
import net.Zenrorex.dto.hall.NormalFairOrActionButton
import net.Zenrorex.dto.hall.PlanShimidashi
import net.Zenrorex.dto.hall.ViewState
import net.Zenrorex.dto.hall.weddingClientTop.ClusterIchioshiFair
import net.Zenrorex.dto.hall.weddingClientTop.ConceptMovie
import net.Zenrorex.dto.hall.weddingClientTop.ExperienceReportShimidashiDto
import net.Zenrorex.dto.hall.weddingClientTop.FAQInfo
import net.Zenrorex.dto.hall.weddingClientTop.FixedPanel
import net.Zenrorex.dto.hall.weddingClientTop.HallChargePlan
import net.Zenrorex.dto.hall.weddingClientTop.HallInfoSpec
import net.Zenrorex.dto.hall.weddingClientTop.KuchikomiShimidashiSection
import net.Zenrorex.dto.hall.weddingClientTop.MainPhotoDto
import net.Zenrorex.dto.hall.weddingClientTop.ReportPlusPoint
import net.Zenrorex.dto.hall.weddingClientTop.ThreePoint
import net.Zenrorex.dto.hall.weddingClientTop.WeddingClientPhotoGallery
import net.Zenrorex.dto.ws.client.Client
import net.Zenrorex.dto.ws.client.HallAccess
import net.Zenrorex.dto.ws.weddingClientTop.WeddingClient

/**
 * Bound function reference that forwards an observed value or callback argument
 * to the handler selected by [functionId].
 */
class WeddingClientTopHandler(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val functionId: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), OneArgCallback {

    /**
     * Handler for id 6: turns a WeddingClient into a ClientBasicDto by copying header,
     * booking-status and catch-image fields and building several capacity and traffic strings,
     * then pushes the DTO into the access, hall-spec and basic-info layouts and wires their click
     * actions. Nothing is bound when the value is null. Capacity strings are built three different
     * ways (capacityBasicInfo, capacity, capacityDetection) because each layout expects its own
     * spacing and separators.
     */
    private fun bindClientInfo(value: Any?): Any {
        // The nullable cast means a null emission skips the whole binding and just returns Unit.
        val client = value as WeddingClient?
        val activity = receiver as WeddingClientTopActivity
        // Inside this block clientHeader, hallHeader and clientUketsukeStatus are dereferenced
        // with !!, so a client missing any of them throws NullPointerException instead of binding
        // part of the data.
        if (client != null) {
            val dto = ClientBasicDto()
            dto.workCategoryCode = if (client.hallHeader != null) client.hallHeader.gyoshuCd else null
            dto.hallHeader = client.clientHeader!!.clientNm
            dto.photoAlbumKeisaiKenriFlg = client.clientHeader.photoAlbumKeisaiKenriFlg
            dto.hallSubHeader = client.hallHeader!!.areaNm + "\u3000(" + client.hallHeader.clientTkchNm + ")"
            dto.groupNm = client.hallHeader.groupNm
            dto.hallPictureUrl = client.hallHeader.mainImageUrl
            dto.reservationCategory = client.clientUketsukeStatus!!.kengakuUketsukeKbn
            dto.catalogRequireCategory = client.clientUketsukeStatus.shiryoSeikyuButtonKbn
            dto.inquiryReceiptFlag = client.clientUketsukeStatus.toiawaseUketsukeFlg
            dto.mainCatch = client.hallCatchImage?.mainCatch
            // The feature list stays null, not empty, unless hallCatchImage, its clientTkchList
            // and the inner clientTkch list all exist; then it holds one name per entry, in source
            // order.
            val featureList: ArrayList<String>?
            if (client.hallCatchImage != null && client.hallCatchImage.clientTkchList != null
                && client.hallCatchImage.clientTkchList.clientTkch != null
            ) {
                featureList = ArrayList()
                for (tkch in client.hallCatchImage.clientTkchList.clientTkch) {
                    featureList.add(tkch.clientTkchNm)
                }
            } else {
                featureList = null
            }
            dto.clientFeatureList = featureList
            dto.mainCopy = client.hallCatchImage?.mainCopy
            // With a catch image present there are always exactly three picture entries, one per
            // sub-image slot, even when a slot's URL or catch copy is null. Without a catch image
            // the list is null.
            val pictureInfoList: ArrayList<ClientBasicDto.HallPictureInfo>?
            if (client.hallCatchImage == null) {
                pictureInfoList = null
            } else {
                pictureInfoList = ArrayList()
                val firstInfo = ClientBasicDto.HallPictureInfo()
                firstInfo.catchCopy = client.hallCatchImage.subImageCatch1
                firstInfo.url = client.hallCatchImage.subImage1Url
                pictureInfoList.add(firstInfo)
                val secondInfo = ClientBasicDto.HallPictureInfo()
                secondInfo.catchCopy = client.hallCatchImage.subImageCatch2
                secondInfo.url = client.hallCatchImage.subImage2Url
                pictureInfoList.add(secondInfo)
                val thirdInfo = ClientBasicDto.HallPictureInfo()
                thirdInfo.catchCopy = client.hallCatchImage.subImageCatch3
                thirdInfo.url = client.hallCatchImage.subImage3Url
                pictureInfoList.add(thirdInfo)
            }
            dto.picutreInfoList = pictureInfoList
            // Unlike the feature list, the style list and the icon list below are always non-null
            // and come out empty when the source lists are missing.
            val styleList = ArrayList<ClientBasicDto.HallStyleInfo>()
            if (client.hallDetail != null && client.hallDetail.weddingStyleList != null
                && client.hallDetail.weddingStyleList.weddingStyle != null
            ) {
                for (style in client.hallDetail.weddingStyleList.weddingStyle) {
                    val styleInfo = ClientBasicDto.HallStyleInfo()
                    styleInfo.clientFeatureName = style.clientTkchNm
                    // The detail text is the feature name immediately followed by the style
                    // detail, with no separator, e.g. "Chapel" + "Up to 80" gives "ChapelUp to
                    // 80".
                    styleInfo.detail = style.clientTkchNm + style.detail
                    styleList.add(styleInfo)
                }
            }
            dto.weddingStyleList = styleList
            val iconList = ArrayList<String>()
            if (client.hallDetail != null && client.hallDetail.detectionIconList != null
                && client.hallDetail.detectionIconList.detectionIcon != null
            ) {
                for (icon in client.hallDetail.detectionIconList.detectionIcon) {
                    iconList.add(icon.detectionIconNm)
                }
            }
            dto.iconList = iconList
            // All capacity, fee, perk and detection-icon fields are filled only when hallDetail
            // exists; otherwise they keep whatever the new ClientBasicDto starts with.
            if (client.hallDetail != null) {
                dto.feeOfDishes = client.hallDetail.foodCharge
                dto.feeOfDrinks = client.hallDetail.drinkCharge
                val basicInfoBuilder = StringBuilder()
                // Builds capacityBasicInfo as seat label, space, optional "min+ninzu", a fullwidth
                // tilde, then "max+ninzu". With seat min "40" and max "80" this gives "<seat>
                // 40<ninzu>～80<ninzu>"; with a blank min it gives "<seat> ～80<ninzu>", because the
                // tilde is appended whether or not a minimum was written.
                val ninzu = activity.getString(R.string.ninzu)
                basicInfoBuilder.append(activity.getString(R.string.seat))
                basicInfoBuilder.append(" ")
                if (AppUtils.isNotBlank(client.hallDetail!!.capacityNinzuSeatMin)) {
                    basicInfoBuilder.append(client.hallDetail.capacityNinzuSeatMin)
                    basicInfoBuilder.append(ninzu)
                }
                basicInfoBuilder.append("\uff5e")
                basicInfoBuilder.append(client.hallDetail.capacityNinzuSeatMax)
                basicInfoBuilder.append(ninzu)
                val capacityBasicInfo: String
                // When both buffet bounds are blank only the seat part is kept; otherwise an
                // ideographic comma is added before the buffet part chosen by the three cases
                // below.
                if (AppUtils.isBlank(client.hallDetail.capacityNinzuBuffetMin)
                    && AppUtils.isBlank(client.hallDetail.capacityNinzuBuffetMax)
                ) {
                    capacityBasicInfo = basicInfoBuilder.toString()
                } else {
                    // Exactly one of the next three cases fires when at least one buffet bound is
                    // present: both bounds give "<buffet> min～max", max only gives "<buffet>
                    // ～max", and min only uses the buffet_min label followed by "min<ninzu>～".
                    basicInfoBuilder.append("\u3001")
                    if (AppUtils.isNotBlank(client.hallDetail.capacityNinzuBuffetMin)
                        && AppUtils.isNotBlank(client.hallDetail.capacityNinzuBuffetMax)
                    ) {
                        basicInfoBuilder.append(activity.getString(R.string.buffet))
                        basicInfoBuilder.append(" ")
                        basicInfoBuilder.append(client.hallDetail.capacityNinzuBuffetMin)
                        basicInfoBuilder.append(ninzu)
                        basicInfoBuilder.append("\uff5e")
                        basicInfoBuilder.append(client.hallDetail.capacityNinzuBuffetMax)
                        basicInfoBuilder.append(ninzu)
                    }
                    if (AppUtils.isBlank(client.hallDetail.capacityNinzuBuffetMin)
                        && AppUtils.isNotBlank(client.hallDetail.capacityNinzuBuffetMax)
                    ) {
                        basicInfoBuilder.append(activity.getString(R.string.buffet))
                        basicInfoBuilder.append(" \uff5e")
                        basicInfoBuilder.append(client.hallDetail.capacityNinzuBuffetMax)
                        basicInfoBuilder.append(ninzu)
                    }
                    if (AppUtils.isNotBlank(client.hallDetail.capacityNinzuBuffetMin)
                        && AppUtils.isBlank(client.hallDetail.capacityNinzuBuffetMax)
                    ) {
                        basicInfoBuilder.append(activity.getString(R.string.buffet_min))
                        basicInfoBuilder.append(client.hallDetail.capacityNinzuBuffetMin)
                        basicInfoBuilder.append(ninzu)
                        basicInfoBuilder.append("\uff5e")
                    }
                    capacityBasicInfo = basicInfoBuilder.toString()
                }
                dto.capacityBasicInfo = capacityBasicInfo
                // Builds the second format, capacity: no space after the seat label, the tilde
                // only when a minimum exists, and a line break after the comma before any buffet
                // part. With seat 40–80 and buffet max 100 only, the result is
                // "<seat>40<ninzu>～80<ninzu>、\n<buffet>100<ninzu>".
                val capacityNinzu = activity.getString(R.string.ninzu)
                val capacityBuilder = StringBuilder()
                capacityBuilder.append(activity.getString(R.string.seat))
                if (AppUtils.isNotBlank(client.hallDetail!!.capacityNinzuSeatMin)) {
                    capacityBuilder.append(client.hallDetail.capacityNinzuSeatMin)
                    capacityBuilder.append(capacityNinzu)
                    capacityBuilder.append("\uff5e")
                }
                capacityBuilder.append(client.hallDetail.capacityNinzuSeatMax)
                capacityBuilder.append(capacityNinzu)
                val capacity: String
                if (AppUtils.isBlank(client.hallDetail.capacityNinzuBuffetMin)
                    && AppUtils.isBlank(client.hallDetail.capacityNinzuBuffetMax)
                ) {
                    capacity = capacityBuilder.toString()
                } else {
                    capacityBuilder.append("\u3001\n")
                    capacityBuilder.append(activity.getString(R.string.buffet))
                    if (AppUtils.isNotBlank(client.hallDetail.capacityNinzuBuffetMin)) {
                        capacityBuilder.append(client.hallDetail.capacityNinzuBuffetMin)
                        capacityBuilder.append(capacityNinzu)
                        capacityBuilder.append("\uff5e")
                    }
                    if (AppUtils.isNotBlank(client.hallDetail.capacityNinzuBuffetMax)) {
                        capacityBuilder.append(client.hallDetail.capacityNinzuBuffetMax)
                        capacityBuilder.append(capacityNinzu)
                    }
                    capacity = capacityBuilder.toString()
                }
                dto.capacity = capacity
                dto.feeOfTakeIn = client.hallDetail.mochikomiCharge
                dto.equipment = client.hallDetail.setsubi
                dto.accomodations = client.hallDetail.stayShisetsu
                dto.secondCelemony = client.hallDetail.nijikai
                dto.pickup = client.hallDetail.sogei
                dto.payment = client.hallDetail.payment
                dto.other = client.hallDetail.etc
                // Visit and contract perk fields are copied only when the matching perk object
                // exists, so their content, term and note stay unset together when it is missing.
                if (client.hallDetail.raikanPerk != null) {
                    dto.comingPrivilegeContent = client.hallDetail.raikanPerk.naiyo
                    dto.comingPrivilegeTerm = client.hallDetail.raikanPerk.tekiyoPeriod
                    dto.comingPrivilegeNote = client.hallDetail.raikanPerk.remarks
                }
                if (client.hallDetail.contractPerk != null) {
                    dto.contractingPrivilegeContent = client.hallDetail.contractPerk.naiyo
                    dto.contractingPrivilegeTerm = client.hallDetail.contractPerk.tekiyoPeriod
                    dto.contractingPrivilegeNote = client.hallDetail.contractPerk.remarks
                }
                // Collects every icon code first so that the text below depends only on which
                // codes are present, not on their order or on duplicates.
                if (client.hallDetail.detectionIconList != null
                    && client.hallDetail.detectionIconList.detectionIcon != null
                ) {
                    val detectionBuilder = StringBuilder()
                    val iconCodes = ArrayList<String>()
                    for (icon in client.hallDetail!!.detectionIconList.detectionIcon) {
                        iconCodes.add(icon.detectionIconCd)
                    }
                    // Let A mean the codes contain "10" or "56" and B mean they contain "11". A
                    // with B appends the small_group_plan_and_50_people string, A alone appends
                    // small_group, B alone appends less_50_people, and with neither the builder
                    // stays empty, so detectionIconCdList becomes an empty string.
                    if (!iconCodes.contains("10") && !iconCodes.contains("56") || !iconCodes.contains("11")) {
                        if (!iconCodes.contains("10") && !iconCodes.contains("56")) {
                            if (iconCodes.contains("11")) {
                                detectionBuilder.append(activity.getString(R.string.hall_client_basic_small_less_50_people))
                            }
                        } else {
                            detectionBuilder.append(activity.getString(R.string.hall_client_basic_small_group))
                        }
                    } else {
                        detectionBuilder.append(activity.getString(R.string.hall_client_basic_small_group_plan_and_50_people))
                    }
                    dto.detectionIconCdList = detectionBuilder.toString()
                }
            }
            // Every traffic and access field below is filled only when hallAccessMain exists, so
            // the inner null checks on it always see a non-null value.
            if (client.hallAccessMain != null) {
                // trafficHallSpec joins the non-empty traffic lines with an ideographic comma,
                // e.g. traffic1 "Bus 5 min", traffic2 empty, traffic3 "Walk 3 min" give "Bus 5
                // min、Walk 3 min".
                val hallSpecTraffics = ArrayList<String>(3)
                val trafficHallSpec: String
                if (client.hallAccessMain == null) {
                    trafficHallSpec = ""
                } else {
                    if (!TextUtils.isEmpty(client.hallAccessMain.traffic1)) {
                        hallSpecTraffics.add(client.hallAccessMain.traffic1)
                    }
                    if (!TextUtils.isEmpty(client.hallAccessMain.traffic2)) {
                        hallSpecTraffics.add(client.hallAccessMain.traffic2)
                    }
                    if (!TextUtils.isEmpty(client.hallAccessMain.traffic3)) {
                        hallSpecTraffics.add(client.hallAccessMain.traffic3)
                    }
                    trafficHallSpec = TextUtils.join("\u3001", hallSpecTraffics)
                }
                dto.trafficHallSpec = trafficHallSpec
                // trafficAccessInfo puts the access station before the same traffic lines and
                // joins them with a fullwidth slash, so station "Central" with the lines above
                // gives "Central／Bus 5 min／Walk 3 min".
                val accessInfoTraffics = ArrayList<String>(4)
                val trafficAccessInfo: String
                if (client.hallAccessMain == null) {
                    trafficAccessInfo = ""
                } else {
                    if (!TextUtils.isEmpty(client.hallAccessMain.accessStation)) {
                        accessInfoTraffics.add(client.hallAccessMain.accessStation)
                    }
                    if (!TextUtils.isEmpty(client.hallAccessMain.traffic1)) {
                        accessInfoTraffics.add(client.hallAccessMain.traffic1)
                    }
                    if (!TextUtils.isEmpty(client.hallAccessMain.traffic2)) {
                        accessInfoTraffics.add(client.hallAccessMain.traffic2)
                    }
                    if (!TextUtils.isEmpty(client.hallAccessMain.traffic3)) {
                        accessInfoTraffics.add(client.hallAccessMain.traffic3)
                    }
                    trafficAccessInfo = TextUtils.join("\uff0f", accessInfoTraffics)
                }
                dto.trafficAccessInfo = trafficAccessInfo
                dto.locationNm = client.hallAccessMain.locationNm
                // Formats the nearest-station string resource with the station name; the same
                // format is reused below as the start of nearestStationTraffic.
                dto.nearestStation = String.format(
                    activity.getString(R.string.hall_client_basic_station_nearest_traffic),
                    client.hallAccessMain.accessStation
                )
                // All three traffic entries go in, nulls included; blank ones are skipped while
                // joining, and the comma goes only between kept entries, so the text never starts
                // or ends with one.
                val traffics = ArrayList<String?>()
                if (client.hallAccessMain != null) {
                    traffics.add(client.hallAccessMain.traffic1)
                    traffics.add(client.hallAccessMain.traffic2)
                    traffics.add(client.hallAccessMain.traffic3)
                }
                val trafficBuilder = StringBuilder(100)
                for (traffic in traffics) {
                    if (AppUtils.isBlank(traffic)) {
                        continue
                    }
                    if (trafficBuilder.length != 0) {
                        trafficBuilder.append("\u3001")
                    }
                    trafficBuilder.append(traffic)
                }
                dto.traffic = trafficBuilder.toString()
                // Builds "<formatted station> / traffic1 / traffic2 / traffic3". The slash before
                // traffic1 is always written, while traffic2 and traffic3 add their own slash only
                // when non-null.
                val stationBuilder = StringBuilder()
                val stationFormat = activity.getString(R.string.hall_client_basic_station_nearest_traffic)
                stationBuilder.append(String.format(stationFormat, client.hallAccessMain!!.accessStation))
                stationBuilder.append(" / ")
                if (client.hallAccessMain.traffic1 != null) {
                    stationBuilder.append(client.hallAccessMain.traffic1)
                }
                if (client.hallAccessMain.traffic2 != null) {
                    stationBuilder.append(" / ")
                    stationBuilder.append(client.hallAccessMain.traffic2)
                }
                if (client.hallAccessMain.traffic3 != null) {
                    stationBuilder.append(" / ")
                    stationBuilder.append(client.hallAccessMain.traffic3)
                }
                val stationText = SpannableString(stationBuilder.toString())
                // The style span covers the first accessStation.length characters of the built
                // text; accessStation has to be non-null here, because its length is read
                // directly.
                stationText.setSpan(
                    TextAppearanceSpan(activity, R.style.ZexyTheme_Client_Top_Text), 0,
                    client.hallAccessMain.accessStation.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                dto.nearestStationTraffic = stationText
                dto.address = client.hallAccessMain.todofukenNm + client.hallAccessMain.address
                dto.open = client.hallAccessMain.eigyoTime
                dto.inquiry = client.hallAccessMain.toiawase
                dto.availableTime = client.hallAccessMain.usePossibleTm
                dto.charge = client.hallAccessMain.tanto
                dto.reservation = client.hallAccessMain.targetPerson
                dto.carCapacity = client.hallAccessMain.parking
            }
            // The access entries are copied into a fresh list on the DTO, and the loop further
            // down builds one row per entry from that list.
            if (client.hallAccessList != null && client.hallAccessList.hallAccess != null) {
                val accessList = ArrayList<HallAccess>()
                dto.hallAccessList = accessList
                accessList.addAll(client.hallAccessList.hallAccess)
            }
            // Same area and feature names as the sub-header, but joined with a fullwidth slash
            // instead of parentheses.
            dto.areaAndHallFeature = client.hallHeader!!.areaNm + "\uff0f" + client.hallHeader.clientTkchNm
            val planListDto = ClientPlanListDto()
            // fillPlanList fills a throwaway ClientPlanListDto from the client; only its
            // hallChargePlan2 is read here, to build the price estimate.
            ClientPlanListBuilder.fillPlanList(activity, client, planListDto)
            val estimateBuilder = StringBuilder()
            // The estimate is produced only when hallChargePlan2 exists, its estimateNinzu is
            // non-empty and its hallRange list is non-empty; otherwise estimateNinzu stays null.
            val hallChargePlan2 = planListDto.hallChargePlan2
            val estimateNinzu: String?
            if (hallChargePlan2 != null && !TextUtils.isEmpty(hallChargePlan2.estimateNinzu)
                && !ListHelper.isEmpty(planListDto.hallChargePlan2.hallRange)
            ) {
                val ninzuBuilder = estimateBuilder.append(
                    String.format(
                        activity.getString(R.string.hall_client_basic_charge_example_info_estimate_ninzu),
                        planListDto.hallChargePlan2.estimateNinzu
                    )
                )
                // Only ranks above 0 count. firstPrice keeps the first such price that is positive
                // and lastPrice the last one seen. For ranks (0,100), (1,300), (2,400), (3,500)
                // with rangeStep 100, firstPrice is 300, lastPrice 500 and the upper bound 600.
                var lastPrice = 0
                var firstPrice = 0
                for (rank in planListDto.hallChargePlan2.hallRange) {
                    if (rank.rank > 0) {
                        if (firstPrice <= 0) {
                            firstPrice = rank.price
                        }
                        lastPrice = rank.price
                    }
                }
                val upperPrice = lastPrice + planListDto.hallChargePlan2.rangeStep
                // The average range is appended after an ideographic space only when both ends are
                // non-zero; if no rank is above 0, firstPrice stays 0 and the whole estimate,
                // including the guest-count part already appended, is dropped to null.
                estimateNinzu = if (firstPrice != 0 && upperPrice != 0) {
                    ninzuBuilder.append("\u3000")
                        .append(
                            String.format(
                                activity.getString(R.string.hall_client_top_charge_example_average),
                                firstPrice, upperPrice
                            )
                        ).toString()
                } else {
                    null
                }
            } else {
                estimateNinzu = null
            }
            dto.estimateNinzu = estimateNinzu
            // Builds capacityDetection: seat label, space, optional "min<ninzu>～", max and ninzu,
            // then an optional buffet part after a katakana middle dot, then an optional
            // small-group text after a fullwidth slash. Without hallDetail only "<seat> " is left,
            // plus any small-group text.
            val detectionCapacityBuilder = StringBuilder()
            val detectionNinzu = activity.getString(R.string.ninzu)
            detectionCapacityBuilder.append(activity.getString(R.string.seat))
            detectionCapacityBuilder.append(" ")
            if (client.hallDetail != null) {
                if (AppUtils.isNotBlank(client.hallDetail.capacityNinzuSeatMin)) {
                    detectionCapacityBuilder.append(client.hallDetail.capacityNinzuSeatMin)
                    detectionCapacityBuilder.append(detectionNinzu)
                    detectionCapacityBuilder.append("\uff5e")
                }
                detectionCapacityBuilder.append(client.hallDetail.capacityNinzuSeatMax)
                detectionCapacityBuilder.append(detectionNinzu)
                // The buffet part is added when either bound is present, and each bound is written
                // only when non-blank, e.g. min blank and max "100" give "・<buffet> 100<ninzu>".
                if (AppUtils.isNotBlank(client.hallDetail.capacityNinzuBuffetMin)
                    || AppUtils.isNotBlank(client.hallDetail.capacityNinzuBuffetMax)
                ) {
                    detectionCapacityBuilder.append("\u30fb")
                    detectionCapacityBuilder.append(activity.getString(R.string.buffet))
                    detectionCapacityBuilder.append(" ")
                    if (AppUtils.isNotBlank(client.hallDetail.capacityNinzuBuffetMin)) {
                        detectionCapacityBuilder.append(client.hallDetail.capacityNinzuBuffetMin)
                        detectionCapacityBuilder.append(detectionNinzu)
                        detectionCapacityBuilder.append("\uff5e")
                    }
                    if (AppUtils.isNotBlank(client.hallDetail.capacityNinzuBuffetMax)) {
                        detectionCapacityBuilder.append(client.hallDetail.capacityNinzuBuffetMax)
                        detectionCapacityBuilder.append(detectionNinzu)
                    }
                }
            }
            // Uses the same A/B code rules as detectionIconCdList, but the case with neither code
            // yields null. The initial empty string also stays when there are no icons, and both
            // cases fail the blank check below, so no slash is written.
            var smallGroupText: String? = ""
            if (client.hallDetail != null && client.hallDetail.detectionIconList != null
                && !ListHelper.isEmpty(client.hallDetail.detectionIconList.detectionIcon)
            ) {
                val iconCodes = ArrayList<String>()
                for (icon in client.hallDetail.detectionIconList.detectionIcon) {
                    iconCodes.add(icon.detectionIconCd)
                }
                smallGroupText = if (!iconCodes.contains("10") && !iconCodes.contains("56") || !iconCodes.contains("11")) {
                    if (!iconCodes.contains("10") && !iconCodes.contains("56")) {
                        if (iconCodes.contains("11")) {
                            activity.getString(R.string.hall_client_basic_small_less_50_people)
                        } else {
                            null
                        }
                    } else {
                        activity.getString(R.string.hall_client_basic_small_group)
                    }
                } else {
                    activity.getString(R.string.hall_client_basic_small_group_plan_and_50_people)
                }
            }
            if (AppUtils.isNotBlank(smallGroupText)) {
                detectionCapacityBuilder.append("\uff0f")
                detectionCapacityBuilder.append(smallGroupText)
            }
            dto.capacityDetection = detectionCapacityBuilder.toString()
            // From here on the DTO just built is pushed into the views; the access layout shows
            // the slash-joined trafficAccessInfo, not the comma-joined forms.
            val accessLayout = activity.areaAccessInformationLayout
            accessLayout.locationNnTextView.text = dto.locationNm
            accessLayout.trafficTextView.text = dto.trafficAccessInfo
            accessLayout.addressTextView.text = dto.address
            AreaAccessInformationLayout.setInfoText(accessLayout.workingTimeTextView, dto.open)
            AreaAccessInformationLayout.setInfoText(accessLayout.inquiryTextView, dto.inquiry)
            AreaAccessInformationLayout.setInfoText(accessLayout.usePossibleTimeTextView, dto.availableTime)
            AreaAccessInformationLayout.setInfoText(accessLayout.inChargePersonTextView, dto.charge)
            AreaAccessInformationLayout.setInfoText(accessLayout.reservationBodyTextView, dto.reservation)
            AreaAccessInformationLayout.setInfoText(accessLayout.carCapacityTextView, dto.carCapacity)
            // The tel text gets its own SwitchingClickListener bound to the layout, while
            // setOnTelAccessLinkListener below supplies the action the layout forwards to.
            accessLayout.telAccessTextView.setOnClickListener(SwitchingClickListener(16, accessLayout))
            val hallAccessList = dto.hallAccessList
            // Other access points are listed only when the client has at least one; an empty or
            // missing list hides the whole wrapper instead.
            if (hallAccessList != null && !hallAccessList.isEmpty()) {
                val group: ViewGroup = accessLayout.findViewById<LinearLayout>(R.id.layout_area_access_info_others_items)
                // Clearing the container first means a second emission rebuilds the rows instead
                // of appending duplicates.
                group.removeAllViews()
                for (access in dto.hallAccessList) {
                    val productCd = access.productCd
                    // Entries with a null or blank productCd get no row, since the row's click
                    // listener carries that code.
                    if (productCd != null && !productCd.isBlank()) {
                        val itemView = LayoutInflater.from(accessLayout.context)
                            .inflate(R.layout.wedding_client_top_other_access_info_item, group, false)
                        // A row whose text view cannot be set is dropped before it is added, so it
                        // never appears or receives a listener.
                        if (ViewHelper.setTextById(R.id.tv_wedding_client_top_others_access_data_item, itemView, access.locationNm)
                            == null
                        ) {
                            continue
                        }
                        group.addView(itemView)
                        itemView.findViewById<View>(R.id.layout_wedding_client_top_others_access_data_item)
                            .setOnClickListener(TargetClickListener(26, accessLayout, productCd))
                    }
                }
            } else {
                ViewHelper.setVisibilityById(accessLayout, R.id.wedding_client_top_access_data_others_wrap_layout, View.GONE)
            }
            accessLayout.setOnTelAccessLinkListener(WeddingClientTopClickAction(activity, 17))
            accessLayout.setOnOtherAccessInfoListener(WeddingClientTopItemAction(activity, 7))
            // hallInfoSpec and hallChargePlan are read from the view model as they stand now and
            // may still be null if they have not been emitted yet; the layouts get whatever is
            // current.
            val hallInfoSpec = activity.viewModel.hallInfoSpec.value as HallInfoSpec?
            val hallInfoSpecLayout = activity.hallInfoSpecLayout
            hallInfoSpecLayout.bind(dto, hallInfoSpec)
            hallInfoSpecLayout.setOnNewArrivalViewClicked(WeddingClientTopItemAction(activity, 5))
            hallInfoSpecLayout.setOnAccessTelButtonClicked(WeddingClientTopClickAction(activity, 10))
            hallInfoSpecLayout.setOnBestKuchikomiViewClicked(WeddingClientTopClickAction(activity, 11))
            hallInfoSpecLayout.setOnRouteToRalneZoButtonClicked(WeddingClientTopClickAction(activity, 12))
            hallInfoSpecLayout.setOnBookingTELButtonClicked(WeddingClientTopClickAction(activity, 13))
            hallInfoSpecLayout.setOnBookingVisitButtonClicked(WeddingClientTopClickAction(activity, 14))
            val hallChargePlan = activity.viewModel.hallChargePlan.value as HallChargePlan?
            val clientCd = activity.viewModel.clientDto.clientCd
            activity.areaBasicInfoLayout.bind(dto, hallChargePlan, clientCd)
            activity.areaBasicInfoLayout.setOnTapCancellationFeeListener(WeddingClientTopClickAction(activity, 5))
            activity.areaBasicInfoLayout.setOnTapSeeDetailLinkListener(WeddingClientTopClickAction(activity, 6))
        }
        return Unit
    }

    /**
     * Handler for id 17: maps a ViewState to progress, error and dialog changes on the client-top
     * screen. Cancel does nothing at all, not even hiding the progress indicator.
     */
    private fun handleViewState(value: Any?): Any {
        val state = value as ViewState
        val activity = receiver as WeddingClientTopActivity
        when (state) {
            is ViewState.Loading -> activity.showProgress()
            is ViewState.Success -> {
                activity.hideProgress()
                // Posting puts the runnable on the chosen layout's message queue, so it runs after
                // the current frame's work; pageType "basic" targets the three-point layout and
                // any other value the report-plus-point layout.
                if (activity.viewModel.pageType == "basic") {
                    val threePointLayout = activity.threePointLayout
                    threePointLayout.post(TaskDispatchRunnable(2, activity, threePointLayout))
                } else {
                    val reportPlusPointLayout = activity.reportPlusPointLayout
                    reportPlusPointLayout.post(TaskDispatchRunnable(2, activity, reportPlusPointLayout))
                }
                activity.showErrorLayout(false)
            }
            is ViewState.Error -> {
                activity.hideProgress()
                // Error code 101 gets a dialog whose listener is built around the activity; every
                // other code shows the error layout instead.
                if (state.errorCode == 101) {
                    val dialogListener = WeddingClientTopDialogListener(activity, 0)
                    activity.showAlertDialog(activity.getString(R.string.dialog_client_not_found), dialogListener)
                } else {
                    activity.showErrorLayout(true)
                }
            }
            is ViewState.Cancel -> Unit
        }
        return Unit
    }

    /**
     * Handler for id 22: binds the main photo area and its three click actions only for a non-null
     * DTO; a null value leaves the area as it was.
     */
    private fun bindMainPhoto(value: Any?): Any {
        val dto = value as MainPhotoDto?
        val activity = receiver as WeddingClientTopActivity
        if (dto != null) {
            val mainPhotoLayout = activity.areaMainPhotoLayout
            mainPhotoLayout.bind(dto)
            mainPhotoLayout.setOnPhotoOrMovieSeeMoreClickListener(WeddingClientTopClickAction(activity, 2))
            mainPhotoLayout.setOnBridalFairSeeMoreClickListener(WeddingClientTopClickAction(activity, 3))
            mainPhotoLayout.setOnClipButtonClickListener(WeddingClientTopItemAction(activity, 0))
        }
        return Unit
    }

    /**
     * Handler for id 19: the flag makes the two point layouts mutually exclusive, so true shows
     * the report-plus-point layout and hides the three-point one, and false does the opposite.
     */
    private fun updatePointLayoutVisibility(value: Any?): Any {
        val showReportPlusPoint = value as Boolean
        val activity = receiver as WeddingClientTopActivity
        activity.threePointLayout.isVisible = !showReportPlusPoint
        activity.reportPlusPointLayout.isVisible = showReportPlusPoint
        return Unit
    }

    /**
     * Handler for id 20: fills the cluster-recommended fair cassette. A null value leaves the
     * layout hidden.
     */
    private fun bindClusterIchioshiFair(value: Any?): Any {
        val fair = value as ClusterIchioshiFair?
        val activity = receiver as WeddingClientTopActivity
        // Hiding first and showing again only for non-null data keeps a previous fair from staying
        // visible after a null emission.
        activity.clusterIchioshiFairLayout.isVisible = false
        if (fair != null) {
            val fairLayout = activity.clusterIchioshiFairLayout
            fairLayout.isVisible = true
            fairLayout.fairNameTextView.text = fair.fairName
            // The hold-date string resource is formatted with the date and its suffix. The spans
            // below size the first holdDate.length characters at 16sp and the rest at 8sp, which
            // lines up with the date only as far as the formatted text starts with it.
            val holdDateText = SpannableString(
                fairLayout.resources
                    .getString(R.string.hall_client_photo_hold_date_result_weekend_fair_weeding, fair.holdDate, fair.holdDateSuffix)
            )
            val holdDate = fair.holdDate
            if (holdDate != null) {
                holdDateText.setSpan(TextAppearanceSpan(fairLayout.context, R.style.style_text_16sp), 0, holdDate.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                holdDateText.setSpan(
                    TextAppearanceSpan(fairLayout.context, R.style.style_text_8sp), holdDate.length,
                    holdDateText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            fairLayout.holdDateTextView.text = holdDateText
            fairLayout.holdTimeTextView.text = fair.holdTime
            // Flags are compared with == true or == false, so a null flag counts as off for the
            // single icons.
            fairLayout.ichioshiImageView.isVisible = fair.ichioshiFlag == true
            // The icon row is hidden only when all three flags are exactly false; if any flag is
            // null or true the row stays visible.
            fairLayout.layoutThreeIcon.isVisible =
                !(fair.ichioshiFlag == false && fair.remainderFlag == false && fair.chargeFlag == false)
            val imageUrl = fair.imageUrl
            // A null or blank URL hides the image view, and that visibility later decides how many
            // lines the main catch may use.
            if (imageUrl != null && !imageUrl.isBlank()) {
                fairLayout.fairImageView.isVisible = true
                AppUtils.loadImage(imageUrl, fairLayout.fairImageView)
            } else {
                fairLayout.fairImageView.isVisible = false
            }
            fairLayout.remainderLayout.isVisible = fair.remainderFlag == true
            val remainderIconRes = fair.remainderIconRes
            // The remainder icon is replaced only when a resource id is supplied, and findViewById
            // may return null, which the safe call skips.
            if (remainderIconRes != null) {
                val remainderIcon = fairLayout.remainderLayout.findViewById<ImageView>(R.id.iv_remainder)
                remainderIcon?.setImageResource(remainderIconRes)
            }
            fairLayout.chargeTextView.isVisible = fair.chargeFlag == true
            val chargeTextRes = fair.chargeTextRes
            fairLayout.chargeTextView.text = if (chargeTextRes != null) {
                fairLayout.context.resources?.getString(chargeTextRes)
            } else {
                null
            }
            // The required-minute text is formatted from a resource id plus two arguments and made
            // visible only when present; it is not hidden again for a null value.
            val requiredMinute = fair.requiredMinute
            if (requiredMinute != null) {
                fairLayout.requiredMinuteTextView.text = fairLayout.context.resources
                    .getString(requiredMinute.first, requiredMinute.second, requiredMinute.third)
                fairLayout.requiredMinuteTextView.isVisible = true
            }
            // The visibility set a few lines above is read back: with an image the catch is
            // clamped to two lines with an end ellipsis, without one it may use any number of
            // lines.
            if (fairLayout.fairImageView.visibility == View.VISIBLE) {
                fairLayout.mainCatchTextView.maxLines = 2
                fairLayout.mainCatchTextView.ellipsize = TextUtils.TruncateAt.END
            } else {
                fairLayout.mainCatchTextView.maxLines = Int.MAX_VALUE
            }
            fairLayout.mainCatchTextView.text = fair.mainCatch
            // The cassette's click listener carries the fair, and the item action set next on the
            // layout is what handles it.
            fairLayout.fairCassetteView.setOnClickListener(TargetClickListener(0, fairLayout, fair))
            fairLayout.setOnFairCassetteClickListener(WeddingClientTopItemAction(activity, 6))
        }
        return Unit
    }

    /**
     * Handler for id 21: shows or hides the recommended-fair icon straight from the Boolean value.
     */
    private fun updateIchioshiIcon(value: Any?): Any {
        val visible = value as Boolean
        (receiver as WeddingClientTopActivity).ichioshiIconImageView.isVisible = visible
        return Unit
    }

    /**
     * Handler for id 23: shows up to three experience reports. The first fills the main block and
     * the second and third become "other" links; a null or empty list hides the whole area.
     */
    private fun bindExperienceReport(value: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val reports = value as List<Any>?
        val activity = receiver as WeddingClientTopActivity
        if (reports != null && !reports.isEmpty()) {
            activity.areaExperienceReportShimidashiLayout.isVisible = true
            val reportLayout = activity.areaExperienceReportShimidashiLayout
            // Elements are cast one at a time, so a list holding any other type fails only when
            // that element is reached.
            val report = reports.first() as ExperienceReportShimidashiDto
            reportLayout.mainCatch.text = report.mainCatch
            reportLayout.groomInfo.text = report.groomInfo
            reportLayout.brideInfo.text = report.brideInfo
            reportLayout.weddingDate.text = report.weddingDate
            // The bridal-info flexbox work is posted so that it runs after the layout pass.
            reportLayout.flexboxBridalInfo.post(TaskRunnable(28, reportLayout))
            val imageUrl = report.mainImageUrl
            val mainImage = reportLayout.mainImage
            // The base background colour is passed as the placeholder in all three placeholder
            // slots, and only the 218×218 size is requested.
            val placeholder: Int? = R.color.base_bg
            AppUtils.applyImageDefaults(ImageTransform)
            val sizes = listOf<ImageSize>(ImageSize.SIZE_218_218)
            AppUtils.loadImageWithOptions(
                imageUrl, mainImage,
                ImageLoadOptions(placeholder, placeholder, placeholder, sizes, false, emptyList<Any>(), null, null, null)
            )
            // Each comment is matched by questionId against the two question slots of the layout;
            // comments with other ids are ignored, and a later comment with the same id overwrites
            // an earlier one.
            val comments = report.comments
            if (comments != null) {
                for (comment in comments) {
                    if (reportLayout.questionId1 == comment.questionId) {
                        reportLayout.nameQuestion1.text = comment.questionName
                        reportLayout.contentQuestion1.text = comment.answer
                    }
                    if (reportLayout.questionId2 == comment.questionId) {
                        reportLayout.nameQuestion2.text = comment.questionName
                        reportLayout.contentQuestion2.text = comment.answer
                    }
                }
            }
            // expandInfoBtn gets a SwitchingClickListener bound to the layout, while seeDetailBtn
            // gets a listener that carries the first report and index 0.
            reportLayout.expandInfoBtn.setOnClickListener(SwitchingClickListener(17, reportLayout))
            reportLayout.seeDetailBtn.setOnClickListener(ExperienceReportClickListener(report, reportLayout, 0))
            // The second and third reports are read with getOrNull, so a list of one or two
            // entries simply leaves the missing frames untouched; their listeners carry index 1
            // and 2.
            val secondReport = reports.getOrNull(1) as ExperienceReportShimidashiDto?
            if (secondReport != null) {
                reportLayout.otherShimidashiFrame1.isVisible = true
                reportLayout.otherShimidashi1.text = secondReport.shimidashiTitle
                reportLayout.otherShimidashiFrame1.setOnClickListener(ExperienceReportClickListener(secondReport, reportLayout, 1))
            }
            val thirdReport = reports.getOrNull(2) as ExperienceReportShimidashiDto?
            if (thirdReport != null) {
                reportLayout.otherShimidashiFrame2.isVisible = true
                reportLayout.otherShimidashi2.text = thirdReport.shimidashiTitle
                reportLayout.otherShimidashiFrame2.setOnClickListener(ExperienceReportClickListener(thirdReport, reportLayout, 2))
            }
            val headingOthers = reportLayout.headingOthers
            // The heading for other reports is shown only when at least one of the two extra
            // frames is visible.
            headingOthers.isVisible = reportLayout.otherShimidashiFrame1.isVisible || reportLayout.otherShimidashiFrame2.isVisible
            activity.areaExperienceReportShimidashiLayout.setOnAreaExperienceReportShimidashiListener(WeddingClientTopItemAction(activity, 2))
            activity.areaExperienceReportShimidashiLayout.setOnAreaOtherExperienceReportShimidashiListener(WeddingClientTopItemAction(activity, 3))
            activity.areaExperienceReportShimidashiLayout.setOnButtonReadMoreListener(WeddingClientTopClickAction(activity, 7))
            return Unit
        }
        // Reached only for a null or empty list.
        activity.areaExperienceReportShimidashiLayout.isVisible = false
        return Unit
    }

    /**
     * Handler for id 24: adds one FairSubCassetteView per weekend fair to the cassette list, with
     * the layout itself as each cassette's listener; a null or empty list hides the section.
     */
    private fun bindWeekendRalneZo(value: Any?): Any {
        val fairs = value as List<*>?
        val activity = receiver as WeddingClientTopActivity
        if (fairs != null && !fairs.isEmpty()) {
            activity.weekendRalneZoLayout.isVisible = true
            val ralneZoLayout = activity.weekendRalneZoLayout
            // Cassettes are appended to what the container already holds; this handler does not
            // clear it first.
            fairs.forEachIndexed { index, item ->
                val fairItem = item as FairItem
                val context = ralneZoLayout.context
                val cassette = FairSubCassetteView(context, 0)
                cassette.bind(fairItem)
                cassette.setListener(ralneZoLayout)
                ralneZoLayout.cassetteList.addView(cassette)
                // A 24dp spacer, matching the parent's width (-1 is MATCH_PARENT), goes between
                // cassettes but not after the last one, so three fairs give cassette, space,
                // cassette, space, cassette.
                if (index != fairs.lastIndex) {
                    val space = Space(ralneZoLayout.context)
                    val spaceHeight = ViewHelper.dpToPx(ralneZoLayout.context, 24)
                    space.layoutParams = ViewGroup.LayoutParams(-1, spaceHeight)
                    ralneZoLayout.cassetteList.addView(space)
                }
            }
            activity.weekendRalneZoLayout.setOnFairCassetteClickListener(WeddingClientTopItemAction(activity, 1))
            activity.weekendRalneZoLayout.setOnCheckAllFairButtonClickListener(WeddingClientTopClickAction(activity, 4))
            return Unit
        }
        activity.weekendRalneZoLayout.isVisible = false
        return Unit
    }

    /**
     * Handler for id 25: puts a non-null title into the custom header and always blanks the
     * activity's own title, so only the header shows text.
     */
    private fun applyHeaderTitle(value: Any?): Any {
        val title = value as String?
        val activity = receiver as WeddingClientTopActivity
        if (title != null) {
            activity.weddingTopCommonHeader.setHeaderTitle(title)
        }
        activity.title = ""
        return Unit
    }

    /**
     * Handler for id 26: sets the header's menu flag, then invalidateOptionsMenu makes the
     * framework rebuild the options menu so that it matches.
     */
    private fun updateHeaderOptionMenu(value: Any?): Any {
        val hasOptionMenu = value as Boolean
        val activity = receiver as WeddingClientTopActivity
        activity.weddingTopCommonHeader.setHeaderHasOptionMenu(hasOptionMenu)
        activity.invalidateOptionsMenu()
        return Unit
    }

    /**
     * Handler for id 27: gives the slider a pager adapter over the perk list when it is non-empty
     * and hides the section otherwise; if the slider view is null, only the visibility changes.
     */
    private fun bindPerkCassette(value: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val perks = value as List<PerkCassetteDto>?
        val activity = receiver as WeddingClientTopActivity
        if (perks != null && !perks.isEmpty()) {
            activity.perkCassetteLayout.isVisible = true
            val perkCassetteLayout = activity.perkCassetteLayout
            val adapter = PerkCassettePagerAdapter(perks)
            perkCassetteLayout.sliderPerkCassetteView?.setAdapter(adapter)
            return Unit
        }
        activity.perkCassetteLayout.isVisible = false
        return Unit
    }

    /**
     * Chooses the handler by functionId: 1–3 expect a ClientFAQActivity receiver and 4–28 a
     * WeddingClientTopActivity. Any other id casts the receiver to ClientSelection and the value
     * to Throwable and passes it to onError. Every path returns Unit.
     */
    override fun invoke(value: Any?): Any {
        return when (functionId) {
            // Id 1: the user view is made visible first, then exactly one of the loading, ready,
            // error and idle views is shown for the ScreenState subtype received.
            1 -> {
                val state = value as ScreenState
                val activity = receiver as ClientFAQActivity
                activity.zexyView.setVisibilityUserView(View.VISIBLE)
                when (state) {
                    is LoadingState -> {
                        activity.showLoading(true)
                        activity.showReady(false)
                        activity.showError(false)
                        activity.showIdle(false)
                    }
                    is ReadyState -> {
                        activity.showLoading(false)
                        activity.showReady(true)
                        activity.showError(false)
                        activity.showIdle(false)
                    }
                    is ErrorState -> {
                        activity.showLoading(false)
                        activity.showReady(false)
                        activity.showError(true)
                        activity.showIdle(false)
                    }
                    is IdleState -> {
                        activity.showLoading(false)
                        activity.showReady(false)
                        activity.showError(false)
                        activity.showIdle(true)
                    }
                }
                Unit
            }
            // Id 2: builds the FAQ pager from the DTO's category map, then adds the fair footer
            // and reports its measured height. The footer work runs even when the map is empty, in
            // which case no adapter is set.
            2 -> {
                val dto = value as ClientFAQDto
                val activity = receiver as ClientFAQActivity
                activity.initialTab = dto.initialTab
                val faqMap = dto.mapCategory
                if (!faqMap.isEmpty()) {
                    // Pages come from values() and tab views from entries() of the same map, so
                    // both follow one iteration order and tab position i matches page i.
                    val pages = faqMap.values.toList()
                    val adapter = TabPagerAdapter(pages, activity)
                    activity.viewPager.adapter = adapter
                    // Setting the off-screen limit to the page count keeps every category page
                    // alive instead of rebuilding it on swipes.
                    activity.viewPager.offscreenPageLimit = faqMap.size
                    // With a single category the tabs are hidden, swiping is disabled and the
                    // category title goes into the heading instead.
                    if (faqMap.size == 1) {
                        activity.tabLayout.isVisible = false
                        activity.viewPager.isUserInputEnabled = false
                        val headingTextView = activity.findViewById<TextView>(R.id.hall_client_heading_text)
                        // The lambda always returns Unit, which is non-null, so firstNotNullOf
                        // runs it for the first entry only; a null categoryTitle clears the
                        // heading text.
                        faqMap.entries.firstNotNullOf { entry ->
                            val category = FaqCategory.fromKey(entry.key)
                            val title = entry.value.first().categoryTitle
                            headingTextView.text = if (title != null) UrlAndHallHelpers.faqCategoryTitle(category, title, activity) else null
                            headingTextView.isVisible = true
                            Unit
                        }
                    } else {
                        // Each category gets its own inflated tab view with title and icon,
                        // collected in map order for the mediator below.
                        val tabViews = ArrayList<View>(faqMap.size)
                        for (entry in faqMap.entries) {
                            val firstFaq = entry.value.first()
                            val key = entry.key
                            val title = firstFaq.categoryTitle.toString()
                            val category = FaqCategory.fromKey(key)
                            val tabView = activity.layoutInflater.inflate(R.layout.hall_client_faq_tab_item, activity.tabLayout, false)
                            val tabImageView = tabView.findViewById<ImageView>(R.id.hall_client_faq_tab_image)
                            tabView.findViewById<TextView>(R.id.hall_client_faq_tab_title).text =
                                UrlAndHallHelpers.faqCategoryTitle(category, title + (if (category == FaqCategory.OTHER) "" else "\n"), activity)
                            // The icon is chosen by the category's ordinal; an ordinal outside 0–3
                            // throws NoWhenBranchMatchedException.
                            val iconRes = when (FaqCategory.fromKey(key).ordinal) {
                                0 -> R.drawable.ic_fair_semibold
                                1 -> R.drawable.ic_couple
                                2 -> R.drawable.ic_food
                                3 -> R.drawable.ic_question
                                else -> throw NoWhenBranchMatchedException()
                            }
                            tabImageView.setImageResource(iconRes)
                            tabViews.add(tabView)
                        }
                        // Tabs are treated as 132dp each plus 16dp overall; if that total in
                        // pixels is narrower than the screen, the tab layout switches to fixed
                        // mode (1 is TabLayout.MODE_FIXED) with start gravity (2). For three tabs
                        // that is 412dp.
                        if (ViewHelper.dpToPx(activity, faqMap.size * 132 + 16)
                            < activity.resources.displayMetrics.widthPixels
                        ) {
                            val tabLayout = activity.tabLayout
                            tabLayout.tabMode = 1
                            tabLayout.tabGravity = 2
                        }
                        // The mediator's tab callback puts the prebuilt view for each position
                        // into the tab, relying on the matching order noted above.
                        TabLayoutMediator(activity.tabLayout, activity.viewPager, true) { tab, position -> tab.customView = tabViews[position] }.attach()
                    }
                }
                // The activity takes the view model's client DTO before building the footer; the
                // footer is in its fair state when the initial tab is "fair".
                activity.clientDto = activity.viewModel.clientDto
                val fair = dto.fair
                val isFairTab = dto.initialTab == "fair"
                activity.addFairFooterView(activity.footerActionboxLayout, isFairTab, fair, ClientFaqClickListener(activity, 1))
                val viewModel = activity.viewModel
                // Takes the footer container's first child, which addFairFooterView must have
                // created, measures it and publishes the height through dataLoadingLiveData.
                val footerChild = activity.footerActionboxLayout[0]
                val footerHeight = ViewHelper.measureHeight(activity, footerChild)
                viewModel.dataLoadingLiveData.value = footerHeight
                Unit
            }
            3 -> {
                // Id 3: true disables swiping on the FAQ pager and false enables it again.
                val pagingDisabled = value as Boolean
                (receiver as ClientFAQActivity).viewPager.isUserInputEnabled = !pagingDisabled
                Unit
            }
            // Id 4: shows the concept-movie thumbnail and wires its click to carry the movie, or
            // hides the section for null.
            4 -> {
                val movie = value as ConceptMovie?
                val activity = receiver as WeddingClientTopActivity
                if (movie == null) {
                    activity.conceptMovieLayout.isVisible = false
                } else {
                    val conceptMovieLayout = activity.conceptMovieLayout
                    conceptMovieLayout.isVisible = true
                    AppUtils.loadImage(movie.thumbnailUrl, conceptMovieLayout.thumbnailConceptMovie)
                    conceptMovieLayout.thumbnailConceptMovie.setOnClickListener(TargetClickListener(1, conceptMovieLayout, movie))
                    conceptMovieLayout.setOnConceptMovieClickListener(WeddingClientTopItemAction(activity, 8))
                }
                Unit
            }
            // Id 5: binds the three-point layout and its main-catch action; null hides it.
            5 -> {
                val point = value as ThreePoint?
                val activity = receiver as WeddingClientTopActivity
                // A non-null value does not set the layout visible here;
                // updatePointLayoutVisibility (id 19) controls that.
                if (point == null) {
                    activity.threePointLayout.isVisible = false
                } else {
                    activity.threePointLayout.bind(point)
                    activity.threePointLayout.setMainCatchClickListener(WeddingClientTopClickAction(activity, 18))
                }
                Unit
            }
            6 -> bindClientInfo(value)
            // Id 7: turns gallery photos and an optional movie into ClientPhotoDto entries for the
            // slider; the section is hidden when the DTO is null or no entries result.
            7 -> {
                val galleryDto = value as WeddingClientPhotoGallery?
                val activity = receiver as WeddingClientTopActivity
                if (galleryDto == null) {
                    activity.sliderPhotoMovieGalleryLayout.isVisible = false
                } else {
                    val photoGalleryList = galleryDto.galleryData.photoGalleryList
                    val photos = photoGalleryList?.photoGallery
                    val movie = galleryDto.galleryData.movie
                    // One cache map is shared by all photos in this call and passed to the mapper
                    // for each one.
                    val photoCache = HashMap<String, ClientPhotoItem>()
                    val clientPhotoDtoList = ArrayList<ClientPhotoDto>()
                    if (photos != null) {
                        for (item in photos) {
                            clientPhotoDtoList.add(HallPhotoMapper.toGalleryDto(activity, item, photoCache))
                        }
                    }
                    if (movie != null) {
                        clientPhotoDtoList.add(HallPhotoMapper.toMovieDto(activity, movie))
                    }
                    // The movie, when present, always comes after all photos, so it is the last
                    // slider entry.
                    if (clientPhotoDtoList.isEmpty()) {
                        activity.sliderPhotoMovieGalleryLayout.isVisible = false
                    } else {
                        activity.sliderPhotoMovieGalleryLayout.setup(clientPhotoDtoList, activity)
                        activity.sliderPhotoMovieGalleryLayout.isVisible = true
                        // The activity's photo list keeps only entries without a clientMovie, i.e.
                        // the photos.
                        activity.photoList = clientPhotoDtoList.filter { it.clientMovie == null }
                    }
                }
                Unit
            }
            // Id 8: shows the recommended-hall slider when the list is non-empty; the items are
            // handed to the slider even when it is empty and hidden.
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val items = value as List<Any>
                val activity = receiver as WeddingClientTopActivity
                activity.recommendHallLayout.isVisible = !items.isEmpty()
                val recommendHallLayout = activity.recommendHallLayout
                val clientSliderView = recommendHallLayout.recommendClientSliderLayout
                // The unchecked cast to List<ClientSliderItem> is not checked element by element
                // here; a wrong element type surfaces later, when it is read.
                clientSliderView.setItems(items as List<ClientSliderItem>)
                clientSliderView.setMarginBetweenTitleAndSlider(36)
                clientSliderView.setOnClickListener(TaggedDelegate(23, recommendHallLayout))
                recommendHallLayout.setOnClientCassetteClickListener(WeddingClientTopItemAction(activity, 9))
                Unit
            }
            // Id 9: adds the fair footer to the action-box layout using the panel's availability
            // flag and recommended fair, then attaches a layout listener built around the
            // activity.
            9 -> {
                val fixedPanel = value as FixedPanel
                val activity = receiver as WeddingClientTopActivity
                activity.addFairFooterView(
                    activity.findViewById<View>(R.id.wedding_client_top_actionbox_layout) as LinearLayout,
                    fixedPanel.isFairAvailable, fixedPanel.recomFair, activity.fixedPanelActionListener
                )
                // A global layout listener fires on every layout pass of the panel's view tree,
                // not only the next one, unless the listener removes itself.
                activity.fixedPanelView.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(4, activity))
                Unit
            }
            // Id 10: shows the review slider only for a non-null section with a non-empty
            // kuchikomi list; every other case falls through and hides the layout.
            10 -> {
                val section = value as KuchikomiShimidashiSection?
                val activity = receiver as WeddingClientTopActivity
                if (section != null) {
                    // The same adapter instance is stored on the layout and given to the slider,
                    // so both use one data source.
                    if (!section.kuchikomiList.isEmpty()) {
                        activity.kuchikomiShimidashiLayout.isVisible = true
                        val kuchikomiLayout = activity.kuchikomiShimidashiLayout
                        val adapter = KuchikomiShimidashiPagerAdapter(section)
                        kuchikomiLayout.adapter = adapter
                        kuchikomiLayout.kuchikomiShimidashiSlider.setKuchikomiShimidashiAdapter(adapter)
                        activity.kuchikomiShimidashiLayout.setOnKuchikomiShimidashiItemClickListener(WeddingClientTopItemAction(activity, 4))
                        val button = activity.kuchikomiShimidashiLayout.findViewById<Button>(R.id.kuchikomi_shimidashi_see_list_button)
                        if (button != null) {
                            // The list button is optional in this layout, so its click action is
                            // attached only when findViewById finds it.
                            ClickGuard.setOnSafeClickListener(button, WeddingClientTopClickListener(activity, 3))
                        }
                        // This return leaves invoke itself, which skips the hide step below.
                        return Unit
                    }
                }
                activity.kuchikomiShimidashiLayout.isVisible = false
                Unit
            }
            // Id 11: fills the activity's plan list DTO from the client, appends one slider entry
            // per plan and shows the first plan in the plan cassette. Without a client nothing
            // changes at all; with a client but no plans the layout is hidden.
            11 -> {
                val planShimidashi = value as PlanShimidashi?
                val activity = receiver as WeddingClientTopActivity
                if (planShimidashi != null) {
                    val client = planShimidashi.client
                    if (client != null) {
                        // fillPlanList writes into the activity's DTO first, and the loop below
                        // appends to whatever that call left in planList.
                        ClientPlanListBuilder.fillPlanList(activity, client, activity.clientPlanListDto)
                        val plans = planShimidashi.weddingPlan?.planList?.plan
                        if (plans != null && !plans.isEmpty()) {
                            activity.planShimidashiLayout.isVisible = true
                            var clientPlanListDto = activity.clientPlanListDto
                            val planList = planShimidashi.weddingPlan?.planList
                            if (clientPlanListDto == null) {
                                clientPlanListDto = ClientPlanListDto()
                            }
                            if (planList != null) {
                                val sourcePlans = planList.plan
                                if (sourcePlans != null) {
                                    // seqNo uses pre-increment, so the first plan gets 1, the
                                    // second 2, and so on in source order.
                                    var seqNo = 0
                                    for (plan in sourcePlans) {
                                        val sliderItems = ClientPlanListDto.ClientPlanListPlan()
                                        sliderItems.seqNo = ++seqNo
                                        sliderItems.productCd = plan.productCd
                                        sliderItems.planShubetsuKbn = plan.planShubetsuKbn
                                        sliderItems.discountPlanShubetsu = plan.discountPlanShubetsuKbn
                                        sliderItems.discountPlanFeature = plan.discountPlanFeature
                                        val planNm = plan.planNm
                                        sliderItems.planNm = planNm
                                        sliderItems.mainCatch = plan.mainCatch
                                        // The message is planNm plus a space, then mainCatch
                                        // appended, e.g. "Spring Plan" and "Free upgrade" give
                                        // "Spring Plan Free upgrade". Plans with a blank message
                                        // are skipped entirely and never added.
                                        if (AppUtils.isNotBlank(planNm)) {
                                            sliderItems.message = plan.planNm + " "
                                        }
                                        if (AppUtils.isNotBlank(plan.mainCatch)) {
                                            sliderItems.message = sliderItems.message + plan.mainCatch
                                        }
                                        // planShubetsuKbn "04" gives titleId 0 and no title, "01"
                                        // gives titleId 1 with the wedding title, and any other
                                        // value gives titleId 2 with the other title.
                                        if (!AppUtils.isBlank(sliderItems.message)) {
                                            if ("04" == sliderItems.planShubetsuKbn) {
                                                sliderItems.titleId = 0
                                            } else if ("01" == sliderItems.planShubetsuKbn) {
                                                sliderItems.titleId = 1
                                                sliderItems.title = activity.resources
                                                    .getString(R.string.hall_client_plan_wedding_title)
                                            } else {
                                                sliderItems.titleId = 2
                                                sliderItems.title = activity.resources
                                                    .getString(R.string.hall_client_plan_other_title)
                                            }
                                            // ninzuChargeKbn picks which charge block is copied:
                                            // "1" the fixed-charge block, "3" the variable block
                                            // and "2" the non-variable block. Each also requires
                                            // its source object to be non-null, and at most one
                                            // block is filled.
                                            if (plan.ninzuChargeIttei != null && plan.ninzuChargeKbn.equals("1")) {
                                                val ninzuChargeIttei = ClientPlanListDto.ClientPlanListNinzuChargeIttei()
                                                sliderItems.ninzuChargeIttei = ninzuChargeIttei
                                                val sourceIttei = plan.ninzuChargeIttei
                                                ninzuChargeIttei.charge = sourceIttei.ninzuChargeItteiCharge
                                                ninzuChargeIttei.ninzu = sourceIttei.ninzuChargeItteiNinzu
                                                ninzuChargeIttei.ichiZouChargeFlg = sourceIttei.ninzuChargeIttei1ZouFlg
                                                // The add-on charge and the discount charge are each
                                                // copied only when their flag is true and the source
                                                // amount is non-blank.
                                                if (ninzuChargeIttei.ichiZouChargeFlg
                                                    && AppUtils.isNotBlank(sourceIttei.ninzuChargeIttei1ZouCharge)
                                                ) {
                                                    sliderItems.ninzuChargeIttei.ichiZouCharge = plan.ninzuChargeIttei.ninzuChargeIttei1ZouCharge
                                                }
                                                val itemIttei = sliderItems.ninzuChargeIttei
                                                val genSourceIttei = plan.ninzuChargeIttei
                                                itemIttei.ichiGenChargeFlg = genSourceIttei.ninzuChargeIttei1GenFlg
                                                if (itemIttei.ichiGenChargeFlg
                                                    && AppUtils.isNotBlank(genSourceIttei.ninzuChargeIttei1GenCharge)
                                                ) {
                                                    sliderItems.ninzuChargeIttei.ichiGenCharge = plan.ninzuChargeIttei.ninzuChargeIttei1GenCharge
                                                }
                                                sliderItems.ninzuChargeIttei.ichiGenChargeRegularPrice = plan.ninzuChargeIttei.ninzuChargeItteiChargeRegularPrice
                                            } else if (plan.ninzuChargeHendo != null && plan.ninzuChargeKbn.equals("3")) {
                                                val ninzuChargeHendo = ClientPlanListDto.ClientPlanListNinzuChargeHendo()
                                                sliderItems.ninzuChargeHendo = ninzuChargeHendo
                                                val sourceHendo = plan.ninzuChargeHendo
                                                ninzuChargeHendo.charge = sourceHendo.ninzuChargeHendoCharge
                                                ninzuChargeHendo.ichiNin = sourceHendo.ninzuChargeHendo1Nin
                                                ninzuChargeHendo.chargeRegularPrice = sourceHendo.ninzuChargeHendoChargeRegularPrice
                                                ninzuChargeHendo.ichiNinChargeRegularPrice = sourceHendo.ninzuChargeHendo1NinRegularPrice
                                            } else if (plan.ninzuChargeHendoShinai != null && plan.ninzuChargeKbn.equals("2")) {
                                                val ninzuChargeHendoShinai = ClientPlanListDto.ClientPlanListNinzuChargeHendoShinai()
                                                sliderItems.ninzuChargeHendoShinai = ninzuChargeHendoShinai
                                                val sourceShinai = plan.ninzuChargeHendoShinai
                                                ninzuChargeHendoShinai.charge = sourceShinai.ninzuChargeHendoShinaiCharge
                                                ninzuChargeHendoShinai.chargeRegularPrice = sourceShinai.ninzuChargeHendoShinaiChargeRegularPrice
                                            }
                                            sliderItems.ninzuChargeKbn = plan.ninzuChargeKbn
                                            sliderItems.explain = plan.explain
                                            var planImageUrl = plan.planImageUrl
                                            // Resizes the image URL by rewriting its first
                                            // "_<digits>." to "_218.", e.g. "plan_640.jpg" becomes
                                            // "plan_218.jpg"; URLs without that pattern are kept
                                            // as they are.
                                            if (AppUtils.isNotBlank(planImageUrl)) {
                                                planImageUrl = planImageUrl.replaceFirst(Regex("_[0-9]+\\."), "_218.")
                                            }
                                            sliderItems.planImageUrl = planImageUrl
                                            sliderItems.planImageCaption = plan.planImageCaption
                                            val planTkchList = plan.hallPlanTkchList
                                            if (planTkchList != null && planTkchList.hallPlanTkch != null) {
                                                val hallPlanTkchList = ArrayList<ClientPlanListDto.ClientPlanListHallPlanTkchList>()
                                                for (tkch in plan.hallPlanTkchList.hallPlanTkch) {
                                                    val hallPlanTkch = ClientPlanListDto.ClientPlanListHallPlanTkchList()
                                                    hallPlanTkch.sortNo = tkch.hallPlanTkchSortNo
                                                    hallPlanTkch.tkchCd = tkch.hallPlanTkchCd
                                                    hallPlanTkch.tkchNm = tkch.hallPlanTkchNm
                                                    hallPlanTkch.containFlg = tkch.containFlg
                                                    hallPlanTkch.naiyo = tkch.naiyo
                                                    hallPlanTkch.discountPerkFlg = tkch.discountPerkFlg
                                                    hallPlanTkch.discountShubetsu = tkch.discountShubetsu
                                                    hallPlanTkch.discountPrice = tkch.discountPrice
                                                    hallPlanTkch.discountRate = tkch.discountRate
                                                    hallPlanTkch.discountFreeComment = tkch.discountFreeComment
                                                    hallPlanTkchList.add(hallPlanTkch)
                                                }
                                                sliderItems.hallPlanTkchList = hallPlanTkchList
                                            }
                                            sliderItems.planEtc = plan.planEtc
                                            sliderItems.etcDiscountPerkFlg = plan.etcDiscountPerkFlg
                                            sliderItems.etcDiscountShubetsu = plan.etcDiscountShubetsu
                                            sliderItems.etcDiscountPrice = plan.etcDiscountPrice
                                            sliderItems.etcDiscountRate = plan.etcDiscountRate
                                            sliderItems.etcDiscountFreeComment = plan.etcDiscountFreeComment
                                            sliderItems.applyPeriod = plan.applyPeriod
                                            sliderItems.weddingPeriod = plan.weddingPeriod
                                            sliderItems.tekiyoNinzuFrom = plan.tekiyoNinzuFrom
                                            sliderItems.tekiyoNinzuTo = plan.tekiyoNinzuTo
                                            sliderItems.remarks = plan.remarks
                                            sliderItems.perk = plan.perk
                                            // Only plans with a non-blank message reach this
                                            // point.
                                            clientPlanListDto.planList.add(sliderItems)
                                        }
                                    }
                                    // ClientPlanListPlan itself serves as the comparator, so the
                                    // order follows its compare logic rather than seqNo alone.
                                    clientPlanListDto.planList.sortWith(ClientPlanListDto.ClientPlanListPlan())
                                }
                            }
                            activity.clientPlanListDto = clientPlanListDto
                            val header = client.hallHeader
                            // A missing header gives an empty code, which counts as neither "01"
                            // nor "02" in the charge choice below.
                            val todofukenCd = header?.todofukenCd ?: ""
                            val planShimidashiLayout = activity.planShimidashiLayout
                            // Everything below depends on the first plan after sorting; with an
                            // empty list the cassette keeps its earlier content and only the
                            // list-screen action is attached.
                            if (!clientPlanListDto.planList.isEmpty()) {
                                planShimidashiLayout.moveToPlanListScreenButton.setOnClickListener(SwitchingClickListener(20, planShimidashiLayout))
                                val firstPlan = clientPlanListDto.planList.first()!!
                                // "04" shows the hanayome header title and discount feature; any
                                // other type shows the standard title and hides the feature text.
                                if ("04" == firstPlan.planShubetsuKbn) {
                                    planShimidashiLayout.fixedPlanTitle.text = planShimidashiLayout.context
                                        .getString(R.string.hall_client_planlist_hanayome_cassette_header_title)
                                    planShimidashiLayout.tvHanayomeDiscountFeature
                                        .setText(ClientPlanListDto.HanayomeDiscountPlanFeature.getValueByCode(firstPlan.discountPlanFeature))
                                } else {
                                    planShimidashiLayout.fixedPlanTitle.text =
                                        planShimidashiLayout.context.getString(R.string.hall_client_plan_exuding_title)
                                    planShimidashiLayout.tvHanayomeDiscountFeature.isVisible = false
                                }
                                planShimidashiLayout.tvPlanName.text = firstPlan.planNm
                                if ("04" == firstPlan.planShubetsuKbn) {
                                    planShimidashiLayout.tvPlanType
                                        .setText(ClientPlanListDto.HanayomeDiscountPlanShubetsu.getValueByCode(firstPlan.discountPlanShubetsu))
                                } else if ("03" == firstPlan.planShubetsuKbn) {
                                    planShimidashiLayout.tvPlanType.text = planShimidashiLayout.context
                                        .getString(R.string.hall_client_planlist_icon_shubetsu_kbn_three)
                                } else if ("02" == firstPlan.planShubetsuKbn) {
                                    planShimidashiLayout.tvPlanType.text = planShimidashiLayout.context
                                        .getString(R.string.hall_client_planlist_icon_shubetsu_kbn_two)
                                } else {
                                    planShimidashiLayout.tvPlanType.isVisible = false
                                }
                                // The charge line follows the first plan's charge type: fixed
                                // ("1") shows guest count and charge, non-variable ("2") shows
                                // only the charge, and otherwise the variable block's charge and
                                // per-person price are formatted, with a different string resource
                                // when the area code is "01" or "02".
                                if (firstPlan.ninzuChargeIttei != null && "1" == firstPlan.ninzuChargeKbn) {
                                    planShimidashiLayout.chargeLayout.text = planShimidashiLayout.context.getString(
                                        R.string.hall_client_planlist_regular_price_kbn_1,
                                        firstPlan.ninzuChargeIttei.ninzu,
                                        PriceFormatter.format(planShimidashiLayout.context, firstPlan.ninzuChargeIttei.charge.toLong())
                                    )
                                } else if (firstPlan.ninzuChargeHendoShinai != null && "2" == firstPlan.ninzuChargeKbn) {
                                    planShimidashiLayout.chargeLayout.text = PriceFormatter.format(
                                        planShimidashiLayout.context, firstPlan.ninzuChargeHendoShinai.charge.toLong()
                                    )
                                } else if ("01" != todofukenCd && "02" != todofukenCd) {
                                    planShimidashiLayout.chargeLayout.text = planShimidashiLayout.context.getString(
                                        R.string.hall_client_planlist_regular_price_kbn_3_exuding_plan,
                                        PriceFormatter.format(planShimidashiLayout.context, firstPlan.ninzuChargeHendo.charge.toLong()),
                                        PriceFormatter.format(planShimidashiLayout.context, firstPlan.ninzuChargeHendo.ichiNin.toLong())
                                    )
                                } else {
                                    planShimidashiLayout.chargeLayout.text = planShimidashiLayout.context.getString(
                                        R.string.hall_client_planlist_regular_price_kbn_3_for_aomori_hokkaido_exuding_plan,
                                        PriceFormatter.format(planShimidashiLayout.context, firstPlan.ninzuChargeHendo.charge.toLong()),
                                        PriceFormatter.format(planShimidashiLayout.context, firstPlan.ninzuChargeHendo.ichiNin.toLong())
                                    )
                                }
                            }
                            activity.planShimidashiLayout.setOnMoveToPlanListButtonListener(WeddingClientTopClickAction(activity, 9))
                        } else {
                            activity.planShimidashiLayout.isVisible = false
                        }
                    }
                }
                Unit
            }
            // Id 12: sets up the FAQ list adapter when the FAQ list is non-empty and hides the
            // section otherwise; the see-more and go-to-FAQ actions are attached in every case.
            12 -> {
                val info = value as FAQInfo?
                val activity = receiver as WeddingClientTopActivity
                val faqInfoLayout = activity.faqInfoLayout
                if (info != null) {
                    val faqList = info.faqList
                    if (faqList != null && !faqList.isEmpty()) {
                        val adapter = FaqInfoAdapter(info.faqList)
                        // The layout's clientFaqListener is stored into the adapter's dataItems
                        // property.
                        adapter.dataItems = faqInfoLayout.clientFaqListener
                        faqInfoLayout.rvFAQ.adapter = adapter
                        faqInfoLayout.isVisible = true
                    } else {
                        faqInfoLayout.isVisible = false
                    }
                } else {
                    faqInfoLayout.isVisible = false
                }
                faqInfoLayout.setOnClickSeeMore(WeddingClientTopClickAction(activity, 19))
                faqInfoLayout.setOnClickGoToClientFAQBtn(WeddingClientTopClickAction(activity, 20))
                Unit
            }
            // Id 13: on Success, puts the clip and history fragments into their containers, each
            // with the view model's client DTO under "key_client_dto", and then starts loading the
            // page contents.
            13 -> {
                val state = value as ViewState
                val activity = receiver as WeddingClientTopActivity
                when (state) {
                    is ViewState.Loading -> activity.showProgress()
                    is ViewState.Success -> {
                        activity.hideProgress()
                        // Both replacements go into one transaction, so both fragments are swapped
                        // in together.
                        val transaction = activity.supportFragmentManager.beginTransaction()
                        val clipClientDto = activity.viewModel.clientDto
                        val clipFragment = WeddingClientTopClipFragment()
                        val clipArguments = Bundle()
                        clipArguments.putParcelable("key_client_dto", clipClientDto)
                        clipFragment.arguments = clipArguments
                        transaction.replace(R.id.layout_area_slider_hall_clip, clipFragment, null)
                        val historyClientDto = activity.viewModel.clientDto
                        val historyFragment = WeddingClientTopHistoryFragment()
                        val historyArguments = Bundle()
                        historyArguments.putParcelable("key_client_dto", historyClientDto)
                        historyFragment.arguments = historyArguments
                        transaction.replace(R.id.layout_area_slider_hall_history, historyFragment, null)
                        // commitAllowingStateLoss still commits after the activity has saved its
                        // state, at the cost that this change may be lost if the activity is later
                        // restored.
                        transaction.commitAllowingStateLoss()
                        // Contents are loaded only after a successful view state, so the other
                        // section handlers get their values only after this point.
                        activity.viewModel.loadContents()
                        activity.zexyView?.setVisibilityUserView(View.VISIBLE)
                    }
                    is ViewState.Error -> {
                        activity.hideProgress()
                        // Code 101 goes to showClientNotFound; any other error shows the error
                        // layout, wires its retry button when present, and makes the user view
                        // visible.
                        if (state.errorCode == 101) {
                            activity.showClientNotFound(null)
                        } else {
                            activity.errorLayout.isVisible = true
                            val retryButton = activity.errorLayout.findViewById<View>(R.id.hall_client_retry_button)
                            retryButton?.setOnClickListener(WeddingClientTopClickListener(activity, 5))
                            activity.showErrorLayout(true)
                            activity.zexyView?.setVisibilityUserView(View.VISIBLE)
                        }
                    }
                    is ViewState.Cancel -> Unit
                }
                Unit
            }
            // Id 14: chooses between the normal-fair view and a single booking button, then shows
            // the container if either is enabled.
            14 -> {
                val button = value as NormalFairOrActionButton
                val activity = receiver as WeddingClientTopActivity
                val fairLayout = activity.normalFairOrActionButtonLayout
                // The normal fair takes priority: when it is visible, the action-button branch is
                // not evaluated.
                if (button.normalFairVisible) {
                    fairLayout.normalFairLayout.isVisible = true
                } else if (button.actionButtonVisible) {
                    val actionButtonLayout = fairLayout.actionButtonLayout
                    // Only one booking button is shown: visit when visit booking is enabled,
                    // otherwise tel, each with its own ActionButtonClickListener index.
                    if (button.visitBookingEnabled) {
                        actionButtonLayout.bookingTelButton.isVisible = false
                        val visitButton = actionButtonLayout.bookingVisitButton
                        visitButton.setOnClickListener(ActionButtonClickListener(actionButtonLayout, 0))
                        visitButton.isVisible = true
                    } else {
                        actionButtonLayout.bookingVisitButton.isVisible = false
                        val telButton = actionButtonLayout.bookingTelButton
                        telButton.setOnClickListener(ActionButtonClickListener(actionButtonLayout, 1))
                        telButton.isVisible = true
                    }
                    actionButtonLayout.isVisible = true
                }
                // The click actions below are attached even when the whole container ends up
                // hidden.
                fairLayout.isVisible = button.normalFairVisible || button.actionButtonVisible
                fairLayout.setOnNormalFairButtonClickListener(WeddingClientTopClickAction(activity, 15))
                fairLayout.setOnBookingTelButtonClickedListener(BookingTelListener(3, activity, button))
                fairLayout.setOnBookingVisitButtonClickedListener(WeddingClientTopClickAction(activity, 16))
                Unit
            }
            // Id 15: hands the action box and the FAQ action-box listener to the layout below the
            // FAQ, then calls updateLayout with true.
            15 -> {
                val actionBox = value as ActionBox
                val activity = receiver as WeddingClientTopActivity
                activity.areaButtonActionBelowFAQLayout.setActionBox(actionBox, activity.faqActionBoxListener)
                activity.areaButtonActionBelowFAQLayout.updateLayout(true)
                Unit
            }
            // Id 16: same as id 15 for the layout below the access info, using its own listener
            // and updateLayout with false.
            16 -> {
                val actionBox = value as ActionBox
                val activity = receiver as WeddingClientTopActivity
                activity.areaButtonActionBelowAccessInfoLayout.setActionBox(actionBox, activity.accessInfoActionBoxListener)
                activity.areaButtonActionBelowAccessInfoLayout.updateLayout(false)
                Unit
            }
            17 -> handleViewState(value)
            // Id 18: binds report plus points and their main-catch action; visibility is left to
            // id 19, and a null value fails the non-null cast.
            18 -> {
                val point = value as ReportPlusPoint
                val activity = receiver as WeddingClientTopActivity
                activity.reportPlusPointLayout.bind(point)
                activity.reportPlusPointLayout.setMainCatchClickListener(WeddingClientTopClickAction(activity, 8))
                Unit
            }
            // Ids 19–27 each delegate to a private handler that does its own casts of receiver and
            // value.
            19 -> updatePointLayoutVisibility(value)
            20 -> bindClusterIchioshiFair(value)
            21 -> updateIchioshiIcon(value)
            22 -> bindMainPhoto(value)
            23 -> bindExperienceReport(value)
            24 -> bindWeekendRalneZo(value)
            25 -> applyHeaderTitle(value)
            26 -> updateHeaderOptionMenu(value)
            27 -> bindPerkCassette(value)
            28 -> {
                val client = value as Client
                // The client is stored on the base activity before its tabs are updated for it and
                // the hall is recorded as viewed.
                val activity: HallDetailBaseActivity = receiver as WeddingClientTopActivity
                activity.client = client
                activity.updateTabs(1, client)
                activity.saveHistoryAndBookmark()
                Unit
            }
            else -> {
                (receiver as ClientSelection).onError(value as Throwable)
                Unit
            }
        }
    }
}
