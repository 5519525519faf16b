/*
 * Provides a singleton INSTANCE and a static raw LinkedHashMap cache that keeps its entries in
 * insertion order.
 */
package app.area.data;

import java.util.LinkedHashMap;

public final class CatalogRegistry {
    public static final CatalogRegistry INSTANCE = new CatalogRegistry();
    public static final LinkedHashMap cache = new LinkedHashMap();
}
