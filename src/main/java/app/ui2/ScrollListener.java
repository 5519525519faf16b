/*
 * Callback handed the ObservableHorizontalScrollView that scrolled.
 */
package app.ui2;

import net.Zenrorex.ui.ObservableHorizontalScrollView;

public interface ScrollListener {
    void onScrolled(ObservableHorizontalScrollView observableHorizontalScrollView);
}
