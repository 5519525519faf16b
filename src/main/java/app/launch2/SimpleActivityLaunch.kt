/*
 * Opens one of a fixed set of screens chosen by an integer index and sends no extras. The index is
 * set once by the constructor: the first constructor takes it from the caller, while the
 * FragmentActivity one always uses 2. createIntent maps the index to an activity class, and
 * wrapIntent maps the same index to a launcher type. The two when blocks must therefore stay in
 * step whenever a screen is added or moved.
 */
package app.launch2

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import app.launch.ActivityLauncher
import net.Zenrorex.activity.couple.CoupleCompleteActivity
import net.Zenrorex.activity.couple.CoupleInvitationActivity
import net.Zenrorex.activity.couple.CoupleNoteActivity
import net.Zenrorex.activity.couple.CoupleNoteAppealActivity
import net.Zenrorex.activity.couple.CoupleProfileSettingActivity
import net.Zenrorex.activity.feed.FeedSearchEntranceActivity
import net.Zenrorex.activity.guide.GuideTaskCheckListActivity
import net.Zenrorex.activity.hall.FeelingListActivity
import net.Zenrorex.activity.history.ReserveHistoryActivity
import net.Zenrorex.activity.money.MoneyCostActivity
import net.Zenrorex.activity.money.MoneyGivenActivity
import net.Zenrorex.activity.money.MoneyReserveActivity
import net.Zenrorex.activity.money.MoneyTopActivity
import net.Zenrorex.activity.other.FenbeVioActivity
import net.Zenrorex.activity.other.LicenceActivity
import net.Zenrorex.activity.other.NewsListActivity
import net.Zenrorex.activity.other.OnboardingActivity
import net.Zenrorex.activity.other.OpinionActivity
import net.Zenrorex.activity.other.OtherTopActivity
import net.Zenrorex.activity.other.PushSettingActivity
import net.Zenrorex.activity.other.SearchSettingActivity
import net.Zenrorex.activity.other.VersionActivity
import net.Zenrorex.activity.program.ProgramTaskListActivity

class SimpleActivityLaunch : LaunchRequest {
    /**
     * Values 0 to 21 each name a screen; any other value, including a negative one, opens
     * VersionActivity.
     */
    val screenIndex: Int
    constructor(activity: ComponentActivity, screenIndex: Int) : super(activity){
        this.screenIndex = screenIndex
    }
    // カップル招待画面を開く
    constructor(
        srcActivity: FragmentActivity
    ) : super(srcActivity) {
        screenIndex = 2
    }


    override fun createIntent(): Intent {
        // Indices 8, 9, 18 and 21 build the intent from target.application rather than from the
        // activity itself; all the other indices use target. For example, index 3 gives an intent
        // for CoupleNoteActivity built from the activity.
        return when (screenIndex) {
                0 -> Intent(target, FenbeVioActivity::class.java)
                1 -> Intent(target, CoupleCompleteActivity::class.java)
                2 -> Intent(target, CoupleInvitationActivity::class.java)
                3 -> Intent(target, CoupleNoteActivity::class.java)
                4 -> Intent(target, CoupleNoteAppealActivity::class.java)
                5 -> Intent(target, CoupleProfileSettingActivity::class.java)
                6 -> Intent(target, FeedSearchEntranceActivity::class.java)
                7 -> Intent(target, FeelingListActivity::class.java)
                8 -> Intent(target.application, GuideTaskCheckListActivity::class.java)
                9 -> Intent(target.application, LicenceActivity::class.java)
                10 -> Intent(target, MoneyCostActivity::class.java)
                11 -> Intent(target, MoneyGivenActivity::class.java)
                12 -> Intent(target, MoneyReserveActivity::class.java)
                13 -> Intent(target, MoneyTopActivity::class.java)
                14 -> Intent(target, NewsListActivity::class.java)
                15 -> Intent(target, OnboardingActivity::class.java)
                16 -> Intent(target, OpinionActivity::class.java)
                17 -> Intent(target, OtherTopActivity::class.java)
                18 -> Intent(target.application, ProgramTaskListActivity::class.java)
                19 -> Intent(target, PushSettingActivity::class.java)
                20 -> Intent(target, ReserveHistoryActivity::class.java)
                21 -> Intent(target.application, SearchSettingActivity::class.java)
                else -> Intent(target, VersionActivity::class.java)
            }
    }
    override fun wrapIntent(intent: Intent): ActivityLauncher {
        // Launcher choice by index: 0 to 8 get SimpleIntentLauncher, 9 to 20 get
        // DefaultIntentLauncher, and 21 and every other value get WrappedIntentLauncher. For
        // example, index 3 opens CoupleNoteActivity through SimpleIntentLauncher. Index 30 falls
        // to else in both blocks and opens VersionActivity through WrappedIntentLauncher.
        return when (screenIndex) {
            0 -> SimpleIntentLauncher(intent, target)
            1 -> SimpleIntentLauncher(intent, target)
            2 -> SimpleIntentLauncher(intent, target)
            3 -> SimpleIntentLauncher(intent, target)
            4 -> SimpleIntentLauncher(intent, target)
            5 -> SimpleIntentLauncher(intent, target)
            6 -> SimpleIntentLauncher(intent, target)
            7 -> SimpleIntentLauncher(intent, target)
            8 -> SimpleIntentLauncher(intent, target)
            // The context choice and the launcher choice vary independently. Indices 8 and 9 both
            // build their intent from the application, yet 8 goes to SimpleIntentLauncher and 9 to
            // DefaultIntentLauncher.
            9 -> DefaultIntentLauncher(intent, target)
            10 -> DefaultIntentLauncher(intent, target)
            11 -> DefaultIntentLauncher(intent, target)
            12 -> DefaultIntentLauncher(intent, target)
            13 -> DefaultIntentLauncher(intent, target)
            14 -> DefaultIntentLauncher(intent, target)
            15 -> DefaultIntentLauncher(intent, target)
            16 -> DefaultIntentLauncher(intent, target)
            17 -> DefaultIntentLauncher(intent, target)
            18 -> DefaultIntentLauncher(intent, target)
            19 -> DefaultIntentLauncher(intent, target)
            20 -> DefaultIntentLauncher(intent, target)
            21 -> WrappedIntentLauncher(intent, target)
            else -> WrappedIntentLauncher(intent, target)
        }
    }
}
