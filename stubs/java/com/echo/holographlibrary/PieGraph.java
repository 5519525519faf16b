// Stand-in for HoloGraphLibrary's PieGraph (not served): a ring chart that draws its slices plainly.
package com.echo.holographlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import e.c.a.PieSlice;

public class PieGraph extends View {
    /** The slices, drawn clockwise from the top in list order. */
    public final ArrayList<PieSlice> c = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /** Size of the hole in the middle, 0 (none) to 255 (everything). */
    private int innerCircleRatio;
    private int padding;

    public PieGraph(Context context) {
        super(context);
    }

    public PieGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Removes every slice. */
    public final void a() {
        c.clear();
        postInvalidate();
    }

    public final void setInnerCircleRatio(int ratio) {
        innerCircleRatio = ratio;
        postInvalidate();
    }

    /** Gap in degrees between the slices. */
    public final void setPadding(int padding) {
        this.padding = padding;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0f;
        for (PieSlice slice : c) {
            total += slice.value;
        }
        if (total <= 0f) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 2f * (255 - innerCircleRatio) / 255f;
        float inset = stroke / 2f;
        bounds.set((getWidth() - size) / 2f + inset, (getHeight() - size) / 2f + inset,
                (getWidth() + size) / 2f - inset, (getHeight() + size) / 2f - inset);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(stroke, 1f));
        float start = -90f;
        for (PieSlice slice : c) {
            float sweep = 360f * slice.value / total;
            if (sweep > 0f) {
                paint.setColor(slice.color);
                canvas.drawArc(bounds, start + padding / 2f, Math.max(sweep - padding, 0.5f), false, paint);
            }
            start += sweep;
        }
    }
}
