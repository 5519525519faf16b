/*
 * Runs an onboarding step where the user picks their current wedding-preparation phase from radio
 * rows. The fourth row appears only when the host activity's matchStatus is DECISION_DATE.
 * onViewCreated restores an earlier choice from the host activity's currentProgress into
 * selectedPhase and sets the next button's state. onClick saves a guest-count code, posts cluster
 * answers when present, writes the phase into the shared onboarding data, hands that data to the
 * ScheduleListener callback and starts customer-info registration. trackAndContinue reads
 * selectedPhase and the stored schedule preferences to update tracking and profile attributes,
 * then replaces this fragment with the login step.
 */
package net.Zenrorex.activity.other.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RadioButton
import app.api.ApiClient
import app.api.ApiRequests
import request.ArticleRequestBody
import checks.StringChecks
import app.clicks.ClickDispatcher
import app.tkch.ClientTkchCode
import com.google.protobuf.RequestHelpers
import config.ApiConfig as ApiConfigHolder
import app.date.CalendarDate
import app.clip.TaggedDelegate
import app.interceptor.HttpRequest
import io.repro.android.Repro
import schedule.ScheduleListener
import net.Zenrorex.R
import net.Zenrorex.activity.other.OnboardingActivity
import net.Zenrorex.preference.AppPreferences
import net.Zenrorex.preference.FenbeVioPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.other.FenbeVioDecisionEvent
import app.analytics.pages.PhaseSelectPage
import params.ParamUtils
import app.couple.ui.ZexyHelpers as PreferenceHelpers
import registration.TaskHandler
import app.dispatch4.ResponseHandler
import app.search2.ArticleSearchUpdater
import app.preference.ninzu.NinzuSettings
import app.opinion.PhaseInfo as WeddingDecisionStatus
import survey.FooterHolder
import app.onboarding2.GuestCategory
import app.onboarding2.GuestType
import client.CustomerInfoClient
import app.util2.AppUtils
import java.util.Date

class OnboardingStatusFromNowFragment : OnboardingFragment(), View.OnClickListener {

    /**
     * Set in onAttach only when the host context implements ScheduleListener, and cleared in
     * onDetach. onClick dereferences it with !!, so the host must implement that interface.
     */
    var callback: ScheduleListener? = null

    lateinit var nextButton: Button
    lateinit var radioPhaseOne: RadioButton
    lateinit var radioPhaseTwo: RadioButton
    lateinit var radioPhaseThree: RadioButton
    lateinit var radioPhaseEight: RadioButton

    // 選択したフェーズ
    var selectedPhase = -1

    /**
     * Passed as the callback of the cluster-answer request built in onClick.
     */
    val httpClient = FooterHolder()
    /**
     * Created in onAttach, so it exists before any click can reach onClick.
     */
    lateinit var answerRepository: NinzuSettings
    /**
     * Created in onViewCreated with requireContext(). onClick uses its holder to cancel a pending
     * request before it registers again.
     */
    lateinit var answerLoader: TaskHandler

