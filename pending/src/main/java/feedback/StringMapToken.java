package feedback;

import java.util.Map;

import nb.TypeToken;

/**
 * The empty subclass keeps the Map<String, ? extends String> argument in its generic superclass
 * signature.
 */
public final class StringMapToken extends TypeToken<Map<String, ? extends String>> {
}
