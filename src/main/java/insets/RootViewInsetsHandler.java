package insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import net.Zenrorex.activity.other.FenbeVioActivity;

/**
 * Keeps the system-bar insets of a screen whose layout is replaced while it runs. Kind 20, the
 * questionnaire (FenbeVioActivity): the insets are stored as its rootPadding and applied to the
 * current rootLayout, and each later layout applies them again.
 */
public final class RootViewInsetsHandler implements OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    public RootViewInsetsHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        if (kind == 20) {
            FenbeVioActivity activity = (FenbeVioActivity) target;
            activity.rootPadding = bars;
            activity.applyRootPadding();
        } else {
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        }
        return WindowInsetsCompat.CONSUMED;
    }
}
