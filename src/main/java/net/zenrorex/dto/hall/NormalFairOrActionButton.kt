/*
 * Groups three Boolean flags with an optional productCd into one value.
 */
package net.Zenrorex.dto.hall

data class NormalFairOrActionButton(
    val isNormalFairShowed: Boolean,
    val isActionButtonShowed: Boolean,
    val isBookingVisit: Boolean,
    val productCd: String?
)
