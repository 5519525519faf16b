/*
 * Holds a prefecture's code and name, and construction rejects either one being empty.
 */
package area

// 都道府県
data class Todofuken(
    val code: String,
    val name: String
){
    init {
        require(this.code.isNotEmpty())
        require(this.name.isNotEmpty())
    }
}
