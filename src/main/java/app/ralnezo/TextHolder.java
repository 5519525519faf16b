package app.ralnezo;

import android.widget.TextView;

/**
 * Holds a single text view.
 */
public final class TextHolder {

    /** Text view of section title */
    public TextView textView;
}
