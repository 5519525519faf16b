/*
 * Bundles several unrelated jobs into one class, chosen by the kind code fixed at construction.
 * Depending on the kind, the class registers a customer profile over HTTP, persists values through
 * a preferences editor, handles clip callbacks for a tag article list, or does geometry on a
 * barcode bit matrix. Each secondary constructor pairs a kind with the two objects its methods
 * need, stored in target and holder. Every method casts target or holder to the type its own kind
 * supplies, so calling a method on an instance of another kind fails with ClassCastException.
 */
package registration

import app.search2.ArticleSearchUpdater
import app.mirerio.ApiResponseParser
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.view.View
import android.view.animation.AnimationUtils

import app.api.ApiClient
import app.api.ApiRequests
import callback.CallbackAdapter
import client.CustomerInfoClient
import app.clip.ArticleClipListener
import com.google.protobuf.RequestHelpers
import com.google.zxing.NotFoundException
import app.fenbevio.FenbeVioAnswer
import log.Logger2
import io.repro.android.Repro
import app.lifecycle3.Lifecycle
import app.onboarding2.GuestCategory
import app.onboarding2.GuestType
import params.ParamUtils as AreaFilter
import app.util2.AppUtils

import net.Zenrorex.R
import net.Zenrorex.activity.tag.TagArticleListActivity
import net.Zenrorex.dto.hall.AreaDto
import net.Zenrorex.dto.hall.ResortSpotDto
import net.Zenrorex.dto.tag.TagArticleDto

import com.google.zxing.ResultPoint
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.detector.WhiteRectangleDetector

import org.json.JSONObject

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

// Serves several unrelated tasks; [kind] selects which one an instance handles.
class TaskHandler : ArticleClipListener {
    /**
     * Kinds used here: 0 and 1 for evaluate, 3 for clip callbacks, 4 for a byte stream, 6 for bit
     * matrix work and 7 for customer registration; the preference methods need holder to be a
     * SharedPreferences.Editor.
     */
    val kind: Int
    val target: Any?
    @JvmField
    val holder: Any?

    constructor(kind:Int, target:Any?, holder:Any?) {
        this.kind = kind
        this.target = target
        this.holder = holder
    }

    /**
     * Kind 7: the context is target, used for the device id, and a new CustomerInfoClient is
     * holder, which sends the request and keeps it.
     */
    constructor(context: Context) : this(7, context, CustomerInfoClient(context))

    /**
     * Kind 1, a token of the analytics rules engine (the Adobe mobile core's, not served): holder
     * is the class the resolved value must have. The stand-in SDK evaluates no rules, so there is
     * no parsed request and target stays null.
     */
    constructor(aClass: Class<*>?, str: String?) {
        // The string argument is ignored, and target stays null for this kind.
        this.kind = 1
        this.target = null
        this.holder = aClass
    }

    /**
     * The WhiteRectangleDetector constructor can throw NotFoundException on the given matrix, and
     * that propagates to the caller.
     */
    @Throws(NotFoundException::class)
    constructor(b:BitMatrix) : this(6, b, WhiteRectangleDetector(b))

    /**
     * Kind 3: the article whose clip state changes is target, and the list activity whose rows are
     * redrawn is holder.
     */
    constructor(tagArticleListActivity: TagArticleListActivity, tagArticleDto:TagArticleDto) : this(3, tagArticleDto, tagArticleListActivity)


    constructor(kind:Int) {
        this.kind = kind
        if (kind == 4) {
            // Kind 4 keeps the growable buffer in target, with an initial capacity of 512 bytes,
            // and holder is a DataOutputStream writing into that same buffer.
            this.target = ByteArrayOutputStream(512)
            this.holder = DataOutputStream((this.target as ByteArrayOutputStream?)!!)
        } else {
            // Any kind other than 4 gets two fresh empty Rects.
            this.target = Rect()
            this.holder = Rect()
        }
    }

