package settings;

import source.PreferenceSource;

/**
 * Coach navi settings read from the same preference source as the callefen flags.
 */
public final class CoachNaviSettings {
    public final int kind;
    public final PreferenceSource source;

    public CoachNaviSettings(int kind, PreferenceSource source) {
        this.kind = kind;
        this.source = source;
    }
}
