/*
 * Two launch routes share four untyped fields whose meaning changes with kind2. The guide
 * constructor sets only the kind, so its extras come from fields the caller assigns afterwards.
 * The feeling search constructor fills every field itself. The class is open, so subclasses can
 * reuse this routing.
 */
package app.launch2

import android.content.Intent
import android.os.Parcelable
import androidx.activity.ComponentActivity
import app.launch.ActivityLauncher
import net.Zenrorex.activity.BaseActivity
import net.Zenrorex.activity.guide.GuideBasicArticleActivity
import net.Zenrorex.activity.hall.SearchClientTodofukenFeelingActivity
import net.Zenrorex.dto.guide.GuidePhaseBasicArticleDto
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.dto.hall.tran.FeelingTranDto

/**
 * Routes to `GuideBasicArticleActivity` (kind 0) or
 * `SearchClientTodofukenFeelingActivity` (otherwise). The guide path
 * adds its optional extras only when they are set.
 */
open class GuideArticleLauncher : LaunchRequest {

    val kind2: Int
    /**
     * Holds a String image URL for kind 0 and a FeelingTranDto for kind 1. secondValue likewise
     * holds a category code String or a HanDto.
     */
    var firstValue: Any? = null
    var secondValue: Any? = null
    /**
     * Holds a GuidePhaseBasicArticleDto for kind 0 and a list of areas for kind 1.
     */
    var phaseArticle: Any? = null
    /**
     * For kind 0 it is sent as "keyIsFromGuideTop" and stays false unless set; kind 1 starts it at
     * true.
     */
    var flag: Boolean = false

    /** Kind 1: the areas already chosen, sent as "areaList". */
    var areaList: List<*>?
        get() = phaseArticle as List<*>?
        set(value) {
            phaseArticle = value
        }

    constructor(target: ComponentActivity) : super(target) {
        this.kind2 = 0
    }

    constructor(target: BaseActivity, feelingTran: FeelingTranDto, han: HanDto) : super(target) {
        this.kind2 = 1; this.firstValue = feelingTran; this.secondValue = han
        // The empty list means no areas are preselected unless areaList is set.
        this.flag = true; this.phaseArticle = emptyList<Any>()
    }

    override fun createIntent(): Intent {
        when (kind2) {
            0 -> {
                return Intent(target.application, GuideBasicArticleActivity::class.java).also { intent ->
                    (firstValue as String?)?.let { intent.putExtra("keyGuideBasicArticleImageUrl", it) }
                    (secondValue as String?)?.let { intent.putExtra("keyGuideCategoryCode", it) }
                    // Unlike the other guide extras, this one is sent even when false.
                    intent.putExtra("keyIsFromGuideTop", flag)
                    (phaseArticle as GuidePhaseBasicArticleDto?)?.let { intent.putExtra("keyGuidePhaseBasicArticle", it) }
                }
            }
            else -> {
                return Intent(target, SearchClientTodofukenFeelingActivity::class.java).also { intent ->
                    intent.putExtra("feelingWord", firstValue as FeelingTranDto)
                    intent.putExtra("han", secondValue as HanDto)
                    // Copies the areas into the ArrayList the extra needs. phaseArticle must be a
                    // List or the cast throws.
                    intent.putParcelableArrayListExtra("areaList", ArrayList(phaseArticle as List<Parcelable>))
                    intent.putExtra("isFirstAreaCheck", flag)
                }
            }
        }
    }

    override fun wrapIntent(intent: Intent): ActivityLauncher {
        return when (kind2) {
            0 -> SimpleIntentLauncher(intent, target)
            else -> WrappedIntentLauncher(intent, target)
        }
    }
}
