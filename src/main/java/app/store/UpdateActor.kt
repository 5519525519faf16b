package app.store

import kotlinx.coroutines.channels.Channel

/**
 * The update queue of a data store: the update messages not yet applied, in the order they came.
 */
class UpdateActor(@JvmField val messages: Channel<Any?>)
