/*
 * Handles a deep link by opening the catalog home with ActionRouter(2, this) as its callbacks, so
 * the router receives this object and its optional uketsukeKey.
 */
package app.util2

import app.action.ActionRouter
import app.launch2.CatalogHomeLauncher
import net.Zenrorex.activity.DeepLinkActivity

data class Login(
    val uketsukeKey: String?,
): DeepLinkHandler {
    override fun handle(activity: DeepLinkActivity) {
        val launcher = CatalogHomeLauncher(activity, false).build()
        launcher.callbacks = ActionRouter(2, this)
        launcher.startActivityNow()
    }

    override fun toString(): String {
        return "Login(uketsukeKey=$uketsukeKey)"
    }
}
