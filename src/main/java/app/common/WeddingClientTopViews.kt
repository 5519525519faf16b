/*
 * Internal extension properties and functions, each forwarding a single read, write or call to one
 * member of the receiver, returning a fixed code, or running one findViewById on the receiver.
 * Nothing is cached: every access re-reads the member or repeats the lookup, so it reflects the
 * receiver's current state. Extensions bind by the receiver's static type, and a member with the
 * same name and parameters on the class takes precedence over the extension here.
 */
package app.common

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.action2.ActionBox
import app.callback.OneArgCallback
import app.hall.clienttop.HallClientTopViewModel
import app.callback.ZeroArgCallback
import com.google.android.flexbox.FlexboxLayout
import net.Zenrorex.R
import net.Zenrorex.activity.hall.ClientFAQActivity
import net.Zenrorex.activity.hall.WeddingClientTopActivity
import net.Zenrorex.activity.hall.ui.AreaAccessInformationLayout
import net.Zenrorex.activity.hall.ui.AreaBasicInfoLayout
import net.Zenrorex.activity.hall.ui.AreaExperienceReportShimidashiLayout
import net.Zenrorex.activity.hall.ui.FAQInformationLayout
import net.Zenrorex.activity.hall.ui.KuchikomiShimidashiLayout
import net.Zenrorex.activity.hall.ui.PlanShimidashiLayout
import net.Zenrorex.activity.hall.ui.RecommendHallLayout
import net.Zenrorex.activity.hall.ui.ThreePointLayout
import net.Zenrorex.activity.hall.ui.WeekendRalneZoLayout
import net.Zenrorex.activity.hall.ui.weddingClientTop.AreaMainPhotoLayout
import net.Zenrorex.activity.hall.ui.weddingClientTop.ClusterIchioshiFairLayout
import net.Zenrorex.activity.hall.ui.weddingClientTop.ConceptMovieLayout
import net.Zenrorex.activity.hall.ui.weddingClientTop.HallInfoSpecLayout
import net.Zenrorex.activity.hall.ui.weddingClientTop.ReportPlusPointLayout
import net.Zenrorex.dto.hall.ClientBasicDto
import net.Zenrorex.dto.hall.ClientFAQDto
import net.Zenrorex.dto.hall.ClientPlanListDto
import net.Zenrorex.dto.hall.FAQDto
import net.Zenrorex.dto.hall.NormalFairOrActionButton
import net.Zenrorex.dto.hall.PlanShimidashi
import net.Zenrorex.dto.hall.ViewState
import net.Zenrorex.dto.hall.weddingClientTop.ClusterIchioshiFair
import net.Zenrorex.dto.hall.weddingClientTop.Comment
import net.Zenrorex.dto.hall.weddingClientTop.ExperienceReportShimidashiDto
import net.Zenrorex.dto.hall.weddingClientTop.FixedPanel
import net.Zenrorex.dto.hall.weddingClientTop.HallChargePlan
import net.Zenrorex.dto.hall.weddingClientTop.HallInfoSpec
import net.Zenrorex.dto.hall.weddingClientTop.KuchikomiShimidashiSection
import net.Zenrorex.dto.hall.weddingClientTop.MainPhotoDto
import net.Zenrorex.dto.hall.weddingClientTop.ReportPlusPoint
import net.Zenrorex.dto.hall.weddingClientTop.ThreePoint
import net.Zenrorex.dto.hall.weddingClientTop.WeddingClientPhotoGallery
import net.Zenrorex.ui.ClientBasicActionBoxView

/*
 * The hall top's views, DTOs and screens under the names WeddingClientTopHandler reads them by:
 * each one is the member the hall classes hold (or the view they look up), nothing more.
 */

// Access information
internal val AreaAccessInformationLayout.locationNnTextView: TextView get() = locationNameView
/**
 * The access getters read members of the layout instead of searching by id, so they do not depend
 * on the resource ids that the fair cassette getters below look up.
 */
