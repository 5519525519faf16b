/*
 * Gson type token capturing Map<String, ? extends String> for generic deserialization.
 */
package feedback;

import java.util.Map;

import com.google.gson.reflect.TypeToken;

public final class StringMapToken extends TypeToken<Map<String, ? extends String>> {
}
