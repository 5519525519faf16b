package app.events

/**
 * An Adjust event: its event token and the parameters sent with it.
 */
interface TrackingEvent {
    val token: String
    val params: List<Parameter>
}
