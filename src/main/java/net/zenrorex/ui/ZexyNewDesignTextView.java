package net.Zenrorex.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.InputFilter;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.method.ReplacementTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import app.common.MiscUtils;

import app.ui2.ActionMarker;
import app.ui2.TextLineBreakFilter;

/**
 * TextView that keeps the last set text. On the first draw after a change, it lays that text out
 * at the current width and cuts it to maxLines with a suffix appended. getText and length report
 * the kept text, not the displayed buffer.
 */
public class ZexyNewDesignTextView extends TextView
{
    public int maxLines;
    public boolean showMore;
    public float lineSpacingExtra;
    public float lineSpacingMultiplier;
    public TextView.BufferType pendingBufferType;  // store pending requested values during configuration to finalize later
    public CharSequence pendingText;
    public int pendingTextLength;
    public boolean squeezeSpace;
    public String originalText;        // full text for optional re-wrapping
    public boolean needsRewrap;        // re-wrap the text on the next draw
    public boolean rewrapped;          // set after re-wrapping to prevent re-wrapping again
    public boolean ignoreTextChange;   // set to ignore re-wrapping of this view changing text
    public boolean settingText;         // set when the text or the width changes
    public int lastWidth;

    /**
     * maxLines comes from the styled attribute, then from a resource reference, then from the raw
     * attribute string; -1 means no limit. A non-numeric value throws NumberFormatException.
     */
    public ZexyNewDesignTextView(Context pContext, AttributeSet pAttrs)
    {
        // invoke superclass
        super(pContext, pAttrs);

        // get the resources
        Resources lResources = pContext.getResources();

        // local variables
        String lValue = null;

        // declare some default constructor values:
        maxLines = -1;
        // the line spacing stored by the superclass from the attributes
        lineSpacingMultiplier = getLineSpacingMultiplier();
        lineSpacingExtra = getLineSpacingExtra();

        // the attributes to read
        int[] lAttrs = new int[] {android.R.attr.maxLines};

        // obtain styled attributes
        TypedArray lTypedArray = pContext.obtainStyledAttributes(pAttrs, lAttrs);

        // if the attributes are available
        if (lTypedArray != null)
        {
            lValue = lTypedArray.getString(0);

            lTypedArray.recycle();
        }

        if (lValue == null)
        {
            // get the attribute resource value
            int lAttr = pAttrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "maxLines", 0);

            // handles if the attribute resource value is 0
            if (lAttr == 0)
            {
                lValue = pAttrs.getAttributeValue("http://schemas.android.com/apk/res/android", "maxLines");
            }
            else
            {
                lValue = lResources.getString(lAttr);
            }
        }

        if (MiscUtils.isNotBlank(lValue))
        {
            maxLines = Integer.parseInt(lValue);
        }

        // call the new method
        setSqueezeSpace(pAttrs.getAttributeBooleanValue(null, "squeezeSpace", false));

        // squeezeSpace above is read without a namespace. This filter is installed again after
        // each re-wrap.
        InputFilter[] lInputFilters = new InputFilter[] {new TextLineBreakFilter(this)};

