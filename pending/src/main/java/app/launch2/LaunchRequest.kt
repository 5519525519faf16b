package app.launch2

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import app.intentdata.DataStringProcessor
import app.launch.ActivityLauncher
import app.navigation.BottomTabs
import app.tabs.TabState
import net.Zenrorex.activity.SplashActivity
import net.Zenrorex.activity.clip.ClipActivity
import net.Zenrorex.activity.feed.FeedTopActivity
import net.Zenrorex.activity.guide.GuideCategoryTopActivity
import net.Zenrorex.activity.guide.MyDandoriActivity
import net.Zenrorex.activity.hall.ApiClient
import net.Zenrorex.activity.hall.HallDetailTabGroupBaseActivity
import net.Zenrorex.activity.hall.SearchClientTopActivity
import net.Zenrorex.activity.home.HomeActivity
import net.Zenrorex.activity.map.MapMainActivity
import net.Zenrorex.activity.map.MapShopListActivity
import net.Zenrorex.activity.stack.StackHallClientTabTopActivity
import net.Zenrorex.activity.web.WebviewActivity
import net.Zenrorex.exception.ZexyErrorLogException
import app.adapters.e1_2
import app.adapters.g1_2
import app.adapters.p1_2
import java.util.Arrays

/**
 * Base for launch requests. `type` records which constructor built it. `target` holds the source
 * activity (type 0), a list (read as type 2 by toString), the g1_2 owner (type 3) or an o1.l0_2.
 */
abstract class LaunchRequest : o1.i0_2, o7.e_2, p1_2 {
    @JvmField
    val type: Int

    @JvmField
    var target: Any? = null

    constructor(type: Int, target: Any?) {
        this.type = type
        this.target = target
    }

    /**
     * Always type 3. The owner goes through x_2.g before it is stored.
     */
    constructor(owner: g1_2) {
        type = 3
        com.google.android.gms.common.internal.x_2.g(owner)
        target = owner
    }

    /**
     * Every type except 5 starts with a new o1.l0_2 in target; type 5 leaves it null. The window
     * getters below cast target to o1.l0_2, so they need a request built this way.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            5 -> {}
            else -> target = o1.l0_2()
        }
    }

    /**
     * Type 0. launch2 and the subclasses cast target to ComponentActivity, so a request must hold
     * an activity before it is launched.
     */
    constructor(srcActivity: ComponentActivity) {
        type = 0
        target = srcActivity
    }

    override fun a(): r9.n0_2 {
        throw NullPointerException()
    }

    override fun b(): e1_2 {
        throw NullPointerException()
    }

    override fun c(): l3.c_2 {
        throw NullPointerException()
    }

    override fun e(): Context {
        throw NullPointerException()
    }

    override fun f(): y8.b_2 {
        throw NullPointerException()
    }

    override fun h(): List<*> {
        return target as List<*>
    }

    /**
     * True when the list is empty or has exactly one element whose c() is true. A target that is
     * not a List throws ClassCastException.
     */
    override fun i(): Boolean {
        val values = target as List<*>
        return values.isEmpty() || values.size == 1 && (values[0] as v7.a_2).c()
    }

    abstract fun applyClient(client: ApiClient)

