package app.storeops

import kotlinx.coroutines.CompletableDeferred

/**
 * One queued data store update; [ack] completes when the update is applied or fails.
 */
class UpdateMessage(@JvmField val ack: CompletableDeferred<Any?>)
