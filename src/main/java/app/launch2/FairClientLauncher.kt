/*
 * Builds an Intent for a client action web view or one of two fair search screens. The screen's
 * main argument is kept in an untyped payload, and two booleans are sent under extra names that
 * change per kind. kind7, set by the constructor, drives both createIntent and wrapIntent. han and
 * condition are typed views of payload and secondaryFlag, so setting them before createIntent
 * changes what is sent.
 */
package app.launch2

import android.content.Intent
import android.os.Parcelable
import androidx.activity.ComponentActivity
import app.launch.ActivityLauncher
import net.Zenrorex.activity.hall.HallBaseActivity
import net.Zenrorex.activity.hall.SearchFairHanActivity
import net.Zenrorex.activity.hall.SearchFairResortAreaActivity
import net.Zenrorex.activity.web.ClientActionWebviewActivity
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.dto.web.ClientActionWebviewDto

/**
 * Opens the client action web view (kind 0), the fair han search (kind 1)
 * or the fair resort area search (otherwise). [payload] holds the
 * type that the selected screen expects.
 */
class FairClientLauncher : LaunchRequest {

    val kind7: Int
    var payload: Any? = null
    /**
     * Sent as "isBookingFair", "isFromTop" or "forceNoResortSpotSelection" depending on kind7. It
     * stays false unless the caller sets it.
     */
    var primaryFlag: Boolean = false
    /**
     * Sent as "isBookingRing" for kind 0. The two search constructors start it at true.
     */
    var secondaryFlag: Boolean = false

    /** Kind 1: the han the fair han search opens on. */
    var han: HanDto?
        get() = payload as HanDto?
        set(value) {
            payload = value
        }

    /** Kinds 1 and 2: sent as "isFirstAreaCheck". */
    var condition: Boolean
        get() = secondaryFlag
        set(value) {
            secondaryFlag = value
        }

    /**
     * Kind 0 leaves both flags false. A null webDto is put as a null extra.
     */
    constructor(target: ComponentActivity, webDto: ClientActionWebviewDto?) : super(target) {
        this.kind7 = 0; this.payload = webDto
    }

    constructor(target: ComponentActivity) : super(target) {
        this.kind7 = 1
        this.secondaryFlag = true
    }

    constructor(target: HallBaseActivity) : super(target) {
        // Starts with an empty spot list, so the resort area search opens with nothing selected
        // unless payload is replaced.
        this.kind7 = 2; this.payload = emptyList<Any>(); this.secondaryFlag = true
    }

    override fun createIntent(): Intent {
        when (kind7) {
            0 -> {
                return Intent(target, ClientActionWebviewActivity::class.java).apply {
                    putExtra("webDto", payload as ClientActionWebviewDto?)
                    putExtra("isBookingFair", primaryFlag)
                    putExtra("isBookingRing", secondaryFlag)
                }
            }
            1 -> {
                return Intent(target, SearchFairHanActivity::class.java).apply {
                    (payload as HanDto?)?.let { putExtra("han", it) }
                    putExtra("isFromTop", primaryFlag)
                    putExtra("isFirstAreaCheck", secondaryFlag)
                }
            }
            else -> {
                return Intent(target, SearchFairResortAreaActivity::class.java).apply {
                    // This han is not taken from payload; it is built from the target activity.
                    putExtra("han", HanDto.createResortArea(
                        target as ComponentActivity))
                    putParcelableArrayListExtra("selectedResortSpotList",
                        ArrayList(payload as List<Parcelable>))
                    putExtra("forceNoResortSpotSelection", primaryFlag)
                    putExtra("isFirstAreaCheck", secondaryFlag)
                }
            }
        }
    }

    override fun wrapIntent(intent: Intent): ActivityLauncher =
        when (kind7) {
            // Only the web view uses the simple launcher; both search screens are wrapped.
            0 -> SimpleIntentLauncher(intent, target)
            else -> WrappedIntentLauncher(intent, target)
        }
}
