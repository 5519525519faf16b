package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings file that the screens' display settings are read from.
 */
public final class PreferenceStore {
    public final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        this.preferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }
}
