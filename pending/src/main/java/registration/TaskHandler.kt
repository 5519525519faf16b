package registration

import app.search2.ArticleSearchUpdater
import app.mirerio.ApiResponseParser
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.view.View
import android.view.animation.AnimationUtils

import api.ApiClient
import app.api.ApiRequests
import callback.CallbackAdapter
import client.CustomerInfoClient
import app.clip.ArticleClipListener
import com.adobe.marketing.mobile.EventHistoryRequest
import com.google.protobuf.y_2
import com.google.zxing.NotFoundException
import app.fenbevio.FenbeVioAnswer
import core.Logger2
import core.PreferenceStore
import app.entity.ResortSpotEntity
import history.HistoryQuery
import io.repro.android.Repro
import app.lifecycle3.Lifecycle
import model.EvaluationContext
import model.SourceNode
import onboarding.AnswerType
import app.onboarding2.GuestType
import params.AreaFilter
import signin.AuthRequest
import app.util2.AppUtils

import net.Zenrorex.R
import net.Zenrorex.activity.hall.EvaluationInput
import net.Zenrorex.activity.tag.TagArticleListActivity
import net.Zenrorex.dto.hall.AreaDto
import net.Zenrorex.dto.hall.ResortSpotDto
import net.Zenrorex.dto.tag.TagArticleDto

import ob.k_2
import ub.b_2

import o2.x_2

import org.json.JSONObject

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

// Serves several unrelated tasks; [kind] selects which one an instance handles.
class TaskHandler : ClipCallback2, ArticleClipListener, PreferenceStore {
    val kind: Int
    val target: Any?
    val holder: Any?

    constructor(kind:Int, target:Any?, holder:Any?) {
        this.kind = kind
        this.target = target
        this.holder = holder
    }

    /**
     * Kind 7: target is the context and holder is the customer-info client built from it.
     */
    constructor(context: Context) : this(7, context, CustomerInfoClient(context))

    /**
     * Kind 1: target is the first parsed segment's request, or null when the first element is not
     * a PathSegment or nothing was parsed.
     */
    constructor(aClass: Class<*>?, str:String?) {
        this.kind = 1
        val jSonParse = PathParser.parse(str, PathParser.DEFAULT)
        this.target = if (jSonParse.size > 0 && jSonParse[0] is PathSegment) {
            ((jSonParse as List<*>).get(0) as PathSegment).request
        } else null
        this.holder = aClass
    }

    @Throws(NotFoundException::class)
    constructor(b:b_2) : this(6, b, x_2(b))

    constructor(tagArticleListActivity: TagArticleListActivity, tagArticleDto:TagArticleDto) : this(3, tagArticleDto, tagArticleListActivity)


    /**
     * Kind 4 sets up a 512-byte initial buffer, with holder writing into target. Every other kind
     * gets two fresh Rects.
     */
    constructor(kind:Int) {
        this.kind = kind
        if (kind == 4) {
            this.target = ByteArrayOutputStream(512)
            this.holder = DataOutputStream((this.target as ByteArrayOutputStream?)!!)
        } else {
            this.target = Rect()
            this.holder = Rect()
        }
    }

    override fun evaluate(input: EvaluationInput): Any? {
        when (this.kind) {
            0 -> {
                val historyQuery = target as HistoryQuery
                val objArr = holder as Array<Any?>

                var count = 0
                when (historyQuery.type) {
                    0 -> {
                        try {
                            // Any failure while counting falls back to a count of 0.
                            count = ApiClient.countEvents(objArr[0] as List<EventHistoryRequest>, historyQuery.handler.eventHistory)
                        } catch (unused:Exception) {
                        }
                        return count
                    }
                    else -> try {

                        // Type 0 counts by requests alone. Every other type also passes the string
                        // in objArr[1].
                        val obj = ApiClient.countEventsMatching(objArr[0] as List<EventHistoryRequest>, objArr[1] as String, historyQuery.handler.eventHistory)

                        return obj
                    } catch (unused:Exception) {
                    }
                }

                return 0

            }
            else -> {
                val authRequest = target as AuthRequest?
                if (authRequest != null) {
                    val f = authRequest.resolve(input.node as SourceNode, input.context as EvaluationContext)

                    try {
                        // Class.cast throws when the resolved value is not of the holder's class.
                        // That case, like a null target, yields null.
                        return (this.holder as Class<*>).cast(f)
                    } catch (ignored: ClassCastException) {
                    }
                }

                return null
            }
        }
    }


    /**
     * Accepts a in [0, target.a-1] and b in (0, target.b-1]. A null point throws
     * NullPointerException.
     */
    fun isInBounds(point:k_2?) = point!!.a>= 0f && point.a <=(target as b_2).a-1 && point.b> 0f && point.b <= (target as b_2).b - 1

    fun removeKey(str:String) {
        (this.holder as SharedPreferences.Editor).remove(str)
        commitChanges()
    }

