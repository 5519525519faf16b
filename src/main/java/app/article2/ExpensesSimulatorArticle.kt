package app.article2

// 費用シミュレータの記事
data class ExpensesSimulatorArticle(
    val articleUrl: String
) {
}
