// Stand-in for the legacy Adobe mobile core (ACPCore) LocalStorageService (com.adobe.marketing.mobile, not served): data stores over SharedPreferences.
package com.adobe.marketing.mobile;

import android.content.Context;
import android.content.SharedPreferences;

public final class LocalStorageService {
    private LocalStorageService() {
    }

    public static final class DataStore {
        private final SharedPreferences preferences;

        DataStore(Context context, String name) {
            this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        /** getString */
        public String g(String key, String defaultValue) {
            return preferences.getString(key, defaultValue);
        }

        void setString(String key, String value) {
            preferences.edit().putString(key, value).apply();
        }
    }
}