internal val AreaAccessInformationLayout.trafficTextView: TextView get() = trafficView
internal val AreaAccessInformationLayout.addressTextView: TextView get() = addressView
internal val AreaAccessInformationLayout.workingTimeTextView: TextView get() = workingTimeView
internal val AreaAccessInformationLayout.inquiryTextView: TextView get() = inquiryView
internal val AreaAccessInformationLayout.usePossibleTimeTextView: TextView get() = useTimeView
internal val AreaAccessInformationLayout.inChargePersonTextView: TextView get() = inChargePersonView
internal val AreaAccessInformationLayout.reservationBodyTextView: TextView get() = reservationView
internal val AreaAccessInformationLayout.carCapacityTextView: TextView get() = carCapacityView
internal val AreaAccessInformationLayout.telAccessTextView: TextView get() = telAccessLinkView
/**
 * Declared on the Companion, so it is called as AreaAccessInformationLayout.setInfoText(view,
 * text) without a layout instance; a null text is passed on unchanged.
 */
internal fun AreaAccessInformationLayout.Companion.setInfoText(view: TextView, text: String?) = setTextOrPlaceholder(view, text)

// Sections filled from one DTO
internal fun HallInfoSpecLayout.bind(dto: ClientBasicDto, spec: HallInfoSpec?) = bindHallInfo(dto, spec)
/**
 * The bind overloads differ only by receiver, so the layout type a caller holds picks the target;
 * plan and clientCd may be null and are passed through as they are.
 */
internal fun AreaBasicInfoLayout.bind(dto: ClientBasicDto, plan: HallChargePlan?, clientCd: String?) = bindClientBasicInfo(dto, plan, clientCd)
// The pager is told of its new photos: one laid out empty before (a load that failed, then 再読み込み) shows them.
internal fun AreaMainPhotoLayout.bind(dto: MainPhotoDto) = setMainPhoto(dto).also { viewPager.adapter?.notifyDataSetChanged() }
/**
 * ThreePoint and ReportPlusPoint are non-null here, unlike the nullable HallInfoSpec, so callers
 * must skip a missing section before binding.
 */
internal fun ThreePointLayout.bind(point: ThreePoint) = bindThreePoint(point)
internal fun ReportPlusPointLayout.bind(point: ReportPlusPoint) = bindReportPlusPoint(point)

// Recommended ("ichioshi") fair cassette
internal val ClusterIchioshiFairLayout.fairNameTextView: TextView get() = findViewById(R.id.tv_fair_name)
/**
 * Each fair cassette getter runs findViewById on every read, so a caller touching one view several
 * times should keep it in a local; the layout must hold each id with the declared view type.
 */
internal val ClusterIchioshiFairLayout.holdDateTextView: TextView get() = findViewById(R.id.tv_fair_hold_date)
internal val ClusterIchioshiFairLayout.holdTimeTextView: TextView get() = findViewById(R.id.tv_fair_time_hour_minute)
internal val ClusterIchioshiFairLayout.ichioshiImageView: ImageView get() = findViewById(R.id.tv_ichioshi)
internal val ClusterIchioshiFairLayout.layoutThreeIcon: FlexboxLayout get() = findViewById(R.id.layout_three_icon)
internal val ClusterIchioshiFairLayout.fairImageView: ImageView get() = findViewById(R.id.iv_fair)
internal val ClusterIchioshiFairLayout.chargeTextView: TextView get() = findViewById(R.id.tv_fair_charge)
internal val ClusterIchioshiFairLayout.requiredMinuteTextView: TextView get() = findViewById(R.id.tv_required_minute)
internal val ClusterIchioshiFairLayout.mainCatchTextView: TextView get() = findViewById(R.id.tv_main_catch)
/**
 * All eight ClusterIchioshiFair getters are declared nullable, so a flag, URL or resource id must
 * be checked before use, for example before passing it to setText or setImageResource.
 */
