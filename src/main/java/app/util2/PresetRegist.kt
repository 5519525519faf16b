/*
 * Handles a deep link by opening the catalog home with ActionRouter(3, this) as its callbacks,
 * handing the router this object and its optional uketsukeKey.
 */
package app.util2

import app.action.ActionRouter
import app.launch2.CatalogHomeLauncher
import net.Zenrorex.activity.DeepLinkActivity

data class PresetRegist(
    val uketsukeKey: String?,
): DeepLinkHandler {
    override fun handle(activity: DeepLinkActivity) {
        val launcher = CatalogHomeLauncher(activity, false).build()
        launcher.callbacks = ActionRouter(3, this)
        launcher.startActivityNow()
    }

    override fun toString(): String {
        return "PresetRegist(uketsukeKey=$uketsukeKey)"
    }
}
