package config

/**
 * The region used when none is saved: Shutoken (Tokyo area).
 */
object HanDefaults {
    const val DEFAULT_HAN_CD = "11"

    @JvmStatic
    val hanCd: String
        get() = DEFAULT_HAN_CD
}
