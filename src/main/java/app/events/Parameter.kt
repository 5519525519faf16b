package app.events

/**
 * One parameter of an Adjust event: a partner or callback parameter, or the event's revenue.
 */
abstract class Parameter