    /**
     * Builds the intent, then sets flags and BASE_SELECTED_TAB from the source and target classes,
     * and may route the launch through StackHallClientTabTopActivity. The flag values are Intent
     * constants: 0x4000000 CLEAR_TOP, 0x10000000 NEW_TASK, 0x800000 EXCLUDE_FROM_RECENTS.
     */
    open fun launch2(): ActivityLauncher {
        var intent = createIntent()
        val activity = target as ComponentActivity
        val sourceClass: Class<*> = activity.javaClass
        var flags = intent.flags
        // Read before any change, so the map rule below sees only what the caller set.
        val hadClearTop = (flags and 0x4000000) != 0
        val component = intent.component
        val clearActivity = intent.getBooleanExtra("activity_clear_flag", false)
        val closeModal = intent.getBooleanExtra("isCloseModalFlag", false)
        var targetClass: Class<*>?
        if (component == null) {
            flags = flags or 0x4000000
            targetClass = null
        } else {
            try {
                targetClass = Class.forName(component.className)
            } catch (e: ClassNotFoundException) {
                throw ZexyErrorLogException("[startSubActivityForResult] ClassNotFoundException. component=" + component, e)
            }
            // From the splash screen every launch gets NEW_TASK|CLEAR_TOP. Only HomeActivity gets
            // tab 0 and stays in recents; every other target also gets EXCLUDE_FROM_RECENTS.
            if (sourceClass == SplashActivity::class.java) {
                val splashFlags = 0x14000000 or flags
                if (targetClass == HomeActivity::class.java) {
                    intent.putExtra("BASE_SELECTED_TAB", 0)
                    flags = splashFlags
                } else {
                    flags = flags or 0x14800000
                }
            } else {
                // A launch that is not a tab top inherits the current screen's tab when BottomTabs
                // accepts the index; -1 means no tab was set.
                val isTabTop = intent.getBooleanExtra("BASE_TAB_TOP", false)
                if (!isTabTop) {
                    val currentIntent = activity.intent
                    val selectedTab = currentIntent.getIntExtra("BASE_SELECTED_TAB", -1)
                    if (BottomTabs.isValidIndex(selectedTab)) {
                        intent.putExtra("BASE_SELECTED_TAB", selectedTab)
                    }
                    if (targetClass != WebviewActivity::class.java && targetClass != SearchClientTopActivity::class.java) {
                        flags = flags or 0x4000000
                    }
                }
                // && binds tighter than ||. Search top (when requested) and a tab-top webview go
                // to tab 2, feed to 1, a tab-top clip to 3, MyDandori and guide category to 4, and
                // home to 0. Each choice also marks TabState.tabSelected.
                if (targetClass == SearchClientTopActivity::class.java &&
                    intent.getBooleanExtra("need_to_select_search_top_tab", false) ||
                    targetClass == WebviewActivity::class.java && isTabTop
                ) {
                    intent.putExtra("BASE_SELECTED_TAB", 2)
                    flags = flags or 0x14800000
                } else {
                    val isFeed = targetClass == FeedTopActivity::class.java
                    val tabSelected = TabState.tabSelected
                    if (isFeed) {
                        intent.putExtra("BASE_SELECTED_TAB", 1)
                        flags = flags or 0x10800000
                        tabSelected[1] = true
                    } else if (isTabTop && targetClass == ClipActivity::class.java) {
                        intent.putExtra("BASE_SELECTED_TAB", 3)
                        flags = flags or 0x10800000
                        tabSelected[3] = true
                    } else if (targetClass != MyDandoriActivity::class.java && targetClass != GuideCategoryTopActivity::class.java) {
                        if (targetClass == HomeActivity::class.java) {
                            intent.putExtra("BASE_SELECTED_TAB", 0)
                            flags = flags or 0x10000000
                            tabSelected[0] = true
                        }
                    } else {
                        intent.putExtra("BASE_SELECTED_TAB", 4)
                        flags = flags or 0x10800000
                        tabSelected[4] = true
                    }
                }
                // CLEAR_TOP is removed in two cases: leaving a map screen when the caller did not
                // set CLEAR_TOP, or going to a map screen even when the caller did.
                if (!hadClearTop && (sourceClass == MapMainActivity::class.java || sourceClass == MapShopListActivity::class.java) ||
                    targetClass == MapMainActivity::class.java || targetClass == MapShopListActivity::class.java
                ) {
                    flags = flags and 0x4000000.inv()
                }
            }
        }
        // With isCloseModalFlag the computed flags are dropped and the intent keeps the caller's
        // flags.
        if (!closeModal) {
            intent.flags = flags
        }
        val dataString = intent.dataString
        activity.applicationContext
        DataStringProcessor.process(dataString)
        // Only the first 7 entries of tabRootActivities are checked. A match keeps the target so
        // it is hosted in the stack activity.
        if (targetClass != null) {
            var matched: Class<*>? = null
            var index = 0
            while (index < 7) {
                val tabClass = TabState.tabRootActivities[index]
                if (targetClass == tabClass) {
                    matched = targetClass
                    break
                }
                index++
            }
            // A hall detail target opened from outside that class family is also stack-hosted.
            // With activity_clear_flag the original targetClass is kept, so any target is
            // stack-hosted.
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
                // The real class travels as "IntentClass". The non-modal path also passes the
                // computed flags as "IntentFlags" and launches the host with CLEAR_TOP alone
                // (67108864 == 0x4000000).
                if (closeModal) {
                    stackIntent = Intent(activity, StackHallClientTabTopActivity::class.java)
                    stackIntent.putExtras(intent)
                    stackIntent.putExtra("IntentClass", targetClass)
                } else {
                    stackIntent = Intent(activity, StackHallClientTabTopActivity::class.java)
                    stackIntent.putExtras(intent)
                    stackIntent.putExtra("IntentClass", targetClass)
                    stackIntent.putExtra("IntentFlags", intent.flags)
                    stackIntent.flags = 67108864
                }
                intent = stackIntent
            }
        }
        return wrapIntent(intent)
    }

    abstract fun getScreenName(): String

    /**
     * An empty timeline returns -9223372036854775807L. Otherwise the current window's m field goes
     * through r1.a0_2.V.
     */
    open val duration: Long
        get() {
            val player = this as v1.u_2
            val timeline = player.L()
            if (timeline.p()) {
                return -9223372036854775807L
            }
            return r1.a0_2.V(timeline.m(player.H(), target as o1.l0_2, 0L).m)
        }

    open fun skipSeek() {
        (this as v1.u_2).n0()
    }

    open fun isRendererEnabled(index: Int): Boolean {
        val player = this as v1.u_2
        player.n0()
        return player.m0.a.a.get(index)
    }

    open val isCurrentWindowDynamic: Boolean
        get() {
            val player = this as v1.u_2
            val timeline = player.L()
            return !timeline.p() && timeline.m(player.H(), target as o1.l0_2, 0L).i
        }

    open val isCurrentWindowLive: Boolean
        get() {
            val player = this as v1.u_2
            val timeline = player.L()
            return !timeline.p() && timeline.m(player.H(), target as o1.l0_2, 0L).a()
        }

    open val isCurrentWindowSeekable: Boolean
        get() {
            val player = this as v1.u_2
            val timeline = player.L()
            return !timeline.p() && timeline.m(player.H(), target as o1.l0_2, 0L).h
        }

    open val isPlaying: Boolean
        get() {
            val player = this as v1.u_2
            return player.Q() == 3 && player.P() && player.R() == 0
        }

    abstract fun createIntent(): Intent

    /**
     * For type 2 this prints "values=[...]", or an empty string when the list is empty.
     */
    override fun toString(): String {
        when (type) {
            2 -> {
                val builder = StringBuilder()
                val values = target as List<*>
                if (!values.isEmpty()) {
                    builder.append("values=")
                    builder.append(Arrays.toString(values.toTypedArray()))
                }
                return builder.toString()
            }
            else -> return super.toString()
        }
    }

    abstract fun wrapIntent(intent: Intent): ActivityLauncher

    abstract fun seekTo(index: Int, positionMs: Long, repeatCurrent: Boolean)

    /**
     * Repeat mode 1 is passed as 0 when asking for the next index. The index is looked up twice:
     * once to test it and again to seek.
     */
    open fun seekToNext() {
        val player = this as v1.u_2
        if (!player.L().p() && !player.U()) {
            val timeline = player.L()
            val nextIndex: Int
            if (timeline.p()) {
                nextIndex = -1
            } else {
                val current = player.H()
                player.n0()
                val repeatMode = player.b0
                val mode = if (repeatMode == 1) 0 else repeatMode
                player.n0()
                nextIndex = timeline.e(current, mode, player.c0)
            }
            if (nextIndex != -1) {
                val currentTimeline = player.L()
                val targetIndex: Int
                if (currentTimeline.p()) {
                    targetIndex = -1
                } else {
                    val current = player.H()
                    player.n0()
                    val repeatMode = player.b0
                    val mode = if (repeatMode == 1) 0 else repeatMode
                    player.n0()
                    targetIndex = currentTimeline.e(current, mode, player.c0)
                }
                if (targetIndex == -1) {
                    skipSeek()
                    return
                }
                // The next index equals the current one, so the current window restarts with
                // repeatCurrent true.
                if (targetIndex == player.H()) {
                    seekTo(player.H(), -9223372036854775807L, true)
                    return
                }
                seekTo(targetIndex, -9223372036854775807L, false)
                return
            }
            // With no next window, a live dynamic window seeks within itself; anything else goes
            // to skipSeek.
            if (isCurrentWindowLive && isCurrentWindowDynamic) {
                seekTo(player.H(), -9223372036854775807L, false)
                return
            }
            skipSeek()
            return
        }
        skipSeek()
    }

    /**
     * Examples: 5000 + (-8000) clamps to 0; 9000 + 3000 with a duration of 10000 clamps to 10000.
     * A duration of -9223372036854775807L means no upper clamp.
     */
    open fun seekToOffset(command: Int, offsetMs: Long) {
        val player = this as v1.u_2
        val position = player.J() + offsetMs
        val durationMs = player.O()
        val clamped = Math.max(if (durationMs != -9223372036854775807L) Math.min(position, durationMs) else position, 0L)
        seekTo(player.H(), clamped, false)
    }

    /**
     * A live window that is not seekable can only step back to the previous window. Otherwise the
     * player moves to the previous window only when the position is <= H0, and in every other case
     * restarts the current window at 0.
     */
    open fun seekToPrevious() {
        val player = this as v1.u_2
        if (!player.L().p() && !player.U()) {
            val timeline = player.L()
            val previousIndex: Int
            if (timeline.p()) {
                previousIndex = -1
            } else {
                val current = player.H()
                player.n0()
                val repeatMode = player.b0
                val mode = if (repeatMode == 1) 0 else repeatMode
                player.n0()
                previousIndex = timeline.k(current, mode, player.c0)
            }
            val hasPrevious = previousIndex != -1
            if (isCurrentWindowLive && !isCurrentWindowSeekable) {
                if (hasPrevious) {
                    val currentTimeline = player.L()
                    val targetIndex: Int
                    if (currentTimeline.p()) {
                        targetIndex = -1
                    } else {
                        val current = player.H()
                        player.n0()
                        val repeatMode = player.b0
                        val mode = if (repeatMode == 1) 0 else repeatMode
                        player.n0()
                        targetIndex = currentTimeline.k(current, mode, player.c0)
                    }
                    if (targetIndex == -1) {
                        skipSeek()
                        return
                    }
                    if (targetIndex == player.H()) {
                        seekTo(player.H(), -9223372036854775807L, true)
                        return
                    }
                    seekTo(targetIndex, -9223372036854775807L, false)
                    return
                }
                skipSeek()
                return
            }
            if (hasPrevious) {
                val position = player.J()
                player.n0()
                if (position <= player.H0) {
                    val currentTimeline = player.L()
                    val targetIndex: Int
                    if (currentTimeline.p()) {
                        targetIndex = -1
                    } else {
                        val current = player.H()
                        player.n0()
                        val repeatMode = player.b0
                        val mode = if (repeatMode == 1) 0 else repeatMode
                        player.n0()
                        targetIndex = currentTimeline.k(current, mode, player.c0)
                    }
                    if (targetIndex == -1) {
                        skipSeek()
                        return
                    }
                    if (targetIndex == player.H()) {
                        seekTo(player.H(), -9223372036854775807L, true)
                        return
                    }
                    seekTo(targetIndex, -9223372036854775807L, false)
                    return
                }
            }
            // Also reached when there is no previous window.
            seekTo(player.H(), 0L, false)
            return
        }
        skipSeek()
    }

    open fun runServiceCheck() {
        val service = (target as g1_2).z
        g1_2.l(service)
        service.z()
    }
}
