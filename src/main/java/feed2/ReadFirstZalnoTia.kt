/*
 * Groups a slider title with its article banners and gives the pair value-based equality and text
 * output.
 */
package feed2

class ReadFirstZalnoTia(
    @JvmField
    val articles: ArrayList<ReadFirstArticleBanner>,
    @JvmField
    val sliderTitle: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadFirstZalnoTia) return false
        return sliderTitle == other.sliderTitle && articles == other.articles
    }

    /**
     * Hashes the same two fields that equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int = sliderTitle.hashCode() * 31 + articles.hashCode()

    override fun toString(): String = "ReadFirstZalnoTia(sliderTitle=$sliderTitle, articles=$articles)"
}
