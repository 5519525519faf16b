/*
 * Builds link event 44000 for a cluster change. It passes LinkParams the analytics
 * CommonParamSetter, imported here as DefaultParamSetter, plus CustomerStatusParamSetter, then
 * sets prop3, prop4 and a prop26 that carries the chosen cluster code.
 */
package net.Zenrorex.sc.dto.def.hall

import app.util2.AppUtils
import app.analytics2.CommonParamSetter as DefaultParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter.CustomerStatusParamSetter

/**
 * イベント 44000 home_weddingImage
 * 画像切り替え
 */
data class HomeWeddingImageClusterChange(
    private val customerHanCD: String,
    private val changedClusterCD: String
) : CommonParamHolder.LinkParams(
    ID,
    NAME,
    clientLog = DefaultParamSetter(),
    pack = CustomerStatusParamSetter
) {
    override fun toString(): String {
        return "SCEventHomeWeddingClusterSwitchModalChangeCluster(" +
                "customerHanCD=$customerHanCD, changedClusterCD=$changedClusterCD)"
    }

    companion object {
        private const val ID = 44000
        private const val NAME = "home_weddingImage"

        /**
         * Joined with changedClusterCD in init; for a code "C1", prop26 becomes this prefix
         * followed directly by "C1", with no separator added.
         */
        private const val PREFIX_PROP26 = "ホーム_結婚式イメージ切り替え_"
    }

    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
        prop26 = PREFIX_PROP26 + changedClusterCD
    }
}
