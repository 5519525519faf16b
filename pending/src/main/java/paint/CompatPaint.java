/*
 * Sets up a Paint whose alpha and text-locale handling depend on a fixed compatMode chosen at
 * construction. In mode 0, alpha values go through ColorUtils.adjustAlpha and text locales are
 * dropped. Every other mode passes both straight to Paint.
 */
package paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

import util.ColorUtils;

public final class CompatPaint extends Paint {
    /**
     * Chosen once by the constructor and never changed. Zero selects the adjusted behaviour in
     * setAlpha and setTextLocales.
     */
    public final int compatMode;

    public CompatPaint() {
        super();
        this.compatMode = 0;
    }

    public CompatPaint(int flags, int compatMode) {
        super(flags);
        this.compatMode = compatMode;
    }

    public CompatPaint(PorterDuff.Mode mode) {
        // Flag value 1 is Paint.ANTI_ALIAS_FLAG, so this paint draws anti-aliased and blends with
        // the given Porter-Duff mode.
        super(1);
        this.compatMode = 0;
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(int a) {
        switch (compatMode) {
            case 0:
                super.setAlpha(ColorUtils.adjustAlpha(a));
                break;
            default:
                super.setAlpha(a);
                break;
        }
    }

    @Override
    public void setTextLocales(LocaleList locales) {
        switch (compatMode) {
            case 0:
                // mode 0 ignores text locales
                break;
            default:
                super.setTextLocales(locales);
                break;
        }
    }

    private final void ignoreLocales(LocaleList locales) {
    }
}