    companion object {
        @JvmStatic
        fun trackAndContinue(fragment: OnboardingStatusFromNowFragment) {
            // Returns without touching preferences or navigating once the fragment has no
            // activity, which also keeps the activity!! below from throwing.
            if (fragment.activity == null) return

            val preference = FenbeVioPreference(fragment.activity!!)
            val phaseValue = fragment.selectedPhase
            preference.phase = phaseValue
            preference.weddingDateDecisionStatus = fragment.onboardingActivity.matchStatus.code

            // Expiry days by phase: 4 gives 14, 8 gives 0, and 1, 2, 3 or any other value give 7.
            // So a phase of -1, stored when nothing was chosen, also gets 7.
            PreferenceHelpers.setExpiryDays(preference, when (preference.phase) {
                1 -> 7
                2 -> 7
                3 -> 7
                4 -> 14
                8 -> 0
                else -> 7
            })
            // The event is built after phase and status are written, so the preference it carries
            // holds the new values.
            val event = FenbeVioDecisionEvent("event36", fragment.onboardingActivity.matchStatus, preference)
            TrackingHelper.track(fragment.onboardingActivity.application, event)

            // Unknown phases, including -1, map to an empty label, and that label is still sent as
            // the profile value.
            val phaseLabel = when (preference.phase) {
                1 -> "情報・ノウハウ収集中"
                2 -> "イメージを収集中"
                3 -> "比較検討中"
                4 -> "式場決定後(未回答)"
                8 -> "式場決定後(予定日回答)"
                else -> ""
            }
            Repro.setStringUserProfile("フェーズヒアリング", phaseLabel)

            // 挙式予定日を日付に変換（不正な値の場合は送らない）
            val year = preference.scheduleYear
            val month = preference.scheduleMonth
            val day = preference.scheduleDay
            var scheduleDate: Date? = null
            // A missing or non-numeric year, month or day ends in one of the two caught
            // exceptions. That leaves scheduleDate null, so no date attribute is sent.
            try {
                val calendar = CalendarDate(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day))
                calendar.clearTimeOfDay()
                scheduleDate = calendar.time
            } catch (e: NullPointerException) {
            } catch (e: NumberFormatException) {
            }
            if (scheduleDate != null) {
                Repro.setDateUserProfile("フェーズヒアリング挙式予定日　※ダンドリとは異なる", scheduleDate)
            }

            // Navigation happens last, after every preference and tracking write above.
            fragment.replaceFragment(OnboardingLoginFragment())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements ScheduleListener becomes the callback; otherwise callback
        // stays null.
        if (context is ScheduleListener) {
            callback = context
        }
        // The repository is wired here from the app-wide preferences, so it is ready before the
        // view exists.
        val configHolder = ApiConfigHolder(19, AppPreferences.getInstance(context.applicationContext))
        val responseHandler = ResponseHandler(configHolder)
        answerRepository = NinzuSettings(responseHandler)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.onboarding_status_from_now, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference stops the fragment from keeping the detached host reachable
        // through callback.
        callback = null
    }

    override fun onResume() {
        super.onResume()
        // The indicator update runs only when progressListener is set, and it casts the listener
        // to OnboardingActivity.
        progressListener?.let {
            val indicator = ParamUtils.indicatorStep(14)
            (it as OnboardingActivity).updateIndicator(indicator, R.drawable.onboarding_indicator_progress)
        }
        // The page view is tracked on every resume, including a return from a later step.
        TrackingHelper.track(onboardingActivity.application, PhaseSelectPage())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be assigned here because onClick reads answerLoader without a null check.
        answerLoader = TaskHandler(requireContext())
        // One shared dispatcher handles the phase rows, while the next button uses this fragment's
        // own onClick.
        val listener: View.OnClickListener = ClickDispatcher(27, this)

        nextButton = view.findViewById(R.id.onboarding_status_from_now_next)

        val phaseOneLayout = view.findViewById<FrameLayout>(R.id.onboarding_phase_one_frameLayout)
        val phaseTwoLayout = view.findViewById<FrameLayout>(R.id.onboarding_phase_two_frameLayout)
        val phaseThreeLayout = view.findViewById<FrameLayout>(R.id.onboarding_phase_three_frameLayout)
        val phaseEightLayout = view.findViewById<FrameLayout>(R.id.onboarding_phase_eight_frameLayout)
        val divider8 = view.findViewById<View>(R.id.view_divider8)

        radioPhaseOne = view.findViewById(R.id.onboarding_phase_one_radioBtn)
        radioPhaseTwo = view.findViewById(R.id.onboarding_phase_two_radioBtn)
        radioPhaseThree = view.findViewById(R.id.onboarding_phase_three_radioBtn)
        radioPhaseEight = view.findViewById(R.id.onboarding_phase_eight_radioBtn)

        // 選択する
        val checkedVal = onboardingActivity.currentProgress
        // currentProgress holds the view id of the radio button chosen before, and 0 means nothing
        // was chosen. The cast assumes that id belongs to a RadioButton in this layout.
        if (checkedVal != 0) { // 初期値0以外、何からの値がセットされている場合
            (view.findViewById<View>(checkedVal) as RadioButton).isChecked = true

            val hostActivity = onboardingActivity
            val currentProgress = hostActivity.currentProgress
            selectedPhase = -1
            // An id that matches none of the four rows leaves selectedPhase at -1.
            when (currentProgress) {
                R.id.onboarding_phase_one_radioBtn -> selectedPhase = 1
                R.id.onboarding_phase_two_radioBtn -> selectedPhase = 2
                R.id.onboarding_phase_three_radioBtn -> selectedPhase = 3
                // The fourth row maps to phase 8 only when the onboarding data holds a wedding
                // year, month and day. If any of them is null it becomes phase 4; for example,
                // year and month set with day null gives 4.
                R.id.onboarding_phase_eight_radioBtn -> {
                    val ans = hostActivity.onboardingData
                    selectedPhase = if (ans.weddingDateYear != null &&
                        ans.weddingDateMonth != null &&
                        ans.weddingDateDay != null) 8 else 4
                }
            }
        }

        // イベント登録
        nextButton.setOnClickListener(this)
        phaseOneLayout.setOnClickListener(listener)
        phaseTwoLayout.setOnClickListener(listener)
        phaseThreeLayout.setOnClickListener(listener)

        // The fourth row, its divider and its radio button are shown and clickable only for
        // DECISION_DATE. Otherwise they are GONE and the row gets no listener.
        if (onboardingActivity.matchStatus == WeddingDecisionStatus.DECISION_DATE) {
            phaseEightLayout.visibility = View.VISIBLE
            divider8.visibility = View.VISIBLE
            radioPhaseEight.visibility = View.VISIBLE
            phaseEightLayout.setOnClickListener(listener)
        } else {
            phaseEightLayout.visibility = View.GONE
            divider8.visibility = View.GONE
            radioPhaseEight.visibility = View.GONE
        }

        // Applies the button state for the restored selection; with nothing restored the button
        // starts disabled.
        updateNextButtonState()
    }

