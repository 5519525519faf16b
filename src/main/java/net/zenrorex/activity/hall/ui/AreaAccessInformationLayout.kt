/*
 * Compound view that inflates the area access layout into itself and exposes its ten text views as
 * public fields for a caller to fill. The two callbacks start as defaults and are replaced through
 * the setters; this class stores them but wires no clicks to them.
 */
package net.Zenrorex.activity.hall.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import app.callback.OneArgCallback
import app.callback.ZeroArgCallback

import app.callbacks.SwitchValueSupplier

import cache.CacheSize

import net.Zenrorex.R

class AreaAccessInformationLayout constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    val locationNameView: TextView
    val telAccessLinkView: TextView
    val trafficView: TextView
    val addressView: TextView
    val workingTimeView: TextView
    val inquiryView: TextView
    val useTimeView: TextView
    val inChargePersonView: TextView
    val reservationView: TextView
    val carCapacityView: TextView

    var telAccessLinkListener: ZeroArgCallback = SwitchValueSupplier(29)
    var otherAccessInfoListener: OneArgCallback = CacheSize(12)

    /**
     * Each lookup is assigned to a non-null field, so a layout missing one of these ids makes
     * construction fail with a NullPointerException.
     */
    init {
        View.inflate(context, R.layout.wedding_client_top_area_access_info_component_layout,this)
        locationNameView = findViewById(R.id.tv_area_access_info_location_name)
        telAccessLinkView = findViewById(R.id.tv_area_access_info_link_tel_access)
        trafficView = findViewById(R.id.area_access_info_traffic_body)
        addressView = findViewById(R.id.tv_area_access_info_address_body)
        workingTimeView = findViewById(R.id.tv_area_access_info_working_time_body)
        inquiryView = findViewById(R.id.tv_area_access_info_inquiry_body)
        useTimeView = findViewById(R.id.tv_area_access_info_use_possible_time_body)
        inChargePersonView = findViewById(R.id.tv_area_access_info_in_charge_person_body)
        reservationView = findViewById(R.id.tv_area_access_info_reservation_body)
        carCapacityView = findViewById(R.id.tv_area_access_info_car_capacity_body)
    }

    fun setOnOtherAccessInfoListener(onOtherAccessInfoListener: OneArgCallback) {
        this.otherAccessInfoListener = onOtherAccessInfoListener
    }

    fun setOnTelAccessLinkListener(onTelAccessLinkListener: ZeroArgCallback) {
        this.telAccessLinkListener = onTelAccessLinkListener
    }


    companion object {

        /**
         * Null, empty or whitespace-only text shows "...": "  " becomes "...", while " ab " is
         * kept as is, spaces included.
         */
        fun setTextOrPlaceholder(view: TextView, text: String?) {
            view.text = if (text.isNullOrBlank()) "..." else text
        }



    }
}
