package counter

/**
 * Counts the client requests still running for one history strip; the strip is shown once the
 * last of them has answered.
 */
class PendingRequestCounter(@JvmField var remaining: Int, @JvmField val fragment: Any?)
