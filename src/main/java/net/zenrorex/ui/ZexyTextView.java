/*
 * TextView that keeps its own copy of the text, buffer type, maxLines and line spacing, and
 * re-applies the same text whenever its layout width changes. setText updates the cached copy only
 * when the text or type differs, and onLayout pushes that copy back through TextView so the
 * line-break filter can rework it for the new width. Regaining window focus requests a layout,
 * which re-applies the text only if the width has changed.
 */
package net.Zenrorex.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import app.ui2.TextLineBreakFilter;

/**
 * レイアウト幅が変わった際にテキストを再設定するTextView。
 * Xmlに設定された maxLines の値を保持する。
 */
@Deprecated
public class ZexyTextView extends TextView {

    /** テキスト */
    public CharSequence text;
    /** バッファタイプ */
    public BufferType bufferType;
    /** 最大行数 */
    public int maxLines = -1;
    /** テキストの長さ */
    public int textLength;
    /** 前回のレイアウト幅 */
    public int lastWidth;
    /** 行間の倍率 */
    public float lineSpacingMultiplier = 1.0f;
    /** 行間の追加量 */
    public float lineAdditionalDepth = 0;
    /** テキストが変化した場合true */
    public boolean textChanged;

    /**
     * コンストラクタ
     */
    public ZexyTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLines,
                    android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier});
            // The field initializers run after super() and reset maxLines and the line spacing, so
            // the XML values are read again here. maxLines stays -1 when the attribute is absent.
            maxLines = a.getInt(0, -1);
            // Converted to whole pixels; 0 when lineSpacingExtra is absent.
            lineAdditionalDepth = a.getDimensionPixelSize(1, 0);
            lineSpacingMultiplier = a.getFloat(2, 1.0f);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
        // Replaces any filters set earlier, leaving only the line-break filter, which is given
        // this view.
        this.setFilters(new InputFilter[]{new TextLineBreakFilter(this)});
    }

    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        final int currentWidth = right - left;
        // E.g. the first layout at width 480 differs from the initial 0 and re-applies the text;
        // later layouts at 480 return here.
        if (lastWidth == currentWidth) {
            return;
        }
        lastWidth = currentWidth;

        textChanged = true;

        if (text == null) {
            text = "";
        }
        if (bufferType == null) {
            bufferType = BufferType.NORMAL;
        }
        // Goes to TextView directly, so the cache comparison in setText is skipped and the stored
        // text is applied again.
        super.setText(text, bufferType);
    }

    @Override
    public final void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (!hasFocus) {
            return;
        }

        // Only a width change in the following onLayout re-applies the text.
        requestLayout();
    }

    public final void setLineSpacing(final float add, final float mult) {
        lineAdditionalDepth = add;
        lineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    public float getZexyLineSpacingMultiplier() {
        return lineSpacingMultiplier;
    }

    public float getZexyLineAdditionalVerticalPadding() {
        return lineAdditionalDepth;
    }

    @Override
    public CharSequence getText() {
        // Returns the cached value as passed to setText, not TextView's own buffer, and "" when
        // nothing is cached.
        return text == null ? "" : text;
    }

    public final int length() {
        return text == null ? 0 : text.length();
    }

    public final void setText(final CharSequence text, final BufferType type) {
        super.setText(text, type);

        final int newLength = text == null ? 0 : text.length();
        // E.g. setting "abc" with NORMAL again when both are already stored leaves the cache and
        // textChanged untouched.
        if (this.text == null || this.bufferType == null || textLength != newLength || !bufferType.equals(type)
                || !this.text.equals(text)) {
            textChanged = true;
            this.text = text;
            bufferType = type;
            textLength = newLength;
        }
    }

    public void setMaxLines(final int lines) {
        // Kept so getZexyMaxLines reports the value set here or read from XML.
        maxLines = lines;
        super.setMaxLines(lines);
    }

    public int getZexyMaxLines() {
        return maxLines;
    }
}
