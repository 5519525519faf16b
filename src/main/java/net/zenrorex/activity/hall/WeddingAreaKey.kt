/*
 * Pairs a han code with an area list, compared by both values.
 */
package net.Zenrorex.activity.hall

data class WeddingAreaKey(
    val hanCd: String,
    val area: List<Any>
): HallActionBase() {
    override fun toString(): String = "Wedding(hanCd=$hanCd, area=$area)"
}
