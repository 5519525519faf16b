/*
 * Couples a query's text with a step that writes its rows.
 */
package app.rows

/**
 * 問い合わせ文と、その行データを書き出す先を持つもの
 */
interface RowWriter {
    fun getQueryText(): String

    fun writeRows(sink: CursorSink)
}
