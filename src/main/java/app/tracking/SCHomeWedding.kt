/*
 * Holds the page-tracking parameters for page ID 44004. prop3 is fixed text, prop4 comes from
 * customerHanCD, and list1 joins the area and other-condition params that TrackingHelper builds
 * from the two lists and hanCD.
 */
package app.tracking

import analytics3.CommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter.CustomerStatusParamSetter
import app.util2.AppUtils
import net.Zenrorex.dto.hall.AreaDto
import net.Zenrorex.dto.hall.ClientTkchDto
import net.Zenrorex.sc.TrackingHelper

/**
 * ホーム
 * ID=44004
 * ページ名=ホーム
 */
data class SCHomeWedding(
    private val hanCD: String,
    private val customerHanCD: String,
    private val areaList: List<AreaDto>?,
    private val tkchList: List<ClientTkchDto>?
) : CommonParamHolder.PageParams(
    /* id = */ ID,
    /* name = */ NAME,
    /* P1 = */ CommonParamSetter(),
    /* P2 = */ CustomerStatusParamSetter
) {

    init {

        this.prop3 = "wedding"

        this.prop4 = AppUtils.toRegionSlug(customerHanCD)

        this.list1 = getList1()
    }

    // Joins the non-empty condition params with ","
    private fun getList1(): String {
        return listOf(
            TrackingHelper.createAreaConditionParam(areaList),
            TrackingHelper.createOtherCondition(tkchList, "01", hanCD),
        ).filter { !it.isNullOrEmpty() }.joinToString(",")
    }

    companion object {
        private const val ID = 44004
        private const val NAME = "ホーム"
    }
}
