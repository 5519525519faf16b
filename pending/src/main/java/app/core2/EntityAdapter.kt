package app.core2

import android.content.Context
import android.database.Cursor
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.view.View
import androidx.cardview.widget.CardView
import codes.CodeSource
import app.core.AppController
import app.db.CursorRowFactory
import app.db.StringRowFactory
import app.db.ValuesConvertible
import drawable.RoundRectDrawable
import drawable.RoundRectHelper
import app.entity.ArticleClipEntity
import app.entity.ArticleEntity
import app.entity.ArticleLinkEntity
import app.entity.ClientDetailEntity
import app.entity.ClientExtClipEntity
import app.entity.FairTkchEntity
import app.entity.HallSearchCondition
import app.entity.PhotoCategoryMEntity
import app.entity.ProductDetailEntity
import app.entity.SiteEntity
import app.entity.TaskMemoEntity
import app.entity.TodofukenEntity
import features.LocationFeature
import function.Function
import app.tkch.ClientTkchCode
import guide.entities.CategoryEntity
import guide.entities.TaskEntity
import inject.ValueProvider
import app.interceptor.HttpResultSource
import location.LocationCallbackStub
import location.LocationClient
import location.LocationConstants
import location.LocationService
import net.Zenrorex.ds.entity.BaseEntity
import net.Zenrorex.dto.ws.ShugoKikakuResults
import net.Zenrorex.dto.ws.shugokikaku.ShugoKikaku
import com.google.android.gms.internal.location.zzee
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.location.LastLocationRequest
import policy.PolicySource
import scheduling.ConstraintFlag
import scheduling.PriorityConfig
import scheduling.SchedulerConfig
import seek.InputSource
import seek.SearchResultPayload
import seek.Timer2
import app.signin.ClientCallbacks2
import app.store.StoreDbHelper
import tasks.TaskCompletionSource
import app.text.AppCommonUtils
import time.Clock
import transport.Priority
import app.util2.AppUtils
import widget.ViewWrapper
import work.Data
import work.Interval
import work.WorkInfo
import work.WorkState
import workspec.WorkSpecConstants
import workspec.WorkSpecRow
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

/**
 * The type chosen at construction decides which entity createFromCursor and createFromString
 * build. Any unlisted value falls to the else branches.
 */
