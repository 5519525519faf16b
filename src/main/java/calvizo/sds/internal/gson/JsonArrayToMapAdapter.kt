/*
 * Gson deserializer that turns a JSON array of name/value objects into an insertion-ordered String
 * map; any failure, such as a non-array input or an element missing a field, gives null instead of
 * a partial map.
 */
package calvizo.sds.internal.gson

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/**
 * JSONの配列を[String]-[String]のMapに変換する
 *
 */
internal class JsonArrayToMapAdapter : JsonDeserializer<LinkedHashMap<String, String>?> {

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): LinkedHashMap<String, String>? {
        return try {
            linkedMapOf<String, String>().apply {
                // A null element skips this block and yields an empty map, not null.
                json?.let { node ->
                    if (node !is JsonArray) {
                        throw IllegalStateException("Not a JSON Array: $node")
                    }
                    node.forEach {
                        val key = it.asJsonObject["name"].asString
                        val value = it.asJsonObject["value"].asString
                        // A repeated name keeps its first position but takes the last value: [a=1,
                        // b=2, a=3] gives {a=3, b=2}.
                        put(key, value)
                    }
                }
            }
        } catch (e: Exception) {
            null
        }
    }
}
