/*
 * Converts one fair search result into the hall top's recommended-fair cassette.
 * FairFieldExtractor formats the date, charge, remainder icon and required time, and the other
 * fields are copied across unchanged.
 */
package app.fair

import app.client.FairFieldExtractor
import net.Zenrorex.dto.hall.weddingClientTop.ClusterIchioshiFair
import net.Zenrorex.dto.ws.search.fair.Fair

/**
 * Builds the recommended ("ichioshi") fair cassette of the hall top's report-plus area.
 */
object FairMapper {
    @JvmStatic
    fun toClusterIchioshiFair(fair: Fair): ClusterIchioshiFair {
        // dateParts returns a triple whose first, second and third parts fill the cassette's three
        // date arguments in that order.
        val date = FairFieldExtractor.dateParts(fair.holdDate, fair.startTime, fair.endTime)
        // chargeType returns a pair whose two parts become the cassette's two charge arguments.
        val charge = FairFieldExtractor.chargeType(fair.chargeKbn)
        return ClusterIchioshiFair(
            fair.productCd,
            fair.fairNm,
            fair.fairImageUrl,
            date.first,
            date.second,
            date.third,
            fair.hallIchioshiFlg,
            fair.realTimeYoyakuFlg,
            FairFieldExtractor.remainderIcon(fair.remainderCd),
            charge.first,
            charge.second,
            FairFieldExtractor.requiredTime(fair.requiredMinute),
            fair.mainCatch
        )
    }
}
