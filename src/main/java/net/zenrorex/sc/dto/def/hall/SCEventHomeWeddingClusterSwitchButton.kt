/*
 * Defines page-tracking parameters for the home wedding image modal, using a default common setter
 * and the shared customer status setter.
 */
package net.Zenrorex.sc.dto.def.hall

import analytics3.CommonParamSetter as DefaultParamSetter
import app.param.base.CommonParamHolder.PageParams
import app.param.pack.CommonParamSetter.CustomerStatusParamSetter
import app.util2.AppUtils

/**
 * As a data class, instances compare equal by customerHanCD alone.
 */
data class SCEventHomeWeddingClusterSwitchButton(private val customerHanCD: String) :
  PageParams(ID, NAME, DefaultParamSetter(), CustomerStatusParamSetter) {

  companion object {
    private const val ID: Int = 44001
    private const val NAME: String = "ホーム_結婚式イメージモーダル"
  }

  init {
    prop3 = "wedding"
    prop4 = AppUtils.toRegionSlug(customerHanCD)
  }
}
