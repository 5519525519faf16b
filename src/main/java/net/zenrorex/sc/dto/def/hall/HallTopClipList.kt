/*
 * Defines link-tracking parameters for the hall top clip list link. It passes the shared
 * CustomerStatusParamSetter object instead of a client setter, so it needs no wedding client info.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.param.pack.CommonParamSetter.CustomerStatusParamSetter
import app.util2.AppUtils

/**
 * 式場TOP クリップ一覧
 */
class HallTopClipList constructor(
  val clientCD: String,
  val postHanCD: String,
  val customerHanCd: String
) : LinkParams(
  ID, NAME, ClientCommonParamSetter(clientCD, postHanCD), CustomerStatusParamSetter
) {
  init {
    prop3 = "wedding"
    prop4 = AppUtils.toRegionSlug(customerHanCd)
  }

  companion object {
    private const val ID: Int = 41037
    private const val NAME: String = "hallTop_clipList_all"
  }
}
