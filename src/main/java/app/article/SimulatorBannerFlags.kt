/*
 * Keeps two boolean flags in the store's SharedPreferences under separate MoneyCommon and Ranking
 * keys; each reads false until its setter writes true, and nothing here clears them.
 */
package app.article

import androidx.core.content.edit

class SimulatorBannerFlags(
    private val store: ArticleStore
) {
    suspend fun getForMoneyCommon(): Boolean {
        // Each getter must use exactly the same key string as its setter, or it keeps reading
        // false.
        return store.preference.getBoolean(
            "shouldInvisibleExpensesSimulatorBannerForMoneyCommon_2025_1_23",
            false
        )
    }

    suspend fun getForRanking(): Boolean {
        return store.preference.getBoolean(
            "shouldInvisibleExpensesSimulatorBannerForRanking_2025_1_23",
            false
        )
    }

    suspend fun setForMoneyCommon() {
        // The androidx edit extension uses apply by default, so later reads see the new value in
        // memory while the disk write may still be pending.
        store.preference.edit {
            putBoolean(
                "shouldInvisibleExpensesSimulatorBannerForMoneyCommon_2025_1_23",
                true
            )
        }
    }

    suspend fun setForRanking() {
        store.preference.edit {
            putBoolean(
                "shouldInvisibleExpensesSimulatorBannerForRanking_2025_1_23",
                true
            )
        }
    }
}
