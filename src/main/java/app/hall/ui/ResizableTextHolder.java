package app.hall.ui;

import net.Zenrorex.ui.ResizableDrawableTextView;

/**
 * Holds a single resizable text view, assigned by the caller.
 */
public final class ResizableTextHolder {

    public ResizableDrawableTextView textView;
}
