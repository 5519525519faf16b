// Stand-in for the legacy Adobe mobile core (ACPCore) ConfigurationExtension (com.adobe.marketing.mobile, not served): keeps the configuration loaded at boot (cached or bundled ADBMobileConfig.json) and the cached rules; downloads nothing.
package com.adobe.marketing.mobile;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ConfigurationExtension {
    private static final String TAG = "ConfigurationExtension";
    private static final String APP_ID_KEY = "config.appID";

    /** Configuration data: the key/value map in a. */
    public static final class ConfigurationData {
        public final Map<String, Object> a = new HashMap<>();
    }

    /** Persists the app id. */
    public final class AppIdManager {
        public void a(String appId) {
            dataStore.setString(APP_ID_KEY, appId);
        }
    }

    public final PlatformServices g;
    public final AppIdManager h = new AppIdManager();
    /** configuration set in code, applied when nothing else is found */
    public final ConfigurationData m = new ConfigurationData();

    /** the configuration in force */
    public final Map<String, Object> configuration = new HashMap<>();
    public String rules;
    private final LocalStorageService.DataStore dataStore;

    public ConfigurationExtension(PlatformServices platformServices) {
        this.g = platformServices;
        this.dataStore = new LocalStorageService.DataStore(platformServices.e().application, "AdobeMobile_ConfigState");
    }

    /** the configuration data store */
    public LocalStorageService.DataStore l() {
        return dataStore;
    }

    /** keeps the cached rules */
    public void o(String cachedRules) {
        rules = cachedRules;
    }

    /** loads nothing persisted beyond the app id: overridden configuration is not kept by this stand-in */
    public void q() {
    }

    /** the persisted app id, or null */
    public String n() {
        return dataStore.g(APP_ID_KEY, null);
    }

    /** the downloader for an app id's configuration, or null when it cannot be made */
    public ConfigurationDownloader k(String appId) {
        try {
            return new ConfigurationDownloader(g.e(), "https://assets.adobedtm.example/" + appId + ".json");
        } catch (MissingPlatformServicesException e) {
            Log.a(TAG, "Unable to create the configuration downloader (%s)", e);
            return null;
        }
    }

    /** Applies a JSON configuration; an unreadable one is logged and ignored. */
    public void i(String json, Event event, boolean isBundled) {
        try {
            JSONObject object = new JSONObject(json);
            Map<String, Object> values = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, object.get(key));
            }
            synchronized (configuration) {
                configuration.putAll(values);
            }
        } catch (JSONException e) {
            Log.a(TAG, "Unable to parse the configuration (%s)", e);
        }
    }

    /** Applies configuration data. */
    public void h(Event event, ConfigurationData data, boolean isUpdate) {
        synchronized (configuration) {
            configuration.putAll(data.a);
        }
    }
}
