package navigation

/**
 * Either a non-empty history with currentIndex inside its bounds, or an empty history with
 * currentIndex -1; any other pair throws IllegalArgumentException.
 */
public data class NavigationEventHistory(
    public val currentIndex: Int,
    public val mergedHistory: List<Any?>,
) {

    public constructor() : this(-1, emptyList())

    init {
        val isCurrentIndexValidOrInitial = mergedHistory.isNotEmpty() && currentIndex in mergedHistory.indices
        val isEmptyAndInitial = mergedHistory.isEmpty() && currentIndex == -1
        require(isCurrentIndexValidOrInitial || isEmptyAndInitial) {
            "Invalid 'NavigationEventHistory' state: " +
                " 'currentIndex' must be within the bounds of 'mergedHistory'" +
                " (or -1 if empty). Received: currentIndex = '$currentIndex', bounds = '${mergedHistory.indices}'."
        }
    }
}
