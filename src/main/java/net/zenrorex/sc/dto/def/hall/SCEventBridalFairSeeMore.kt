/*
 * Tracking parameters for a hall top main image list button, built like the other hall link
 * classes. This is a data class whose constructor values feed LinkParams and prop4.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.param.pack.CommonParamSetter.ClientParamSetter
import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

/**
 * 施設トップメイン画像リストボタンクリック
 *
 * @property clientCD 施設詳細 遷移元施設CD
 * @property postHanCD 施設詳細 遷移元エリアCD
 * @property weddingClientInfo 式場情報Optionクラス
 * @property customerHanCd 遷移先会場範囲CD
 */

data class SCEventBridalFairSeeMore(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCd: String
) : LinkParams(
    SCEventBridalFairSeeMore.ID,
    SCEventBridalFairSeeMore.NAME, ClientCommonParamSetter(clientCD, postHanCD),
    ClientParamSetter(clientCD, weddingClientInfo)
) {

    /**
     * The data class equality, hashCode and copy use only the four constructor properties. copy
     * reruns this init, which sets prop3 and prop4 again.
     */
    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCd)
    }

    companion object {
        /**
         * The super call names these constants through the class, which works despite their
         * private visibility.
         */
        private const val ID = 41008
        private const val NAME = "hallTop_mainPhoto_bfList"
    }
}
