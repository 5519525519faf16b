package app.dispatch2

/**
 * 文字列の区間 [start, end) を判定する。false を返した区間が一致したものとして扱われる。
 */
interface CharFilter {
    fun accept(source: CharSequence, start: Int, end: Int, state: FilterState): Boolean
}
