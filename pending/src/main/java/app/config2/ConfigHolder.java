/*
 * Builds one shared default Config at class load, from a ConfigBuilder holding ConfigEntry objects
 * made with 1 and 2.
 */
package app.config2;

import configentry.ConfigEntry;

import configs.Config;
import configs.ConfigBuilder;

public abstract class ConfigHolder {

    public static final Config DEFAULTS;

    static {
        ConfigBuilder builder = new ConfigBuilder();
        builder.entries.add(new ConfigEntry(1));
        builder.entries.add(new ConfigEntry(2));
        DEFAULTS = new Config(builder);
    }
}
