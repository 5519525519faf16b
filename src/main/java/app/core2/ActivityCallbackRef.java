package app.core2;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.common.base.Predicate;

/**
 * Kind 3 keeps the non-null items of a list. The other kinds lay a screen's root view out inside
 * the system bars and the display cutout, as padding.
 */
public final class ActivityCallbackRef implements OnApplyWindowInsetsListener, Predicate<Object> {
    public final int kind;

    public ActivityCallbackRef(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public boolean apply(Object item) {
        return item != null;
    }
}
