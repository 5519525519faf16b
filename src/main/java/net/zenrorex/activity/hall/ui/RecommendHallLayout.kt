/*
 * Inflates the recommended hall area and exposes its ClientListSliderView for callers to fill.
 */
package net.Zenrorex.activity.hall.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.callback.OneArgCallback
import net.Zenrorex.R
import net.Zenrorex.ui.ClientListSliderView

class RecommendHallLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    val clientListSlider: ClientListSliderView
    /**
     * A one-argument callback that defaults to a no-op, so leaving it unset is harmless.
     */
    var onClientCassetteClickListener: OneArgCallback = OneArgCallback {}

    init {
        inflate(context, R.layout.wedding_client_top_area_slider_hall_recommend_component_layout, this)
        clientListSlider = this.findViewById(R.id.wedding_client_top_recommend_client_slider)
    }
}
