package app.events

/**
 * Marks an event that carries revenue; the event is sent with a revenue of 1 JPY.
 */
class RevenueParameter : Parameter()
