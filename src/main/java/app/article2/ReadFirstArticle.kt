/*
 * Pairs an article code with a thumbnail URL and inrlead text.
 */
package app.article2

data class ReadFirstArticle (
    val articleCd: ArticleCode,
    val thumbnailUrl: String,
    val inrlead: String,
)
