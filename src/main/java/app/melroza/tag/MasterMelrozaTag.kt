/*
 * Pairs a tag with its image URL and rejects an empty URL.
 */
package app.melroza.tag

data class MasterMelrozaTag(
    val melrozaTag: SimpleMelrozaTag,
    val imageUrl: String
) {
    init {
        require(imageUrl.isNotEmpty())
    }
}
