/*
 * Turns an intent built by a subclass into an ActivityLauncher. launch2 first calls createIntent,
 * then derives the launch flags and a BASE_SELECTED_TAB extra from the classes of the source and
 * target activities, and marks BaseActivityController.visitedTabs for each tab it picks. It may
 * then swap the intent for one aimed at StackHallClientTabTopActivity that carries the real target
 * as extras. wrapIntent picks the launcher last, and every alias method runs this whole path
 * again.
 */
package app.launch2

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import app.common.IntentLogger
import app.launch.ActivityLauncher
import app.search4.BaseActivityController
import app.ui2.ZexyBaseView
import net.Zenrorex.activity.SplashActivity
import net.Zenrorex.activity.clip.ClipActivity
import net.Zenrorex.activity.feed.FeedTopActivity
import net.Zenrorex.activity.guide.GuideCategoryTopActivity
import net.Zenrorex.activity.guide.MyDandoriActivity
import net.Zenrorex.activity.hall.HallDetailTabGroupBaseActivity
import net.Zenrorex.activity.hall.SearchClientTopActivity
import net.Zenrorex.activity.home.HomeActivity
import net.Zenrorex.activity.map.MapMainActivity
import net.Zenrorex.activity.map.MapShopListActivity
import net.Zenrorex.activity.stack.StackHallClientTabTopActivity
import net.Zenrorex.activity.web.WebviewActivity
import net.Zenrorex.exception.ZexyErrorLogException

/**
 * Base for launch requests: a subclass builds the intent for its screen, and launch2 adds the tab,
 * flag and stack-hosting rules shared by every launch from the source activity.
 */
abstract class LaunchRequest {

    /** The source activity (Kotlin subclasses read it as target, Java ones as activity). */
    @JvmField
    var target: ComponentActivity

    /**
     * The constructor sets this to the same object as target. Only target can be reassigned, and
     * launch2 reads only target.
     */
    @JvmField
    val activity: ComponentActivity

    constructor(srcActivity: ComponentActivity) {
        target = srcActivity
        activity = srcActivity
    }

