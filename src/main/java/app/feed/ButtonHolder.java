/*
 * Holds a single Button reference for callers to fill and reuse.
 */
package app.feed;

import android.widget.Button;

public final class ButtonHolder {

    public Button button;
}
