/*
 * Defines link-tracking parameters for the hall FAQ floating bottom banner. LinkParams gets the
 * fixed ID and NAME with setters built from the client code, post code and wedding client info.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

/**
 * 式場FAQ 常時固定フローティングバナー
 */
class HallFaqBottomFixDetail constructor(
  val clientCD: String,
  val postHanCD: String,
  val weddingClientInfo: WeddingClientInfo,
  val customerHanCD: String
) : LinkParams(
  ID, NAME, ClientCommonParamSetter(clientCD, postHanCD), ClientParamSetter(clientCD, weddingClientInfo)
) {
  init {
    prop3 = "wedding"
    // Derived from customerHanCD, not from the postHanCD passed to the setter.
    prop4 = AppUtils.toRegionSlug(customerHanCD)
  }

  companion object {
    private const val ID: Int = 43001
    private const val NAME: String = "hallFaq_bottomFix_bfDetail"
  }
}
