package condition

import net.Zenrorex.dto.hall.ClientTkchDto
import net.Zenrorex.dto.hall.FairTkchDto

/** One condition the fair condition modal offers: its code and the label shown. */
open class ConditionItem(val code: String, val label: String)

/** A fair content (fair feature) condition. */
class FairContentsItem(dto: FairTkchDto) : ConditionItem(dto.fairTkchCd, dto.fairTkchNm)

/** A fair type condition. */
class FairTypeItem(dto: FairTkchDto) : ConditionItem(dto.fairTkchCd, dto.fairTkchNm)

/** A hall type condition. */
class HallTypeItem(dto: ClientTkchDto) : ConditionItem(dto.clientTkchCd, dto.clientTkchNm)

/** The three condition groups of the modal. */
data class FilterLists(
    val fairContents: List<ConditionItem>,
    val fairTypes: List<ConditionItem>,
    val hallTypes: List<ConditionItem>,
)

/** A condition code as saved ("code" part of "code-category"). */
data class FairTypeKey(val value: String)

/** A category code as saved ("category" part of "code-category"). */
data class CategoryKey(val value: String)

/** Where the modal's condition masters and saved choices come from. */
class FilterState {
    lateinit var gyoshuCd: String
    lateinit var fairTkchSource: source.FairTkchSource
    lateinit var clientTkchSource: repository.ClientTkchSource
    var conditionDao: ConditionDao? = null
    lateinit var preferencesHolder: FairConditionHolder
    var commonDao: Any? = null
    var localDao: local.LocalDao? = null
    var cacheDao: cache.CacheDao? = null
    var ninzuSettings: app.preference.ninzu.NinzuSettings? = null
    var fairContentsItems: List<ConditionItem> = emptyList()
    var fairTypeItems: List<ConditionItem> = emptyList()
    var hallTypeItems: List<ConditionItem> = emptyList()
}
