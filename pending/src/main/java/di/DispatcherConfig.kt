package di

import app.area.data.CatalogRegistry
import app.helpers.TaggedHandler

import dispatch.MainDispatchers
import dispatch.CoroutineDispatcherHolder

import scheduling.BackgroundDispatcher
import scheduling.DefaultDispatcher

internal class DispatcherConfig(
	@JvmField
	val config: TaggedHandler,
	@JvmField
	val catalogRegistry: CatalogRegistry = CatalogRegistry,
	// 保持しない
	backgroundDispatcher: BackgroundDispatcher = MainDispatchers.background,
	@JvmField
	val defaultDispatcher: CoroutineDispatcherHolder = DefaultDispatcher
)
