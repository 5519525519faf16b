package outcome

/**
 * The outcome of a section's load: [Success] with what was loaded, or [Failure] with why not.
 */
sealed interface LoadResult
