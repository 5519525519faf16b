/*
 * Keeps the title view of one group row for reuse between binds.
 */
package app.hall.ui;

import net.Zenrorex.ui.ResizableDrawableTextView;

public final class AreaGroupHolder {
    public ResizableDrawableTextView titleText;
}
