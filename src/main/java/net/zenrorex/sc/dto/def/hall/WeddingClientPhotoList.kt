/*
 * Builds page event 42000 for the photo list through PageParams, with a ProductParamSetter from
 * clientCD and postHanCD and a ClientParamSetter from clientCD and weddingClientInfo. init fixes
 * prop3 and prop10 and derives prop4 from customerHanCd. It also turns photoCategory into an
 * optional prop26 through getValueProp26 and copies three nullable arguments into prop17, prop31
 * and prop52.
 */
package net.Zenrorex.sc.dto.def.hall

import app.util2.AppUtils
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import analytics3.ProductParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter.ClientParamSetter

/**
 * イベントNo.42000 1_会場詳細・写真一覧
 */
data class WeddingClientPhotoList(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    val customerHanCd: String,
    val photoCategory: String,
    val prop17Param: String?,
    val prop31Param: String?,
    val inrlead: String?
) : CommonParamHolder.PageParams(
    ID,
    NAME,
    ProductParamSetter(clientCD, postHanCD),
    ClientParamSetter(clientCD, weddingClientInfo)
) {
    /**
     * Maps a known category label to its prop26 suffix. Each label ending in すべて loses that
     * ending, except plain すべて, which is kept as is; any other label gives null. Example: 衣裳すべて
     * gives 衣裳.
     */
    private fun getValueProp26(photoCategory: String): String? {
        return when (photoCategory) {
            "すべて" -> {
                "すべて"
            }
            "料理・ケーキすべて" -> {
                "料理・ケーキ"
            }
            "挙式会場すべて" -> {
                "挙式会場"
            }
            "披露パーティすべて" -> {
                "披露パーティ"
            }
            "衣裳すべて" -> {
                "衣裳"
            }
            "ロケーションすべて" -> {
                "ロケーション"
            }
            "付帯設備すべて" -> {
                "付帯設備"
            }
            "その他すべて" -> {
                "その他"
            }
            else -> null
        }
    }

    override fun toString(): String {
        return "SCWeddingClientPhotoList(" +
                "clientCD=$clientCD, postHanCD=$postHanCD, weddingClientInfo=$weddingClientInfo, " +
                "customerHanCd=$customerHanCd, photoCategory=$photoCategory, prop17Param=$prop17Param, " +
                "prop31Param=$prop31Param, inrlead=$inrlead)"
    }

    companion object {
        private const val ID = 42000
        private const val NAME = "01.結婚式場:式場詳細 - フォト"
        private const val PROP10_VALUE = "imageGallery"
        private const val PROP26_TEXT_VALUE = "個社フォト種類_"
    }

    init {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCd)
        prop10 = PROP10_VALUE
        // When the mapping is null, prop26 is not assigned at all, so it keeps whatever value it
        // already had; 挙式会場すべて yields 個社フォト種類_挙式会場.
        getValueProp26(photoCategory)?.let {
            prop26 = PROP26_TEXT_VALUE + it
        }
        // These three are assigned directly, so a null argument is passed on to the property as
        // is.
        prop17 = prop17Param
        prop31 = prop31Param
        prop52 = inrlead
    }
}
