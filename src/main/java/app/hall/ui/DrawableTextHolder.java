/*
 * Holds one ResizableDrawableTextView, null until a caller assigns it.
 */
package app.hall.ui;

import net.Zenrorex.ui.ResizableDrawableTextView;

public final class DrawableTextHolder {

    public ResizableDrawableTextView textView;
}
