/*
 * Pairs the isFairAvailable flag with recomFair, a Fair that may be null.
 */
package net.Zenrorex.dto.hall.weddingClientTop

import net.Zenrorex.dto.ws.search.fair.Fair

data class FixedPanel(
    val isFairAvailable: Boolean,
    val recomFair: Fair?
)