    /**
     * Kinds 0 and 1 served the analytics rules engine (event-history counts and token values) of
     * the Adobe mobile core, which is not served; the stand-in keeps no event history and
     * resolves no tokens, so kind 0 counts 0 and every other kind gives null.
     */
    fun evaluate(input: Any?): Any? {
        return if (this.kind == 0) 0 else null
    }


    /**
     * Accepts x from 0 to width minus 1 and y above 0 up to height minus 1, using the bit matrix
     * in target. A null point throws.
     */
    fun isInBounds(point:ResultPoint?) = point!!.x>= 0f && point.x <=(target as BitMatrix).width-1 && point.y> 0f && point.y <= (target as BitMatrix).height - 1

    /**
     * Each preference write commits at once, so a run of saves performs one synchronous commit per
     * call.
     */
    fun removeKey(str:String) {
        (this.holder as SharedPreferences.Editor).remove(str)
        commitChanges()
    }

    fun registerCustomerInfo(params: FenbeVioAnswer, activity_lifecycle:Lifecycle?) {
         val client = holder as CustomerInfoClient
         var baseParameters = ArrayList<String?>()
         val areaCodes = ArrayList<String?>()
         val resortSpotCodes = ArrayList<String?>()
         val resortAreaCodes = ArrayList<String?>()
         val dlTriggers = ArrayList<String?>()
         val guestNinzuLabels = ArrayList<String?>()

         // true becomes "1", false becomes "0", and null stays null and is passed to addParam like
         // the other optional values.
         val completedNoPlan: String? = params.isCompletedNoPlan?.let { if(it) "1" else "0" }

         // Prefecture and area codes are collected in first-seen order, and duplicates are dropped
         // with a linear contains check. For example, areas with prefectures A, A, B give tdfkn
         // [A, B].
         if (params.area != null) {
             val areaIterator = params.area!!.iterator()
             while (areaIterator.hasNext()) {
                 val areaDto = areaIterator.next() as AreaDto
                 val todofukenCd = (areaDto as AreaDto).todofukenCd
                 val areaCd = areaDto.areaCd
                 if (todofukenCd != null && !baseParameters.contains(todofukenCd)) {
                     baseParameters.add(todofukenCd)
                 }
                 if (areaCd != null && !areaCodes.contains(areaCd)) {
                     areaCodes.add(areaCd)
                 }
             }
         }

         if (params.resortSpot != null) {
             val resortSpotIterator = params.resortSpot!!.iterator()
             while (resortSpotIterator.hasNext()) {
                 val resortSpotDto = resortSpotIterator.next() as ResortSpotDto
                 val cd = resortSpotDto.resortSpotCd
                 if (cd != null && !resortSpotCodes.contains(cd)) {
                     resortSpotCodes.add(cd)
                 }
             }
         }

         // Only the GUEST answer list adds labels; the when has no branch for any other key.
         if (params.customerCategoryAnswers != null) {
             val answerIterator = params.customerCategoryAnswers!!.entries.iterator()
             while (answerIterator.hasNext()) {
                 val next = answerIterator.next()
                 val answerType = next.key as GuestType
                 val list = next.value as List<*>?
                 when (answerType) {
                     GuestType.GUEST -> if (list != null) {
                         try {
                             val collectionSizeOrDefault = list.size
                             val addResults: ArrayList<Boolean> = ArrayList(collectionSizeOrDefault)

                             // Each entry is mapped by name to a GuestCategory, and its label is
                             // appended. Repeated entries add repeated labels, because this list
                             // is not deduplicated.
                             for (guestType in list) {
                                 addResults.add(
                                     guestNinzuLabels.add(
                                         GuestCategory.valueOf(
                                             guestType.toString()
                                         ).label
                                     )
                                 )
                             }
                         } catch (ignored: IllegalArgumentException) {
                             // An unknown guest type name makes valueOf throw. The rest of that
                             // list is skipped, but values already added to guestNinzuLabels stay.
                             continue
                         }
                     }
                 }
             }
         }

         // target must be a Context here, which the kind 7 constructor supplies.
         val uUID:String = AppUtils.getUUID(this.target as Context)
         val phase:String? = params.phase
         val year:String? = params.weddingDateYear
         val month:String? = params.weddingDateMonth
         val day:String? = params.weddingDateDay
         val gyoshuCd:String? = params.gyoshuCd
         val han:String? = params.hanCd
         val formValues = ArrayList<String>()
         // Single values go in first, followed by the multi-value lists, each under its own key,
         // in this fixed order.
         AreaFilter.addParam("deviceId", uUID, formValues)
         AreaFilter.addParam("phase", phase, formValues)
         AreaFilter.addParam("completedNoPlan", completedNoPlan, formValues)
         AreaFilter.addParam("weddingYoteiDateYear", year, formValues)
         AreaFilter.addParam("weddingYoteiDateMonth", month, formValues)
         AreaFilter.addParam("weddingYoteiDateDay", day, formValues)
         AreaFilter.addParam("gyoshuCd", gyoshuCd, formValues)
         AreaFilter.addParam("han", han, formValues)
         AreaFilter.addParams("tdfkn", baseParameters, formValues)
         AreaFilter.addParams("area", areaCodes, formValues)
         AreaFilter.addParams("resortSpot", resortSpotCodes, formValues)
         AreaFilter.addParams("resortArea", resortAreaCodes, formValues)
         AreaFilter.addParams("dlTrigger", dlTriggers, formValues)
         AreaFilter.addParams("guestNinzu", guestNinzuLabels, formValues)
         val context = client.context
         val callback = CallbackAdapter(27, activity_lifecycle)
         val baseParams = ApiRequests.defaultParams
         // The path is built from a fixed API prefix and the register endpoint on an https host,
         // and the same url is passed to sendRequest twice.
         val url = RequestHelpers.buildPath("wapi/", "app/YOUR_APP_ID/register/customerInfo/v1/",
                 RequestHelpers.uriBuilder("https", "webservice.example"), "path(...)", "toString(...)")
         val fileUpdater = ApiResponseParser(6, 0.toByte())
         fileUpdater.status = 0
         val requestBuilder = ArticleSearchUpdater()
         // Headers and form params each come from a separate newParams call, so adding form values
         // does not touch the headers.
         requestBuilder.headers = ApiClient.newParams().items
         val formParams = ApiClient.newParams().items
         requestBuilder.params = formParams
         requestBuilder.silent = false
         requestBuilder.useCache = false
         requestBuilder.method = "GET"
         requestBuilder.callback = callback
         requestBuilder.parser = fileUpdater
         // The collected form values come first, then the shared ApiRequests.formatParams are
         // appended after them.
         formParams.addAll(formValues)
         formParams.addAll(ApiRequests.formatParams)
         requestBuilder.method = "POST"
         requestBuilder.silent = false
         // The client keeps the returned request, and the response is parsed by fileUpdater before
         // being reported through the callback for the given lifecycle.
         client.request = RequestHelpers.sendRequest(context, requestBuilder, url, url)
     }

