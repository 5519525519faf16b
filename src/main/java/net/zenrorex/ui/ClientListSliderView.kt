/*
 * A titled horizontal list of ClientSliderItem entries with loading and error states. The init
 * block reads two attributes, the title text and whether the title can be tapped, then wires a
 * horizontal RecyclerView to a SearchListAdapter whose listener is a ResultCallback holding this
 * view. Callers feed data with submitList or setItems, which switch to the SUCCESS state, or show
 * LOADING and FAILED through applyLoadState; sliderCallback is only stored here.
 */
package net.Zenrorex.ui

import app.account.ResultCallback
import app.hall.adapter.SearchListAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.ClientSliderItem
import app.ui2.ItemDiffCallback
import app.ui2.LoadState
import app.ui2.SliderButtonClickListener
import app.ui2.SliderCallback
import app.home2.HomeResourceIds
import net.Zenrorex.R
import app.util3.AppUtils2

class ClientListSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    private val titleView: TextView
    private val arrowView: ImageView
    private val titleForeground: View
    private val sliderList: RecyclerView
    private val errorView: View
    private val loadingView: View
    /**
     * Public so callers can attach their own retry handling; nothing in this class sets a listener
     * on it.
     */
    val retryButton: View

    private val adapter = SearchListAdapter(callback = ItemDiffCallback.CLIENT_ITEM_CALLBACK).apply {
        listener = ResultCallback(6, this@ClientListSliderView)
    }

    @JvmField
    var sliderCallback: SliderCallback? = null

    init {
        inflate(context, R.layout.client_list_slider_view, this)

        // findViewById
        titleView = findViewById(R.id.client_list_slider_title)
        arrowView = findViewById(R.id.client_list_slider_title_arrow)
        titleForeground = findViewById(R.id.client_list_slider_title_foreground)
        sliderList = findViewById(R.id.client_list_slider_list)
        errorView = findViewById(R.id.client_list_slider_error_view)
        loadingView = findViewById(R.id.client_list_slider_loading)
        retryButton = findViewById(R.id.client_list_retry_button)

        // 独自styleable属性の読み込み
        val typedArray = context.theme.obtainStyledAttributes(attrs, HomeResourceIds.thirdStyleIds, 0, 0)
            try {
                val titleRes = typedArray.getResourceId(0, 0)
                if (titleRes != 0) titleView.setText(titleRes)

                setSliderTitleClickable(
                    typedArray.getBoolean(1, true)
                )
        } finally {
            // recycle in finally releases the TypedArray even if applying an attribute throws.
            typedArray.recycle()
        }

        // Sliderのセットアップ
        val applicationContext = context.applicationContext
        sliderList.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.HORIZONTAL, false)
        // With no item animator, submitted lists replace rows without change animations.
        sliderList.itemAnimator = null
        sliderList.adapter = adapter
    }

    fun setTitle(@StringRes titleRes: Int) {
        titleView.setText(titleRes)
    }

    /**
     * With false the foreground is disabled and its listener removed, so taps do nothing, and the
     * arrow hint is GONE from layout.
     */
    fun setSliderTitleClickable(clickable: Boolean) {
        if (clickable) {
            arrowView.visibility = View.VISIBLE
            titleForeground.isEnabled = true
            titleForeground.setOnClickListener(
                SliderButtonClickListener(this, 0)
            )
        } else {
            arrowView.visibility = View.GONE
            titleForeground.isEnabled = false
            titleForeground.setOnClickListener(null)
        }
    }

    fun setMarginBetweenTitleAndSlider(margin: Int) {
        // The cast throws ClassCastException unless the list has ConstraintLayout params;
        // reassigning them makes the new margin take effect. Only the top margin comes from
        // AppUtils2.dpToPx, and the other three sides are reset to 0.
        val lp = sliderList.layoutParams as ConstraintLayout.LayoutParams
        lp.setMargins(0, AppUtils2.dpToPx(context, margin), 0, 0)
        sliderList.layoutParams = lp
    }
    /**
     * This overload only stores the callback; View's own setOnClickListener for an OnClickListener
     * is untouched.
     */
    fun setOnClickListener(listener: SliderCallback) {
        this.sliderCallback = listener
    }

    fun setItems(dataList: List<ClientSliderItem>) = submitList(dataList)

    fun submitList(dataList: List<ClientSliderItem>) {
        // The state switches before the adapter receives the list, so the list shows and the
        // loading and error views are gone even for an empty list.
        applyLoadState(LoadState.SUCCESS)
        adapter.submitList(dataList)
    }

    fun applyLoadState(loadState: LoadState) {
        // LOADING leaves the container's own visibility alone; every other state forces it
        // VISIBLE, so a view hidden by a caller reappears on FAILED.
        if (loadState != LoadState.LOADING) {
            visibility = View.VISIBLE
        }
        when (loadState) {
            LoadState.SUCCESS -> {
                sliderList.visibility = View.VISIBLE
                errorView.visibility = View.GONE
                loadingView.visibility = View.GONE
            }
            LoadState.LOADING -> {
                sliderList.visibility = View.GONE
                // INVISIBLE keeps the error view's space during loading, while the list, being
                // GONE, gives up its own.
                errorView.visibility = View.INVISIBLE
                loadingView.visibility = View.VISIBLE
            }
            LoadState.FAILED -> {
                sliderList.visibility = View.GONE
                errorView.visibility = View.VISIBLE
                loadingView.visibility = View.GONE
            }
        }
    }

}
