package condition

/**
 * The condition category a fair search shows per industry (gyoshu "01" wedding hall, "02" resort):
 * the hall type category of the hall conditions, the fair content category and the fair feature
 * category of the fair conditions, as the seed master tables hold them.
 */
object ConditionCategoryCodes {
    @JvmField
    val clientTkchCategories: Map<String, String> = mapOf("01" to "003", "02" to "023")

    @JvmField
    val fairTkchCategories: Map<String, String> = mapOf("01" to "11", "02" to "13")

    @JvmField
    val tkchCategories: Map<String, String> = mapOf("01" to "12", "02" to "14")
}
