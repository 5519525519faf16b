/*
 * A TextView that shortens its own text with a trailing "..." to fit maxLines, instead of using
 * platform ellipsizing. setText records whether incoming text is Spanned, onTextChanged captures
 * plain text, and both raise needsEllipsize. On the next onDraw, the text is laid out with
 * StaticLayout at the content width, cut after the last allowed line, and trimmed one character at
 * a time until text plus "..." fits. The result is written back while settingText is raised, so
 * the setters ignore that write.
 */
package net.Zenrorex.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import app.common.MiscUtils;

/**
 * テキストビュー省略表示
 */
public class EllipsizingNewDesignTextView extends TextView {

    /**
     * The last text seen by onTextChanged outside internal writes; the non-spanned path in onDraw
     * fits this text.
     */
    public String plainText;
    /**
     * Raised by text or maxLines changes and cleared once onDraw has refit the text, so the
     * fitting runs once per change.
     */
    public boolean needsEllipsize;
    /**
     * True only during onDraw's own setText, so setText and onTextChanged do not treat the
     * shortened result as new input.
     */
    public boolean settingText;
    public boolean squeezeSpace;
    /**
     * -1 means no limit, and onDraw then never shortens unless single-line mode applies.
     */
    public int maxLines = -1;
    public float lineSpacingMultiplier = 1.0f;
    public float lineSpacingExtra = 0.0f;
    /**
     * The original Spanned text from the last external setText. It is null when that text was not
     * Spanned, which selects the plain-text path.
     */
    public Spanned spannedText;

