/*
 * Holds two strings: sum may be null, but estimateNinzu never is.
 */
package net.Zenrorex.dto.hall.weddingClientTop

data class HallChargePlan(
    val sum: String?,
    val estimateNinzu: String
)
