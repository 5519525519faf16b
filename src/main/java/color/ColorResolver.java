package color;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import filter.AreaFilter;

public abstract class ColorResolver {

    /** The scratch array of isLight, one per thread (ColorUtils keeps its own private). */
    private static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();

    /**
     * Resolves the attribute attr against the view's context and class name. A nonzero resourceId is
     * looked up as a color resource; otherwise the raw data word is returned as the color.
     */
    public static int resolveThemeColor(int attr, @NonNull View view) {
        int color;
        Context context = view.getContext();
        TypedValue typedValueAR = AreaFilter.resolveTypedValue(view.getContext(), view.getClass().getCanonicalName(), attr);
        int resourceId = typedValueAR.resourceId;
        if (resourceId != 0) {
            color = context.getColor(resourceId);
        } else {
            color = typedValueAR.data;
        }
        return color;
    }

    /**
     * 指定された色の明度判定をします。{@code true}: 明るい、{@code false}: 暗い
     *
     * <p>指定した色の Y (CIE XYZ) 値から算出した Lightness が {@code 0.5} より大きい場合、
     * その色は明るい色であると判断します。
     *
     * @param color 判定する色
     * @return 0.5 < Lightness の時 {@code true}、それ以外は {@code false}
     */
    public static boolean isLight(@ColorInt int color) {
        // A color of 0 counts as dark with no calculation. In all other cases alpha is ignored.
        if (color == 0) {
            return false;
        }
        // Reuses the scratch array held in TEMP_ARRAY and creates it on first use, so
        // each call avoids a new allocation.
        double[] dArr = TEMP_ARRAY.get();
        if (dArr == null) {
            dArr = new double[3];
            TEMP_ARRAY.set(dArr);
        }
        int iRed = Color.red(color);
        int iGreen = Color.green(color);
        int blue = Color.blue(color);
        if (dArr.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        // Converts the gamma-encoded channel to linear. Below 0.04045 it scales linearly, above
        // that it follows the 2.4 power curve. Example: 128/255 ≈ 0.502 becomes ≈ 0.216.
        double linearRed = iRed / 255.0d;
        if (linearRed < 0.04045d) {
            linearRed /= 12.92d;
        } else {
            linearRed = Math.pow((linearRed + 0.055d) / 1.055d, 2.4d);
        }
        double linearGreen = iGreen / 255.0d;
        if (linearGreen < 0.04045d) {
            linearGreen /= 12.92d;
        } else {
            linearGreen = Math.pow((linearGreen + 0.055d) / 1.055d, 2.4d);
        }
        double linearBlue = blue / 255.0d;
        if (linearBlue < 0.04045d) {
            linearBlue /= 12.92d;
        } else {
            linearBlue = Math.pow((linearBlue + 0.055d) / 1.055d, 2.4d);
        }
        dArr[0] = ((0.1805d * linearBlue) + ((0.3576d * linearGreen) + (0.4124d * linearRed))) * 100.0d;
        // Only Y decides the result; X and Z are written to the scratch array but never read here.
        // Mid grey (128,128,128) gives Y ≈ 21.6, so 0.216 is not above 0.5 and the color is dark.
        double luminance = ((0.0722d * linearBlue) + ((0.7152d * linearGreen) + (0.2126d * linearRed))) * 100.0d;
        dArr[1] = luminance;
        dArr[2] = ((linearBlue * 0.9505d) + ((linearGreen * 0.1192d) + (linearRed * 0.0193d))) * 100.0d;
        return (luminance / 100.0d) > 0.5d;
    }

    /**
     * {@code inputColor} のアルファ値を {@code alphaFactor} 倍にして {@code backgroundColor} 上へ RGB 合成します。
     *
     * @param inputColor めいんいろ
     * @param alphaFactor アルファ
     * @param backgroundColor はいけいいろ
     * @return 合成後の色
     */
    @ColorInt
    public static int applyAlphaFactor(@ColorInt int backgroundColor, float alphaFactor, @ColorInt int inputColor) {
        // The scaled alpha is rounded, e.g. 255 × 0.5 = 127.5 becomes 128. setAlphaComponent
        // rejects values outside 0..255, so a factor that pushes past 255 throws.
        int iRound = Math.round(Color.alpha(inputColor) * alphaFactor);
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(inputColor, iRound), backgroundColor);
    }
}
