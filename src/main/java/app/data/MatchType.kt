package app.data

/** How a registered pattern is compared with a value. */
enum class MatchType {
    contains, endsWith, startsWith, equals;

    /** Whether [value] holds [pattern] in this way (a URL against a registered link pattern). */
    fun matches(value: String, pattern: String): Boolean = when (this) {
        contains -> value.contains(pattern)
        endsWith -> value.endsWith(pattern)
        startsWith -> value.startsWith(pattern)
        MatchType.equals -> value == pattern
    }
}
