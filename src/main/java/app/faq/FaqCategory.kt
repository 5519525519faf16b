/*
 * Maps FAQ category codes to categories; a null or unknown code falls back to OTHER.
 */
package app.faq

/**
 * 個社FAQ の質問カテゴリ（FAQ のカテゴリコードから引く。不明なコードはその他）
 */
enum class FaqCategory(val key: String) {
    FAIR("1"),
    WEDDING("2"),
    FOOD("3"),
    OTHER("4");

    companion object {
        @JvmStatic
        fun fromKey(key: String?): FaqCategory = entries.firstOrNull { it.key == key } ?: OTHER
    }
}
