package app.cluster2

/**
 * 顧客クラスタ（コード "10"〜"17"。"10" は未設定）
 */
enum class PlanSettings(@JvmField val code: String) {
    CLUSTER_10("10"),
    CLUSTER_11("11"),
    CLUSTER_12("12"),
    CLUSTER_13("13"),
    CLUSTER_14("14"),
    CLUSTER_15("15"),
    CLUSTER_16("16"),
    CLUSTER_17("17");

    companion object {
        /** 定義されたクラスタコードかどうか */
        @JvmStatic
        fun isValid(code: String?): Boolean = entries.any { it.code == code }

        /** コードのクラスタ（不明なコードは未設定の CLUSTER_10） */
        @JvmStatic
        fun fromCode(code: String?): PlanSettings = entries.firstOrNull { it.code == code } ?: CLUSTER_10

        /** 行動履歴から推定（"Act"）されたクラスタかどうか */
        @JvmStatic
        fun isPreset(clusterType: String?): Boolean = clusterinfo.PlanDefaults.ACT.code == clusterType
    }
}
