/*
 * Builds link event 41040 for LinkParams. clientLog gets a ClientCommonParamSetter built from
 * clientCD and postHanCD, and pack gets the shared CustomerStatusParamSetter.
 */
package net.Zenrorex.sc.dto.def.hall

import app.util2.AppUtils
import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter

/** イベントNo.41040 会場TOP_直近の決定会場・すべて見る */
class HallTopRecentlyAll(
    val clientCD: String,
    val postHanCD: String,
    val customerHanCd: String
) : CommonParamHolder.LinkParams(
    ID,
    NAME,
    clientLog = ClientCommonParamSetter(clientCD, postHanCD),
    pack = CommonParamSetter.CustomerStatusParamSetter
) {
    companion object {
        private const val ID = 41040
        private const val NAME = "hallTop_recently_all"
    }

    /**
     * prop4 depends on customerHanCd alone; clientCD and postHanCD only feed the clientLog setter.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCd)
    }
}
