/*
 * Draws a filled shape spanning the view's width, with its tip rounded by an arc at the bottom
 * center or top center. The constructor sets up the paint and reads arrow size and direction from
 * styled attributes. onMeasure forces the height to half the width, and onDraw rebuilds the path
 * from that geometry on every draw.
 */
package net.Zenrorex.ui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import app.util2.CommonUtil

import app.home2.HomeResourceIds

import net.Zenrorex.R

import app.ui2.ArrowDirection

/**
 * 矢印キャンバスView.
 *
 */
class ArrowCanvasView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?) : View(context, attrs) {

    companion object {

        /**
         * デフォルト矢印サイズ(dp).
         */
        private val ARROW_DEFAULT_SIZE = 2
    }

    /**
     * ペイント.
     */
    val paint: Paint = Paint()

    /**
     * パス.
     */
    val path: Path = Path()

    /**
     * 矢印のサイズ.
     */
    var arrowSize: Float

    /**
     * 矢印を描画するための矩形領域.
     */
    val arrowRect: RectF

    /**
     * 矢印の向き.
     */
    var direction: ArrowDirection

    init {
        paint.setStyle(Paint.Style.FILL)
        paint.setColor(getContext().getColor(R.color.moca))
        // 太さ
        paint.strokeWidth = 1f
        // アンチエイリアス
        paint.isAntiAlias = true
        // The default tip radius is 2dp converted to pixels, kept unless the attribute gives a
        // positive size.
        arrowSize = CommonUtil.dpToPx(context, ARROW_DEFAULT_SIZE).toFloat()
        arrowRect = RectF()

        val typedArray: TypedArray = getContext().getTheme().obtainStyledAttributes(
            attrs, HomeResourceIds.secondStyleIds, 0, 0)
        var tmpArrowSize = 0.0f
        direction = ArrowDirection.DOWN

        try {
            tmpArrowSize = typedArray.getDimension(0, 0f)
            // Attribute 1 is an ordinal into ArrowDirection. An out-of-range value throws and is
            // caught, so direction stays DOWN.
            direction = ArrowDirection.values()[typedArray.getInteger(1, 0)]
        } catch (e: Exception) {
            if (e is UnsupportedOperationException ||
                e is RuntimeException) {
            }
        } finally {
            typedArray.recycle()
        }

        if (tmpArrowSize > 0) {
            arrowSize = tmpArrowSize
        }

    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Half the width, rounded to the nearest pixel; width 101 gives 51.
        val center: Int = (getWidth() / 2.0f + 0.5f).toInt()
        val sqrt: Float = Math.sqrt(2.0).toFloat()
        // arc = size × (√2 − 1) is the gap between the sharp point and the rounded tip; size 4
        // gives about 1.66. The circle of radius arrowSize is centered size × √2 from the point,
        // so it touches both 45° sides at center ± size/√2.
        val arc: Float = arrowSize * sqrt - arrowSize
        // path is a shared field, so it is cleared before each rebuild.
        path.reset()
        when (direction) {
            ArrowDirection.DOWN -> {
                arrowRect.left = center - arrowSize
                arrowRect.top = getHeight() - arc - 2 * arrowSize
                arrowRect.right = center + arrowSize
                arrowRect.bottom = getHeight() - arc

                path.moveTo(getWidth().toFloat(), 0f)
                path.lineTo(0f, 0f)
                path.lineTo(
                    center - arrowSize / sqrt,
                    getHeight() - arrowSize / sqrt)
                // Sweeping −90° from 135° to 45° traces the circle's lower edge between the two
                // tangent points.
                path.arcTo(arrowRect, 135f, -90f, false)
                path.lineTo(getWidth().toFloat(), 0f)
            }
            ArrowDirection.UP -> {
                arrowRect.left = center - arrowSize
                arrowRect.top = arc
                arrowRect.right = center + arrowSize
                arrowRect.bottom = arc + 2 * arrowSize

                path.moveTo(getWidth().toFloat(), getHeight().toFloat())
                path.lineTo(0f, getHeight().toFloat())
                path.lineTo(center - arrowSize / sqrt, arrowSize / sqrt)
                // Sweeping 90° from 225° to 315° traces the circle's upper edge.
                path.arcTo(arrowRect, 225f, 90f, false)
                path.lineTo(getWidth().toFloat(), getHeight().toFloat())
            }
        }
        canvas.drawPath(path, paint)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val width: Int = MeasureSpec.getSize(widthMeasureSpec)
        // Making the height half the width makes each side a 45° line from a corner to the center,
        // which the tangent math in onDraw relies on. For example, width 40 gives height 20.
        val height: Int = width / 2
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