class EntityAdapter(val type:Int) : ValueProvider
						,CursorRowFactory, StringRowFactory
						,ClientCallbacks2
						,HttpResultSource
						,PolicySource
						,Function
						,CodeSource
						,Clock
{
    // Type 25 matches no cursor or string case, so instances built from a view get the
    // ProductDetailEntity and TaskEntity defaults.
    constructor(view: View) : this(25) {
        ViewWrapper(view).view = view
    }

    companion object {
    	@JvmField
    	val INSTANCE : EntityAdapter = EntityAdapter(17)

        @JvmStatic
        fun findByTkchCode(clientTkchCode: String): ClientTkchCode? {
            var result: ClientTkchCode? = null

            for (tkchCode in ClientTkchCode.values()) {
                if (tkchCode.code == clientTkchCode) {
                    result = tkchCode
                    break
                }
            }

            if (result == null) {
                throw IllegalArgumentException("An invalid client tkch code was specified that is not the number of guests. clientTkchCode=[$clientTkchCode]")
            }

            return result
        }
    }

	// Columns are read by index, so the query's column order must match these positions exactly.
	override fun createFromCursor(it: Cursor): ValuesConvertible {
    	when(type)
    	{
			3 -> {
				var entity = ArticleEntity()
				entity._id = it.getInt(0)
				entity.articleCd = it.getString(1)
				entity.date = BaseEntity.readTimestamp(it, 2)
				entity.topicCd = it.getString(3)
				entity.articleTitle = it.getString(4)
				entity.thumbImageUrl = it.getString(5)
				entity.detailUrl = it.getString(6)
				return  entity
			}
			4 -> {
				var entity = ClientDetailEntity()
				entity._id = it.getInt(0)
				entity.clientCd = it.getString(1)
				entity.date = BaseEntity.readTimestamp(it, 2)
				entity.clientGyoshuCd = it.getString(3)
				entity.clientHanCd = it.getString(4)
				entity.clientTodofukenCd = it.getString(5)
				entity.clientType = it.getString(6)
                entity.clientNm = it.getString(7)
                entity.clientImageUrl = it.getString(8)
                entity.clientAccessStation = it.getString(9)
                entity.clientTkchNm = it.getString(10)
                entity.clientAreaNm = it.getString(11)
				return  entity
			}
			6 -> {
				var entity = ArticleClipEntity()
				entity.articleClipId = it.getString(0)
				entity.articleCd = it.getString(1)
				entity.pageTitle = it.getString(2)
				entity.topicCd = it.getString(3)
				entity.imgPath = it.getString(4)
				entity.linkUrl = it.getString(5)
				entity.updTm = BaseEntity.readTimestamp(it, 6)
				return  entity
			}
			7 -> {
				var entity = ArticleLinkEntity()
				entity.articleCd = it.getString(0)
				entity.pageTitle = it.getString(1)
				entity.topicCd = it.getString(2)
				entity.imgPath = it.getString(3)
				entity.linkUrl = it.getString(4)
				entity.updTm = BaseEntity.readTimestamp(it, 5)
				return  entity
			}
			5 -> return Presenter.fromCursor(it)
			9 -> {
				// Column 4 holds epoch milliseconds and is wrapped in a Timestamp.
				var entity = HallSearchCondition(
							  it.getLong(0)
							, it.getString(1)
							, it.getString(2)
							, it.getString(3)
							, java.sql.Timestamp(it.getLong(4))
							, it.getString(5)
							, it.getString(6))
				return entity
			}
			10 -> {
				var entity = ClientExtClipEntity()
				entity._id = it.getInt(0)
				entity.clientCd = it.getString(1)
				entity.clientGyoshuCd = it.getString(2)
				entity.extClipId = it.getString(3)
				return  entity
			}
			11 -> {
				var entity = SiteEntity()
				entity._id = it.getInt(0)
				entity.siteId = it.getInt(1)
				entity.siteTitle = it.getString(2)
				entity.siteURL = it.getString(3)
				entity.startDate = BaseEntity.readDate(it,4)
				entity.endDate = BaseEntity.readDate(it,5)
				entity.siteDate = BaseEntity.readDate(it,6)
				entity.siteLevel = it.getString(7)
				return  entity
			}
			else ->
			{
				var entity = ProductDetailEntity()
				entity._id = it.getInt(0)
				entity.clientCd = it.getString(1)
				entity.date = BaseEntity.readTimestamp(it, 2)
				entity.productCd = it.getString(3)
				entity.productType = it.getString(4)
				entity.productNm = it.getString(5)
				entity.productImageUrl = it.getString(6)
				return  entity
			}
		}
	}

    // A line whose field count differs from the expected one is returned as an entity with default
    // values, not rejected. A non-numeric field where toInt is applied throws
    // NumberFormatException.
    override fun createFromString(source: String): ValuesConvertible
    {
		when(type)
		{
			8 -> {// FairTkchEntity
				var entity = FairTkchEntity()
				val strArr = AppUtils.parseQuotedCsv(source)
				if(7 == strArr.size) {
					entity.fairTkchCd = strArr[0]
					entity.fairTkchCtgrMCd = strArr[1]
					entity.fairTkchNm = strArr[2]
					entity.fairTkchOutline = strArr[3]
					// Any text that parses to 1, such as "1" or "01", counts as true. Every other
					// integer counts as false.
					entity.refFunctionDispFlg = strArr[4].toInt() == 1
					entity.etcFlg = strArr[5].toInt() == 1
					entity.dispOrder = strArr[6].toInt()
				}
				return  entity
			}
			12 -> {//PhotoCategoryMEntity
				var entity = PhotoCategoryMEntity()
				val strArr = AppUtils.parseQuotedCsv(source)
				if(5 == strArr.size) {
					entity.photoCategoryMCd = strArr[0]
					entity.photoCategoryLCd = strArr[1]
					entity.photoCategoryMNm = strArr[2]
					entity.refFunctionDispFlg = strArr[3].toInt() == 1
					entity.dispOrder = strArr[4].toInt()
				}
				return  entity
			}
			14 -> {//TaskMemoEntity
				var entity = TaskMemoEntity()
				val strArr = AppUtils.parseQuotedCsv(source)
				if(6 == strArr.size) {
					entity.taskId = strArr[0].toInt()
					entity.taskSyubetsu = strArr[1]
					entity.taskNm = strArr[2]
					entity.taskTime = strArr[3]
					entity.taskMemo = strArr[4]
					entity.catId = strArr[5]
				}
				return  entity
			}
			15 -> {//TodofukenEntity
				var entity = TodofukenEntity()
				val strArr = AppUtils.parseQuotedCsv(source)
				if(6 == strArr.size) {
					entity.todofukenCd = strArr[0]
					entity.hanCd = strArr[1]
					entity.todofukenNm = strArr[2]
					entity.todofukenRnm = strArr[3]
					entity.detail = strArr[4]
					entity.dispOrder = strArr[5].toInt()
				}
				return  entity
			}
			18 -> {//CategoryEntity
				var entity = CategoryEntity()
				val strArr = AppUtils.parseQuotedCsv(source)
				if(15 == strArr.size) {
					entity.categoryCd = strArr[0]//カテゴリーコード
					entity.phaseCd = strArr[1]//フェーズコード
					entity.categoryNm = strArr[2]//カテゴリー名
					entity.categoryDescription = strArr[3]//カテゴリー説明
					entity.categoryThumbnail = strArr[4]//サムネイル画像
					entity.categoryHeaderImage = strArr[5]//ヘッダー画像
					entity.categoryTransitionImage = strArr[6]//遷移画像
					entity.categoryTransitionText = strArr[7]//遷移テキスト
					entity.categoryTransitionButtonText = strArr[8]//遷移ボタンテキスト
					entity.categoryTransitionKbn = strArr[9]//遷移区分
					entity.categoryWeddingKbn = strArr[10]//結婚区分
					entity.shortTerm = strArr[11]//短期
					entity.mediumTerm = strArr[12]//中期
					entity.longTerm = strArr[13]//長期
					entity.dispOrder = strArr[14].toInt()//表示順
				}
				return  entity
			}
			else -> {//TaskEntity
				var entity = TaskEntity()
				val strArr = AppUtils.parseQuotedCsv(source)
				if(5 == strArr.size) {
					entity.taskCd = strArr[0]//タスクコード
					entity.categoryCd = strArr[1]//カテゴリーコード
					entity.taskNm = strArr[2]//タスク名
					entity.categoryCompleteFlg = strArr[3].toInt()//カテゴリー完了フラグ
					entity.dispOrder = strArr[4].toInt()//表示順
				}
				return  entity
			}
		}
	}

	override fun getCode(): Int {
    	return 0
	}

	override fun get(): SchedulerConfig {
		val clock = Presenter(27)
		val map = HashMap<Priority, PriorityConfig>()
		val flags = Collections.emptySet<ConstraintFlag>()
		if (flags == null) {
			throw NullPointerException("Null flags")
		}
		// 86400000 ms is 24 hours. 30000 ms is 30 seconds.
		map[Priority.DEFAULT] = PriorityConfig(30000L, 86400000L, flags)
		if (flags == null) {
			throw NullPointerException("Null flags")
		}
		map[Priority.HIGHEST] = PriorityConfig(1000L, 86400000L, flags)
		if (flags == null) {
			throw NullPointerException("Null flags")
		}
		val idleFlags = arrayOf(ConstraintFlag.DEVICE_IDLE)
		// VERY_LOW is the only priority carrying a constraint flag, DEVICE_IDLE.
		val veryLowFlags = Collections.unmodifiableSet(HashSet(Arrays.asList(*idleFlags)))
		if (veryLowFlags == null) {
			throw NullPointerException("Null flags")
		}
		map[Priority.VERY_LOW] = PriorityConfig(86400000L, 86400000L, veryLowFlags)
		// Every Priority value needs an entry in the map, so a new enum constant must be
		// configured here or this throws.
		if (map.keys.size < Priority.values().size) {
			throw IllegalStateException("Not all priorities have been configured")
		}
		HashMap<Any, Any>()
		return SchedulerConfig(clock, map)
	}

	// The input is taken as a List of WorkSpecRow. Null or empty input returns null, and only the
	// first row is converted.
	override fun apply(input: Any?): Any?
	{
		val workSpec: WorkSpecRow?
		val listWorkSpec = input as List<WorkSpecRow>?

		if ((listWorkSpec?.size ?: 0) > 0)
		{
			workSpec = listWorkSpec?.get(0)

			val state = workSpec!!.state
			val progress = if (workSpec.progress.isEmpty())
							Data.EMPTY
						 else
						 	workSpec.progress[0]
			// Throws IllegalArgumentException if the stored id is not in UUID form.
			val id = UUID.fromString(workSpec.id)
			val tags = HashSet(workSpec.tags)
			// An intervalDuration of 0 yields no Interval.
			val s_interval: Interval? =
					if (workSpec.intervalDuration != 0L)
						Interval(workSpec.intervalDuration, workSpec.flexDuration)
					else
						null

			// A next schedule time is computed only for ENQUEUED work. Every other state reports
			// Long.MAX_VALUE.
			val d_nextScheduleTimeMillis1 =
					if (workSpec.state == WorkState.ENQUEUED)
					{
						val marker = WorkSpecConstants.MARKER
						i4_2.i(
								workSpec.state == WorkState.ENQUEUED && workSpec.runAttemptCount > 0,
								workSpec.runAttemptCount,
								workSpec.backoffPolicy,
								workSpec.backoffDelayDuration,
								workSpec.lastEnqueueTime,
								workSpec.periodCount,
								workSpec.intervalDuration != 0L,
								workSpec.initialDelay,
								workSpec.flexDuration,
								workSpec.intervalDuration,
								workSpec.nextScheduleTimeOverride)
					}
					else
					{
						Long.MAX_VALUE
					}

			return WorkInfo(id,
						state,
						tags,
						workSpec.output,
						progress,
						workSpec.runAttemptCount,
						workSpec.generation,
						workSpec.constraints,
						workSpec.initialDelay,
						s_interval,//period
						d_nextScheduleTimeMillis1,
						workSpec.stopReason)
		}

		return null
	}

	// Uses the newest call the client supports: GET_LAST_LOCATION_V2 first, then
	// GET_LAST_LOCATION, then a synchronous transaction.
	override fun requestLastLocation(client: com.google.android.gms.common.api.b_2, completionSource: TaskCompletionSource) {
		var hlocationClient = client as LocationClient

		val request = LastLocationRequest(Long.MAX_VALUE, 0, false, null)

		if (hlocationClient.hasFeature(LocationFeature.GET_LAST_LOCATION_V2)) {

			val service : LocationService = hlocationClient.getService() as LocationService
			val request2 = LocationCallbackStub(completionSource)
			val args = zzee(4, null, request2, null, null)

			val parcel = Parcel.obtain()
			parcel.writeInterfaceToken("com.google.android.gms.location.internal.IGoogleLocationManagerService")
			val marker = LocationConstants.MARKER
			// Writing 1 before a Parcelable marks it as non-null, following the AIDL convention
			// for nullable parcelable arguments.
			parcel.writeInt(1)
			request.writeToParcel(parcel, 0)
			parcel.writeInt(1)
			args.writeToParcel(parcel, 0)
			// The result arrives later through the callback stub, which completes
			// completionSource; nothing is set here.
			service.sendRequest(90, parcel)

		} else if (hlocationClient.hasFeature(LocationFeature.GET_LAST_LOCATION)) {

			val service: LocationService = hlocationClient.getService() as LocationService
			val request2 = LocationCallbackStub(completionSource)

			val parcel = Parcel.obtain()
			parcel.writeInterfaceToken("com.google.android.gms.location.internal.IGoogleLocationManagerService")

			val marker = LocationConstants.MARKER
			parcel.writeInt(1)
			request.writeToParcel(parcel, 0)
			parcel.writeStrongBinder(request2)
			service.sendRequest(82, parcel)

		} else {

			val service = hlocationClient.getService() as LocationService

			val parcel = Parcel.obtain()
			parcel.writeInterfaceToken("com.google.android.gms.location.internal.IGoogleLocationManagerService")
			val marker = LocationConstants.MARKER

			val parcel2 = Parcel.obtain()
			try {
				// This is a blocking call. readException rethrows any exception the remote side
				// wrote into the reply.
				service.remote.transact(7, parcel, parcel2, 0)
				parcel2.readException()
			} catch (th : RuntimeException) {
				parcel2.recycle()
				throw th
			} finally {
				parcel.recycle()
			}

			val creator : Parcelable.Creator<Location> = Location.CREATOR
			val location: Location? =
			if (parcel2.readInt() == 0)
				null
			else
				creator.createFromParcel(parcel2) as Location

			parcel2.recycle()

			completionSource.setResult(location)
		}
	}

	override fun getDelay(input: InputSource): Long {
		return -1
	}

	override fun createDefaultPolicy(): SearchResultPayload {
    	// This value equals Long.MIN_VALUE + 1.
    	return Timer2(-9223372036854775807L)
	}

	override fun setTimeout(timeout: Long) {

	}

	override fun lookup(source: String): Any {
		val result = ShugoKikakuResults()
		result.shugoKikaku = ArrayList()
		try {
			// Each backslash in source becomes U+00A5 before parsing, so the JSON parser never
			// sees a backslash.
			val json = JSONObject(source.replace("\\\\".toRegex(), "\u00a5"))
			val jsonArray = json.getJSONArray("shugoKikakuList")

			for (i in 0 until jsonArray.length()) {
				val pObj = jsonArray.getJSONObject(i)
				val s = ShugoKikaku()

				if (!pObj.isNull("kikakuCd")) {
					s.kikakuCd = pObj.getString("kikakuCd")
				}
				if (!pObj.isNull("kikakuType")) {
					s.kikakuType = pObj.getString("kikakuType")
				}
				if (!pObj.isNull("kikakuName")) {
					s.kikakuName = pObj.getString("kikakuName")
				}
				if (!pObj.isNull("entranceImage")) {
					s.entranceImage = pObj.getString("entranceImage")
				}

				// Entries lacking a non-blank kikakuCd or kikakuType are dropped.
				if (AppCommonUtils.isNotBlank(s.kikakuCd) && AppCommonUtils.isNotBlank(s.kikakuType)) {
					result.shugoKikaku.add(s)
				}
			}
		} catch (e: JSONException) {
		}

		return result
	}

	// Milliseconds since boot, including deep sleep; unaffected by wall-clock changes.
	override fun elapsedRealtime(): Long {
		return SystemClock.elapsedRealtime()
	}

	// Creates the shared "zexy_debug.db" helper (version 1) once, using the context of the first
	// caller.
	fun getDebugDatabase(context: Context): StoreDbHelper {
		val instance = StoreDbHelper.instance
		if (instance == null) {
			var instance: StoreDbHelper? = null
			// The instance is checked again inside the lock so that concurrent first callers do
			// not each create a helper.
			synchronized(this) {
				instance = StoreDbHelper.instance
				if (instance == null) {
					instance = StoreDbHelper(context, "zexy_debug.db", null, 1)
					StoreDbHelper.instance = instance
				}
			}
			return instance!!
		}
		return instance
	}

	fun setCardRadius(cardView: AppController, radius: Float) {
		val c: RoundRectDrawable = cardView.owner as RoundRectDrawable
		val card = cardView.card as CardView
		val cardUseCompatPadding = card.useCompatPadding
		val cardPreventCornerOverlap = card.preventCornerOverlap
		val widthPadding: Int
		val heightPadding: Int
		// The drawable is reset only when the radius or either padding flag changed, which avoids
		// needless bounds updates and redraws.
		if (radius != c.padding || c.insetForPadding != cardUseCompatPadding || c.insetForRadius != cardPreventCornerOverlap) {
			c.padding = radius
			c.insetForPadding = cardUseCompatPadding
			c.insetForRadius = cardPreventCornerOverlap
			c.updateBounds(null)
			c.invalidateSelf()
		}
		// Without compat padding the card gets no inset at all.
		if (!card.useCompatPadding) {
			cardView.setCardPadding(0, 0, 0, 0)
			return
		}
		val d: RoundRectDrawable = cardView.owner as RoundRectDrawable
		val maxShadowAndCornerPadding = d.padding
		val cornerRadius = d.cornerRadius
		val preventCornerOverlap = card.preventCornerOverlap
		val horizontal = RoundRectHelper.horizontalPadding(maxShadowAndCornerPadding, cornerRadius, preventCornerOverlap)
		val vertical = RoundRectHelper.verticalPadding(maxShadowAndCornerPadding, cornerRadius, preventCornerOverlap)
		// Padding is rounded up to whole pixels, so for example 3.2 becomes 4, and the shadow is
		// never clipped.
		widthPadding = Math.ceil(horizontal.toDouble()).toInt()
		heightPadding = Math.ceil(vertical.toDouble()).toInt()
		cardView.setCardPadding(widthPadding, heightPadding, widthPadding, heightPadding)
	}
}
