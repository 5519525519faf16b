/*
 * Holds one past search's area, optional tkch condition and date as strings.
 */
package app.hall.ui

data class HallSearchConditionHistoryItem(
    val areaCondition: String,
    val tkchCondition: String?,
    val searchDate: String
) {
}