        // set the line break filter
        setFilters(lInputFilters);
    }

    /**
     * gets the TransformationMethod this view currently uses
     *
     * @return the current {@link SingleLineTransformationMethod}, or NULL if
     * another or no transformation method is used.
     */
    private SingleLineTransformationMethod getSingleLineTransformationMethod()
    {
        // get the transform
        TransformationMethod lMethod = getTransformationMethod();

        SingleLineTransformationMethod lNewMethod;

        // if the method is a SingleLineTransformationMethod
        if (lMethod instanceof SingleLineTransformationMethod)
        {
        	// subclass the method
            lNewMethod = (SingleLineTransformationMethod)lMethod;
        }
        else
        {
        	// set to NULL
            lNewMethod = null;
        }

        return lNewMethod;
    }

	/**
	 * builds a layout of the text at the view's current content width and line spacing
	 *
	 * @param pText     The text
	 *
	 * @return the layout
	 */
	public final StaticLayout buildStaticLayout(String pText)
    {
        // the width available for the text
        int lWidth = getWidth() - getTotalPaddingLeft() - getTotalPaddingRight();

        // return the new static layout
        return new StaticLayout(pText, getPaint(), lWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
    }

    /**
     * Return the maximum number of lines, as read from the attributes or
     * set using {@link #setMaxLines(int)}; -1 if not set.
     *
     * @return An integer representing the maximum height in lines.
     *
     * @see #setMaxLines(int)
     */
    @Override
    public int getMaxLines()
    {
        // return the max lines value
        return maxLines;
    }

    /**
     * Returns the text last passed to setText, or an empty string if none.
     *
     * @return the text
     */
    @Override
    public CharSequence getText()
    {
        // local variables
        CharSequence lResults = pendingText;

        // if the pending text is NULL
        if (pendingText == null)
        {
            // Never returns null, so callers can use the result directly.
            lResults = "";
        }

        return lResults;
    }

    /**
     * @return the length of the text last passed to setText
     */
    @Override
    public final int length()
    {
        int lResults;

        if (pendingText == null)
        {
            lResults = 0;
        }
        else
        {
            lResults = pendingText.length();
        }

        return lResults;
    }

    /**
     * @see android.widget.TextView#onDraw(Canvas)
     */
    @Override
    public final void onDraw(Canvas pCanvas)
    {
        // layout needed?
        if (needsRewrap)
        {
            // remove ellipsize, otherwise it hangs onto the old width/lines and always reports the same number of lines
            super.setEllipsize(null);

            // only re-wrap once
            if (rewrapped == false)
            {
                // Set before the work below, so later draws skip this block even if a step throws.
                rewrapped = true;

                String lText;

                // handle the squeezable space
                if (squeezeSpace)
                {
                    // Runs of two or more whitespace characters become one space, so "a  \n b"
                    // becomes "a b".
                    if (originalText == null) { lText = null; }
                    else {lText = originalText.replaceAll("\\s{2,}", " ").trim();}
                }
                else
                {
                    lText = originalText.trim();
                }

                // get the single line transformation method
                ReplacementTransformationMethod lSingleLineMethod = getSingleLineTransformationMethod();

                // max lines calculation
                int lMaxLines;

                if (lSingleLineMethod == null)
                {
                    lMaxLines = getMaxLines();
                }
                else
                {
                    // In single-line mode the transformed text is laid out and only one line is
                    // allowed.
                    lText = lSingleLineMethod.getTransformation(lText, this).toString();

                    lMaxLines = 1;
                }

                Layout lLayout = buildStaticLayout(lText);

                // A value of -1 means no limit.
                if (lMaxLines != -1 && lLayout.getLineCount() > lMaxLines)
                {
                    if (lSingleLineMethod == null)
                    {
                        // The text is cut at the end of the last allowed line, so maxLines 2 cuts
                        // at getLineEnd(1).
                        lText = lText.substring(0, lLayout.getLineEnd(lMaxLines - 1)).trim();
                    }

                    // shorten the text until it fits together with the "show more" suffix
                    while (lText.length() > 0 && buildStaticLayout(lText.concat(" ...続きを見る")).getLineCount() > lMaxLines)
                    {
                        // Each pass drops one character and builds a new layout, costing one
                        // layout per removed character. If every character is dropped, only the
                        // suffix is shown.
                        lText = lText.substring(0, lText.length() - 1);
                    }

                    lText = lText.concat(" ...続きを見る");

                    showMore = true;
                }

                // Keeps onTextChanged from replacing originalText with the shortened text or
                // requesting another re-wrap; the finally block clears the flag even if setText
                // throws.
                ignoreTextChange = true;

                // This goes through the setText override below, so pendingText, and therefore
                // getText, become the shortened text.
                try {setText(lText);} finally {ignoreTextChange = false;}

                needsRewrap = false;

                // set the line break filter
                setFilters(new InputFilter[] {new TextLineBreakFilter(this)});
            }
        }

        // invoke superclass
        super.onDraw(pCanvas);
    }

    /**
     * Called from layout when this view should
     * assign a size and position to each of its children.
     * <p/>
     * Derived classes with children should override
     * this method and call layout on each of
     * their children.
     *
     * @param pChanged      This is a new size or position for this view
     * @param pLeft         Left position, relative to parent
     * @param pTop          Top position, relative to parent
     * @param pRight        Right position, relative to parent
     * @param pBottom       Bottom position, relative to parent
     */
    @Override
    public final void onLayout(boolean pChanged, int pLeft, int pTop, int pRight, int pBottom)
    {
        // only if the text has not been rewrapped
        if (rewrapped == false)
        {
            // invoke superclass
            super.onLayout(pChanged, pLeft, pTop, pRight, pBottom);

            // get the width of the view
            int lViewWidth = pRight - pLeft;

            // if the width has changed
            if (lastWidth != lViewWidth)
            {
                // remember the width
                lastWidth = lViewWidth;

                // A width change pushes the kept text back to the superclass so it is laid out
                // again. Once rewrapped is true, this method no longer calls the superclass at
                // all.
                settingText = true;

                if (pendingText == null)
                {
                    pendingText = "";
                }

                if (pendingBufferType == null)
                {
                    pendingBufferType = BufferType.NORMAL;
                }

                // super.setText bypasses the override, so the pending values are not compared or
                // replaced here.
                super.setText(pendingText, pendingBufferType);
            }
        }
    }

    /**
     * This method will be called when text changed
     */
    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
    {
        // invoke superclass
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // ignore the current text change
        if (ignoreTextChange)
        {
            return;
        }

        // handles if the the text is null or not equal
        if (originalText == null || !originalText.equals(text))
        {
            // A non-String CharSequence, such as styled text, never equals the stored String, so
            // it always marks a re-wrap.
            originalText = text.toString();

            needsRewrap = true;

            rewrapped = false;
        }
        else
        {
            ignoreTextChange = false;
        }
    }

    /**
     * @see android.widget.TextView#onWindowFocusChanged(boolean)
     */
    @Override
    public final void onWindowFocusChanged(boolean pHasFocus)
    {
        super.onWindowFocusChanged(pHasFocus);

        // if not have focus
        if (pHasFocus == false)
        {
            return;
        }

        // have focus
        requestLayout();
    }

    /**
     * Set the callbacks to use; currently ignored
     *
     * @param pCallBack     The callbacks to use
     */
    public void setCallBack(ActionMarker pCallBack)
    {
    }

    /**
     * Sets TextView's line spacing and remembers it for the re-wrapping layout.
     *
     * @param pLineSpacingExtra         The amount of line spacing
     * @param pLineSpacingMultiplier    The line spacing multiplier
     *
     * @see android.widget.TextView#setLineSpacing(float, float)
     */
    @Override
    public final void setLineSpacing(float pLineSpacingExtra, float pLineSpacingMultiplier)
    {
        // set up "extra" inter-line space (by default, 0f)
        lineSpacingExtra = pLineSpacingExtra;

        // multiplicant for line spacing (by default, 1.0f)
        lineSpacingMultiplier = pLineSpacingMultiplier;

        // invoke superclass
        super.setLineSpacing(pLineSpacingExtra, pLineSpacingMultiplier);
    }

    /**
     * Sets the number of lines to display in the TextView.
     *
     * @param pMaxLines     The maximum number of lines
     */
    @Override
    public void setMaxLines(int pMaxLines)
    {
        // needsRewrap acts only while rewrapped is false; after the first re-wrap, a new limit
        // does not shorten the text again.
        super.setMaxLines(pMaxLines);

        // remember the max lines
        maxLines = pMaxLines;

        // set to handle the rewrapping
        needsRewrap = true;
    }

    /**
     * sets whether to squeeze or not squeeze excessive whitespace from the original text when re-wrapping the text
     *
     * @param pVal      sets whether to squeeze or not squeeze excess whitespace from the original text when re-wrapping the text
     */
    public void setSqueezeSpace(boolean pVal)
    {
        squeezeSpace = pVal;
    }

    /**
     * Sets the text that this TextView is to display and remembers it
     * for later re-wrapping.
     *
     * @param pText     The text
     * @param pType     The type of the text
     */
    @Override
    public final void setText(CharSequence pText, TextView.BufferType pType)
    {
        // invoke superclass
        super.setText(pText, pType);

        // set the value
        int lLength;

        // handles if the text is NULL
        if (pText == null)
        {
            lLength = 0;
        }
        else
        {
            lLength = pText.length();
        }

        // handles if the pending is NULL, and texts are not the same
        if (pendingText == null || pendingBufferType == null || pendingTextLength != lLength ||
            !pendingBufferType.equals(pType) || !pendingText.equals(pText))
        {
            // Length is compared before equals as the cheaper first check. Null text is stored
            // with length 0.
            settingText = true;

            // remember the text for later re-wrapping
            pendingText = pText;
            pendingBufferType = pType;
            pendingTextLength = lLength;
        }
    }

    /**
     * set show more
     *
     * @param pVal      value to set
     */
    public void setmIsCheckShowMore(boolean pVal)
    {
        this.showMore = pVal;
    }
}
