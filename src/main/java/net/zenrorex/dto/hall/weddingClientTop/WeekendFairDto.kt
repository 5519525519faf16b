/*
 * Carries the display fields for one weekend fair; every field is nullable, so any one may be
 * absent.
 */
package net.Zenrorex.dto.hall.weddingClientTop

data class WeekendFairDto(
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
