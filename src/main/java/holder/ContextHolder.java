package holder;

import android.content.Context;

/**
 * Holds the context a calendar refresh reads its preferences from.
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
