/*
 * Builds one shared ProtoDefaults when the class loads and sets its inherited b field to a new
 * DefaultConfiguration.
 */
package json;

import androidx.datastore.preferences.protobuf.j_2;

import app.imageconfig.DefaultConfiguration;

public final class ProtoDefaults extends j_2 {
    public static final ProtoDefaults defaultInstance;

    static {
        ProtoDefaults instance = new ProtoDefaults();
        instance.b = new DefaultConfiguration();
        defaultInstance = instance;
    }
}
