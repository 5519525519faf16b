/*
 * Holds a single static CsvSchemaSpec, created once when the class loads.
 */
package app.shared;

import app.core2.CsvSchemaSpec;

public abstract class SharedCache {
    public static final CsvSchemaSpec cache = new CsvSchemaSpec(1);
}
