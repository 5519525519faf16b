/*
 * Global layout listener whose callback does nothing, so registering it has no effect.
 */
package couple.dandori;

import android.view.ViewTreeObserver;

// 何もしないレイアウトリスナー
public final class NoOpLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    public void onGlobalLayout() { /* No operation. */ }
}
