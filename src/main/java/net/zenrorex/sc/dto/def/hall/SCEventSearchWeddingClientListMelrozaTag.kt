/*
 * Defines link-tracking parameters for a tag on the wedding client list. Only the client setter is
 * passed, by name, so the other LinkParams parameters keep their defaults.
 */
package net.Zenrorex.sc.dto.def.hall

import app.param.base.CommonParamHolder.LinkParams
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

/**
 * Equality covers all three constructor values.
 */
data class SCEventSearchWeddingClientListMelrozaTag constructor(
  private val clientCD: String,
  private val weddingClientInfo: WeddingClientInfo,
  private val customerHanCD: String
) : LinkParams(ID, NAME, pack = ClientParamSetter(clientCD, weddingClientInfo)) {

  init {
    prop3 = "wedding"
    prop4 = AppUtils.toRegionSlug(customerHanCD)
  }

  companion object {
    private const val ID: Int = 40007
    private const val NAME: String = "clientList_cst_tag"
  }
}