    /** The preferences the storage kind writes to (target), for callers that read values back. */
    val prefs: Any?
        get() = target

    fun putLong(j: Long, str: String) {
        saveLong(j, str)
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

    fun saveString(key:String, value:String?) {
        (this.holder as SharedPreferences.Editor).putString(key, value)
        commitChanges()
    }

    fun commitChanges() {
        // commit writes synchronously and returns false when the write fails; a failure is only
        // logged, and callers are not told.
        if (!(this.holder as SharedPreferences.Editor).commit()) {
            Logger2.log("Android SharedPreference unable to commit the persisted data")
        }
    }

    // Counts color changes along the line between the two points (Bresenham walk).
    fun countLineTransitions(from: ResultPoint?, to: ResultPoint?): Int {
        var x = from!!.x.toInt()
        var y = from.y.toInt()
        var endX = to!!.x.toInt()
        // Only the end row is clamped to the matrix height; the end column is used as given.
        var endY = Math.min((target as BitMatrix).height - 1, to.y.toInt())
        // For a steep line the axes are swapped, so x is always the coordinate that advances one
        // pixel per step; reads swap them back.
        val steep = Math.abs(endY - y) > Math.abs(endX - x)
        if (steep) {
            val i = x
            x = y
            y = i
            val swappedEnd = endX
            endX = endY
            endY = swappedEnd
        }
        val dx = Math.abs(endX - x)
        val dy = Math.abs(endY - y)
        var error = -dx / 2
        val ystep = if (y < endY) 1 else -1
        val xstep = if (x < endX) 1 else -1
        var transitions = 0
        // The start pixel seeds the colour, so the first comparison never counts. For (0,0) to
        // (4,1): dx=4, dy=1, error starts at -2, and the pixels sampled are (0,0), (1,0), (2,0)
        // and (3,1). The end pixel itself is never read.
        var inBlack = (target as BitMatrix).get(if (steep) y else x, if (steep) x else y)
        while (x != endX) {
            val isBlack = (target as BitMatrix).get(if (steep) y else x, if (steep) x else y)
            if (isBlack != inBlack) {
                transitions++
                inBlack = isBlack
            }
            // The error term decides when the minor coordinate steps. In the example above, it
            // reaches 1 at x=2, so y moves to 1 and the error drops to -3.
            error += dy
            if (error > 0) {
                // If y has already reached its end before x does, the walk stops here rather than
                // overshooting endY.
                if (y == endY) {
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
        tagArticleListActivity.adapter.notifyDataSetChanged()
        AppUtils.showError(tagArticleListActivity, i)
    }

    override fun onLoad(str:String, i:Int) {

    }

    override fun onSuccess(str:String, i:Int) {
        val tagArticleListActivity = holder as TagArticleListActivity
        val tagArticleDto:TagArticleDto = target as TagArticleDto
        // Only i equal to 1 marks the article as clipped; any other value unclips it.
        tagArticleDto.isClip = 1 == i
        tagArticleDto.isClipLoading = false
        if (tagArticleDto.isClip) {
            Repro.track("記事_クリップ")
            // The row view is found by its tag, the article itself. If the row is not currently
            // shown, the lookup returns null and the animation is skipped.
            val findViewWithTag:View? = tagArticleListActivity.listView.findViewWithTag(tagArticleDto)
            findViewWithTag?.startAnimation(AnimationUtils.loadAnimation(tagArticleListActivity, R.anim.clip_zoom_out))
        }
        // The adapter is refreshed in both cases, so the row shows the new clip state.
        tagArticleListActivity.adapter.notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun offsetAwayFrom(point:ResultPoint, refX:Float, refY:Float): ResultPoint {
            val x:Float = point.x
            val y:Float = point.y
            // Each coordinate moves one unit away from (refX, refY), and moves +1 when it is equal to
            // it. For example, (3,5) with reference (4,4) becomes (2,6).
            return if (x < refX) ResultPoint(x - 1.0f, if (y < refY) y - 1.0f else y + 1.0f) else ResultPoint(x + 1.0f, if (y < refY) y - 1.0f else y + 1.0f)
        }

        /**
         * Moves from one point toward another by 1/(i+1) of the gap. For example, from (0,0)
         * toward (10,20) with i=4, the result is (2,4); with i=0, it returns the target point
         * itself.
         */
        @JvmStatic
        fun interpolatePoint(from: ResultPoint, to: ResultPoint, i:Int):ResultPoint {
            return ResultPoint(from.x + ((to.x - from.x) / (i + 1).toFloat()), (from.y + ((to.y - from.y) / (i + 1).toFloat())))
        }
    }
}
