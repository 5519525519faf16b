package opinion

/**
 * How sending the feedback form went: submitted with its text, or failed with a message to show.
 */
sealed class OpinionResult

class OpinionSubmitted(val opinionInfo: String) : OpinionResult()

class OpinionFailed(val messageRes: Int) : OpinionResult()
