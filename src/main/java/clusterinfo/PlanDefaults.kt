package clusterinfo

/**
 * 顧客クラスタの種別: 未設定 / 行動履歴から推定 / アンケート回答 / 店舗（CS）
 */
enum class PlanDefaults(@JvmField val code: String) {
    NONE("None"),
    ACT("Act"),
    ENQ("Enq"),
    CS("CS");

    companion object {
        /** 種別（不明な種別は NONE） */
        @JvmStatic
        fun fromType(type: String?): PlanDefaults = entries.firstOrNull { it.code == type } ?: NONE
    }
}
