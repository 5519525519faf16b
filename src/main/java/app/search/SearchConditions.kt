package app.search

import android.content.Context
import app.interceptor.HttpRequest
import condition.ConditionItem

/** A fair content master entry of the fair count. */
typealias FairTkchMaster = ConditionItem

/** A fair type master entry of the fair count. */
typealias FairTypeMaster = ConditionItem

/** A hall type master entry of the fair count. */
typealias HallTkchMaster = ConditionItem

/** The condition masters the fair count matches the chosen codes against. */
class SearchConditionMaster(
    val fairTkchList: List<FairTkchMaster>,
    val fairTypeList: List<FairTypeMaster>,
    val hallTkchList: List<HallTkchMaster>,
)

/** The running fair count request, sent with [client]. */
class SearchFairConditionCallback(val client: Context) {
    var request: HttpRequest? = null
}

/**
 * What the fair count is built from: the condition masters (fair conditions through daoHolder's
 * FairTkchDao, hall conditions through serviceHolder), the stored areas and han, the stored fair
 * dates, the guest-count setting and the gyoshu.
 */
class FairCountRequester(
    val daoHolder: Any,
    val gyoshuCd: String,
    val areaRepository: Any,
    val contextHelper: Any,
    val areaCodeLoader: Any,
    val serviceHolder: Any,
    val ninzuSettings: Any?,
    val searchCallback: SearchFairConditionCallback,
)
