package message;

import android.content.res.Resources;

/**
 * A message held as a string resource id.
 */
public final class ToastMessage extends TextMessage {
    public final int resId;

    public ToastMessage(int resId) {
        this.resId = resId;
    }

    @Override
    public CharSequence resolve(Resources resources) {
        return resources.getString(resId);
    }
}
