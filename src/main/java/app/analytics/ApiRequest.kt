/*
 * Acts as a tracking event, a character filter, a Gson ObjectConstructor and a row writer, all
 * built around the stored value string. The params send value as the visitor id, the filter
 * rejects a range equal to value, and construct() throws with value as its message for any type.
 * The companion maps an HTTP response to a RequestResult.
 */
package app.analytics

import android.text.TextUtils
import app.common.MiscUtils
import app.dispatch2.CharFilter
import app.dispatch2.FilterState
import app.events.Callback
import app.events.TrackingEvent
import okhttp3.Response
import app.result.RequestResult
import app.rows.CursorSink
import app.rows.RowWriter
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor

public class ApiRequest(
    public val type: Int,
    public val value: String,
    marker: Boolean
) : Presenter, CharFilter, TrackingEvent, ObjectConstructor<Any>, RowWriter {

    constructor(value: String, type: Int) : this(type, value, false)

    override val token: String
        get () = "TAP_CALDANIA_OSHIRASE_EVENT_TOKEN"

    override val params: List<Callback>
        get () = MiscUtils.listOfAll(
            Callback("event_name", "tap_caldania_oshirase"),
            Callback("uuid_before_convert_visitor_id", value)
        )

    override fun accept(source: CharSequence, start: Int, end: Int, state: FilterState): Boolean {
        if (TextUtils.equals(source.subSequence(start, end), value)) {
            // A matching range keeps the low two bits of flags, sets 4 and clears everything
            // above; for example, flags 11 becomes 7. Returning false rejects the range.
            state.flags = (state.flags and 3) or 4
            return false
        }
        return true
    }

    override fun getQueryText(): String {
        return value
    }

    val result: Any
        get() = this

    override fun construct(): Any {
        when (type) {
            3 -> throw JsonIOException(value)
            else -> throw JsonIOException(value)
        }
    }

    override fun iterator(lexer: ClientLoadCounter, text: CharSequence): Iterator<String> {
        return MatchIterator(this, lexer, text, 1)
    }

    override fun writeRows(sink: CursorSink) {

    }

    companion object {

        @JvmStatic
        public fun mapResponseError(response: Response): RequestResult {
            try {
                // The body is consumed; failures while doing so are ignored.
                response.body?.close()
            } catch (e: Exception) {

            }

            // 403 gives INVALID_REQUEST, 503 gives SERVER_ERROR, and any other code, success codes
            // included, gives FAILED.
            when (response.code) {
                403 -> {
                    return RequestResult.INVALID_REQUEST
                }
                503 -> {
                    return RequestResult.SERVER_ERROR
                }
                else -> return RequestResult.FAILED
            }
        }
    }
}
