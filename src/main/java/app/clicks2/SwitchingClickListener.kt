package app.clicks2

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.activity.ComponentActivity

import app.util2.AppUtils

import net.Zenrorex.sc.TrackingHelper

import app.launch2.HistoryTabLauncher
import app.launch2.MemberRegisterLauncher
import app.launch2.FairConditionLaunch
import app.launch2.SimpleActivityLaunch

import io.repro.android.Repro

import java.util.HashMap

import net.Zenrorex.R
import net.Zenrorex.activity.clip.fragment.ClipArticleFragment
import net.Zenrorex.activity.clip.fragment.ClipCatalogFragment
import net.Zenrorex.activity.couple.fragment.CoupleNoteHistoryFragment
import net.Zenrorex.activity.hall.SearchRalneZoActivity
import net.Zenrorex.activity.hall.searchFairConditionModal.SearchFairConditionModal
import net.Zenrorex.activity.hall.switchReportPlusModal.SwitchReportPlusModal
import net.Zenrorex.activity.hall.ui.AreaAccessInformationLayout
import net.Zenrorex.activity.hall.ui.AreaExperienceReportShimidashiLayout
import net.Zenrorex.activity.hall.ui.FAQInformationLayout
import net.Zenrorex.activity.hall.ui.NormalFairLayout
import net.Zenrorex.activity.hall.ui.PlanShimidashiLayout
import net.Zenrorex.activity.hall.ui.ThreePointLayout
import net.Zenrorex.activity.hall.ui.WeddingClientTopHistoryFragment
import net.Zenrorex.activity.hall.ui.WeekendRalneZoLayout
import net.Zenrorex.activity.other.onboarding.OnboardingCustomerCategoryQuestionFragment
import net.Zenrorex.activity.other.onboarding.OnboardingFiveGradeEvaluationFragment
import net.Zenrorex.activity.other.onboarding.OnboardingLoginFragment
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.sc.dto.def.hall.HallTopRecentlyAll
import net.Zenrorex.sc.dto.def.hall.HallCalendarRalneZoDto
import net.Zenrorex.ui.Accordion
import net.Zenrorex.ui.CheckboxWithIcon




import app.ui2.CalendarRefreshListener

import app.api.ApiClient

import androidx.fragment.app.setFragmentResult

import app.clip2.ClipArticleTopic
import app.clip2.ClipCatalog

import app.clip.ui2.ClipCategoryDialogFactory

import app.onboarding2.GuestType
import app.onboarding2.GuestCategory

import app.analytics.pages.GuestCountButtonPage
import app.analytics.pages.InitialOnboardingDonePage

import analytics.ReservationHistoryListLinkTap

import ixtato.FairSliderSectionView

import app.checklist.ItemChangeListener
import app.checklist.ListItem
import app.search.SearchBarClickHandler

import app.task.ActivityTransitions

/**
 * Stands in for many separate click listeners: kind picks one branch in onClick, and target is
 * cast to the type that branch needs. A target of the wrong type for its kind makes the cast throw
 * ClassCastException at click time, not when the listener is built. Kinds 6, 7, 8 and 10 to 14
 * have no branch and fall through to the CalendarRefreshListener case.
 */
