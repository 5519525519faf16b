/*
 * Bundles the hall search conditions: gyoshuCd, an optional HanDto, the area, resort spot and tkch
 * lists, and the search Timestamp.
 */
package net.Zenrorex.dto.hall

import java.sql.Timestamp

data class HallSearchConditionDto(
    val gyoshuCd: String,
    val hanDto: HanDto?,
    val areaConditionList: List<AreaDto>,
    val resortSpotConditionList: List<ResortSpotDto>,
    val tkchList: List<ClientTkchDto>,
    val searchDate: Timestamp,
) {
    companion object {
        /**
         * Returns a copy of dto with the three lists replaced while gyoshuCd, hanDto and
         * searchDate stay the same; the new object holds the caller's list references.
         */
        fun copyWithConditions(
            dto: HallSearchConditionDto,
            areaConditionList: List<AreaDto>,
            resortSpotConditionList: List<ResortSpotDto>,
            tkchList: List<ClientTkchDto>,
        ) = dto.copy(
            areaConditionList = areaConditionList,
            resortSpotConditionList = resortSpotConditionList,
            tkchList = tkchList,
        )
    }
}
