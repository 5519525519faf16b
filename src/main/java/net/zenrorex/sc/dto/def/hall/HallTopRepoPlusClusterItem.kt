/*
 * Builds link parameters like the other hall classes. It also composes prop26 from a fixed prefix
 * and the selected cluster code, mapping the code "basic" to a fixed number.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.pack.CommonParamSetter as ParamSetter
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import app.param.base.CommonParamHolder
import app.util2.AppUtils

/**
 *  【会場】会場TOP_repoPlus_クラスター項目
 */
class HallTopRepoPlusClusterItem (
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCd: String,
    val selectedClusterCd: String,
) : CommonParamHolder.LinkParams(
    ID, NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    ParamSetter.ClientParamSetter(clientCD, weddingClientInfo)
) {

    companion object {
        private const val ID = 41013
        private const val NAME = "hallTop_repoPlus_clusterItem"

        private const val PREFIX_CLUSTER_SELECTED = "個社TOP_キャッチ切り替え_"

        /** 基本カテゴリ（basic）の場合は「17」固定。 */
        private const val BASIC_CLUSTER_SELECTED = "17"
    }

    /**
     * These assignments run after LinkParams is constructed, so prop3, prop4 and prop26 replace
     * anything the superclass set.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCd)
        // The when matches exactly and case-sensitively. "basic" gives the prefix plus "17", "05"
        // gives the prefix plus "05", and an empty code leaves only the prefix.
        prop26 = PREFIX_CLUSTER_SELECTED + when (selectedClusterCd) {
                "basic" -> { BASIC_CLUSTER_SELECTED }
                else -> { selectedClusterCd }
            }
    }
}
