/*
 * Reads and increments an article-read count stored under one SharedPreferences key, which reads
 * as 0 when absent.
 */
package app.article

import androidx.core.content.edit
import app.article2.ArticleReadCount

class ArticleReadCounter(
    private val store: ArticleStore,
) {
    suspend fun getArticleReadCount(): ArticleReadCount {
        return ArticleReadCount(store.preference.getInt("articleReadCount_2025_5_8", 0))
    }

    suspend fun incrementArticleReadCount() {
        val preference = store.preference
        // Example: stored 999 gives 1000, which is written; stored 1000 gives 1001, which is
        // skipped.
        val count = preference.getInt("articleReadCount_2025_5_8", 0) + 1
        // The stored count stops growing after 1000
        if (count <= 1000) {
            preference.edit { putInt("articleReadCount_2025_5_8", count) }
        }
    }
}
