package gyoshu

/**
 * The industry (gyoshu) of a client, by its code: wedding hall, resort wedding, ring shop, dress shop.
 */
enum class GyoshuType(val code: String) {
    WEDDING("01"),
    RESORT("02"),
    RING("05"),
    DRESS("06");

    companion object GyoshuHolder {

        /** The type of [code], or null when no type has it. */
        @JvmStatic
        fun findByCode(code: String?): GyoshuType? = entries.firstOrNull { it.code == code }

        /** The type of [code]; an unknown code is a programming error. */
        @JvmStatic
        fun requireByCode(code: String?): GyoshuType =
            findByCode(code) ?: throw IllegalStateException("定義されていない業種CDを使用しています 業種CD: $code")

        @JvmStatic
        fun fromCode(code: String?): GyoshuType = requireByCode(code)

        @JvmStatic
        fun codeOf(code: String?): GyoshuType = requireByCode(code)

        /** The type whose area list a photo screen of a client of [gyoshuCd] uses. */
        @JvmStatic
        fun gyoshuCdToAreaType(gyoshuCd: String?): GyoshuType = requireByCode(gyoshuCd)
    }
}
