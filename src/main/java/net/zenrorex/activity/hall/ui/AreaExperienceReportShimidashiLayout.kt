/*
 * Compound view for the experience report area. It inflates its layout into itself and exposes the
 * image, catch, bridal info, question, other-report, button, blur and container views as public
 * fields for a caller to fill and show or hide. Three callbacks start as defaults and are swapped
 * through the setters; this class stores them but attaches no click handlers. All views are looked
 * up in init, so they are ready as soon as the constructor returns.
 */
package net.Zenrorex.activity.hall.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView

import app.callback.OneArgCallback
import app.callback.ZeroArgCallback

import cache.CacheSize

import ixtato.LayoutStateSupplier

import net.Zenrorex.R

class AreaExperienceReportShimidashiLayout constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    val mainImage: ShapeableImageView
    val mainCatch: TextView
    val bridalInfoFlexbox: FlexboxLayout
    val brideInfo: TextView
    val groomInfo: TextView
    val weddingDate: TextView
    val nameQuestion1: TextView
    val contentQuestion1: TextView
    val nameQuestion2: TextView
    val contentQuestion2: TextView
    val headingOthers: TextView

    val otherReport1: TextView
    val otherReport2: TextView
    val otherFrame1: FrameLayout
    val otherFrame2: FrameLayout

    val seeDetailButton: MaterialButton
    val expandFullInfoButton: LinearLayout
    val blurView: View
    val allContentLayout: RelativeLayout

    val monthFrom: String = "04"
    val monthTo: String = "09"
    val ageFrom: Int = 22
    val ageTo: Int = 26

    @JvmField var shimidashiListener: OneArgCallback =
        CacheSize(13)
    @JvmField var otherShimidashiListener: OneArgCallback =
        CacheSize(14)
    var readMoreListener: ZeroArgCallback = LayoutStateSupplier(1)

    init {
        // Inflation attaches the layout's views as children of this LinearLayout, which the
        // findViewById calls below rely on.
        View.inflate(context, R.layout.wedding_client_top_area_experience_report_shimidashi_layout,this)
        // Each field is non-null, so an id missing from the layout makes construction fail with a
        // NullPointerException.
        mainImage = findViewById(R.id.experience_report_shimidashi_main_img)
        mainCatch = findViewById(R.id.experience_report_shimidashi_main_catch)
        bridalInfoFlexbox = findViewById(R.id.experience_report_shimidashi_flexbox_bridal_info)
        brideInfo = findViewById(R.id.experience_report_shimidashi_bride_info)
        groomInfo = findViewById(R.id.experience_report_shimidashi_groom_info)
        weddingDate = findViewById(R.id.experience_report_shimidashi_wedding_date)
        nameQuestion1 = findViewById(R.id.experience_report_shimidashi_name_question_1)
        contentQuestion1 = findViewById(R.id.experience_report_shimidashi_content_question_1)
        nameQuestion2 = findViewById(R.id.experience_report_shimidashi_name_question_2)
        contentQuestion2 = findViewById(R.id.experience_report_shimidashi_content_question_2)
        headingOthers = findViewById(R.id.experience_report_shimidashi_heading_others)
        otherReport1 = findViewById(R.id.other_experience_report_shimidashi_1)
        otherReport2 = findViewById(R.id.other_experience_report_shimidashi_2)

        otherFrame1 = findViewById(R.id.other_experience_report_shimidashi_frame_1)
        otherFrame2 = findViewById(R.id.other_experience_report_shimidashi_frame_2)
        seeDetailButton = findViewById(R.id.experience_report_shimidashi_see_detail_btn)
        expandFullInfoButton = findViewById(R.id.experience_report_shimidashi_expand_full_info_btn)
        blurView = findViewById(R.id.experience_report_shimidashi_blur_view)
        allContentLayout = findViewById(R.id.area_experience_report_shimidashi_all_content_layout)
    }

    /**
     * Each setter replaces the stored callback; the earlier value is dropped, not chained.
     */
    fun setOnAreaExperienceReportShimidashiListener(onAreaExperienceReportShimidashiListener: OneArgCallback) {
        this.shimidashiListener = onAreaExperienceReportShimidashiListener
    }

    fun setOnAreaOtherExperienceReportShimidashiListener(onAreaOtherExperienceReportShimidashiListener: OneArgCallback) {
        this.otherShimidashiListener = onAreaOtherExperienceReportShimidashiListener
    }
    fun setOnButtonReadMoreListener(onButtonReadMoreListener: ZeroArgCallback) {
        this.readMoreListener = onButtonReadMoreListener
    }

    companion object {
        const val defaultValue = 0
    }
}
