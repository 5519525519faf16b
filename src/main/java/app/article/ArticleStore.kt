package app.article

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Holds the preferences that the article counter and banner flags share.
 */
class ArticleStore(
    val preference: SharedPreferences,
    val dispatchers: CoroutineDispatcher = Dispatchers.IO,
)
