/*
 * Main catch and copy text, optional points, and a switch-report-plus flag.
 */
package net.Zenrorex.dto.hall.weddingClientTop

import net.Zenrorex.dto.ws.client.Point

data class ThreePoint(
    val mainCatch: String,
    val mainCopy: String,
    val points: List<Point>?,
    val hasSwitchReportPlus: Boolean
)
