/*
 * Maps an integer kind to one of seven screens and puts the single string param under that
 * screen's extra key. The kind is fixed in the constructor, and both createIntent and wrapIntent
 * switch on it. Kinds 0 to 5 get a SimpleIntentLauncher. Any other value opens the recommend hall
 * client screen through a DefaultIntentLauncher.
 */
package app.launch2

import android.content.Intent
import androidx.activity.ComponentActivity
import app.launch.ActivityLauncher
import net.Zenrorex.activity.catalog.CatalogActivity
import net.Zenrorex.activity.couple.CoupleConfirmationActivity
import net.Zenrorex.activity.couple.CoupleRequestMemberActivity
import net.Zenrorex.activity.guide.GuideCategoryListActivity
import net.Zenrorex.activity.guide.GuideLoginAppealActivity
import net.Zenrorex.activity.guide.GuideTaskCheckListFilterActivity
import net.Zenrorex.activity.other.LoginCheckActivity
import net.Zenrorex.activity.other.OtherRecommendHallClientActivity

/**
 * Opens the screen selected by [kind3] and passes [param] to it
 * under that screen's extra key.
 */
class ClientScreenLauncher : LaunchRequest {

    /**
     * Values 0 to 5 select a specific screen; every other value falls to the else branch.
     */
    val kind3: Int
    var param: String? = null

    constructor(target: ComponentActivity, param: String?, kind: Int) : super(target) {
        this.kind3 = kind; this.param = param
    }

    /**
     * Leaves param null. Kinds 0 to 3 and 5 then put a null extra, while kind 4 and the default
     * branch leave the extra out.
     */
    constructor(target: ComponentActivity, kind: Int) : super(target) {
        this.kind3 = kind
    }

    /**
     * Fixes kind 2, the couple request member screen, with param as the invitation ID.
     */
    constructor(target: LoginCheckActivity, param: String) : super(target as ComponentActivity) {
        this.kind3 = 2; this.param = param
    }

    override fun createIntent(): Intent {
        when (kind3) {
            0 -> {
                // Built from the application context, as are kinds 3 and 5 and the default. Kinds
                // 1, 2 and 4 use the activity itself.
                return Intent(target.application, CatalogActivity::class.java).apply {
                    putExtra("gyoshuCd", param)
                }
            }
            1 -> {
                return Intent(target, CoupleConfirmationActivity::class.java).apply {
                    putExtra("encryptedInvitationID", param)
                }
            }
            2 -> {
                return Intent(target, CoupleRequestMemberActivity::class.java).apply {
                    putExtra("encryptedInvitationID", param)
                }
            }
            3 -> {
                return Intent(target.application, GuideCategoryListActivity::class.java).apply {
                    putExtra("keyGuidePhaseCode", param)
                }
            }
            4 -> {
                // also keeps the intent named, so the inner let can add the optional extra to it.
                return Intent(target, GuideLoginAppealActivity::class.java).also { intent ->
                    param?.let { intent.putExtra("prop52", it) }
                }
            }
            5 -> {
                return Intent(target.application, GuideTaskCheckListFilterActivity::class.java).apply {
                    putExtra("keyPhaseFilterCondition", param)
                }
            }
            else -> {
                return Intent(target.application, OtherRecommendHallClientActivity::class.java).apply {
                    // Leaves out both null and empty strings.
                    if (!param.isNullOrEmpty()) {
                        putExtra("fromScreenKeyEvar49", param)
                    }
                }
            }
        }
    }

    override fun wrapIntent(intent: Intent): ActivityLauncher {
        return when (kind3) {
            // Every named screen uses the simple launcher; only the fallback screen uses the
            // default one.
            0, 1, 2, 3, 4, 5 -> SimpleIntentLauncher(intent, target)
            else -> DefaultIntentLauncher(intent, target)
        }
    }
}
