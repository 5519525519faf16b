/*
 * Builds a fixed https URL with Uri.Builder and returns it as a string inside an
 * ExpensesSimulatorArticle.
 */
package app.article

import android.net.Uri
import app.article2.ExpensesSimulatorArticle

class ArticleUrlProvider {
    suspend operator fun invoke() = ExpensesSimulatorArticle(
        articleUrl = Uri.Builder()
            .scheme("https")
            .authority("articles.example")
            .path("s/article/applm2211011/")
            .build()
            .toString()
    )
}
