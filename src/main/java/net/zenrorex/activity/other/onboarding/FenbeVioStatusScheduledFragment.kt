/*
 * Shows a bottom-sheet dialog in which the user picks an approximate month from one to thirty-six
 * months ahead, or chooses no answer, and hands the chosen label to an OnboardingCallback.
 * onAttach records the host activity, an optional ScheduleListener and a PhaseInfo taken from
 * whichever of the two supported activities hosts the dialog. onCreateDialog wraps the preference,
 * that phase and this fragment in a ScheduledStatusHolder and reads them back through its
 * properties. It then preselects a month from the stored schedule. Page tracking runs once at
 * creation for FenbeVioActivity hosts and on each resume for other hosts.
 */
package net.Zenrorex.activity.other.onboarding

import app.analytics.pages.DateInputPage
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.NumberPicker
import android.widget.RadioButton
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import app.onboarding2.OnboardingCallback
import java.time.LocalDate
import net.Zenrorex.R
import app.onboarding2.ScheduledStatusHolder as ApiClient
import net.Zenrorex.activity.other.FenbeVioActivity
import net.Zenrorex.activity.other.OnboardingActivity
import net.Zenrorex.preference.FenbeVioPreference
import net.Zenrorex.sc.TrackingHelper
import app.opinion.PhaseInfo
import schedule.ScheduleListener

class FenbeVioStatusScheduledFragment : DialogFragment(), View.OnClickListener {

    private lateinit var numberPicker: NumberPicker
    private lateinit var noAnswerRadioButton: RadioButton
    private lateinit var noAnswerContainer: FrameLayout
    private lateinit var presenter: ApiClient

    /**
     * Set in onAttach and read in onCreateDialog and onResume, which the fragment lifecycle runs
     * after attach.
     */
    private lateinit var callActivity: Activity

    private var listener: ScheduleListener? = null
    @JvmField
    var callback: OnboardingCallback? = null
    /**
     * Stays null when the host is neither OnboardingActivity nor FenbeVioActivity.
     */
    private var phaseState: PhaseInfo? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callActivity = context as Activity
        if (context is ScheduleListener) {
            listener = context
        }

        if (callActivity is OnboardingActivity) {
            val activity: OnboardingActivity = callActivity as OnboardingActivity
            phaseState = activity.matchStatus
        } else if (callActivity is FenbeVioActivity) {
            val activity: FenbeVioActivity = callActivity as FenbeVioActivity
            phaseState = activity.decisionType
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // A recreated instance closes itself at once instead of being shown again; callback and
        // the other fields are not carried over to a recreated fragment.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = callActivity.applicationContext
        val preference = FenbeVioPreference(context)

        presenter = ApiClient(this, preference, phaseState, 14)
        val dialog = Dialog(requireActivity(), R.style.BottomSheetDialog)
        dialog.setContentView(R.layout.consider_phase_status_scheduled_fragment)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        numberPicker = dialog.findViewById(R.id.numberPicker)
        // With wrapping off, scrolling stops at the first and last month instead of cycling from
        // 36 back to 1.
        numberPicker.wrapSelectorWheel = false
        dialog.findViewById<FrameLayout>(R.id.ok).setOnClickListener(this)
        dialog.findViewById<CardView>(R.id.cancel).setOnClickListener(this)
        noAnswerRadioButton = dialog.findViewById(R.id.radio)
        noAnswerContainer = dialog.findViewById(R.id.onboarding_phase_no_answer_frameLayout)
        noAnswerContainer.setOnClickListener(this)
        val currentDate = LocalDate.now()
        val savedPreference = presenter.preference as FenbeVioPreference
        val dateList: MutableList<LocalDate> = mutableListOf()
        val displayedValue: MutableList<String> = mutableListOf()

        // Choices from 1 to 36 months ahead of the current date
        for (months in 1 until 37) {
            // plusMonths clamps the day to the end of a shorter month, which does not matter here
            // because only year and month are compared and shown.
            val nextDate = currentDate.plusMonths(months.toLong())

            dateList.add(nextDate)
            // Each label shows the target year and month plus how many months ahead it is, so the
            // label at list position i is for i + 1 months ahead.
            displayedValue.add("${nextDate.year}年${nextDate.monthValue}月頃(${months}ヵ月後)")
        }

        val phaseFilter = savedPreference.weddingDateDecisionStatus
        val year = savedPreference.scheduleYear?.toIntOrNull()
        val month = savedPreference.scheduleMonth?.toIntOrNull()
        val savedPhase = presenter.phaseState as PhaseInfo?

        val defaultIndex = if (savedPhase?.code.equals(phaseFilter, false) && year != null && month != null) {
            val index = dateList.indexOfFirst {
                it.year == year && it.monthValue == month
            }
            // Picker values start at 1 while list indexes start at 0. A saved month three months
            // ahead is found at index 2 and selects value 3. A month outside the 36 choices falls
            // back to 1, and with no usable saved answer the default is six months ahead.
            if (index != -1) index + 1 else 1
        } else {
            6
        }

        val fragment = presenter.fragment as FenbeVioStatusScheduledFragment
        val values = displayedValue.toTypedArray()
        val picker = fragment.numberPicker
        picker.minValue = 1
        picker.maxValue = 36
        // The 36 labels exactly cover the range 1..36, so value v shows displayedValue[v - 1].
        picker.displayedValues = values
        picker.value = defaultIndex

        // FenbeVioActivity hosts track the page once, when the dialog is created. Other hosts
        // track it on every resume instead (see onResume).
        if (callActivity is FenbeVioActivity){
            TrackingHelper.track(
                callActivity.application,
                DateInputPage()
            )
        }

        return dialog
    }

    override fun onResume() {
        super.onResume()
        if (callActivity is FenbeVioActivity){
            return
        }
        TrackingHelper.track(
            callActivity.application,
            DateInputPage()
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel -> {
                // Cancel reports completion without submitting any answer.
                callback?.onFinished()
                dismiss()
            }

            R.id.ok -> {
                val currentPresenter = presenter
                val values: Array<String> = numberPicker.displayedValues
                val index = numberPicker.value
                // Converts the picker value back to a label index: value 6 gives values[5], the
                // six-months-ahead label. An empty string stands for no answer.
                val answer = if (noAnswerRadioButton.isChecked) "" else values[index - 1]
                val fragment = currentPresenter.fragment as FenbeVioStatusScheduledFragment
                // listener is null when the host does not implement ScheduleListener, and it is
                // passed on as it is.
                fragment.callback?.onAnswerSubmitted(fragment.listener, answer)
                dismiss()
            }

            R.id.onboarding_phase_no_answer_frameLayout -> {
                noAnswerRadioButton.isChecked = true
                // Disabling the container stops repeat taps; nothing in this class unchecks the
                // button again, so the answer stays empty until the dialog closes.
                noAnswerContainer.isEnabled = false
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps the detached host from being reached through this fragment.
        this.listener = null
    }
}
