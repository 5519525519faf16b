/*
 * Wraps one nullable HallReportPlusFormat, so callers must handle its absence.
 */
package net.Zenrorex.dto.ws.weddingClientTop

import net.Zenrorex.dto.ws.client.report_plus.HallReportPlusFormat

data class WeddingReportPlus (
    val hallReportPlusFormat: HallReportPlusFormat?
)
