/*
 * Link parameters for an FAQ question-category tab. The chosen category picks both the link ID,
 * through getID, and the category name appended to prop26, and both come from the matching HallTab
 * entry.
 */
package net.Zenrorex.sc.dto.def.hall

import app.analytics2.ClientCommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter
import app.util2.AppUtils
import app.faq.FaqCategory as TabType
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo

// 個社FAQ 質問カテゴリタブ
class HallFaqCategoryTab(
    val clientCD: String,
    val postHanCD: String,
    val weddingClientInfo: WeddingClientInfo,
    private val faqCategory: TabType,
    val customerHanCD: String,
) : CommonParamHolder.LinkParams(
    getID(faqCategory), NAME,
    ClientCommonParamSetter(clientCD, postHanCD),
    CommonParamSetter.ClientParamSetter(clientCD, weddingClientInfo),
) {

    init {
        // For FOOD this becomes the fixed prefix followed by HallTab.FOOD_TAB.categoryNm.
        this.prop26 = "個社FAQ_カテゴリタブ_" + getCategoryNm(faqCategory)
        this.prop3 = "wedding"
        this.prop4 = AppUtils.toRegionSlug(customerHanCD)
    }

    companion object {
        private const val NAME = "個社FAQ_質問カテゴリタブ"

        /**
         * The when must be exhaustive over FaqCategory, so a new category will not compile until
         * it is mapped here and in getID.
         */
        fun getCategoryNm(category: TabType): String {
            return when (category) {
                TabType.FAIR -> HallTab.FAIR_TAB.categoryNm
                TabType.WEDDING -> HallTab.WEDDING_TAB.categoryNm
                TabType.FOOD -> HallTab.FOOD_TAB.categoryNm
                TabType.OTHER -> HallTab.OTHER_TAB.categoryNm
            }
        }

        /**
         * This is called in the supertype constructor arguments, where instance members are
         * unavailable, so it has to stay in the companion object.
         */
        fun getID(category: TabType): Int {
            return when (category) {
                TabType.FAIR -> HallTab.FAIR_TAB.ID
                TabType.WEDDING -> HallTab.WEDDING_TAB.ID
                TabType.FOOD -> HallTab.FOOD_TAB.ID
                TabType.OTHER -> HallTab.OTHER_TAB.ID
            }
        }
    }
}
