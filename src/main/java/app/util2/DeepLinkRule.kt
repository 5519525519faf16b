/*
 * Provides a base for deep-link rules that test an incoming URI against a rule URI. The two-string
 * constructor parses both values into Uri objects, and every matching method casts the fields back
 * to Uri. Matching therefore works only after that constructor or after assigning Uri values; the
 * Context constructor stores a Context and a main-looper Handler instead. Path checks first
 * require equal scheme and authority, then pass on the first regex found anywhere in the path.
 */
package app.util2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import app.common.MiscUtils
import app.params.TrackSelectionPreset
import com.google.zxing.FormatException
import com.google.zxing.NotFoundException
import java.util.regex.Pattern

abstract class DeepLinkRule {
    var requestUri: Any? = null
    var ruleUri: Any? = null

    constructor() {
    }

    constructor(uri: String, ruleUri: String) { // for SiteDeepLinkRule
        this.requestUri = Uri.parse(uri)
        this.ruleUri = Uri.parse(ruleUri)
    }

    constructor(context: Context) {
        this.requestUri = context
        this.ruleUri = Handler(context.mainLooper)
    }

    abstract fun run()

    @Throws(FormatException::class, NotFoundException::class)
    abstract fun resolve(): String

    abstract fun handle(preset: TrackSelectionPreset)

    // queryのチェック
    open fun matchesQuery(pattern: String?): Boolean {
        // Uses find, so a pattern matches any part of the raw query unless it is anchored; a URI
        // without a query gives false.
        val query = (requestUri as Uri).query

        if (query != null) {
            val p = Pattern.compile(pattern)
            val m = p.matcher(query)
            return m.find()
        }
        return false
    }

    // pathのチェック 正規表現を一つだけ指定
    open fun matchesPath(pattern: String?): Boolean {
        val patternList = MiscUtils.singletonList(pattern)
        return matchesAnyPath(patternList)
    }

    /**
     * Both aliases go through the open matchesPath, so a subclass override changes them too.
     */
    fun matches(pattern: String?): Boolean = matchesPath(pattern)

    fun matchesPathRegex(pattern: String?): Boolean = matchesPath(pattern)

    fun matches(patternList: List<String?>?): Boolean = matchesAnyPath(patternList)

    // pathのチェック 正規表現をリストで複数指定
    open fun matchesAnyPath(patternList: List<String?>?): Boolean {
        val u1 = requestUri as Uri
        val u2 = ruleUri as Uri

        // schemeとhostが一致する場合のみpathをチェック
        if (u1.scheme == u2.scheme && u1.authority == u2.authority) {
            val path = u1.path

            for (s in patternList!!) {
                if (path != null) {
                    val p = Pattern.compile(s)
                    val m = p.matcher(path)

                    // Example: path "/news/12" matches pattern "/news/", and so would
                    // "/old/news/"; anchor the pattern with ^ for a prefix check.
                    if (m.find()) {
                        return true
                    }
                }
            }
        }
        return false
    }

    companion object {
        @JvmStatic
        fun putError(bundle: Bundle, code: Int, message: String?) {
            bundle.putInt("errorCode", code)
            bundle.putString("errorMessage", message)
        }
    }
}
