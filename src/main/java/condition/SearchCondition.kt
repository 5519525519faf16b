package condition

import net.Zenrorex.ds.entity.Area
import net.Zenrorex.dto.hall.HanDto

/**
 * The region and areas a fair search link resolves to; [searchType] is 4 for a region-wide search.
 */
class SearchCondition(val areas: List<Area>?, val han: HanDto?, val searchType: Int, val isResort: Boolean)
