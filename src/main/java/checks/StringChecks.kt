package checks

/**
 * Checks a request URL before it is sent: a null or blank URL is a programming error.
 */
object StringChecks {
    @JvmStatic
    fun judgeEqualsAndBlank(value: String?) {
        require(!value.isNullOrBlank()) { "blank request URL" }
    }
}
