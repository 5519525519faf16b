/*
 * A pop-up bubble that shows one message with a pointer arrow above or below it, placed by an
 * ArrowPosition. setArrowPosition stores the position and rebuilds the arrow constraints at once.
 * updatePivot puts the scale pivot at the matching corner or edge, and both show and hide call it
 * before scaling. show leaves the view invisible at scale 0, posts a CalleFenTask and tells the
 * listener the current CalleFenType; hide scales to 0 over 300 ms and runs another CalleFenTask at
 * the end. The main-thread handler exists only while the view is attached.
 */
package net.Zenrorex.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ui2.ArrowPosition
import app.ui2.CalleFenListener
import app.ui2.CalleFenTask
import app.ui2.CalleFenType
import net.Zenrorex.R

class CalleFenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Read by updateArrowConstraints and updatePivot; it starts as BOTTOM_LEFT, so before any
     * setArrowPosition call the down arrow shows at the left.
     */
    private var arrowPosition: ArrowPosition = DEFAULT_VALUE
    /**
     * Created in onAttachedToWindow and set to null in onDetachedFromWindow, so it is null
     * whenever the view is off the window and callers must null-check it.
     */
    @JvmField
    var handler: Handler? = null
    private val upArrowView: ArrowCanvasView
    private val downArrowView: ArrowCanvasView
    private val tvMessage: TextView
    private var listener: CalleFenListener? = null
    /**
     * removeCallbacks matches by identity, so on detach only posts of this exact instance are
     * cancelled.
     */
    @JvmField
    val hideRunnable = CalleFenTask(this, 0)
    /**
     * Passed to the listener by resetView; while it is still null, no onShow is sent.
     */
    private var calleFenType: CalleFenType? = null

    init {
        inflate(context, R.layout.coach_navi_view, this)

        // INVISIBLE rather than GONE keeps the view in layout, so width and height are measured
        // when updatePivot reads them before the first show.
        visibility = View.INVISIBLE

        // findViewById
        upArrowView = findViewById(R.id.upArrow)
        downArrowView = findViewById(R.id.downArrow)
        tvMessage = findViewById(R.id.tv_message)

        // Runs once with the default position so the arrow visibility and constraints match
        // arrowPosition from the start.
        updateArrowConstraints()
    }


    fun setMessage(@StringRes message: Int) {
        tvMessage.setText(message)
    }

    fun setMessage(message: String) {
        tvMessage.text = message
    }

    fun updateArrowConstraints() {
        val constraintSet = ConstraintSet()
        // clone copies the current params of every child, so constraints not cleared below, such
        // as the vertical ones, are kept.
        constraintSet.clone(this)

        // 既存の制約をクリア
        constraintSet.clear(R.id.upArrow, ConstraintSet.START)
        constraintSet.clear(R.id.upArrow, ConstraintSet.END)
        constraintSet.clear(R.id.downArrow, ConstraintSet.START)
        constraintSet.clear(R.id.downArrow, ConstraintSet.END)

        // 各 enum 値に基づいて制約を設定
        when (arrowPosition) {
            ArrowPosition.TOP_LEFT, ArrowPosition.UPPER_CENTER_LEFT -> {
                constraintSet.connect(R.id.upArrow, ConstraintSet.START, R.id.startArrowGuideline, ConstraintSet.END)
            }
            ArrowPosition.UPPER_CENTER -> {
                constraintSet.connect(R.id.upArrow, ConstraintSet.START, R.id.startArrowGuideline, ConstraintSet.END)
                constraintSet.connect(R.id.upArrow, ConstraintSet.END, R.id.endArrowGuideline, ConstraintSet.START)
            }
            ArrowPosition.UPPER_CENTER_RIGHT -> {
                constraintSet.connect(R.id.upArrow, ConstraintSet.END, R.id.endArrowGuideline, ConstraintSet.START)
            }
            ArrowPosition.BOTTOM_LEFT -> {
                constraintSet.connect(R.id.downArrow, ConstraintSet.START, R.id.startArrowGuideline, ConstraintSet.END)
            }
            ArrowPosition.BOTTOM_CENTER -> {
                constraintSet.connect(R.id.downArrow, ConstraintSet.START, R.id.startArrowGuideline, ConstraintSet.END)
                constraintSet.connect(R.id.downArrow, ConstraintSet.END, R.id.endArrowGuideline, ConstraintSet.START)
            }
            ArrowPosition.BOTTOM_RIGHT -> {
                constraintSet.connect(R.id.downArrow, ConstraintSet.END, R.id.endArrowGuideline, ConstraintSet.START)
            }
        }

        // 制約を適用
        constraintSet.applyTo(this)
        // Clears any stored constraint set so later layouts follow the params just written by
        // applyTo.
        setConstraintSet(null)
        requestLayout()

        // 上向きまたは下向き矢印の表示切り替え
        when (arrowPosition) {
            ArrowPosition.TOP_LEFT, ArrowPosition.UPPER_CENTER_LEFT, ArrowPosition.UPPER_CENTER, ArrowPosition.UPPER_CENTER_RIGHT -> {
                upArrowView.visibility = View.VISIBLE
                downArrowView.visibility = View.GONE
            }
            ArrowPosition.BOTTOM_LEFT, ArrowPosition.BOTTOM_CENTER, ArrowPosition.BOTTOM_RIGHT -> {
                upArrowView.visibility = View.GONE
                downArrowView.visibility = View.VISIBLE
            }
        }
    }

    fun setArrowPosition(arrowPosition: ArrowPosition) {
        this.arrowPosition = arrowPosition
        updateArrowConstraints() // 制約を更新
    }

    fun setCalleFenListener(listener: CalleFenListener) {
        this.listener = listener
    }

    /**
     * Sets the text on every call, overwriting any text set earlier through setMessage.
     */
    fun setCalleFenType(calleFenType: CalleFenType) {
        this.calleFenType = calleFenType
        setMessage(calleFenType.message)
    }

    /**
     * Uses the size from the last layout; before any layout both are 0 and every pivot is (0, 0).
     * Example: a 200×80 view at BOTTOM_CENTER gets pivot (100, 80), so scaling shrinks toward the
     * bottom middle.
     */
    fun updatePivot() {
        val w = width.toFloat()
        val h = height.toFloat()
        when (arrowPosition) {
            ArrowPosition.TOP_LEFT, ArrowPosition.UPPER_CENTER_LEFT -> {
                pivotX = 0f
                pivotY = 0f
            }
            ArrowPosition.UPPER_CENTER -> {
                pivotX = w / 2
                pivotY = 0f
            }
            ArrowPosition.UPPER_CENTER_RIGHT -> {
                pivotX = w
                pivotY = 0f
            }
            ArrowPosition.BOTTOM_LEFT -> {
                pivotX = 0f
                pivotY = h
            }
            ArrowPosition.BOTTOM_CENTER -> {
                pivotX = w / 2
                pivotY = h
            }
            ArrowPosition.BOTTOM_RIGHT -> {
                pivotX = w
                pivotY = h
            }
        }
    }

    /**
     * The pivot is refreshed first because the size or arrow position may have changed since the
     * last show.
     */
    fun hideWithAnimation() {
        updatePivot()
        animate()
            .scaleX(0f)
            .scaleY(0f)
            .setDuration(300L)
            .setInterpolator(LinearInterpolator())
            .withEndAction(CalleFenTask(this, 1))
            .start()
    }

    fun resetView() {
        this.visibility = View.INVISIBLE
        this.scaleX = 0f
        this.scaleY = 0f
        updatePivot()

        // post queues the task behind the current message, so it runs after the visibility, scale
        // and pivot set above.
        this.post (CalleFenTask(this, 2))

        // The listener hears onShow right away, before the posted task runs.
        calleFenType?.let {
            listener?.onShow(it)
        }
    }

    fun show() = resetView()

    fun hide() = hideWithAnimation()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        handler = Handler(Looper.getMainLooper())
    }

    override fun onDetachedFromWindow() {
        // Removing before dropping the reference keeps a pending hideRunnable from firing after
        // the view has left the window.
        handler?.removeCallbacks(hideRunnable)
        handler = null
        super.onDetachedFromWindow()
    }

    // コンテンツが大きすぎる場合や親ビューが解放している領域より大きくならないように制限する
    @SuppressLint("MissingSuperCall")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 幅の制限
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // AT_MOST with the parent's size lets the layout wrap its content but never exceed the
        // space offered, even when the parent asked for an exact size.
        val definedWidth = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST)
        // 高さの制限
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val definedHeight = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST)
        super.onMeasure(definedWidth, definedHeight)
    }

    companion object {
        private val DEFAULT_VALUE = ArrowPosition.BOTTOM_LEFT
    }
}
