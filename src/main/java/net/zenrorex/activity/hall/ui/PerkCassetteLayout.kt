/*
 * Inflates the perk cassette area and exposes its SliderPerkCassetteView, which is null if
 * slider_perk_cassette_view is absent.
 */
package net.Zenrorex.activity.hall.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.Zenrorex.R

class PerkCassetteLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    val sliderPerkCassetteView: SliderPerkCassetteView?

    init {
        inflate(getContext(), R.layout.wedding_client_top_area_perk_cassette_component_layout, this)
        sliderPerkCassetteView = this.findViewById(R.id.slider_perk_cassette_view)
    }
}
