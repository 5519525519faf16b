/*
 * A slider title with its read-first articles, requiring exactly four.
 */
package app.article2

data class ReadFirstZalnoTia (
    val sliderTitle: String,
    val articles: ArrayList<ReadFirstArticle>,
) {
    init {
        // copy() also reruns this check.
        if (articles.size != 4) throw IllegalArgumentException("はじめて読む記事は4件である必要があります")
    }
}
