package net.Zenrorex.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageView that measures itself from its own copies of the drawable, its intrinsic size, the
 * adjustViewBounds flag and the padding, which are kept in public fields rather than read from the
 * superclass.
 */
@Deprecated
public class ZexyImageView extends ImageView
{
    public boolean adjustViewBounds;
    public Drawable drawable;
    /**
     * Filled from the drawable in setImageDrawable, and set to -1 by a measure pass that runs with
     * no drawable.
     */
    public int intrinsicHeight;
    public int intrinsicWidth;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;

    /**
     * Padding is captured here so the first measure pass has values to use; onMeasure refreshes
     * these fields before it computes the size.
     */
    public ZexyImageView(Context context, AttributeSet attrs)
    {
        // invoke superclass
        super(context, attrs);

        // get the padding
        paddingTop    = getPaddingTop();
        paddingLeft   = getPaddingLeft();
        paddingRight  = getPaddingRight();
        paddingBottom = getPaddingBottom();
    }

    /**
     * Resolves a desired size against a MeasureSpec without ever setting the too-small state bit.
     * AT_MOST caps the value at the spec size, EXACTLY takes the spec size, and UNSPECIFIED or an
     * unknown mode keeps the value. Example: 500 under AT_MOST 300 gives 300.
     */
    public static int resolveMeasuredSize(int pVal, int pSpec)
    {
        // get the spec's mode
        int mode = View.MeasureSpec.getMode(pSpec);

        // get the spec's size
        int size = View.MeasureSpec.getSize(pSpec);

        // mode
        switch (mode)
        {
            case View.MeasureSpec.AT_MOST:
            {
                return Math.min(Math.min(pVal, size), Integer.MAX_VALUE);
            }

            case View.MeasureSpec.EXACTLY:
            {
                return size;
            }

            case View.MeasureSpec.UNSPECIFIED:
            {
                return Math.min(pVal, Integer.MAX_VALUE);
            }

            default:
            {
            }
        }

        return pVal;
    }

    /**
     * Like resolveMeasuredSize, but a value clipped under AT_MOST carries
     * MEASURED_STATE_TOO_SMALL. For example, 500 under AT_MOST 300 returns 300 with that bit set.
     * UNSPECIFIED keeps the value as given.
     */
    @SuppressWarnings("fallthrough")
    public static int resolveMeasuredSizeState(int pVal, int pSpec)
    {
        // get the spec's mode
        int mode = View.MeasureSpec.getMode(pSpec);

        // get the spec's size
        int size = View.MeasureSpec.getSize(pSpec);

        // mode
        switch (mode)
        {
            case View.MeasureSpec.AT_MOST:
            {
                if (size < pVal)
                {
                    // adjust the value to indicate too small
                    pVal = size | View.MEASURED_STATE_TOO_SMALL;
                }

                break;
            }

            case View.MeasureSpec.EXACTLY:
            {
                // This falls through into default, which only breaks; that is why the fallthrough
                // warning is suppressed.
                pVal = size;
            }

            default:
            {
                break;
            }
        }

        return pVal;
    }

