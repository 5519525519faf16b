/*
 * A custom LinearLayout that inflates the weekend fair list and exposes its container for cards.
 * It forwards a selected product code and the check-all button to two optional callbacks.
 */
package net.Zenrorex.activity.hall.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.google.android.material.button.MaterialButton

import app.callback.OneArgCallback
import app.callback.ZeroArgCallback
import app.feed4.ProductSelectionListener

import net.Zenrorex.R

class WeekendRalneZoLayout(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs), ProductSelectionListener {


    /**
     * The container where fair cards are added, filled by code outside this class.
     */
    val weekendFairsLayout: LinearLayout

    var onFairCassetteClickListener: OneArgCallback? = null

    var onCheckAllFairButtonClickListener: ZeroArgCallback? = null

    init {
        inflate(context, R.layout.wedding_client_top_area_weekend_fair_list, this)
        weekendFairsLayout = findViewById(R.id.wedding_client_weekends_fair_layout)
        // The tap is dropped while onCheckAllFairButtonClickListener is null.
        findViewById<MaterialButton>(R.id.btn_check_all_fairs_all_date).setOnClickListener {
            onCheckAllFairButtonClickListener?.invoke()
        }
    }

    /**
     * Passes the product code through unchanged. Nothing happens when no listener is set.
     */
    override fun onProductSelected(productCd: String) {
        onFairCassetteClickListener?.invoke(productCd)
    }
}
