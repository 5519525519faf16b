/*
 * Maps each cluster code string to its constant and word resource; lookups compare whole strings
 * exactly, so "010" or " 10" count as unknown.
 */
package app.cluster2

import net.Zenrorex.R

/**
 * 顧客クラスタ（コード "10"〜"17"。"10" は未設定）と、その切替ボタンに出す言葉
 */
enum class PlanSettings(@JvmField val code: String, @JvmField val wordRes: Int) {
    CLUSTER_10("10", R.string.feed_cluster_word_10),
    CLUSTER_11("11", R.string.feed_cluster_word_11),
    CLUSTER_12("12", R.string.feed_cluster_word_12),
    CLUSTER_13("13", R.string.feed_cluster_word_13),
    CLUSTER_14("14", R.string.feed_cluster_word_14),
    CLUSTER_15("15", R.string.feed_cluster_word_15),
    CLUSTER_16("16", R.string.feed_cluster_word_16),
    CLUSTER_17("17", R.string.feed_cluster_word_17);

    /**
     * isValid and fromCode scan entries in order; fromCode gives CLUSTER_10 for null or unknown
     * codes, so only isValid separates a bad code from "10".
     */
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
