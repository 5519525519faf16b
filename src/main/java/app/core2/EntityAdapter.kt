/*
 * Maps storage rows, quoted CSV lines and a JSON response into entity objects, with the
 * constructor's type number choosing which entity each factory method builds. createFromCursor
 * reads columns by fixed position. createFromString splits a line with AppUtils.parseQuotedCsv and
 * fills fields only when the field count matches. lookup turns the shugoKikakuList array into a
 * ShugoKikakuResults whose failure state is read afterwards through getCode. The shared INSTANCE
 * uses type 17, which no branch names, so it builds ProductDetailEntity rows and TaskEntity lines.
 */
package app.core2

import android.content.Context
import android.database.Cursor
import android.os.SystemClock
import app.db.CursorRowFactory
import app.db.StringRowFactory
import app.db.ValuesConvertible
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
import app.tkch.ClientTkchCode
import guide.entities.CategoryEntity
import guide.entities.TaskEntity
import app.interceptor.HttpResultSource
import net.Zenrorex.ds.dao.ClientStateDao
import net.Zenrorex.ds.entity.BaseEntity
import net.Zenrorex.dto.ws.ShugoKikakuResults
import net.Zenrorex.dto.ws.shugokikaku.ShugoKikaku
import app.store.StoreDbHelper
import app.text.AppCommonUtils
import app.util2.AppUtils
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject

class EntityAdapter(val type:Int) : CursorRowFactory, StringRowFactory
						,HttpResultSource
{

    companion object {
    	@JvmField
    	val INSTANCE : EntityAdapter = EntityAdapter(17)

        /**
         * Scans every ClientTkchCode in declaration order and returns the first whose code equals
         * the argument exactly. An unmatched code throws IllegalArgumentException, so the return
         * is never null despite the nullable type.
         */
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

	// Columns are read by index, so the query's projection order must match each branch. Type 5
	// hands the cursor to ClientStateDao's mapper, and any type not listed, such as 17 or the
	// string-only 8, falls to ProductDetailEntity.
	override fun createFromCursor(it: Cursor): ValuesConvertible {
    	when(type)
    	{
			3 -> {
				var entity = ArticleEntity()
				entity._id = it.getLong(0)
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
				entity._id = it.getLong(0)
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
			5 -> return ClientStateDao.ClientStateMapper.mapCursor(it)
			9 -> {
				// Column 4 is read as a long and wrapped in java.sql.Timestamp, so it must hold
				// epoch milliseconds; for example, 0 becomes the 1970 epoch instant.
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
				entity._id = it.getLong(0)
				entity.clientCd = it.getString(1)
				entity.clientGyoshuCd = it.getString(2)
				entity.extClipId = it.getString(3)
				return  entity
			}
			11 -> {
				var entity = SiteEntity()
				entity._id = it.getLong(0)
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
				entity._id = it.getLong(0)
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

    // Every branch sets fields only when the CSV field count matches exactly; otherwise the entity
    // comes back with its defaults rather than an error. Numeric fields use toInt, so a
    // non-numeric value throws NumberFormatException out of this method.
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
					// A flag is true only for the integer 1: "1" gives true, "0" or "2" give
					// false, and "true" throws.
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
				// Every unlisted type, including INSTANCE's 17, reads a five-field task line here.
				var entity = TaskEntity()
				val strArr = AppUtils.parseQuotedCsv(source)
				if(5 == strArr.size) {
					entity.taskCd = strArr[0]//タスクコード
					entity.categoryCd = strArr[1]//カテゴリーコード
					entity.taskNm = strArr[2]//タスク名
					// Unlike the flags in the other branches, this one is kept as the raw Int
					// rather than turned into a Boolean.
					entity.categoryCompleteFlg = strArr[3].toInt()//カテゴリー完了フラグ
					entity.dispOrder = strArr[4].toInt()//表示順
				}
				return  entity
			}
		}
	}

	// -104 once lookup met a malformed response, as the other parsers report it.
	private var code = 0

	override fun getCode(): Int {
    	return code
	}

	// Returns a result holding only entries whose kikakuCd and kikakuType are both non-blank; keys
	// that are absent or JSON null leave that field unset. On JSONException, entries parsed before
	// the error stay in the result. Nothing sets code back to 0, so after one failure it stays
	// -104 for later calls on this instance.
	override fun lookup(source: String): Any {
		val result = ShugoKikakuResults()
		result.shugoKikaku = ArrayList()
		try {
			// Every backslash in the raw text is turned into U+00A5 before parsing, so the JSON
			// parser never sees a backslash escape.
			val json = JSONObject(source.replace("\\\\".toRegex(), "\u00a5"))
			// getJSONArray throws JSONException when shugoKikakuList is missing or not an array,
			// which leaves the list empty.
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

				if (AppCommonUtils.isNotBlank(s.kikakuCd) && AppCommonUtils.isNotBlank(s.kikakuType)) {
					result.shugoKikaku.add(s)
				}
			}
		} catch (e: JSONException) {
			code = -104
		}

		return result
	}

	// Milliseconds since boot from Android's monotonic clock, which counts deep sleep and ignores
	// wall-clock changes, so the difference between two calls measures elapsed time.
	fun elapsedRealtime(): Long {
		return SystemClock.elapsedRealtime()
	}

	// Creates the shared StoreDbHelper on first use with double-checked locking. The
	// unsynchronized read skips the lock once a helper exists, and the re-read inside synchronized
	// stops two threads from each building one. An existing StoreDbHelper.instance is returned as
	// it is, whatever it was created with.
	fun getDebugDatabase(context: Context): StoreDbHelper {
		val instance = StoreDbHelper.instance
		if (instance == null) {
			var instance: StoreDbHelper? = null
			synchronized(this) {
				instance = StoreDbHelper.instance
				if (instance == null) {
					instance = StoreDbHelper(context, "zexy_debug.db", null, 1)
					// The new helper is published while the lock is still held, so the next
					// caller's re-read finds it.
					StoreDbHelper.instance = instance
				}
			}
			return instance!!
		}
		return instance
	}
}
