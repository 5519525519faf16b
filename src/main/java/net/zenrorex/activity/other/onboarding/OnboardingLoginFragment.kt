/*
 * Shows the closing onboarding screen, which summarises the answers held by OnboardingActivity:
 * the planning phase, the chosen areas or resort spots, and the guest categories. onViewCreated
 * reads those answers and turns each into display text. It throws IllegalArgumentException when a
 * required answer is missing or a phase code is unknown. The start button finishes the host
 * activity, and onResume marks the progress indicator as done and records the completion page each
 * time the screen comes back.
 */
package net.Zenrorex.activity.other.onboarding

import app.analytics.pages.FirstOnboardingCompletePage
import app.analytics.pages.LoginViewEvent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.serializers.CallbackFunction
import app.clicks2.SwitchingClickListener
import app.onboarding2.GuestType
import app.onboarding2.QuestionTask
import guest.GuestFilter
import net.Zenrorex.R
import net.Zenrorex.activity.other.OnboardingActivity
import net.Zenrorex.dto.hall.AreaDto
import net.Zenrorex.dto.hall.ResortSpotDto
import net.Zenrorex.sc.TrackingHelper
import param.ParamUtils
import app.feed4.ClickUtils

/**
 * オンボーディング質問の完了画面。
 */
open class OnboardingLoginFragment : OnboardingFragment(), View.OnClickListener {
    /**
     * Registered with this fragment as lifecycle owner, so the back-press callback is active only
     * while the fragment is started and is removed when it is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callback = QuestionTask(true, 0);
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached here; the fragment manager adds the returned view to the
        // container.
        val view = inflater.inflate(R.layout.onboarding_login, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The login route goes through ClickUtils.setClickListenerSafe with a
        // SwitchingClickListener, whereas the start button gets this fragment as a plain listener.
        ClickUtils.setClickListenerSafe(view.findViewById<View>(R.id.onboarding_route_login), SwitchingClickListener(2, this))
        view.findViewById<View>(R.id.onboarding_login_start_app_btn).setOnClickListener(this)
        val consideringStatusContentTextView = view.findViewById<TextView>(R.id.onboarding_login_hearing_phase_content)
        val consideringAreaContentTextView = view.findViewById<TextView>(R.id.onboarding_login_area_content)
        val numberGuestsContentTextView = view.findViewById<TextView>(R.id.onboarding_login_number_customer_content)
        val answers = onboardingActivity.onboardingData
        val context = requireContext()
        // Phase codes 1 to 4 and 8 each map to one label, with 4 and 8 sharing the contract label;
        // any other value, including null, throws and stops view creation.
        val plannedTermStatus = when (answers.phase) {
            "1" -> context.getString(R.string.other_consider_phase_status_casstte_schedule)
            "2" -> context.getString(R.string.other_consider_phase_status_casstte_wedding)
            "3" -> context.getString(R.string.other_consider_phase_status_casstte_comparison)
            "4", "8" -> context.getString(R.string.other_consider_phase_status_casstte_contract)
            else -> throw IllegalArgumentException("Not the phase state.")
        }

        consideringStatusContentTextView.text = plannedTermStatus
        // Code 01 shows areas by prefecture name, with duplicates removed in first-seen order. For
        // example, two areas in one prefecture and one in another give two names joined by a
        // full-width slash.
        if (answers.gyoshuCd == "01") {
            val area = answers.area
            if (area.isNullOrEmpty()) {
                throw IllegalArgumentException("A null or empty was passed as the AreaList. AreaList is required.")
            }
            consideringAreaContentTextView.text = TextUtils.join("／", area.map { (it as AreaDto).todofukenNm }.distinct())
        }
        // Code 02 joins resort spot names without removing duplicates; with any other code the
        // area text keeps its layout value.
        if (answers.gyoshuCd == "02") {
            val resortSpot = answers.resortSpot
            if (resortSpot.isNullOrEmpty()) {
                throw IllegalArgumentException("A null or empty was passed as the ResortSpotList. ResortSpotList is required.")
            }
            consideringAreaContentTextView.text = resortSpot.joinToString("／") { (it as ResortSpotDto).resortSpotNm }
        }
        // Both the answer map and its GUEST list must be non-empty, or the screen throws.
        val guestAnswers = answers.customerCategoryAnswers
        val guestContext = requireContext()
        if (guestAnswers.isNullOrEmpty()) {
            throw IllegalArgumentException("Not the number of guests")
        }
        val guests = guestAnswers[GuestType.GUEST] as List<*>?
        if (guests.isNullOrEmpty()) {
            throw IllegalArgumentException("Not the number of guests")
        }
        // Guest entries are ordered with a GuestFilter comparator, and CallbackFunction, used as
        // the join transform, turns each into text.
        val guestNumbers = guests.sortedWith(GuestFilter(12)).joinToString("／", transform = CallbackFunction(6, guestContext) as (Any?) -> CharSequence)
        numberGuestsContentTextView.text = guestNumbers

        // Tracked once per view creation, while the completion page below is tracked on every
        // resume.
        TrackingHelper.track(onboardingActivity.application, LoginViewEvent(
            onboardingActivity.answersDto
        ))
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The null check skips finishing when the fragment is no longer attached.
            R.id.onboarding_login_start_app_btn -> if (activity != null) {
                onboardingActivity.finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is cast to OnboardingActivity, so any other listener type throws
        // ClassCastException here.
        if (progressListener != null) {
            val indicatorId: Int = ParamUtils.resolveIndex(15)
            (progressListener as OnboardingActivity).updateIndicator(
                indicatorId,
                R.drawable.onboarding_indicator_done
            )
        }
        TrackingHelper.track(onboardingActivity.application, FirstOnboardingCompletePage())
    }
}
