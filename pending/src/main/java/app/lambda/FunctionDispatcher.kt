/*
 * Routes a single invoke call to one of four routines: finding the first of a set of chars or
 * strings in text from a start index, checking one coroutine context element of a flow emission
 * against the collector's context, or filling a RadioButton from a CatchItem. Each branch casts
 * captured, p1 and p2 to the types it needs, so a kind paired with the wrong captured value fails
 * with ClassCastException. The file-level suppression lets the code reach internal
 * kotlinx.coroutines members such as SafeCollector.collectContext and ScopeCoroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lambda

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.widget.RadioButton
import app.callbacks.BaselineImageSpan
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import net.Zenrorex.R
import net.Zenrorex.activity.hall.fragment.SwitchCheckedListener
import net.Zenrorex.activity.hall.switchReportPlusModal.SwitchReportPlusModal
import net.Zenrorex.dto.hall.weddingClientTop.CatchItem

// Two-argument function holding several lambda bodies; kind selects the body run with the captured value.
class FunctionDispatcher(@JvmField val kind: Int, @JvmField val captured: Any?) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Kind 0 searches case-sensitively from p2. A negative result becomes null, and the length
        // is always 1 because one char matched; for "abc" with chars ['c'] from 0 the result is
        // Pair(2, 1).
        0 -> (p1 as CharSequence).indexOfAny(captured as CharArray, p2 as Int, false)
            .let { if (it < 0) null else Pair(it, 1) }

        // Kind 1 turns the matched string into its length; for "xyabz" with ["ab"] from 0 this
        // gives Pair(2, 2).
        1 -> findAnyOf(captured as List<String>, p1 as CharSequence, p2 as Int)
            ?.let { Pair(it.first, it.second.length) }

        // Kind 2 has the shape of a fold step: p1 is the running count, p2 is the next element,
        // and an Int comes back.
        2 -> flowScan(captured as SafeCollector<*>, p1 as Int, p2 as CoroutineContext.Element)
        else -> bindRadioButton(captured as SwitchReportPlusModal, p1 as RadioButton, p2 as CatchItem)
    }

    // Finds the first index at or after startIndex where one of the strings occurs, with the matching string.
    private fun findAnyOf(strings: List<String>, sequence: CharSequence, startIndex: Int): Pair<Int, String>? {
        if (strings.size == 1) {
            val string = strings.single()
            val index = sequence.indexOf(string, startIndex)
            return if (index >= 0) Pair(index, string) else null
        }
        // A negative start is clamped to 0, and the range ends at length inclusive, so an empty
        // string can match at the very end. A start past the end gives an empty range and null,
        // and regionMatches is false wherever a candidate would run past the end.
        val indices = startIndex.coerceAtLeast(0)..sequence.length
        if (sequence is String) {
            for (index in indices) {
                // Positions are tried left to right, and at one position the strings are tried in
                // list order, so ["a", "ab"] over "ab" yields Pair(0, "a").
                val match = strings.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                if (match != null) {
                    return Pair(index, match)
                }
            }
        } else {
            for (index in indices) {
                val match = strings.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                if (match != null) {
                    return Pair(index, match)
                }
            }
        }
        return null
    }

    private fun flowScan(collector: SafeCollector<*>, count: Int, element: CoroutineContext.Element): Int {
        val key = element.key
        val collectElement = collector.collectContext[key]
        // Jobs are compared by ancestry, not identity: an emission from a ScopeCoroutine nested
        // inside the collecting job still counts as that job.
        if (key === Job) {
            val collectJob = collectElement as Job?
            // Walk up through scope coroutines until the collecting job or another job is reached.
            var emissionParentJob: Job? = element as Job
            while (emissionParentJob != null) {
                if (emissionParentJob === collectJob || emissionParentJob !is ScopeCoroutine<*>) {
                    break
                }
                emissionParentJob = emissionParentJob.parentHandle?.parent
            }
            // The emission must come from the same Job the flow is collected in.
            if (emissionParentJob !== collectJob) {
                throw IllegalStateException(
                    "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                        + emissionParentJob + ", expected child of " + collectJob
                        + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                )
            }
            return if (collectJob != null) count + 1 else count
        }
        // Any other element must be the identical instance under its key. Otherwise
        // Integer.MIN_VALUE replaces the count, which keeps the accumulated value negative however
        // many later steps add one.
        return if (element !== collectElement) Integer.MIN_VALUE else count + 1
    }

    private fun bindRadioButton(
        modal: SwitchReportPlusModal,
        radioButton: RadioButton,
        item: CatchItem,
    ) {
        // For the modal's local cluster, two spaces follow the catch text and the image span
        // covers only the last one, leaving a plain space between the text and the icon.
        val text: CharSequence = if (modal.localClusterCd == item.getClusterCd()) {
            SpannableStringBuilder(item.getCatch()).apply {
                append(" ")
                append(" ")
                setSpan(
                    BaselineImageSpan(
                        modal.requireContext(),
                        R.drawable.ic_switch_report_plus_ichioshi,
                        1
                    ),
                    length - 1,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        } else {
            item.getCatch()
        }
        radioButton.text = text
        radioButton.isChecked = item.getClusterCd() == modal.selectedClusterCd
        // The listener is attached after isChecked is set, so that assignment does not reach the
        // new SwitchCheckedListener.
        radioButton.setOnCheckedChangeListener(SwitchCheckedListener(modal, item, 1))
    }
}
