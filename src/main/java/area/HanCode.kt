/*
 * Wraps a code of one or two digits that is checked when built. Lazily created Moshi adapters
 * write a single code as a JSON string and a list as one comma-joined string.
 */
package area

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.util.regex.Pattern

data class HanCode (val code: String) {
    init {
        // 1〜2桁の数字のみ許可する
        val pattern = Pattern.compile("[0-9]{1,2}")
        // A non-matching code throws IllegalArgumentException. "6" and "06" both pass, but as data
        // they are not equal.
        require(pattern.matcher(this.code).matches())
    }

    companion object {
        /** The two hans whose home tab shows the Caldania landing page (関西, 東海). */
        val primaryCaldaniaHan = lazy { HanCode("06") }
        val secondaryCaldaniaHan = lazy { HanCode("05") }

        val codeSerializer = lazy {
            object : JsonAdapter<HanCode>() {
                override fun toJson(writer: JsonWriter, value: HanCode?) {
                    // A null HanCode writes JSON null.
                    writer.value(value?.code)
                }

                override fun fromJson(reader: JsonReader): HanCode? {
                    val value = reader.nextString()
                    // A string that is not one or two digits throws from HanCode's init check.
                    return HanCode(value)
                }
            }
        }

        val codeListSerializer = lazy {
            object : JsonAdapter<List<HanCode>>() {
                override fun toJson(writer: JsonWriter, value: List<HanCode>?) {
                    val names = value?.map { it.code }?.toList()
                    // For example, codes 06 and 05 are written as "06,05", and a null list is
                    // written as JSON null.
                    writer.value(names?.joinToString(","))
                }

                override fun fromJson(reader: JsonReader): List<HanCode>{
                    val line = reader.nextString()
                    // An empty string is the empty list; split would give one empty element,
                    // which HanCode rejects.
                    return if (line.isEmpty()) emptyList() else line.split(",").map {
                        HanCode(it)
                    }
                }
            }
        }
    }

}
