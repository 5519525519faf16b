/*
 * Wraps an article code string in a data class for article references.
 */
package app.article2

data class ArticleCode(
    val code: String,
) {
}
