package app.clip

import actions.ActionListener
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.media3.exoplayer.drm.DrmSession.DrmSessionException
import builder.ProductClipCallback
import collection.CollectionUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.l5_2
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.AppBarLayout
import com.google.zxing.common.reedsolomon.ReedSolomonException
import connection.ClientHolder
import app.signin.ConnectionCallbacks2
import connection.DualClientState
import constants.MediaConstants
import crypto.CryptoSettings
import cue.CueBuilder
import cue.CueItem
import drm.DrmEventTarget
import galois.GaloisField
import app.player.events.MultiRoleHolder
import insets.InsetsCompat
import app.helpers.WindowInsetsListener
import app.launch2.MemberRegisterLauncher
import live.ResultLiveData
import measurement.GaloisPoly
import app.adapters.MultiListenerAdapter
import measurement.ResponseListener
import app.adapters.SessionHelper
import media.CueConsumer
import media.ParsableBytes
import app.common.MiscUtils
import net.Zenrorex.R
import net.Zenrorex.activity.clip.fragment.ClipEsteFragment
import net.Zenrorex.activity.clip.fragment.ClipRingFragment
import net.Zenrorex.activity.couple.fragment.CoupleNoteClipFragment
import net.Zenrorex.activity.hall.LiveDataObserver
import net.Zenrorex.activity.other.onboarding.OnboardingStatusFromNowFragment
import net.Zenrorex.dto.clip.RingListDto
import net.Zenrorex.dto.history.HistoryListDto
import network.NetworkRequestSpec
import output.ByteSink
import pair.KeyValue
import calvizo.sds.internal.data.workers.AbTestWorker
import app.callback3.ResultCallback
import app.clip2.RingClipType
import spec.WorkSpecification
import subtitle.CueParser
import app.launch2.LaunchRequest
import subtitle.TimedCues
import tasks.OnCompleteListener
import tasks.SuccessListener
import tasks.TaskCompletion
import app.util2.AppUtils
import app.util2.CommonUtil
import views.ViewCallback
import webvtt.CueInfoBuilder
import webvtt.CueTextParser
import work.Constraints
import work.ExistingPolicy
import work.NamedTimer
import work.NetworkRequirement
import workimpl.WorkScheduler
import zexy.domain.clip.ClipErrorException
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.LinkedHashSet
import java.util.Objects
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger

/**
 * Each instance serves one role chosen by kind, and target holds the object that role works on.
 * Methods cast target to the type they expect, so calling a method that does not match the
 * instance's target throws ClassCastException.
 */
class TaggedDelegate : ResultCallback, ResponseListener, OnCompleteListener, ActionListener, CueParser, ConnectionCallbacks2, SuccessListener, WindowInsetsListener, ClipExtListener {
    val kind: Int
    var target: Any? = null

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    fun isReady(): Boolean {
        // A null connection counts as not ready.
        return (target as ClientHolder).connection?.isConnected() ?: false
    }

    fun isAllowed(str: String?): Boolean {
        return false
    }

    /**
     * Runs under the shared lock. Calls alternate between forwarding suspension to callbacks and
     * passing it to notifySuspended.
     */
    override fun toggleState(i: Int) {
        val state = target as DualClientState
        state.lock.lock()
        try {
            if (state.suspended) {
                state.suspended = false
                DualClientState.notifySuspended(state, i)
            } else {
                state.suspended = true
                state.callbacks.onConnectionSuspended(i)
            }
        } finally {
            state.lock.unlock()
        }
    }

    override fun reportFailure(s: String?, code: Int, error: Throwable?, body: ByteArray?, headers: MutableMap<String, MutableList<String>>?) {
        (target as SessionHelper).onResponse(s, code, error, body, headers)
    }

    override fun onCancel() {
    }

