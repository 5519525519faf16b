/*
 * Contract for turning text into an iterator of string pieces.
 */
package app.analytics

/**
 * 文字列を区切る方法
 */
interface Presenter {
    fun iterator(lexer: ClientLoadCounter, text: CharSequence): Iterator<String>
}