    /**
     * Builds the intent, then sets flags and BASE_SELECTED_TAB from the source and target classes,
     * and may route the launch through StackHallClientTabTopActivity. The flag values are Intent
     * constants CLEAR_TOP, NEW_TASK and EXCLUDE_FROM_RECENTS.
     */
    open fun launch2(): ActivityLauncher {
        var intent = createIntent()
        val activity = target as ComponentActivity
        val sourceClass: Class<*> = activity.javaClass
        // This is a working copy of the flags. It is written back near the end, and only when
        // isCloseModalFlag is false.
        var flags = intent.flags
        // Records whether the subclass set CLEAR_TOP itself, before this method adds it. The map
        // rule below depends on it.
        val hadClearTop = (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
        val component = intent.component
        // When true, the target is hosted in the stack activity even if it is neither a stack tab
        // class nor a hall detail screen.
        val clearActivity = intent.getBooleanExtra("activity_clear_flag", false)
        // When true, the intent's own flags are left unchanged, and a hosted launch gives the
        // stack intent no flags or IntentFlags extra.
        val closeModal = intent.getBooleanExtra("isCloseModalFlag", false)
        var targetClass: Class<*>?
        if (component == null) {
            flags = flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
            targetClass = null
        } else {
            // Loads the target class by name so it can be compared with known activity classes. A
            // missing class is rethrown as ZexyErrorLogException.
            try {
                targetClass = Class.forName(component.className)
            } catch (e: ClassNotFoundException) {
                throw ZexyErrorLogException("[startSubActivityForResult] ClassNotFoundException. component=" + component, e)
            }
            if (sourceClass == SplashActivity::class.java) {
                val splashFlags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or flags
                if (targetClass == HomeActivity::class.java) {
                    intent.putExtra("BASE_SELECTED_TAB", 0)
                    flags = splashFlags
                } else {
                    flags = flags or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                }
            } else {
                // Unless the intent is for a tab top, the current screen's BASE_SELECTED_TAB is
                // carried over when ZexyBaseView.isFooterIndex accepts it; a missing extra reads
                // as -1. CLEAR_TOP is added for every target except WebviewActivity and
                // SearchClientTopActivity. For example, a current tab of 3 is passed on if
                // isFooterIndex(3) is true.
                val isTabTop = intent.getBooleanExtra("BASE_TAB_TOP", false)
                if (!isTabTop) {
                    val currentIntent = activity.intent
                    val selectedTab = currentIntent.getIntExtra("BASE_SELECTED_TAB", -1)
                    if (ZexyBaseView.isFooterIndex(selectedTab)) {
                        intent.putExtra("BASE_SELECTED_TAB", selectedTab)
                    }
                    if (targetClass != WebviewActivity::class.java && targetClass != SearchClientTopActivity::class.java) {
                        flags = flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                }
                // && binds tighter than ||. Search top (when requested) and a tab-top webview go
                // to tab 2, feed to 1, a tab-top clip to 3, MyDandori and guide category to 4, and
                // home to 0. Each choice also marks BaseActivityController.visitedTabs.
                if (targetClass == SearchClientTopActivity::class.java &&
                    intent.getBooleanExtra("need_to_select_search_top_tab", false) ||
                    targetClass == WebviewActivity::class.java && isTabTop
                ) {
                    intent.putExtra("BASE_SELECTED_TAB", 2)
                    flags = flags or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    BaseActivityController.visitedTabs[2] = true
                } else {
                    val isFeed = targetClass == FeedTopActivity::class.java
                    val tabSelected = BaseActivityController.visitedTabs
                    if (isFeed) {
                        // putExtra replaces any tab carried over from the current screen above.
                        intent.putExtra("BASE_SELECTED_TAB", 1)
                        flags = flags or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        tabSelected[1] = true
                    } else if (isTabTop && targetClass == ClipActivity::class.java) {
                        intent.putExtra("BASE_SELECTED_TAB", 3)
                        flags = flags or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        tabSelected[3] = true
                    } else if (targetClass != MyDandoriActivity::class.java && targetClass != GuideCategoryTopActivity::class.java) {
                        if (targetClass == HomeActivity::class.java) {
                            intent.putExtra("BASE_SELECTED_TAB", 0)
                            flags = flags or Intent.FLAG_ACTIVITY_NEW_TASK
                            tabSelected[0] = true
                        }
                    } else {
                        intent.putExtra("BASE_SELECTED_TAB", 4)
                        flags = flags or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        tabSelected[4] = true
                    }
                }
                // CLEAR_TOP is removed when the target is a map screen, or when the source is a
                // map screen and the subclass had not set CLEAR_TOP itself. For example, a launch
                // from MapShopListActivity without CLEAR_TOP loses the one added above, but keeps
                // it if the subclass had set it.
                if (!hadClearTop && (sourceClass == MapMainActivity::class.java || sourceClass == MapShopListActivity::class.java) ||
                    targetClass == MapMainActivity::class.java || targetClass == MapShopListActivity::class.java
                ) {
                    flags = flags and Intent.FLAG_ACTIVITY_CLEAR_TOP.inv()
                }
            }
        }
        // With isCloseModalFlag set, all the flag work above is discarded, but the tab extras
        // stay.
        if (!closeModal) {
            intent.flags = flags
        }
        val dataString = intent.dataString
        activity.applicationContext
        IntentLogger.log(dataString)
        if (targetClass != null) {
            var matched: Class<*>? = null
            var index = 0
            // Scans the first seven entries of BaseActivityController.stackActivities. A target
            // found there is hosted.
            while (index < 7) {
                val tabClass = BaseActivityController.stackActivities[index]
                if (targetClass == tabClass) {
                    matched = targetClass
                    break
                }
                index++
            }
            // Otherwise, a HallDetailTabGroupBaseActivity subclass opened from outside that group
            // is hosted. Any other target keeps its class only when activity_clear_flag is set. In
            // every other case targetClass becomes null and the built intent launches directly.
            if (matched == null) {
                if (!HallDetailTabGroupBaseActivity::class.java.isAssignableFrom(sourceClass) &&
                    HallDetailTabGroupBaseActivity::class.java.isAssignableFrom(targetClass)
                ) {
                    matched = targetClass
                }
                if (!clearActivity) {
                    targetClass = matched
                }
            }
            // Tab roots and hall detail screens are hosted inside the stacked tab activity
            if (targetClass != null) {
                val stackIntent: Intent
                // Both branches copy the built intent's extras and pass the real target as
                // IntentClass. Only the normal branch also passes the computed flags as
                // IntentFlags and sets CLEAR_TOP on the stack intent itself.
                if (closeModal) {
                    stackIntent = Intent(activity, StackHallClientTabTopActivity::class.java)
                    stackIntent.putExtras(intent)
                    stackIntent.putExtra("IntentClass", targetClass)
                } else {
                    stackIntent = Intent(activity, StackHallClientTabTopActivity::class.java)
                    stackIntent.putExtras(intent)
                    stackIntent.putExtra("IntentClass", targetClass)
                    stackIntent.putExtra("IntentFlags", intent.flags)
                    stackIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                intent = stackIntent
            }
        }
        // The subclass chooses the launcher. It receives the stack intent when the target is
        // hosted.
        return wrapIntent(intent)
    }

    abstract fun createIntent(): Intent

    abstract fun wrapIntent(intent: Intent): ActivityLauncher

    // The call sites name the same step in several ways; each builds the launcher through launch2.
    fun launch(): ActivityLauncher = launch2()

    fun build(): ActivityLauncher = launch2()

    fun prepare(): ActivityLauncher = launch2()

    fun create(): ActivityLauncher = launch2()

    fun createLaunch(): ActivityLauncher = launch2()

    fun buildLaunch(): ActivityLauncher = launch2()

    fun createRequest(): ActivityLauncher = launch2()

    fun toRequest(): ActivityLauncher = launch2()

    fun toLauncher(): ActivityLauncher = launch2()
}
