/*
 * Builds a link-tracking parameter set with fixed id 40001, using the customer status pack setter
 * and no client log, filled from a customer area code and a cluster code.
 */
package net.Zenrorex.sc.dto.def.hall

import app.param.pack.CommonParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.util2.AppUtils

class ClientListWeddingImage(customerHanCD: String, clusterCD: String) : LinkParams(
    id = ID,
    linkName = NAME,
    pack = CommonParamSetter.CustomerStatusParamSetter
) {
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
        // The cluster code follows an underscore, so clusterCD "A1" gives the PROP26 text followed
        // by "_A1".
        prop26 = "${PROP26}_$clusterCD"
    }

    companion object {
        private const val ID = 40001
        private const val NAME = "clientList_weddingImage"
        private const val PROP26 = "エリア検索一覧_結婚式イメージ切り替え"
    }
}
