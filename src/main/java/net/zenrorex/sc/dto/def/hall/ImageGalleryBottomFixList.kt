/*
 * Defines link-tracking parameters for the image gallery's fixed bottom banner. LinkParams gets
 * the fixed ID and NAME with setters built from the client code, post code and wedding client
 * info, and init adds the wedding and region props.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

/**
 * 画像ギャラリー 下部固定バナー
 */
class ImageGalleryBottomFixList(
  val clientCD: String,
  val postHanCD: String,
  val weddingClientInfo: WeddingClientInfo,
  val customerHanCd: String
) : LinkParams(
  ID, NAME, ClientCommonParamSetter(clientCD, postHanCD), ClientParamSetter(clientCD, weddingClientInfo)
) {
  init {
    prop3 = "wedding"
    prop4 = AppUtils.toRegionSlug(customerHanCd)
  }

  companion object {
    private const val ID: Int = 42002
    private const val NAME: String = "imageGallery_bottomFix_bfList"
  }
}
