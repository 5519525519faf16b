package app.system;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * The adapters the generated data binding classes call to put values into views.
 */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    /** Sets the text only when it differs from the shown one, so an unchanged row keeps its state. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence shown = view.getText();
        if (TextUtils.equals(text == null ? "" : text, shown == null ? "" : shown)) {
            return;
        }
        view.setText(text);
    }
}
