/*
 * Fills its whole area with a linear gradient whose colors, stops and direction come from styled
 * XML attributes read once in the constructor. The shader is built in onSizeChanged from the
 * measured size and kept in the shared paint, and onDraw only paints the canvas with it. Changing
 * colors, stops or orientation later has no effect until the next size change.
 */
package net.Zenrorex.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.home2.HomeResourceIds;

public class LinearGradientLayout extends View {
    public final Paint       paint = new Paint();
    public       int[]       colors;
    public       float[]     stops;
    public       int         orientation;

    public LinearGradientLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Index 0 of the styleable holds the orientation, 1 an int-array resource of colors and 2
        // an int-array resource of stops in percent; each is read only when present.
        TypedArray a = context.obtainStyledAttributes(attrs, HomeResourceIds.fifthStyleIds, 0, 0);
        if (a == null || a.getResources() == null) {
            return;
        }
        Resources resources = a.getResources();
        if (a.hasValue(1)) { this.colors = resources.getIntArray(a.getResourceId(1, 0)); }
        if (a.hasValue(2)) {
            int[] stops = resources.getIntArray(a.getResourceId(2, 0));
            this.stops = stops.length == 0 ? new float[0] : arrayInitByForI(stops);
        }
        if (a.hasValue(0)) { this.orientation = a.getInt(0, 0); }
        a.recycle();
    }

    // Stops are given in percent and converted to the 0..1 range.
    private static float[] arrayInitByForI(int[] stops) {
        // Example: stops {0, 50, 100} become {0.0, 0.5, 1.0}; float division keeps fractions, so
        // 33 becomes 0.33.
        float[] ret = new float[stops.length];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = stops[i] / 100f;
        }
        return ret;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPaint(this.paint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        // A gradient needs both arrays, so without them no shader is set; LinearGradient also
        // requires stops and colors to have the same length.
        if (this.stops == null || this.stops.length == 0 || this.colors == null || this.colors.length == 0) { return; }
        final LinearGradient gradient;

        // Orientation 1 runs right to left, 2 left to right, 3 bottom to top and 4 top to bottom;
        // any other value clears the shader.
        if (this.orientation == 1) {
            gradient = new LinearGradient(getMeasuredWidth(), 0, 0, 0, this.colors, this.stops, Shader.TileMode.CLAMP);
        } else if (this.orientation == 2) {
            gradient = new LinearGradient(0, 0, getMeasuredWidth(), 0, this.colors, this.stops, Shader.TileMode.CLAMP);
        } else if (this.orientation == 3) {
            gradient = new LinearGradient(0, getMeasuredHeight(), 0, 0, this.colors, this.stops, Shader.TileMode.CLAMP);
        } else if (this.orientation == 4) {
            gradient = new LinearGradient(0, 0, 0, getMeasuredHeight(), this.colors, this.stops, Shader.TileMode.CLAMP);
        } else {
            gradient = null;
        }

        this.paint.setShader(gradient);
        invalidate();
    }
}
