/*
 * Fills the whole view with a translucent black, then erases a rounded rectangle so the content
 * behind shows through. The hardware layer gives the erase its own offscreen buffer, so CLEAR
 * removes only this view's overlay pixels.
 */
package app.ui2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.View

import net.Zenrorex.R

/**
 * 半透明のオーバーレイを描き、指定された範囲を角丸で切り抜くビュー
 */
class CutoutOverlayView constructor(
	context: Context,
	private val cutoutBounds: IntArray,
	private val cutoutWidth: Int,
	private val cutoutHeight: Int,
) : View(context) {
	private val overlayPaint: Paint = Paint()
	private val clearPaint: Paint = Paint()

	init {
		setLayerType(LAYER_TYPE_HARDWARE, null)
	}

	override fun draw(canvas: Canvas) {
		super.draw(canvas)
		val color = context.getColor(R.color.black_alpha_40)
		val tempPaint = overlayPaint
		tempPaint.color = color
		canvas.drawRect(0F, 0F, canvas.width.toFloat(), canvas.height.toFloat(), tempPaint)
		val cutoutLeft = cutoutBounds[0]
		val cutoutTop = cutoutBounds[1]
		// A zero left or top also skips the hole, not only a zero size, so a cutout touching the
		// screen edge draws a full overlay.
		if (cutoutLeft != 0 && cutoutTop != 0 && cutoutWidth != 0 && cutoutHeight != 0) {
			val porterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
			val tempPaint0 = clearPaint
			tempPaint0.xfermode = porterDuffXfermode
			val stretch6 = context.resources.getDimensionPixelSize(R.dimen.stretch_6)
			val stretch3 = context.resources.getDimensionPixelSize(R.dimen.stretch_3)
			// The left edge comes from the canvas centre, not cutoutLeft. With width 1080,
			// stretch_6 18, stretch_3 9, bounds (500, 400) and size 200×120, this gives (522, 409,
			// 718, 520).
			val rectF = RectF(
				canvas.width.toFloat() / 2 - stretch6,
				(cutoutTop + stretch3).toFloat(),
				cutoutLeft + cutoutWidth + stretch6.toFloat(),
				(cutoutTop + cutoutHeight).toFloat()
			)
			// The corner radius in both directions equals stretch_6.
			val stretch60 = context.resources.getDimensionPixelSize(R.dimen.stretch_6).toFloat()
			canvas.drawRoundRect(rectF, stretch60, stretch60, tempPaint0)
		}
	}
}
