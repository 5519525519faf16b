package widget;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Hands a long press that a gesture detector saw on a view to that view's long-click listener.
 */
public final class LongClickHelper {
    public final WeakReference<View> viewRef;
    public View.OnLongClickListener longClickListener;

    public LongClickHelper(View view, View.OnLongClickListener longClickListener) {
        this.viewRef = new WeakReference<>(view);
        this.longClickListener = longClickListener;
    }
}
