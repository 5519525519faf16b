/*
 * Wraps a list of WeekendFairDto values as one type.
 */
package net.Zenrorex.dto.hall.weddingClientTop

data class WeekendFairDtoList(val weekendFairDtoList: List<WeekendFairDto>) {
    /**
     * The empty companion gives companion extensions a target.
     */
    companion object
}
