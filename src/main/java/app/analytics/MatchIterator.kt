/*
 * Splits the text into pieces once, at construction, and hands them out through this iterator.
 * When the presenter is a CharFilter, each range the filter rejects acts as a separator, found
 * from left to right. Any other presenter yields the whole text as one piece.
 */
package app.analytics

import app.dispatch2.CharFilter
import app.dispatch2.FilterState

/**
 * text を区切り文字で分割して順に返す。presenter が CharFilter の場合、一致（accept が false）した
 * 区間を区切りとする。それ以外は text 全体を1件返す。
 */
class MatchIterator(
    private val presenter: Presenter,
    private val lexer: ClientLoadCounter,
    private val text: CharSequence,
    private val mode: Int,
) : Iterator<String> {
    /**
     * The split runs eagerly here, so the pieces are fixed strings before the first hasNext.
     */
    private val parts: Iterator<String> = split().iterator()

    private fun split(): List<String> {
        val filter = presenter as? CharFilter ?: return listOf(text.toString())
        val result = ArrayList<String>()
        var from = 0
        var i = 0
        while (i < text.length) {
            var matched = -1
            // From position i, the shortest range i..end that the filter rejects is taken as the
            // separator. Each call gets a fresh FilterState.
            for (end in i + 1..text.length) {
                if (!filter.accept(text, i, end, FilterState())) {
                    matched = end
                    break
                }
            }
            if (matched > i) {
                result.add(text.subSequence(from, i).toString())
                from = matched
                i = matched
            } else {
                i++
            }
        }
        // The tail is always added. Empty text gives one empty string, and adjacent separators
        // give empty pieces. For example, "a,b" with "," rejected gives "a" then "b".
        result.add(text.subSequence(from, text.length).toString())
        return result
    }

    override fun hasNext(): Boolean = parts.hasNext()

    override fun next(): String = parts.next()
}
