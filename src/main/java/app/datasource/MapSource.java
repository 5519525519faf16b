/*
 * Abstract source whose subclasses each supply their contents as a raw Map.
 */
package app.datasource;

import java.util.Map;

public abstract class MapSource {

    public abstract Map values();
}
