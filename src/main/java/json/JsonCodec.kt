package json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * JSON reading and writing on one shared Gson: the sds SDK's responses and the lists it keeps in
 * its preferences.
 */
object JsonCodec {

    @JvmField
    val gson: Gson = Gson()

    /** The value the JSON holds, read as T; null for null JSON. */
    inline fun <reified T> fromJson(json: String?): T? = gson.fromJson(json, object : TypeToken<T>() {}.type)

    /** The value the JSON holds, read as [type]; null for null JSON. */
    fun fromJson(json: String?, type: Type): Any? = gson.fromJson(json, type)

    /** The type List<[elementClass]>, for [fromJson]. */
    fun listType(elementClass: Class<*>): Type = TypeToken.getParameterized(List::class.java, elementClass).type

    /** The JSON of the value; null for null. */
    fun toJson(value: Any?): String? = value?.let { gson.toJson(it) }
}
