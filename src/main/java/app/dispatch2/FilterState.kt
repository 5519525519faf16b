/*
 * Holds one mutable Int, flags, starting at 0, that is passed into each CharFilter.accept call.
 */
package app.dispatch2

/**
 * CharFilter の判定状態（ビットフラグ）
 */
class FilterState {
    @JvmField
    var flags: Int = 0
}
