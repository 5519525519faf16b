/*
 * Builds a fair tile. The constructor inflates its layout and looks up the image, text and icon
 * views by id, and it exposes the cassette view and the remainder layout to callers. The click
 * callback starts as a MappingFunction rather than null, and it can be swapped through the setter
 * or the public property.
 */
package net.Zenrorex.activity.hall.ui.weddingClientTop

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.OneArgCallback
import app.callbacks.MappingFunction
import com.google.android.flexbox.FlexboxLayout
import net.Zenrorex.R

//  一押しフェア用のタイルのレイアウト
class ClusterIchioshiFairLayout(
  context: Context,
  attrs: AttributeSet?
) : LinearLayout(context, attrs) {
  val fairCassetteView: ConstraintLayout
  private val fairImage: ImageView
  private val holdDateText: TextView
  private val timeHourMinuteText: TextView
  private val fairNameText: TextView
  private val ichioshiImage: ImageView
  val remainderLayout: View
  private val fairChargeText: TextView
  private val requiredMinuteText: TextView
  private val mainCatchText: TextView
  private val threeIconLayout: FlexboxLayout
  /**
   * Has a non-null type, so readers need no null check; the setter or a direct assignment replaces
   * this default.
   */
  var fairCassetteClickListener: OneArgCallback = MappingFunction(
    INITIAL_VALUE)


  init {
    // Children are attached to this layout before the lookups below, which depend on them being
    // present.
    inflate(getContext(), R.layout.wedding_client_top_area_report_plus_cluster_ichioshi_fair_layout, this)
    fairCassetteView = findViewById(R.id.fair_cassette_view)
    fairImage = findViewById(R.id.iv_fair)
    holdDateText = findViewById(R.id.tv_fair_hold_date)
    timeHourMinuteText =  findViewById(R.id.tv_fair_time_hour_minute)
    fairNameText = findViewById(R.id.tv_fair_name)
    ichioshiImage = findViewById(R.id.tv_ichioshi)
    remainderLayout = findViewById(R.id.layout_remainder)
    fairChargeText = findViewById(R.id.tv_fair_charge)
    requiredMinuteText = findViewById(R.id.tv_required_minute)
    mainCatchText = findViewById(R.id.tv_main_catch)
    threeIconLayout = findViewById(R.id.layout_three_icon)
  }

  /**
   * Overwrites the default callback, or any callback assigned earlier, with the one given.
   */
  fun setOnFairCassetteClickListener(onFairCassetteClickListener: OneArgCallback) {
    fairCassetteClickListener = onFairCassetteClickListener
  }

  companion object {
    private const val INITIAL_VALUE = 0
  }
}