internal val ClusterIchioshiFair.holdDateSuffix: String? get() = dayOfWeek
internal val ClusterIchioshiFair.ichioshiFlag: Boolean? get() = isIchioshi
internal val ClusterIchioshiFair.remainderFlag: Boolean? get() = isYoyaku
internal val ClusterIchioshiFair.chargeFlag: Boolean? get() = isCharged
internal val ClusterIchioshiFair.imageUrl: String? get() = fairImageUrl
internal val ClusterIchioshiFair.remainderIconRes: Int? get() = remainderResId
internal val ClusterIchioshiFair.chargeTextRes: Int? get() = chargeKbnResId
/**
 * Has the shape of the Triple FairFieldExtractor.requiredTime builds: 150 minutes gives the
 * hours-and-minutes string, 2 and 30, while 90 gives the minutes string, 90 and null.
 */
internal val ClusterIchioshiFair.requiredMinute: Triple<Int, Int, Int?>? get() = displayedRequiredTime

// Experience report
internal val AreaExperienceReportShimidashiLayout.flexboxBridalInfo: FlexboxLayout get() = bridalInfoFlexbox
/**
 * These getters declare no type, so each takes the type of the layout member it reads and follows
 * any change to it.
 */
internal val AreaExperienceReportShimidashiLayout.expandInfoBtn get() = expandFullInfoButton
internal val AreaExperienceReportShimidashiLayout.seeDetailBtn get() = seeDetailButton
internal val AreaExperienceReportShimidashiLayout.otherShimidashiFrame1 get() = otherFrame1
internal val AreaExperienceReportShimidashiLayout.otherShimidashiFrame2 get() = otherFrame2
internal val AreaExperienceReportShimidashiLayout.otherShimidashi1: TextView get() = otherReport1
internal val AreaExperienceReportShimidashiLayout.otherShimidashi2: TextView get() = otherReport2
/** The report's question codes shown in the two question slots, in slot order. */
internal val AreaExperienceReportShimidashiLayout.questionId1: String get() = "01"
/**
 * The slot codes are fixed literals, not read from the layout or the DTO; compared with
 * Comment.questionId as strings, "1" and "01" differ.
 */
internal val AreaExperienceReportShimidashiLayout.questionId2: String get() = "02"
/**
 * The list may be null as well as empty, so both cases need handling before the question slots are
 * filled.
 */
internal val ExperienceReportShimidashiDto.comments: List<Comment>? get() = commentList
internal val ExperienceReportShimidashiDto.shimidashiTitle: String? get() = experienceReportShimidashiOther
internal val Comment.questionId: String? get() = expQuestionCd
internal val Comment.questionName: String? get() = expQuestionNm
internal val Comment.answer: String? get() = content

// Weekend fairs, concept movie, gallery, recommended halls, reviews, plans, FAQ
internal val WeekendRalneZoLayout.cassetteList get() = weekendFairsLayout
/**
 * Each setter assigns the layout's listener property, replacing any listener set before, so a
 * layout keeps one callback per event.
 */
internal fun WeekendRalneZoLayout.setOnFairCassetteClickListener(listener: OneArgCallback) { onFairCassetteClickListener = listener }
internal fun WeekendRalneZoLayout.setOnCheckAllFairButtonClickListener(listener: ZeroArgCallback) { onCheckAllFairButtonClickListener = listener }
internal val ConceptMovieLayout.thumbnailConceptMovie: ImageView get() = findViewById(R.id.concept_movie_thumbnail_image_view)
internal val WeddingClientPhotoGallery.galleryData get() = weddingPhotoGallery
internal val RecommendHallLayout.recommendClientSliderLayout get() = clientListSlider
internal fun RecommendHallLayout.setOnClientCassetteClickListener(listener: OneArgCallback) { onClientCassetteClickListener = listener }
/**
 * fairFixed is a non-null Boolean, while fair has the type of recomFair and is read regardless of
 * that flag.
 */
