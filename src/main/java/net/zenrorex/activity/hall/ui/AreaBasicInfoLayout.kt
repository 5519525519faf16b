/*
 * Compound view for a hall's basic information. bindClientBasicInfo fills each text row from
 * ClientBasicDto, showing "..." for blank values, and rebuilds the feature chips from iconList. It
 * then starts a background task on the cancel-policy URL and fills or hides the example charge
 * plan. The cancellation fee link appears only after setCancellationFeeVisible(true). The tap
 * handlers read the listener fields when tapped, so the setters may be called before or after
 * binding.
 */
package net.Zenrorex.activity.hall.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import app.util2.ClientTextUtils
import app.util2.CallbackBackgroundTask
import app.util2.CommonUtil

import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.internal.measurement.ClientPageHelpers

import app.callback.ZeroArgCallback

import app.common.MiscUtils

import collection.CollectionUtils

import com.google.protobuf.RequestHelpers

import net.Zenrorex.R
import net.Zenrorex.dto.hall.ClientBasicDto
import net.Zenrorex.dto.hall.weddingClientTop.HallChargePlan

import handler.ItemLongClickHandler

import ixtato.LayoutStateSupplier

class AreaBasicInfoLayout constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * View.inflate with a root returns that root, so this field is the layout itself and every
     * lookup searches its inflated children.
     */
    private  val view: View
    @JvmField var cancellationFeeListener: ZeroArgCallback = LayoutStateSupplier(0)
    @JvmField var seeDetailListener: ZeroArgCallback = LayoutStateSupplier(0)

    init {
        this.view = View.inflate(context,R.layout.wedding_client_top_area_basic_info_layout,this)
        this.orientation = VERTICAL
    }

    fun setOnTapCancellationFeeListener(onTapCancellationFeeListener: ZeroArgCallback) {
        this.cancellationFeeListener = onTapCancellationFeeListener
    }

    fun setOnTapSeeDetailLinkListener(onTapSeeDetailLinkListener: ZeroArgCallback) {
        this.seeDetailListener = onTapSeeDetailLinkListener
    }

    /**
     * A null plan hides the whole example plan block instead of showing placeholders.
     */
    private fun setExampleChargeFeeInfo(exampleChargeFeeInfo: HallChargePlan?) {
        if (exampleChargeFeeInfo != null) {
            setTextOrDash(R.id.tv_estimate_ninzu,
                view,
                context.getString(R.string.wedding_client_top_charge_example_info_estimate_ninzu, exampleChargeFeeInfo.estimateNinzu))


            val layout = view.findViewById(R.id.tv_sum_estimate_charge) as TextView

            // The sum must be non-blank and parse as a whole number. For example, "300000" is
            // formatted through formatMoney(300000), while a value such as "3e5" throws
            // NumberFormatException from toLong.
            if (exampleChargeFeeInfo.sum != null && MiscUtils.isNotBlank(exampleChargeFeeInfo.sum)) {
                layout.text = context.getString(R.string.wedding_client_top_estimation_plan, ClientTextUtils.formatMoney(context, exampleChargeFeeInfo.sum!!.toLong()))
            } else {
                layout.text = "..."
            }

            view.findViewById<View>(R.id.btn_show_all_plan_charge_info).setOnClickListener{ v: View? ->
                this.seeDetailListener.invoke()
            }

        } else {
            CommonUtil.setChildVisibility(this, R.id.wedding_client_top_example_plan_charge,View.GONE)
        }
    }

    /**
     * Shows the link in place of the wording text. Nothing here reverses this, so a link once
     * shown stays visible.
     */
    private fun setViewCancellationFeeArea(area: View) {
        val content = area.findViewById<TextView>(
            R.id.wedding_client_top_cancellation_fee_wording
        )
        val label = area.findViewById<TextView>(
            R.id.wedding_client_top_cancellation_fee_link
        )
        label.visibility = VISIBLE
        content.visibility = GONE
        label.setOnClickListener { v: View? ->
            cancellationFeeListener.invoke()
        }
    }

    fun bindClientBasicInfo(
        clientBasicDto: ClientBasicDto,
        exampleChargeFeeInfo: HallChargePlan?,
        url: String?
    ) {
        // Joins, one per line, the detail of each style whose name and detail are both non-blank;
        // the name itself is not shown. For example, styles (A, "x"), (blank, "y") and (B, "z")
        // give "x\nz", and no matches give "", which is shown as "...".
        val wedDingStyles = StringBuilder()
        for (section in clientBasicDto.weddingStyleList) {
            if (!MiscUtils.isBlank(section.clientFeatureName) && !MiscUtils.isBlank(section.detail)) {
                if (wedDingStyles.isNotEmpty()) wedDingStyles.append("\n")
                wedDingStyles.append(section.detail)
            }
        }
        setTextOrDash(
            R.id.wedding_client_top_weddingstyle_body_textview,
            this.view, wedDingStyles.toString()
        )
        setTextOrDash(
            R.id.wedding_client_top_feeOfDishes_body_textview,
            this.view, clientBasicDto.feeOfDishes
        )
        setTextOrDash(
            R.id.wedding_client_top_feeOfDrinks_body_textview,
            this.view, clientBasicDto.feeOfDrinks
        )
        setTextOrDash(
            R.id.wedding_client_top_feeOfTakeIn_body_textview,
            this.view, clientBasicDto.feeOfTakeIn
        )
        setTextOrDash(
            R.id.wedding_client_top_capacity_body_textview,
            this.view, clientBasicDto.capacityBasicInfo
        )
        setTextOrDash(
            R.id.wedding_client_top_equipment_body_textview,
            this.view, clientBasicDto.equipment
        )
        setTextOrDash(
            R.id.wedding_client_top_accomodations_body_textview,
            this.view, clientBasicDto.accomodations
        )
        setTextOrDash(
            R.id.wedding_client_top_secondCelemony_body_textview,
            this.view, clientBasicDto.secondCelemony
        )
        setTextOrDash(
            R.id.wedding_client_top_pickup_body_textview,
            this.view, clientBasicDto.pickup
        )
        setTextOrDash(
            R.id.wedding_client_top_payment_body_textview,
            this.view, clientBasicDto.payment
        )
        setTextOrDash(
            R.id.wedding_client_top_other_body_textview,
            this.view, clientBasicDto.other
        )
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val feature = this.view.findViewById<FlexboxLayout>(
            R.id.wedding_client_top_feature_flexbox
        )
        // A null or empty list hides the chip area. Otherwise the old chips are removed first, so
        // binding again replaces them rather than appending, and one chip is added per string.
        if (CollectionUtils.isNullOrEmpty(clientBasicDto.iconList)) {
            feature.visibility = GONE
        } else {
            feature.removeAllViews()
            for (feature1 in clientBasicDto.iconList) {
                val featureItem = layoutInflater.inflate(
                    R.layout.hall_clientbasic_feature_key_word, feature, false
                ) as TextView
                featureItem.text = feature1
                feature.addView(featureItem)
            }
            feature.visibility = VISIBLE
        }
        // The cancel-policy path is derived from the passed url, which may be null.
        val ggurl = RequestHelpers.buildUrl("https", "wedding.example", ClientPageHelpers.cancelPolicyPath(url), "build(...)")

        val callback = ItemLongClickHandler(14, this)

        // The handler, built with this layout, is set as the task's payload before execute starts
        // the task on the URL. Binding does not wait for the task, so the charge plan below is
        // filled straight away.
        val task = CallbackBackgroundTask(0)
        task.payload = callback
        task.execute(ggurl)
        setExampleChargeFeeInfo(exampleChargeFeeInfo)
    }

    companion object {
        const val defaultValue = 0
        /**
         * Content judged blank by MiscUtils.isBlank shows "..." in the view with the given id.
         */
        fun setTextOrDash(textViewId: Int, view: View, content: String?) {
            if (MiscUtils.isBlank(content)) {
                CommonUtil.setOptionalTextById(textViewId, view, "...")
            } else {
                CommonUtil.setOptionalTextById(textViewId, view, content)
            }
        }

        /**
         * A companion function may call the private setViewCancellationFeeArea. Passing false does
         * nothing, so it cannot hide a link already shown.
         */
        fun setCancellationFeeVisible(instance: AreaBasicInfoLayout, visible: Boolean) {
            if (visible) {
                instance.setViewCancellationFeeArea(instance.view)
            }
        }
    }
}
