/*
 * Holds a photo's url, urlExt and MediaType, and @JvmField exposes each as a plain Java field.
 */
package photo

data class ClientPhoto(
    @JvmField
    val url: String,
    @JvmField
    val urlExt: String,
    @JvmField
    val type: MediaType,
)
