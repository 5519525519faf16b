/*
 * Keeps two landing-page paths and builds each full URL on first access via LpUrlBuilder, without
 * locking.
 */
package app.lp

data class CaldaniaZexyLP(
    val lpImagePath: String,
    val lpPagePath: String
) {
    val imageUrl: String by lazy(LazyThreadSafetyMode.NONE, LpUrlBuilder(this, 0))
    val pageUrl: String by lazy(LazyThreadSafetyMode.NONE, LpUrlBuilder(this, 1))
}
