/*
 * Builds one of two intents, chosen by variant, which the constructor fixes. The two activity-only
 * constructors give variant 0, and the one taking a FeelingTranDto, HanDto and list gives variant
 * 1. The untyped fields feelingWord, han and areaList are reused by both variants with different
 * types, and createIntent casts them to match the variant. wrapIntent picks SimpleIntentLauncher
 * for variant 0 and DefaultIntentLauncher for any other value.
 */
package app.launch2

import android.content.Intent
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import app.clip2.ClipTab
import app.launch.ActivityLauncher
import net.Zenrorex.activity.BaseActivity
import net.Zenrorex.activity.clip.ClipActivity
import net.Zenrorex.activity.hall.SearchClientListFeelingActivity
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.dto.hall.tran.FeelingTranDto

// variant 0 はクリップ画面、1 はフィーリング別の会場一覧画面を開く
class ClipOrFeelingLaunch: LaunchRequest {
    val variant : Int
    var inrLead : String? = null
    var feelingWord: Any? = null
    var han: Any? = null
    var areaList: Any? = null

    /** Variant 0: the clip tab to open, sent as "clip_target_tab". */
    var tab: ClipTab?
        get() = areaList as ClipTab?
        set(value) {
            areaList = value
        }
    /**
     * tabId is another name for tab, and both read and write areaList, so setting either one
     * replaces whatever areaList held.
     */
    var tabId: ClipTab?
        get() = tab
        set(value) {
            tab = value
        }

    constructor(
        currentActivity: ComponentActivity
    ) : super(currentActivity) {
        variant = 0
    }

    constructor(srcActivity: FragmentActivity) : super(srcActivity) {
        variant = 0
    }

    constructor(
        currentActivity: BaseActivity,
        feelingWord: FeelingTranDto,
        han: HanDto?,
        areaList: ArrayList<*>
    ) : super(currentActivity) {
        variant = 1
        this.feelingWord = feelingWord
        this.han = han
        this.areaList = areaList
    }

    override fun createIntent(): Intent {
        return when (variant) {
            0 -> Intent(target, ClipActivity::class.java).apply {
                // Variant 0 sends each extra only when present: inrLead when non-empty, and
                // areaList, feelingWord and han when non-null, read as ClipTab, String and String.
                if (!inrLead.isNullOrEmpty()) {
                    putExtra("inrleadParam", inrLead)
                }
                (areaList as ClipTab?)?.let {
                    putExtra("clip_target_tab", it)
                }

                (feelingWord as String?)?.let {
                    putExtra("eVar48", it)
                }

                (han as String?)?.let {
                    putExtra("eVar49", it)
                }
            }

            else -> Intent(target.application, SearchClientListFeelingActivity::class.java).apply {
                (feelingWord as FeelingTranDto?).let {
                    putExtra("keyFeelingWord", it)
                }
                // keyHan is put even when han is null.
                putExtra("keyHan", han as HanDto?)
                // Variant 1 copies areaList into a new ArrayList, because
                // putParcelableArrayListExtra takes an ArrayList.
                putParcelableArrayListExtra("keyArea", ArrayList(areaList as List<Parcelable>))
                if (!inrLead.isNullOrEmpty()) {
                    putExtra("keyInrLead", inrLead)
                }
            }
        }
    }
    override fun wrapIntent(intent: Intent): ActivityLauncher {
        return when (variant) {
            0 -> SimpleIntentLauncher(
                intent,
                target
            )
            else -> DefaultIntentLauncher(
                intent,
                target
            )
        }
    }

}
