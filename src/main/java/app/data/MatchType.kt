package app.data

/** How a registered pattern is compared with a value. */
enum class MatchType {
    contains, endsWith, startsWith, equals
}
