/*
 * Draws an image span placed from the line's bottom instead of its baseline: the image is lifted
 * by its own height plus half the paint's font descent. The canvas is saved before the shift and
 * restored after the drawable is drawn, so the translation does not carry over to later text
 * drawing.
 */
package app.callbacks

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

class BaselineImageSpan(context: Context, id: Int,
                        val mode: Int) :
        ImageSpan(context, id) {

    companion object{const val BOTTOM_DEFAULT = 0}

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {

        canvas.save()
        // With bottom 100, bounds bottom 40 and descent 9, the image starts at y 100 - 40 - 4 =
        // 56, because descent / 2 is integer division.
        when(this.mode){
            BOTTOM_DEFAULT->{

                // drawable.bounds.bottom: image height
                // paint.fontMetricsInt.descent: font descent of the current span
                canvas.translate(x,
                        (bottom - this.drawable.bounds.bottom - paint.fontMetricsInt.descent / 2).toFloat())

                this.drawable.draw(canvas)
            }
            else->{
                /**
                 * drawable.bounds.bottom: image height
                 * paint.fontMetricsInt.descent: font descent of the current span
                 */
                canvas.translate(x,
                        (bottom - this.drawable.bounds.bottom - paint.fontMetricsInt.descent / 2).toFloat())

                this.drawable.draw(canvas)
            }
        }
        canvas.restore()
    }
}
