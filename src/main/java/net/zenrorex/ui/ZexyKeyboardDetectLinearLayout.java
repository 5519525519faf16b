package net.Zenrorex.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import app.ui2.TwoActionCallbacks;

/**
 * LinearLayout that compares each new height spec with its last laid-out height and with the
 * visible window frame, and reports large shrinks and growths to keyboardListener.
 */
public class ZexyKeyboardDetectLinearLayout extends LinearLayout
{
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    public TwoActionCallbacks keyboardListener;
    public final Rect visibleFrame = new Rect();

    public ZexyKeyboardDetectLinearLayout(Context context, AttributeSet attrs)
    {
        // invoke superclass
        super(context, attrs);
    }

    /**
     * Measure the view and its content to determine the measured width and the
     * measured height. This method is invoked by {@link #measure(int, int)} and
     * should be overridden by subclasses to provide accurate and efficient
     * measurement of their contents.
     *
     * <p>When overriding this method, you <em>must</em> call
     * {@link #setMeasuredDimension(int, int)} to store the measured width and height of
     * this view. Failure to do so will trigger an
     * <code>IllegalStateException</code>, thrown by
     * {@link #measure(int, int)}. Calling the superclass'
     * {@link #onMeasure(int, int)} is a valid use.</p>
     *
     * <p>The base class implementation of measure defaults to the background size,
     * unless a larger size is allowed by the MeasureSpec. Subclasses should
     * override {@link #onMeasure(int, int)} to provide better measurements of
     * their content.</p>
     *
     * <p>If this method is overridden, it is the subclass's responsibility to make sure the
     * measured height and width are at least the view's minimum height and width
     * ({@link #getSuggestedMinimumHeight()} and {@link #getSuggestedMinimumWidth()}).</p>
     *
     * @param widthMeasureSpec      Horizontal space requirements as imposed by the parent.
     *                              The requirements are encoded with
     *                              {@link android.view.View.MeasureSpec}.
     * @param heightMeasureSpec        Vertical space requirements as imposed by the parent.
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
    @SuppressWarnings("deprecation")
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // invoke superclass
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // if the callbacks have been set
        if (keyboardListener != null)
        {
            // cast context
            Activity lActivity = (Activity)getContext();

            // get the root view of the window
            View lRootView = lActivity.getWindow().getDecorView();

            // The cast above requires getContext() to be the Activity itself; any other context
            // throws ClassCastException there.
            lRootView.getWindowVisibleDisplayFrame(visibleFrame);

            // top
            int lTop = visibleFrame.top;

            Display display = lActivity.getWindowManager().getDefaultDisplay();

            display.getMetrics(displayMetrics);

            // get the display height
            int lHeight = displayMetrics.heightPixels;

            // calculate when the keyboard opens, and closes
            int lBuffer = (int)(displayMetrics.scaledDensity * 150.0f);

            // get the size of view
            int lSize = View.MeasureSpec.getSize(heightMeasureSpec);

            // top
            int lChange = lHeight - lTop - lSize;

            // getHeight() is the last laid-out height, so a positive value means the new spec
            // shrinks the view. Once the new size is laid out the difference drops to zero;
            // repeated measures before that fire the callback again.
            int lSizeChange = getHeight() - lSize;

            // Example: scaledDensity 2 gives a 300 px buffer. With display 2000, top 50, old
            // height 1950 and new spec 1100, both differences are 850, so onFirstAction runs.
            if (lSizeChange > lBuffer && lChange > lBuffer)
            {
                keyboardListener.onFirstAction();
            }
            else if(lSizeChange < -lBuffer && lChange <= lBuffer)
            {
                // Growth beyond the buffer, while the gap below the view stays within the buffer,
                // runs onSecondAction instead.
                keyboardListener.onSecondAction();
            }
        }
    }

    /**
     * Set the callbacks to use
     *
     * @param pKeyboardEventListener     The callbacks to use
     */
    public void setKeyboardEventListener(TwoActionCallbacks pKeyboardEventListener)
    {
        keyboardListener = pKeyboardEventListener;
    }
}