    /**
     * Measure the view and its content to determine the measured width and the
     * measured height. This method is invoked by {@link android.view.View#measure(int, int)} and
     * should be overridden by subclasses to provide accurate and efficient
     * measurement of their contents.
     *
     * When overriding this method, you <em>must</em> call
     * {@link #setMeasuredDimension(int, int)} to store the measured width and height of
     * this view. Failure to do so will trigger an
     * <code>IllegalStateException</code>, thrown by {@link android.view.View#measure(int, int)}.
     *
     * If this method is overridden, it is the subclass's responsibility to make
     * sure the measured height and width are at least the view's minimum height
     * and width ({@link #getSuggestedMinimumHeight()} and
     * {@link #getSuggestedMinimumWidth()}).
     *
     * @param pWidthMeasureSpec      Horizontal space requirements as imposed by the parent.
     *                              The requirements are encoded with
     *                              {@link android.view.View.MeasureSpec}.
     * @param pHeightMeasureSpec        Vertical space requirements as imposed by the parent.
     *                              The requirements are encoded with
     *                              {@link android.view.View.MeasureSpec}.
     *
     * @see #getMeasuredWidth()
     * @see #getMeasuredHeight()
     * @see #setMeasuredDimension(int, int)
     * @see #getSuggestedMinimumHeight()
     * @see #getSuggestedMinimumWidth()
     * @see android.view.View.MeasureSpec#getMode(int)
     * @see android.view.View.MeasureSpec#getSize(int)
     */
    @Override
    public final void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec)
    {
        // local variables
        float lDesiredAspect;   // defined later if intrinsic width/height are not both > 0
        int lHeight;
        int lSpecHeight;
        int lSpecHeightMode;  // cache (calls can be expensive)
        int lSpecWidth;
        int lSpecWidthMode;   // cache (calls can be expensive)
        int lWidth;

        // get the spec's mode
        lSpecWidthMode  = View.MeasureSpec.getMode(pWidthMeasureSpec);
        lSpecHeightMode = View.MeasureSpec.getMode(pHeightMeasureSpec);

        // if the drawable is not available
        if (drawable == null)
        {
            // nothing to draw
            intrinsicWidth  = -1;
            intrinsicHeight = -1;
            // With both flags at 0, the measure below takes the plain path, so the size becomes
            // padding plus the suggested minimum, resolved against the spec.
            lHeight = lSpecHeight = 0;
            lWidth  = lSpecWidth  = 0;
            lDesiredAspect = 0.0F;
        }
        else
        {
            // get the intrinsic size
            lWidth  = intrinsicWidth;
            lHeight = intrinsicHeight;

            // handle if the intrinsic width is not positive
            if (lWidth <= 0)
            {
                // Non-positive intrinsic sizes, such as -1 from a drawable without one, become 1,
                // so the aspect division below never divides by zero.
                lWidth = 1;
            }

            // handle if the intrinsic height is not positive
            if (lHeight <= 0)
            {
                lHeight = 1;
            }

            // if need to adjust views bounds
            if (adjustViewBounds)
            {
                // a dimension not fixed by the parent may be adjusted
                lSpecWidth  = lSpecWidthMode != View.MeasureSpec.EXACTLY ? 1 : 0;
                lSpecHeight = lSpecHeightMode != View.MeasureSpec.EXACTLY ? 1 : 0;

                // get the desired setting to maintain aspect
                lDesiredAspect = (float)lWidth / lHeight;
            }
            else
            {
                // use what was given already
                lSpecWidth     = 0;
                lSpecHeight    = 0;

                // no desired aspect ratio
                lDesiredAspect = 0.0F;
            }
        }

        int lSpace;
        int lMeasureWidth;
        int lMeasureHeight;

        // get the current padding
        paddingTop    = getPaddingTop();
        paddingLeft   = getPaddingLeft();
        paddingRight  = getPaddingRight();
        paddingBottom = getPaddingBottom();

        lSpace = paddingLeft + paddingRight;

        lMeasureWidth = lWidth + lSpace;

        lSpace = paddingTop + paddingBottom;

        lMeasureHeight = lHeight + lSpace;

        // Plain path, taken when neither side may be adjusted. Suggested minimums apply and
        // clipping is reported through the state bits; the aspect path below uses neither.
        if (lSpecHeight == 0 && lSpecWidth == 0)
        {
            lMeasureWidth = Math.max(lMeasureWidth, getSuggestedMinimumWidth());

            lMeasureHeight = Math.max(lMeasureHeight, getSuggestedMinimumHeight());

            lMeasureWidth = resolveMeasuredSizeState(lMeasureWidth, pWidthMeasureSpec);

            lMeasureHeight = resolveMeasuredSizeState(lMeasureHeight, pHeightMeasureSpec);
        }
        else
        {
            lMeasureWidth = resolveMeasuredSize(lMeasureWidth,
                                                pWidthMeasureSpec);

            lMeasureHeight = resolveMeasuredSize(lMeasureHeight,
                                                 pHeightMeasureSpec);

            if (lDesiredAspect != 0.0F)
            {
                // A content height of zero makes this infinity or NaN. NaN fails the comparison
                // below, so no adjustment is made.
                float lActualAspect = (float)(lMeasureWidth - paddingLeft - paddingRight) / (lMeasureHeight - paddingTop - paddingBottom);

                if (Math.abs(lActualAspect - lDesiredAspect) > 1e-07)
                {
                    int lNewWidth;
                    int lNewHeight;

                    lNewWidth = lMeasureWidth;

                    lNewHeight = lMeasureHeight;

                    boolean lDone = false;

                    // Width is derived first. Example: intrinsic 200x100 (aspect 2.0), no padding,
                    // both sides AT_MOST 300x80. That resolves to 200x80, then the width becomes
                    // 2.0*80=160, giving 160x80.
                    if (lSpecWidth != 0)
                    {
                        int lDidWidth = paddingLeft + paddingRight;

                        int lDidHeight = paddingTop + paddingBottom;

                        float lAvailableHeight = lMeasureHeight - lDidHeight;

                        // derive the width from the available height
                        int lDerivedWidth = (int)(lDesiredAspect * lAvailableHeight) + lDidWidth;

                        if (resolveMeasuredSize(lDerivedWidth, pWidthMeasureSpec) == lDerivedWidth)
                        {
                            lNewWidth = lDerivedWidth;

                            lDone = true;
                        }
                    }

                    // Height is derived when the width was EXACTLY or too wide. Example: width EXACTLY
                    // 300, height AT_MOST 500, aspect 2.0. That resolves to 300x100, then the
                    // height becomes 300/2.0=150.
                    if ((!lDone) && (lSpecHeight != 0))
                    {
                        lSpace = paddingTop + paddingBottom;

                        lNewHeight = (int)((lNewWidth - paddingLeft - paddingRight) / lDesiredAspect) + lSpace;
                    }

                    lMeasureWidth = lNewWidth;

                    lMeasureHeight = lNewHeight;
                }
            }
        }

        // set our measured dimensions
        setMeasuredDimension(lMeasureWidth, lMeasureHeight);
    }

    /**
     * @see android.widget.ImageView#setAdjustViewBounds(boolean)
     */
    @Override
    public void setAdjustViewBounds(boolean pVal)
    {
        // invoke superclass
        super.setAdjustViewBounds(pVal);

        // set field
        adjustViewBounds = pVal;
    }

    /**
     * @see android.widget.ImageView#setImageDrawable(android.graphics.drawable.Drawable)
     */
    @Override
    public void setImageDrawable(Drawable pDrawable)
    {
        // invoke superclass method call
        super.setImageDrawable(pDrawable);

        // remember the drawable
        drawable = pDrawable;

        // get the intrinsic height and width
        if (drawable != null)
        {
            // When null is set, the intrinsic sizes from the previous drawable stay; onMeasure
            // ignores them then because drawable is null.
            intrinsicHeight = drawable.getIntrinsicHeight();
            intrinsicWidth  = drawable.getIntrinsicWidth();
        }
    }
}
