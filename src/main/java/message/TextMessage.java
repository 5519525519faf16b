package message;

import android.content.res.Resources;

/**
 * A text shown to the user, resolved against the resources when it is shown.
 */
public abstract class TextMessage {
    public abstract CharSequence resolve(Resources resources);
}
