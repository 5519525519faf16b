/*
 * Builds page-tracking parameters for the wedding client list page from its search state. The
 * cluster and first-visit flag go to prop26, the search conditions go to list1, and prop52 is set
 * only when a value is given.
 */
package net.Zenrorex.sc.dto.def.hall

import app.param.base.CommonParamHolder.PageParams
import app.param.pack.CommonParamSetter.CustomerStatusParamSetter
import app.util2.AppUtils
import net.Zenrorex.dto.hall.AreaDto
import net.Zenrorex.dto.hall.ClientTkchDto
import net.Zenrorex.dto.hall.SearchClientMelrozaTagDto
import net.Zenrorex.sc.TrackingHelper

/**
 * 結婚式場一覧の全体像
 */
data class SCSearchWeddingClientList constructor(
  private val customerHanCD: String,
  private val clusterCD: String,
  private val areaList: List<AreaDto>?,
  private val tkchList: List<ClientTkchDto>?,
  private val melrozaTagList: List<SearchClientMelrozaTagDto>,
  private val prop52Value: String? = null,
  private val isFirstTime: Boolean
) : PageParams(
    ID, NAME, pack = CustomerStatusParamSetter
  ) {

  private fun getProp26(): String {
    // The cluster entry always comes first: for example, clusterCD "05" with isFirstTime gives
    // "clientList_slcls_05,clientList_first_half_modal".
    val list = mutableListOf("$PREFIX_PROP26$clusterCD")
    if (isFirstTime) {
      list.add("clientList_first_half_modal")
    }
    return list.joinToString(",")
  }

  /**
   * The order is area, other, melroza tag. The result is an empty string when all three conditions
   * are null or empty.
   */
  private fun getList1(): String {
    // 空の条件は除外して連結する
    return listOf(
      TrackingHelper.createAreaConditionParam(areaList),
      TrackingHelper.createOtherCondition(tkchList, "01", customerHanCD),
      TrackingHelper.createMelrozaTagCondition(melrozaTagList)
    ).filter { !it.isNullOrEmpty() }.joinToString(",")
  }

  init {
    prop3 = "wedding"
    prop4 = AppUtils.toRegionSlug(customerHanCD)
    // These helpers read constructor properties, which Kotlin initializes before this init block
    // runs.
    prop26 = getProp26()

    events = "event1"
    // For example, with only the area and tag conditions present, list1 is those two values joined
    // by a single comma.
    list1 = getList1()

    // Otherwise prop52 is left untouched and keeps whatever value the base class holds.
    if (!(prop52Value.isNullOrEmpty())) {
      prop52 = prop52Value
    }
  }

  companion object {
    private const val ID: Int = 40024
    private const val NAME: String = "01.結婚式場:式場一覧"
    private const val PREFIX_PROP26 = "clientList_slcls_"
  }
}
