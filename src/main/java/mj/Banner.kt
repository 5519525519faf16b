package mj

/**
 * A bunched banner of the home tab; a tap opens pageUrl.
 */
interface Banner {
    val pageUrl: String
}