    public static final SpannedString ELLIPSIS_TEXT = new SpannedString("...");

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     * @param attrs   属性セット
     */
    public EllipsizingNewDesignTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // The field initializers run after super() and reset the line spacing it stored, so the
        // values are read back here.
        lineSpacingExtra = getLineSpacingExtra();
        lineSpacingMultiplier = getLineSpacingMultiplier();
        final Resources res = context.getResources();
        final int[] viewAttrs = {android.R.attr.maxLines};
        // Reads maxLines as a string so a literal number and a resource reference can both be
        // handled.
        TypedArray a = context.obtainStyledAttributes(attrs, viewAttrs);
        String maxlinesStr = null;
        if (a != null) {
            maxlinesStr = a.getString(0);
            a.recycle();
        }
        // Fallback to the raw attribute: a resource reference is resolved with getString, and
        // otherwise the literal value is used.
        if (maxlinesStr == null) {
            int resourceId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "maxLines", 0);
            if (resourceId == 0) {
                maxlinesStr = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "maxLines");
            } else {
                maxlinesStr = res.getString(resourceId);
            }
        }
        // A non-numeric value makes parseInt throw NumberFormatException out of the constructor.
        if (MiscUtils.isNotBlank(maxlinesStr)) {
            maxLines = Integer.parseInt(maxlinesStr);
        }
        // Read without a namespace, so the XML uses a bare squeezeSpace="true" attribute.
        setSqueezeSpace(attrs.getAttributeBooleanValue(null, "squeezeSpace", false));
    }

    /**
     * SingleLineTransformationMethod を取得します。
     *
     * @return SingleLineTransformationMethod
     */
    private SingleLineTransformationMethod getSingleLineTransformationMethod() {
        // Single-line mode shows up as this transformation; onDraw then fits the text to one line.
        final TransformationMethod method = getTransformationMethod();
        if (method instanceof SingleLineTransformationMethod) {
            return (SingleLineTransformationMethod) method;
        } else {
            return null;
        }
    }

    /**
     * 文字列が Spanned の場合の StaticLayout を構築します。
     *
     * @param spanned Spanned
     * @return StaticLayout
     */
    public final StaticLayout buildSpannedLayout(final Spanned spanned) {
        // Lays the text out at the view's content width (width minus total left and right padding)
        // with the stored spacing, so its line count matches what the view draws.
        return new StaticLayout(
            spanned,
            getPaint(),
            getWidth() - getTotalPaddingLeft() - getTotalPaddingRight(),
            Layout.Alignment.ALIGN_NORMAL,
            lineSpacingMultiplier,
            lineSpacingExtra,
            false
        );
    }

    /**
     * 文字列の StaticLayout を構築します。
     *
     * @param str 文字列
     * @return StaticLayout
     */
    public final StaticLayout buildStringLayout(String str) {
        return new StaticLayout(
            str,
            getPaint(),
            getWidth() - getTotalPaddingLeft() - getTotalPaddingRight(),
            Layout.Alignment.ALIGN_NORMAL,
            lineSpacingMultiplier,
            lineSpacingExtra,
            false
        );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getMaxLines() {
        // Returns the locally tracked limit, -1 until set, instead of the platform value.
        return maxLines;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onDraw(final Canvas canvas) {
        if (needsEllipsize) {
            // Platform ellipsizing is switched off so it does not also shorten the text fitted
            // here.
            super.setEllipsize(null);
            final Spanned spannedText = this.spannedText;
            SpannedString ellipsisText = ELLIPSIS_TEXT;

            if (spannedText != null) {
                Spanned targetString = spannedText;
                int maxLines;
                final SingleLineTransformationMethod tm = getSingleLineTransformationMethod();
                if (tm == null) {
                    maxLines = getMaxLines();
                } else {
                    targetString = (Spanned) tm.getTransformation(spannedText, this);
                    maxLines = 1;
                }

                Layout layout = buildSpannedLayout(targetString);
                if (maxLines != -1 && layout.getLineCount() > maxLines) {
                    if (tm == null) {
                        int end = layout.getLineEnd(maxLines - 1);
                        targetString = (Spanned) this.spannedText.subSequence(0, end);
                    }
                    // Each pass drops one trailing character and lays the text out again, so the
                    // cost grows with how much must be cut. If everything is cut, only "..."
                    // remains.
                    while (targetString.length() > 0) {
                        Spanned withEllipsis = (Spanned) TextUtils.concat(targetString, ellipsisText);
                        Layout ellipsizedLayout = buildSpannedLayout(withEllipsis);
                        if (ellipsizedLayout.getLineCount() <= maxLines) {
                            break;
                        } else {
                            targetString = (Spanned) targetString.subSequence(0, targetString.length() - 1);
                        }
                    }
                    targetString = (Spanned) TextUtils.concat(targetString, ellipsisText);
                }

                // Skipping an unchanged result avoids another setText, which would trigger another
                // layout and draw.
                if (!targetString.equals(getText())) {
                    // The finally block lowers the flag even if setText throws, so later external
                    // text is still picked up.
                    settingText = true;
                    try {
                        setText(targetString);
                    } finally {
                        settingText = false;
                    }
                }
                needsEllipsize = false;
            } else {
                // With squeezeSpace, runs of two or more whitespace characters become one space
                // and the ends are trimmed, e.g. " a   b " becomes "a b"; without it, only the
                // ends are trimmed.
                String targetString = (squeezeSpace) ? plainText != null ?
                    plainText.replaceAll("\\s{2,}", " ").trim() : plainText : plainText.trim();

                int maxLines;
                final SingleLineTransformationMethod tm = getSingleLineTransformationMethod();
                if (tm == null) {
                    maxLines = getMaxLines();
                } else {
                    targetString = tm.getTransformation(targetString, this).toString();
                    maxLines = 1;
                }
                Layout layout = buildStringLayout(targetString);
                if (maxLines != -1 && layout.getLineCount() > maxLines) {
                    if (tm == null) {
                        int end = layout.getLineEnd(maxLines - 1);
                        // Trimming after the cut drops a trailing space so that "..." follows the
                        // last word directly.
                        targetString = targetString.substring(0, end).trim();
                    }
                    while (targetString.length() > 0) {
                        String withEllipsis = targetString + ellipsisText;
                        Layout ellipsizedLayout = buildStringLayout(withEllipsis);
                        if (ellipsizedLayout.getLineCount() <= maxLines) {
                            break;
                        } else {
                            targetString = targetString.substring(0, targetString.length() - 1);
                        }
                    }
                    // SpannedString's toString gives "...", so this concatenation keeps the result
                    // a plain String.
                    targetString += ellipsisText;
                }

                if (!targetString.equals(getText())) {
                    settingText = true;
                    try {
                        setText(targetString);
                    } finally {
                        settingText = false;
                    }
                }
                needsEllipsize = false;
            }

        }
        super.onDraw(canvas);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        // Ignores the write made by onDraw itself, and a change equal to the stored spanned text,
        // so the spanned path stays selected.
        if (!settingText) {
            if (spannedText != null && spannedText.equals(text)) {
                settingText = false;
                return;
            }
            needsEllipsize = true;
            // For non-Spanned text, setText has already cleared spannedText before this runs, so
            // onDraw takes the plain-text path.
            plainText = text.toString();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setLineSpacing(final float add, final float mult) {
        // Stored so the measuring StaticLayouts use the same spacing as the view.
        this.lineSpacingExtra = add;
        this.lineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMaxLines(final int maxlines) {
        super.setMaxLines(maxlines);
        this.maxLines = maxlines;
        // Forces a refit on the next draw, since the same text may now need more or less cutting.
        needsEllipsize = true;
    }

    public void setSqueezeSpace(boolean squeezeSpace) {
        this.squeezeSpace = squeezeSpace;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setText(final CharSequence text, final BufferType type) {
        // Only outside internal writes: Spanned input becomes the fitting source and requests a
        // refit, while any other text clears spannedText.
        if (!settingText && text instanceof Spanned) {
            spannedText = (Spanned) text;
            needsEllipsize = true;
        } else if (!settingText) {
            spannedText = null;
        }
        super.setText(text, type);
    }
}
