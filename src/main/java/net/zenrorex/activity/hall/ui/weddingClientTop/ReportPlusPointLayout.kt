/*
 * Shows a main catch line above a list of points. The constructor inflates the layout and routes
 * main catch clicks through a ClickDispatcher built with this view. bindReportPlusPoint then sets
 * the text and hands the items to a ReportPlusPointAdapter.
 */
package net.Zenrorex.activity.hall.ui.weddingClientTop

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.action.ClickDispatcher
import app.callback.ZeroArgCallback
import app.hall.ui.ReportPlusPointAdapter
import net.Zenrorex.R
import net.Zenrorex.dto.hall.weddingClientTop.ReportPlusPoint
import net.Zenrorex.ui.ResizableDrawableTextView

class ReportPlusPointLayout
  (
  context: Context,
  attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

  private val mainCatch: ResizableDrawableTextView
  private val reportPlusRecyclerView: RecyclerView
  // Exposed as a plain Java field through @JvmField, and also assignable through
  // setMainCatchClickListener.
  @JvmField var mainCatchClickListener: ZeroArgCallback? = null

  // Built lazily with the adapter's diffCallback, so it is created only when bindReportPlusPoint
  // first touches it.
  private val adapter: ReportPlusPointAdapter by lazy { ReportPlusPointAdapter(ReportPlusPointAdapter.diffCallback) }


  init {
    inflate(getContext(), R.layout.wedding_client_top_area_report_plus_point_layout, this)
    mainCatch = findViewById(R.id.report_plus_main_catch_tv)
    reportPlusRecyclerView = findViewById(R.id.report_plus_point_recycle_view)
    mainCatch.setOnClickListener(ClickDispatcher(1, this))
  }

  fun setMainCatchClickListener(onMainCatchClickListener: ZeroArgCallback) {
    mainCatchClickListener = onMainCatchClickListener
  }

  fun bindReportPlusPoint(reportPlusPoint: ReportPlusPoint) {
    mainCatch.text = reportPlusPoint.mainCatch
    // Attached here rather than in init, so the RecyclerView has no adapter until the first bind.
    reportPlusRecyclerView.adapter = adapter
    val reportPlusPointItems = reportPlusPoint.reportPlusPointItems
    adapter.submitList(reportPlusPointItems)
  }
}
