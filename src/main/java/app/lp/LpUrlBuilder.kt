/*
 * Turns a landing-page path into an https URL on the fixed host. Type 0 uses the image path, and
 * any other type uses the page path.
 */
package app.lp

import android.net.Uri
import com.google.protobuf.RequestHelpers

class LpUrlBuilder(
    private val lp: CaldaniaZexyLP,
    private val type: Int
) : () -> String {
    override fun invoke(): String {
        return when (type) {
            0 -> RequestHelpers.buildUrl("https", HOST, lp.lpImagePath, "build(...)")
            else -> {
                var p = lp.lpPagePath
                if (p.contains("?")) {
                    // Keep the query part as already encoded
                    val splitUrl = p.split("?")
                    val path = splitUrl[0]
                    val queryParam = splitUrl[1]
                    p = Uri.Builder()
                        .scheme("https")
                        .authority(HOST)
                        .path(path)
                        .encodedQuery(queryParam)
                        .build()
                        .toString()
                } else {
                    p = RequestHelpers.buildUrl("https", HOST, p, "build(...)")
                }
                p
            }
        }
    }

    companion object {
        val HOST: String = "portal.example"
    }
}