class SwitchingClickListener(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : View.OnClickListener {

    /**
     * Dispatches on kind. Each branch reads and changes state on target only, except kind 5, which
     * shares ApiClient.lastTapTime with every other kind-5 instance.
     */
    override fun onClick(v: View) {
        when (kind) {
            // 00: ClipHallAdapter
            0 -> {
                // Nothing happens unless the adapter's imageLoader grants tryAcquire, so a refused
                // acquire drops the click.
                val adapter = target as ClipHallAdapter
                if (adapter.imageLoader.tryAcquire()) {
                    val fragment = adapter.parentFragment
                    // True unless both refreshing and loading are set. With both set, reloadAll
                    // runs. With either one clear, the list is refreshed and then another page is
                    // requested.
                    if (!fragment.refreshing || !fragment.loading) {
                        fragment.refreshList()
                        fragment.notifyLoadMore()
                    } else {
                        fragment.reloadAll()
                    }
                }
            }
            // 01: OnboardingCustomerCategoryQuestionFragment
            1 -> {
                val fragment = target as OnboardingCustomerCategoryQuestionFragment
                val answer = fragment.activity.onboardingData
                // Reuses the saved answers map or starts an empty one, so answers to earlier
                // questions stay under their own keys. This step overwrites only the entry for the
                // current category.
                val map = (answer.customerCategoryAnswers ?: HashMap<Any?, Any?>()) as MutableMap<Any?, Any?>
                val selected = fragment.categoryAdapter.selectedOptions()
                map[fragment.category] = selected
                answer.customerCategoryAnswers = map
                // The updated answers are handed back to the listener before tracking and
                // navigation run.
                fragment.listener.setOnboardingData(answer)

                // An unchecked cast. If the adapter's options are not GuestCategory values, the
                // error appears later, when the list is read.
                val guestCount = fragment.categoryAdapter.selectedOptions() as List<GuestCategory>
                fragment.activity?.let { activity ->
                    TrackingHelper.track(activity.application,
                        GuestCountButtonPage(activity.applicationContext,
                            fragment.category,
                            guestCount))
                }
                val currentQuestion = fragment.category
                val selectedCategories = fragment.categoryAdapter.selectedOptions()
                // Tracking above and the user profile below only happen while the fragment is
                // attached. The navigation after this block runs either way.
                fragment.activity?.let { activity ->
                    when (currentQuestion) {
                        // GUEST is the only question this branch accepts. Any other category
                        // throws here and again in the two checks below.
                        GuestType.GUEST -> {
                        }
                        else -> throw IllegalStateException(
                            "OnboardingCustomerCategoryQuestion\u306b\u4e00\u81f4\u3059\u308b\u30de\u30b9\u30bf\u30c7\u30fc\u30bf\u304c\u5b58\u5728\u3057\u307e\u305b\u3093")
                    }

                    val guestCountKey = "\u30aa\u30f3\u30dc\u30fc\u30c7\u30a3\u30f3\u30b0 - \u30b2\u30b9\u30c8\u4eba\u6570"
                    val guestCountValues = when (currentQuestion) {
                        GuestType.GUEST -> {
                            // Iterates GuestCategory in declaration order, not selection order. If
                            // the user picked the third constant and then the first, the profile
                            // value lists the first one's text, a comma, then the third's. With
                            // nothing selected it is an empty string.
                            GuestCategory.values()
                                .filter { selectedCategories.contains(it) }
                                .map {
                                    activity.getString(it.textResId)
                                }
                        }
                        else -> throw IllegalStateException(
                            "\u5b58\u5728\u3057\u306a\u3044OnboardingCustomerCategoryQuestionType\u3067\u3059")
                    }
                    Repro.setStringUserProfile(guestCountKey, TextUtils.join(",", guestCountValues))
                }

                when (currentQuestion) {
                    GuestType.GUEST -> {
                        // The saved value is passed to the next step as a Parcelable argument
                        // keyed by the HanDto class name. The evaluation fragment reads it back
                        // under that key.
                        val han = AppUtils.loadSavedHan(fragment.context)
                        val fiveGradeEvaluationFragment = OnboardingFiveGradeEvaluationFragment()
                        val bundle = Bundle()
                        bundle.putParcelable(HanDto::class.java.name, han)
                        fiveGradeEvaluationFragment.arguments = bundle
                        fragment.replaceFragment(fiveGradeEvaluationFragment)
                    }
                    else -> throw IllegalStateException(
                        "\u9077\u79fb\u5148\u306eOnboardingCustomerCategoryQuestionType\u304c\u5b58\u5728\u3057\u307e\u305b\u3093")
                }
            }
            // 02: OnboardingLoginFragment
            2 -> {
                val fragment = target as OnboardingLoginFragment
                // The completion event is recorded even when the fragment is detached. Only the
                // launch below depends on attachment.
                TrackingHelper.track(fragment.onboardingActivity.application, InitialOnboardingDonePage())

                if (fragment.activity != null) {
                    // The registration screen is started before the onboarding activity finishes,
                    // so the new screen is already queued when onboarding closes.
                    MemberRegisterLauncher(fragment.requireActivity()).build().start()
                    fragment.onboardingActivity.finish()
                }
            }
            // 03: ClipArticleFragment
            3 -> {
                val clipArticleTopicFragment = target as ClipArticleFragment
                // A refused throttle drops the click, which stops rapid taps from stacking
                // dialogs.
                if (AppUtils.acquireThrottle()) {
                    // Topics are reset to every ClipArticleTopic value on each click. Names are
                    // resolved in that order, so selectedIndex must index into the same order.
                    clipArticleTopicFragment.topics = ClipArticleTopic.values()
                    val size = clipArticleTopicFragment.topics.size
                    val topicNames = arrayOfNulls<String>(size)
                    for (i in 0 until size) {
                        topicNames[i] = clipArticleTopicFragment.requireActivity().getString(
                            clipArticleTopicFragment.topics[i].getResId())
                    }
                    // With zero or one topic there is no choice to make, so no dialog is shown.
                    if (size > 1) {
                        val dialogFactory = ClipCategoryDialogFactory(clipArticleTopicFragment.requireActivity())
                        dialogFactory.items = topicNames
                        dialogFactory.checkedItem = clipArticleTopicFragment.selectedIndex
                        dialogFactory.singleChoice = true
                        dialogFactory.setPositiveLabel(R.string.ok)
                        dialogFactory.setNegativeLabel(R.string.cancel)
                        // Targeting the fragment sends the dialog's result back to it, where
                        // selectedIndex is used as the checked item.
                        dialogFactory.targetFragment = clipArticleTopicFragment
                        dialogFactory.create(2)
                            .show(clipArticleTopicFragment.requireFragmentManager(), null)
                    }
                }
            }
            // 04: ClipCatalogFragment
            4 -> {
                val clipCategoryFragment = target as ClipCatalogFragment
                if (AppUtils.acquireThrottle()) {
                    // Same flow as kind 3, but over every ClipCatalog value and the catalog
                    // fragment's selectedIndex.
                    clipCategoryFragment.categories = ClipCatalog.values()
                    val size = clipCategoryFragment.categories.size
                    val categoryNames = arrayOfNulls<String>(size)
                    for (i in 0 until size) {
                        categoryNames[i] = clipCategoryFragment.requireActivity().getString(
                            clipCategoryFragment.categories[i].getResId())
                    }
                    // With zero or one category no dialog is shown.
                    if (size > 1) {
                        val dialogFactory = ClipCategoryDialogFactory(clipCategoryFragment.requireActivity())
                        dialogFactory.items = categoryNames
                        dialogFactory.checkedItem = clipCategoryFragment.selectedIndex
                        dialogFactory.singleChoice = true
                        dialogFactory.setPositiveLabel(R.string.ok)
                        dialogFactory.setNegativeLabel(R.string.cancel)
                        dialogFactory.targetFragment = clipCategoryFragment
                        dialogFactory.create(2)
                            .show(clipCategoryFragment.requireFragmentManager(), null)
                    }
                }
            }
            // 05: forwards the click at most once every 500 ms
            5 -> {
                // Wraps another listener and forwards the click only if enough time has passed.
                val listener = target as View.OnClickListener
                val now = SystemClock.uptimeMillis()
                // lastTapTime is one shared value for all kind-5 listeners. If a tap at 1000 ms
                // passes, a tap at 1400 ms is dropped because 400 < 500, and one at 1500 ms passes
                // because 500 is not < 500. Dropped taps do not reset the clock.
                if (now - ApiClient.lastTapTime < 500L) return
                ApiClient.lastTapTime = now
                listener.onClick(v)
            }
            // 06: SearchTextField
            9 -> {
                val modal = target as SwitchReportPlusModal
                // The result is posted before dismiss so the listening fragment gets the close key
                // with its empty Bundle. If the result call came after dismiss, it could run on a
                // removed fragment.
                modal.setFragmentResult("CLOSE_MODAL_REPORT_PLUS_KEY", Bundle())
                modal.dismiss()
            }
            // 10: VideoPlayerScreen
            15 -> {
                val fragment = target as CoupleNoteHistoryFragment
                // The tap is tracked first, then the screen opens.
                TrackingHelper.track(fragment.requireActivity().application,
                    ReservationHistoryListLinkTap())

                SimpleActivityLaunch(fragment.requireActivity(),
                    20).build().start()
            }
            // 16: AreaAccessInformationLayout
            16 -> {
                val layout = target as AreaAccessInformationLayout
                // Hands the click to the layout's callback. The layout keeps no state of its own
                // here.
                layout.telAccessLinkListener.invoke()
            }
            // 17: AreaExperienceReportShimidashiLayout
            17 -> {
                val layout = target as AreaExperienceReportShimidashiLayout
                // The callback runs before the expansion. After this the content grows to its full
                // height, and the blur overlay and the expand button are removed from layout.
                layout.readMoreListener.invoke()

                layout.allContentLayout.layoutParams.height =
                    LinearLayout.LayoutParams.WRAP_CONTENT
                layout.blurView.visibility = View.GONE
                // GONE rather than INVISIBLE, so the button stops taking space and cannot be
                // tapped again.
                layout.expandFullInfoButton.visibility = View.GONE
            }
            // 18: FAQInformationLayout
            18 -> {
                val layout = target as FAQInformationLayout
                layout.clientFaqListener.invoke()
            }
            // 19: NormalFairLayout
            19 -> {
                val layout = target as NormalFairLayout
                layout.onNormalFairButtonClickListener.invoke()
            }
            // 20: PlanShimidashiLayout
            20 -> {
                val layout = target as PlanShimidashiLayout
                layout.moveToPlanListListener.invoke()
            }
            // 21: ThreePointLayout
            21 -> {
                val layout = target as ThreePointLayout
                // Unlike kinds 16 to 20, this callback is throttled and may be null. If it is
                // null, the click does nothing.
                if (AppUtils.acquireThrottle()) {
                    layout.mainCatchClickListener?.invoke()
                }
            }
            // 22: WeddingClientTopHistoryFragment
            22 -> {
                val fragment = target as WeddingClientTopHistoryFragment
                // The event carries the viewed client's codes plus the code currently stored in
                // the encrypted preference, so the current selection is recorded with the tap.
                TrackingHelper.track(fragment.requireActivity().application,
                    HallTopRecentlyAll(fragment.clientDto.clientCd,
                        fragment.clientDto.hanCd,
                        EncryptionHallPreference(fragment.requireContext(), 1).getCurrentHanCd()))

                // The host activity must be a ComponentActivity, or this cast throws.
                HistoryTabLauncher(fragment.requireActivity() as ComponentActivity, 0).build().start()
            }
            // 23: FairSliderSectionView
            23 -> {
                val view = target as FairSliderSectionView
                // The callback is nullable, so the click is ignored until it is set.
                view.checkAllFairButtonClickListener?.invoke()
            }
            // 24: WeekendRalneZoLayout
            24 -> {
                val layout = target as WeekendRalneZoLayout
                layout.onCheckAllFairButtonClickListener?.invoke()
            }
            // 25: Accordion
            25 -> {
                val accordion = target as Accordion
                // One-way: the title is hidden and the message shown. Nothing here shows the title
                // again.
                accordion.accordionTitle.visibility = View.GONE
                accordion.accordionMessage.visibility = View.VISIBLE
            }
            // 26: CheckboxWithIcon
            26 -> {
                val checkbox = target as CheckboxWithIcon
                // With no listener set, the click is ignored.
                val clickListener = checkbox.clickListener
                if (clickListener != null) {
                    // The checkbox's listener must be a ConditionItemClickHandler whose listener
                    // is a one-argument function. The item is passed to it as a ListItem.
                    val handler = clickListener as ConditionItemClickHandler
                    (handler.listener as (Any) -> Unit).invoke(handler.item as ListItem)
                }
            }
            // 27: ConditionItemClickHandler
            27 -> {
                // Calls the handler's ItemChangeListener with the handler's own position and item,
                // so the receiver knows which row changed.
                val handler = target as ConditionItemClickHandler
                (handler.listener as ItemChangeListener).onItemChanged(handler.position, handler.item as ListItem)
            }
            // 28: SearchBarClickHandler
            28 -> {
                // The only branch that accepts a null target, and it does nothing when the target
                // is null.
                val handler = target as SearchBarClickHandler?
                if (handler != null) {
                    if (AppUtils.acquireThrottle()) {
                        // The host must be a SearchRalneZoActivity. hanDto on the next step must
                        // not be null, or !! throws.
                        val fragment = handler.host as SearchRalneZoActivity
                        TrackingHelper.track(
                            fragment.application, HallCalendarRalneZoDto()
                        )

                        val launch =
                            FairConditionLaunch(fragment, fragment.hanDto!!)

                        launch.searchButtonTitle = fragment.getString(R.string.search_title)
                        // Each selection is copied only when it is non-null. A null one leaves the
                        // launcher's value unset.
                        fragment.areaDtos?.let {
                            launch.selectedAreas = it
                        }
                        fragment.resortSpotDtos?.let {
                            launch.selectedResortSpots = it
                        }
                        fragment.calendarDtos?.let {
                            // When the default calendar is in use, its list is cleared in place
                            // before it is passed on. The launched screen then sees no chosen
                            // dates, and the activity's own list ends up empty as well.
                            if (fragment.usingDefaultCalendar) {
                                it.clear()
                            }
                            launch.selectedDates = fragment.calendarDtos!!
                        }
                        fragment.clientTkchDtos?.let {
                            launch.selectedClientTkchs = it
                        }
                        fragment.fairTkchDtos?.let {
                            launch.selectedFairTkchs = it
                        }

                        // The transition is overridden after start, so it applies to this launch.
                        launch.build().start()

                        ActivityTransitions.overrideTransition(
                            fragment,
                            R.anim.open_enter,
                            R.anim.open_exit
                        )
                    }
                }
            }
            // any other kind: CalendarRefreshListener
            else -> {
                // Reached for every kind without its own branch.
                val listener = target as CalendarRefreshListener
                listener.onRefresh()
            }
        }
    }
}