    override fun finish() {
        if (kind != 9) {
            val fragment = target as ClipRingFragment
            fragment.setLoading(false)
            fragment.canLoadMore = true
            fragment.isEdited = true
            // The index is taken before removal. After the brand clip is removed, the iterator
            // starts at the row that followed it.
            val indexOf = fragment.items.indexOf(fragment.deleteTarget)
            var count: Int
            val dto = fragment.deleteTarget
            if (dto.type == RingClipType.RING_TYPE_CASSETTE_BRAND_CLIP) {
                fragment.items.remove(dto)
                count = 1
                // the product and shop clips that follow a brand clip belong to it
                val listIterator = fragment.items.listIterator(indexOf)
                while (listIterator.hasNext()) {
                    val type = (listIterator.next() as RingListDto).type
                    if (type == RingClipType.RING_TYPE_CASSETTE_PRODUCT_CLIP || type == RingClipType.RING_TYPE_CASSETTE_SHOP_CLIP) {
                        listIterator.remove()
                        count++
                    } else {
                        break
                    }
                }
                // Counts drop by one per deleted brand clip, not by the number of rows removed.
                fragment.loadedCount--
                fragment.totalCount--
                val listIterator2 = fragment.historyList.iterator()
                while (true) {
                    if (listIterator2.hasNext()) {
                        // Only the first history entry with the same clientCd is removed.
                        if (TextUtils.equals(fragment.deleteTarget.clientCd, (listIterator2.next() as HistoryListDto).clientCd)) {
                            listIterator2.remove()
                            break
                        }
                    } else {
                        break
                    }
                }
            } else {
                fragment.items.removeAt(indexOf)
                count = 1
            }
            fragment.adapter.g(indexOf, count)
            fragment.adapter.a.d(indexOf - 1, count + 1, null)
            // The empty state is shown only when no further page remains to load.
            if (fragment.items.size == 0 && fragment.totalCount <= fragment.loadedCount) {
                fragment.setViewState(3)
            }
            // The next page loads only when the list is scrolled to the bottom, the footer row is
            // not already present, and more items exist on the server.
            if (CommonUtil.isScrolledToBottom(fragment.findRecyclerView()) && !fragment.items.contains(fragment.footerItem) && fragment.totalCount > fragment.loadedCount) {
                fragment.loadNextPage()
                return
            }
            return
        }
        OnboardingStatusFromNowFragment.goToNext(target as OnboardingStatusFromNowFragment)
    }

    override fun onRefresh() {
        OnboardingStatusFromNowFragment.goToNext(target as OnboardingStatusFromNowFragment)
    }

    constructor(adapter: MultiListenerAdapter, parent: TaggedDelegate?) {
        kind = 17
        target = parent
    }

    constructor(context: Context) {
        kind = 1
        target = WorkScheduler.getInstance(context)
    }

