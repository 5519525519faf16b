package app.launch2

import android.os.Looper
import androidx.activity.ComponentActivity
import app.display.CallbackDispatcher
import app.display.DispatcherFactory
import app.display.MainHandlerHolder
import app.display.PendingAction
import app.display.ResultSink
import app.display.TrackedItem
import gyoshu.GyoshuType
import app.launch.ActivityLauncher
import app.queue.ActionEntry
import com.google.android.gms.internal.measurement.i4_2
import java.io.Serializable
import java.util.ArrayDeque
import java.util.concurrent.CopyOnWriteArraySet

// 会場画面の起動条件の保持と、リスナー通知キューの管理の両方に使われる
class ScreenLauncher {
    /**
     * Only the listener-queue constructor creates lock, so addListener and clearListeners throw on
     * a launcher built for screen launch.
     */
    var lock: Any? = null

    var actionQueue: Serializable? = null
    var srcActivity: Any
    var kind: Any? = null
    var repo: Any? = null
    var clientNameOrListeners: Serializable? = null

    // リスナー解放後はtrue（画面起動時はフェア一覧からの遷移フラグ）
    var closed = false
    var pendingActions: Serializable? = null

    var checkThread = false

    /**
     * In screen-launch mode, srcActivity, kind and repo hold the activity, gyoshu type and client
     * code that launch() casts back.
     */
    constructor(srcActivity: ComponentActivity, gyoshuType: GyoshuType?, clientCD: String){
        this.srcActivity = srcActivity
        kind = gyoshuType
        repo = clientCD
    }

    constructor(clientSignupClientName: CopyOnWriteArraySet<TrackedItem>, mainLooper: Looper?, clientSignupClientActivity: Thread, clientSignupCompletionDialog: DispatcherFactory?, clientSignupCompletionResume: ResultSink?, checkThread: Boolean) {
        srcActivity = clientSignupClientActivity
        clientNameOrListeners = clientSignupClientName
        repo = clientSignupCompletionResume
        lock = Any()
        pendingActions = ArrayDeque<Runnable>()
        actionQueue = ArrayDeque<Runnable>()
        kind = if (mainLooper != null && clientSignupCompletionDialog != null && clientSignupCompletionResume != null) clientSignupCompletionDialog.create(mainLooper,
            CallbackDispatcher(0, this)) else null
        this.checkThread = checkThread
    }

    /**
     * Listener-queue mode with no dispatcher and no sink, checking that every call comes from the
     * given thread.
     */
    constructor(currentActivity: Thread) : this(CopyOnWriteArraySet<TrackedItem>(), null, currentActivity, null, null, true)



    fun setClientName(clientName: String) {
        clientNameOrListeners = clientName
    }

    fun launch(): ActivityLauncher{
        // These casts throw ClassCastException on a launcher built by a listener-queue
        // constructor.
        val clientCd = (repo as String)
        val activity = (srcActivity as ComponentActivity)
        val gyoshuType: GyoshuType = (kind as GyoshuType)
        val gyoshuCd = gyoshuType.code
        // 業種の並び順で起動先を切り替える
        return when (gyoshuType.ordinal) {
            0 -> ClientFairLauncher(activity, gyoshuCd, clientCd).apply {
                (clientNameOrListeners as String?)?.let { fairProductCode = it }
                (pendingActions as String?)?.let { clientName = it}
                (actionQueue as String?)?.let { hanCd = it }
                (lock as String?)?.let { inrlead = it }
                isCallFromRalnezoScreen = closed
                isCallFromHistoryScreen = checkThread
            }.launch()

            1 ->
                ClientBasicLauncher(activity, gyoshuCd, clientCd).apply {
                    (clientNameOrListeners as String?)?.let {  clientName = it}
                    (lock as String?)?.let { inrleadParam = it }
                    isCallFromRalnezoScreen = closed
                    isCallFromHistoryScreen = checkThread
                }.launch()

            else ->
                throw IllegalArgumentException("この業種CDは会場個社ではありません: $gyoshuCd")
        }
    }


    fun flushQueue() {
        val handlerHolder = (kind as MainHandlerHolder?)
        val pendingActions = (this.pendingActions as ArrayDeque<Runnable>)
        assertMainThread()
        val actionQueue = (this.actionQueue as ArrayDeque<Runnable>)
        if (actionQueue.isEmpty()) {
            return
        }
        val handler = (repo as ResultSink?)?.let {
            // Message 1 is posted at the front only when none is already waiting, so repeated
            // flushes do not stack duplicates.
            handlerHolder!!.handler.takeIf { !it.hasMessages(1) }
        }
        handler?.let {
            val message = MainHandlerHolder.obtain().apply {
                this.message = it.obtainMessage(1)
            }
            it.sendMessageAtFrontOfQueue(message.message)
            message.send()
        }
        // A non-empty pendingActions means a flush is already running further up the stack. The
        // new entries are appended for that outer loop to run.
        val shouldStartProcessing = pendingActions.isEmpty()
        pendingActions.addAll(actionQueue)
        actionQueue.clear()
        if (!shouldStartProcessing) {
            return
        }
        while (pendingActions.isNotEmpty()) {
            // Each action runs before it is removed, so the deque stays non-empty during the run.
            // A nested flushQueue therefore appends instead of starting a second loop.
            pendingActions.peekFirst().run()
            pendingActions.removeFirst()
        }
    }

    fun enqueue(callbackId: Int, action: PendingAction) {
        assertMainThread()
        // Listeners are snapshotted at enqueue time, so a listener added later does not receive
        // this action.
        val listenerSnapshot = CopyOnWriteArraySet(clientNameOrListeners as CopyOnWriteArraySet<TrackedItem>)
        (actionQueue as ArrayDeque<Runnable>).add(ActionEntry(listenerSnapshot, callbackId, action, 3))
    }


    fun addListener(currentListener: Any) {
        synchronized(lock!!) {
            // Checking closed under the same lock that clearListeners uses means no listener can
            // be added after closing.
            if (closed) {
                return
            }
            (clientNameOrListeners as CopyOnWriteArraySet<TrackedItem>).add(TrackedItem(currentListener))
        }
    }

    fun clearListeners() {
        assertMainThread()
        synchronized(lock!!) {
            this.closed = true
        }
        val listeners = clientNameOrListeners as CopyOnWriteArraySet<TrackedItem>
        listeners.forEach { item ->
            val repo = (repo as ResultSink?)
            // Every item is marked done. An active item gets one final delivery to the sink, with
            // active cleared first so it is delivered at most once.
            item.done = true
            if (repo != null && item.active) {
                item.active = false
                repo.deliver(item.key, item.pending.create())
            }
        }
        listeners.clear()
    }

    fun enqueueAndFlush(callbackId: Int, action: PendingAction) {
        enqueue(callbackId, action)
        flushQueue()
    }

    fun assertMainThread() {
        // The check is skipped when checkThread is false. The single-thread constructor always
        // turns it on.
        if (!checkThread) {
            return
        }
        val isMainThread = Thread.currentThread() == srcActivity as Thread
        i4_2.w(isMainThread)
    }
}
