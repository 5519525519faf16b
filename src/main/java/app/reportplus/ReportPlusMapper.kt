package app.reportplus

import net.Zenrorex.dto.hall.weddingClientTop.ReportPlusPoint
import net.Zenrorex.dto.hall.weddingClientTop.ReportPlusPointItem
import net.Zenrorex.dto.hall.weddingClientTop.ReportPlusPointSubItem
import net.Zenrorex.dto.ws.weddingClientTop.WeddingReportPlus

/**
 * Builds the report-plus points of the hall top: one item per point in sort order, each with the
 * four cells its row shows (the point's own picture, title and detail, then its three sub points),
 * and a separator under every item but the last.
 */
object ReportPlusMapper {
    @JvmStatic
    fun toReportPlusPoint(reportPlus: WeddingReportPlus?): ReportPlusPoint? {
        val format = reportPlus?.hallReportPlusFormat ?: return null
        val points = format.pointList?.point.orEmpty().sortedBy { it.pointSortNo?.toIntOrNull() ?: Int.MAX_VALUE }
        return ReportPlusPoint(
            format.mainCatch ?: "",
            points.mapIndexed { index, point ->
                val subItems = listOf(
                    Triple(point.pointMainImageUrl, point.pointTitle, point.pointDetail),
                    Triple(point.pointSubImage1Url, point.pointSubTitle1, point.pointSubDetail1),
                    Triple(point.pointSubImage2Url, point.pointSubTitle2, point.pointSubDetail2),
                    Triple(point.pointSubImage3Url, point.pointSubTitle3, point.pointSubDetail3),
                ).map { ReportPlusPointSubItem(it.first ?: "", it.second ?: "", it.third ?: "") }
                ReportPlusPointItem(point.pointCaption ?: "", subItems, index != points.lastIndex)
            }
        )
    }
}
