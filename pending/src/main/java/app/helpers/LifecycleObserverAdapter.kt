/*
 * Adds a registry entry to the registry's provider set when the observed lifecycle moves up into a
 * chosen state. It takes the entry out again on the event l_2.a returns for that state. Both
 * changes run the registry's invalidate callback. On destroy the registry's own removeProvider
 * drops the entry.
 */
package app.helpers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverAdapter(
    val registry: ProviderRegistry,
    val state: Lifecycle.State,
    val entry: RegistryEntry
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val callback: Runnable = registry.invalidateCallback
        val providers = registry.providers
        // Event that moves the lifecycle up into the wanted state
        val upEvent: Lifecycle.Event? = when (state.ordinal) {
            // Ordinals 2 to 4 are CREATED, STARTED and RESUMED. For DESTROYED or INITIALIZED no
            // event matches, so this branch never adds the entry.
            2 -> Lifecycle.Event.ON_CREATE
            3 -> Lifecycle.Event.ON_START
            4 -> Lifecycle.Event.ON_RESUME
            else -> null
        }
        if (event == upEvent) {
            providers.add(entry)
            callback.run()
            return
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            registry.removeProvider(entry)
            return
        }
        if (event == androidx.lifecycle.l_2.a(state)) {
            providers.remove(entry)
            callback.run()
        }
    }
}
