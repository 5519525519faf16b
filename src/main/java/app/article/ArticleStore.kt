/*
 * Holds the SharedPreferences for article data and creates a new ArticleReadCounter for each call,
 * since the counter keeps no state besides this store.
 */
package app.article

import android.content.SharedPreferences
import app.article2.ArticleReadCount
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ArticleStore(
    val preference: SharedPreferences,
    val dispatchers: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend fun getReadCount(): ArticleReadCount = ArticleReadCounter(this).getArticleReadCount()

    suspend fun incrementReadCount() = ArticleReadCounter(this).incrementArticleReadCount()
}
