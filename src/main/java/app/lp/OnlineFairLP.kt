/*
 * Holds one landing-page URL string as an immutable data-class value.
 */
package app.lp

data class OnlineFairLP(
    val lpPageURL: String,
)
