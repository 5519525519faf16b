/*
 * Builds tracking parameters for the fair reservation confirmation page. PageParams gets the fixed
 * ID and NAME plus product and client setters, and init then sets the channel and per-page props.
 */
package net.Zenrorex.sc.dto.def.hall

import analytics3.ProductParamSetter
import app.param.base.CommonParamHolder.PageParams
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

/**
 * フェア申込み
 */
class FairReservationConfirm(
  clientCD: String,
  productCD: String?,
  weddingClientInfo: WeddingClientInfo?,
  customerHanCD: String
) : PageParams(
    ID, NAME, ProductParamSetter(clientCD, productCD), ClientParamSetter(clientCD, weddingClientInfo)
) {

  companion object {
    /**
     * Differs from NAME only by lacking its trailing 確認.
     */
    private const val CHANNEL: String = "01.結婚式場:フェア予約申し込み"
    private const val ID: Int = 45
    private const val NAME: String = "01.結婚式場:フェア予約申し込み確認"
  }

  init {
    channel = CHANNEL
    prop3 = "wedding"
    prop4 = AppUtils.toRegionSlug(customerHanCD)
    prop10 = "fair"
  }
}
