/*
 * Wraps an inflated layout around a KuchikomiShimidashiSlider and forwards an item click callback
 * to a pager adapter held in a field.
 */
package net.Zenrorex.activity.hall.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.callback.OneArgCallback
import app.hall.ui.KuchikomiShimidashiPagerAdapter
import net.Zenrorex.R

class KuchikomiShimidashiLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    val kuchikomiShimidashiSlider: KuchikomiShimidashiSlider
    /**
     * This class never assigns it. A caller must set it before calling
     * setOnKuchikomiShimidashiItemClickListener, or reading the lateinit property throws.
     */
    lateinit var kuchikomiShimidashiPagerAdapter: KuchikomiShimidashiPagerAdapter

    init {
        inflate(getContext(), R.layout.wedding_client_top_area_kuchikomi_shimidashi_layout, this)
        orientation = VERTICAL
        kuchikomiShimidashiSlider = this.findViewById(R.id.slider_kuchikomi_shimidashi_view)
    }

    fun setOnKuchikomiShimidashiItemClickListener(onKuchikomiShimidashiClickListener: OneArgCallback) {
        kuchikomiShimidashiPagerAdapter.listener =  onKuchikomiShimidashiClickListener
    }
}