    override fun onClick(v: View) {
        // Returns early for any view other than the next button, and also when acquireThrottleA
        // returns false, so a rejected click changes nothing.
        if (v.id != R.id.onboarding_status_from_now_next || !AppUtils.acquireThrottleA()) return

        val repo = answerRepository
        val onboardingData = onboardingActivity.onboardingData
        // Reads the guest-category answers for GuestType.GUEST. When there are no answers the list
        // is null, so ninzuCodes is null too.
        val guestCategories = onboardingData.customerCategoryAnswers?.get(GuestType.GUEST) as List<*>?

        val ninzuCodes = guestCategories?.mapNotNull { category ->
            when (category as GuestCategory) {
                GuestCategory.UNDECIDED -> null
                GuestCategory.UNDER_20 -> ClientTkchCode.NINZU_20
                GuestCategory.BETWEEN_20_AND_40 -> ClientTkchCode.NINZU_40
                GuestCategory.BETWEEN_40_AND_60 -> ClientTkchCode.NINZU_60
                GuestCategory.BETWEEN_60_AND_80 -> ClientTkchCode.NINZU_80
                GuestCategory.OVER_80 -> ClientTkchCode.NINZU_80
            }
        }

        // Of the mapped codes, the one with the highest priority wins. An empty or null list gives
        // null, which is still passed to saveSetting. BETWEEN_60_AND_80 and OVER_80 both map to NINZU_80,
        // and UNDECIDED adds no code.
        val preferredNinzu: ClientTkchCode? = when {
            ninzuCodes.isNullOrEmpty() -> null
            ninzuCodes.size == 1 -> ninzuCodes.first()
            else -> ninzuCodes.maxByOrNull { it.priority }
        }

        // The chosen code, or null, is saved before any network work in this method.
        repo.saveSetting(preferredNinzu?.code)

        // クラスター分析の結果を登録
        if (onboardingActivity.answersDto.elegantAns != null) {
            val clusterParams = ApiClient.newParams()
            // Each value is added before its key name, and the device id comes from
            // getOrCreateUuid.
            clusterParams.add(AppUtils.getOrCreateUuid(onboardingActivity.applicationContext), "deviceId")
            clusterParams.add(onboardingActivity.answersDto.elegantAns, "clusterAnsElegant")
            clusterParams.add(onboardingActivity.answersDto.smallAns, "clusterAnsSmall")
            clusterParams.add(onboardingActivity.answersDto.natureAns, "clusterAnsNature")
            clusterParams.add(onboardingActivity.answersDto.traditionalAns, "clusterAnsTraditional")
            clusterParams.add(onboardingActivity.answersDto.happyAns, "clusterAnsHappy")
            clusterParams.add(onboardingActivity.answersDto.simpleAns, "clusterAnsSimple")
            clusterParams.add(onboardingActivity.answersDto.princessAns, "clusterAnsPrincess")
            clusterParams.add(onboardingActivity.answersDto.surpriseAns, "clusterAnsSurprise")

            val requests = clusterParams.items
            val context = onboardingActivity.application
            val callback = httpClient

            val httpRequest = RequestHelpers.buildPath(
                "wapi/",
                "app/YOUR_APP_KEY/register/clusterAns/v1/",
                RequestHelpers.uriBuilder("https", "webservice.example"),
                "path(...)",
                "toString(...)"
            )

            val fragmentRef = ArticleRequestBody(28, 0.toByte())
            fragmentRef.status = 0

            val requestData = ArticleSearchUpdater()
            requestData.headers = ApiClient.newParams().items
            val bodyParams = ApiClient.newParams().items
            requestData.params = bodyParams
            requestData.useCache = false
            requestData.silent = false
            requestData.method = "GET"
            requestData.callback = callback
            requestData.parser = fragmentRef
            // bodyParams is the same list object already assigned to requestData.params, so the
            // values added here and on the next line are part of the request's params.
            bodyParams.addAll(requests)
            bodyParams.addAll(ApiRequests.formatParams)
            requestData.method = "POST"
            requestData.useCache = false

            val httpReq = HttpRequest(context, requestData)
            StringChecks.judgeEqualsAndBlank(httpRequest)
            httpReq.send(httpRequest)
        }

        val onboardingData2 = onboardingActivity.onboardingData
        // A selectedPhase of 3 becomes "3", and -1 becomes null, which replaces any phase stored
        // earlier in the onboarding data.
        val v = if (selectedPhase > -1) {
            selectedPhase.toString()
        } else {
            null
        }
        onboardingData2.phase = v

        // The host receives the updated data before the schedule preferences are saved and
        // registration starts.
        callback!!.setOnboardingData(onboardingData2)

        // These are the three schedule fields that trackAndContinue later parses into the schedule
        // date.
        val preference = FenbeVioPreference(onboardingActivity.applicationContext)
        preference.scheduleYear = onboardingActivity.selectedArea
        preference.scheduleMonth = onboardingActivity.selectedPhase
        preference.scheduleDay = onboardingActivity.selectedDay
        preference.save()

        // 実行中の通信があればキャンセル
        val holder = answerLoader.holder
        (holder as CustomerInfoClient).request?.let {
            // A request still held by the holder is cancelled and cleared, so only the
            // registration started below stays active.
            it.cancel()
            holder.request = null
        }

        // The registration is sent with the current onboarding data, which already carries the
        // phase written above.
        answerLoader.registerCustomerInfo(onboardingActivity.onboardingData, TaggedDelegate(9, this))
    }

    fun updateNextButtonState() {
        // With DECISION_DATE any of the four radios enables the button; otherwise only the first
        // three count, so a checked fourth radio cannot enable it.
        val isEnabled = if (onboardingActivity.matchStatus == WeddingDecisionStatus.DECISION_DATE) {
            radioPhaseOne.isChecked ||
            radioPhaseTwo.isChecked ||
            radioPhaseThree.isChecked ||
            radioPhaseEight.isChecked
        } else {
            radioPhaseOne.isChecked ||
            radioPhaseTwo.isChecked ||
            radioPhaseThree.isChecked
        }
        nextButton.isEnabled = isEnabled
        // isSelected is kept equal to isEnabled.
        nextButton.isSelected = isEnabled
    }
}