    /**
     * Only kinds 10 and 16 get a target here. Every other kind, including 8, starts with a null
     * target.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = null
        if (kind != 8) {
            if (kind == 10) {
                target = ParsableBytes()
            } else if (kind == 16) {
                target = AtomicInteger(0)
            }
        }
    }

    fun getVersion(): Int {
        return 1
    }

    fun onReset(eventTarget: DrmEventTarget?) {
    }

    fun onMetadata(eventTarget: DrmEventTarget?) {
    }

    // Corrects the received code words in place and returns the number of corrected errors.
    @Throws(ReedSolomonException::class)
    fun decodeReedSolomon(received: IntArray, twoS: Int): Int {
        // Decoding works on a copy with leading zeros trimmed, but corrections are written back
        // into received, counted from its last element, so trimming never shifts a position.
        var coefficients = received
        val field = target as GaloisField
        // An empty word is rejected before any field work.
        if (received.size == 0) {
            throw IllegalArgumentException()
        }
        val length = received.size
        // Leading zero coefficients are dropped so coefficients[0] is the highest nonzero term. An
        // all-zero word becomes the single coefficient 0.
        if (length > 1 && received[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < length && received[firstNonZero] == 0) {
                firstNonZero++
            }
            coefficients = if (firstNonZero == length) {
                intArrayOf(0)
            } else {
                val size = length - firstNonZero
                val trimmed = IntArray(size)
                System.arraycopy(received, firstNonZero, trimmed, 0, size)
                trimmed
            }
        }
        // One syndrome per generator power. With twoS of 0 no syndrome is computed and the method
        // returns 0 without touching received.
        val syndromes = IntArray(twoS)
        var noError = true
        for (i in 0 until twoS) {
            val point = field.expTable[field.generatorBase + i]
            // Point 0 yields the constant term. Point 1 yields the XOR of all coefficients, since
            // addition in GF(2^m) is XOR. Other points use Horner's rule: [a, b, c] gives (a*x +
            // b)*x + c.
            val evaluation = if (point == 0) {
                coefficients[coefficients.size - 1]
            } else if (point == 1) {
                var sum = 0
                for (coefficient in coefficients) {
                    sum = sum xor coefficient
                }
                sum
            } else {
                var result = coefficients[0]
                for (j in 1 until coefficients.size) {
                    result = field.multiply(point, result) xor coefficients[j]
                }
                result
            }
            // Syndromes are stored highest degree first, the order GaloisPoly expects.
            syndromes[twoS - 1 - i] = evaluation
            if (evaluation != 0) {
                noError = false
            }
        }
        // All syndromes zero means the word is already valid and is left unchanged.
        if (noError) {
            return 0
        }
        var remainder = GaloisPoly(field, syndromes)
        val zero = field.zero
        if (twoS < 0) {
            throw IllegalArgumentException()
        }
        // Builds x^twoS, because the highest coefficient comes first in the array.
        val monomialCoefficients = IntArray(twoS + 1)
        monomialCoefficients[0] = 1
        var divisor = GaloisPoly(field, monomialCoefficients)
        // The higher-degree polynomial must be the one being divided.
        if (divisor.degree() >= remainder.degree()) {
            val swap = divisor
            divisor = remainder
            remainder = swap
        }
        var t = field.one
        var tLast = zero
        // Extended Euclid stops once the divisor's degree falls below twoS / 2. t then holds the
        // error locator, scaled by a constant.
        while (divisor.degree() * 2 >= twoS) {
            if (divisor.isZero()) {
                throw ReedSolomonException("r_{i-1} was zero")
            }
            val dltInverse = field.inverse(divisor.coefficient(divisor.degree()))
            var quotient = zero
            // Long division: each step cancels the leading term of remainder with scale *
            // x^degreeDiff times divisor.
            while (remainder.degree() >= divisor.degree() && !remainder.isZero()) {
                val degreeDiff = remainder.degree() - divisor.degree()
                val scale = field.multiply(remainder.coefficient(remainder.degree()), dltInverse)
                if (degreeDiff < 0) {
                    throw IllegalArgumentException()
                }
                val monomial = if (scale == 0) {
                    zero
                } else {
                    val monomialTerm = IntArray(degreeDiff + 1)
                    monomialTerm[0] = scale
                    GaloisPoly(field, monomialTerm)
                }
                quotient = quotient.addOrSubtract(monomial)
                val divisorCoefficients = divisor.coefficients as IntArray
                val divisorField = divisor.field as GaloisField
                if (degreeDiff < 0) {
                    throw IllegalArgumentException()
                }
                val scaled = if (scale == 0) {
                    divisorField.zero
                } else {
                    val size = divisorCoefficients.size
                    // The degreeDiff zero slots at the end multiply the scaled divisor by
                    // x^degreeDiff.
                    val product = IntArray(degreeDiff + size)
                    for (k in 0 until size) {
                        product[k] = divisorField.multiply(divisorCoefficients[k], scale)
                    }
                    GaloisPoly(divisorField, product)
                }
                remainder = remainder.addOrSubtract(scaled)
            }
            val quotientField = quotient.field as GaloisField
            if (quotientField != t.field as GaloisField) {
                throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
            }
            val product = if (!quotient.isZero() && !t.isZero()) {
                val quotientCoefficients = quotient.coefficients as IntArray
                val quotientSize = quotientCoefficients.size
                val tCoefficients = t.coefficients as IntArray
                val tSize = tCoefficients.size
                val productCoefficients = IntArray(quotientSize + tSize - 1)
                for (i in 0 until quotientSize) {
                    val quotientCoefficient = quotientCoefficients[i]
                    for (j in 0 until tSize) {
                        productCoefficients[i + j] = productCoefficients[i + j] xor quotientField.multiply(quotientCoefficient, tCoefficients[j])
                    }
                }
                GaloisPoly(quotientField, productCoefficients)
            } else {
                quotientField.zero
            }
            // t_i = q * t_(i-1) + t_(i-2). Subtraction and addition are the same in this field.
            val newT = product.addOrSubtract(tLast)
            // Each division must lower the degree strictly. Without that check the outer loop
            // could run forever.
            if (remainder.degree() >= divisor.degree()) {
                throw IllegalStateException("Division algorithm failed to reduce polynomial? r: " + remainder + ", rLast: " + divisor)
            }
            val swap = remainder
            remainder = divisor
            divisor = swap
            tLast = t
            t = newT
        }
        // Dividing by sigma(0) normalises the locator so its constant term is 1. A zero there
        // leaves the word uncorrectable.
        val sigmaTildeAtZero = t.coefficient(0)
        if (sigmaTildeAtZero == 0) {
            throw ReedSolomonException("sigmaTilde(0) was zero")
        }
        val inverse = field.inverse(sigmaTildeAtZero)
        val sigma = t.multiplyBy(inverse)
        val omega = divisor.multiplyBy(inverse)
        val numErrors = sigma.degree()
        val locations: IntArray
        // A single error gives sigma = 1 + X*x, so the location is read directly from the degree-1
        // coefficient.
        if (numErrors == 1) {
            locations = intArrayOf(sigma.coefficient(1))
        } else {
            locations = IntArray(numErrors)
            var found = 0
            var i = 1
            // Tries every nonzero field element. Roots are inverses of error locations, and
            // finding fewer roots than the locator's degree means more errors than can be
            // corrected.
            while (i < field.size && found < numErrors) {
                if (sigma.evaluateAt(i) == 0) {
                    locations[found] = field.inverse(i)
                    found++
                }
                i++
            }
            if (found != numErrors) {
                throw ReedSolomonException("Error locator degree does not match number of roots")
            }
        }
        val locationCount = locations.size
        val magnitudes = IntArray(locationCount)
        for (i in 0 until locationCount) {
            val xiInverse = field.inverse(locations[i])
            var denominator = 1
            for (j in 0 until locationCount) {
                if (i != j) {
                    val term = field.multiply(locations[j], xiInverse)
                    // Computes 1 + term, which here is term XOR 1. For example, 6 becomes 7 and 7
                    // becomes 6.
                    denominator = field.multiply(denominator, if ((term and 1) == 0) term or 1 else term and 1.inv())
                }
            }
            magnitudes[i] = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator))
            // When the generator base is nonzero, each magnitude carries an extra factor of Xi^-1.
            if (field.generatorBase != 0) {
                magnitudes[i] = field.multiply(magnitudes[i], xiInverse)
            }
        }
        for (i in locations.indices) {
            val last = received.size - 1
            val location = locations[i]
            if (location == 0) {
                throw IllegalArgumentException()
            }
            // The log of the location is its distance from the last coefficient. A location beyond
            // the word's length gives a negative position.
            val position = last - field.logTable[location]
            if (position < 0) {
                throw ReedSolomonException("Bad error location")
            }
            // XOR applies the correction in place.
            received[position] = received[position] xor magnitudes[i]
        }
        return locations.size
    }

    fun getEmptyResult(): CryptoSettings? {
        return null
    }

    override fun onError(i: Int) {
        var str2: String?
        if (kind != 15) {
            val fragment = target as CoupleNoteClipFragment
            CoupleNoteClipFragment.setErrorVisible(fragment, true)

            // Code 101 opens member registration. Codes -101, -102 and -105 show the network
            // error. Any other code shows the cannot-load message.
            if (i == 101) {
                fragment.showMessage(null, true)
                MemberRegisterLauncher(fragment.requireActivity()).prepare().launch()
            } else if (i != -101 && i != -105 && i != -102) {
                str2 = fragment.getString(R.string.couple_note_can_not_load)
                fragment.showMessage(str2, true)
            } else {
                str2 = fragment.getString(R.string.toast_network_error)
                fragment.showMessage(str2, true)
            }
        } else {
            val fragment3 = target as ClipRingFragment
            fragment3.setLoading(false)
            AppUtils.showApiError(fragment3.appContext, i)
            if (i == 101) {
                MemberRegisterLauncher(fragment3.requireActivity()).prepare().launch()
            }
            if (fragment3.shouldShowRetry()) {
                fragment3.showRetry()
            }
            fragment3.canLoadMore = true
        }
    }

    fun getDrmException(): DrmSessionException? {
        return target as DrmSessionException?
    }

    override fun parseWebvttCues(bytes: ByteArray, offset: Int, length: Int, options: LaunchRequest?, output: CueConsumer) {
        val data = target as ParsableBytes
        // The limit is offset + length, so reading stops at the end of the given region, not at
        // the end of bytes.
        data.reset(length + offset, bytes)
        data.setPosition(offset)
        val cues = ArrayList<CueItem>()
        while (data.bytesLeft() > 0) {
            i4_2.o(data.bytesLeft() >= 8, "Incomplete Mp4Webvtt Top Level box header found.")
            var remaining = data.readInt()
            // "vttc" box
            if (data.readInt() == 1987343459) {
                // The box size includes the 8-byte size-and-type header already read.
                remaining -= 8
                var text: CharSequence? = null
                var builder: CueBuilder? = null
                while (remaining > 0) {
                    i4_2.o(remaining >= 8, "Incomplete vtt cue box header found.")
                    val boxSize = data.readInt()
                    val boxType = data.readInt()
                    remaining -= 8
                    // Child sizes also include their 8-byte header. The payload is decoded as
                    // UTF-8 before it is skipped.
                    val payloadSize = boxSize - 8
                    val payload = String(data.data, data.position, payloadSize, StandardCharsets.UTF_8)
                    data.skipBytes(payloadSize)
                    remaining -= payloadSize
                    // "sttg" settings box
                    if (boxType == 1937011815) {
                        val info = CueInfoBuilder()
                        CueTextParser.parseSettings(payload, info)
                        builder = info.toCueBuilder()
                        // A later settings box replaces an earlier one in the same cue.
                        continue
                    }
                    // "payl" text box
                    if (boxType == 1885436268) {
                        text = CueTextParser.parseText(null, payload.trim { it <= ' ' }, Collections.EMPTY_LIST)
                    }
                }
                // A cue box without a text box still produces a cue, with empty text.
                if (text == null) {
                    text = ""
                }
                val cue: CueItem
                if (builder != null) {
                    builder.text = text
                    builder.bitmap = null
                    cue = builder.build()
                } else {
                    val info = CueInfoBuilder()
                    info.text = text
                    cue = info.toCueBuilder().build()
                }
                cues.add(cue)
                continue
            }
            // Any other top-level box is skipped whole, using its declared size.
            remaining -= 8
            data.skipBytes(remaining)
        }
        // All cues from this sample go out together in one TimedCues.
        output.accept(TimedCues(-9223372036854775807L, -9223372036854775807L, cues))
    }

    override fun onSuccess(obj: Any?) {
        // For any kind but 0, target is another delegate whose target is the TaskCompletion.
        if (kind != 0) {
            ((target as TaggedDelegate).target as TaskCompletion).source.complete()
        } else {
            val listener = (target as MultiRoleHolder).listener as ClipLoadListener?
            listener?.onLoaded()
        }
    }

    override fun onResults(arrayList: ArrayList<Any>?, i: Int) {
        if (kind != 14) {
            val fragment = target as CoupleNoteClipFragment
            // A null list throws here. An empty list is shown as an error.
            if (arrayList!!.size == 0) {
                CoupleNoteClipFragment.setErrorVisible(fragment, true)
                fragment.showMessage(null, true)
            } else {
                CoupleNoteClipFragment.setErrorVisible(fragment, false)
                AppUtils.clearApiError(fragment.appContext)
                fragment.contentView.setVisibility(0)
                val historyList = ArrayList<HistoryListDto>()
                fragment.historyList = historyList
                for (historyListDto in arrayList as ArrayList<HistoryListDto>) {
                    val productHistoryDto = historyListDto.productHistoryDto ?: continue
                    var size = productHistoryDto.size
                    // After a removal the index is stepped back, so the element that moved into
                    // that slot is checked too.
                    var i2 = 0
                    while (i2 < size) {
                        if (historyListDto.productHistoryDto[i2].shimidashi) {
                            historyListDto.productHistoryDto.removeAt(i2)
                            i2--
                            size--
                        }
                        i2++
                    }
                }
                historyList.addAll(arrayList as ArrayList<HistoryListDto>)
                // The first entry's clientGyoshuCd decides the screen. Only "01" and "02" open a
                // category, and everything else shows the clip list.
                if (MiscUtils.isEmpty((arrayList[0] as HistoryListDto).clientGyoshuCd)) {
                    CoupleNoteClipFragment.showClipList(fragment)
                    fragment.listAdapter.notifyDataSetChanged()
                    fragment.showMessage(null, true)
                } else {
                    when ((arrayList[0] as HistoryListDto).clientGyoshuCd) {
                        "01" -> CoupleNoteClipFragment.showCategory(fragment, arrayList[0] as HistoryListDto, "01")
                        "02" -> CoupleNoteClipFragment.showCategory(fragment, arrayList[0] as HistoryListDto, "02")
                        else -> {
                            CoupleNoteClipFragment.showClipList(fragment)
                            fragment.listAdapter.notifyDataSetChanged()
                            fragment.showMessage(null, true)
                        }
                    }
                }
            }
        } else {
            val fragment2 = target as ClipEsteFragment
            // The request flag is cleared even when the result is then dropped because the
            // fragment is detached or has no view.
            fragment2.isRequesting = false
            val view = fragment2.getView()
            if (fragment2.isAdded && view != null) {
                fragment2.needsRefresh = false
                fragment2.isFiltered = AppUtils.isFilterApplied(fragment2.appContext)
                fragment2.displayClips.clear()
                fragment2.isErrorShown = false
                if (arrayList!!.size == 0) {
                    fragment2.setProgressVisibility(8)
                    fragment2.setViewState(3)
                } else {
                    fragment2.totalCount = i
                    // Filtered results are shown as received and allClips is kept. Unfiltered
                    // results replace allClips and are shown through filterClips(0).
                    if (fragment2.isFiltered) {
                        fragment2.displayClips.addAll(arrayList)
                    } else {
                        fragment2.allClips.clear()
                        fragment2.allClips.addAll(arrayList)
                        val displayClips = fragment2.displayClips
                        displayClips.addAll(fragment2.filterClips(0))
                    }
                    fragment2.filterCondition = AppUtils.loadFilterCondition(fragment2.appContext)
                    fragment2.items.clear()
                    fragment2.items.addAll(l5_2.d(fragment2.displayClips))
                    fragment2.adapter.d()
                    fragment2.loadedCount = fragment2.displayClips.size
                    fragment2.setProgressVisibility(8)
                    fragment2.setViewState(1)
                    val recyclerView = fragment2.findRecyclerView() ?: return
                    recyclerView.d0(0)
                }
            }
        }
    }

    override fun onFailure(exc: Exception?) {
        val clipErrorException = exc as ClipErrorException?
        val listener = (target as MultiRoleHolder).listener as ClipLoadListener?
        listener?.onLoadFailed(clipErrorException)
    }

    override fun onCancel2() {
        val fragment = target as CoupleNoteClipFragment
        CoupleNoteClipFragment.setErrorVisible(fragment, true)
        fragment.showMessage(null, true)
    }

    override fun onFinish() {
        val fragment = target as CoupleNoteClipFragment
        CoupleNoteClipFragment.setErrorVisible(fragment, false)
    }

    override fun onComplete(task: Task<*>?) {
        (target as CountDownLatch).countDown()
    }

    override fun onApplyWindowInsets(view: View?, insets: InsetsCompat?): InsetsCompat? {
        val appBarLayout = target as AppBarLayout
        val lastInsets = if (appBarLayout.getFitsSystemWindows()) insets else null
        // Relayout happens only when the stored insets change. Insets are kept only when the bar
        // fits system windows.
        if (!Objects.equals(appBarLayout.z, lastInsets)) {
            appBarLayout.z = lastInsets
            appBarLayout.setWillNotDraw(!(appBarLayout.Q != null && appBarLayout.getTopInset() > 0))
            appBarLayout.requestLayout()
        }
        return insets
    }

    /**
     * The result is stored and announced under the same lock as the other connection callbacks.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        val state = target as DualClientState
        state.lock.lock()
        try {
            state.result = connectionResult
            DualClientState.notifyResult(state)
        } finally {
            state.lock.unlock()
        }
    }

    override fun onConnected(bundle: Bundle?) {
        val state = target as DualClientState
        state.lock.lock()
        try {
            state.result = ConnectionResult.x
            DualClientState.notifyResult(state)
        } finally {
            state.lock.unlock()
        }
    }

    fun scheduleAbTest(interval: Long, observer: LiveDataObserver) {
        val scheduler = target as WorkScheduler
        val requestBuilder = NamedTimer(AbTestWorker::class.java)
        val keyValues = arrayOfNulls<KeyValue>(2)
        keyValues[0] = KeyValue("validOnly", false)
        keyValues[1] = KeyValue("interval", interval)
        val dataBuilder = ProductClipCallback()
        var index = 0
        while (index < 2) {
            val keyValue = keyValues[index]!!
            index++
            val key = keyValue.key as String
            dataBuilder.put(keyValue.value, key)
        }
        (requestBuilder.spec as WorkSpecification).input = dataBuilder.build()
        val triggers = LinkedHashSet<Any?>()
        val networkRequest = NetworkRequestSpec(null)
        val triggerSet = CollectionUtils.toSet(triggers)
        // The work runs only with a connected network.
        val constraints = Constraints(networkRequest, NetworkRequirement.CONNECTED, false, false, false, false, -1L, -1L, triggerSet)
        (requestBuilder.spec as WorkSpecification).constraints = constraints
        val request = requestBuilder.build()
        // REPLACE under the fixed name "abtest" means a new call replaces a previously scheduled
        // request of that name.
        scheduler.beginUniqueWork("abtest", ExistingPolicy.REPLACE, request).enqueue()
        val workInfo = scheduler.getWorkInfoLiveData(request.id)
        val liveData = ResultLiveData()
        liveData.addSource(workInfo, LiveDataObserver(4, liveData))
        liveData.observeForever(observer)
    }

    fun hideView(view: View) {
        // Visibility changes only for a view that has a parent, but the callback always runs.
        if (view.getParent() != null) {
            view.setVisibility(8)
        }
        (target as ViewCallback).onVisibilityChanged(0)
    }

    fun getDefaultUuid(): UUID? {
        return MediaConstants.emptyUuid
    }

    // Writes a prefix-limited integer; the overflow follows in 7-bit groups with a continuation bit.
    fun writeVarint(value: Int, prefixLimit: Int) {
        val sink = target as ByteSink
        // Values below prefixLimit fit in one byte. For example, with prefixLimit 31, the value
        // 300 is written as 31, then 0x8D (0x80 | 13), then 2, because 269 = 2 * 128 + 13.
        if (value < prefixLimit) {
            sink.writeByte(value)
            return
        }
        sink.writeByte(prefixLimit)
        var rest = value - prefixLimit
        while (rest >= 128) {
            sink.writeByte(0x80 or (rest and 0x7f))
            // Unsigned shift, so a large remainder still reaches zero.
            rest = rest ushr 7
        }
        sink.writeByte(rest)
    }
}
