/*
 * Runs one of two deferred jobs as a Callable, and the constructor used decides which. Kind 0
 * looks up a stored pending state through PendingStateStore, using a weakly held context with a
 * strong fallback. Kind 1 switches one version of an extension's pending shared state on an
 * EventRouter to SET, then notifies listeners. Both kinds share the untyped context and data
 * fields and cast them back in call, so each field's real type depends on which constructor ran.
 */
package storage.db

import android.content.Context
import com.adobe.marketing.mobile.SharedStateStatus
import datautil.FileUtils
import eventhub.EventRouter
import eventhub.StateEntry
import eventhub.StateKind
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import logging.Logger2

/**
 * Either loads from a weakly held context ([kind] 0) or resolves a pending
 * shared state of an extension ([kind] 1).
 */
class PendingStateTask : Callable<Any?> {
    /**
     * 0 comes from the weak-reference constructor and 1 from the EventRouter constructor. call
     * treats any value other than 0 as kind 1.
     */
    val kind: Int
    val context: Any?
    val data: Any?
    val version: Int
    val pendingName: String?

    constructor(contextRef: WeakReference<*>?, fallbackContext: Context?, version: Int, pendingName: String?) {
        kind = 0
        this.context = contextRef
        this.data = fallbackContext
        this.version = version
        this.pendingName = pendingName
    }

    constructor(hub: EventRouter?, pendingName: String?, version: Int, data: Map<*, *>?) {
        kind = 1
        this.context = hub
        this.pendingName = pendingName
        this.version = version
        this.data = data
    }

    override fun call(): Any? {
        when (kind) {
            0 -> {
                // If the referenced context has been collected, the fallback context passed at
                // construction is used instead.
                val reference = context as WeakReference<*>
                val fallback = data as Context?
                val localContext = reference.get() as Context?
                return PendingStateStore.find(localContext ?: fallback, pendingName, version)
            }

            else -> {
                val hub = context as EventRouter
                val type = StateKind.STANDARD
                val name = pendingName
                val versionNum = version
                val dataMap = data as Map<*, *>?

                val sharedStateManager = hub.getSharedStateManager(name)
                // A missing manager is only logged. No state changes and no notification is sent.
                if (sharedStateManager == null) {
                    Logger2.warning(
                        "Resolve pending ${type} shared state for extension \"$name\" and version $versionNum failed - SharedStateManager is null"
                    )
                } else {
                    var pendingSharedStateResolved = false
                    // The status check and the replacement run under the manager's lock, so
                    // another thread cannot change this version's entry between them.
                    synchronized(sharedStateManager) {
                        // Only an existing entry that is still PENDING is replaced. A missing
                        // version, or one already SET, leaves the map unchanged and is reported as
                        // a failure below.
                        val state = sharedStateManager.states.get(versionNum) as StateEntry?
                        if (state != null && state.status == SharedStateStatus.PENDING) {
                            sharedStateManager.states.put(
                                versionNum,
                                StateEntry(versionNum, SharedStateStatus.SET, dataMap)
                            )
                            pendingSharedStateResolved = true
                        }
                    }
                    if (!pendingSharedStateResolved) {
                        Logger2.warning(
                            "Resolve pending ${type} shared state for extension \"$name\" and version $versionNum failed - SharedStateManager failed"
                        )
                        return Unit
                    }
                    Logger2.debug(
                        "Resolved pending ${type} shared state for \"$name\" and version $versionNum with data ${
                            dataMap?.let {
                                FileUtils.prettify(
                                    it
                                )
                            }
                        }"
                    )
                    // Listeners are notified after the lock is released and the SET entry is
                    // stored. This happens only when a pending state was actually resolved.
                    hub.notifySharedStateChange(name)
                }
                return Unit
            }
        }
    }
}
