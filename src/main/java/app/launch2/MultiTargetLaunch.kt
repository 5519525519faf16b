/*
 * Builds one of three intents, chosen by the constructor that was used. Kind 0 opens
 * ProgramTaskDetailActivity with a task flag and an optional ProgramTaskDto, kind 1 opens
 * SearchClientHanFeelingActivity with a feeling word, and kind 2 restarts SplashActivity with
 * optional extras. flag and payload are shared by all three kinds and are read only when launch2
 * calls createIntent. payload must hold the type that its kind casts to.
 */
package app.launch2

import android.os.Parcelable
import androidx.activity.ComponentActivity
import net.Zenrorex.activity.SplashActivity
import net.Zenrorex.activity.hall.SearchClientHanFeelingActivity
import net.Zenrorex.activity.program.ProgramTaskDetailActivity
import net.Zenrorex.dto.hall.tran.FeelingTranDto
import net.Zenrorex.dto.program.ProgramTaskDto

open class MultiTargetLaunch : LaunchRequest {

    /**
     * Only the constructors set this, to 0, 1 or 2. createIntent and wrapIntent both switch on it,
     * and any value other than 0 or 1 takes the splash path.
     */
    val targetKind: Int
    @JvmField
    var flag: Boolean = false
    @JvmField
    var payload: Parcelable? = null

    /** Kind 1: sent as "isFirstAreaCheck". */
    var condition: Boolean
        get() = flag
        set(value) {
            flag = value
        }

    override fun createIntent(): android.content.Intent {
        when (targetKind) {
            0 -> {
                val intent = android.content.Intent(target as ComponentActivity, ProgramTaskDetailActivity::class.java)
                intent.putExtra("keyTaskFlg", flag)
                // A payload of another type throws ClassCastException here. A null payload adds no
                // task extra.
                val task = payload as ProgramTaskDto?
                if (task != null) {
                    intent.putExtra("keyProgramTaskDto", task)
                }
                return intent
            }
            1 -> {
                val intent = android.content.Intent(target as ComponentActivity, SearchClientHanFeelingActivity::class.java)
                intent.putExtra("feelingWord", payload as FeelingTranDto?)
                intent.putExtra("isFirstAreaCheck", flag)
                return intent
            }
            else -> {
                // Restarts SplashActivity as a launcher MAIN intent with NEW_TASK|RESET_TASK_IF_NEEDED.
                val intent = android.content.Intent(target as ComponentActivity, SplashActivity::class.java)
                intent.addCategory("android.intent.category.LAUNCHER")
                intent.setAction("android.intent.action.MAIN")
                intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                if (flag) {
                    intent.putExtra("forceStart", true)
                }
                // The extras of an Intent payload are merged after forceStart, so a forceStart key
                // in them overrides the one set above.
                val extras = payload as android.content.Intent?
                if (extras != null) {
                    intent.putExtras(extras)
                }
                return intent
            }
        }
    }

    override fun wrapIntent(intent: android.content.Intent): app.launch.ActivityLauncher {
        return when (targetKind) {
            // Kinds 0 and 1 share DefaultIntentLauncher. Only the splash kind gets
            // WrappedIntentLauncher.
            0 -> DefaultIntentLauncher(intent, target as ComponentActivity)
            1 -> DefaultIntentLauncher(intent, target as ComponentActivity)
            else -> WrappedIntentLauncher(intent, target as ComponentActivity)
        }
    }

    constructor(activity: ComponentActivity) : super(activity) {
        this.targetKind = 2
    }

    constructor(activity: ComponentActivity, flag: Boolean) : super(activity) {
        this.targetKind = 0
        this.flag = flag
    }

    constructor(activity: ComponentActivity, feelingWord: FeelingTranDto?) : super(activity) {
        this.targetKind = 1
        this.payload = feelingWord
        // This constructor starts flag as true, the splash constructor leaves it false, and the
        // task constructor takes it as given.
        this.flag = true
    }
}
