package settings;

import config.FooterSetting;
import storage.PreferenceStore;

/**
 * Reads the screens' display settings from the settings file.
 */
public final class SettingReader {
    public final PreferenceStore store;

    public SettingReader(PreferenceStore store) {
        this.store = store;
    }

    /** The footer variant saved under the key; A when none or an unknown one is saved. */
    public FooterSetting.Variant read(String key) {
        String saved = store.preferences.getString(key, null);
        return FooterSetting.Variant.B.name().equals(saved) ? FooterSetting.Variant.B : FooterSetting.Variant.A;
    }
}