internal val FixedPanel.fairFixed: Boolean get() = isFairAvailable
internal val FixedPanel.fair get() = recomFair
internal val KuchikomiShimidashiSection.kuchikomiList get() = itemList
/**
 * Reads and writes go to kuchikomiShimidashiPagerAdapter; a member named adapter on the layout
 * class would take precedence over this extension.
 */
internal var KuchikomiShimidashiLayout.adapter
    get() = kuchikomiShimidashiPagerAdapter
    set(value) { kuchikomiShimidashiPagerAdapter = value }
internal val PlanShimidashi.client get() = weddingClient
/**
 * Reads and replaces the activity's clientPlanList through a non-null type, so a null cannot be
 * stored through it.
 */
internal var WeddingClientTopActivity.clientPlanListDto: ClientPlanListDto
    get() = clientPlanList
    set(value) { clientPlanList = value }
internal val PlanShimidashiLayout.moveToPlanListScreenButton get() = moveToPlanListButton
internal val PlanShimidashiLayout.fixedPlanTitle: TextView get() = fixedPlanExudingTitle
internal val PlanShimidashiLayout.tvHanayomeDiscountFeature: TextView get() = hanayomeDiscountFeature
internal val PlanShimidashiLayout.tvPlanName: TextView get() = planName
internal val PlanShimidashiLayout.tvPlanType: TextView get() = planType
/**
 * Despite its name, chargeLayout is a TextView, read from chargeLayoutText.
 */
internal val PlanShimidashiLayout.chargeLayout: TextView get() = chargeLayoutText
internal val FAQInformationLayout.rvFAQ get() = faqList
/**
 * The three flags are separate Booleans from separate members; nothing here keeps them consistent
 * with each other.
 */
internal val NormalFairOrActionButton.normalFairVisible: Boolean get() = isNormalFairShowed
internal val NormalFairOrActionButton.actionButtonVisible: Boolean get() = isActionButtonShowed
internal val NormalFairOrActionButton.visitBookingEnabled: Boolean get() = isBookingVisit

// Screen states
internal val ViewState.Error.errorCode: Int get() = errorCd

// The hall FAQ screen
internal val ClientFAQActivity.zexyView get() = contentView
/**
 * Each function forwards one flag to one setter and changes nothing else, so moving the FAQ screen
 * to one state means calling the others with false; showReady drives setFaqClientVisible and
 * showIdle drives setEmptyVisible.
 */
internal fun ClientFAQActivity.showLoading(visible: Boolean) = setLoadingVisible(visible)
internal fun ClientFAQActivity.showReady(visible: Boolean) = setFaqClientVisible(visible)
internal fun ClientFAQActivity.showError(visible: Boolean) = setErrorVisible(visible)
internal fun ClientFAQActivity.showIdle(visible: Boolean) = setEmptyVisible(visible)
/**
 * A non-null map with String keys, read straight from mapCategory; its iteration order is whatever
 * that map provides.
 */
internal val ClientFAQDto.faqMap: Map<String, List<FAQDto>> get() = mapCategory
internal val FAQDto.categoryTitle: String? get() = faqCategoryName

// The hall top screen and its view model
internal val HallClientTopViewModel.pageType: String get() = currentReportPlusClusterCd
/**
 * These three pass their arguments unchanged and in the same order to showDialog, bindActions and
 * updateVisibility.
 */
internal fun WeddingClientTopActivity.showAlertDialog(message: String, listener: DialogInterface.OnClickListener) = showDialog(message, listener)
internal fun ClientBasicActionBoxView.setActionBox(actionBox: ActionBox, listener: View.OnClickListener) = bindActions(actionBox, listener)
internal fun ClientBasicActionBoxView.updateLayout(isTopRegion: Boolean) = updateVisibility(isTopRegion)
