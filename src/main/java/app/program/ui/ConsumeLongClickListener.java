/*
 * Long-click listener that reports every long click as handled and does nothing else.
 */
package app.program.ui;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
