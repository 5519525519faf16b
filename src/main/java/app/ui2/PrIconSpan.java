/*
 * Replaces its range with the same text inside a rounded outline. getSize and draw both measure
 * the text plus padding on each side. draw strokes the box with the text's own paint, puts that
 * paint's style and stroke width back, then draws the text. At a density of 3, the padding is 12
 * px, the radius 6 px and the stroke 3 px.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws the "PR" notation of a listing-plus cassette inside a thin rounded box, in the text's own
 * colour.
 */
public final class PrIconSpan extends ReplacementSpan {
    private final float padding;
    private final float radius;
    private final float stroke;

    public PrIconSpan(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        this.padding = 4 * density;
        this.radius = 2 * density;
        this.stroke = density;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end) + 2 * padding);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float width = paint.measureText(text, start, end) + 2 * padding;
        Paint.Style style = paint.getStyle();
        float strokeWidth = paint.getStrokeWidth();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // Insetting by half the stroke keeps the whole line inside the reserved width.
        canvas.drawRoundRect(new RectF(x + stroke / 2, top + stroke / 2, x + width - stroke / 2, bottom - stroke / 2), radius, radius, paint);
        // The paint is shared with the surrounding text, so its old style is restored before the
        // text is drawn.
        paint.setStyle(style);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawText(text, start, end, x + padding, y, paint);
    }
}
