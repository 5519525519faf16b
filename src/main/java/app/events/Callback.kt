/*
 * Holds one key and value pair as a Parameter; the key may be null.
 */
package app.events

data class Callback(
    val key: String?,
    val value: String,
) : Parameter()
