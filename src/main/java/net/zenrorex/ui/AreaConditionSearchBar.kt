/*
 * Inflates a search bar with fixed background and foreground drawables and shows one line
 * describing a hall search's area condition. setAreaCondition picks the text by the condition's
 * type. Chosen areas or resort spots are joined with a full-width slash, and an empty list shows a
 * formatted "none chosen" string instead.
 */
package net.Zenrorex.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import net.Zenrorex.R
import net.Zenrorex.activity.hall.HallActionBase
import net.Zenrorex.activity.hall.ResortSpotHolder
import net.Zenrorex.activity.hall.WeddingAreaKey
import net.Zenrorex.dto.hall.AreaDto
import net.Zenrorex.dto.hall.ResortSpotDto

/**
 * エリア条件バー.
 *
 */
class AreaConditionSearchBar(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * エリア条件TextView.
     */
    val areaConditionText: TextView

    init {
        View.inflate(context, R.layout.area_condition_search_bar, this)
        background = resources.getDrawable(
            R.drawable.search_client_list_search_box_background_6dp
            ,
            null
        )
        foreground = resources.getDrawable(
            R.drawable.hall_searchclienttop_foreground_6dp
            ,
            null
        )
        // This lookup is valid only after the inflate above adds the child view.
        areaConditionText = findViewById(R.id.area_condition)
    }

    /**
     * 会場条件を指定してエリア条件を表示する.
     * @param hall 会場アクションベース
     */
    fun setAreaCondition(hall: HallActionBase) {
        // A condition is either a wedding area condition or a resort spot condition.
        val areaText = when (hall) {
            is WeddingAreaKey -> {
                val area = hall.area
                // With no areas chosen, the large-area code hanCd picks a fixed name. Codes not
                // listed, such as "04", give an empty string, which is still formatted into the
                // resource.
                if (area.isEmpty()) {
                    // 大エリアコードから大エリア名を求める
                    val largeArea = when (hall.hanCd) {
                        "01" -> "\u5317\u6d77\u9053"
                        "02" -> "\u6771\u5317"
                        "03" -> "\u5317\u9678\u30fb\u7532\u4fe1\u8d8a\u30fb\u9759\u5ca1"
                        "05" -> "\u6771\u6d77"
                        "06" -> "\u95a2\u897f"
                        "07" -> "\u5ca1\u5c71\u30fb\u5e83\u5cf6\u30fb\u5c71\u53e3\u30fb\u9ce5\u53d6\u30fb\u5cf6\u6839"
                        "08" -> "\u4e5d\u5dde\u30fb\u6c96\u7e04"
                        "09" -> "\u8328\u57ce\u30fb\u6803\u6728\u30fb\u7fa4\u99ac"
                        "10" -> "\u56db\u56fd"
                        "11" -> "\u9996\u90fd\u570f"
                        else -> ""
                    }
                    context.getString(R.string.area_condition_bar_no_area, largeArea)
                } else {
                    // Each element is cast to AreaDto, so areas named A and B display as "A／B".
                    area.joinToString("／") { (it as AreaDto).areaNm }
                }
            }
            else -> {
                // Any condition that is not a WeddingAreaKey must be a ResortSpotHolder, or this
                // cast throws ClassCastException.
                val resortSpot = (hall as ResortSpotHolder).resortSpot
                if (resortSpot.isEmpty()) {
                    context.getString(R.string.area_condition_bar_no_resort_spot)
                } else {
                    // This uses the same join as for areas, taking each ResortSpotDto's
                    // resortSpotNm.
                    resortSpot.joinToString("／") { (it as ResortSpotDto).resortSpotNm }
                }
            }
        }
        areaConditionText.text = areaText
    }

    companion object {

        /**
         * 0値.
         */
        @JvmField
        val ZERO = 0
    }
}
