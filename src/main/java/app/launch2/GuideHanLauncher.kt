package app.launch2

import android.content.Intent
import android.os.Parcelable
import androidx.activity.ComponentActivity
import app.launch.ActivityLauncher
import net.Zenrorex.activity.guide.GuideCategoryTopActivity
import net.Zenrorex.activity.hall.HanConditionActivity
import net.Zenrorex.activity.hall.SearchClientResortAreaActivity
import net.Zenrorex.dto.hall.DynamicProductLinkDto
import net.Zenrorex.dto.hall.HanDto

/**
 * Opens the guide category top (kind 0), the han condition screen (kind 1)
 * or the resort area search (otherwise). The two value fields hold
 * different types depending on [kind5].
 */
class GuideHanLauncher : LaunchRequest {

    /**
     * Field types by kind: kind 0 holds two Strings. Kind 1 holds HanDto? in categoryCode and a
     * Parcelable list in phaseCode. Other kinds hold a Parcelable list in categoryCode and
     * DynamicProductLinkDto? in phaseCode.
     */
    val kind5: Int
    var categoryCode: Any? = null
    var phaseCode: Any? = null
    var flag: Boolean = false

    /** Kind 1: the han the han condition screen opens on. */
    var han: HanDto?
        get() = categoryCode as HanDto?
        set(value) {
            categoryCode = value
        }

    /** Kind 1: sent as "isFirstAreaCheck". */
    var condition: Boolean
        get() = flag
        set(value) {
            flag = value
        }

    /** Kinds 1 and 2: sent as "isFirstAreaCheck". */
    var isFirstAreaCheck: Boolean
        get() = flag
        set(value) {
            flag = value
        }

    /** Kind 2: the hall conditions handed on to the resort area search. */
    var tkchDtoList: List<*>?
        get() = categoryCode as List<*>?
        set(value) {
            categoryCode = value
        }

    /** Kind 2: the product link handed on to the resort area search. */
    var productLink: DynamicProductLinkDto?
        get() = phaseCode as DynamicProductLinkDto?
        set(value) {
            phaseCode = value
        }

    /** Kind 1: the selected hall conditions, handed on to the han condition screen. */
    var selectedTkchList: List<*>?
        get() = phaseCode as List<*>?
        set(value) {
            phaseCode = value
        }

    constructor(target: ComponentActivity, categoryCode: String, phaseCode: String)
            : super(target) {
        this.kind5 = 0; this.categoryCode = categoryCode
        this.phaseCode = phaseCode
    }

    /**
     * Use this constructor for kind 1 or 2. Kind 0 needs the String constructor because its branch
     * casts both fields to String.
     */
    constructor(target: ComponentActivity, kind: Int) : super(target) {
        this.kind5 = kind
        when (kind) {
            // Kind 2 keeps its list in categoryCode. Every other kind keeps it in phaseCode.
            2 -> { this.categoryCode = emptyList<Any>() }
            else -> { this.phaseCode = emptyList<Any>() }
        }
        // "isFirstAreaCheck" is therefore true unless reset.
        this.flag = true
    }

    override fun createIntent(): Intent {
        when (kind5) {
            0 -> {
                return Intent(target.application, GuideCategoryTopActivity::class.java).apply {
                    putExtra("keyGuideCategoryCode", categoryCode as String?)
                    putExtra("keyGuidePhaseCode", phaseCode as String?)
                    putExtra("keyIsFromGuideBasicArticle", flag)
                }
            }
            1 -> {
                return Intent(target, HanConditionActivity::class.java).apply {
                    (categoryCode as HanDto?)?.let { putExtra("han", it) }
                    // The list is copied into an ArrayList, which putParcelableArrayListExtra
                    // requires. Its elements must be Parcelable.
                    putParcelableArrayListExtra("selectedTkchList", ArrayList(phaseCode as List<Parcelable>))
                    putExtra("isFirstAreaCheck", flag)
                }
            }
            else -> {
                val hanConditionActivity = target
                return Intent(hanConditionActivity, SearchClientResortAreaActivity::class.java).apply {
                    // The han extra is always a fresh resort-area HanDto built from target. It
                    // never comes from the value fields.
                    putExtra("keyHanDto", HanDto.createResortArea(hanConditionActivity))
                    putParcelableArrayListExtra("keyTkchDtoList",
                        ArrayList(categoryCode as List<Parcelable>))
                    putExtra("isFirstAreaCheck", flag)
                    (phaseCode as DynamicProductLinkDto?)?.let {
                        putExtra("keyDynamicProductLinkDto", it)
                    }
                }
            }
        }
    }

    override fun wrapIntent(intent: Intent): ActivityLauncher {
        return when (kind5) {
            // Kind 0 uses SimpleIntentLauncher, kind 1 uses DefaultIntentLauncher, and all others
            // use WrappedIntentLauncher.
            0 -> SimpleIntentLauncher(intent, target)
            1 -> DefaultIntentLauncher(intent, target)
            else -> WrappedIntentLauncher(intent, target)
        }
    }
}
