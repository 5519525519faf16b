package app.lp

import lazyinit.UnsafeLazy

data class CaldaniaZexyLP(
    val lpImagePath: String,
    val lpPagePath: String
) {
    /**
     * These are body properties, so data-class equality and copy ignore them.
     */
    val imageUrl: String by UnsafeLazy.lazyValue(LpUrlBuilder(this, 0))
    val pageUrl: String by UnsafeLazy.lazyValue(LpUrlBuilder(this, 1))
}
