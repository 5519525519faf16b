/*
 * Opens the stored uri's string form in a WebViewLauncher screen when perform is called.
 */
package app.fragment.action

import android.net.Uri

import androidx.fragment.app.FragmentActivity

import app.launch2.WebViewLauncher

import prefs.PrefsHolder

class OpenUriAction(private val uri: Uri) : FragmentAction {

    override fun perform(activity: FragmentActivity) {
        WebViewLauncher(activity, uri.toString()).launch().start()
    }
}
