/*
 * A ReplacementSpan that draws its text shifted right by gapWidth pixels and paints the gap before
 * it white; getSize reports the widened width so layout reserves the space that draw fills.
 */
package app.ralnezo;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Add a gap before specified character.
 */
public final class GapSpan extends ReplacementSpan {

    /** gap width */
    public final int gapWidth;

    /**
     * @param gapSize specified gap width
     */
    public GapSpan(final int gapSize) {
        gapWidth = gapSize;
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence text, final int start, final int end, float x, final int top, final int y,
        final int bottom, final Paint paint) {
        // Shifting x first means the gap rectangle spans from the original x to the shifted x.
        x += gapWidth;
        // Fill background with white.
        final int color = paint.getColor();
        paint.setColor(0xFFFFFFFF);
        canvas.drawRect(x-gapWidth, top, x, bottom, paint);
        // Restore the caller's colour, since the same Paint draws the text and later content.
        paint.setColor(color);

        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public int getSize(final Paint paint, final CharSequence text, final int start, final int end, final Paint.FontMetricsInt metricsInt) {
        // For example, gapWidth 10 and text measuring 25.6 gives 35 after truncation.
        return (int) (gapWidth + paint.measureText(text, start, end));
    }

}