    fun registerCustomerInfo(params: FenbeVioAnswer, activity_lifecycle:Lifecycle?) {
         val client = holder as CustomerInfoClient
         var baseParameters = ArrayList<String?>()
         val baseParams1 = ArrayList<String?>()
         val resort0 = ArrayList<String?>()
         val areaList0 = ArrayList<String?>()
         val dlTriggerList0 = ArrayList<String?>()
         val numGuestList0 = ArrayList<String?>()

         // Tri-state value: null stays null instead of becoming "0".
         val completedNoPlan: String? = params.completedNoPlan?.let { if(it) "1" else "0" }

         if (params.areas != null) {
             val iterator1 = params.areas.iterator()
             while (iterator1.hasNext()) {
                 val areaDto = iterator1.next() as AreaDto
                 val todofukenCd = (areaDto as AreaDto).todofukenCd
                 val areaCd = areaDto.areaCd
                 // Codes are de-duplicated in first-seen order. A null code is dropped.
                 if (todofukenCd != null && !baseParameters.contains(todofukenCd)) {
                     baseParameters.add(todofukenCd)
                 }
                 if (areaCd != null && !baseParams1.contains(areaCd)) {
                     baseParams1.add(areaCd)
                 }
             }
         }

         if (params.resortSpots != null) {
             val iterator2 = params.resortSpots.iterator()
             while (iterator2.hasNext()) {
                 val resortSpotDto = iterator2.next() as ResortSpotDto
                 val cd = resortSpotDto.resortSpotCd
                 if (cd != null && !resort0.contains(cd)) {
                     resort0.add(cd)
                 }
             }
         }

         if (params.guestAnswers != null) {
             val iterator4 = params.guestAnswers.entries.iterator()
             while (iterator4.hasNext()) {
                 val next = iterator4.next()
                 val answerType = next.key as AnswerType
                 val list = next.value as List<GuestType>?
                 when (answerType) {
                     AnswerType.GUEST -> if (list != null) {
                         try {
                             val collectionSizeOrDefault = list.size
                             val arrayList2: ArrayList<Boolean> = ArrayList(collectionSizeOrDefault)

                             for (guestType in list) {
                                 arrayList2.add(
                                     numGuestList0.add(
                                         ResortSpotEntity.valueOf(
                                             guestType.toString()
                                         ).value
                                     )
                                 )
                             }
                         } catch (ignored: IllegalArgumentException) {
                             // An unknown guest type name makes valueOf throw. The rest of that
                             // list is skipped, but values already added to numGuestList0 stay.
                             continue
                         }
                     }
                 }
             }
         }

         val uUID:String = AppUtils.getUUID(this.target as Context)
         val phase:String? = params.phase
         val year:String? = params.weddingYoteiDateYear
         val month:String? = params.weddingYoteiDateMonth
         val day:String? = params.weddingYoteiDateDay
         val gyoshuCd:String? = params.gyoshuCd
         val han:String? = params.han
         val arrayList9 = ArrayList<String>()
         AreaFilter.addParam("deviceId", uUID, arrayList9)
         AreaFilter.addParam("phase", phase, arrayList9)
         AreaFilter.addParam("completedNoPlan", completedNoPlan, arrayList9)
         AreaFilter.addParam("weddingYoteiDateYear", year, arrayList9)
         AreaFilter.addParam("weddingYoteiDateMonth", month, arrayList9)
         AreaFilter.addParam("weddingYoteiDateDay", day, arrayList9)
         AreaFilter.addParam("gyoshuCd", gyoshuCd, arrayList9)
         AreaFilter.addParam("han", han, arrayList9)
         AreaFilter.addParams("tdfkn", baseParameters, arrayList9)
         AreaFilter.addParams("area", baseParams1, arrayList9)
         AreaFilter.addParams("resortSpot", resort0, arrayList9)
         AreaFilter.addParams("resortArea", areaList0, arrayList9)
         AreaFilter.addParams("dlTrigger", dlTriggerList0, arrayList9)
         AreaFilter.addParams("guestNinzu", numGuestList0, arrayList9)
         val context = client.context
         val callback = CallbackAdapter(27, activity_lifecycle)
         val baseParams = ApiRequests.defaultParams
         val url = y_2.g("wapi/", "app/YOUR_APP_ID/register/customerInfo/v1/",
                 y_2.e("https", "webservice.example"), "path(...)", "toString(...)")
         val fileUpdater = ApiResponseParser(6, 0.toByte())
         fileUpdater.status = 0
         val requestBuilder = ArticleSearchUpdater()
         requestBuilder.headers = ApiClient.createParams().values
         val formParams = ApiClient.createParams().values
         requestBuilder.params = formParams
         requestBuilder.silent = false
         requestBuilder.useCache = false
         requestBuilder.method = "GET"
         requestBuilder.callback = callback
         requestBuilder.parser = fileUpdater
         // Answer parameters are appended before the common parameters.
         formParams.addAll(arrayList9)
         formParams.addAll(ApiRequests.formatParams)
         // This later assignment overrides the earlier "GET", so the request is sent as POST.
         requestBuilder.method = "POST"
         requestBuilder.silent = false
         client.request = y_2.f(context, requestBuilder, url, url)
     }

