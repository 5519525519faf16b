/*
 * Holds a small area's code and name, and construction rejects either one being empty.
 */
package area

// 小エリア
data class SmallArea(
    val code: String,
    val name: String
) {
    init {
        require(this.code.isNotEmpty())
        require(this.name.isNotEmpty())
    }
}
