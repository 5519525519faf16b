/*
 * Supplies only a rule URI, given directly or chosen by wis_code, and relies on the inherited
 * matching methods.
 */
package app.util2

import android.net.Uri
import app.params.TrackSelectionPreset

class SiteDeepLinkRule : DeepLinkRule {
    // wis_codeに応じて比較対象のサイトを切り替える
    constructor (uri: String, wis_code: Int) : super(uri, (if (wis_code == 2)
        Uri.Builder().scheme("https").authority("site.example").path("/").build().toString() else
        Uri.Builder().scheme("https").authority("cafe.site.example").path("/").build().toString())
    )

    constructor (uri: String, ruleUri: String) : super(uri, ruleUri)

    /**
     * run, resolve and handle all throw UnsupportedOperationException, so only the inherited
     * matching members are usable.
     */
    override fun run() {
        throw UnsupportedOperationException()
    }

    override fun resolve(): String {
        throw UnsupportedOperationException()
    }

    override fun handle(preset: TrackSelectionPreset) {
        throw UnsupportedOperationException()
    }
}
