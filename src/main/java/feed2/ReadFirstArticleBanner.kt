/*
 * Data class pairing an article URL with its thumbnail URL.
 */
package feed2

data class ReadFirstArticleBanner(
    val articleURL: String,
    val thumbnailURL: String
)
