/*
 * Tag code and name pair, where construction throws IllegalArgumentException if either is empty.
 */
package app.melroza.tag

data class SimpleMelrozaTag(
        val code: String,
        val name: String
) {
    init {
        require(code.isNotEmpty())
        require(name.isNotEmpty())
    }
}
