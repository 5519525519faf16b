/*
 * Holds one fair's display data, with all fields nullable. Remainder and charge kind are stored as
 * resource ids, and required time as a triple whose last part may be null.
 */
package net.Zenrorex.dto.hall.weddingClientTop

data class ClusterIchioshiFair (
    val productCd: String?,
    val fairName: String?,
    val fairImageUrl: String?,
    val holdDate: String?,
    val dayOfWeek: String?,
    val holdTime: String?,
    val isIchioshi: Boolean?,
    val isYoyaku: Boolean?,
    val remainderResId: Int?,
    val isCharged: Boolean?,
    val chargeKbnResId: Int?,
    val displayedRequiredTime: Triple<Int, Int, Int?>?,
    val mainCatch: String?
)
