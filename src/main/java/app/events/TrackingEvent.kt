/*
 * Describes an event sent to Adjust as a token plus its ordered parameter list.
 */
package app.events

/**
 * Adjustに送るイベント: イベントトークンとパラメータ
 */
interface TrackingEvent {
    val token: String
    val params: List<Parameter>
}
