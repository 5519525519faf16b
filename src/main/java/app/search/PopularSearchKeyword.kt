package app.search

/**
 * 人気検索キーワードのDataClass
 *
 * @property keyword 人気の検索キーワード
 */
data class PopularSearchKeyword(@JvmField val keyword: String)