    fun saveBoolean(str:String, z:Boolean) {
        (this.holder as SharedPreferences.Editor).putBoolean(str, z)
        commitChanges()
    }

    fun saveLong(j:Long, str:String) {
        (this.holder as SharedPreferences.Editor).putLong(str, j)
        commitChanges()
    }

    fun saveLifecycleData(map:HashMap<*, *>?) {
        try {
            (this.holder as SharedPreferences.Editor).putString("LifecycleData", JSONObject(map).toString())
            commitChanges()
        } catch (ignored: NullPointerException) {
            Logger2.log("Map contains null key.")
        }
    }

    fun saveString(str:String, str2:String?) {
        (this.holder as SharedPreferences.Editor).putString(str, str2)
        commitChanges()
    }

    fun commitChanges() {
        // commit() writes synchronously and returns false on failure. A failure is only logged,
        // never thrown, and every save method calls this immediately.
        if (!(this.holder as SharedPreferences.Editor).commit()) {
            Logger2.log("Android SharedPreference unable to commit the persisted data")
        }
    }

    // Counts color changes along the line between the two points (Bresenham walk).
    fun countLineTransitions(from: k_2?, to: k_2?): Int {
        var x = from!!.a.toInt()
        var y = from.b.toInt()
        var x2 = to!!.a.toInt()
        // The end y is clamped to one less than the target's b, so the walk never samples past
        // that edge even if the end point lies beyond it.
        var y2 = Math.min((target as b_2).b - 1, to.b.toInt())
        // Swapping x and y when the line is steeper than 45° lets the loop always step along the
        // longer axis, so no pixel along the line is skipped.
        val steep = Math.abs(y2 - y) > Math.abs(x2 - x)
        if (steep) {
            val i = x
            x = y
            y = i
            val i2 = x2
            x2 = y2
            y2 = i2
        }
        val dx = Math.abs(x2 - x)
        val dy = Math.abs(y2 - y)
        // Starting the error at -dx/2 makes y step at the midpoint between pixels. For example,
        // with dx=10 and dy=3, y first advances after four x steps.
        var error = -dx / 2
        val ystep = if (y < y2) 1 else -1
        val xstep = if (x < x2) 1 else -1
        var transitions = 0
        // The start pixel seeds the current colour, so it never counts as a transition itself.
        var inBlack = (target as b_2).b(if (steep) y else x, if (steep) x else y)
        while (x != x2) {
            val isBlack = (target as b_2).b(if (steep) y else x, if (steep) x else y)
            if (isBlack != inBlack) {
                transitions++
                inBlack = isBlack
            }
            error += dy
            if (error > 0) {
                // If y has already reached its end before x does, the walk stops here rather than
                // overshooting y2.
                if (y == y2) {
                    break
                }
                y += ystep
                error -= dx
            }
            x += xstep
        }
        return transitions
    }

    override fun onError(str:String, i:Int, i2:Int) {
        (target as TagArticleDto).isClipLoading = false
        val tagArticleListActivity = holder as TagArticleListActivity
        tagArticleListActivity.articleAdapter.notifyDataSetChanged()
        AppUtils.showError(tagArticleListActivity, i)
    }

    override fun onLoad(str:String, i:Int) {

    }

    override fun onSuccess(str:String, i:Int) {
        val tagArticleListActivity = holder as TagArticleListActivity
        val tagArticleDto:TagArticleDto = target as TagArticleDto
        // A status of 1 means clipped. Any other value clears the clip.
        tagArticleDto.isClip = 1 == i
        tagArticleDto.isClipLoading = false
        if (tagArticleDto.isClip) {
            Repro.track("記事_クリップ")
            // findViewWithTag returns null when no view carries this DTO, and then the animation
            // is skipped.
            val findViewWithTag:View? = tagArticleListActivity.articleListView.findViewWithTag(tagArticleDto)
            findViewWithTag?.startAnimation(AnimationUtils.loadAnimation(tagArticleListActivity, R.anim.clip_zoom_out))
        }
        tagArticleListActivity.articleAdapter.notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun offsetAwayFrom(point:k_2, f1:Float, f2:Float): k_2 {
            val float1:Float = point.a
            val float2:Float = point.b
            // Each coordinate moves one unit away from (f1, f2), and moves +1 when it is equal to
            // it. For example, (3,5) with reference (4,4) becomes (2,6).
            return if (float1 < f1) k_2(float1 - 1.0f, if (float2 < f2) float2 - 1.0f else float2 + 1.0f) else k_2(float1 + 1.0f, if (float2 < f2) float2 - 1.0f else float2 + 1.0f)
        }

        @JvmStatic
        fun interpolatePoint(from: k_2, to: k_2, i:Int):k_2 {
            // Moves 1/(i+1) of the way from `from` towards `to`. For example, from (0,0) to
            // (10,20) with i=1 gives (5,10), and with i=0 gives `to` itself.
            return k_2(from.a + ((to.a - from.a) / (i + 1).toFloat()), (from.b + ((to.b - from.b) / (i + 1).toFloat())))
        }
    }
}
