/*
 * A text view that, after each text appearance is applied and the theme's
 * textAppearanceLineHeightEnabled check passes, reads a line height from that appearance and sets
 * it when one is found; resolveDimension finds the size and follows theme attribute references.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import net.Zenrorex.R;

import res.Styleables;
import theme.AreaFilter;

/**
 * TextViewクラス。
 * 行高さの指定をサポートする。
 */
public final class LineHeightTextView extends AppCompatTextView {

    /**
     * 行高さを指定するTextViewを生成します。
     * @param context コンテキスト
     * @param attrs 属性セット
     * @param defStyleAttr 適用するデフォルトスタイル属性
     */
    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Three-argument constructor; it is used when a default style attribute is given.
        super(context, attrs, defStyleAttr);
    }

    /**
     * レイアウトからのインフレート時に使用されるコンストラクタ。
     * @param context コンテキスト
     * @param attrs 属性セット
     */
    public LineHeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);

        // R.attr.textAppearanceLineHeightEnabled 属性が有効の場合、テキストスタイルのリソースとして定義されている行高さを設定
        if (AreaFilter.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray textAppearance = context.getTheme().obtainStyledAttributes(
                    resid,
                    Styleables.lineHeightAttrs);

            // Entry 2 of the obtained array is tried before entry 4, and the first one that yields
            // a size wins.
            int lineHeight = resolveDimension(getContext(),
                    textAppearance, 2, 4);

            textAppearance.recycle();

            // A result of -1 means neither entry gave a size, so the current line height stays; a
            // result of 0 is still applied.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }

    /**
     * 指定された属性のうち最初に取得できた寸法をピクセルで返します。
     * テーマ属性を参照している場合はテーマから解決します。取得できない場合は-1を返します。
     */
    public static int resolveDimension(Context context, TypedArray lineHeightAttributes, int... attributes) {
        int i = -1;

        // The loop ends as soon as i is 0 or more, and with no attributes it returns -1. If the
        // first attribute is missing and the second gives 24 px, the result is 24.
        for (int j = 0; j < attributes.length && i < 0; j++) {
            int attribute = attributes[j];

            TypedValue lineHeightValue = new TypedValue();
            // A TYPE_ATTRIBUTE value holds a theme attribute id in data, so it is resolved through
            // the theme before its pixel size is read.
            if (lineHeightAttributes.getValue(attribute, lineHeightValue)
                    && lineHeightValue.type == TypedValue.TYPE_ATTRIBUTE) {
                TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{lineHeightValue.data});
                i = a.getDimensionPixelSize(0, -1);
                a.recycle();
            } else {
                i = lineHeightAttributes.getDimensionPixelSize(attribute, -1);
            }
        }

        return i;
    }
}
