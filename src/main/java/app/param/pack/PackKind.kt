/*
 * Maps pack kinds to two-digit codes and converts them for measurement data: from looks up a kind
 * by its exact code string and throws when nothing matches, and convertPackToSCValue turns a kind
 * into a one-letter value.
 */
package app.param.pack

import app.text.AppCommonUtils

/**
 * パック区分を表す列挙
 */
enum class PackKind(val code: String) {

    /**
     * Aパック
     */
    PACK_A(code = "00"),

    /**
     * Bパック
     */
    PACK_B(code = "01"),

    /**
     * Cパック
     */
    PACK_C(code = "02"),

    /**
     * Dパック
     */
    PACK_D(code = "03"),

    /**
     * Eパック
     */
    PACK_E(code = "04"),

    /**
     * Fパック
     */
    PACK_F(code = "05"),

    /**
     * Gパック
     */
    PACK_G(code = "06"),

    /**
     * Hパック
     */
    PACK_H(code = "07"),

    /**
     * Iパック
     */
    PACK_I(code = "08"),

    /**
     * ライトパック
     */
    LIGHT_PACK(code = "09"),

    /**
     * WPパック
     */
    WP_PACK(code = "10"),

    /**
     * ナビクライアントpack
     */
    NAVI_CLIENT_PACK(code = "40"),
    ;

    /**
     * from scans values() in declaration order and returns the first kind with an equal code. For
     * example, "09" gives LIGHT_PACK, while "9" or "11" throw IllegalArgumentException with a
     * message ending in code=[9] or code=[11].
     */
    companion object {
        /**
         * コードからパック区分を取得する
         * @param code パック区分コード
         */
        @JvmStatic
        fun from(code: String): PackKind = PackKind.values()
                .find { it.code == code }
                ?: throw IllegalArgumentException(AppCommonUtils.concatThree(
                        "An invalid code was specified that is not the pack kbn. code=[",
                        code,
                        "]"
                ))

        /**
         * 指定されたパック区分を計測データ用の文字列に変換して返す。
         * @param packKbn PackKind
         * @return String
         * @exception IllegalArgumentException packKbnがPACK_A～LIGHT_PACK以外をpackKbnに指定すると送出
         */
        @JvmStatic
        fun convertPackToSCValue(packKbn: PackKind): String {
            // The when is exhaustive over every constant, so a new pack kind will not compile
            // until it is handled here. PACK_A gives "A" and LIGHT_PACK gives "L".
            return when (packKbn) {
                PACK_A -> "A"
                PACK_B -> "B"
                PACK_C -> "C"
                PACK_D -> "D"
                PACK_E -> "E"
                PACK_F -> "F"
                PACK_G -> "G"
                PACK_H -> "H"
                PACK_I -> "I"
                LIGHT_PACK -> "L"
                WP_PACK,
                NAVI_CLIENT_PACK -> throw IllegalArgumentException("Invalid pack. Value must be in the range [PACK_A ~ LIGHT_PACK]. packKbn=$packKbn")
            }
        }
    }
}
