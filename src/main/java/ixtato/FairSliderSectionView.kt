/*
 * Inflates a vertical section holding a divider line, a weekend fair slider and an all-fairs
 * button, and exposes those views. It also stores two click callbacks, set through its setter
 * methods or directly.
 */
package ixtato

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.google.android.material.button.MaterialButton

import app.callback.OneArgCallback
import app.callback.ZeroArgCallback

import app.hall.ui.RalneZoCallback

import app.util3.AppUtils2

import net.Zenrorex.R
import net.Zenrorex.ui.SliderWeekendFairView

/**
 * フェアスライダーとフェア一覧ボタンを含む部分
 */
class FairSliderSectionView : LinearLayout, RalneZoCallback {

	companion object {
		const val INITIAL_INDEX = 0
	}

	private lateinit var viewLine: View
	private var fairSlider: SliderWeekendFairView? = null

	/** 週末フェアのスライダー */
	val sliderWeekendFairView: SliderWeekendFairView get() = fairSlider!!
	var checkAllFairButton: MaterialButton? = null
	var shimidashiListener: OneArgCallback? = null
	var checkAllFairButtonClickListener: ZeroArgCallback? = null

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

	/**
	 * Runs after the super call in the secondary constructor, so context is ready for inflating.
	 */
	init {
		orientation = VERTICAL
		inflate(context, R.layout.fair_slider_section_layout, this)
		viewLine = findViewById(R.id.view_line)
		fairSlider = findViewById(R.id.fair_slider_section_slider)
		checkAllFairButton = findViewById(R.id.btn_check_all_fairs_all_date)
	}

	/**
	 * Replaces the line's layout params with full width, a height of AppUtils2.dpToPx of 1, and
	 * side margins of dpToPx of 20. The given top margin is used as pixels, unconverted.
	 */
	fun setMarginLine(marginTopPx: Int) {
		val params = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, AppUtils2.dpToPx(context, 1))
		params.setMargins(AppUtils2.dpToPx(context, 20), marginTopPx, AppUtils2.dpToPx(context, 20), 0)
		viewLine.layoutParams = params
	}

	fun setOnCheckAllFairButtonClickListener(listener: ZeroArgCallback) {
		checkAllFairButtonClickListener = listener
	}

	fun setOnShimidashiClickListener(listener: OneArgCallback) {
		shimidashiListener = listener
	}
}
