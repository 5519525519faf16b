package app.delegate;

import android.content.Context;

import app.util2.AppUtils;
import net.Zenrorex.preference.EncryptionHallPreference;

/**
 * A value a request works with: the application (whose login it reads and whose token it renews)
 * or its resources.
 */
public abstract class ValueHolder {
    public final Object value;

    protected ValueHolder(Object value) {
        this.value = value;
    }

    public final boolean isLoggedIn() {
        return AppUtils.isLoggedIn((Context) value);
    }

    public final void updateToken(String token) {
        EncryptionHallPreference preference = new EncryptionHallPreference((Context) value, 0);
        preference.token = token;
        preference.save();
    }
}
