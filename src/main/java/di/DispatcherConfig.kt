/*
 * Groups a handler, a catalog registry and coroutine dispatchers. backgroundDispatcher is a plain
 * parameter, so it is accepted but never stored.
 */
package di

import app.area.data.CatalogRegistry
import app.helpers.TaggedHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class DispatcherConfig(
	@JvmField
	val config: TaggedHandler,
	@JvmField
	val catalogRegistry: CatalogRegistry = CatalogRegistry.INSTANCE,
	// 保持しない
	backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO,
	@JvmField
	val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
)
