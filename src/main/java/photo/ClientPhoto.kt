package photo

/**
 * Equality and hashCode compare url, urlExt and type together.
 */
data class ClientPhoto(
    val url: String,
    val urlExt: String,
    val type: MediaType,
)
