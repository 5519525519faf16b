/*
 * Provides static helpers through one companion object: a member check sent over HTTP, a weekend
 * date pair, pixel and screen-size conversions, flattening of history records into ring clips,
 * font-weight adjustment, recursive conversion of org.json values, and small coroutine-context,
 * emoji and Bundle helpers. The network helper validates its one parameter, sends the request,
 * turns the raw response into a typed result and passes that result to the callback before it
 * returns. getCalendarWeek builds CalendarDto values, and toCalendarArray turns such a list back
 * into UTC calendars. unwrapJson, jsonToList and jsonToMap call one another, so JSON nested to any
 * depth is converted.
 */
package app.util3

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import app.clip2.RingClipType
import app.date.CalendarDate
import app.dispatch3.AuthCallback
import app.dispatch3.AuthRequest
import app.dispatch3.AuthResult
import app.dispatch3.RedirectResult
import app.dispatch3.RequestSource
import app.dispatch3.SessionResultBuilder
import app.dispatch3.SessionResult
import app.dispatch3.SuccessResult
import app.home2.UserAgentConstants
import app.util2.CommonUtil
import app.util2.ImageUrlUtil
import cert.CertKeyClient
import config.AppConfig
import http.AuthResponse
import http.HttpBody
import http.HttpError
import http.HttpRequest
import http.HttpResponse
import http.RequestBase
import net.Zenrorex.dto.clip.RingListDto
import net.Zenrorex.dto.hall.CalendarDto
import net.Zenrorex.dto.history.HistoryListDto
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.net.MalformedURLException
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class AppUtils2 {

    open fun sync(index: Int) {
        synchronized(this) {
        }
    }

    companion object
    {

        @JvmStatic
        fun requestRegularAppCheck(
            productId: String,
            callback: AuthCallback
        ) {
            // path() replaces whatever path the configured base URI carries, so only that URI's
            // scheme, authority and query are kept.
            val baseUrl = AppConfig.getInstance().baseUri.buildUpon()
                .path("/api/gate/member/regularAppChkReq/")
                .build()
                .toString()

            val certClient = CertKeyClient(28)
            // The one parameter is the caller's certificate fingerprint, which must not be blank.
            val paramsAdapter = object : RequestSource {
                override fun validate() {
                    require(!TextUtils.isEmpty(productId)) { "productId is empty." }
                }

                override fun buildParams(): HashMap<String, String> = hashMapOf("productId" to productId)
            }
            // The request holds the parameter source and key client, and the block below reads
            // them back from it rather than from the local values.
            val request: RequestBase = AuthRequest(baseUrl)
            request.source = paramsAdapter
            request.keyClient = certClient

            val requestParams = request.source as RequestSource?
            val response: AuthResult = run execute@{
                if (requestParams == null) {
                    return@execute RequestBase.errorResult(IllegalArgumentException("request parameter is null."))
                }
                try {
                    requestParams.validate()
                } catch (e: IllegalArgumentException) {
                    return@execute RequestBase.errorResult(e)
                }
                val httpRequest = HttpRequest(baseUrl, 0)
                if (request.keyClient != null) {
                    httpRequest.headers = HashMap<String, String>()
                }
                httpRequest.params = requestParams.buildParams()
                val httpResponse: AuthResponse = try {
                    httpRequest.execute()
                } catch (e: MalformedURLException) {
                    return@execute RequestBase.errorResult(e)
                }
                // Branches are tested in order, so a response that matches more than one type
                // takes the first matching branch.
                when (httpResponse) {
                    is HttpError -> SuccessResult(httpResponse)
                    is HttpResponse -> RedirectResult(httpResponse)
                    is HttpBody -> {
                        val body = httpResponse.body
                        // TextUtils.isEmpty treats null and "" alike, so both give an error result
                        // without any attempt to parse JSON.
                        if (TextUtils.isEmpty(body)) {
                            RequestBase.errorResult(IllegalStateException("Empty response body."))
                        } else {
                            val json: JSONObject = try {
                                JSONObject(body)
                            } catch (e: JSONException) {
                                return@execute RequestBase.errorResult(e)
                            }
                            // Both keys are checked before either is read, so the error lists
                            // every missing one at once, for example "[asRp]" when only asIdp is
                            // present.
                            val missingParams = ArrayList<String>()
                            for (param in arrayOf("asIdp", "asRp")) {
                                if (!json.has(param)) {
                                    missingParams.add(param)
                                }
                            }
                            if (missingParams.size > 0) {
                                RequestBase.errorResult(IllegalStateException("Empty require response param. $missingParams"))
                            } else {
                                try {
                                    val data = SessionResultBuilder()
                                    data.response = httpResponse
                                    // getBoolean throws JSONException when a value is present but
                                    // is not a boolean or a "true"/"false" string, and the catch
                                    // below turns that into an error result.
                                    data.autoLogin = json.getBoolean("asIdp")
                                    data.newRegistFlag = json.getBoolean("asRp")
                                    SessionResult(data)
                                } catch (e: JSONException) {
                                    RequestBase.errorResult(e)
                                }
                            }
                        }
                    }
                    else -> RequestBase.errorResult(IllegalStateException("unknown http response..."))
                }
            }
            // The callback method is chosen by the concrete type of the result, and a result of
            // any other type is not passed to the callback.
            if (response is SuccessResult) {
                callback.onRedirect(response)
            } else if (response is RedirectResult) {
                callback.onCancel(response)
            } else if (response is SessionResult) {
                callback.onError(response)
            }
        }

        @JvmStatic
        fun getCalendarWeek(): ArrayList<CalendarDto> {
            // Clearing the time of day makes both returned instants fall at the start of their
            // day.
            val cal = CalendarDate()
            cal.clearTimeOfDay()
            val w: Int = cal.get(Calendar.DAY_OF_WEEK)
            // Calendar.SUNDAY is 1. Moving a Sunday forward to Monday means that, whether the week
            // starts on Sunday or Monday, setting Saturday below picks the Saturday six days ahead
            // and not the day before.
            if (w == 1) {
                cal.add(Calendar.DAY_OF_MONTH, 1)
            }
            cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY)
            // The zone is set before each clone, so both stored calendars carry it.
            CalendarDate.applyUtcZone(cal)
            val calendars = arrayOfNulls<Calendar>(2)
            calendars.set(0, cal.clone() as Calendar)
            // The second date is the day after the Saturday, so the list always holds exactly two
            // entries.
            cal.add(Calendar.DAY_OF_MONTH, 1)
            CalendarDate.applyUtcZone(cal)
            calendars.set(1, cal.clone() as Calendar)
            // The two epoch-millisecond values are joined with a comma and split again, so each
            // loop pass parses one of them back into a Date.
            val dateList = (calendars.get(0)!!.getTime().getTime().toString() + ","
                + calendars.get(1)!!.getTime().getTime().toString()).split(",")
            val calendarList = ArrayList<CalendarDto>()
            var i = 0
            while (i < dateList.size) {
                val tempCalendarDto = CalendarDto()
                val calDate: Date? = Date(java.lang.Long.valueOf(dateList.get(i)))
                tempCalendarDto.dateCd = null
                tempCalendarDto.dateNm = CommonUtil.formatWeekdayUtc(calDate)
                tempCalendarDto.calendarDate = calDate
                calendarList.add(tempCalendarDto)
                i++
            }
            return calendarList
        }

        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int {
            val density: Float = context.getResources().getDisplayMetrics().density
            return (dp.toFloat() * density + 0.5f).toInt()
        }

        @JvmStatic
        fun spToPx(context: Context): Int {
            // The input is always 11 sp, scaled by scaledDensity, which includes the user's
            // font-size setting: at 3.0 this gives 11 × 3.0 + 0.5 = 33.5, truncated to 33.
            val density: Float = context.getResources().getDisplayMetrics().scaledDensity
            return (11.toFloat() * density + 0.5f).toInt()
        }

        @JvmStatic
        fun getScreenWidth(context: Context): Int {
            val wm =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // The width is in pixels of the default display.
            val disp = wm.defaultDisplay
            return disp.width
        }

        @JvmStatic
        fun toRingList(
            histories: ArrayList<HistoryListDto>,
            useAdjustImage: Boolean
        ): ArrayList<RingListDto> {
            val result = ArrayList<RingListDto>()

            for (history in histories) {
                val clip = RingListDto()
                clip.type = RingClipType.RING_TYPE_CASSETTE_BRAND_CLIP
                clip.clientCd = history.clientCd
                clip.clientHanCd = history.clientHanCd
                clip.clientNm = history.clientNm

                var clientImageUrl = history.clientImageUrl
                clientImageUrl = if (TextUtils.isEmpty(clientImageUrl))
                    ""
                else {
                    // The underscore is searched only after the last slash, so underscores in
                    // directory names are ignored. "a/logo_100_100.jpg" replaces "_100_100.jpg" to
                    // give "a/logo_350_350.jpg", and "a/logo.jpg" replaces ".jpg" to give the same
                    // result. replace changes every occurrence of the found text, not just the
                    // last one.
                    val index = clientImageUrl.indexOf("_", clientImageUrl.lastIndexOf("/"))
                    val length = clientImageUrl.length
                    val source = if (index != -1) clientImageUrl.substring(index, length) else ".jpg"
                    clientImageUrl.replace(source, "_350_350.jpg")
                }

                clip.clientImageUrl = clientImageUrl
                clip.exClipId = history.extClipId
                result.add(clip)

                val productHistoryDto = history.productHistoryDto
                val products = ArrayList<RingListDto>()
                // A child's type depends on whether its subId equals
                // UserAgentConstants.enabledFlag.
                if (!AppUtils.isNullOrEmpty(productHistoryDto)) {
                    // 모든 엘리먼트를 한번에 순환하면서
                    for (productHistory in productHistoryDto) {
                        val childClip = RingListDto()
                        if (UserAgentConstants.enabledFlag.equals(productHistory.subId)) {
                            childClip.type = RingClipType.RING_TYPE_CASSETTE_SHOP_CLIP // 판매처
                        } else {
                            childClip.type = RingClipType.RING_TYPE_CASSETTE_PRODUCT_CLIP // 상품
                        }
                        childClip.clientCd = productHistory.clientCd
                        childClip.clientHanCd = productHistory.clientHanCd
                        childClip.productNm = productHistory.productNm
                        if (useAdjustImage) {
                            childClip.productImageUrl =
                                ImageUrlUtil.rewriteImageUrl(productHistory.productImageUrl)
                        } else {
                            childClip.productImageUrl = productHistory.productImageUrl
                        }
                        childClip.exClipId = productHistory.extClipId
                        childClip.productCd = productHistory.productCd
                        childClip.productType = productHistory.productType
                        childClip.subId = productHistory.subId
                        products.add(childClip)
                    }
                }

                // products is never null here, so this only skips adding an empty list.
                if (!AppUtils.isNullOrEmpty(products)) {
                    result.addAll(products)
                }
            }

            return result
        }

        @JvmStatic
        fun adjustTypeface(configuration: Configuration, typeface: Typeface?): Typeface? {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                return null
            }

            val adjustment = configuration.fontWeightAdjustment
            if (adjustment == Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED ||
                adjustment == 0 || typeface == null
            ) {
                return null
            }

            // The weight is clamped to 1..1000: 400 with an adjustment of 300 gives 700, while 900
            // with 300 gives 1200, which is clamped to 1000.
            val weight = (typeface.weight + adjustment).coerceIn(1, 1000)
            val italic = typeface.isItalic

            return Typeface.create(typeface, weight, italic)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun unwrapJson(json: Any?): Any? {
            // JSONObject.NULL is a sentinel object, not Kotlin null, so it is checked by identity
            // so that JSON null values come out as null.
            if (json == null || json === JSONObject.NULL) {
                return null
            }

            if (json is JSONObject) {
                return jsonToMap(json)
            }

            // Values other than objects and arrays, such as strings, numbers and booleans, are
            // returned unchanged.
            return if (json is JSONArray) {
                jsonToList(json)
            } else json
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun jsonToList(array: JSONArray?): ArrayList<Any?>? {
            if (array == null) {
                return null
            }
            val list = ArrayList<Any?>()
            // Each element goes through unwrapJson, so nested arrays become nested lists and JSON
            // nulls become null entries.
            for (i in 0 until array.length()) {
                list.add(unwrapJson(array.get(i)))
            }
            return list
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun jsonToMap(json: JSONObject?): HashMap<String, Any?>? {
            if (json == null) {
                return null
            }
            val map = HashMap<String, Any?>()
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // Keys are kept as they are, and nested objects and arrays are converted through
                // unwrapJson.
                map[key] = unwrapJson(json.get(key))
            }
            return map
        }

        @JvmStatic
        fun toCalendarArray(calendarList: ArrayList<CalendarDto>?): Array<CalendarDate?>? {
            // An empty list gives null, the same as a null list, so callers never receive an empty
            // array.
            if (calendarList == null || calendarList.size <= 0) return null
            val calendars = arrayOfNulls<CalendarDate>(calendarList.size)
            var index = 0
            for (calendarDto in calendarList) {
                val calendar = CalendarDate()
                calendars[index] = calendar
                // The UTC zone is applied before setTime, so the calendar's fields for each stored
                // instant are computed in UTC.
                CalendarDate.applyUtcZone(calendar)
                calendar.setTime(calendarDto.calendarDate)
                index++
            }
            return calendars
        }

        @JvmStatic
        fun requireNonNull(obj: Any?) {
            if (obj == null) {
                // The message is fixed whatever the caller is checking.
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun minusKey(
            element: CoroutineContext.Element,
            key: CoroutineContext.Key<*>
        ): CoroutineContext {
            // An element with the given key is removed as a whole, leaving the empty context;
            // otherwise the element is returned unchanged.
            return if (element.key == key) EmptyCoroutineContext else element
        }

        @JvmStatic
        fun setTintColor(drawable: Drawable, color: Int) {
            drawable.setTint(color)
        }

        @JvmStatic
        fun plus(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext =
            if (context === EmptyCoroutineContext) element else element + context

        @JvmStatic
        fun getElementByKey(
            element: CoroutineContext.Element,
            key: CoroutineContext.Key<*>
        ): CoroutineContext.Element? {
            // An element holds only itself, so it matches a key only when the keys are equal.
            return if (element.key == key) element else null
        }

        @JvmStatic
        fun getEmojiConsistencySet(): Set<*> {
            try {
                val clazz = Class.forName("android.text.EmojiConsistency")
                val method = clazz.getMethod("getEmojiConsistencySet")
                val result = method.invoke(null)
                if (result == null) {
                    return emptySet<Any>()
                }

                val set = result as Set<*>
                // The whole set is rejected if any item is not an IntArray, so a caller sees
                // either a set made only of IntArray items or an empty set.
                for (item in set) {
                    if (item !is IntArray) {
                        return emptySet<Any>()
                    }
                }

                return set
            } catch (ignored: Throwable) {
                return emptySet<Any>()
            }
        }

        @JvmStatic
        fun requireBundle(key: String, bundle: Bundle): Bundle {
            // getBundle returns null both when the key is absent and when its value is not a
            // Bundle, and both cases raise the exception below.
            val savedState = bundle.getBundle(key)
            if (savedState == null) {
                throw IllegalArgumentException(
                    "No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
                )
            }
            return savedState
        }

    }


}
